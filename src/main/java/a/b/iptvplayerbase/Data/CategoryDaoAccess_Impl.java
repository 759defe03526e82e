/*
 * Implements the Category DAO. The constructor prepares an insertion adapter and a shared DELETE
 * statement, and the writes wrap them in Completables. The reads bind their arguments into pooled
 * RoomSQLiteQuery objects and hand them to RxRoom singles. Every Category is built from a cursor
 * row by one converter, so all three reads map fields the same way.
 */
package a.b.iptvplayerbase.Data;

import a.b.iptvplayerbase.Model.xtream.Category;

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
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room access to the Category table. Writes run in a transaction when their Completable is
 * subscribed; reads query once per subscription.
 */
public final class CategoryDaoAccess_Impl extends CategoryDaoAccess {
  /**
   * Every transaction, query and statement goes through this database.
   */
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Category> __insertionAdapterOfCategory;

  /**
   * Compiled once and reused. acquire hands out the cached statement, or a fresh one if it is
   * busy, and release returns it.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeletarTodosPorTipo;

  public CategoryDaoAccess_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfCategory = new EntityInsertionAdapter<Category>(__db) {
      @Override
      public String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so a new Category with id 0 gets the next
        // autoincrement id. Any other id is stored as given, and OR ABORT fails on a duplicate.
        return "INSERT OR ABORT INTO `Category` (`id`,`categoryId`,`categoryName`,`parentId`,`categoryType`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Category value) {
        // id and parentId are bound as numbers without a null check. The text columns bind NULL
        // when their getter returns null.
        stmt.bindLong(1, value.id);
        if (value.getCategoryId() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getCategoryId());
        }
        if (value.getCategoryName() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getCategoryName());
        }
        stmt.bindLong(4, value.getParentId());
        if (value.getCategoryType() == null) {
          stmt.bindNull(5);
        } else {
          stmt.bindString(5, value.getCategoryType());
        }
      }
    };
    this.__preparedStmtOfDeletarTodosPorTipo = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        final String _query = "DELETE FROM Category WHERE categoryType = ?";
        return _query;
      }
    };
  }

  @Override
  public Completable adicionar(final List<Category> categories) {
    // fromCallable defers the insert until subscription, and each new subscription runs it again.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // If any row fails, endTransaction runs without setTransactionSuccessful and rolls back
        // the rows already inserted.
        __db.beginTransaction();
        try {
          __insertionAdapterOfCategory.insert(categories);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable deletarTodosPorTipo(final String type) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        final SupportSQLiteStatement _stmt = __preparedStmtOfDeletarTodosPorTipo.acquire();
        int _argIndex = 1;
        // A null type binds NULL, and categoryType = NULL matches no row, so nothing is deleted.
        if (type == null) {
          _stmt.bindNull(_argIndex);
        } else {
          _stmt.bindString(_argIndex, type);
        }
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          // The statement is returned in the finally block even when the delete throws.
          __preparedStmtOfDeletarTodosPorTipo.release(_stmt);
        }
      }
    });
  }

  @Override
  public Single<List<Category>> obterCategoriasPorTipo(final String type) {
    final String _sql = "SELECT * FROM Category WHERE categoryType = ?";
    // The query is taken from Room's pool here and released only in the callable's finalize, so
    // the same Single can be subscribed more than once with its bound arguments intact.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // A null type matches nothing here either, giving an empty list.
    if (type == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, type);
    }
    return __createListSingle(_statement);
  }

  @Override
  public Single<List<Category>> obterTodos() {
    final String _sql = "SELECT * FROM Category";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return __createListSingle(_statement);
  }

  @Override
  public Single<Category> obterPorId(final String categoryId) {
    final String _sql = "SELECT * FROM Category WHERE categoryId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    if (categoryId == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, categoryId);
    }
    return RxRoom.createSingle(new Callable<Category>() {
      @Override
      public Category call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Only the first matching row is read. A Single cannot emit null, so no row is an error.
          if (!_cursor.moveToFirst()) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
          }
          return __entityCursorConverter_Category(_cursor);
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

  // Reads every row of the query; no matching rows gives an empty list.
  private Single<List<Category>> __createListSingle(final RoomSQLiteQuery _statement) {
    return RxRoom.createSingle(new Callable<List<Category>>() {
      @Override
      public List<Category> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // The row count sizes the list up front.
          final List<Category> _result = new ArrayList<Category>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            _result.add(__entityCursorConverter_Category(_cursor));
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
   * Columns are looked up by name, so SELECT * works whatever the table's column order. A missing
   * column makes getColumnIndexOrThrow throw IllegalArgumentException.
   */
  private Category __entityCursorConverter_Category(Cursor _cursor) {
    final Category _entity = new Category();
    _entity.id = _cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "id"));
    _entity.setCategoryId(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "categoryId")));
    _entity.categoryName = _cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "categoryName"));
    _entity.setParentId(_cursor.getInt(CursorUtil.getColumnIndexOrThrow(_cursor, "parentId")));
    _entity.setCategoryType(_cursor.getString(CursorUtil.getColumnIndexOrThrow(_cursor, "categoryType")));
    return _entity;
  }
}
