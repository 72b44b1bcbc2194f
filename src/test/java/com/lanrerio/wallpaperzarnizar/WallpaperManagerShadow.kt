package com.lanrerio.wallpaperzarnizar

import android.app.WallpaperManager
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements

/**
 * Robolectric 4.18.1's own WallpaperManager shadow names a class of SDK 36 and cannot load on
 * SDK 35; this one takes its place for the call the app makes, and counts it.
 */
@Implements(WallpaperManager::class)
class WallpaperManagerShadow {
    @Implementation
    fun clear() {
        cleared++
    }

    companion object {
        var cleared = 0
    }
}
