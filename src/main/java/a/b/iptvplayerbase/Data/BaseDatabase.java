/*
 * Abstract Room database base declaring six DAO accessors; Room generates their implementations in
 * the annotated subclass, and callers obtain every DAO through it.
 */
package a.b.iptvplayerbase.Data;

import androidx.room.RoomDatabase;

public abstract class BaseDatabase extends RoomDatabase {
    public abstract CategoryDaoAccess categoryDaoAccess();
    public abstract StreamDaoAccess streamDaoAccess();
    public abstract SeriesDaoAccess seriesDaoAccess();
    public abstract EpgDbDaoAccess epgDaoAccess();
    public abstract FavoritosDaoAccess favoritosDaoAccess();
    public abstract TrendingTmdbDaoAccess trendingTmdbDaoAccess();
}
