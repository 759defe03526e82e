/*
 * Stores and reads Series rows in a Room database through RxJava types, implementing the abstract
 * SeriesDaoAccess. The constructor builds one insertion adapter and one shared delete statement
 * over the given database, and addAll and clear reuse them on every call. addAll and clear return
 * Completables whose work runs only when subscribed, each inside its own transaction. getAll
 * returns a Single that reruns a full-table query and maps every row back into a Series.
 * backdropPath is the only field turned into a string on write and back into a list on read,
 * through ConverterRoom.
 */
package a.b.iptvplayerbase.Data;

import a.b.iptvplayerbase.Model.xtream.series.Series;
import a.b.iptvplayerbase.Utils.ConverterRoom;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

@SuppressWarnings({"unchecked", "deprecation"})
public final class SeriesDaoAccess_Impl extends SeriesDaoAccess {
    // Database that every statement and transaction here runs against; the adapter and the shared
    // statement are bound to it in the constructor.
    private final RoomDatabase __db;

    // Builds and binds the Series insert statement; addAll calls it inside one transaction so the
    // whole list commits or rolls back together.
    private final EntityInsertionAdapter<Series> __insertionAdapterOfSeries;

    // Pooled DELETE statement; clear acquires it and hands it back in a finally block so later
    // calls can reuse the compiled statement.
    private final SharedSQLiteStatement __preparedStmtOfClear;

    public SeriesDaoAccess_Impl(RoomDatabase __db) {
        this.__db = __db;
        this.__insertionAdapterOfSeries = new EntityInsertionAdapter<Series>(__db) {
            @Override
            public String createQuery() {
                // nullif(?, 0) sends an id of 0 as NULL so the table can generate one, while a
                // nonzero id such as 7 is stored as given; with OR REPLACE, a row that collides
                // with an existing key replaces the old row instead of failing the insert.
                return "INSERT OR REPLACE INTO `Series` (`id`,`youtubeTrailer`,`releaseDate`,`director`,`num`,`rating`,`seriesId`,`cover`,`backdropPath`,`cast`,`categoryId`,`plot`,`name`,`genre`,`episodeRunTime`,`lastModified`,`rating5based`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
            }

            @Override
            public void bind(SupportSQLiteStatement stmt, Series value) {
                stmt.bindLong(1, value.getId());
                if (value.getYoutubeTrailer() == null) {
                    stmt.bindNull(2);
                } else {
                    stmt.bindString(2, value.getYoutubeTrailer());
                }
                if (value.getReleaseDate() == null) {
                    stmt.bindNull(3);
                } else {
                    stmt.bindString(3, value.getReleaseDate());
                }
                if (value.getDirector() == null) {
                    stmt.bindNull(4);
                } else {
                    stmt.bindString(4, value.getDirector());
                }
                stmt.bindLong(5, value.getNum());
                if (value.getRating() == null) {
                    stmt.bindNull(6);
                } else {
                    stmt.bindString(6, value.getRating());
                }
                stmt.bindLong(7, value.getSeriesId());
                if (value.getCover() == null) {
                    stmt.bindNull(8);
                } else {
                    stmt.bindString(8, value.getCover());
                }
                // backdropPath is a list, so ConverterRoom flattens it to one string before
                // binding. A null from the converter is stored as NULL, and getAll reverses this
                // with ConverterRoom.fromString.
                final String _tmp = ConverterRoom.fromArrayList(value.getBackdropPath());
                if (_tmp == null) {
                    stmt.bindNull(9);
                } else {
                    stmt.bindString(9, _tmp);
                }
                if (value.getCast() == null) {
                    stmt.bindNull(10);
                } else {
                    stmt.bindString(10, value.getCast());
                }
                if (value.getCategoryId() == null) {
                    stmt.bindNull(11);
                } else {
                    stmt.bindString(11, value.getCategoryId());
                }
                if (value.getPlot() == null) {
                    stmt.bindNull(12);
                } else {
                    stmt.bindString(12, value.getPlot());
                }
                if (value.getName() == null) {
                    stmt.bindNull(13);
                } else {
                    stmt.bindString(13, value.getName());
                }
                if (value.getGenre() == null) {
                    stmt.bindNull(14);
                } else {
                    stmt.bindString(14, value.getGenre());
                }
                if (value.getEpisodeRunTime() == null) {
                    stmt.bindNull(15);
                } else {
                    stmt.bindString(15, value.getEpisodeRunTime());
                }
                if (value.getLastModified() == null) {
                    stmt.bindNull(16);
                } else {
                    stmt.bindString(16, value.getLastModified());
                }
                // rating5based is a primitive double, so it is always bound as a number and never
                // as NULL.
                stmt.bindDouble(17, value.getRating5based());
            }
        };
        this.__preparedStmtOfClear = new SharedSQLiteStatement(__db) {
            @Override
            public String createQuery() {
                // No WHERE clause: every Series row is removed.
                final String _query = "DELETE FROM Series";
                return _query;
            }
        };
    }

    @Override
    public Completable addAll(final List<Series> series) {
        return Completable.fromCallable(new Callable<Void>() {
            public Void call() throws Exception {
                // One transaction covers the whole list. If any row throws, endTransaction runs
                // without setTransactionSuccessful, so every row of this call is rolled back and
                // the exception reaches the subscriber as an error.
                __db.beginTransaction();
                try {
                    __insertionAdapterOfSeries.insert(series);
                    // Marking success before endTransaction runs in the finally block is what
                    // makes the end commit rather than roll back.
                    __db.setTransactionSuccessful();
                    return null;
                } finally {
                    __db.endTransaction();
                }
            }
        });
    }

    @Override
    public Completable clear() {
        return Completable.fromCallable(new Callable<Void>() {
            public Void call() throws Exception {
                // The statement is acquired before the transaction and released in finally after
                // it ends, so it goes back to the pool even when the delete fails.
                final SupportSQLiteStatement _stmt = __preparedStmtOfClear.acquire();
                __db.beginTransaction();
                try {
                    _stmt.executeUpdateDelete();
                    __db.setTransactionSuccessful();
                    return null;
                } finally {
                    __db.endTransaction();
                    __preparedStmtOfClear.release(_stmt);
                }
            }
        });
    }

    @Override
    public Single<List<Series>> getAll() {
        final String _sql = "SELECT * FROM Series";
        // Acquired once when getAll is called and shared by every subscription to the returned
        // Single; the query has no bind arguments, hence the count of 0.
        final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
        return RxRoom.createSingle(new Callable<List<Series>>() {
            @Override
            public List<Series> call() throws Exception {
                final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
                try {
                    // Column positions are looked up by name once, before the loop; a column
                    // missing from the result makes getColumnIndexOrThrow throw, which fails the
                    // Single.
                    final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
                    final int _cursorIndexOfYoutubeTrailer = CursorUtil.getColumnIndexOrThrow(_cursor, "youtubeTrailer");
                    final int _cursorIndexOfReleaseDate = CursorUtil.getColumnIndexOrThrow(_cursor, "releaseDate");
                    final int _cursorIndexOfDirector = CursorUtil.getColumnIndexOrThrow(_cursor, "director");
                    final int _cursorIndexOfNum = CursorUtil.getColumnIndexOrThrow(_cursor, "num");
                    final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
                    final int _cursorIndexOfSeriesId = CursorUtil.getColumnIndexOrThrow(_cursor, "seriesId");
                    final int _cursorIndexOfCover = CursorUtil.getColumnIndexOrThrow(_cursor, "cover");
                    final int _cursorIndexOfBackdropPath = CursorUtil.getColumnIndexOrThrow(_cursor, "backdropPath");
                    final int _cursorIndexOfCast = CursorUtil.getColumnIndexOrThrow(_cursor, "cast");
                    final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
                    final int _cursorIndexOfPlot = CursorUtil.getColumnIndexOrThrow(_cursor, "plot");
                    final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
                    final int _cursorIndexOfGenre = CursorUtil.getColumnIndexOrThrow(_cursor, "genre");
                    final int _cursorIndexOfEpisodeRunTime = CursorUtil.getColumnIndexOrThrow(_cursor, "episodeRunTime");
                    final int _cursorIndexOfLastModified = CursorUtil.getColumnIndexOrThrow(_cursor, "lastModified");
                    final int _cursorIndexOfRating5based = CursorUtil.getColumnIndexOrThrow(_cursor, "rating5based");
                    // Sized from the row count so the list does not grow while rows are added.
                    // Rows arrive in whatever order SQLite returns them, since the query has no
                    // ORDER BY.
                    final List<Series> _result = new ArrayList<Series>(_cursor.getCount());
                    while (_cursor.moveToNext()) {
                        final Series _item;
                        _item = new Series();
                        final int _tmpId;
                        _tmpId = _cursor.getInt(_cursorIndexOfId);
                        _item.setId(_tmpId);
                        final String _tmpYoutubeTrailer;
                        _tmpYoutubeTrailer = _cursor.getString(_cursorIndexOfYoutubeTrailer);
                        _item.setYoutubeTrailer(_tmpYoutubeTrailer);
                        final String _tmpReleaseDate;
                        _tmpReleaseDate = _cursor.getString(_cursorIndexOfReleaseDate);
                        _item.setReleaseDate(_tmpReleaseDate);
                        final String _tmpDirector;
                        _tmpDirector = _cursor.getString(_cursorIndexOfDirector);
                        _item.setDirector(_tmpDirector);
                        final int _tmpNum;
                        _tmpNum = _cursor.getInt(_cursorIndexOfNum);
                        _item.setNum(_tmpNum);
                        final String _tmpRating;
                        _tmpRating = _cursor.getString(_cursorIndexOfRating);
                        _item.setRating(_tmpRating);
                        final int _tmpSeriesId;
                        _tmpSeriesId = _cursor.getInt(_cursorIndexOfSeriesId);
                        _item.setSeriesId(_tmpSeriesId);
                        final String _tmpCover;
                        _tmpCover = _cursor.getString(_cursorIndexOfCover);
                        _item.setCover(_tmpCover);
                        final ArrayList<String> _tmpBackdropPath;
                        final String _tmp;
                        // The stored string is turned back into an ArrayList by
                        // ConverterRoom.fromString, the reverse of the fromArrayList call used
                        // when binding.
                        _tmp = _cursor.getString(_cursorIndexOfBackdropPath);
                        _tmpBackdropPath = ConverterRoom.fromString(_tmp);
                        _item.setBackdropPath(_tmpBackdropPath);
                        final String _tmpCast;
                        _tmpCast = _cursor.getString(_cursorIndexOfCast);
                        _item.setCast(_tmpCast);
                        final String _tmpCategoryId;
                        _tmpCategoryId = _cursor.getString(_cursorIndexOfCategoryId);
                        _item.setCategoryId(_tmpCategoryId);
                        final String _tmpPlot;
                        _tmpPlot = _cursor.getString(_cursorIndexOfPlot);
                        _item.setPlot(_tmpPlot);
                        final String _tmpName;
                        _tmpName = _cursor.getString(_cursorIndexOfName);
                        _item.setName(_tmpName);
                        final String _tmpGenre;
                        _tmpGenre = _cursor.getString(_cursorIndexOfGenre);
                        _item.setGenre(_tmpGenre);
                        final String _tmpEpisodeRunTime;
                        _tmpEpisodeRunTime = _cursor.getString(_cursorIndexOfEpisodeRunTime);
                        _item.setEpisodeRunTime(_tmpEpisodeRunTime);
                        final String _tmpLastModified;
                        _tmpLastModified = _cursor.getString(_cursorIndexOfLastModified);
                        _item.setLastModified(_tmpLastModified);
                        final double _tmpRating5based;
                        _tmpRating5based = _cursor.getDouble(_cursorIndexOfRating5based);
                        _item.setRating5based(_tmpRating5based);
                        _result.add(_item);
                    }
                    return _result;
                } finally {
                    // Closing in finally frees the cursor whether mapping finishes or throws.
                    _cursor.close();
                }
            }

            @Override
            protected void finalize() {
                _statement.release();
            }
        });
    }
}
