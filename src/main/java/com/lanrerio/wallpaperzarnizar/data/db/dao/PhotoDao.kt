package com.lanrerio.wallpaperzarnizar.data.db.dao

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.Query
import androidx.room.Transaction
import com.lanrerio.wallpaperzarnizar.data.db.entity.PhotoEntity
import io.reactivex.Single

@Dao
interface PhotoDao {
    @Insert
    fun insert(entities: List<PhotoEntity>)

    @Query("DELETE FROM photo WHERE album = :board")
    fun deleteByBoard(board: String)

    @Query("SELECT * FROM photo WHERE album = :board ORDER BY id")
    fun findByBoard(board: String): Single<List<PhotoEntity>>

    /** Rows of every stored board of the album: the album name followed by a page number. */
    @Query("SELECT COUNT(*) FROM photo WHERE album GLOB :album || '[0-9]*'")
    fun countByAlbum(album: String): Single<Int>

    /** A board fetched again replaces its stored rows. */
    @Transaction
    fun replaceBoard(board: String, entities: List<PhotoEntity>) {
        deleteByBoard(board)
        insert(entities)
    }
}
