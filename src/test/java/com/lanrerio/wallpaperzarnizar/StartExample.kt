package com.lanrerio.wallpaperzarnizar

import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Canvas
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lanrerio.wallpaperzarnizar.presentation.main.HomeActivity
import com.lanrerio.wallpaperzarnizar.presentation.main.SplashActivity
import com.lanrerio.wallpaperzarnizar.presentation.main.adapter.PhotoListPagerAdapter
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.GraphicsMode
import java.io.File

/**
 * The app's start on its host: Robolectric launches SplashActivity as a launcher would, against the
 * board server of stubs/, and the app runs on its own into HomeActivity and the first tab's photos.
 * Not part of the default test run; the README's start command runs it.
 */
@RunWith(RobolectricTestRunner::class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
class StartExample {

    @Test
    fun start() {
        println("Board server: " + StubServer.url)
        val launcher = Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
        val splash = Robolectric.buildActivity(SplashActivity::class.java, launcher).setup().get()
        var next: Intent? = null
        waitFor { shadowOf(splash).nextStartedActivity?.also { next = it } != null }
        val home = Robolectric.buildActivity(HomeActivity::class.java, next).setup().visible().get()
        val list = PhotoListPagerAdapter.getListFragment()[0].requireView().findViewById<RecyclerView>(R.id.rvPhoto)
        waitFor(20) { list.adapter!!.itemCount > 0 && list.getChildAt(0)?.findViewById<View>(R.id.photo)?.let { (it as android.widget.ImageView).drawable != null } == true }
        val tabs = home.binding.contentMain.tabLayout
        println("Screen: " + home.title)
        println("Tabs: " + (0 until tabs.tabCount).joinToString { tabs.getTabAt(it)!!.text!! })
        println("First tab shows ${list.adapter!!.itemCount} photos")
        val root = home.window.decorView
        val bitmap = Bitmap.createBitmap(root.width, root.height, Bitmap.Config.ARGB_8888)
        root.draw(Canvas(bitmap))
        val png = File("target/home-screen.png").absoluteFile
        png.outputStream().use { bitmap.compress(Bitmap.CompressFormat.PNG, 100, it) }
        println("Screen saved to $png")
    }
}
