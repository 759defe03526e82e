package a.b.iptvplayerbase.Model.xtream.stb;

import java.io.Serializable;

/**
 * The js block of Profile. Nothing reads its values, so none are mapped.
 */
public class ProfileJs implements Serializable {
}
