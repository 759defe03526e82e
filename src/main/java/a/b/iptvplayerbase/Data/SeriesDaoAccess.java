/*
 * Room DAO for stored Series rows, with every method deferred as an RxJava type until
 * subscription. getAll reads the whole table, addAll writes a list and replaces any row whose key
 * already exists, and clear empties the table.
 */
package a.b.iptvplayerbase.Data;

import a.b.iptvplayerbase.Model.xtream.series.Series;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

@Dao
public abstract class SeriesDaoAccess {
    @Query("SELECT * FROM Series")
    public abstract Single<List<Series>> getAll();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract Completable addAll(List<Series> series);

    @Query("DELETE FROM Series")
    public abstract Completable clear();
}
