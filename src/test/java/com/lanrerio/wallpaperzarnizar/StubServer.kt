package com.lanrerio.wallpaperzarnizar

import android.os.Looper
import org.robolectric.Shadows.shadowOf
import java.time.Duration

/** Starts the board server of stubs/ once, over stubs/data, and points the app's settings at it. */
object StubServer {
    val url: String by lazy {
        val process = ProcessBuilder("java", "stubs/server/BoardServer.java", "0", "stubs/data")
            .redirectErrorStream(true).start()
        Runtime.getRuntime().addShutdownHook(Thread { process.destroy() })
        val url = process.inputStream.bufferedReader().readLine().substringAfter(" on ")
        System.setProperty("api.base.url", url)
        System.setProperty("ads.json.url", url + "ads.json")
        url
    }
}

/** Runs the main looper, its clock going with real time, until the condition holds. */
fun waitFor(seconds: Int = 10, condition: () -> Boolean) {
    val end = System.currentTimeMillis() + seconds * 1000
    while (System.currentTimeMillis() < end) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20))
        if (condition()) return
        Thread.sleep(20)
    }
    throw AssertionError("condition not met in $seconds s")
}
