package a.b.iptvplayerbase.Model.tmdb;

/**
 * Response of TMDB trending/{type}/{moment}. Nothing reads its values, so none are mapped.
 */
public class TrendingMovie
{
}
