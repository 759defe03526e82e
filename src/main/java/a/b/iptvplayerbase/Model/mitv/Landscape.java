package a.b.iptvplayerbase.Model.mitv;

import java.io.Serializable;

/**
 * The landscape image of a mi.tv programme. Nothing reads its values, so none are mapped.
 */
public class Landscape implements Serializable {
}
