/*
 * Simple XML binding for a channel element; the public no-argument constructor lets the parser
 * create instances while reading the feed.
 */
package a.b.iptvplayerbase.Model.xmltv;

import org.simpleframework.xml.Root;

/**
 * A channel element of the XMLTV feed. Nothing reads its values, so none are mapped, and
 * strict=false lets the parser skip its attributes and children.
 */
@Root(name = "channel", strict = false)
public class Channel {

    public Channel() {

    }
}
