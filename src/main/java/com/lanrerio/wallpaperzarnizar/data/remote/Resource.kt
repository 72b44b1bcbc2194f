package com.lanrerio.wallpaperzarnizar.data.remote

enum class Status {
    SUCCESS,
    ERROR,
    LOADING
}

/** A value on its way: its status, the data once there and the message of a failure. */
data class Resource<out T>(val status: Status, val data: T?, val message: String?) {
    companion object {
        fun <T> success(data: T): Resource<T> = Resource(Status.SUCCESS, data, null)

        fun <T> error(message: String?): Resource<T> = Resource(Status.ERROR, null, message)

        fun <T> loading(): Resource<T> = Resource(Status.LOADING, null, null)
    }
}
