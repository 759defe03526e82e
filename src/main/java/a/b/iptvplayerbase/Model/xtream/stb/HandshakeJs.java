package a.b.iptvplayerbase.Model.xtream.stb;

import java.io.Serializable;

/**
 * The js block of Handshake. Nothing reads its values, so none are mapped.
 */
public class HandshakeJs implements Serializable {
}
