/*
 * Contract for fetching an AdsJsonResponse from a caller-supplied URL as one RxJava result.
 */
package com.lanrerio.wallpaperzarnizar.domain.repository

import com.lanrerio.wallpaperzarnizar.data.remote.response.AdsJsonResponse
import io.reactivex.Single

interface AdsJsonRepository {

    fun getAdsJson(url: String): Single<AdsJsonResponse>
}
