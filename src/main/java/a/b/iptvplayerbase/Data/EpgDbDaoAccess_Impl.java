/*
 * Implements the guide DAO. A prepared insertion adapter and a shared DELETE back the Completable
 * writes, and the reads bind pooled RoomSQLiteQuery objects into RxRoom singles. Dates go in
 * through __bindDate and come out through ConverterRoom.fromTimestamp, so every time comparison in
 * SQL is numeric.
 */
package a.b.iptvplayerbase.Data;

import a.b.iptvplayerbase.Model.EpgDb;
import a.b.iptvplayerbase.Utils.ConverterRoom;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteProgram;
import androidx.sqlite.db.SupportSQLiteStatement;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room access to the EpgDb table. start and end are stored as epoch milliseconds through
 * ConverterRoom, so date arguments are bound the same way.
 */
public final class EpgDbDaoAccess_Impl extends EpgDbDaoAccess {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<EpgDb> __insertionAdapterOfEpgDb;

  private final SharedSQLiteStatement __preparedStmtOfRemoverTudo;

  public EpgDbDaoAccess_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfEpgDb = new EntityInsertionAdapter<EpgDb>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) lets an EpgDb with id 0 take the next autoincrement id. A nonzero id that
        // is already in the table makes OR ABORT fail the batch.
        return "INSERT OR ABORT INTO `EpgDb` (`id`,`title`,`start`,`end`,`description`,`channelId`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, EpgDb value) {
        stmt.bindLong(1, value.id);
        if (value.getTitle() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitle());
        }
        // start and end go through the same converter as the query arguments, so stored values and
        // bound dates compare as the same epoch-millisecond numbers.
        __bindDate(stmt, 3, value.getStart());
        __bindDate(stmt, 4, value.getEnd());
        if (value.getDescription() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getDescription());
        }
        if (value.getChannelId() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getChannelId());
        }
      }
    };
    this.__preparedStmtOfRemoverTudo = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM EpgDb";
        return _query;
      }
    };
  }

  @Override
  public Completable adicionar(final List<EpgDb> epgDbs) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // The whole guide goes in under one transaction.
        __db.beginTransaction();
        try {
          // A failed row rolls back the rows before it, leaving the table as it was.
          __insertionAdapterOfEpgDb.insert(epgDbs);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable removerTudo() {
    // Runs only on subscription, and again on each new subscription.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // The shared statement is taken before the transaction and released in finally, whether
        // the delete succeeds or not.
        final SupportSQLiteStatement _stmt = __preparedStmtOfRemoverTudo.acquire();
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          __preparedStmtOfRemoverTudo.release(_stmt);
        }
      }
    });
  }

  @Override
  public Single<List<EpgDb>> obterTodos() {
    final String _sql = "SELECT * FROM EpgDb";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __createListSingle(_statement);
  }

  @Override
  public Single<EpgDb> getEpgOfDateHour(final String channelId, final Date date) {
    // start <= date AND end > date is a half-open window: with programmes at 20:00 to 21:00 and
    // 21:00 to 22:00, a date of exactly 21:00 returns the second. There is no ORDER BY, so when
    // rows overlap, LIMIT 1 returns whichever row SQLite reads first.
    final String _sql = "SELECT * FROM EpgDb WHERE channelId = ? AND start <= ? AND `end` > ? LIMIT 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    if (channelId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, channelId);
    }
    // Both date placeholders stand for the same :date, so the same value is bound at positions 2
    // and 3.
    __bindDate(_statement, 2, date);
    __bindDate(_statement, 3, date);
    return RxRoom.createSingle(new Callable<EpgDb>() {
      @Override
      public EpgDb call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // A Single cannot emit null, so no running programme is reported as an error.
          if (!_cursor.moveToFirst()) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return __entityCursorConverter_EpgDb(_cursor);
        } finally {
          _cursor.close();
        }
      }

      // Released in finalize rather than after the call, so the Single can be resubscribed with
      // its bound arguments intact.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<List<EpgDb>> obterEntreDatas(final String channelId, final Date from, final Date to) {
    final String _sql = "SELECT * FROM EpgDb WHERE channelId = ? AND `end` > ? AND start < ? ORDER BY start";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 3);
    if (channelId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, channelId);
    }
    // from feeds the end comparison and to feeds the start comparison, which gives the overlap
    // test.
    __bindDate(_statement, 2, from);
    __bindDate(_statement, 3, to);
    return __createListSingle(_statement);
  }

  // A null date is bound as NULL, which no comparison matches.
  private static void __bindDate(SupportSQLiteProgram _program, int _index, Date _date) {
    final Long _tmp = ConverterRoom.dateToTimestamp(_date);
    if (_tmp == null) {
      _program.bindNull(_index);
    } else {
      _program.bindLong(_index, _tmp);
    }
  }

  // Reads every row of the query; no matching rows gives an empty list.
  private Single<List<EpgDb>> __createListSingle(final RoomSQLiteQuery _statement) {
    return RxRoom.createSingle(new Callable<List<EpgDb>>() {
      @Override
      public List<EpgDb> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<EpgDb> _result = new ArrayList<EpgDb>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            _result.add(__entityCursorConverter_EpgDb(_cursor));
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

  private EpgDb __entityCursorConverter_EpgDb(Cursor _cursor) {
    // These indexes are kept because each is used twice, for isNull and for getLong. A NULL column
    // becomes a null Date instead of whatever getLong returns for NULL.
    final int _cursorIndexOfStart = CursorUtil.getColumnIndexOrThrow(_cursor, "start");
    final int _cursorIndexOfEnd = CursorUtil.getColumnIndexOrThrow(_cursor, "end");
    final EpgDb _entity = new EpgDb(
        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "title")),
        ConverterRoom.fromTimestamp(_cursor.isNull(_cursorIndexOfStart) ? null : _cursor.getLong(_cursorIndexOfStart)),
        ConverterRoom.fromTimestamp(_cursor.isNull(_cursorIndexOfEnd) ? null : _cursor.getLong(_cursorIndexOfEnd)),
        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "description")),
        _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "channelId")));
    // id is not a constructor argument, so it is set after construction.
    _entity.id = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "id"));
    return _entity;
  }
}
