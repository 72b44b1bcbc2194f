/*
 * Joins network and database: getPhoto fetches a board and stores it in place of the old rows
 * before mapping to Photo, while getStoredPhoto and getRowCount only read the photo table.
 */
package com.lanrerio.wallpaperzarnizar.data.repository

import com.lanrerio.wallpaperzarnizar.data.db.dao.PhotoDao
import com.lanrerio.wallpaperzarnizar.data.db.entity.PhotoEntity
import com.lanrerio.wallpaperzarnizar.data.remote.ApiService
import com.lanrerio.wallpaperzarnizar.domain.Photo
import com.lanrerio.wallpaperzarnizar.domain.repository.PhotoRepository
import io.reactivex.Single

/** Its Singles run on the subscriber's thread; callers pick the schedulers. */
class PhotoRepositoryImpl(
    private val api: ApiService,
    private val photoDao: PhotoDao
) : PhotoRepository {

    override fun getRowCount(album: String): Single<Int> = photoDao.countByAlbum(album)

    override fun getPhoto(username: String, board: String): Single<List<Photo>> =
        api.getBoardPins(username, board).map { model ->
            val entities = model.data.pins.map {
                // An id of 0 lets the insert assign a fresh id, and the board name is stored in
                // the album column.
                PhotoEntity(0, it.id, board, it.created_at, it.image_url, it.image_thumbnail_url)
            }
            // The database write runs on the thread that delivers the response; a failing write
            // makes the Single emit an error instead of photos.
            photoDao.replaceBoard(board, entities)
            // The result is built from the entities just written, not read back, so it matches the
            // stored rows but has no database ids.
            entities.map { it.toPhoto() }
        }

    /**
     * An empty list comes back for a board that was never stored.
     */
    override fun getStoredPhoto(board: String): Single<List<Photo>> =
        photoDao.findByBoard(board).map { list -> list.map { it.toPhoto() } }
}
