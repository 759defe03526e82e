/*
 * Implements the live-list DAO on Room. Inserts run in one transaction with replace-on-conflict,
 * and clearing the table uses a shared prepared statement; reads come back as RxJava Singles of
 * category names or rows. The insertion adapter and the delete statement are built once in the
 * constructor and reused on every call. Each query statement is taken from Room's pool when its
 * method is called and returned only when its Callable is finalized. Reads map columns by name
 * into ItemMainLiveListModel and then restore the database id.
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

import br.com.fenvitia.jshtv.models.adapters.ItemMainLiveListModel;

import io.reactivex.Completable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room-backed implementation of MainLiveListDao over the main_live_list table. Nothing touches the
 * database until a result is subscribed, and each new subscription runs the work again.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class MainLiveListDao_Impl extends MainLiveListDao {
  // Every statement and query runs against this database, the one passed to the constructor.
  private final RoomDatabase __db;

  // Compiles the insert once and binds each row to it in turn.
  private final EntityInsertionAdapter<ItemMainLiveListModel> __insertionAdapterOfItemMainLiveListModel;

  // Reuses the compiled delete whenever no other call is holding it.
  private final SharedSQLiteStatement __preparedStmtOfDeleteAll;

  public MainLiveListDao_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfItemMainLiveListModel = new EntityInsertionAdapter<ItemMainLiveListModel>(__db) {
      // With OR REPLACE, a row whose id already exists is deleted and the new row written in its
      // place.
      @Override
      public String createQuery() {
        // A dbId of 0 is written as NULL, so the database assigns the id.
        return "INSERT OR REPLACE INTO `main_live_list` (`id`,`streamId`,`channelNumber`,`iconUrl`,`name`,`streamUrl`,`epgId`,`categoryName`) VALUES (nullif(?, 0),?,?,?,?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, ItemMainLiveListModel value) {
        // Bind positions follow the insert's column list: 1 is id, 2 streamId, 3 channelNumber,
        // then the five text columns.
        stmt.bindLong(1, value.getDbId());
        stmt.bindLong(2, value.getStreamId());
        stmt.bindLong(3, value.getChannelNumber());
        // Each text field binds NULL explicitly when it is null, because bindString does not
        // accept null.
        if (value.getIconUrl() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getIconUrl());
        }
        if (value.getName() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getName());
        }
        if (value.getStreamUrl() == null) {
          stmt.bindNull(6);
        } else {
          stmt.bindString(6, value.getStreamUrl());
        }
        if (value.getEpgId() == null) {
          stmt.bindNull(7);
        } else {
          stmt.bindString(7, value.getEpgId());
        }
        if (value.getCategoryName() == null) {
          stmt.bindNull(8);
        } else {
          stmt.bindString(8, value.getCategoryName());
        }
      }
    };
    // A DELETE with no WHERE clause removes every row in the table.
    this.__preparedStmtOfDeleteAll = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM main_live_list";
        return _query;
      }
    };
  }

  @Override
  public Completable insert(final List<ItemMainLiveListModel> rows) {
    // fromCallable runs call on every subscription and completes when it returns, or errors with
    // whatever it throws.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // All rows go in inside one transaction, so a failure on any row rolls back the batch.
        __db.beginTransaction();
        try {
          // Runs the compiled insert once per row; an empty list commits an empty transaction.
          __insertionAdapterOfItemMainLiveListModel.insert(rows);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable deleteAll() {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // Acquired before the transaction and released in finally, so the shared statement is
        // handed back even when execution fails.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeleteAll.acquire();
        __db.beginTransaction();
        try {
          // The returned count of deleted rows is ignored.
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

  @Override
  public Single<List<String>> getCategories() {
    // DISTINCT collapses repeated names, including all NULL categoryName values into a single null
    // entry; with no ORDER BY, the query does not fix the order.
    final String _sql = "SELECT DISTINCT categoryName FROM main_live_list";
    // Acquired when getCategories is called, not at subscription, and reused by every subscription
    // until it is released.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<String>>() {
      @Override
      public List<String> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final List<String> _result = new ArrayList<String>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            // Column 0 is the only selected column; getString returns null for a NULL value.
            _result.add(_cursor.getString(0));
          }
          return _result;
        } finally {
          _cursor.close();
        }
      }

      // Hands the query back to Room's pool only when the Callable is garbage-collected, so it
      // stays usable for later subscriptions.
      @Override
      protected void finalize() {
        _statement.release();
      }
    });
  }

  @Override
  public Single<List<ItemMainLiveListModel>> getAll() {
    final String _sql = "SELECT * FROM main_live_list";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    // SELECT * returns every column, and the shared reader resolves each one by name.
    return __createListSingle(_statement);
  }

  @Override
  public Single<List<ItemMainLiveListModel>> getAllOfCategories(final List<String> categories) {
    StringBuilder _stringBuilder = StringUtil.newStringBuilder();
    _stringBuilder.append("SELECT * FROM main_live_list WHERE categoryName IN (");
    // One placeholder per list entry; an empty list gives "IN ()", which matches nothing.
    final int _inputSize = categories.size();
    // Example: ["News", "Sports"] yields IN (?,?), with News bound to 1 and Sports to 2.
    StringUtil.appendPlaceholders(_stringBuilder, _inputSize);
    _stringBuilder.append(")");
    final String _sql = _stringBuilder.toString();
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, _inputSize);
    int _argIndex = 1;
    for (String _item : categories) {
      // A null entry binds NULL, which never equals any categoryName, so it adds no rows.
      if (_item == null) {
        _statement.bindNull(_argIndex);
      } else {
        _statement.bindString(_argIndex, _item);
      }
      _argIndex++;
    }
    return __createListSingle(_statement);
  }

  // Reads every row of the query; an empty result gives an empty list, not an error.
  private Single<List<ItemMainLiveListModel>> __createListSingle(final RoomSQLiteQuery _statement) {
    // The list is never null, so the Single emits it even when no row matched.
    return RxRoom.createSingle(new Callable<List<ItemMainLiveListModel>>() {
      @Override
      public List<ItemMainLiveListModel> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column indexes are looked up once by name before the loop; a missing column throws
          // instead of reading the wrong data.
          final int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(_cursor, "id");
          final int _cursorIndexOfStreamId = CursorUtil.getColumnIndexOrThrow(_cursor, "streamId");
          final int _cursorIndexOfChannelNumber = CursorUtil.getColumnIndexOrThrow(_cursor, "channelNumber");
          final int _cursorIndexOfIconUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "iconUrl");
          final int _cursorIndexOfName = CursorUtil.getColumnIndexOrThrow(_cursor, "name");
          final int _cursorIndexOfStreamUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "streamUrl");
          final int _cursorIndexOfEpgId = CursorUtil.getColumnIndexOrThrow(_cursor, "epgId");
          final int _cursorIndexOfCategoryName = CursorUtil.getColumnIndexOrThrow(_cursor, "categoryName");
          final List<ItemMainLiveListModel> _result = new ArrayList<ItemMainLiveListModel>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final ItemMainLiveListModel _item;
            _item = new ItemMainLiveListModel(_cursor.getInt(_cursorIndexOfStreamId), _cursor.getInt(_cursorIndexOfChannelNumber),
                _cursor.getString(_cursorIndexOfIconUrl), _cursor.getString(_cursorIndexOfName), _cursor.getString(_cursorIndexOfStreamUrl),
                _cursor.getString(_cursorIndexOfEpgId), _cursor.getString(_cursorIndexOfCategoryName));
            // The constructor takes no id, so the stored id is set afterwards; inserting this item
            // again replaces the same row instead of adding a new one.
            _item.setDbId(_cursor.getInt(_cursorIndexOfId));
            _result.add(_item);
          }
          return _result;
        } finally {
          // Closed in finally, so the cursor is freed whether mapping succeeds or throws.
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
