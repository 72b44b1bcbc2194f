package com.lanrerio.wallpaperzarnizar.data.remote.response

import com.google.gson.annotations.SerializedName

/** The ads JSON: the native ad unit to use. */
data class AdsJsonResponse(
    @SerializedName("native") val nativeCreator: NativeCreator = NativeCreator()
)
