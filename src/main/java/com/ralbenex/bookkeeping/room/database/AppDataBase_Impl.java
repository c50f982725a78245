/*
 * Builds Room's open helper for this database. RoomOpenHelper drives the delegate's callbacks to
 * create, migrate, validate and open the schema, and the helper factory from the
 * DatabaseConfiguration wraps that callback. The invalidation tracker watches only gold_entity,
 * which clearAllTables empties. goldDao lazily builds one GoldDao_Impl that all callers then
 * share.
 */
package com.ralbenex.bookkeeping.room.database;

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

import app.gold.dao.GoldDao;
import app.gold.dao.GoldDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Room's implementation of AppDataBase: one gold_entity table at schema version 4.
 */
@SuppressWarnings({"unchecked", "deprecation"})
public final class AppDataBase_Impl extends AppDataBase {
    // It is volatile so that a DAO built inside goldDao's synchronized block is seen fully
    // constructed by threads that read it without taking the lock.
    public volatile GoldDao _goldDao;

    @Override
    @NonNull
    public SupportSQLiteOpenHelper createOpenHelper(@NonNull DatabaseConfiguration configuration) {
        // The 4 is the schema version, which RoomOpenHelper compares with the stored version to
        // decide whether to create, migrate or just open. The two identical strings passed at the
        // end are the identity hashes it checks against room_master_table.
        final SupportSQLiteOpenHelper.Callback _openCallback = new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {
            @Override
            public void createAllTables(@NonNull SupportSQLiteDatabase db) {
                // IF NOT EXISTS lets this run without failing on a file that already has the
                // table. The column list must stay in step with the expected columns in
                // onValidateSchema, or the next open fails validation.
                db.execSQL("CREATE TABLE IF NOT EXISTS `gold_entity` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `weight` TEXT NOT NULL, `buyPrice` TEXT NOT NULL, `buyChannel` TEXT NOT NULL, `date` INTEGER NOT NULL, `note` TEXT NOT NULL, `urlPath` TEXT NOT NULL)");
                db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
                // INSERT OR REPLACE keeps one row however often this runs; the hash written is the
                // one handed to RoomOpenHelper below.
                db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, 'bd995bacf92f1142d9e70dcf8c8b4b29')");
            }

            @Override
            public void dropAllTables(@NonNull SupportSQLiteDatabase db) {
                // Only the data table is dropped, and registered callbacks then get
                // onDestructiveMigration with the same open database.
                db.execSQL("DROP TABLE IF EXISTS `gold_entity`");
                List<? extends RoomDatabase.Callback> _callbacks = mCallbacks;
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
                // mDatabase is set before the invalidation tracker is initialized and before user
                // callbacks run, so both see the opened database.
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
                // Runs before any migration step and drops Room's FTS content sync triggers from
                // the file.
                DBUtil.dropFtsSyncTriggers(db);
            }

            @Override
            public void onPostMigrate(@NonNull SupportSQLiteDatabase db) {
            }

            @Override
            @NonNull
            public RoomOpenHelper.ValidationResult onValidateSchema(
                    @NonNull SupportSQLiteDatabase db) {
                final HashMap<String, TableInfo.Column> _columnsGoldEntity = new HashMap<String, TableInfo.Column>(7);
                // In each Column the boolean marks NOT NULL, and the integer is the position in
                // the primary key: 1 for id, 0 for columns outside it.
                _columnsGoldEntity.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGoldEntity.put("weight", new TableInfo.Column("weight", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGoldEntity.put("buyPrice", new TableInfo.Column("buyPrice", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGoldEntity.put("buyChannel", new TableInfo.Column("buyChannel", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGoldEntity.put("date", new TableInfo.Column("date", "INTEGER", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGoldEntity.put("note", new TableInfo.Column("note", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                _columnsGoldEntity.put("urlPath", new TableInfo.Column("urlPath", "TEXT", true, 0, null, TableInfo.CREATED_FROM_ENTITY));
                final HashSet<TableInfo.ForeignKey> _foreignKeysGoldEntity = new HashSet<TableInfo.ForeignKey>(0);
                final HashSet<TableInfo.Index> _indicesGoldEntity = new HashSet<TableInfo.Index>(0);
                final TableInfo _infoGoldEntity = new TableInfo("gold_entity", _columnsGoldEntity, _foreignKeysGoldEntity, _indicesGoldEntity);
                // TableInfo.read takes the table's real shape from the open file. equals compares
                // it with the expected shape, so a changed type, nullability or key on any column
                // fails validation.
                final TableInfo _existingGoldEntity = TableInfo.read(db, "gold_entity");
                if (!_infoGoldEntity.equals(_existingGoldEntity)) {
                    return new RoomOpenHelper.ValidationResult(false, "gold_entity(com.ralbenex.bookkeeping.room.entity.GoldEntity).\n"
                            + " Expected:\n" + _infoGoldEntity + "\n"
                            + " Found:\n" + _existingGoldEntity);
                }
                return new RoomOpenHelper.ValidationResult(true, null);
            }
        }, "bd995bacf92f1142d9e70dcf8c8b4b29", "bd995bacf92f1142d9e70dcf8c8b4b29");
        // The helper gets the database name and the Room callback built above, and the file is
        // opened later, on first access. A null name from the configuration gives an in-memory
        // database.
        final SupportSQLiteOpenHelper.Configuration _sqliteConfig = SupportSQLiteOpenHelper.Configuration.builder(configuration.context)
                .name(configuration.name)
                .callback(_openCallback)
                .build();
        final SupportSQLiteOpenHelper _helper = configuration.sqliteOpenHelperFactory.create(_sqliteConfig);
        return _helper;
    }

    @Override
    @NonNull
    public InvalidationTracker createInvalidationTracker() {
        final HashMap<String, String> _shadowTablesMap = new HashMap<String, String>(0);
        final HashMap<String, Set<String>> _viewTables = new HashMap<String, Set<String>>(0);
        return new InvalidationTracker(this, _shadowTablesMap, _viewTables, "gold_entity");
    }

    @Override
    public void clearAllTables() {
        super.assertNotMainThread();
        final SupportSQLiteDatabase _db = super.getOpenHelper().getWritableDatabase();
        try {
            super.beginTransaction();
            _db.execSQL("DELETE FROM `gold_entity`");
            super.setTransactionSuccessful();
        } finally {
            super.endTransaction();
            // A full WAL checkpoint copies logged pages back into the main file before VACUUM
            // rebuilds it.
            _db.query("PRAGMA wal_checkpoint(FULL)").close();
            // VACUUM cannot run inside a transaction, so it is skipped when the caller already had
            // one open around this call.
            if (!_db.inTransaction()) {
                _db.execSQL("VACUUM");
            }
        }
    }

    @Override
    @NonNull
    public Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
        final HashMap<Class<?>, List<Class<?>>> _typeConvertersMap = new HashMap<Class<?>, List<Class<?>>>();
        _typeConvertersMap.put(GoldDao.class, GoldDao_Impl.getRequiredConverters());
        return _typeConvertersMap;
    }

    @Override
    @NonNull
    public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
        // No auto-migration specs or auto-migrations are declared, so version changes depend on
        // what the configuration supplies.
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
    public GoldDao goldDao() {
        // This fast path skips the lock once the DAO exists. The second null check inside the lock
        // stops two threads that both saw null from each building an instance.
        if (_goldDao != null) {
            return _goldDao;
        } else {
            synchronized(this) {
                if(_goldDao == null) {
                    _goldDao = new GoldDao_Impl(this);
                }
                return _goldDao;
            }
        }
    }
}
