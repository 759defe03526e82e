/*
 * Declares the Room operations on the Favoritos table, whose rows are keyed by favoritosId and
 * looked up by streamId and tipo. Each operation returns a Completable or Single that runs when
 * subscribed.
 */
package a.b.iptvplayerbase.Data;

import a.b.iptvplayerbase.Model.Favoritos;

import androidx.room.Dao;
import androidx.room.Delete;
import androidx.room.Insert;
import androidx.room.Query;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.List;

@Dao
public abstract class FavoritosDaoAccess {
    @Insert
    public abstract Completable add(Favoritos favorito);

    @Insert
    public abstract Completable add(List<Favoritos> favoritos);

    /**
     * Matches the row by its primary key favoritosId, not by streamId.
     */
    @Delete
    public abstract Completable delete(Favoritos favorito);

    /**
     * Removes every favourite of that stream, whatever its tipo.
     */
    @Query("DELETE FROM Favoritos WHERE streamId = :streamId")
    public abstract Completable delete(int streamId);

    @Query("DELETE FROM Favoritos where 1")
    public abstract Completable removerTudo();

    /**
     * Errors with EmptyResultSetException when the stream is not a favourite of that tipo.
     */
    @Query("SELECT * FROM Favoritos WHERE streamId = :streamId AND tipo = :tipo")
    public abstract Single<Favoritos> obterFavorito(int streamId, String tipo);

    @Query("SELECT * FROM Favoritos WHERE tipo = :tipo")
    public abstract Single<List<Favoritos>> getAll(String tipo);

    @Query("SELECT * FROM Favoritos WHERE 1")
    public abstract Single<List<Favoritos>> getAll();

    /**
     * Always emits a number, 0 when there is no match, and counts the rows of every tipo.
     */
    @Query("SELECT COUNT(streamId) FROM Favoritos WHERE streamId = :id")
    public abstract Single<Integer> hasRecordStreamId(int id);
}
