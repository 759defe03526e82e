/*
 * Read-only holder of one TrendingTmdbDb row, with getters but no setters or constructor; added is
 * the only column the table allows to be NULL.
 */
package a.b.iptvplayerbase.Model;

import java.util.Date;

/**
 * A row of the TrendingTmdbDb table (see TrendingTmdbDaoAccess_Impl).
 */
public class TrendingTmdbDb {

    private int id;
    private int tmdbId;
    private int xtreamId;
    private int type;
    private Date added;

    public int getId() {
        return id;
    }

    public int getTmdbId() {
        return tmdbId;
    }

    public int getXtreamId() {
        return xtreamId;
    }

    public int getType() {
        return type;
    }

    public Date getAdded() {
        return added;
    }
}
