/*
 * Koin module definitions that build the app's object graph. appModule creates single instances of
 * the Room database, a Retrofit ApiService and PreferencesHelper. dataModule takes the DAOs from
 * that database, passes resolved dependencies into the repository implementations, and passes
 * those into the two view models. dataModule resolves AppDatabase through get(), so appModule must
 * be loaded in the same Koin start.
 */
package com.lanrerio.wallpaperzarnizar.di

import androidx.room.Room
import com.lanrerio.wallpaperzarnizar.BuildConfig
import com.lanrerio.wallpaperzarnizar.data.db.AppDatabase
import com.lanrerio.wallpaperzarnizar.data.db.dao.FavoriteDao
import com.lanrerio.wallpaperzarnizar.data.db.dao.PhotoDao
import com.lanrerio.wallpaperzarnizar.data.pref.PreferencesHelper
import com.lanrerio.wallpaperzarnizar.data.remote.ApiService
import com.lanrerio.wallpaperzarnizar.data.repository.AdsJsonRepositoryImpl
import com.lanrerio.wallpaperzarnizar.data.repository.PhotoRepositoryImpl
import com.lanrerio.wallpaperzarnizar.domain.repository.AdsJsonRepository
import com.lanrerio.wallpaperzarnizar.domain.repository.PhotoRepository
import com.lanrerio.wallpaperzarnizar.presentation.viewmodel.AdsJsonViewModel
import com.lanrerio.wallpaperzarnizar.presentation.viewmodel.PhotoViewModel
import org.koin.android.ext.koin.androidContext
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module
import retrofit2.Retrofit
import retrofit2.adapter.rxjava2.RxJava2CallAdapterFactory
import retrofit2.converter.gson.GsonConverterFactory

val appModule = module {
    single<AppDatabase> {
        Room.databaseBuilder(androidContext(), AppDatabase::class.java, "wallpaper.db").build()
    }
    // The system property api.base.url points the board API at another host.
    single<ApiService> {
        Retrofit.Builder()
            .baseUrl(System.getProperty("api.base.url", BuildConfig.BASE_URL))
            .addConverterFactory(GsonConverterFactory.create())
            .addCallAdapterFactory(RxJava2CallAdapterFactory.create())
            .build()
            .create(ApiService::class.java)
    }
    single { PreferencesHelper(androidContext()) }
}

val dataModule = module {
    single<PhotoDao> { get<AppDatabase>().photoDao() }
    single<FavoriteDao> { get<AppDatabase>().favoriteDao() }

    single<PhotoRepository>(createdAtStart = false) {
        PhotoRepositoryImpl(get(), get())
    }
    single<AdsJsonRepository>(createdAtStart = false) {
        AdsJsonRepositoryImpl(get())
    }

    // Koin's viewModel definition ties each instance to the requesting owner's ViewModelStore, so
    // it survives configuration changes.
    viewModel<PhotoViewModel> { PhotoViewModel(get()) }
    viewModel<AdsJsonViewModel> { AdsJsonViewModel(get()) }
}
