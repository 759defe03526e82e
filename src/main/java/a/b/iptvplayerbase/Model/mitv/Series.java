package a.b.iptvplayerbase.Model.mitv;

import java.io.Serializable;

/**
 * The series of a mi.tv programme. Nothing reads its values, so none are mapped.
 */
public class Series implements Serializable {
}
