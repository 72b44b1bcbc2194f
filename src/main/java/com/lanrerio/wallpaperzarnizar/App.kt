package com.lanrerio.wallpaperzarnizar

import android.app.Application
import com.lanrerio.wallpaperzarnizar.di.appModule
import com.lanrerio.wallpaperzarnizar.di.dataModule
import org.koin.android.ext.koin.androidContext
import org.koin.core.context.startKoin
import org.koin.core.context.stopKoin

class App : Application() {

    override fun onCreate() {
        super.onCreate()
        app = this
        // Koin's context is global to the process; a new Application in the same process replaces it.
        stopKoin()
        startKoin {
            androidContext(this@App)
            modules(appModule, dataModule)
        }
    }

    companion object {
        private lateinit var app: App

        fun instance(): App = app
    }
}
