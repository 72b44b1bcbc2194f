/*
 * Row of the favorite table, with the same columns and names as the photo row.
 */
package com.lanrerio.wallpaperzarnizar.data.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * An id of 0 on insert lets SQLite assign the next id.
 */
@Entity(tableName = "favorite")
data class FavoriteEntity(
    @PrimaryKey(autoGenerate = true) val id: Int,
    @ColumnInfo(name = "photo_id") val photoId: String,
    val album: String,
    val created: String,
    @ColumnInfo(name = "path") val imageUrl: String,
    @ColumnInfo(name = "thumb") val imageThumbUrl: String
)
