/*
 * Stores and reads favourite entries in the Room table Favoritos for the abstract
 * FavoritosDaoAccess. Every operation is wrapped in an RxJava Completable or Single, so nothing
 * touches the database until a subscriber arrives. The constructor prepares an insertion adapter,
 * a delete-by-key adapter and two reusable delete statements, all bound to the same RoomDatabase.
 * The write methods run these inside a transaction that commits only when the statement returns
 * without throwing. The read methods bind their arguments when called, run the query at
 * subscription time and map each cursor row into a new Favoritos by column name.
 */
package a.b.iptvplayerbase.Data;

import a.b.iptvplayerbase.Model.Favoritos;

import android.database.Cursor;

import androidx.room.EmptyResultSetException;
import androidx.room.EntityDeletionOrUpdateAdapter;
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

public final class FavoritosDaoAccess_Impl extends FavoritosDaoAccess {
  private final RoomDatabase __db;

  private final EntityInsertionAdapter<Favoritos> __insertionAdapterOfFavoritos;

  private final EntityDeletionOrUpdateAdapter<Favoritos> __deletionAdapterOfFavoritos;

  /**
   * Shared statements are lent out by acquire() and must be returned with release() once a call
   * finishes, which delete(int) and removerTudo do in their finally blocks.
   */
  private final SharedSQLiteStatement __preparedStmtOfDelete;

  private final SharedSQLiteStatement __preparedStmtOfRemoverTudo;

  public FavoritosDaoAccess_Impl(RoomDatabase __db) {
    this.__db = __db;
    this.__insertionAdapterOfFavoritos = new EntityInsertionAdapter<Favoritos>(__db) {
      @Override
      public String createQuery() {
        // INSERT OR ABORT makes a key conflict throw. nullif turns a favoritosId of 0 into NULL,
        // so a new Favoritos whose id was never set binds 0 and the id is sent as NULL rather than
        // 0.
        return "INSERT OR ABORT INTO `Favoritos` (`favoritosId`,`titulo`,`imagemUrl`,`tipo`,`streamId`) VALUES (nullif(?, 0),?,?,?,?)";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Favoritos value) {
        stmt.bindLong(1, value.getFavoritosId());
        // The three text columns go through bindNull when absent, so a Favoritos with only its
        // numeric fields set still inserts.
        if (value.getTitulo() == null) {
          stmt.bindNull(2);
        } else {
          stmt.bindString(2, value.getTitulo());
        }
        if (value.getImagemUrl() == null) {
          stmt.bindNull(3);
        } else {
          stmt.bindString(3, value.getImagemUrl());
        }
        if (value.getTipo() == null) {
          stmt.bindNull(4);
        } else {
          stmt.bindString(4, value.getTipo());
        }
        stmt.bindLong(5, value.getStreamId());
      }
    };
    this.__deletionAdapterOfFavoritos = new EntityDeletionOrUpdateAdapter<Favoritos>(__db) {
      @Override
      public String createQuery() {
        // Only favoritosId picks the row. The passed object's titulo, tipo and streamId play no
        // part, so the id must match a stored row for anything to be removed.
        return "DELETE FROM `Favoritos` WHERE `favoritosId` = ?";
      }

      @Override
      public void bind(SupportSQLiteStatement stmt, Favoritos value) {
        stmt.bindLong(1, value.getFavoritosId());
      }
    };
    this.__preparedStmtOfDelete = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // Removes every row with the given streamId whatever its tipo, so a stream saved under two
        // tipos loses both entries.
        final String _query = "DELETE FROM Favoritos WHERE streamId = ?";
        return _query;
      }
    };
    this.__preparedStmtOfRemoverTudo = new SharedSQLiteStatement(__db) {
      @Override
      public String createQuery() {
        // WHERE 1 is true for every row, so this empties the table.
        final String _query = "DELETE FROM Favoritos where 1";
        return _query;
      }
    };
  }

  @Override
  public Completable add(final Favoritos favorito) {
    // fromCallable defers the insert until subscription and reports a thrown exception as onError.
    // Each new subscription inserts again.
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          // If insert throws, setTransactionSuccessful is skipped and endTransaction rolls the
          // write back.
          __insertionAdapterOfFavoritos.insert(favorito);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable add(final List<Favoritos> favoritos) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          // All items share one transaction, so a conflict on any item aborts and undoes the whole
          // list. For three items where the second conflicts, none of them stays inserted.
          __insertionAdapterOfFavoritos.insert(favoritos);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable delete(final Favoritos favorito) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        __db.beginTransaction();
        try {
          // handle runs the delete by favoritosId. A missing row is not an error, and the
          // Completable still completes.
          __deletionAdapterOfFavoritos.handle(favorito);
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
        }
      }
    });
  }

  @Override
  public Completable delete(final int streamId) {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // The statement is taken and bound before the transaction starts. It is released in
        // finally only after endTransaction, so it is returned to the shared slot even when the
        // delete throws.
        final SupportSQLiteStatement _stmt = __preparedStmtOfDelete.acquire();
        int _argIndex = 1;
        _stmt.bindLong(_argIndex, streamId);
        __db.beginTransaction();
        try {
          _stmt.executeUpdateDelete();
          __db.setTransactionSuccessful();
          return null;
        } finally {
          __db.endTransaction();
          __preparedStmtOfDelete.release(_stmt);
        }
      }
    });
  }

  @Override
  public Completable removerTudo() {
    return Completable.fromCallable(new Callable<Void>() {
      @Override
      public Void call() throws Exception {
        // There is no argument to bind here. Otherwise the same acquire, transaction and release
        // order as in delete(int) applies.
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
  public Single<Favoritos> obterFavorito(final int streamId, final String tipo) {
    // Arguments are bound now, when the method is called, but the query runs only on subscription.
    // Resubscribing therefore repeats the same lookup with the same streamId and tipo.
    final String _sql = "SELECT * FROM Favoritos WHERE streamId = ? AND tipo = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 2);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, streamId);
    _argIndex = 2;
    // A null tipo binds SQL NULL, and tipo = NULL is never true in SQL, so the lookup then always
    // ends in EmptyResultSetException.
    if (tipo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tipo);
    }
    return RxRoom.createSingle(new Callable<Favoritos>() {
      @Override
      public Favoritos call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          // Column positions are resolved by name on each run, and getColumnIndexOrThrow throws if
          // a column is absent from the result.
          final int _cursorIndexOfFavoritosId = CursorUtil.getColumnIndexOrThrow(_cursor, "favoritosId");
          final int _cursorIndexOfTitulo = CursorUtil.getColumnIndexOrThrow(_cursor, "titulo");
          final int _cursorIndexOfImagemUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imagemUrl");
          final int _cursorIndexOfTipo = CursorUtil.getColumnIndexOrThrow(_cursor, "tipo");
          final int _cursorIndexOfStreamId = CursorUtil.getColumnIndexOrThrow(_cursor, "streamId");
          final Favoritos _result;
          // Only the first matching row is read, and any further matches are ignored.
          if(_cursor.moveToFirst()) {
            _result = new Favoritos();
            _result.setFavoritosId(_cursor.getInt(_cursorIndexOfFavoritosId));
            _result.setTitulo(_cursor.getString(_cursorIndexOfTitulo));
            _result.setImagemUrl(_cursor.getString(_cursorIndexOfImagemUrl));
            _result.setTipo(_cursor.getString(_cursorIndexOfTipo));
            _result.setStreamId(_cursor.getInt(_cursorIndexOfStreamId));
          } else {
            _result = null;
          }
          // No match reaches the subscriber as EmptyResultSetException, because an RxJava 2 Single
          // cannot emit null.
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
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

  @Override
  public Single<List<Favoritos>> getAll(final String tipo) {
    final String _sql = "SELECT * FROM Favoritos WHERE tipo = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    // As in obterFavorito, a null tipo binds NULL, and the result is an empty list because tipo =
    // NULL matches no row.
    if (tipo == null) {
      _statement.bindNull(_argIndex);
    } else {
      _statement.bindString(_argIndex, tipo);
    }
    return RxRoom.createSingle(new Callable<List<Favoritos>>() {
      @Override
      public List<Favoritos> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfFavoritosId = CursorUtil.getColumnIndexOrThrow(_cursor, "favoritosId");
          final int _cursorIndexOfTitulo = CursorUtil.getColumnIndexOrThrow(_cursor, "titulo");
          final int _cursorIndexOfImagemUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imagemUrl");
          final int _cursorIndexOfTipo = CursorUtil.getColumnIndexOrThrow(_cursor, "tipo");
          final int _cursorIndexOfStreamId = CursorUtil.getColumnIndexOrThrow(_cursor, "streamId");
          // The list is sized from the row count up front. With no matching rows it stays empty
          // rather than failing.
          final List<Favoritos> _result = new ArrayList<Favoritos>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Favoritos _item;
            _item = new Favoritos();
            _item.setFavoritosId(_cursor.getInt(_cursorIndexOfFavoritosId));
            _item.setTitulo(_cursor.getString(_cursorIndexOfTitulo));
            _item.setImagemUrl(_cursor.getString(_cursorIndexOfImagemUrl));
            _item.setTipo(_cursor.getString(_cursorIndexOfTipo));
            _item.setStreamId(_cursor.getInt(_cursorIndexOfStreamId));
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

  @Override
  public Single<List<Favoritos>> getAll() {
    // WHERE 1 selects every row, so this returns the whole table with no ordering clause.
    final String _sql = "SELECT * FROM Favoritos WHERE 1";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 0);
    return RxRoom.createSingle(new Callable<List<Favoritos>>() {
      @Override
      public List<Favoritos> call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final int _cursorIndexOfFavoritosId = CursorUtil.getColumnIndexOrThrow(_cursor, "favoritosId");
          final int _cursorIndexOfTitulo = CursorUtil.getColumnIndexOrThrow(_cursor, "titulo");
          final int _cursorIndexOfImagemUrl = CursorUtil.getColumnIndexOrThrow(_cursor, "imagemUrl");
          final int _cursorIndexOfTipo = CursorUtil.getColumnIndexOrThrow(_cursor, "tipo");
          final int _cursorIndexOfStreamId = CursorUtil.getColumnIndexOrThrow(_cursor, "streamId");
          final List<Favoritos> _result = new ArrayList<Favoritos>(_cursor.getCount());
          while(_cursor.moveToNext()) {
            final Favoritos _item;
            _item = new Favoritos();
            _item.setFavoritosId(_cursor.getInt(_cursorIndexOfFavoritosId));
            _item.setTitulo(_cursor.getString(_cursorIndexOfTitulo));
            _item.setImagemUrl(_cursor.getString(_cursorIndexOfImagemUrl));
            _item.setTipo(_cursor.getString(_cursorIndexOfTipo));
            _item.setStreamId(_cursor.getInt(_cursorIndexOfStreamId));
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

  @Override
  public Single<Integer> hasRecordStreamId(final int id) {
    // COUNT always yields one non-null row. The value is therefore the number of favourites with
    // this streamId across all tipos: 2 when the stream is saved under two tipos, 0 when absent.
    // The EmptyResultSetException branch below does not arise for this query.
    final String _sql = "SELECT COUNT(streamId) FROM Favoritos WHERE streamId = ?";
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire(_sql, 1);
    int _argIndex = 1;
    _statement.bindLong(_argIndex, id);
    return RxRoom.createSingle(new Callable<Integer>() {
      @Override
      public Integer call() throws Exception {
        final Cursor _cursor = DBUtil.query(__db, _statement, false, null);
        try {
          final Integer _result;
          if(_cursor.moveToFirst()) {
            final Integer _tmp;
            if (_cursor.isNull(0)) {
              _tmp = null;
            } else {
              _tmp = _cursor.getInt(0);
            }
            _result = _tmp;
          } else {
            _result = null;
          }
          if (_result == null) {
            throw new EmptyResultSetException("Query returned empty result set: " + _statement.getSql());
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
}
