/*
 * Photo moves between components as a Parcelable: writeToParcel writes the five strings in
 * constructor order, and CREATOR reads them back in that same order.
 */
package com.lanrerio.wallpaperzarnizar.domain

import android.os.Parcel
import android.os.Parcelable

/** A photo of a board: path is the full-size image, thumbnail the grid's. */
data class Photo(
    val id: String,
    val album: String,
    val created: String,
    val path: String,
    val thumbnail: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // The order here must match the reads in createFromParcel, or fields swap values.
        listOf(id, album, created, path, thumbnail).forEach(parcel::writeString)
    }

    /**
     * No file descriptors are written, so there are no special contents to report.
     */
    override fun describeContents() = 0

    companion object {
        @JvmField
        val CREATOR = object : Parcelable.Creator<Photo> {
            // Each string is read back non-null; a null in the parcel throws NullPointerException.
            override fun createFromParcel(parcel: Parcel) = Photo(
                parcel.readString()!!, parcel.readString()!!, parcel.readString()!!,
                parcel.readString()!!, parcel.readString()!!
            )

            override fun newArray(size: Int) = arrayOfNulls<Photo>(size)
        }
    }
}
