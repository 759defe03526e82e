/*
 * Implements HTVDatabase on Room's open helper. createOpenHelper supplies the SQL that creates,
 * drops and checks both tables. createInvalidationTracker names the tables whose writes notify
 * observing queries. The two DAO accessors each build their DAO lazily, once, over this database.
 * When the file opens, onOpen stores the live connection in mDatabase and starts invalidation
 * tracking. clearAllTables empties both tables in one transaction.
 */
package br.com.fenvitia.jshtv.data;

import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import br.com.fenvitia.jshtv.data.daos.ChannelListPlayerDao;
import br.com.fenvitia.jshtv.data.daos.ChannelListPlayerDao_Impl;
import br.com.fenvitia.jshtv.data.daos.MainLiveListDao;
import br.com.fenvitia.jshtv.data.daos.MainLiveListDao_Impl;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class HTVDatabase_Impl extends HTVDatabase {
  // Cached DAO instances. They are volatile so that a thread reading a non-null value on the
  // unsynchronized fast path sees a fully built object.
  private volatile MainLiveListDao _mainLiveListDao;

  private volatile ChannelListPlayerDao _channelListPlayerDao;

  @Override
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // The delegate carries schema version 8, matching the @Database version. RoomOpenHelper uses
    // that version and the hash strings passed below to decide whether to create, migrate or only
    // validate the file.
    final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(8) {
      @Override
      public void createAllTables(SupportSQLiteDatabase _db) {
        // The columns here must agree exactly with those listed in onValidateSchema, or the next
        // open reports a mismatch. Flag fields such as hasFocus and isFavorite are NOT NULL
        // INTEGER columns. endProgramme is a nullable INTEGER that holds the Date passed to
        // updateEpg.
        _db.execSQL("CREATE TABLE IF NOT EXISTS `channel_list_player` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `hasFocus` INTEGER NOT NULL, `streamId` INTEGER NOT NULL, `channelNum` INTEGER NOT NULL, `iconUrl` TEXT, `streamUrl` TEXT, `title` TEXT, `actualProgramme` TEXT, `endProgramme` INTEGER, `epgId` TEXT, `daysTimeshift` INTEGER NOT NULL, `categoryName` TEXT, `categoryPosition` INTEGER NOT NULL, `isFavorite` INTEGER NOT NULL)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS `main_live_list` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `streamId` INTEGER NOT NULL, `channelNumber` INTEGER NOT NULL, `iconUrl` TEXT, `name` TEXT, `streamUrl` TEXT, `epgId` TEXT, `categoryName` TEXT)");
        _db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
        // Row 42 stores the schema identity string, the same string passed to RoomOpenHelper
        // below, so a file created here is seen as matching on later opens.
        _db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '68c4029150ee183274089df1989b7636')");
      }

      @Override
      public void dropAllTables(SupportSQLiteDatabase _db) {
        // Only the two entity tables are dropped. room_master_table stays, and createAllTables
        // rewrites its row through INSERT OR REPLACE.
        _db.execSQL("DROP TABLE IF EXISTS `channel_list_player`");
        _db.execSQL("DROP TABLE IF EXISTS `main_live_list`");
        // Registered callbacks hear of the destructive migration only after both tables are gone,
        // for example when fallbackToDestructiveMigration discards them on a version change.
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onDestructiveMigration(_db);
          }
        }
      }

      @Override
      public void onCreate(SupportSQLiteDatabase _db) {
        if (mCallbacks != null) {
          for (int _i = 0, _size = mCallbacks.size(); _i < _size; _i++) {
            mCallbacks.get(_i).onCreate(_db);
          }
        }
      }

      @Override
      public void onOpen(SupportSQLiteDatabase _db) {
        // The connection is stored before invalidation tracking starts and before any user
        // callback runs, so each of them sees the open database.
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
        // Runs before any migration step and removes full-text-search sync triggers from the file.
        DBUtil.dropFtsSyncTriggers(_db);
      }

      @Override
      public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase _db) {
        // Rebuilds the expected schema column by column. The third argument marks NOT NULL, and
        // the fourth is the primary-key position: 1 for id, 0 for every other column. Each table
        // is then compared with what TableInfo.read finds in the file. On a mismatch a failed
        // result carries both descriptions, and Room rejects the open.
        final HashMap<String, TableInfo.Column> _columnsChannelListPlayer = new HashMap<String, TableInfo.Column>(14);
        _columnsChannelListPlayer.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannelListPlayer.put("hasFocus", new TableInfo.Column("hasFocus", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannelListPlayer.put("streamId", new TableInfo.Column("streamId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannelListPlayer.put("channelNum", new TableInfo.Column("channelNum", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannelListPlayer.put("iconUrl", new TableInfo.Column("iconUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannelListPlayer.put("streamUrl", new TableInfo.Column("streamUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannelListPlayer.put("title", new TableInfo.Column("title", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannelListPlayer.put("actualProgramme", new TableInfo.Column("actualProgramme", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannelListPlayer.put("endProgramme", new TableInfo.Column("endProgramme", "INTEGER", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannelListPlayer.put("epgId", new TableInfo.Column("epgId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannelListPlayer.put("daysTimeshift", new TableInfo.Column("daysTimeshift", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannelListPlayer.put("categoryName", new TableInfo.Column("categoryName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannelListPlayer.put("categoryPosition", new TableInfo.Column("categoryPosition", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsChannelListPlayer.put("isFavorite", new TableInfo.Column("isFavorite", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysChannelListPlayer = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesChannelListPlayer = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoChannelListPlayer = new TableInfo("channel_list_player", _columnsChannelListPlayer, _foreignKeysChannelListPlayer, _indicesChannelListPlayer);
        final TableInfo _existingChannelListPlayer = TableInfo.read(_db, "channel_list_player");
        // For example, a file whose channel_list_player lacks isFavorite yields a Found
        // description without that column. The check stops here, before main_live_list is
        // compared.
        if (!_infoChannelListPlayer.equals(_existingChannelListPlayer)) {
          return new RoomOpenHelper.ValidationResult(false, "channel_list_player(br.com.fenvitia.jshtv.models.adapters.ItemChannelListPlayerModel).\n"
                  + " Expected:\n" + _infoChannelListPlayer + "\n"
                  + " Found:\n" + _existingChannelListPlayer);
        }
        final HashMap<String, TableInfo.Column> _columnsMainLiveList = new HashMap<String, TableInfo.Column>(8);
        _columnsMainLiveList.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMainLiveList.put("streamId", new TableInfo.Column("streamId", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMainLiveList.put("channelNumber", new TableInfo.Column("channelNumber", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMainLiveList.put("iconUrl", new TableInfo.Column("iconUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMainLiveList.put("name", new TableInfo.Column("name", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMainLiveList.put("streamUrl", new TableInfo.Column("streamUrl", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMainLiveList.put("epgId", new TableInfo.Column("epgId", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        _columnsMainLiveList.put("categoryName", new TableInfo.Column("categoryName", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
        final HashSet<TableInfo.ForeignKey> _foreignKeysMainLiveList = new HashSet<TableInfo.ForeignKey>(0);
        final HashSet<TableInfo.Index> _indicesMainLiveList = new HashSet<TableInfo.Index>(0);
        final TableInfo _infoMainLiveList = new TableInfo("main_live_list", _columnsMainLiveList, _foreignKeysMainLiveList, _indicesMainLiveList);
        final TableInfo _existingMainLiveList = TableInfo.read(_db, "main_live_list");
        if (!_infoMainLiveList.equals(_existingMainLiveList)) {
          return new RoomOpenHelper.ValidationResult(false, "main_live_list(br.com.fenvitia.jshtv.models.adapters.ItemMainLiveListModel).\n"
                  + " Expected:\n" + _infoMainLiveList + "\n"
                  + " Found:\n" + _existingMainLiveList);
        }
        // Reached only when both tables match their expected descriptions.
        return new RoomOpenHelper.ValidationResult(true, null);
      }

      @Override
      public void onPostMigrate(SupportSQLiteDatabase _db) {
      }
    }, "68c4029150ee183274089df1989b7636", "07fb889fb9489b525a969a3bc3232ce5");
    final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
        .name(configuration.name)
        .callback(_openCallback)
        .build();
    // The helper comes from the configured factory, and its file name comes from
    // configuration.name, which the builder set from DATABASE_NAME.
    final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
    return _helper;
  }

  @Override
  protected InvalidationTracker createInvalidationTracker() {
    // No shadow tables or views are mapped. The varargs name every table whose writes trigger
    // invalidation for observing queries.
    final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
    final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
    return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "channel_list_player","main_live_list");
  }

  @Override
  public void clearAllTables() {
    // Throws when called on the main thread, unless main-thread queries were allowed, because the
    // deletes, the checkpoint and VACUUM all block.
    super.assertNotMainThread();
    final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
    try {
      // Both DELETEs share one transaction, so either both tables are emptied or, if one statement
      // fails, neither is.
      super.beginTransaction();
      _db.execSQL("DELETE FROM `channel_list_player`");
      _db.execSQL("DELETE FROM `main_live_list`");
      super.setTransactionSuccessful();
    } finally {
      super.endTransaction();
      // Runs in finally, so it happens even when a DELETE threw. A full WAL checkpoint first moves
      // pending pages into the main file. VACUUM then shrinks the file, but it is skipped while an
      // outer transaction is still open, because SQLite refuses VACUUM inside one.
      _db.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!_db.inTransaction()) {
        _db.execSQL("VACUUM");
      }
    }
  }

  @Override
  public MainLiveListDao mainLiveListDao() {
    // Double-checked locking. The first read avoids the lock once the DAO exists, and the second
    // check inside synchronized(this) stops two racing threads from building two instances.
    if (_mainLiveListDao != null) {
      return _mainLiveListDao;
    } else {
      synchronized(this) {
        if(_mainLiveListDao == null) {
          _mainLiveListDao = new MainLiveListDao_Impl(this);
        }
        return _mainLiveListDao;
      }
    }
  }

  @Override
  public ChannelListPlayerDao channelListPlayerDao() {
    // Same lazy, locked, single-instance pattern as mainLiveListDao, applied to the channel list
    // player DAO.
    if (_channelListPlayerDao != null) {
      return _channelListPlayerDao;
    } else {
      synchronized(this) {
        if(_channelListPlayerDao == null) {
          _channelListPlayerDao = new ChannelListPlayerDao_Impl(this);
        }
        return _channelListPlayerDao;
      }
    }
  }
}
