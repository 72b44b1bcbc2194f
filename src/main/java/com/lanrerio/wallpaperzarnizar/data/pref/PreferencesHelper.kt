package com.lanrerio.wallpaperzarnizar.data.pref

import android.content.Context

/** The parallax settings, 0 to 100 each. */
class PreferencesHelper(context: Context) {

    private val preferences = context.getSharedPreferences("wallpaper_settings", Context.MODE_PRIVATE)

    fun getInt(key: String): Int = preferences.getInt(key, DEFAULT_VALUE)

    fun saveInt(key: String, value: Int) {
        preferences.edit().putInt(key, value).apply()
    }

    companion object {
        const val PARALLAX_RANGE = "parallax_range"
        const val PARALLAX_SPEED = "parallax_speed"

        /** With nothing stored the wallpaper moves halfway and follows at middle speed. */
        const val DEFAULT_VALUE = 50
    }
}
