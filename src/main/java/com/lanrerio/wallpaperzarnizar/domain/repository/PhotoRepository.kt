package com.lanrerio.wallpaperzarnizar.domain.repository

import com.lanrerio.wallpaperzarnizar.domain.Photo
import io.reactivex.Single

interface PhotoRepository {

    /** Photos stored for all boards of the album. */
    fun getRowCount(album: String): Single<Int>

    /** Fetches the user's board, stores its photos in place of the stored ones and gives them back. */
    fun getPhoto(username: String, board: String): Single<List<Photo>>

    /** The board's stored photos, empty when it was never fetched. */
    fun getStoredPhoto(board: String): Single<List<Photo>>
}
