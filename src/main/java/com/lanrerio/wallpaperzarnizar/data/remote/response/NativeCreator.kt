/*
 * Wraps a single creator id, read from the "id" key through Gson's SerializedName.
 */
package com.lanrerio.wallpaperzarnizar.data.remote.response

import com.google.gson.annotations.SerializedName

data class NativeCreator(
    @SerializedName("id") val id: String = ""
) {
}
