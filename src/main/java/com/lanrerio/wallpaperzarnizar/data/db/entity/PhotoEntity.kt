package com.lanrerio.wallpaperzarnizar.data.db.entity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey
import com.lanrerio.wallpaperzarnizar.domain.Photo

/** One stored photo of a board; album holds the board name (album + page number). */
@Entity(tableName = "photo")
data class PhotoEntity(
    @PrimaryKey(autoGenerate = true) val id: Int,
    @ColumnInfo(name = "photo_id") val photoId: String,
    val album: String,
    val created: String,
    @ColumnInfo(name = "path") val imageUrl: String,
    @ColumnInfo(name = "thumb") val imageThumbUrl: String
) {
    fun toPhoto() = Photo(photoId, album, created, imageUrl, imageThumbUrl)
}
