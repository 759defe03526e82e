/*
 * Maps one XMLTV programme element through Simple XML: its title, description, channel id, and
 * start and stop times. The times stay as raw text and are parsed on demand with the XMLTV
 * pattern. The parsed dates feed the epoch getters, the check for whether the programme is on now,
 * and the conversion into an EpgDb record.
 */
package a.b.iptvplayerbase.Model.xmltv;

import a.b.iptvplayerbase.Model.EpgDb;

import android.util.Log;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Element;
import org.simpleframework.xml.Root;

@Root(name = "programme",strict = false)
public class Programme {

    @Element(name = "title", required = false)
    private String title;
    @Element(name = "desc", required = false)
    private String description;
    @Attribute(name = "start", required = false)
    private String start;
    @Attribute(name = "stop", required = false)
    private String stop;
    @Attribute(name = "channel", required = false)
    private String channel;
    /**
     * Each instance gets its own formatter. The pattern expects fourteen digits from year down to
     * second, then a space, then a zone offset such as +0000.
     */
    private final SimpleDateFormat formatoDataXmlTv = new SimpleDateFormat("yyyyMMddHHmmss Z");

    public Programme() {

    }


    /**
     * Simple XML can build the object through this constructor, matching each parameter by the
     * attribute or element name in its annotation.
     */
    public Programme(@Attribute(name = "start", required = false) String start, @Attribute(name = "stop", required = false) String stop, @Attribute(name = "channel", required = false) String channel, @Element(name = "title", required = false) String title, @Element(name = "desc", required = false) String description) {
        this.start = start;
        this.stop = stop;
        this.channel = channel;
        this.title = title;
        this.description = description;
    }

    /**
     * Parses the raw start attribute on each call. Text that doesn't match the pattern throws
     * ParseException, and so does an absent attribute, which is parsed as the text "null".
     */
    public Date getStart() throws ParseException {
        return formatoDataXmlTv.parse(String.valueOf(start));
    }

    /**
     * Parses stop the same way getStart parses start, so it throws ParseException in the same
     * cases.
     */
    public Date getStop() throws ParseException {
        return formatoDataXmlTv.parse(String.valueOf(stop));
    }

    public long getStartLong() throws ParseException {
        return getStart().getTime();
    }

    public long getStopLong() throws ParseException {
        return getStop().getTime();
    }

    /**
     * True when the current time falls between start and stop, with both ends included. A missing
     * or malformed time throws instead of returning false.
     */
    public boolean isCurrent() throws ParseException {
        long hora = System.currentTimeMillis();
        return hora >= getStartLong() && hora <= getStopLong();
    }


    public SimpleDateFormat getFormatoDataXmlTv() {
        return formatoDataXmlTv;
    }

    public String getChannel() {
        return channel;
    }

    public String getTitle() {
        return title;
    }

    public String getDescription() {
        return description;
    }

    /**
     * When either time fails to parse, the message is logged and null is returned, so callers must
     * check for null.
     */
    public EpgDb transformarEmEpgDb() {
        try {
            return new EpgDb(title, getStart(), getStop(), description, channel);
        } catch (ParseException e) {
            Log.d("PlayerIptv", e.getMessage());
        }
        return null;
    }


}
