package a.b.iptvplayerbase.Model.xtream;

import java.io.Serializable;

/**
 * A seasons entry of SerieInfo. Nothing reads its values, so none are mapped.
 */
public class Season implements Serializable {
}
