/*
 * Reads and writes the channel_list_player table through RxJava Single and Completable streams. It
 * covers category listing, favourite flags, text search and programme-guide updates. renoveData
 * replaces the whole table by chaining deleteAll and then insert.
 */
package br.com.fenvitia.jshtv.data.daos;

import a.b.iptvplayerbase.Utils.CLog;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import br.com.fenvitia.jshtv.models.adapters.ItemChannelListPlayerModel;

import io.reactivex.Completable;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.util.Date;
import java.util.List;

@Dao
public abstract class ChannelListPlayerDao {
    /**
     * Returns each category name once, in categoryPosition order.
     */
    @Query("SELECT DISTINCT categoryName FROM channel_list_player ORDER BY categoryPosition")
    public abstract Single<List<String>> getCategories();

    /**
     * With REPLACE, a row whose id already exists is deleted and the new row takes its place, so
     * reinserting an id overwrites it.
     */
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract Completable insert(List<ItemChannelListPlayerModel> rows);

    @Query("DELETE FROM channel_list_player")
    public abstract Completable deleteAll();

    /**
     * Nothing runs until the returned Completable is subscribed. It then deletes every row and
     * starts the insert only after the delete completes, with both steps on the computation
     * scheduler. The returned Completable completes when the insert completes. An error from
     * either step is passed to it and logged through CLog.
     */
    public Completable renoveData(List<ItemChannelListPlayerModel> items) {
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

    @Query("SELECT * FROM channel_list_player")
    public abstract Single<List<ItemChannelListPlayerModel>> getAll();

    @Query("SELECT * FROM channel_list_player WHERE categoryName IN (:categories)")
    public abstract Single<List<ItemChannelListPlayerModel>> getAllOfCategories(List<String> categories);

    @Query("SELECT * FROM channel_list_player WHERE categoryName=:category")
    public abstract Single<List<ItemChannelListPlayerModel>> getByCategory(String category);

    /**
     * Returns 1 if any row with this epgId is marked as a favourite, and 0 otherwise. Unlike the
     * Rx methods, it runs synchronously on the calling thread.
     */
    @Query("SELECT EXISTS(SELECT * FROM channel_list_player WHERE epgId=:epgId AND isFavorite=1)")
    public abstract int isFavorite(String epgId);

    /**
     * Updates every row sharing the epgId together, not just one row.
     */
    @Query("UPDATE channel_list_player SET isFavorite=:isFavorite WHERE epgId=:epgId")
    public abstract Completable updateFavorite(String epgId, boolean isFavorite);

    /**
     * Sorts favourites by title, ignoring case, from Z to A.
     */
    @Query("SELECT * FROM (SELECT * FROM channel_list_player WHERE isFavorite=1) ORDER BY LOWER(title) DESC")
    public abstract Single<List<ItemChannelListPlayerModel>> getFavorites();

    /**
     * The caller supplies any wildcards. Passing abc matches only values equal to abc, while %abc%
     * matches substrings. Numeric columns are compared as text through LIKE. Results are sorted by
     * lowercased title, descending.
     */
    @Query("SELECT * FROM (SELECT * FROM channel_list_player WHERE id LIKE :search OR " +
            "(streamId LIKE :search) OR (channelNum LIKE :search) OR " +
            "(title LIKE :search) OR (categoryName LIKE :search))" +
            " ORDER BY LOWER(title) DESC")
    public abstract Single<List<ItemChannelListPlayerModel>> search(String search);

    /**
     * Matches rows by streamId. A null endProgramme stores NULL in that column.
     */
    @Query("UPDATE channel_list_player SET actualProgramme=:actualProgramme, endProgramme=:endProgramme WHERE streamId=:streamId")
    public abstract Completable updateEpg(int streamId, String actualProgramme, Date endProgramme);
}
