/*
 * PhotoDao implemented over a RoomDatabase. The constructor prepares one insertion adapter and one
 * reusable delete statement. insert and deleteByBoard each wrap their write in a transaction, and
 * replaceBoard runs the interface's default body inside an outer transaction, so both writes
 * commit or roll back together. findByBoard and countByAlbum bind their argument at call time and
 * return a Single whose query runs on each subscription.
 */
package com.lanrerio.wallpaperzarnizar.data.db.dao;

import android.database.Cursor;

import androidx.room.EntityInsertionAdapter;
import androidx.room.RoomDatabase;
import androidx.room.RoomSQLiteQuery;
import androidx.room.RxRoom;
import androidx.room.SharedSQLiteStatement;
import androidx.room.util.CursorUtil;
import androidx.room.util.DBUtil;
import androidx.sqlite.db.SupportSQLiteStatement;

import com.lanrerio.wallpaperzarnizar.data.db.entity.PhotoEntity;

import io.reactivex.Single;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Callable;

/**
 * Room DAO for the photo table. Writes run synchronously inside their own transaction, and reads
 * come back as RxJava Singles.
 */
public final class PhotoDao_Impl implements PhotoDao {
  /**
   * The database that every query and transaction below goes through.
   */
  private final RoomDatabase __db;
  /**
   * Compiles the INSERT once and binds each entity of a list into it.
   */
  private final EntityInsertionAdapter<PhotoEntity> __insertionAdapterOfPhotoEntity;
  /**
   * One compiled DELETE shared across calls through acquire and release.
   */
  private final SharedSQLiteStatement __preparedStmtOfDeleteByBoard;

  public PhotoDao_Impl(RoomDatabase database) {
    this.__db = database;
    this.__insertionAdapterOfPhotoEntity = new EntityInsertionAdapter<PhotoEntity>(database) {
      @Override // androidx.room.EntityInsertionAdapter
      protected String createQuery() {
        // nullif(?, 0) turns an id of 0 into NULL, so SQLite assigns the next rowid;
        // PhotoEntity(0, ...) therefore gets a fresh id. With OR ABORT, a conflicting row fails
        // the statement, and the enclosing transaction drops the whole list.
        return "INSERT OR ABORT INTO `photo` (`id`,`photo_id`,`album`,`created`,`path`,`thumb`) VALUES (nullif(?, 0),?,?,?,?,?)";
      }

      @Override // androidx.room.EntityInsertionAdapter
      protected void bind(SupportSQLiteStatement statement, PhotoEntity value) {
        // Binding order follows the placeholders: id, photo_id, album, created, then imageUrl into
        // path and imageThumbUrl into thumb.
        statement.bindLong(1, value.getId());
        statement.bindString(2, value.getPhotoId());
        statement.bindString(3, value.getAlbum());
        statement.bindString(4, value.getCreated());
        statement.bindString(5, value.getImageUrl());
        statement.bindString(6, value.getImageThumbUrl());
      }
    };
    this.__preparedStmtOfDeleteByBoard = new SharedSQLiteStatement(database) {
      @Override // androidx.room.SharedSQLiteStatement
      public String createQuery() {
        return "DELETE FROM photo WHERE album = ?";
      }
    };
  }

  @Override // com.lanrerio.wallpaperzarnizar.data.db.dao.PhotoDao
  public void insert(List<PhotoEntity> entities) {
    // Throws if called inside a suspending Room transaction, where this blocking write is not
    // allowed.
    this.__db.assertNotSuspendingTransaction();
    this.__db.beginTransaction();
    try {
      this.__insertionAdapterOfPhotoEntity.insert(entities);
      // Reached only when every row was inserted; on an exception, endTransaction rolls back and
      // no row of the list stays.
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override // com.lanrerio.wallpaperzarnizar.data.db.dao.PhotoDao
  public void deleteByBoard(String board) {
    this.__db.assertNotSuspendingTransaction();
    // The statement is bound before the transaction begins and returned to the shared slot in
    // finally, even when the delete throws.
    SupportSQLiteStatement _stmt = this.__preparedStmtOfDeleteByBoard.acquire();
    _stmt.bindString(1, board);
    this.__db.beginTransaction();
    try {
      _stmt.executeUpdateDelete();
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
      this.__preparedStmtOfDeleteByBoard.release(_stmt);
    }
  }

  @Override // com.lanrerio.wallpaperzarnizar.data.db.dao.PhotoDao
  public void replaceBoard(String board, List<PhotoEntity> entities) {
    // Delete and insert share one transaction, so a reader never sees the board half replaced.
    this.__db.beginTransaction();
    try {
      // The default body calls deleteByBoard and then insert on this object, and their own
      // transactions nest inside this one.
      PhotoDao.DefaultImpls.replaceBoard(this, board, entities);
      this.__db.setTransactionSuccessful();
    } finally {
      this.__db.endTransaction();
    }
  }

  @Override // com.lanrerio.wallpaperzarnizar.data.db.dao.PhotoDao
  public Single<List<PhotoEntity>> findByBoard(String board) {
    // The query is taken from Room's pool and bound now, at call time, not when the Single is
    // subscribed.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT * FROM photo WHERE album = ? ORDER BY id", 1);
    _statement.bindString(1, board);
    return RxRoom.createSingle(new Callable<List<PhotoEntity>>() {
      @Override // java.lang.Object
      protected void finalize() {
        _statement.release();
      }

      @Override // java.util.concurrent.Callable
      public List<PhotoEntity> call() throws Exception {
        Cursor runQuery = DBUtil.query(PhotoDao_Impl.this.__db, _statement, false, null);
        try {
          // Columns are looked up by name once per run, and a missing column throws
          // IllegalArgumentException; the path column feeds imageUrl.
          int _cursorIndexOfId = CursorUtil.getColumnIndexOrThrow(runQuery, "id");
          int _cursorIndexOfPhotoId = CursorUtil.getColumnIndexOrThrow(runQuery, "photo_id");
          int _cursorIndexOfAlbum = CursorUtil.getColumnIndexOrThrow(runQuery, "album");
          int _cursorIndexOfCreated = CursorUtil.getColumnIndexOrThrow(runQuery, "created");
          int _cursorIndexOfImageUrl = CursorUtil.getColumnIndexOrThrow(runQuery, "path");
          int _cursorIndexOfThumb = CursorUtil.getColumnIndexOrThrow(runQuery, "thumb");
          // Sized to the row count; rows arrive in id order because of ORDER BY id.
          List<PhotoEntity> arrayList = new ArrayList<>(runQuery.getCount());
          while (runQuery.moveToNext()) {
            // Arguments follow PhotoEntity's constructor order: id, photoId, album, created,
            // imageUrl, thumb.
            arrayList.add(new PhotoEntity(runQuery.getInt(_cursorIndexOfId), runQuery.getString(_cursorIndexOfPhotoId), runQuery.getString(_cursorIndexOfAlbum), runQuery.getString(_cursorIndexOfCreated), runQuery.getString(_cursorIndexOfImageUrl), runQuery.getString(_cursorIndexOfThumb)));
          }
          return arrayList;
        } finally {
          // The cursor is closed even when mapping a row throws.
          runQuery.close();
        }
      }
    });
  }

  @Override // com.lanrerio.wallpaperzarnizar.data.db.dao.PhotoDao
  public Single<Integer> countByAlbum(String album) {
    // The pattern is the album followed by a digit and anything: "nature" becomes "nature[0-9]*",
    // which matches nature1 and nature12 but not naturex. GLOB is case-sensitive, and glob
    // characters in the album name are treated as pattern.
    final RoomSQLiteQuery _statement = RoomSQLiteQuery.acquire("SELECT COUNT(*) FROM photo WHERE album GLOB ? || '[0-9]*'", 1);
    _statement.bindString(1, album);
    return RxRoom.createSingle(new Callable<Integer>() {
      @Override // java.lang.Object
      protected void finalize() {
        _statement.release();
      }

      @Override // java.util.concurrent.Callable
      public Integer call() throws Exception {
        Cursor runQuery = DBUtil.query(PhotoDao_Impl.this.__db, _statement, false, null);
        try {
          // COUNT(*) always yields one row; 0 covers a cursor with no first row.
          return runQuery.moveToFirst() ? runQuery.getInt(0) : 0;
        } finally {
          runQuery.close();
        }
      }
    });
  }

  /**
   * Every column is an int or a string, so no type converters are listed.
   */
  public static List<Class<?>> getRequiredConverters() {
    return Collections.emptyList();
  }
}
