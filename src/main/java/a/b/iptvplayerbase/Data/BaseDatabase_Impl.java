/*
 * Room opens the file through createOpenHelper, whose RoomOpenHelper delegate creates, drops and
 * validates the schema. Dropping, validation and clearAllTables all walk TABLE_COLUMNS, so that
 * array, the CREATE statements and the invalidation tracker's table list must name the same
 * tables. The DAO getters and clearAllTables all work through this one database object. Each DAO
 * is built at most once and then shared.
 */
package a.b.iptvplayerbase.Data;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import java.util.Arrays;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

/**
 * Implementation of BaseDatabase. It creates the six tables the DAOs use, checks their columns on
 * open, and hands out one lazily built instance of each DAO.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class BaseDatabase_Impl extends BaseDatabase {
  // Each DAO field is volatile, so a thread that reads a non-null value without taking the lock
  // also sees the DAO fully constructed.
  private volatile CategoryDaoAccess _categoryDaoAccess;

  private volatile StreamDaoAccess _streamDaoAccess;

  private volatile SeriesDaoAccess _seriesDaoAccess;

  private volatile EpgDbDaoAccess _epgDbDaoAccess;

  private volatile FavoritosDaoAccess _favoritosDaoAccess;

  private volatile TrendingTmdbDaoAccess _trendingTmdbDaoAccess;

  // Each row is a table name followed by its columns, in the order createAllTables declares them.
  private static final String[][] TABLE_COLUMNS = {
      {"Stream", "id", "num", "name", "streamType", "streamId", "streamIcon", "epgChannelId", "added", "categoryId", "customSid", "tvArchive", "directSource", "tvArchiveDuration", "containerExtension", "rating", "rating5based", "releaseDate", "watchedTimes", "isAdult"},
      {"Series", "id", "youtubeTrailer", "releaseDate", "director", "num", "rating", "seriesId", "cover", "backdropPath", "cast", "categoryId", "plot", "name", "genre", "episodeRunTime", "lastModified", "rating5based"},
      {"Favoritos", "favoritosId", "titulo", "imagemUrl", "tipo", "streamId"},
      {"TrendingTmdbDb", "id", "tmdbId", "xtreamId", "type", "added"},
      {"Category", "id", "categoryId", "categoryName", "parentId", "categoryType"},
      {"EpgDb", "id", "title", "start", "end", "description", "channelId"}};

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Delegate version 1 is the schema version. The string passed after the delegate is the
    // identity hash that RoomOpenHelper compares with the one stored in room_master_table, so a
    // file written with a different schema under the same version fails to open rather than being
    // used.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // IF NOT EXISTS keeps these statements from failing on a table that is already present.
        // Every column created here must also appear in the matching TABLE_COLUMNS row, or
        // onValidateSchema rejects the file.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Stream` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `num` INTEGER NOT NULL, `name` TEXT, `streamType` TEXT, `streamId` INTEGER, `streamIcon` TEXT, `epgChannelId` TEXT, `added` TEXT, `categoryId` TEXT, `customSid` TEXT, `tvArchive` INTEGER NOT NULL, `directSource` TEXT, `tvArchiveDuration` INTEGER NOT NULL, `containerExtension` TEXT, `rating` TEXT, `rating5based` REAL NOT NULL, `releaseDate` TEXT, `watchedTimes` INTEGER NOT NULL, `isAdult` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Series` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `youtubeTrailer` TEXT, `releaseDate` TEXT, `director` TEXT, `num` INTEGER NOT NULL, `rating` TEXT, `seriesId` INTEGER NOT NULL, `cover` TEXT, `backdropPath` TEXT, `cast` TEXT, `categoryId` TEXT, `plot` TEXT, `name` TEXT, `genre` TEXT, `episodeRunTime` TEXT, `lastModified` TEXT, `rating5based` REAL NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Favoritos` (`favoritosId` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `titulo` TEXT, `imagemUrl` TEXT, `tipo` TEXT, `streamId` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `TrendingTmdbDb` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `tmdbId` INTEGER NOT NULL, `xtreamId` INTEGER NOT NULL, `type` INTEGER NOT NULL, `added` INTEGER)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `Category` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `categoryId` TEXT, `categoryName` TEXT, `parentId` INTEGER NOT NULL, `categoryType` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `EpgDb` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `title` TEXT, `start` INTEGER, `end` INTEGER, `description` TEXT, `channelId` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // INSERT OR REPLACE keeps a single row under that fixed id. Its hash must equal the one
        // passed to RoomOpenHelper below, or later opens fail the identity check.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7a805cf21f05f5c5a33b75cda2760c1e')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the tables named in TABLE_COLUMNS are dropped; room_master_table stays, and
        // createAllTables overwrites its row.
        for (String[] _table : TABLE_COLUMNS) {
          _db.execSQL("DROP TABLE IF EXISTS `" + _table[0] + "`");
        }
        // Callbacks hear about the destructive migration only after every table is gone.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        // RoomOpenHelper runs this after createAllTables, so registered callbacks see the new,
        // empty tables.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // mDatabase is set before the tracker is initialised, and callbacks run last, so they can
        // already query through this database.
        mDatabase = _db;
        internalInitInvalidationTracker(_db);
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onOpen(_db);
          }
        }
      }

      @Override
      public void onPreMigrate(SupportSQLiteDatabase _db) {
        DBUtil.dropFtsSyncTriggers(_db);
      }

      // Checks that every table exists with exactly the expected column names. Column types and
      // keys are not compared.
      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        for (String[] _table : TABLE_COLUMNS) {
          // subList(1, ...) drops the table name and leaves the expected column set. Set equality
          // ignores order but fails on any extra or missing column. Example: a Stream table
          // without isAdult gives 18 found names against 19 expected, and the result names
          // "Stream." as invalid.
          final Set<String> _expected = new HashSet<String>(Arrays.asList(_table).subList(1, _table.length));
          // A table that is missing from the file reads back with no columns, so it fails the same
          // check.
          final TableInfo _existing = TableInfo.read(_db, _table[0]);
          if (!_expected.equals(_existing.columns.keySet())) {
            return new RoomOpenHelper.ValidationResult(false, _table[0] + ".\n"
                    + " Expected columns:\n" + _expected + "\n"
                    + " Found:\n" + _existing);
          }
        }
        // Reached only when all six tables match.
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }
    }, "7a805cf21f05f5c5a33b75cda2760c1e");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    // These six table names tell the tracker which writes to watch; a table left out here would
    // change without notifying observers. The empty maps mean there are no FTS shadow tables and
    // no views.
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "Stream","Series","Favoritos","TrendingTmdbDb","Category","EpgDb");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, since emptying and vacuuming every table blocks.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // All the deletes share one transaction, so either every table is emptied or none is.
      super.beginTransaction();
      for (String[] _table : TABLE_COLUMNS) {
        _db.execSQL("DELETE FROM `" + _table[0] + "`");
      }
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // The checkpoint runs after the transaction has ended, so it copies the committed deletes
      // from the write-ahead log into the database file.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      // SQLite cannot VACUUM inside a transaction, so the VACUUM is skipped when this call ran
      // inside an outer transaction that endTransaction did not close.
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public CategoryDaoAccess categoryDaoAccess() {
    // Double-checked creation: the unsynchronized read serves the common case, and the second
    // check inside the lock stops two threads from each building a DAO.
    if (_categoryDaoAccess != null) {
      return _categoryDaoAccess;
    } else {
      synchronized(this) {
        if(_categoryDaoAccess == null) {
          // The DAO keeps this database and runs all of its statements through it.
          _categoryDaoAccess = new CategoryDaoAccess_Impl(this);
        }
        return _categoryDaoAccess;
      }
    }
  }

  @Override
  public StreamDaoAccess streamDaoAccess() {
    if (_streamDaoAccess != null) {
      return _streamDaoAccess;
    } else {
      synchronized(this) {
        if(_streamDaoAccess == null) {
          _streamDaoAccess = new StreamDaoAccess_Impl(this);
        }
        return _streamDaoAccess;
      }
    }
  }

  @Override
  public SeriesDaoAccess seriesDaoAccess() {
    if (_seriesDaoAccess != null) {
      return _seriesDaoAccess;
    } else {
      synchronized(this) {
        if(_seriesDaoAccess == null) {
          _seriesDaoAccess = new SeriesDaoAccess_Impl(this);
        }
        return _seriesDaoAccess;
      }
    }
  }

  @Override
  public EpgDbDaoAccess epgDaoAccess() {
    if (_epgDbDaoAccess != null) {
      return _epgDbDaoAccess;
    } else {
      synchronized(this) {
        if(_epgDbDaoAccess == null) {
          _epgDbDaoAccess = new EpgDbDaoAccess_Impl(this);
        }
        return _epgDbDaoAccess;
      }
    }
  }

  @Override
  public FavoritosDaoAccess favoritosDaoAccess() {
    if (_favoritosDaoAccess != null) {
      return _favoritosDaoAccess;
    } else {
      synchronized(this) {
        if(_favoritosDaoAccess == null) {
          _favoritosDaoAccess = new FavoritosDaoAccess_Impl(this);
        }
        return _favoritosDaoAccess;
      }
    }
  }

  @Override
  public TrendingTmdbDaoAccess trendingTmdbDaoAccess() {
    if (_trendingTmdbDaoAccess != null) {
      return _trendingTmdbDaoAccess;
    } else {
      synchronized(this) {
        if(_trendingTmdbDaoAccess == null) {
          _trendingTmdbDaoAccess = new TrendingTmdbDaoAccess_Impl(this);
        }
        return _trendingTmdbDaoAccess;
      }
    }
  }
}
