/*
 * Builds the SQLite database behind AppDatabase: it creates, checks and clears two tables, photo
 * and favorite, which have the same six-column layout, and hands out one lazily created DAO per
 * table. createOpenHelper plugs a delegate into the open helper, so table creation, destructive
 * drops, open handling and schema checks all run through the hooks below.
 * createInvalidationTracker registers both tables, so queries that watch them are told about
 * writes. The DAO accessors pass this object to their DAOs as the database, so all DAO work shares
 * its transactions and invalidation tracker.
 */
package com.lanrerio.wallpaperzarnizar.data.db;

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

import com.lanrerio.wallpaperzarnizar.data.db.dao.FavoriteDao;
import com.lanrerio.wallpaperzarnizar.data.db.dao.FavoriteDao_Impl;
import com.lanrerio.wallpaperzarnizar.data.db.dao.PhotoDao;
import com.lanrerio.wallpaperzarnizar.data.db.dao.PhotoDao_Impl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

public final class AppDatabase_Impl extends AppDatabase {
  /**
   * Volatile so that the unlocked first read in the accessors below sees a fully built DAO that
   * another thread published.
   */
  private volatile FavoriteDao _favoriteDao;
  private volatile PhotoDao _photoDao;

  @Override // androidx.room.RoomDatabase
  protected SupportSQLiteOpenHelper createOpenHelper(DatabaseConfiguration configuration) {
    // Schema version 4 goes to the delegate. The two strings at the end are the identity and
    // legacy hashes that the helper compares with the value stored in room_master_table, to decide
    // whether to accept, migrate or recreate the schema.
    return configuration.sqliteOpenHelperFactory.create(SupportSQLiteOpenHelper.Configuration.builder(configuration.context).name(configuration.name).callback(new RoomOpenHelper(configuration, new RoomOpenHelper.Delegate(4) {
          @Override // androidx.room.RoomOpenHelper.Delegate
          public void createAllTables(SupportSQLiteDatabase db) {
            // Both tables have the same six columns: id is an autoincrementing key, and every
            // other column is NOT NULL TEXT.
            db.execSQL("CREATE TABLE IF NOT EXISTS `photo` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `photo_id` TEXT NOT NULL, `album` TEXT NOT NULL, `created` TEXT NOT NULL, `path` TEXT NOT NULL, `thumb` TEXT NOT NULL)");
            db.execSQL("CREATE TABLE IF NOT EXISTS `favorite` (`id` INTEGER PRIMARY KEY AUTOINCREMENT NOT NULL, `photo_id` TEXT NOT NULL, `album` TEXT NOT NULL, `created` TEXT NOT NULL, `path` TEXT NOT NULL, `thumb` TEXT NOT NULL)");
            db.execSQL("CREATE TABLE IF NOT EXISTS room_master_table (id INTEGER PRIMARY KEY,identity_hash TEXT)");
            // Writes the identity hash under the fixed row id 42, and INSERT OR REPLACE keeps that
            // table to one row. The value must equal the identity hash passed to RoomOpenHelper,
            // or the next open sees a mismatch.
            db.execSQL("INSERT OR REPLACE INTO room_master_table (id,identity_hash) VALUES(42, '623b925b453249f9d2574282e515f613')");
          }

          @Override // androidx.room.RoomOpenHelper.Delegate
          public void dropAllTables(SupportSQLiteDatabase db) {
            // Dropping discards every stored photo and favorite without moving any data.
            // Registered callbacks are then told through onDestructiveMigration.
            db.execSQL("DROP TABLE IF EXISTS `photo`");
            db.execSQL("DROP TABLE IF EXISTS `favorite`");
            // mCallbacks can be null, so each callback loop in this delegate is guarded.
            List<? extends RoomDatabase.Callback> list = AppDatabase_Impl.this.mCallbacks;
            if (list != null) {
              for (RoomDatabase.Callback callback : list) {
                callback.onDestructiveMigration(db);
              }
            }
          }

          @Override // androidx.room.RoomOpenHelper.Delegate
          public void onCreate(SupportSQLiteDatabase db) {
            List<? extends RoomDatabase.Callback> list = AppDatabase_Impl.this.mCallbacks;
            if (list != null) {
              for (RoomDatabase.Callback callback : list) {
                callback.onCreate(db);
              }
            }
          }

          @Override // androidx.room.RoomOpenHelper.Delegate
          public void onOpen(SupportSQLiteDatabase db) {
            // Sets the database handle and starts the invalidation tracker before any user
            // callback runs, so queries made from a callback are already tracked.
            AppDatabase_Impl.this.mDatabase = db;
            AppDatabase_Impl.this.internalInitInvalidationTracker(db);
            List<? extends RoomDatabase.Callback> list = AppDatabase_Impl.this.mCallbacks;
            if (list != null) {
              for (RoomDatabase.Callback callback : list) {
                callback.onOpen(db);
              }
            }
          }

          @Override // androidx.room.RoomOpenHelper.Delegate
          public void onPreMigrate(SupportSQLiteDatabase db) {
            // Removes full-text-search sync triggers before migrations run. This schema declares
            // no full-text-search tables.
            DBUtil.dropFtsSyncTriggers(db);
          }

          @Override // androidx.room.RoomOpenHelper.Delegate
          public void onPostMigrate(SupportSQLiteDatabase db) {
          }

          @Override // androidx.room.RoomOpenHelper.Delegate
          public RoomOpenHelper.ValidationResult onValidateSchema(SupportSQLiteDatabase db) {
            // Describes the expected shape of photo one column at a time. In each Column, true
            // means NOT NULL. The 1 on id marks it as the first primary-key column, and 0 marks a
            // column outside the key.
            HashMap hashMap = new HashMap(6);
            hashMap.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
            hashMap.put("photo_id", new TableInfo.Column("photo_id", "TEXT", true, 0, null, 1));
            hashMap.put("album", new TableInfo.Column("album", "TEXT", true, 0, null, 1));
            hashMap.put("created", new TableInfo.Column("created", "TEXT", true, 0, null, 1));
            hashMap.put("path", new TableInfo.Column("path", "TEXT", true, 0, null, 1));
            hashMap.put("thumb", new TableInfo.Column("thumb", "TEXT", true, 0, null, 1));
            // The foreign-key and index sets are empty because neither table declares any.
            HashSet hashSet = new HashSet(0);
            HashSet hashSet2 = new HashSet(0);
            TableInfo tableInfo = new TableInfo("photo", hashMap, hashSet, hashSet2);
            TableInfo read = TableInfo.read(db, "photo");
            // Returns at the first mismatch, so favorite is not checked when photo already
            // differs. The message shows the expected and the found layout side by side.
            if (!tableInfo.equals(read)) {
              return new RoomOpenHelper.ValidationResult(false, "photo(com.lanrerio.wallpaperzarnizar.data.db.entity.PhotoEntity).\n Expected:\n" + tableInfo + "\n Found:\n" + read);
            }
            HashMap hashMap2 = new HashMap(6);
            hashMap2.put("id", new TableInfo.Column("id", "INTEGER", true, 1, null, 1));
            hashMap2.put("photo_id", new TableInfo.Column("photo_id", "TEXT", true, 0, null, 1));
            hashMap2.put("album", new TableInfo.Column("album", "TEXT", true, 0, null, 1));
            hashMap2.put("created", new TableInfo.Column("created", "TEXT", true, 0, null, 1));
            hashMap2.put("path", new TableInfo.Column("path", "TEXT", true, 0, null, 1));
            hashMap2.put("thumb", new TableInfo.Column("thumb", "TEXT", true, 0, null, 1));
            HashSet hashSet3 = new HashSet(0);
            HashSet hashSet4 = new HashSet(0);
            TableInfo tableInfo2 = new TableInfo("favorite", hashMap2, hashSet3, hashSet4);
            TableInfo read2 = TableInfo.read(db, "favorite");
            // The schema counts as valid only after both tables match.
            if (tableInfo2.equals(read2)) {
              return new RoomOpenHelper.ValidationResult(true, null);
            }
            return new RoomOpenHelper.ValidationResult(false, "favorite(com.lanrerio.wallpaperzarnizar.data.db.entity.FavoriteEntity).\n Expected:\n" + tableInfo2 + "\n Found:\n" + read2);
          }
        }, "623b925b453249f9d2574282e515f613", "1d2c9a076bc7547b6e916ee16b38b003")).build());
  }

  @Override // androidx.room.RoomDatabase
  protected InvalidationTracker createInvalidationTracker() {
    // The two empty maps mean there are no shadow tables and no views. Listing photo and favorite
    // lets the tracker notify observers, such as the favorites Flowable, when either table
    // changes.
    return new InvalidationTracker(this, new HashMap(0), new HashMap(0), "photo", "favorite");
  }

  @Override // androidx.room.RoomDatabase
  public void clearAllTables() {
    // Refuses to run on the main thread, because the deletes, the checkpoint and VACUUM all block
    // on disk I/O.
    assertNotMainThread();
    SupportSQLiteDatabase writableDatabase = getOpenHelper().getWritableDatabase();
    try {
      // Both deletes share one transaction, so observers never see photo emptied while favorite
      // still holds rows.
      beginTransaction();
      writableDatabase.execSQL("DELETE FROM `photo`");
      writableDatabase.execSQL("DELETE FROM `favorite`");
      setTransactionSuccessful();
    } finally {
      endTransaction();
      // Once the transaction has ended, a full WAL checkpoint moves the changes into the main file
      // and VACUUM shrinks it. VACUUM is skipped while an outer transaction is still open, because
      // SQLite cannot vacuum inside one.
      writableDatabase.query("PRAGMA wal_checkpoint(FULL)").close();
      if (!writableDatabase.inTransaction()) {
        writableDatabase.execSQL("VACUUM");
      }
    }
  }

  @Override // androidx.room.RoomDatabase
  protected Map<Class<?>, List<Class<?>>> getRequiredTypeConverters() {
    // Each DAO reports an empty list here, because neither needs type converters.
    HashMap hashMap = new HashMap();
    hashMap.put(PhotoDao.class, PhotoDao_Impl.getRequiredConverters());
    hashMap.put(FavoriteDao.class, FavoriteDao_Impl.getRequiredConverters());
    return hashMap;
  }

  @Override // androidx.room.RoomDatabase
  public Set<Class<? extends AutoMigrationSpec>> getRequiredAutoMigrationSpecs() {
    // No auto-migration specs or auto-migrations are declared, so both methods return empty
    // collections.
    return new HashSet();
  }

  @Override // androidx.room.RoomDatabase
  public List<Migration> getAutoMigrations(Map<Class<? extends AutoMigrationSpec>, AutoMigrationSpec> autoMigrationSpecs) {
    return new ArrayList();
  }

  @Override // com.lanrerio.wallpaperzarnizar.data.db.AppDatabase
  public PhotoDao photoDao() {
    PhotoDao photoDao;
    // Double-checked locking: once the DAO exists, the volatile read skips the lock, and the
    // second check under the lock stops two threads from each building a PhotoDao_Impl.
    if (this._photoDao != null) {
      return this._photoDao;
    }
    synchronized (this) {
      if (this._photoDao == null) {
        this._photoDao = new PhotoDao_Impl(this);
      }
      photoDao = this._photoDao;
    }
    return photoDao;
  }

  @Override // com.lanrerio.wallpaperzarnizar.data.db.AppDatabase
  public FavoriteDao favoriteDao() {
    FavoriteDao favoriteDao;
    // Uses the same pattern and the same lock as photoDao, so at most one FavoriteDao_Impl exists
    // per database instance.
    if (this._favoriteDao != null) {
      return this._favoriteDao;
    }
    synchronized (this) {
      if (this._favoriteDao == null) {
        this._favoriteDao = new FavoriteDao_Impl(this);
      }
      favoriteDao = this._favoriteDao;
    }
    return favoriteDao;
  }
}
