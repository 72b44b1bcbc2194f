/*
 * Room database with the photo and favorite tables, handing out one DAO per table.
 */
package com.lanrerio.wallpaperzarnizar.data.db

import androidx.room.Database
import androidx.room.RoomDatabase
import com.lanrerio.wallpaperzarnizar.data.db.dao.FavoriteDao
import com.lanrerio.wallpaperzarnizar.data.db.dao.PhotoDao
import com.lanrerio.wallpaperzarnizar.data.db.entity.FavoriteEntity
import com.lanrerio.wallpaperzarnizar.data.db.entity.PhotoEntity

/**
 * Room checks the stored schema against this version, so a change to either entity needs a higher
 * version; exportSchema off writes no schema file.
 */
@Database(entities = [PhotoEntity::class, FavoriteEntity::class], version = 4, exportSchema = false)
abstract class AppDatabase : RoomDatabase() {
    abstract fun photoDao(): PhotoDao

    abstract fun favoriteDao(): FavoriteDao
}
