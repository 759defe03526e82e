package a.b.iptvplayerbase.Model.xtream.stb;

import java.io.Serializable;

/**
 * The js block of CreateLink. Nothing reads its values, so none are mapped.
 */
public class CreateLinkJs implements Serializable {
}
