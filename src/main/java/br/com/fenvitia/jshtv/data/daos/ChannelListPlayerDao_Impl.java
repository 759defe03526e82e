/*
 * Stores and reads rows of the channel_list_player table, turning each row into an
 * ItemChannelListPlayerModel and back. The writes (insert, deleteAll, updateEpg and
 * updateFavorite) are Completables that run their SQL inside a database transaction, but only once
 * subscribed. Most reads are Singles whose cursor loop copies every column into a fresh model.
 * Booleans and the end-of-programme Date pass through the same Converters on the way in and on the
 * way out, so what a read decodes depends on how the write encoded it. isFavorite is the one
 * method that queries at once on the calling thread and returns a plain count.
 */
package br.com.fenvitia.jshtv.data.daos;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.room.util.StringUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import br.com.fenvitia.jshtv.data.Converters;
import br.com.fenvitia.jshtv.models.adapters.ItemChannelListPlayerModel;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * The class keeps no row data of its own. Every method goes to the database through __db, and the
 * only state it shares is the set of prepared statements and the converter set up at construction.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class ChannelListPlayerDao_Impl extends ChannelListPlayerDao {
  // Database that every statement and query below runs against. Transactions are begun and ended
  // on it directly.
  private final RoomDatabase __db;

  // Writes whole models with INSERT OR REPLACE. It is created once in the constructor and reused
  // by insert for every element of a list.
  private final EntityInsertionAdapter<ItemChannelListPlayerModel> __insertionAdapterOfItemChannelListPlayerModel;

  // Reusable statements for the three fixed-shape writes. Each is acquired before binding and
  // released after execution, so later calls can reuse the compiled SQL.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  private final SharedSQLiteStatement __preparedStmtOfUpdateEpg;

  private final SharedSQLiteStatement __preparedStmtOfUpdateFavorite;

  // One converter instance, shared by the insertion binder and all read loops. Its instance
  // methods handle the boolean columns, while the Date conversions are static calls on the class.
  private final Converters __converters = new Converters();

  // Only wraps the given database in statement objects. The SQL text of each one is supplied
  // through its createQuery override.
  public ChannelListPlayerDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfItemChannelListPlayerModel = new EntityInsertionAdapter<ItemChannelListPlayerModel>(__db) {
      @Override
      public String createQuery() {
        // Fourteen placeholders, in the same order as the column list and filled one by one in
        // bind below. nullif(?, 0) writes NULL instead of 0 into id, so a model whose dbId is
        // still 0 does not target a row with id 0. OR REPLACE makes a conflicting existing row
        // give way to the new one, rather than failing the insert.
        return "INSERT OR REPLACE INTO `channel_list_player` (`id`,`hasFocus`,`streamId`,`channelNum`,`iconUrl`,`streamUrl`,`title`,`actualProgramme`,`endProgramme`,`epgId`,`daysTimeshift`,`categoryName`,`categoryPosition`,`isFavorite`) VALUES (nullif(?, 0),?,?,?,?,?,?,?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ItemChannelListPlayerModel value) {
        // Index 1 feeds the nullif placeholder. A dbId of 12 is stored as 12, while a dbId of 0
        // reaches the column as NULL.
        stmt.bindLong(1, value.getDbId());
        final int _tmp;
        // Converts the focus flag to the int stored in hasFocus. Every read loop reverses this
        // with fromBoolean.
        _tmp = __converters.booleanToInt(value.isHasFocus());
        stmt.bindLong(2, _tmp);
        stmt.bindLong(3, value.getStreamId());
        stmt.bindLong(4, value.getChannelNum());
        // Android's bindString rejects null, so each nullable text field is bound as SQL NULL
        // explicitly. The same pattern repeats at indices 6, 7, 8, 10 and 12.
        if (value.getIconUrl() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getIconUrl());
        }
        if (value.getStreamUrl() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getStreamUrl());
        }
        if (value.getTitle() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getTitle());
        }
        if (value.getActualProgramme() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getActualProgramme());
        }
        final Long _tmp_1;
        // The Date is turned into a Long timestamp. A null result is bound as NULL, so reads can
        // tell a missing end time from a real one.
        _tmp_1 = Converters.dateToTimestamp(value.getEndProgramme());
        if (_tmp_1 == null) {
          stmt.bindNull(9);
        } else {
          stmt.bindLong(9, _tmp_1);
        }
        if (value.getEpgId() == null) {
          stmt.bindNull(10);
        } else {
          stmt.bindString(10, value.getEpgId());
        }
        // Primitive int fields cannot be null and are bound directly, with no check.
        stmt.bindLong(11, value.getDaysTimeshift());
        if (value.getCategoryName() == null) {
          stmt.bindNull(12);
        } else {
          stmt.bindString(12, value.getCategoryName());
        }
        stmt.bindLong(13, value.getCategoryPosition());
        final int _tmp_2;
        // The last placeholder, index 14, takes the favourite flag in the same int encoding as
        // hasFocus.
        _tmp_2 = __converters.booleanToInt(value.isFavorite());
        stmt.bindLong(14, _tmp_2);
      }
    };
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // WHERE 1 is always true, so every row is deleted.
        final String _query = "DELETE FROM channel_list_player WHERE 1";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateEpg = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // updateEpg binds the placeholders in the order actualProgramme, endProgramme, id.
        final String _query = "UPDATE channel_list_player SET actualProgramme = ?, endProgramme = ? WHERE id = ?";
        return _query;
      }
    };
    this.__preparedStmtOfUpdateFavorite = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Matches on title rather than id, so every row sharing the given title has its flag
        // changed.
        final String _query = "UPDATE channel_list_player SET isFavorite = ? WHERE title = ?";
        return _query;
      }
    };
  }

  // Nothing is written until the Completable is subscribed, and each subscription repeats the
  // insert. The whole list runs in one transaction, so it is all-or-nothing: if any row throws,
  // endTransaction runs without setTransactionSuccessful and every row from this call is rolled
  // back. An empty list commits an empty transaction.
  @Override
  public Completable insert(final List<ItemChannelListPlayerModel> rows) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // The transaction opens inside call, on whatever thread subscribes. No scheduler is chosen
        // here.
        __db.beginTransaction();
        try {
          // Binds and executes the shared INSERT once per element, in list order. A later element
          // whose id conflicts with an earlier one replaces it.
          __insertionAdapterOfItemChannelListPlayerModel.insert(rows);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          // Placed in finally so the transaction is always closed. It commits only if
          // setTransactionSuccessful was reached.
          __db.endTransaction();
        }
      }
    });
  }

  // Empties the table when subscribed. The deleted-row count from executeUpdateDelete is
  // discarded, so an already empty table completes normally.
  @Override
  public Completable deleteAll() {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // Acquired before the transaction and released in finally after it ends, so an exception
        // still hands the statement back.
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

  // Sets the current programme text and its end time for one row, chosen by database id. For
  // example, updateEpg(7, "News", end) writes "News" and end's timestamp into the row with id 7.
  // If no row has id 7, nothing changes and the Completable still completes.
  @Override
  public Completable updateEpg(final int channelDbId, final String actualProgramme, final Date endProgramme) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateEpg.acquire();
        // The indices follow the placeholder order in the UPDATE text. Reordering that SQL means
        // renumbering these binds.
        int _argIndex = 1;
        if (actualProgramme == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, actualProgramme);
        }
        _argIndex = 2;
        final Long _tmp;
        // A null Date, or anything the converter maps to null, clears endProgramme to NULL.
        _tmp = Converters.dateToTimestamp(endProgramme);
        if (_tmp == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindLong(_argIndex, _tmp);
        }
        _argIndex = 3;
        // channelDbId is compared with id, the same column that insert fills from getDbId and that
        // the reads return through setDbId.
        _stmt.bindLong(_argIndex, channelDbId);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateEpg.release(_stmt);
        }
      }
    });
  }

  // Sets isFavorite on every row whose title equals channelName. A null channelName is bound as
  // NULL, and title = NULL is never true in SQL, so in that case no row is updated.
  @Override
  public Completable updateFavorite(final String channelName, final boolean newState) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfUpdateFavorite.acquire();
        int _argIndex = 1;
        final int _tmp;
        // Uses the same converter as insert. getFavorites and isFavorite test isFavorite = 1, so
        // they agree with this write as long as true converts to 1.
        _tmp = __converters.booleanToInt(newState);
        _stmt.bindLong(_argIndex, _tmp);
        _argIndex = 2;
        if (channelName == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, channelName);
        }
        // Binding happens before the transaction, and only the execution runs inside it.
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          __preparedStmtOfUpdateFavorite.release(_stmt);
        }
      }
    });
  }

  // Returns every row once the Single is subscribed. An empty table yields an empty list, never
  // null. The query is acquired here, outside the callable, and released only in finalize, so the
  // same statement serves every subscription.
  @Override
  public Single<List<ItemChannelListPlayerModel>> getAll() {
    final String _sql = "SELECT * FROM channel_list_player WHERE 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // createSingle runs the callable each time the Single is subscribed. The 0 passed to acquire
    // above is the number of bound arguments, and this query has none.
    return RxRoom.createSingle(new Callable<List<ItemChannelListPlayerModel>>() {
      @Override
      public List<ItemChannelListPlayerModel> call() throws Exception {
        // The false and null arguments ask for no cursor copy and no cancellation signal.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Each column index is looked up once, before the loop. getColumnIndexOrThrow throws if
          // a column is missing, so a renamed or dropped column fails here instead of filling
          // fields from the wrong data.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfHasFocus = CursorUtil.getColumnIndexOrThrow(_cursor, "hasFocus");
          final int _cursorIndexOfStreamId = CursorUtil.getColumnIndexOrThrow(_cursor, "streamId");
          final int _cursorIndexOfChannelNum = CursorUtil.getColumnIndexOrThrow(_cursor, "channelNum");
          final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "iconUrl");
          final int _cursorIndexOfStreamUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "streamUrl");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfActualProgramme = CursorUtil.getColumnIndexOrThrow(_cursor, "actualProgramme");
          final int _cursorIndexOfEndProgramme = CursorUtil.getColumnIndexOrThrow(_cursor, "endProgramme");
          final int _cursorIndexOfEpgId = CursorUtil.getColumnIndexOrThrow(_cursor, "epgId");
          final int _cursorIndexOfDaysTimeshift = CursorUtil.getColumnIndexOrThrow(_cursor, "daysTimeshift");
          final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryName");
          final int _cursorIndexOfCategoryPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryPosition");
          final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
          // Presized to the row count. There is no ORDER BY, so models are appended in whatever
          // order SQLite returns the rows.
          final List<ItemChannelListPlayerModel> _result = new ArrayList<ItemChannelListPlayerModel>(_cursor.getCount());
          // The cursor starts before the first row, so each row is visited once and an empty
          // result skips the loop entirely.
          while(_cursor.moveToNext()) {
            final ItemChannelListPlayerModel _item;
            _item = new ItemChannelListPlayerModel();
            final int _tmpDbId;
            // id is read back as an int, and setDbId gives the model the value that updateEpg
            // later needs to address its row.
            _tmpDbId = _cursor.getInt(_cursorIndexOfId);
            _item.setDbId(_tmpDbId);
            final boolean _tmpHasFocus;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfHasFocus);
            // fromBoolean reverses the booleanToInt used by the insert binder.
            _tmpHasFocus = __converters.fromBoolean(_tmp);
            _item.setHasFocus(_tmpHasFocus);
            final int _tmpStreamId;
            // getInt reads a NULL integer column as 0, so a missing stream id arrives as 0.
            _tmpStreamId = _cursor.getInt(_cursorIndexOfStreamId);
            _item.setStreamId(_tmpStreamId);
            final int _tmpChannelNum;
            _tmpChannelNum = _cursor.getInt(_cursorIndexOfChannelNum);
            _item.setChannelNum(_tmpChannelNum);
            final String _tmpIconUrl;
            // getString returns null for a NULL column, so nullable text fields come back as null,
            // just as they were stored.
            _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
            _item.setIconUrl(_tmpIconUrl);
            final String _tmpStreamUrl;
            _tmpStreamUrl = _cursor.getString(_cursorIndexOfStreamUrl);
            _item.setStreamUrl(_tmpStreamUrl);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _item.setTitle(_tmpTitle);
            final String _tmpActualProgramme;
            _tmpActualProgramme = _cursor.getString(_cursorIndexOfActualProgramme);
            _item.setActualProgramme(_tmpActualProgramme);
            final Date _tmpEndProgramme;
            final Long _tmp_1;
            // Checked before getLong because getLong would read NULL as 0. With the check, a
            // missing end time reaches fromTimestamp as a null Long rather than as 0.
            if (_cursor.isNull(_cursorIndexOfEndProgramme)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfEndProgramme);
            }
            _tmpEndProgramme = Converters.fromTimestamp(_tmp_1);
            _item.setEndProgramme(_tmpEndProgramme);
            final String _tmpEpgId;
            _tmpEpgId = _cursor.getString(_cursorIndexOfEpgId);
            _item.setEpgId(_tmpEpgId);
            final int _tmpDaysTimeshift;
            _tmpDaysTimeshift = _cursor.getInt(_cursorIndexOfDaysTimeshift);
            _item.setDaysTimeshift(_tmpDaysTimeshift);
            final String _tmpCategoryName;
            _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
            _item.setCategoryName(_tmpCategoryName);
            final int _tmpCategoryPosition;
            _tmpCategoryPosition = _cursor.getInt(_cursorIndexOfCategoryPosition);
            _item.setCategoryPosition(_tmpCategoryPosition);
            final boolean _tmpIsFavorite;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsFavorite);
            _tmpIsFavorite = __converters.fromBoolean(_tmp_2);
            // The last column; the model now holds every column of the row.
            _item.setFavorite(_tmpIsFavorite);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed in finally so a mapping exception does not leak the cursor. The query itself
          // stays acquired, ready for another subscription.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // The query goes back to Room's pool only when this callable is collected, because the
        // Single may be subscribed again after its first run.
        _statement.release();
      }
    });
  }

  // Same mapping as getAll, limited to rows whose isFavorite column holds exactly 1.
  @Override
  public Single<List<ItemChannelListPlayerModel>> getFavorites() {
    final String _sql = "SELECT * FROM channel_list_player WHERE isFavorite = 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<ItemChannelListPlayerModel>>() {
      @Override
      public List<ItemChannelListPlayerModel> call() throws Exception {
        // Runs the fixed favourites query, with nothing bound.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfHasFocus = CursorUtil.getColumnIndexOrThrow(_cursor, "hasFocus");
          final int _cursorIndexOfStreamId = CursorUtil.getColumnIndexOrThrow(_cursor, "streamId");
          final int _cursorIndexOfChannelNum = CursorUtil.getColumnIndexOrThrow(_cursor, "channelNum");
          final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "iconUrl");
          final int _cursorIndexOfStreamUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "streamUrl");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfActualProgramme = CursorUtil.getColumnIndexOrThrow(_cursor, "actualProgramme");
          final int _cursorIndexOfEndProgramme = CursorUtil.getColumnIndexOrThrow(_cursor, "endProgramme");
          final int _cursorIndexOfEpgId = CursorUtil.getColumnIndexOrThrow(_cursor, "epgId");
          final int _cursorIndexOfDaysTimeshift = CursorUtil.getColumnIndexOrThrow(_cursor, "daysTimeshift");
          final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryName");
          final int _cursorIndexOfCategoryPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryPosition");
          final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
          // Presized to the number of favourite rows. With no favourites the loop never runs and
          // an empty list is returned.
          final List<ItemChannelListPlayerModel> _result = new ArrayList<ItemChannelListPlayerModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ItemChannelListPlayerModel _item;
            _item = new ItemChannelListPlayerModel();
            final int _tmpDbId;
            _tmpDbId = _cursor.getInt(_cursorIndexOfId);
            _item.setDbId(_tmpDbId);
            final boolean _tmpHasFocus;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfHasFocus);
            _tmpHasFocus = __converters.fromBoolean(_tmp);
            _item.setHasFocus(_tmpHasFocus);
            final int _tmpStreamId;
            _tmpStreamId = _cursor.getInt(_cursorIndexOfStreamId);
            _item.setStreamId(_tmpStreamId);
            final int _tmpChannelNum;
            _tmpChannelNum = _cursor.getInt(_cursorIndexOfChannelNum);
            _item.setChannelNum(_tmpChannelNum);
            final String _tmpIconUrl;
            _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
            _item.setIconUrl(_tmpIconUrl);
            final String _tmpStreamUrl;
            _tmpStreamUrl = _cursor.getString(_cursorIndexOfStreamUrl);
            _item.setStreamUrl(_tmpStreamUrl);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _item.setTitle(_tmpTitle);
            final String _tmpActualProgramme;
            _tmpActualProgramme = _cursor.getString(_cursorIndexOfActualProgramme);
            _item.setActualProgramme(_tmpActualProgramme);
            final Date _tmpEndProgramme;
            final Long _tmp_1;
            // A NULL end time is again kept apart from 0 before conversion, as in getAll.
            if (_cursor.isNull(_cursorIndexOfEndProgramme)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfEndProgramme);
            }
            _tmpEndProgramme = Converters.fromTimestamp(_tmp_1);
            _item.setEndProgramme(_tmpEndProgramme);
            final String _tmpEpgId;
            _tmpEpgId = _cursor.getString(_cursorIndexOfEpgId);
            _item.setEpgId(_tmpEpgId);
            final int _tmpDaysTimeshift;
            _tmpDaysTimeshift = _cursor.getInt(_cursorIndexOfDaysTimeshift);
            _item.setDaysTimeshift(_tmpDaysTimeshift);
            final String _tmpCategoryName;
            _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
            _item.setCategoryName(_tmpCategoryName);
            final int _tmpCategoryPosition;
            _tmpCategoryPosition = _cursor.getInt(_cursorIndexOfCategoryPosition);
            _item.setCategoryPosition(_tmpCategoryPosition);
            final boolean _tmpIsFavorite;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsFavorite);
            _tmpIsFavorite = __converters.fromBoolean(_tmp_2);
            _item.setFavorite(_tmpIsFavorite);
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closing in finally keeps the cursor from leaking even when a column lookup throws.
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  // Unlike the list reads, this runs at once on the calling thread and returns a count, not a
  // boolean. It gives 0 when no favourite row has this title and more than 1 when several
  // favourite rows share it. A null title is bound as NULL and so always counts 0.
  @Override
  public int isFavorite(final String title) {
    final String _sql = "SELECT COUNT(*) FROM channel_list_player WHERE isFavorite = 1 AND title = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (title == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, title);
    }
    // Room's guard that this blocking query is not issued from inside a suspending transaction.
    __db.assertNotSuspendingTransaction();
    final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
    try {
      final int _result;
      // COUNT(*) always produces one row, so the 0 branch only covers an unexpected empty cursor.
      if (_cursor.moveToFirst()) {
        _result = _cursor.getInt(0);
      } else {
        _result = 0;
      }
      return _result;
    } finally {
      _cursor.close();
      // Released right away because this query is used exactly once, unlike the Singles, which
      // keep theirs until finalize.
      _statement.release();
    }
  }

  // Returns all rows whose categoryName equals the argument, which is bound when this method is
  // called, not at subscription. A null name matches no row, since categoryName = NULL is never
  // true, so rows with a null category cannot be fetched this way.
  @Override
  public Single<List<ItemChannelListPlayerModel>> getByCategory(final String categoryName) {
    final String _sql = "SELECT * FROM channel_list_player WHERE categoryName = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (categoryName == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, categoryName);
    }
    return RxRoom.createSingle(new Callable<List<ItemChannelListPlayerModel>>() {
      @Override
      public List<ItemChannelListPlayerModel> call() throws Exception {
        // The name was bound before the Single was built, so every subscription reruns the query
        // with that same name.
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfHasFocus = CursorUtil.getColumnIndexOrThrow(_cursor, "hasFocus");
          final int _cursorIndexOfStreamId = CursorUtil.getColumnIndexOrThrow(_cursor, "streamId");
          final int _cursorIndexOfChannelNum = CursorUtil.getColumnIndexOrThrow(_cursor, "channelNum");
          final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "iconUrl");
          final int _cursorIndexOfStreamUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "streamUrl");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfActualProgramme = CursorUtil.getColumnIndexOrThrow(_cursor, "actualProgramme");
          final int _cursorIndexOfEndProgramme = CursorUtil.getColumnIndexOrThrow(_cursor, "endProgramme");
          final int _cursorIndexOfEpgId = CursorUtil.getColumnIndexOrThrow(_cursor, "epgId");
          final int _cursorIndexOfDaysTimeshift = CursorUtil.getColumnIndexOrThrow(_cursor, "daysTimeshift");
          final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryName");
          final int _cursorIndexOfCategoryPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryPosition");
          final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
          // No ORDER BY, so the models follow SQLite's row order, not categoryPosition or
          // channelNum.
          final List<ItemChannelListPlayerModel> _result = new ArrayList<ItemChannelListPlayerModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ItemChannelListPlayerModel _item;
            _item = new ItemChannelListPlayerModel();
            final int _tmpDbId;
            _tmpDbId = _cursor.getInt(_cursorIndexOfId);
            _item.setDbId(_tmpDbId);
            final boolean _tmpHasFocus;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfHasFocus);
            _tmpHasFocus = __converters.fromBoolean(_tmp);
            _item.setHasFocus(_tmpHasFocus);
            final int _tmpStreamId;
            _tmpStreamId = _cursor.getInt(_cursorIndexOfStreamId);
            _item.setStreamId(_tmpStreamId);
            final int _tmpChannelNum;
            _tmpChannelNum = _cursor.getInt(_cursorIndexOfChannelNum);
            _item.setChannelNum(_tmpChannelNum);
            final String _tmpIconUrl;
            _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
            _item.setIconUrl(_tmpIconUrl);
            final String _tmpStreamUrl;
            _tmpStreamUrl = _cursor.getString(_cursorIndexOfStreamUrl);
            _item.setStreamUrl(_tmpStreamUrl);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _item.setTitle(_tmpTitle);
            final String _tmpActualProgramme;
            _tmpActualProgramme = _cursor.getString(_cursorIndexOfActualProgramme);
            _item.setActualProgramme(_tmpActualProgramme);
            final Date _tmpEndProgramme;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfEndProgramme)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfEndProgramme);
            }
            // Converts the nullable timestamp back to a Date exactly as the other read loops do.
            _tmpEndProgramme = Converters.fromTimestamp(_tmp_1);
            _item.setEndProgramme(_tmpEndProgramme);
            final String _tmpEpgId;
            _tmpEpgId = _cursor.getString(_cursorIndexOfEpgId);
            _item.setEpgId(_tmpEpgId);
            final int _tmpDaysTimeshift;
            _tmpDaysTimeshift = _cursor.getInt(_cursorIndexOfDaysTimeshift);
            _item.setDaysTimeshift(_tmpDaysTimeshift);
            final String _tmpCategoryName;
            _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
            _item.setCategoryName(_tmpCategoryName);
            final int _tmpCategoryPosition;
            _tmpCategoryPosition = _cursor.getInt(_cursorIndexOfCategoryPosition);
            _item.setCategoryPosition(_tmpCategoryPosition);
            final boolean _tmpIsFavorite;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsFavorite);
            _tmpIsFavorite = __converters.fromBoolean(_tmp_2);
            _item.setFavorite(_tmpIsFavorite);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Kept acquired until collection, since the bound category name must survive repeated
        // subscriptions.
        _statement.release();
      }
    });
  }

  // Builds an IN list with one placeholder per requested name. For example, ["Sports", "News"]
  // gives "... categoryName IN (?,?)" with _argCount 2, "Sports" bound at 1 and "News" at 2. The
  // list is read when this method is called: a null list throws at size(), and later changes to
  // the list are not seen by the Single.
  @Override
  public Single<List<ItemChannelListPlayerModel>> getAllOfCategories(
      final List<String> categoryNameList) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT ");
    _stringBuilder.append("*");
    _stringBuilder.append(" FROM channel_list_player WHERE categoryName IN (");
    final int _inputSize = categoryNameList.size();
    // Writes _inputSize question marks separated by commas, so the SQL text changes with the
    // length of the list.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    // Only the list's placeholders are bound; the query has no other parameters.
    final int _argCount = 0 + _inputSize;
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _argCount);
    int _argIndex = 1;
    // Binds in list order, starting at 1. A null entry is bound as NULL and matches nothing. A
    // repeated name only repeats a placeholder, so no row is returned twice.
    for (String _item : categoryNameList) {
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    return RxRoom.createSingle(new Callable<List<ItemChannelListPlayerModel>>() {
      @Override
      public List<ItemChannelListPlayerModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfHasFocus = CursorUtil.getColumnIndexOrThrow(_cursor, "hasFocus");
          final int _cursorIndexOfStreamId = CursorUtil.getColumnIndexOrThrow(_cursor, "streamId");
          final int _cursorIndexOfChannelNum = CursorUtil.getColumnIndexOrThrow(_cursor, "channelNum");
          final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "iconUrl");
          final int _cursorIndexOfStreamUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "streamUrl");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfActualProgramme = CursorUtil.getColumnIndexOrThrow(_cursor, "actualProgramme");
          final int _cursorIndexOfEndProgramme = CursorUtil.getColumnIndexOrThrow(_cursor, "endProgramme");
          final int _cursorIndexOfEpgId = CursorUtil.getColumnIndexOrThrow(_cursor, "epgId");
          final int _cursorIndexOfDaysTimeshift = CursorUtil.getColumnIndexOrThrow(_cursor, "daysTimeshift");
          final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryName");
          final int _cursorIndexOfCategoryPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryPosition");
          final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
          // One model per matching row. There is no ORDER BY, so results are not grouped or sorted
          // by the order of the names in the list.
          final List<ItemChannelListPlayerModel> _result = new ArrayList<ItemChannelListPlayerModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ItemChannelListPlayerModel _item_1;
            _item_1 = new ItemChannelListPlayerModel();
            final int _tmpDbId;
            _tmpDbId = _cursor.getInt(_cursorIndexOfId);
            _item_1.setDbId(_tmpDbId);
            final boolean _tmpHasFocus;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfHasFocus);
            _tmpHasFocus = __converters.fromBoolean(_tmp);
            _item_1.setHasFocus(_tmpHasFocus);
            final int _tmpStreamId;
            _tmpStreamId = _cursor.getInt(_cursorIndexOfStreamId);
            _item_1.setStreamId(_tmpStreamId);
            final int _tmpChannelNum;
            _tmpChannelNum = _cursor.getInt(_cursorIndexOfChannelNum);
            _item_1.setChannelNum(_tmpChannelNum);
            final String _tmpIconUrl;
            _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
            _item_1.setIconUrl(_tmpIconUrl);
            final String _tmpStreamUrl;
            _tmpStreamUrl = _cursor.getString(_cursorIndexOfStreamUrl);
            _item_1.setStreamUrl(_tmpStreamUrl);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _item_1.setTitle(_tmpTitle);
            final String _tmpActualProgramme;
            _tmpActualProgramme = _cursor.getString(_cursorIndexOfActualProgramme);
            _item_1.setActualProgramme(_tmpActualProgramme);
            final Date _tmpEndProgramme;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfEndProgramme)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfEndProgramme);
            }
            // Same null-preserving Date conversion as the other read loops.
            _tmpEndProgramme = Converters.fromTimestamp(_tmp_1);
            _item_1.setEndProgramme(_tmpEndProgramme);
            final String _tmpEpgId;
            _tmpEpgId = _cursor.getString(_cursorIndexOfEpgId);
            _item_1.setEpgId(_tmpEpgId);
            final int _tmpDaysTimeshift;
            _tmpDaysTimeshift = _cursor.getInt(_cursorIndexOfDaysTimeshift);
            _item_1.setDaysTimeshift(_tmpDaysTimeshift);
            final String _tmpCategoryName;
            _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
            _item_1.setCategoryName(_tmpCategoryName);
            final int _tmpCategoryPosition;
            _tmpCategoryPosition = _cursor.getInt(_cursorIndexOfCategoryPosition);
            _item_1.setCategoryPosition(_tmpCategoryPosition);
            final boolean _tmpIsFavorite;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsFavorite);
            _tmpIsFavorite = __converters.fromBoolean(_tmp_2);
            _item_1.setFavorite(_tmpIsFavorite);
            _result.add(_item_1);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Holds the statement, with all of its list bindings, until the callable is collected.
        _statement.release();
      }
    });
  }

  // Searches ids, numbers, titles and category names with the same pattern.
  @Override
  public Single<List<ItemChannelListPlayerModel>> search(final String title) {
    // The same title string is bound to both parameters, and no wildcards are added here. A
    // caller wanting a substring match has to pass something like "%news%"; a plain "news" only
    // matches a whole value equal to it. SQLite's LIKE ignores case for ASCII letters
    // only. A null title matches no row.
    final String _sql = "SELECT * FROM (SELECT * FROM channel_list_player WHERE id LIKE ?1 OR (streamId LIKE ?1) OR (channelNum LIKE ?1) OR (title LIKE ?1) OR (categoryName LIKE ?2)) ORDER BY LOWER(title) DESC";
    // Two argument slots, for ?1 and ?2; both receive the same string below.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    if (title == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, title);
    }
    _argIndex = 2;
    if (title == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, title);
    }
    // The outer SELECT sorts by LOWER(title) DESC, so titles come back in reverse alphabetical
    // order, ignoring ASCII case. For example, "alpha", "Beta" and "gamma" return as gamma, Beta,
    // alpha. The conditions are OR-ed in one WHERE, so a row that matches several of them still
    // appears once.
    return RxRoom.createSingle(new Callable<List<ItemChannelListPlayerModel>>() {
      @Override
      public List<ItemChannelListPlayerModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfHasFocus = CursorUtil.getColumnIndexOrThrow(_cursor, "hasFocus");
          final int _cursorIndexOfStreamId = CursorUtil.getColumnIndexOrThrow(_cursor, "streamId");
          final int _cursorIndexOfChannelNum = CursorUtil.getColumnIndexOrThrow(_cursor, "channelNum");
          final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "iconUrl");
          final int _cursorIndexOfStreamUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "streamUrl");
          final int _cursorIndexOfTitle = CursorUtil.getColumnIndexOrThrow(_cursor, "title");
          final int _cursorIndexOfActualProgramme = CursorUtil.getColumnIndexOrThrow(_cursor, "actualProgramme");
          final int _cursorIndexOfEndProgramme = CursorUtil.getColumnIndexOrThrow(_cursor, "endProgramme");
          final int _cursorIndexOfEpgId = CursorUtil.getColumnIndexOrThrow(_cursor, "epgId");
          final int _cursorIndexOfDaysTimeshift = CursorUtil.getColumnIndexOrThrow(_cursor, "daysTimeshift");
          final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryName");
          final int _cursorIndexOfCategoryPosition = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryPosition");
          final int _cursorIndexOfIsFavorite = CursorUtil.getColumnIndexOrThrow(_cursor, "isFavorite");
          // Presized to the number of matches. A search with no hits gives an empty list, not an
          // error.
          final List<ItemChannelListPlayerModel> _result = new ArrayList<ItemChannelListPlayerModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ItemChannelListPlayerModel _item;
            _item = new ItemChannelListPlayerModel();
            final int _tmpDbId;
            _tmpDbId = _cursor.getInt(_cursorIndexOfId);
            _item.setDbId(_tmpDbId);
            final boolean _tmpHasFocus;
            final int _tmp;
            _tmp = _cursor.getInt(_cursorIndexOfHasFocus);
            _tmpHasFocus = __converters.fromBoolean(_tmp);
            _item.setHasFocus(_tmpHasFocus);
            final int _tmpStreamId;
            _tmpStreamId = _cursor.getInt(_cursorIndexOfStreamId);
            _item.setStreamId(_tmpStreamId);
            final int _tmpChannelNum;
            _tmpChannelNum = _cursor.getInt(_cursorIndexOfChannelNum);
            _item.setChannelNum(_tmpChannelNum);
            final String _tmpIconUrl;
            _tmpIconUrl = _cursor.getString(_cursorIndexOfIconUrl);
            _item.setIconUrl(_tmpIconUrl);
            final String _tmpStreamUrl;
            _tmpStreamUrl = _cursor.getString(_cursorIndexOfStreamUrl);
            _item.setStreamUrl(_tmpStreamUrl);
            final String _tmpTitle;
            _tmpTitle = _cursor.getString(_cursorIndexOfTitle);
            _item.setTitle(_tmpTitle);
            final String _tmpActualProgramme;
            _tmpActualProgramme = _cursor.getString(_cursorIndexOfActualProgramme);
            _item.setActualProgramme(_tmpActualProgramme);
            final Date _tmpEndProgramme;
            final Long _tmp_1;
            if (_cursor.isNull(_cursorIndexOfEndProgramme)) {
              _tmp_1 = null;
            } else {
              _tmp_1 = _cursor.getLong(_cursorIndexOfEndProgramme);
            }
            _tmpEndProgramme = Converters.fromTimestamp(_tmp_1);
            _item.setEndProgramme(_tmpEndProgramme);
            final String _tmpEpgId;
            _tmpEpgId = _cursor.getString(_cursorIndexOfEpgId);
            _item.setEpgId(_tmpEpgId);
            final int _tmpDaysTimeshift;
            _tmpDaysTimeshift = _cursor.getInt(_cursorIndexOfDaysTimeshift);
            _item.setDaysTimeshift(_tmpDaysTimeshift);
            final String _tmpCategoryName;
            _tmpCategoryName = _cursor.getString(_cursorIndexOfCategoryName);
            _item.setCategoryName(_tmpCategoryName);
            final int _tmpCategoryPosition;
            _tmpCategoryPosition = _cursor.getInt(_cursorIndexOfCategoryPosition);
            _item.setCategoryPosition(_tmpCategoryPosition);
            final boolean _tmpIsFavorite;
            final int _tmp_2;
            _tmp_2 = _cursor.getInt(_cursorIndexOfIsFavorite);
            _tmpIsFavorite = __converters.fromBoolean(_tmp_2);
            _item.setFavorite(_tmpIsFavorite);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Keeps both bound copies of the search string alive for later subscriptions.
        _statement.release();
      }
    });
  }

  // Returns each distinct category name once, ordered by categoryPosition. A NULL category name
  // appears in the list as a null entry.
  @Override
  public Single<List<String>> getCategories() {
    final String _sql = "SELECT DISTINCT categoryName FROM channel_list_player WHERE 1 ORDER BY categoryPosition";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<String>>() {
      @Override
      public List<String> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Presized to the number of distinct names.
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final String _item;
            // Only column 0 is read, since the query selects categoryName alone.
            _item = _cursor.getString(0);
            _result.add(_item);
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      @Override
      protected void finalize() {
        // Like the other Singles, this releases its query only when the callable is collected.
        _statement.release();
      }
    });
  }
}
