package com.lanrerio.wallpaperzarnizar.di

import com.lanrerio.wallpaperzarnizar.data.db.AppDatabase
import com.lanrerio.wallpaperzarnizar.data.db.dao.FavoriteDao
import com.lanrerio.wallpaperzarnizar.data.db.dao.PhotoDao
import com.lanrerio.wallpaperzarnizar.data.repository.AdsJsonRepositoryImpl
import com.lanrerio.wallpaperzarnizar.data.repository.PhotoRepositoryImpl
import com.lanrerio.wallpaperzarnizar.domain.repository.AdsJsonRepository
import com.lanrerio.wallpaperzarnizar.domain.repository.PhotoRepository
import com.lanrerio.wallpaperzarnizar.presentation.viewmodel.AdsJsonViewModel
import com.lanrerio.wallpaperzarnizar.presentation.viewmodel.PhotoViewModel
import org.koin.androidx.viewmodel.dsl.viewModel
import org.koin.dsl.module

val dataModule = module {
    single<PhotoDao> { get<AppDatabase>().photoDao() }
    single<FavoriteDao> { get<AppDatabase>().favoriteDao() }

    single<PhotoRepository>(createdAtStart = false) {
        PhotoRepositoryImpl(get(), get())
    }
    single<AdsJsonRepository>(createdAtStart = false) {
        AdsJsonRepositoryImpl(get())
    }

    viewModel<PhotoViewModel> { PhotoViewModel(get()) }
    viewModel<AdsJsonViewModel> { AdsJsonViewModel(get()) }
}
