/*
 * Stores and reads Stream rows in one SQLite table through Room. Writes go through a batch insert
 * adapter and four reusable prepared statements that the constructor sets up; each read binds its
 * own query and maps every column of the cursor back into a new Stream. Every write runs inside a
 * transaction on the shared RoomDatabase, so a statement that throws leaves the table as it was.
 * Most methods return RxJava Completable, Maybe or Single values that do nothing until subscribed;
 * marcarAssistido and countStreamsInCategory run at once on the calling thread instead. The
 * watchedTimes column is the shared state: marcarAssistido raises it, the desmarcar methods reset
 * it to 0, and the obterTodosAssistidos queries filter and sort on it.
 */
package a.b.iptvplayerbase.Data;

import a.b.iptvplayerbase.Model.xtream.Stream;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Completable;
import io.reactivex.Maybe;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Concrete StreamDaoAccess. Each write wraps one SQL statement in a transaction. Each read copies
 * rows into fresh Stream objects, so callers never hold a live cursor.
 */
public final class StreamDaoAccess_Impl extends StreamDaoAccess {
  /**
   * Database that every statement, query and transaction below runs against. The adapter and the
   * shared statements are bound to it in the constructor, so all of them share its transaction
   * state.
   */
  private final RoomDatabase __db;

  /**
   * Builds and binds the INSERT used by adicionar. The bind indexes in its bind method must follow
   * the column list in its query exactly, because SQLite matches placeholders by position and not
   * by name.
   */
  private final EntityInsertionAdapter<Stream> __insertionAdapterOfStream;

  /**
   * Reusable compiled DELETE. Each acquire() must be paired with a release() in a finally block;
   * while a statement is still held, later acquire calls compile a fresh statement instead of
   * reusing it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeletarTodosPorTipo;

  /**
   * Shared increment statement, acquired and released on every marcarAssistido call.
   */
  private final SharedSQLiteStatement __preparedStmtOfMarcarAssistido;

  /**
   * Shared statement that resets one stream's count, used by desmarcarAssistido.
   */
  private final SharedSQLiteStatement __preparedStmtOfDesmarcarAssistido;

  /**
   * Shared statement that resets the count of every row, used by desmarcarTodosAssistidos.
   */
  private final SharedSQLiteStatement __preparedStmtOfDesmarcarTodosAssistidos;

  /**
   * Only creates the statement holders. The SQL text of each one is compiled later, when it is
   * first acquired or used, not in this constructor.
   */
  public StreamDaoAccess_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfStream = new EntityInsertionAdapter<Stream>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns a bound id of 0 into NULL, so a Stream with id 0 is inserted with
        // NULL in the id column, while id 7 is written as 7. OR ABORT makes any constraint
        // conflict stop this statement and throw; in adicionar, that throw undoes the whole batch.
        return "INSERT OR ABORT INTO `Stream` (`id`,`num`,`name`,`streamType`,`streamId`,`streamIcon`,`epgChannelId`,`added`,`categoryId`,`customSid`,`tvArchive`,`directSource`,`tvArchiveDuration`,`containerExtension`,`rating`,`rating5based`,`releaseDate`,`watchedTimes`,`isAdult`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      // Runs once for each Stream in the batch. Placeholder 1 takes id, and the others follow the
      // column order above. The indexes are 1-based.
      @Override
      public void bind(SupportSQLiteStatement stmt, Stream value) {
        stmt.bindLong(1, value.id);
        stmt.bindLong(2, value.getNum());
        // bindString does not accept null, so each nullable text field is bound with bindNull when
        // it is absent. A null name is stored as SQL NULL, not as an empty string.
        if (value.getName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getName());
        }
        if (value.getStreamType() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getStreamType());
        }
        // streamId is an object here, so a missing value is stored as NULL and not as 0. The
        // readers bring that null back with an isNull check.
        if (value.getStreamId() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindLong(5, value.getStreamId());
        }
        if (value.getStreamIcon() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getStreamIcon());
        }
        if (value.getEpgChannelId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getEpgChannelId());
        }
        if (value.getAdded() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getAdded());
        }
        if (value.getCategoryId() == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindString(9, value.getCategoryId());
        }
        if (value.getCustomSid() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getCustomSid());
        }
        // tvArchive and tvArchiveDuration are bound straight as numbers, with no null branch,
        // unlike the text fields around them.
        stmt.bindLong(11, value.getTvArchive());
        if (value.getDirectSource() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getDirectSource());
        }
        stmt.bindLong(13, value.getTvArchiveDuration());
        if (value.getContainerExtension() == null) {
          stmt.bindNull(14);
        } else {
          stmt.bindString(14, value.getContainerExtension());
        }
        if (value.getRating() == null) {
          stmt.bindNull(15);
        } else {
          stmt.bindString(15, value.getRating());
        }
        // rating5based is bound as a double, but every reader fetches it with getFloat, so the
        // value read back has float precision.
        stmt.bindDouble(16, value.getRating5based());
        if (value.getReleaseDate() == null) {
          stmt.bindNull(17);
        } else {
          stmt.bindString(17, value.getReleaseDate());
        }
        // watchedTimes is written as the caller supplies it. After the insert, only the shared
        // update statements change it.
        stmt.bindLong(18, value.getWatchedTimes());
        final int _tmp;
        // SQLite has no boolean type, so isAdult is stored as 1 or 0. The readers treat any
        // non-zero integer as true.
        _tmp = value.isAdult() ? 1 : 0;
        stmt.bindLong(19, _tmp);
      }
    };
    this.__preparedStmtOfDeletarTodosPorTipo = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Deletes every row of one streamType in a single statement. Rows of other types are left
        // in place.
        final String _query = "DELETE FROM Stream WHERE streamType = ?";
        return _query;
      }
    };
    this.__preparedStmtOfMarcarAssistido = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // The increment is done in SQL, so the new count comes from the stored value: a row at 2
        // goes to 3 without being read first. If no streamId matches, no row changes and no error
        // is raised.
        final String _query = "UPDATE Stream SET watchedTimes = watchedTimes + 1 WHERE streamId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDesmarcarAssistido = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Resets one stream's count to 0, which drops it from both watchedTimes > 0 queries.
        final String _query = "UPDATE Stream SET watchedTimes = 0 WHERE streamId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfDesmarcarTodosAssistidos = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // There is no WHERE clause, so this resets every row in the table, whatever its type.
        final String _query = "UPDATE Stream SET watchedTimes = 0";
        return _query;
      }
    };
  }

  /**
   * Deferred insert: the list is written each time the Completable is subscribed, on the
   * subscriber's thread, so subscribing twice inserts the list twice.
   */
  @Override
  public Completable adicionar(final List<Stream> streams) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // One transaction covers the whole batch. Either every stream in the list is stored or, if
        // any insert throws, setTransactionSuccessful is never reached and endTransaction rolls
        // all of them back.
        __db.beginTransaction();
        try {
          // An empty list inserts nothing and still completes normally.
          __insertionAdapterOfStream.insert(streams);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          // endTransaction in the finally block commits only when the transaction was marked
          // successful and otherwise rolls back. Any exception then reaches the subscriber as the
          // Completable's error.
          __db.endTransaction();
        }
      }
    });
  }

  /**
   * Removes all streams of type tipo when subscribed. Each subscription runs the delete again.
   */
  @Override
  public Completable deletarTodosPorTipo(final String tipo) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // The statement is acquired inside call, not when the method is called, so the shared
        // statement is held only while the delete runs.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeletarTodosPorTipo.acquire();
        int _argIndex = 1;
        // Binding a null type makes the test streamType = NULL, which SQL never counts as true, so
        // a null tipo deletes nothing and still completes.
        if (tipo == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, tipo);
        }
        // Binding happens before beginTransaction, so the transaction covers only the delete
        // itself.
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          // The release sits after endTransaction in the same finally block, so the statement goes
          // back for reuse whether the delete succeeded or threw.
          __preparedStmtOfDeletarTodosPorTipo.release(_stmt);
        }
      }
    });
  }

  /**
   * Resets the count of one stream, chosen by a numeric streamId, when subscribed.
   */
  @Override
  public Completable desmarcarAssistido(final int streamId) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDesmarcarAssistido.acquire();
        int _argIndex = 1;
        // The int is widened to a long for binding. A stream whose id is 42 is matched by the
        // bound value 42.
        _stmt.bindLong(_argIndex, streamId);
        __db.beginTransaction();
        try {
          // executeUpdateDelete returns the number of changed rows, but the result is discarded,
          // so a missing streamId completes just like a found one.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDesmarcarAssistido.release(_stmt);
        }
      }
    });
  }

  /**
   * Resets every watch count when subscribed. It takes no argument, so nothing is bound before the
   * update runs.
   */
  @Override
  public Completable desmarcarTodosAssistidos() {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDesmarcarTodosAssistidos.acquire();
        __db.beginTransaction();
        try {
          // Rows already at 0 are rewritten to 0 as well, because the statement has no filter.
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDesmarcarTodosAssistidos.release(_stmt);
        }
      }
    });
  }

  /**
   * Unlike the other writes, this runs at once and blocks the caller until the transaction ends.
   * It returns nothing, so a streamId that matches no row goes unnoticed.
   */
  @Override
  public void marcarAssistido(final String streamId) {
    // Room throws here if this blocking call is made from inside a suspending transaction, before
    // any statement is acquired.
    __db.assertNotSuspendingTransaction();
    final SupportSQLiteStatement _stmt = __preparedStmtOfMarcarAssistido.acquire();
    int _argIndex = 1;
    // The id is bound as text with bindString. A null streamId binds NULL, which matches no row.
    if (streamId == null) {
      _stmt.bindNull(_argIndex);
    } else {
      _stmt.bindString(_argIndex, streamId);
    }
    // Even a single UPDATE is wrapped in a transaction, so the same begin, mark successful and end
    // order holds for every write in this class.
    __db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      __db.setTransactionSuccessful();
    } finally {
      __db.endTransaction();
      __preparedStmtOfMarcarAssistido.release(_stmt);
    }
  }

  /**
   * Looks a stream up by its exact name. Maybe.fromCallable completes empty when the callable
   * returns null, so a name with no match ends without a value and without an error.
   */
  @Override
  public Maybe<Stream> obterStreamPorNome(final String nome) {
    final String _sql = "SELECT * FROM Stream WHERE name = ?";
    // The query is taken from Room's pool and its argument is bound now, when the method is
    // called, not at subscription. Every later subscription reruns the same bound name.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (nome == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, nome);
    }
    // A new anonymous Callable holds the bound query, so each call of this method has its own
    // statement.
    return Maybe.fromCallable(new Callable<Stream>() {
      @Override
      public Stream call() throws Exception {
        // DBUtil.query runs the SELECT on the subscriber's thread. The false argument leaves the
        // cursor uncopied, and null passes no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are looked up once by name before any row is read, so the mapping
          // does not depend on the column order of SELECT *. A missing column throws here, before
          // any Stream is built.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfNum = CursorUtil.getColumnIndexOrThrow(_cursor, "num");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfStreamType = CursorUtil.getColumnIndexOrThrow(_cursor, "streamType");
          final int _cursorIndexOfStreamId = CursorUtil.getColumnIndexOrThrow(_cursor, "streamId");
          final int _cursorIndexOfStreamIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "streamIcon");
          final int _cursorIndexOfEpgChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "epgChannelId");
          final int _cursorIndexOfAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "added");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
          final int _cursorIndexOfCustomSid = CursorUtil.getColumnIndexOrThrow(_cursor, "customSid");
          final int _cursorIndexOfTvArchive = CursorUtil.getColumnIndexOrThrow(_cursor, "tvArchive");
          final int _cursorIndexOfDirectSource = CursorUtil.getColumnIndexOrThrow(_cursor, "directSource");
          final int _cursorIndexOfTvArchiveDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "tvArchiveDuration");
          final int _cursorIndexOfContainerExtension = CursorUtil.getColumnIndexOrThrow(_cursor, "containerExtension");
          final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
          final int _cursorIndexOfRating5based = CursorUtil.getColumnIndexOrThrow(_cursor, "rating5based");
          final int _cursorIndexOfReleaseDate = CursorUtil.getColumnIndexOrThrow(_cursor, "releaseDate");
          final int _cursorIndexOfWatchedTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "watchedTimes");
          final int _cursorIndexOfIsAdult = CursorUtil.getColumnIndexOrThrow(_cursor, "isAdult");
          final Stream _result;
          // Only the first matching row is mapped. If several streams share this name, the rest
          // are ignored, and without ORDER BY SQLite decides which row comes first.
          if (_cursor.moveToFirst()) {
            _result = new Stream();
            // id is written to the public field directly; every other column goes through a
            // setter.
            _result.id = _cursor.getInt(_cursorIndexOfId);
            _result.setNum(_cursor.getInt(_cursorIndexOfNum));
            _result.setName(_cursor.getString(_cursorIndexOfName));
            _result.setStreamType(_cursor.getString(_cursorIndexOfStreamType));
            final Integer _tmpStreamId;
            // isNull is checked first so that a NULL streamId comes back as null, and not as
            // whatever getInt returns for a NULL column.
            if (_cursor.isNull(_cursorIndexOfStreamId)) {
              _tmpStreamId = null;
            } else {
              _tmpStreamId = _cursor.getInt(_cursorIndexOfStreamId);
            }
            _result.setStreamId(_tmpStreamId);
            _result.setStreamIcon(_cursor.getString(_cursorIndexOfStreamIcon));
            _result.setEpgChannelId(_cursor.getString(_cursorIndexOfEpgChannelId));
            _result.setAdded(_cursor.getString(_cursorIndexOfAdded));
            _result.setCategoryId(_cursor.getString(_cursorIndexOfCategoryId));
            _result.setCustomSid(_cursor.getString(_cursorIndexOfCustomSid));
            _result.setTvArchive(_cursor.getInt(_cursorIndexOfTvArchive));
            _result.setDirectSource(_cursor.getString(_cursorIndexOfDirectSource));
            _result.setTvArchiveDuration(_cursor.getInt(_cursorIndexOfTvArchiveDuration));
            _result.setContainerExtension(_cursor.getString(_cursorIndexOfContainerExtension));
            _result.setRating(_cursor.getString(_cursorIndexOfRating));
            // Read as a float, which matches the precision the Stream setter receives here.
            _result.setRating5based(_cursor.getFloat(_cursorIndexOfRating5based));
            _result.setReleaseDate(_cursor.getString(_cursorIndexOfReleaseDate));
            _result.setWatchedTimes(_cursor.getInt(_cursorIndexOfWatchedTimes));
            final boolean _tmpIsAdult;
            // Any stored non-zero value, not only 1, becomes true.
            _tmpIsAdult = _cursor.getInt(_cursorIndexOfIsAdult) != 0;
            _result.setAdult(_tmpIsAdult);
          } else {
            // With no row the result is null, which Maybe turns into an empty completion.
            _result = null;
          }
          return _result;
        } finally {
          // The cursor is closed in the finally block, so it is freed even if mapping a column
          // throws.
          _cursor.close();
        }
      }

      // The pooled query is released only when this callable is garbage-collected. Releasing it
      // after one run would hand the bound statement back to the pool while later subscriptions
      // still need it.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns every stream of one type. A type with no rows, or a null type, gives an empty list and
   * never an error.
   */
  @Override
  public Single<List<Stream>> obterStreamsPorTipo(final String tipo) {
    final String _sql = "SELECT * FROM Stream WHERE streamType = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (tipo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tipo);
    }
    // RxRoom.createSingle runs the callable on subscription and emits its result, or fails the
    // Single with the exception it throws.
    return RxRoom.createSingle(new Callable<List<Stream>>() {
      @Override
      public List<Stream> call() throws Exception {
        // Each subscription opens a new cursor on the same bound query, so it sees the table as it
        // is at that moment.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfNum = CursorUtil.getColumnIndexOrThrow(_cursor, "num");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfStreamType = CursorUtil.getColumnIndexOrThrow(_cursor, "streamType");
          final int _cursorIndexOfStreamId = CursorUtil.getColumnIndexOrThrow(_cursor, "streamId");
          final int _cursorIndexOfStreamIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "streamIcon");
          final int _cursorIndexOfEpgChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "epgChannelId");
          final int _cursorIndexOfAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "added");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
          final int _cursorIndexOfCustomSid = CursorUtil.getColumnIndexOrThrow(_cursor, "customSid");
          final int _cursorIndexOfTvArchive = CursorUtil.getColumnIndexOrThrow(_cursor, "tvArchive");
          final int _cursorIndexOfDirectSource = CursorUtil.getColumnIndexOrThrow(_cursor, "directSource");
          final int _cursorIndexOfTvArchiveDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "tvArchiveDuration");
          final int _cursorIndexOfContainerExtension = CursorUtil.getColumnIndexOrThrow(_cursor, "containerExtension");
          final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
          final int _cursorIndexOfRating5based = CursorUtil.getColumnIndexOrThrow(_cursor, "rating5based");
          final int _cursorIndexOfReleaseDate = CursorUtil.getColumnIndexOrThrow(_cursor, "releaseDate");
          final int _cursorIndexOfWatchedTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "watchedTimes");
          final int _cursorIndexOfIsAdult = CursorUtil.getColumnIndexOrThrow(_cursor, "isAdult");
          // The list is presized to the cursor's row count, so adding the rows does not make it
          // grow.
          final List<Stream> _result = new ArrayList<Stream>(_cursor.getCount());
          // A new cursor starts before the first row, so moveToNext visits each row once and skips
          // the body entirely when no rows match.
          while (_cursor.moveToNext()) {
            final Stream _item;
            _item = new Stream();
            _item.id = _cursor.getInt(_cursorIndexOfId);
            _item.setNum(_cursor.getInt(_cursorIndexOfNum));
            _item.setName(_cursor.getString(_cursorIndexOfName));
            _item.setStreamType(_cursor.getString(_cursorIndexOfStreamType));
            // Same null rule as the single-row readers: a NULL streamId becomes null, not 0.
            final Integer _tmpStreamId;
            if (_cursor.isNull(_cursorIndexOfStreamId)) {
              _tmpStreamId = null;
            } else {
              _tmpStreamId = _cursor.getInt(_cursorIndexOfStreamId);
            }
            _item.setStreamId(_tmpStreamId);
            _item.setStreamIcon(_cursor.getString(_cursorIndexOfStreamIcon));
            _item.setEpgChannelId(_cursor.getString(_cursorIndexOfEpgChannelId));
            _item.setAdded(_cursor.getString(_cursorIndexOfAdded));
            _item.setCategoryId(_cursor.getString(_cursorIndexOfCategoryId));
            _item.setCustomSid(_cursor.getString(_cursorIndexOfCustomSid));
            _item.setTvArchive(_cursor.getInt(_cursorIndexOfTvArchive));
            _item.setDirectSource(_cursor.getString(_cursorIndexOfDirectSource));
            _item.setTvArchiveDuration(_cursor.getInt(_cursorIndexOfTvArchiveDuration));
            _item.setContainerExtension(_cursor.getString(_cursorIndexOfContainerExtension));
            _item.setRating(_cursor.getString(_cursorIndexOfRating));
            _item.setRating5based(_cursor.getFloat(_cursorIndexOfRating5based));
            _item.setReleaseDate(_cursor.getString(_cursorIndexOfReleaseDate));
            _item.setWatchedTimes(_cursor.getInt(_cursorIndexOfWatchedTimes));
            final boolean _tmpIsAdult;
            _tmpIsAdult = _cursor.getInt(_cursorIndexOfIsAdult) != 0;
            _item.setAdult(_tmpIsAdult);
            // Each row produces its own Stream instance. Two rows with identical data still give
            // two separate objects.
            _result.add(_item);
          }
          // Row order follows SQLite's scan, because the query has no ORDER BY.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns one page of a type: limit 20 with off 40 gives at most 20 rows, skipping the first 40
   * matches, so it covers matches 41 to 60. With no ORDER BY, which rows fall on which page
   * follows SQLite's scan order.
   */
  @Override
  public Single<List<Stream>> obterStreamsPorTipo(final String tipo, final long limit,
      final long off) {
    // Three placeholders, so acquire is asked for three bind slots.
    final String _sql = "SELECT * FROM Stream WHERE streamType = ? LIMIT ? OFFSET ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    int _argIndex = 1;
    if (tipo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tipo);
    }
    // Arguments are bound by position: 1 is the type, 2 the limit and 3 the offset, matching the
    // order of the ? marks in the SQL.
    _argIndex = 2;
    // SQLite treats a negative LIMIT as no limit, so limit -1 with off 0 returns every row of the
    // type.
    _statement.bindLong(_argIndex, limit);
    _argIndex = 3;
    _statement.bindLong(_argIndex, off);
    return RxRoom.createSingle(new Callable<List<Stream>>() {
      @Override
      public List<Stream> call() throws Exception {
        // limit and off were bound when the method was called, so resubscribing fetches the same
        // page again and not the next one.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfNum = CursorUtil.getColumnIndexOrThrow(_cursor, "num");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfStreamType = CursorUtil.getColumnIndexOrThrow(_cursor, "streamType");
          final int _cursorIndexOfStreamId = CursorUtil.getColumnIndexOrThrow(_cursor, "streamId");
          final int _cursorIndexOfStreamIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "streamIcon");
          final int _cursorIndexOfEpgChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "epgChannelId");
          final int _cursorIndexOfAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "added");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
          final int _cursorIndexOfCustomSid = CursorUtil.getColumnIndexOrThrow(_cursor, "customSid");
          final int _cursorIndexOfTvArchive = CursorUtil.getColumnIndexOrThrow(_cursor, "tvArchive");
          final int _cursorIndexOfDirectSource = CursorUtil.getColumnIndexOrThrow(_cursor, "directSource");
          final int _cursorIndexOfTvArchiveDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "tvArchiveDuration");
          final int _cursorIndexOfContainerExtension = CursorUtil.getColumnIndexOrThrow(_cursor, "containerExtension");
          final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
          final int _cursorIndexOfRating5based = CursorUtil.getColumnIndexOrThrow(_cursor, "rating5based");
          final int _cursorIndexOfReleaseDate = CursorUtil.getColumnIndexOrThrow(_cursor, "releaseDate");
          final int _cursorIndexOfWatchedTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "watchedTimes");
          final int _cursorIndexOfIsAdult = CursorUtil.getColumnIndexOrThrow(_cursor, "isAdult");
          // An offset past the last match leaves the cursor empty, so this list stays empty.
          final List<Stream> _result = new ArrayList<Stream>(_cursor.getCount());
          // The loop ends at the page boundary that SQLite applied; no row counting is done here.
          while (_cursor.moveToNext()) {
            final Stream _item;
            _item = new Stream();
            _item.id = _cursor.getInt(_cursorIndexOfId);
            _item.setNum(_cursor.getInt(_cursorIndexOfNum));
            _item.setName(_cursor.getString(_cursorIndexOfName));
            _item.setStreamType(_cursor.getString(_cursorIndexOfStreamType));
            final Integer _tmpStreamId;
            if (_cursor.isNull(_cursorIndexOfStreamId)) {
              _tmpStreamId = null;
            } else {
              _tmpStreamId = _cursor.getInt(_cursorIndexOfStreamId);
            }
            _item.setStreamId(_tmpStreamId);
            _item.setStreamIcon(_cursor.getString(_cursorIndexOfStreamIcon));
            _item.setEpgChannelId(_cursor.getString(_cursorIndexOfEpgChannelId));
            _item.setAdded(_cursor.getString(_cursorIndexOfAdded));
            _item.setCategoryId(_cursor.getString(_cursorIndexOfCategoryId));
            _item.setCustomSid(_cursor.getString(_cursorIndexOfCustomSid));
            _item.setTvArchive(_cursor.getInt(_cursorIndexOfTvArchive));
            _item.setDirectSource(_cursor.getString(_cursorIndexOfDirectSource));
            _item.setTvArchiveDuration(_cursor.getInt(_cursorIndexOfTvArchiveDuration));
            _item.setContainerExtension(_cursor.getString(_cursorIndexOfContainerExtension));
            _item.setRating(_cursor.getString(_cursorIndexOfRating));
            _item.setRating5based(_cursor.getFloat(_cursorIndexOfRating5based));
            _item.setReleaseDate(_cursor.getString(_cursorIndexOfReleaseDate));
            _item.setWatchedTimes(_cursor.getInt(_cursorIndexOfWatchedTimes));
            final boolean _tmpIsAdult;
            _tmpIsAdult = _cursor.getInt(_cursorIndexOfIsAdult) != 0;
            _item.setAdult(_tmpIsAdult);
            _result.add(_item);
          }
          return _result;
        } finally {
          // The cursor is always closed, but the pooled query stays held until the finalizer below
          // runs.
          _cursor.close();
        }
      }

      // Same deferred release as the other Rx reads, tied to the life of this callable.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Unlike obterStreamPorNome, this returns a Single, so a missing stream becomes an error and not
   * an empty result.
   */
  @Override
  public Single<Stream> obterStreamPorId(final String streamId) {
    final String _sql = "SELECT * FROM Stream WHERE streamId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (streamId == null) {
      _statement.bindNull(_argIndex);
    } else {
      // The id is bound as text. A null streamId binds NULL and therefore always leads to the
      // empty-result error below.
      _statement.bindString(_argIndex, streamId);
    }
    // The callable either returns a mapped Stream or throws, so the Single never receives null.
    return RxRoom.createSingle(new Callable<Stream>() {
      @Override
      public Stream call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfNum = CursorUtil.getColumnIndexOrThrow(_cursor, "num");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfStreamType = CursorUtil.getColumnIndexOrThrow(_cursor, "streamType");
          final int _cursorIndexOfStreamId = CursorUtil.getColumnIndexOrThrow(_cursor, "streamId");
          final int _cursorIndexOfStreamIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "streamIcon");
          final int _cursorIndexOfEpgChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "epgChannelId");
          final int _cursorIndexOfAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "added");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
          final int _cursorIndexOfCustomSid = CursorUtil.getColumnIndexOrThrow(_cursor, "customSid");
          final int _cursorIndexOfTvArchive = CursorUtil.getColumnIndexOrThrow(_cursor, "tvArchive");
          final int _cursorIndexOfDirectSource = CursorUtil.getColumnIndexOrThrow(_cursor, "directSource");
          final int _cursorIndexOfTvArchiveDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "tvArchiveDuration");
          final int _cursorIndexOfContainerExtension = CursorUtil.getColumnIndexOrThrow(_cursor, "containerExtension");
          final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
          final int _cursorIndexOfRating5based = CursorUtil.getColumnIndexOrThrow(_cursor, "rating5based");
          final int _cursorIndexOfReleaseDate = CursorUtil.getColumnIndexOrThrow(_cursor, "releaseDate");
          final int _cursorIndexOfWatchedTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "watchedTimes");
          final int _cursorIndexOfIsAdult = CursorUtil.getColumnIndexOrThrow(_cursor, "isAdult");
          final Stream _result;
          // Only the first matching row is used; any other rows with the same streamId are
          // ignored.
          if (_cursor.moveToFirst()) {
            _result = new Stream();
            _result.id = _cursor.getInt(_cursorIndexOfId);
            _result.setNum(_cursor.getInt(_cursorIndexOfNum));
            _result.setName(_cursor.getString(_cursorIndexOfName));
            _result.setStreamType(_cursor.getString(_cursorIndexOfStreamType));
            final Integer _tmpStreamId;
            if (_cursor.isNull(_cursorIndexOfStreamId)) {
              _tmpStreamId = null;
            } else {
              _tmpStreamId = _cursor.getInt(_cursorIndexOfStreamId);
            }
            _result.setStreamId(_tmpStreamId);
            _result.setStreamIcon(_cursor.getString(_cursorIndexOfStreamIcon));
            _result.setEpgChannelId(_cursor.getString(_cursorIndexOfEpgChannelId));
            _result.setAdded(_cursor.getString(_cursorIndexOfAdded));
            _result.setCategoryId(_cursor.getString(_cursorIndexOfCategoryId));
            _result.setCustomSid(_cursor.getString(_cursorIndexOfCustomSid));
            _result.setTvArchive(_cursor.getInt(_cursorIndexOfTvArchive));
            _result.setDirectSource(_cursor.getString(_cursorIndexOfDirectSource));
            _result.setTvArchiveDuration(_cursor.getInt(_cursorIndexOfTvArchiveDuration));
            _result.setContainerExtension(_cursor.getString(_cursorIndexOfContainerExtension));
            _result.setRating(_cursor.getString(_cursorIndexOfRating));
            _result.setRating5based(_cursor.getFloat(_cursorIndexOfRating5based));
            _result.setReleaseDate(_cursor.getString(_cursorIndexOfReleaseDate));
            _result.setWatchedTimes(_cursor.getInt(_cursorIndexOfWatchedTimes));
            final boolean _tmpIsAdult;
            _tmpIsAdult = _cursor.getInt(_cursorIndexOfIsAdult) != 0;
            _result.setAdult(_tmpIsAdult);
          } else {
            _result = null;
          }
          // A Single cannot carry null, so an empty result is turned into EmptyResultSetException
          // holding the SQL text. The Single delivers that exception as its error.
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Released only on finalization, like the other deferred reads, so retries after an
      // EmptyResultSetException can still run the bound query.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns every stored stream, of all types, as one list.
   */
  @Override
  public Single<List<Stream>> obterTodos() {
    // WHERE 1 is always true, so no row is filtered out.
    final String _sql = "SELECT * FROM Stream WHERE 1";
    // Zero placeholders, so acquire is told there is nothing to bind.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<Stream>>() {
      @Override
      public List<Stream> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfNum = CursorUtil.getColumnIndexOrThrow(_cursor, "num");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfStreamType = CursorUtil.getColumnIndexOrThrow(_cursor, "streamType");
          final int _cursorIndexOfStreamId = CursorUtil.getColumnIndexOrThrow(_cursor, "streamId");
          final int _cursorIndexOfStreamIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "streamIcon");
          final int _cursorIndexOfEpgChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "epgChannelId");
          final int _cursorIndexOfAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "added");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
          final int _cursorIndexOfCustomSid = CursorUtil.getColumnIndexOrThrow(_cursor, "customSid");
          final int _cursorIndexOfTvArchive = CursorUtil.getColumnIndexOrThrow(_cursor, "tvArchive");
          final int _cursorIndexOfDirectSource = CursorUtil.getColumnIndexOrThrow(_cursor, "directSource");
          final int _cursorIndexOfTvArchiveDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "tvArchiveDuration");
          final int _cursorIndexOfContainerExtension = CursorUtil.getColumnIndexOrThrow(_cursor, "containerExtension");
          final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
          final int _cursorIndexOfRating5based = CursorUtil.getColumnIndexOrThrow(_cursor, "rating5based");
          final int _cursorIndexOfReleaseDate = CursorUtil.getColumnIndexOrThrow(_cursor, "releaseDate");
          final int _cursorIndexOfWatchedTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "watchedTimes");
          final int _cursorIndexOfIsAdult = CursorUtil.getColumnIndexOrThrow(_cursor, "isAdult");
          // The whole table is loaded into memory at once; the paged variant below limits how many
          // rows each call maps.
          final List<Stream> _result = new ArrayList<Stream>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Stream _item;
            _item = new Stream();
            _item.id = _cursor.getInt(_cursorIndexOfId);
            _item.setNum(_cursor.getInt(_cursorIndexOfNum));
            _item.setName(_cursor.getString(_cursorIndexOfName));
            _item.setStreamType(_cursor.getString(_cursorIndexOfStreamType));
            final Integer _tmpStreamId;
            if (_cursor.isNull(_cursorIndexOfStreamId)) {
              _tmpStreamId = null;
            } else {
              _tmpStreamId = _cursor.getInt(_cursorIndexOfStreamId);
            }
            _item.setStreamId(_tmpStreamId);
            _item.setStreamIcon(_cursor.getString(_cursorIndexOfStreamIcon));
            _item.setEpgChannelId(_cursor.getString(_cursorIndexOfEpgChannelId));
            _item.setAdded(_cursor.getString(_cursorIndexOfAdded));
            _item.setCategoryId(_cursor.getString(_cursorIndexOfCategoryId));
            _item.setCustomSid(_cursor.getString(_cursorIndexOfCustomSid));
            _item.setTvArchive(_cursor.getInt(_cursorIndexOfTvArchive));
            _item.setDirectSource(_cursor.getString(_cursorIndexOfDirectSource));
            _item.setTvArchiveDuration(_cursor.getInt(_cursorIndexOfTvArchiveDuration));
            _item.setContainerExtension(_cursor.getString(_cursorIndexOfContainerExtension));
            _item.setRating(_cursor.getString(_cursorIndexOfRating));
            _item.setRating5based(_cursor.getFloat(_cursorIndexOfRating5based));
            _item.setReleaseDate(_cursor.getString(_cursorIndexOfReleaseDate));
            _item.setWatchedTimes(_cursor.getInt(_cursorIndexOfWatchedTimes));
            final boolean _tmpIsAdult;
            _tmpIsAdult = _cursor.getInt(_cursorIndexOfIsAdult) != 0;
            _item.setAdult(_tmpIsAdult);
            _result.add(_item);
          }
          // An empty table gives an empty list, which the Single emits as a normal success.
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Pages over all streams regardless of type: limit 50 with off 0 returns the first 50 rows, and
   * off 50 the next 50.
   */
  @Override
  public Single<List<Stream>> obterTodos(final long limit, final long off) {
    // The filter is always true, so only LIMIT and OFFSET decide which rows come back.
    final String _sql = "SELECT * FROM Stream WHERE 1 LIMIT ? OFFSET ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    // With no type filter, the limit takes slot 1 and the offset slot 2, which differs from the
    // typed paging query.
    _statement.bindLong(_argIndex, limit);
    _argIndex = 2;
    _statement.bindLong(_argIndex, off);
    return RxRoom.createSingle(new Callable<List<Stream>>() {
      @Override
      public List<Stream> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfNum = CursorUtil.getColumnIndexOrThrow(_cursor, "num");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfStreamType = CursorUtil.getColumnIndexOrThrow(_cursor, "streamType");
          final int _cursorIndexOfStreamId = CursorUtil.getColumnIndexOrThrow(_cursor, "streamId");
          final int _cursorIndexOfStreamIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "streamIcon");
          final int _cursorIndexOfEpgChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "epgChannelId");
          final int _cursorIndexOfAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "added");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
          final int _cursorIndexOfCustomSid = CursorUtil.getColumnIndexOrThrow(_cursor, "customSid");
          final int _cursorIndexOfTvArchive = CursorUtil.getColumnIndexOrThrow(_cursor, "tvArchive");
          final int _cursorIndexOfDirectSource = CursorUtil.getColumnIndexOrThrow(_cursor, "directSource");
          final int _cursorIndexOfTvArchiveDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "tvArchiveDuration");
          final int _cursorIndexOfContainerExtension = CursorUtil.getColumnIndexOrThrow(_cursor, "containerExtension");
          final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
          final int _cursorIndexOfRating5based = CursorUtil.getColumnIndexOrThrow(_cursor, "rating5based");
          final int _cursorIndexOfReleaseDate = CursorUtil.getColumnIndexOrThrow(_cursor, "releaseDate");
          final int _cursorIndexOfWatchedTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "watchedTimes");
          final int _cursorIndexOfIsAdult = CursorUtil.getColumnIndexOrThrow(_cursor, "isAdult");
          // A page past the end of the table leaves the cursor empty, so this list stays empty.
          final List<Stream> _result = new ArrayList<Stream>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Stream _item;
            _item = new Stream();
            _item.id = _cursor.getInt(_cursorIndexOfId);
            _item.setNum(_cursor.getInt(_cursorIndexOfNum));
            _item.setName(_cursor.getString(_cursorIndexOfName));
            _item.setStreamType(_cursor.getString(_cursorIndexOfStreamType));
            final Integer _tmpStreamId;
            if (_cursor.isNull(_cursorIndexOfStreamId)) {
              _tmpStreamId = null;
            } else {
              _tmpStreamId = _cursor.getInt(_cursorIndexOfStreamId);
            }
            _item.setStreamId(_tmpStreamId);
            _item.setStreamIcon(_cursor.getString(_cursorIndexOfStreamIcon));
            _item.setEpgChannelId(_cursor.getString(_cursorIndexOfEpgChannelId));
            _item.setAdded(_cursor.getString(_cursorIndexOfAdded));
            _item.setCategoryId(_cursor.getString(_cursorIndexOfCategoryId));
            _item.setCustomSid(_cursor.getString(_cursorIndexOfCustomSid));
            _item.setTvArchive(_cursor.getInt(_cursorIndexOfTvArchive));
            _item.setDirectSource(_cursor.getString(_cursorIndexOfDirectSource));
            _item.setTvArchiveDuration(_cursor.getInt(_cursorIndexOfTvArchiveDuration));
            _item.setContainerExtension(_cursor.getString(_cursorIndexOfContainerExtension));
            _item.setRating(_cursor.getString(_cursorIndexOfRating));
            _item.setRating5based(_cursor.getFloat(_cursorIndexOfRating5based));
            _item.setReleaseDate(_cursor.getString(_cursorIndexOfReleaseDate));
            _item.setWatchedTimes(_cursor.getInt(_cursorIndexOfWatchedTimes));
            final boolean _tmpIsAdult;
            _tmpIsAdult = _cursor.getInt(_cursorIndexOfIsAdult) != 0;
            _item.setAdult(_tmpIsAdult);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns only streams of the given type with watchedTimes above zero, most-watched first:
   * counts of 3, 0 and 5 come back as 5 then 3. Rows with equal counts have no fixed order among
   * themselves.
   */
  @Override
  public Single<List<Stream>> obterTodosAssistidos(final String tipo) {
    // Unlike the paged and unfiltered queries, this one sorts, so its result order is defined by
    // watchedTimes.
    final String _sql = "SELECT * FROM Stream WHERE watchedTimes > 0 AND streamType = ? ORDER BY watchedTimes DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (tipo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tipo);
    }
    // A null tipo binds NULL, which never equals any streamType, so the Single succeeds with an
    // empty list.
    return RxRoom.createSingle(new Callable<List<Stream>>() {
      @Override
      public List<Stream> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfNum = CursorUtil.getColumnIndexOrThrow(_cursor, "num");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfStreamType = CursorUtil.getColumnIndexOrThrow(_cursor, "streamType");
          final int _cursorIndexOfStreamId = CursorUtil.getColumnIndexOrThrow(_cursor, "streamId");
          final int _cursorIndexOfStreamIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "streamIcon");
          final int _cursorIndexOfEpgChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "epgChannelId");
          final int _cursorIndexOfAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "added");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
          final int _cursorIndexOfCustomSid = CursorUtil.getColumnIndexOrThrow(_cursor, "customSid");
          final int _cursorIndexOfTvArchive = CursorUtil.getColumnIndexOrThrow(_cursor, "tvArchive");
          final int _cursorIndexOfDirectSource = CursorUtil.getColumnIndexOrThrow(_cursor, "directSource");
          final int _cursorIndexOfTvArchiveDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "tvArchiveDuration");
          final int _cursorIndexOfContainerExtension = CursorUtil.getColumnIndexOrThrow(_cursor, "containerExtension");
          final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
          final int _cursorIndexOfRating5based = CursorUtil.getColumnIndexOrThrow(_cursor, "rating5based");
          final int _cursorIndexOfReleaseDate = CursorUtil.getColumnIndexOrThrow(_cursor, "releaseDate");
          final int _cursorIndexOfWatchedTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "watchedTimes");
          final int _cursorIndexOfIsAdult = CursorUtil.getColumnIndexOrThrow(_cursor, "isAdult");
          // After a call to desmarcarAssistido a stream's count is 0, so it no longer appears in
          // this list.
          final List<Stream> _result = new ArrayList<Stream>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Stream _item;
            _item = new Stream();
            _item.id = _cursor.getInt(_cursorIndexOfId);
            _item.setNum(_cursor.getInt(_cursorIndexOfNum));
            _item.setName(_cursor.getString(_cursorIndexOfName));
            _item.setStreamType(_cursor.getString(_cursorIndexOfStreamType));
            final Integer _tmpStreamId;
            if (_cursor.isNull(_cursorIndexOfStreamId)) {
              _tmpStreamId = null;
            } else {
              _tmpStreamId = _cursor.getInt(_cursorIndexOfStreamId);
            }
            _item.setStreamId(_tmpStreamId);
            _item.setStreamIcon(_cursor.getString(_cursorIndexOfStreamIcon));
            _item.setEpgChannelId(_cursor.getString(_cursorIndexOfEpgChannelId));
            _item.setAdded(_cursor.getString(_cursorIndexOfAdded));
            _item.setCategoryId(_cursor.getString(_cursorIndexOfCategoryId));
            _item.setCustomSid(_cursor.getString(_cursorIndexOfCustomSid));
            _item.setTvArchive(_cursor.getInt(_cursorIndexOfTvArchive));
            _item.setDirectSource(_cursor.getString(_cursorIndexOfDirectSource));
            _item.setTvArchiveDuration(_cursor.getInt(_cursorIndexOfTvArchiveDuration));
            _item.setContainerExtension(_cursor.getString(_cursorIndexOfContainerExtension));
            _item.setRating(_cursor.getString(_cursorIndexOfRating));
            _item.setRating5based(_cursor.getFloat(_cursorIndexOfRating5based));
            _item.setReleaseDate(_cursor.getString(_cursorIndexOfReleaseDate));
            _item.setWatchedTimes(_cursor.getInt(_cursorIndexOfWatchedTimes));
            final boolean _tmpIsAdult;
            _tmpIsAdult = _cursor.getInt(_cursorIndexOfIsAdult) != 0;
            _item.setAdult(_tmpIsAdult);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Returns watched streams of every type, highest watchedTimes first: streams at 1, 4 and 4 come
   * back as the two 4s in either order, then the 1.
   */
  @Override
  public Single<List<Stream>> obterTodosAssistidos() {
    // With no type filter, desmarcarTodosAssistidos empties this result at once, because every
    // count becomes 0.
    final String _sql = "SELECT * FROM Stream WHERE watchedTimes > 0 ORDER BY watchedTimes DESC";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<Stream>>() {
      @Override
      public List<Stream> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfNum = CursorUtil.getColumnIndexOrThrow(_cursor, "num");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfStreamType = CursorUtil.getColumnIndexOrThrow(_cursor, "streamType");
          final int _cursorIndexOfStreamId = CursorUtil.getColumnIndexOrThrow(_cursor, "streamId");
          final int _cursorIndexOfStreamIcon = CursorUtil.getColumnIndexOrThrow(_cursor, "streamIcon");
          final int _cursorIndexOfEpgChannelId = CursorUtil.getColumnIndexOrThrow(_cursor, "epgChannelId");
          final int _cursorIndexOfAdded = CursorUtil.getColumnIndexOrThrow(_cursor, "added");
          final int _cursorIndexOfCategoryId = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId");
          final int _cursorIndexOfCustomSid = CursorUtil.getColumnIndexOrThrow(_cursor, "customSid");
          final int _cursorIndexOfTvArchive = CursorUtil.getColumnIndexOrThrow(_cursor, "tvArchive");
          final int _cursorIndexOfDirectSource = CursorUtil.getColumnIndexOrThrow(_cursor, "directSource");
          final int _cursorIndexOfTvArchiveDuration = CursorUtil.getColumnIndexOrThrow(_cursor, "tvArchiveDuration");
          final int _cursorIndexOfContainerExtension = CursorUtil.getColumnIndexOrThrow(_cursor, "containerExtension");
          final int _cursorIndexOfRating = CursorUtil.getColumnIndexOrThrow(_cursor, "rating");
          final int _cursorIndexOfRating5based = CursorUtil.getColumnIndexOrThrow(_cursor, "rating5based");
          final int _cursorIndexOfReleaseDate = CursorUtil.getColumnIndexOrThrow(_cursor, "releaseDate");
          final int _cursorIndexOfWatchedTimes = CursorUtil.getColumnIndexOrThrow(_cursor, "watchedTimes");
          final int _cursorIndexOfIsAdult = CursorUtil.getColumnIndexOrThrow(_cursor, "isAdult");
          // The size hint counts only rows that passed the watchedTimes > 0 filter.
          final List<Stream> _result = new ArrayList<Stream>(_cursor.getCount());
          while (_cursor.moveToNext()) {
            final Stream _item;
            _item = new Stream();
            _item.id = _cursor.getInt(_cursorIndexOfId);
            _item.setNum(_cursor.getInt(_cursorIndexOfNum));
            _item.setName(_cursor.getString(_cursorIndexOfName));
            _item.setStreamType(_cursor.getString(_cursorIndexOfStreamType));
            final Integer _tmpStreamId;
            if (_cursor.isNull(_cursorIndexOfStreamId)) {
              _tmpStreamId = null;
            } else {
              _tmpStreamId = _cursor.getInt(_cursorIndexOfStreamId);
            }
            _item.setStreamId(_tmpStreamId);
            _item.setStreamIcon(_cursor.getString(_cursorIndexOfStreamIcon));
            _item.setEpgChannelId(_cursor.getString(_cursorIndexOfEpgChannelId));
            _item.setAdded(_cursor.getString(_cursorIndexOfAdded));
            _item.setCategoryId(_cursor.getString(_cursorIndexOfCategoryId));
            _item.setCustomSid(_cursor.getString(_cursorIndexOfCustomSid));
            _item.setTvArchive(_cursor.getInt(_cursorIndexOfTvArchive));
            _item.setDirectSource(_cursor.getString(_cursorIndexOfDirectSource));
            _item.setTvArchiveDuration(_cursor.getInt(_cursorIndexOfTvArchiveDuration));
            _item.setContainerExtension(_cursor.getString(_cursorIndexOfContainerExtension));
            _item.setRating(_cursor.getString(_cursorIndexOfRating));
            _item.setRating5based(_cursor.getFloat(_cursorIndexOfRating5based));
            _item.setReleaseDate(_cursor.getString(_cursorIndexOfReleaseDate));
            _item.setWatchedTimes(_cursor.getInt(_cursorIndexOfWatchedTimes));
            final boolean _tmpIsAdult;
            // A stored 0 maps to false; every other value maps to true.
            _tmpIsAdult = _cursor.getInt(_cursorIndexOfIsAdult) != 0;
            _item.setAdult(_tmpIsAdult);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Deferred release, matching the other Rx read methods above.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  /**
   * Runs at once on the calling thread and returns the count directly. A null categoryId binds
   * NULL and counts 0, since categoryId = NULL is never true.
   */
  @Override
  public int countStreamsInCategory(final String categoryId) {
    final String _sql = "SELECT COUNT(*) FROM Stream WHERE categoryId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (categoryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, categoryId);
    }
    // Room's check runs after binding and before the query, and throws if this blocking read is
    // made from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) always returns exactly one row, so getInt(0) reads that single column. The else
      // branch is only a fallback that yields 0.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      // Released at once, unlike the Rx reads, because the query has run to completion before the
      // method returns.
      _statement.release();
    }
  }
}
