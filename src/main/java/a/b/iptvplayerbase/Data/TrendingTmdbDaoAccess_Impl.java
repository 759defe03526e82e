/*
 * Implements TrendingTmdbDaoAccess over a Room database, with one insertion adapter and two shared
 * delete statements built in the constructor and reused on every call. Each method returns a
 * Completable that does its work only when subscribed, inside its own transaction. The added Date
 * is stored as a Long through ConverterRoom.dateToTimestamp, both when rows are written and when
 * deletePast compares against it.
 */
package a.b.iptvplayerbase.Data;

import a.b.iptvplayerbase.Model.TrendingTmdbDb;
import a.b.iptvplayerbase.Utils.ConverterRoom;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.SharedSQLiteStatement;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Completable;

import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class TrendingTmdbDaoAccess_Impl extends TrendingTmdbDaoAccess {
    private final RoomDatabase __db;

    private final EntityInsertionAdapter<TrendingTmdbDb> __insertionAdapterOfTrendingTmdbDb;

    // Pooled statement for deletePast; acquire and release bracket each use so the compiled DELETE
    // can be shared.
    private final SharedSQLiteStatement __preparedStmtOfDeletePast;

    private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

    public TrendingTmdbDaoAccess_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfTrendingTmdbDb = new EntityInsertionAdapter<TrendingTmdbDb>(__db) {
            @Override
            public String createQuery() {
                // OR ABORT makes a row that breaks a constraint, such as a duplicate key, fail the
                // statement; because addAll runs inside one transaction, the whole batch is then
                // rolled back. An id of 0 is sent as NULL through nullif so the table can generate
                // the key.
                return "INSERT OR ABORT INTO `TrendingTmdbDb` (`id`,`tmdbId`,`xtreamId`,`type`,`added`) VALUES (nullif(?, 0),?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, TrendingTmdbDb value) {
                stmt.bindLong(1, value.getId());
                stmt.bindLong(2, value.getTmdbId());
                stmt.bindLong(3, value.getXtreamId());
                stmt.bindLong(4, value.getType());
                final Long _tmp;
                // added is stored as a number from ConverterRoom. When the converter returns null
                // the column gets NULL, and deletePast never matches such a row, because a
                // comparison with NULL using < is never true.
                _tmp = ConverterRoom.dateToTimestamp(value.getAdded());
                if (_tmp == null) {
                    stmt.bindNull(5);
                } else {
                    stmt.bindLong(5, _tmp);
                }
            }
        };
        this.__preparedStmtOfDeletePast = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM TrendingTmdbDb WHERE added < ?";
                return _query;
            }
        };
        this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                final String _query = "DELETE FROM TrendingTmdbDb";
                return _query;
            }
        };
    }

    @Override
    public Completable addAll(final List<TrendingTmdbDb> trendingTmdbDbs) {
        return Completable.fromCallable(new Callable<Void>() {
            public Void call() throws Exception {
                __db.beginTransaction();
                try {
                    __insertionAdapterOfTrendingTmdbDb.insert(trendingTmdbDbs);
                    __db.setTransactionSuccessful();
                    return null;
                } finally {
                    __db.endTransaction();
                }
            }
        });
    }

    @Override
    public Completable deletePast(final Date date) {
        return Completable.fromCallable(new Callable<Void>() {
            public Void call() throws Exception {
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeletePast.acquire();
                int _argIndex = 1;
                final Long _tmp;
                // Converted the same way as on insert, so both sides of added < ? are timestamps.
                // If the conversion gives null, NULL is bound and the comparison matches no row,
                // so nothing is deleted.
                _tmp = ConverterRoom.dateToTimestamp(date);
                if (_tmp == null) {
                    _stmt.bindNull(_argIndex);
                } else {
                    _stmt.bindLong(_argIndex, _tmp);
                }
                // The parameter is bound before the transaction starts. The statement is released
                // in finally after endTransaction, so it returns to the pool even if the delete
                // throws.
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return null;
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfDeletePast.release(_stmt);
                }
            }
        });
    }

    @Override
    public Completable deleteAll() {
        return Completable.fromCallable(new Callable<Void>() {
            public Void call() throws Exception {
                final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return null;
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfDeleteAll.release(_stmt);
                }
            }
        });
    }
}
