/*
 * Hands ads JSON requests straight to the API; nothing is fetched until the returned Single is
 * subscribed.
 */
package com.lanrerio.wallpaperzarnizar.data.repository

import com.lanrerio.wallpaperzarnizar.data.remote.ApiService
import com.lanrerio.wallpaperzarnizar.data.remote.response.AdsJsonResponse
import com.lanrerio.wallpaperzarnizar.domain.repository.AdsJsonRepository
import io.reactivex.Single

class AdsJsonRepositoryImpl(private val api: ApiService) : AdsJsonRepository {

    override fun getAdsJson(url: String): Single<AdsJsonResponse> = api.getAdsJson(url)
}
