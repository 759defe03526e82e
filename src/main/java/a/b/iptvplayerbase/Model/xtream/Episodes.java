package a.b.iptvplayerbase.Model.xtream;

import java.io.Serializable;

/**
 * The episodes block of SerieInfo. Nothing reads its values, so none are mapped.
 */
public class Episodes implements Serializable {
}
