/*
 * Favorite table access: inserts overwrite a row with the same key, findAll streams the table
 * again after each change, and findById reads once.
 */
package com.lanrerio.wallpaperzarnizar.data.db.dao

import androidx.room.Dao
import androidx.room.Delete
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import com.lanrerio.wallpaperzarnizar.data.db.entity.FavoriteEntity
import io.reactivex.Flowable
import io.reactivex.Single

@Dao
interface FavoriteDao {
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(entity: FavoriteEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    fun insert(entities: Iterable<@JvmWildcard FavoriteEntity>)

    @Delete
    fun delete(entity: FavoriteEntity)

    @Update
    fun update(entity: FavoriteEntity)

    @Query("SELECT * FROM favorite ")
    fun findAll(): Flowable<List<FavoriteEntity>>

    /**
     * Returns a list, since more than one row can carry the same photo id.
     */
    @Query("SELECT * FROM favorite WHERE photo_id = :photoId")
    fun findById(photoId: String): Single<List<FavoriteEntity>>
}
