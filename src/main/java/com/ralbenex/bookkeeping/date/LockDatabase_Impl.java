/*
 * Implements LockDatabase for Room and keeps a single LockInfo table. createOpenHelper builds a
 * SQLite open helper whose callback creates, drops, opens and checks that table, and
 * createInvalidationTracker watches the same table for changes. lockInfoDao lazily creates one
 * LockInfoDaoImpl per database instance. onOpen stores the connection in mDatabase and starts
 * change tracking before user callbacks run. clearAllTables empties LockInfo inside a transaction
 * and then checkpoints and compacts the file.
 */
package com.ralbenex.bookkeeping.date;

import androidx.annotation.NonNull;
import androidx.room.DatabaseConfiguration;
import androidx.room.InvalidationTracker;
import androidx.room.RoomDatabase;
import androidx.room.RoomOpenHelper;
import androidx.room.migration.AutoMigrationSpec;
import androidx.room.migration.Migration;
import androidx.room.util.DBUtil;
import androidx.room.util.TableInfo;
import androidx.sqlite.db.SupportSQLiteDatabase;
import androidx.sqlite.db.SupportSQLiteOpenHelper;

import app.lock.dao.LockInfoDao;
import app.lock.dao.LockInfoDaoImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

@SuppressWarnings({"unchecked", "deprecation"})
public final class LockDatabase_Impl extends LockDatabase {
    // The field is volatile, so a DAO assigned inside the lock in lockInfoDao is seen fully built
    // by threads that read it without locking.
    public volatile LockInfoDao _lockInfoDao;

    @Override
    @NonNull
    public SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration configuration) {
        // Delegate(1) carries schema version 1, which matches the @Database version. The first
        // hash string must equal the one inserted into room_master_table below, because Room
        // compares the stored hash with it on open and fails when the schema changed without a
        // version change.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(1) {
            @Override
            public void createAllTables(@NonNull SupportSQLiteDatabase db) {
                // Every INTEGER column except id is NOT NULL, and every TEXT column accepts null.
                // onValidateSchema must describe the same 21 columns with the same flags, or
                // opening fails.
                db.execSQL("CREATE TABLE IF NOT EXISTS `LockInfo` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `sortTime` TEXT, `totalTime` TEXT, `timeYear` TEXT, `timeMonth` TEXT, `pattern` INTEGER NOT NULL, `type` TEXT, `amount` TEXT, `Year` TEXT, `Month` TEXT, `day` TEXT, `Year2` TEXT, `Month2` TEXT, `day2` TEXT, `timestampStart` INTEGER NOT NULL, `timestampEnd` INTEGER NOT NULL, `yearTimestampStarts` INTEGER NOT NULL, `yearTimestampEnd` INTEGER NOT NULL, `randomTimestampStart` INTEGER NOT NULL, `randomTimestampEnd` INTEGER NOT NULL, `timestamp` INTEGER NOT NULL)");
                // room_master_table keeps one row, id 42, holding the schema hash that Room reads
                // back on later opens. INSERT OR REPLACE keeps it to that one row.
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '7928f913317dd266fb271c159a9678eb')");
            }

            @Override
            public void dropAllTables(@NonNull SupportSQLiteDatabase db) {
                // This runs only on destructive migration, so all LockInfo rows are lost, and each
                // registered callback is told through onDestructiveMigration.
                db.execSQL("DROP TABLE IF EXISTS `LockInfo`");
                List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                // mCallbacks is null when no callback was added to the builder, which is why
                // onCreate and onOpen make the same check.
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onDestructiveMigration(db);
                    }
                }
            }

            @Override
            public void onCreate(@NonNull SupportSQLiteDatabase db) {
                List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onCreate(db);
                    }
                }
            }

            @Override
            public void onOpen(@NonNull SupportSQLiteDatabase db) {
                // The connection is stored and change tracking is set up before user onOpen
                // callbacks run, so those callbacks see a database that is already fully
                // initialised.
                mDatabase = db;
                internalInitInvalidationTracker(db);
                final List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
                if (_callbacks != null) {
                    for (RoomDatabase.Callback _callback : _callbacks) {
                        _callback.onOpen(db);
                    }
                }
            }

            @Override
            public void onPreMigrate(@NonNull SupportSQLiteDatabase db) {
                // Removes any FTS sync triggers before migrations run, so that they cannot fire
                // while tables are being altered.
                DBUtil.dropFtsSyncTriggers(db);
            }

            // Nothing is restored here after migrations, since no FTS table is declared.
            @Override
            public void onPostMigrate(@NonNull SupportSQLiteDatabase db) {
            }

            @Override
            @NonNull
            public RoomOpenHelper.ValidationResult onValidateSchema(
                    @NonNull SupportSQLiteDatabase db) {
                // This is the expected shape of LockInfo. Each Column takes a name, a type, a NOT
                // NULL flag, a primary key position (0 means not part of the key), a default value
                // and an origin.
                final HashMap<String, TableInfo.Column> _columnsLockInfo = new HashMap<String, TableInfo.Column>(21);
                // id is the only key column, at position 1, and it is NOT NULL, matching the
                // CREATE statement.
                _columnsLockInfo.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLockInfo.put("sortTime", new TableInfo.Column("sortTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLockInfo.put("totalTime", new TableInfo.Column("totalTime", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLockInfo.put("timeYear", new TableInfo.Column("timeYear", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLockInfo.put("timeMonth", new TableInfo.Column("timeMonth", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLockInfo.put("pattern", new TableInfo.Column("pattern", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLockInfo.put("type", new TableInfo.Column("type", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLockInfo.put("amount", new TableInfo.Column("amount", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLockInfo.put("Year", new TableInfo.Column("Year", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLockInfo.put("Month", new TableInfo.Column("Month", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLockInfo.put("day", new TableInfo.Column("day", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLockInfo.put("Year2", new TableInfo.Column("Year2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLockInfo.put("Month2", new TableInfo.Column("Month2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLockInfo.put("day2", new TableInfo.Column("day2", "TEXT", false, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLockInfo.put("timestampStart", new TableInfo.Column("timestampStart", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLockInfo.put("timestampEnd", new TableInfo.Column("timestampEnd", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLockInfo.put("yearTimestampStarts", new TableInfo.Column("yearTimestampStarts", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLockInfo.put("yearTimestampEnd", new TableInfo.Column("yearTimestampEnd", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLockInfo.put("randomTimestampStart", new TableInfo.Column("randomTimestampStart", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLockInfo.put("randomTimestampEnd", new TableInfo.Column("randomTimestampEnd", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsLockInfo.put("timestamp", new TableInfo.Column("timestamp", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                // The table is expected to have no foreign keys and no indices.
                final HashSet<TableInfo.ForeignKey> _foreignKeysLockInfo = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesLockInfo = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoLockInfo = new TableInfo("LockInfo", _columnsLockInfo, _foreignKeysLockInfo, _indicesLockInfo);
                // Reads the real table from SQLite and compares it by value. On a mismatch the
                // result carries both descriptions, and RoomOpenHelper stops with that text.
                final TableInfo _existingLockInfo = TableInfo.read(db, "LockInfo");
                if (!_infoLockInfo.equals(_existingLockInfo)) {
                    return new RoomOpenHelper.ValidationResult(false, "LockInfo(com.ralbenex.bookkeeping.date.LockInfo).\n"
                            + " Expected:\n" + _infoLockInfo + "\n"
                            + " Found:\n" + _existingLockInfo);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "7928f913317dd266fb271c159a9678eb", "e183a9dbe94b60ed6dd87b3582c0e054");
        // configuration.name is the database file name; open helpers create an in-memory database
        // when the name is null.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        // The factory comes from the builder configuration, so the SQLite backend is chosen there
        // rather than in this class.
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    @NonNull
    public InvalidationTracker createInvalidationTracker() {
        // There are no shadow tables or views to map, so only changes to LockInfo are tracked and
        // reported to observers.
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "LockInfo");
    }

    @Override
    public void clearAllTables() {
        // Room rejects this call on the main thread, because the work below blocks on disk.
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            // The transaction goes through RoomDatabase's own methods, so its invalidation tracker
            // sees the delete.
            super.beginTransaction();
            _db.execSQL("DELETE FROM `LockInfo`");
            super.setTransactionSuccessful();
        } finally {
            // endTransaction runs even if the DELETE throws. The FULL checkpoint then copies WAL
            // pages into the main file.
            super.endTransaction();
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // SQLite refuses VACUUM inside a transaction, so compaction is skipped while an outer
            // transaction is still open.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    @NonNull
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        // Records the type converters that LockInfoDaoImpl reports for its DAO, keyed by the DAO
        // interface.
        _typeConvertersMap.put(LockInfoDao.class, LockInfoDaoImpl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    @NonNull
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // The set is empty, and getAutoMigrations also returns an empty list, so any version
        // change has to be handled through the builder's own migration settings.
        final HashSet<Class<? extends AutoMigrationSpec>> _autoMigrationSpecsSet = new HashSet<Class<? extends AutoMigrationSpec>>();
        return _autoMigrationSpecsSet;
    }

    @Override
    @NonNull
    public List<Migration> getAutoMigrations(
            @NonNull Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecsMap) {
        final List<Migration> _autoMigrations = new ArrayList<Migration>();
        return _autoMigrations;
    }

    @Override
    public LockInfoDao lockInfoDao() {
        // Double-checked creation: a field that is already set is returned without locking.
        // Otherwise the second null test inside the lock makes sure racing threads share a single
        // LockInfoDaoImpl.
        if (_lockInfoDao != null) {
            return _lockInfoDao;
        } else {
            synchronized(this) {
                if(_lockInfoDao == null) {
                    _lockInfoDao = new LockInfoDaoImpl(this);
                }
                return _lockInfoDao;
            }
        }
    }
}
