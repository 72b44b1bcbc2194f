/*
 * Retrofit endpoints: board pins come from a path relative to the client's base URL, and the ads
 * JSON comes from a full URL given on each call.
 */
package com.lanrerio.wallpaperzarnizar.data.remote

import com.lanrerio.wallpaperzarnizar.data.remote.response.AdsJsonResponse
import com.lanrerio.wallpaperzarnizar.data.remote.response.ModelPinterest
import io.reactivex.Single
import retrofit2.http.GET
import retrofit2.http.Path
import retrofit2.http.Url

interface ApiService {

    /**
     * Retrofit path-encodes username and board into the placeholders.
     */
    @GET("pidgets/boards/{username}/{board}/pins/")
    fun getBoardPins(@Path("username") username: String, @Path("board") board: String): Single<ModelPinterest>

    @GET
    fun getAdsJson(@Url url: String): Single<AdsJsonResponse>
}
