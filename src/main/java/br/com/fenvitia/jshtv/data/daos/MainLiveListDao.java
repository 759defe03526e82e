/*
 * Reads and writes the main_live_list table through RxJava streams. It returns all rows, distinct
 * categories, or the rows of chosen categories. renoveData replaces the whole table by running
 * deleteAll and then insert.
 */
package br.com.fenvitia.jshtv.data.daos;

import a.b.iptvplayerbase.Utils.CLog;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import br.com.fenvitia.jshtv.models.adapters.ItemMainLiveListModel;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

@Dao
public abstract class MainLiveListDao {
    /**
     * No ORDER BY is given, so category order is whatever SQLite returns, unlike the
     * position-ordered list for the channel table.
     */
    @Query("SELECT DISTINCT categoryName FROM main_live_list")
    public abstract Single<List<String>> getCategories();

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract Completable insert(List<ItemMainLiveListModel> rows);

    @Query("DELETE FROM main_live_list")
    public abstract Completable deleteAll();

    /**
     * Mirrors ChannelListPlayerDao.renoveData. The insert starts only after the delete completes.
     * The outer Completable completes after the insert, or receives the error from either step,
     * which is also logged.
     */
    public Completable renoveData(List<ItemMainLiveListModel> items) {
        return Completable.create(c -> this.deleteAll().observeOn(Schedulers.computation()).subscribeOn(Schedulers.computation()).doOnComplete(() -> {
            this.insert(items).observeOn(Schedulers.computation()).subscribeOn(Schedulers.computation()).doOnComplete(c::onComplete).doOnError(err -> {
                c.onError(err);
                CLog.e(this.getClass().getSimpleName(), "renoveData", (err.getMessage() != null) ? err.getMessage() : "Error ", err);
            }).subscribe(() -> {}, err -> {});
        }).doOnError(err -> {
            c.onError(err);
            CLog.e(this.getClass().getSimpleName(), "renoveData", (err.getMessage() != null) ? err.getMessage() : "Error ", err);
        }).subscribe(() -> {}, err -> {}));
    }

    @Query("SELECT * FROM main_live_list")
    public abstract Single<List<ItemMainLiveListModel>> getAll();

    /**
     * Room expands the list into one bind parameter per element, and an empty list matches no
     * rows.
     */
    @Query("SELECT * FROM main_live_list WHERE categoryName IN (:categories)")
    public abstract Single<List<ItemMainLiveListModel>> getAllOfCategories(List<String> categories);
}
