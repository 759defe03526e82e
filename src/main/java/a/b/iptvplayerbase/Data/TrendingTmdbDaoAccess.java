/*
 * Declares Room operations for the TrendingTmdbDb table: insert a batch that fails on any key
 * conflict, delete rows whose added time is before a given date, or delete them all.
 */
package a.b.iptvplayerbase.Data;

import a.b.iptvplayerbase.Model.TrendingTmdbDb;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import io.reactivex.Completable;

import java.util.Date;
import java.util.List;

@Dao
public abstract class TrendingTmdbDaoAccess {

    @Insert(onConflict = OnConflictStrategy.ABORT)
    public abstract Completable addAll(List<TrendingTmdbDb> trendingTmdbDbs);

    @Query("DELETE FROM TrendingTmdbDb WHERE added < :date")
    public abstract Completable deletePast(Date date);

    @Query("DELETE FROM TrendingTmdbDb")
    public abstract Completable deleteAll();

}
