/*
 * Simple XML maps an XMLTV icon element to its src attribute. The attribute is optional, so the
 * source stays null when src is absent.
 */
package a.b.iptvplayerbase.Model.xmltv;

import org.simpleframework.xml.Attribute;
import org.simpleframework.xml.Root;

@Root(name = "icon",strict = false)
public class Icon {

    @Attribute(name = "src",required = false)
    private String Source;

    public Icon() {

    }

    public Icon(@Attribute(name = "src",required = false) String source) {
        Source = source;
    }

    public String getSource() {
        return Source;
    }
}
