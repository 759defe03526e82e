/*
 * Represents the root tv element of an XMLTV feed for Simple XML. It collects the optional
 * generator attributes and every programme and channel element that sits directly beneath the
 * root. Because the root is not strict, unknown elements are skipped. The setters let callers
 * replace any part after parsing.
 */
package a.b.iptvplayerbase.Model.xmltv;

import java.util.List;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.ElementList;
import org.simpleframework.xml.Root;

@Root(strict = false, name = "tv")
public class XmlTv {

    /**
     * The generator attributes are optional here as in the constructor parameters, and stay null
     * when the feed leaves them out.
     */
    @Attribute(name = "generator-info-name", required = false)
    private String generatorName;

    @Attribute(name = "generator-info-url", required = false)
    private String generatorUrl;


    /**
     * Inline means programme elements sit directly under tv with no wrapping list element. With
     * required set to false and no programme present, the list stays null rather than empty, so
     * callers must check for null.
     */
    @ElementList(inline = true, name = "programme", required = false)
    private List<Programme> programmes;


    /**
     * Channel elements are read the same inline way, and this list is likewise null when the feed
     * has none.
     */
    @ElementList(inline = true, name = "channel", required = false)
    private List<Channel> channels;

    public XmlTv() {

    }

    /**
     * Simple XML can inject through this constructor, matching each parameter by the name in its
     * annotation rather than by its position.
     */
    public XmlTv(@Attribute(name = "generator-info-name",required = false) String generatorName, @Attribute(name = "generator-info-url",required = false) String generatorUrl,
                 @ElementList(inline = true, name = "programme", required = false) List<Programme> programmes,
                 @ElementList(inline = true, name = "channel", required = false) List<Channel> channels) {
        this.generatorName = generatorName;
        this.generatorUrl = generatorUrl;
        this.programmes = programmes;
        this.channels = channels;
    }

    public String getGeneratorName() {
        return generatorName;
    }

    public void setGeneratorName(String generatorName) {
        this.generatorName = generatorName;
    }

    public String getGeneratorUrl() {
        return generatorUrl;
    }

    public void setGeneratorUrl(String generatorUrl) {
        this.generatorUrl = generatorUrl;
    }

    public List<Programme> getProgrammes() {
        return programmes;
    }

    public void setProgrammes(List<Programme> programmes) {
        this.programmes = programmes;
    }

    public List<Channel> getChannels() {
        return channels;
    }

    public void setChannels(List<Channel> channels) {
        this.channels = channels;
    }
}
