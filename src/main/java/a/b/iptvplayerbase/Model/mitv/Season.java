package a.b.iptvplayerbase.Model.mitv;

import java.io.Serializable;

/**
 * The season of a mi.tv programme. Nothing reads its values, so none are mapped.
 */
public class Season implements Serializable {
}
