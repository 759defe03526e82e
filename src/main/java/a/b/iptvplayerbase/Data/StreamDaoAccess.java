/*
 * Declares the Room queries for the Stream table: a bulk insert that replaces rows, watched-state
 * updates, lookups by id, name, type and page, deletion by type, and a per-category count. Most
 * methods return RxJava types and run when subscribed, but marcarAssistido and
 * countStreamsInCategory are plain synchronous calls. atualizarDados chains deletarTodosPorTipo
 * and adicionar to swap one type's rows for a new list.
 */
package a.b.iptvplayerbase.Data;

import a.b.iptvplayerbase.Model.xtream.Stream;

import androidx.room.Dao;
import androidx.room.Insert;
import androidx.room.OnConflictStrategy;
import androidx.room.Query;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Single;
import io.reactivex.schedulers.Schedulers;

import java.util.List;

@Dao
public abstract class StreamDaoAccess {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    public abstract Completable adicionar(List<Stream> streamsAdicionar);

    /**
     * Runs synchronously on the caller's thread. It stamps lastAccess with SQLite's
     * datetime('now'), which is in UTC, and the obterTodosAssistidos queries sort by that column.
     */
    @Query("UPDATE Stream SET lastAccess = datetime('now'), assistido = true WHERE streamId=:streamId")
    public abstract void marcarAssistido(String streamId);

    @Query("UPDATE Stream SET watchedTimes = 0 WHERE streamId=:streamId")
    public abstract Completable desmarcarAssistido(int streamId);

    @Query("UPDATE Stream SET watchedTimes = 0")
    public abstract Completable desmarcarTodosAssistidos();

    @Query("SELECT * FROM Stream ORDER BY custom_sid")
    public abstract Single<List<Stream>> obterTodos();

    @Query("SELECT * FROM Stream WHERE assistido = 1 ORDER BY lastAccess")
    public abstract Single<List<Stream>> obterTodosAssistidos();

    @Query("SELECT * FROM Stream WHERE assistido = 1 AND streamType=:type ORDER BY lastAccess")
    public abstract Single<List<Stream>> obterTodosAssistidos(String type);

    @Query("SELECT * FROM Stream WHERE streamId=:streamId")
    public abstract Single<Stream> obterStreamPorId(String streamId);

    @Query("SELECT * FROM Stream WHERE name=:name")
    public abstract Maybe<Stream> obterStreamPorNome(String name);

    @Query("DELETE FROM Stream WHERE streamType=:tipo")
    public abstract Completable deletarTodosPorTipo(String tipo);

    /**
     * LIMIT takes the first argument and OFFSET the second: for example, 50 and 100 return the
     * 101st to 150th rows in custom_sid order.
     */
    @Query("SELECT * FROM Stream ORDER BY custom_sid LIMIT :limiteSuperiorColuna OFFSET :limiteInferiorPagina")
    public abstract Single<List<Stream>> obterTodos(long limiteSuperiorColuna, long limiteInferiorPagina);

    @Query("SELECT * FROM Stream WHERE streamType=:tipo ORDER BY custom_sid")
    public abstract Single<List<Stream>> obterStreamsPorTipo(String tipo);

    @Query("SELECT * FROM Stream WHERE streamType=:tipo ORDER BY custom_sid LIMIT :limiteSuperiorColuna OFFSET :limiteInferiorPagina")
    public abstract Single<List<Stream>> obterStreamsPorTipo(String tipo, long limiteSuperiorColuna, long limiteInferiorPagina);

    @Query("SELECT COUNT(*) FROM Stream where categoryName=:categoria")
    public abstract int countStreamsInCategory(String categoria);

    public Completable atualizarDados(String tipo, List<Stream> streams) {
        // The delete must finish before the insert starts, so each step is blocked on in turn. If
        // the delete fails, blockingAwait throws, the insert is skipped and the returned
        // Completable errors. The two steps are separate operations, not one transaction.
        return Completable.fromRunnable(() -> {
            deletarTodosPorTipo(tipo)
                    .subscribeOn(Schedulers.io())
                    .observeOn(Schedulers.io())
                    .blockingAwait();
                        adicionar(streams)
                                .subscribeOn(Schedulers.io())
                                .observeOn(Schedulers.io())
                                .blockingAwait();
        });
    }


}
