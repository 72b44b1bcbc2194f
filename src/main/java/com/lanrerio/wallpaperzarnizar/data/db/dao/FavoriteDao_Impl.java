/*
 * Maps FavoriteEntity objects to and from the favorite table. The constructor builds three
 * statement adapters once and reuses them: insert-or-replace, delete by id and update by id. Each
 * write method wraps its adapter call in a database transaction. The two read methods build a
 * pooled query and return RxJava streams: findAll gives a Flowable that reruns the query whenever
 * the favorite table is invalidated, and findById gives a Single that runs once per subscription.
 * Both readers turn cursor rows into entities the same way, with the path column feeding the
 * entity's image URL.
 */
package com.lanrerio.wallpaperzarnizar.data.db.dao;

import android.database.Cursor;

import androidx.room.EntityDeletionOrUpdateAdapter;
import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lanrerio.wallpaperzarnizar.data.db.entity.FavoriteEntity;

import io.reactivex.Flowable;
import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

public final class FavoriteDao_Impl implements FavoriteDao {
  /**
   * The shared database. Its transactions and invalidation tracker tie these writes to the
   * Flowable readers.
   */
  private final RoomDatabase __db;
  private final EntityDeletionOrUpdateAdapter<FavoriteEntity> __deletionAdapterOfFavoriteEntity;
  private final EntityInsertionAdapter<FavoriteEntity> __insertionAdapterOfFavoriteEntity;
  private final EntityDeletionOrUpdateAdapter<FavoriteEntity> __updateAdapterOfFavoriteEntity;

  public FavoriteDao_Impl(RoomDatabase database) {
    this.__db = database;
    // Each adapter compiles its SQL once for this DAO instance and rebinds the same statement for
    // every entity.
    this.__insertionAdapterOfFavoriteEntity = new EntityInsertionAdapter<FavoriteEntity>(database) {
      @Override // androidx.room.EntityInsertionAdapter
      protected String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns the next autoincrement id. A
        // nonzero id that already exists makes OR REPLACE delete the old row and insert this one.
        // For example, id 0 adds a new row, while id 5 overwrites row 5.
        return "INSERT OR REPLACE INTO `favorite` (`id`,`photo_id`,`album`,`created`,`path`,`thumb`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override // androidx.room.EntityInsertionAdapter
      protected void bind(SupportSQLiteStatement statement, FavoriteEntity value) {
        // Slots must follow the column list above: id, photo_id, album, created, the image URL
        // into path, and the thumb URL into thumb.
        statement.bindLong(1, value.getId());
        // A null field is bound as NULL. Every column is NOT NULL and none has a default, so such
        // an insert aborts with a constraint error.
        if (value.getPhotoId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getPhotoId());
        }
        if (value.getAlbum() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getAlbum());
        }
        if (value.getCreated() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getCreated());
        }
        if (value.getImageUrl() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getImageUrl());
        }
        if (value.getImageThumbUrl() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getImageThumbUrl());
        }
      }
    };
    this.__deletionAdapterOfFavoriteEntity = new EntityDeletionOrUpdateAdapter<FavoriteEntity>(database) {
      @Override // androidx.room.EntityDeletionOrUpdateAdapter
      protected String createQuery() {
        // Only the id picks the row; the entity's other fields are ignored. An id with no matching
        // row deletes nothing.
        return "DELETE FROM `favorite` WHERE `id` = ?";
      }

      @Override // androidx.room.EntityDeletionOrUpdateAdapter
      protected void bind(SupportSQLiteStatement statement, FavoriteEntity value) {
        statement.bindLong(1, value.getId());
      }
    };
    this.__updateAdapterOfFavoriteEntity = new EntityDeletionOrUpdateAdapter<FavoriteEntity>(database) {
      @Override // androidx.room.EntityDeletionOrUpdateAdapter
      protected String createQuery() {
        // OR ABORT rolls back this statement on a constraint error, such as a null field meeting a
        // NOT NULL column. An id with no matching row changes nothing.
        return "UPDATE OR ABORT `favorite` SET `id` = ?,`photo_id` = ?,`album` = ?,`created` = ?,`path` = ?,`thumb` = ? WHERE `id` = ?";
      }

      @Override // androidx.room.EntityDeletionOrUpdateAdapter
      protected void bind(SupportSQLiteStatement statement, FavoriteEntity value) {
        statement.bindLong(1, value.getId());
        if (value.getPhotoId() == null) {
          statement.bindNull(2);
        } else {
          statement.bindString(2, value.getPhotoId());
        }
        if (value.getAlbum() == null) {
          statement.bindNull(3);
        } else {
          statement.bindString(3, value.getAlbum());
        }
        if (value.getCreated() == null) {
          statement.bindNull(4);
        } else {
          statement.bindString(4, value.getCreated());
        }
        if (value.getImageUrl() == null) {
          statement.bindNull(5);
        } else {
          statement.bindString(5, value.getImageUrl());
        }
        if (value.getImageThumbUrl() == null) {
          statement.bindNull(6);
        } else {
          statement.bindString(6, value.getImageThumbUrl());
        }
        // Slot 7 is the WHERE id, taken from the same getter as slot 1, so the row is matched by
        // its id and keeps it.
        statement.bindLong(7, value.getId());
      }
    };
  }

  @Override // com.lanrerio.wallpaperzarnizar.data.db.dao.FavoriteDao
  public void insert(FavoriteEntity entity) {
    // The transaction makes the write atomic, and the favorite table's observers are notified once
    // it ends.
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      this.__insertionAdapterOfFavoriteEntity.insert(entity);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override // com.lanrerio.wallpaperzarnizar.data.db.dao.FavoriteDao
  public void insert(Iterable<? extends FavoriteEntity> entities) {
    // The whole batch runs in one transaction, so a failure on any entity rolls back every insert
    // in it.
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      this.__insertionAdapterOfFavoriteEntity.insert(entities);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override // com.lanrerio.wallpaperzarnizar.data.db.dao.FavoriteDao
  public void delete(FavoriteEntity entity) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      // handle returns the number of affected rows, which this method discards.
      this.__deletionAdapterOfFavoriteEntity.handle(entity);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override // com.lanrerio.wallpaperzarnizar.data.db.dao.FavoriteDao
  public void update(FavoriteEntity entity) {
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      // As with delete, the count of updated rows is dropped, so a missing id goes unreported.
      this.__updateAdapterOfFavoriteEntity.handle(entity);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override // com.lanrerio.wallpaperzarnizar.data.db.dao.FavoriteDao
  public Flowable<List<FavoriteEntity>> findAll() {
    // The statement comes from a shared query pool and takes no arguments. The finalize override
    // below returns it to the pool once the callable is garbage collected, because the Flowable
    // may rerun the query many times.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM favorite ", 0);
    // false means the query does not run inside a transaction. The table list tells RxRoom which
    // invalidations trigger a fresh emission of the whole list.
    return RxRoom.createFlowable(this.__db, false, new String[]{"favorite"}, new Callable<List<FavoriteEntity>>() {
      @Override // java.lang.Object
      protected void finalize() {
        _statement.release();
      }

      @Override // java.util.concurrent.Callable
      public List<FavoriteEntity> call() throws Exception {
        // Runs again on each emission. No cancellation signal is passed.
        Cursor runQuery = DBUtil.query(FavoriteDao_Impl.this.__db, _statement, false, null);
        try {
          // Columns are found by name rather than position, so a different SELECT * column order
          // does not break the mapping. A missing column throws.
          int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(runQuery, "id");
          int _cursorIndexOfPhotoId = CursorUtil.getColumnIndexOrThrow(runQuery, "photo_id");
          int _cursorIndexOfAlbum = CursorUtil.getColumnIndexOrThrow(runQuery, "album");
          int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(runQuery, "created");
          int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(runQuery, "path");
          int _cursorIndexOfThumb = CursorUtil.getColumnIndexOrThrow(runQuery, "thumb");
          // The list is presized from the row count, so an empty table gives an empty list rather
          // than null.
          List<FavoriteEntity> arrayList = new ArrayList<>(runQuery.getCount());
          while (runQuery.moveToNext()) {
            // Each string column is checked with isNull and becomes null for SQL NULL. Constructor
            // order is id, photo id, album, created, the path column as image URL, then thumb.
            FavoriteEntity _item = new FavoriteEntity(runQuery.getInt(_cursorIndexOfId), runQuery.isNull(_cursorIndexOfPhotoId) ? null : runQuery.getString(_cursorIndexOfPhotoId), runQuery.isNull(_cursorIndexOfAlbum) ? null : runQuery.getString(_cursorIndexOfAlbum), runQuery.isNull(_cursorIndexOfCreated) ? null : runQuery.getString(_cursorIndexOfCreated), runQuery.isNull(_cursorIndexOfImageUrl) ? null : runQuery.getString(_cursorIndexOfImageUrl), runQuery.isNull(_cursorIndexOfThumb) ? null : runQuery.getString(_cursorIndexOfThumb));
            arrayList.add(_item);
          }
          return arrayList;
        } finally {
          // Closing in finally frees the cursor even if mapping throws.
          runQuery.close();
        }
      }
    });
  }

  @Override // com.lanrerio.wallpaperzarnizar.data.db.dao.FavoriteDao
  public Single<List<FavoriteEntity>> findById(String photoId) {
    // Binds photoId right away, so every subscription to the returned Single queries the same
    // value.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM favorite WHERE photo_id = ?", 1);
    // A null photoId binds NULL. Because photo_id = NULL is never true in SQL, the Single then
    // emits an empty list.
    if (photoId == null) {
      _statement.bindNull(1);
    } else {
      _statement.bindString(1, photoId);
    }
    // Unlike findAll, this is not tied to table invalidation: each subscriber gets one snapshot.
    // Several rows can share a photo_id, so the result is a list.
    return RxRoom.createSingle(new Callable<List<FavoriteEntity>>() {
      @Override // java.lang.Object
      protected void finalize() {
        _statement.release();
      }

      @Override // java.util.concurrent.Callable
      public List<FavoriteEntity> call() throws Exception {
        Cursor runQuery = DBUtil.query(FavoriteDao_Impl.this.__db, _statement, false, null);
        try {
          int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(runQuery, "id");
          int _cursorIndexOfPhotoId = CursorUtil.getColumnIndexOrThrow(runQuery, "photo_id");
          int _cursorIndexOfAlbum = CursorUtil.getColumnIndexOrThrow(runQuery, "album");
          int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(runQuery, "created");
          int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(runQuery, "path");
          int _cursorIndexOfThumb = CursorUtil.getColumnIndexOrThrow(runQuery, "thumb");
          List<FavoriteEntity> arrayList = new ArrayList<>(runQuery.getCount());
          while (runQuery.moveToNext()) {
            // Builds each entity with the same column-to-constructor mapping that findAll uses.
            FavoriteEntity _item = new FavoriteEntity(runQuery.getInt(_cursorIndexOfId), runQuery.isNull(_cursorIndexOfPhotoId) ? null : runQuery.getString(_cursorIndexOfPhotoId), runQuery.isNull(_cursorIndexOfAlbum) ? null : runQuery.getString(_cursorIndexOfAlbum), runQuery.isNull(_cursorIndexOfCreated) ? null : runQuery.getString(_cursorIndexOfCreated), runQuery.isNull(_cursorIndexOfImageUrl) ? null : runQuery.getString(_cursorIndexOfImageUrl), runQuery.isNull(_cursorIndexOfThumb) ? null : runQuery.getString(_cursorIndexOfThumb));
            arrayList.add(_item);
          }
          return arrayList;
        } finally {
          runQuery.close();
        }
      }
    });
  }

  /**
   * No converters are needed, because every mapped field is a String or an int.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
