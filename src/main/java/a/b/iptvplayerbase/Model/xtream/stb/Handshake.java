/*
 * Wraps the "js" object of a JSON reply in a HandshakeJs, which Gson fills through the no-arg
 * constructor. withJs sets the field and returns this same instance so calls can chain. The field
 * is null when the key is absent.
 */
package a.b.iptvplayerbase.Model.xtream.stb;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class Handshake implements Serializable {

    private final static long serialVersionUID = -3889316327111930653L;
    @SerializedName("js")
    @Expose
    private HandshakeJs handshakeJs;

    /**
     * No args constructor for use in serialization
     */
    public Handshake() {
    }

    public Handshake(HandshakeJs handshakeJs) {
        super();
        this.handshakeJs = handshakeJs;
    }

    public HandshakeJs getHandshakeJs() {
        return handshakeJs;
    }

    public void setHandshakeJs(HandshakeJs handshakeJs) {
        this.handshakeJs = handshakeJs;
    }

    /**
     * Changes this object in place; it does not make a copy.
     */
    public Handshake withJs(HandshakeJs handshakeJs) {
        this.handshakeJs = handshakeJs;
        return this;
    }

}
