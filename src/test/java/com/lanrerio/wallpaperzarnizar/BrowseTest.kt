/*
 * Robolectric tests of album browsing: paging in an album tab, the update service filling storage,
 * the favorites and photo DAOs, and PhotoViewModel's choice between storage and the API. Each test
 * talks to the stub server and the app's Koin graph, and database calls go through background.
 */
package com.lanrerio.wallpaperzarnizar

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.lanrerio.wallpaperzarnizar.config.USERNAME
import com.lanrerio.wallpaperzarnizar.data.db.AppDatabase
import com.lanrerio.wallpaperzarnizar.data.db.entity.FavoriteEntity
import com.lanrerio.wallpaperzarnizar.data.remote.Status
import com.lanrerio.wallpaperzarnizar.domain.repository.PhotoRepository
import com.lanrerio.wallpaperzarnizar.presentation.main.HomeActivity
import com.lanrerio.wallpaperzarnizar.presentation.main.adapter.PhotoListPagerAdapter
import com.lanrerio.wallpaperzarnizar.presentation.main.fragment.PhotoListFragment
import com.lanrerio.wallpaperzarnizar.presentation.viewmodel.PhotoViewModel
import com.lanrerio.wallpaperzarnizar.service.UpdateDataService
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.koin.core.context.GlobalContext
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import java.util.concurrent.Executors

@RunWith(RobolectricTestRunner::class)
class BrowseTest {

    /**
     * These are getters, so each use reads the Koin context current at that moment.
     */
    private val koin get() = GlobalContext.get()
    private val repository get() = koin.get<PhotoRepository>()
    private val photoDao get() = koin.get<AppDatabase>().photoDao()

    @Before
    fun server() {
        // Read only so that the stub server is ready before any request.
        StubServer.url
    }

    /**
     * Calls RecyclerView's private dispatch methods by reflection, so scroll events reach the
     * listeners without touch or layout; every argument is typed int.
     */
    private fun RecyclerView.call(method: String, vararg args: Int) {
        RecyclerView::class.java.getDeclaredMethod(method, *args.map { Int::class.java }.toTypedArray())
            .apply { isAccessible = true }.invoke(this, *args.toTypedArray())
    }

    /** Room refuses the main thread, which is the test's. */
    private fun <T> background(block: () -> T): T = Executors.newSingleThreadExecutor().submit(block).get()

    @Test
    fun albumTabShowsFirstPageAndAppendsNextAtTheEnd() {
        Robolectric.buildActivity(HomeActivity::class.java).setup().visible()
        // HomeActivity clears the shared list first, so index 0 is this activity's first tab.
        val fragment = PhotoListPagerAdapter.getListFragment()[0] as PhotoListFragment
        val list = fragment.requireView().findViewById<RecyclerView>(R.id.rvPhoto)
        // The first page, nature1, holds four photos.
        waitFor { list.adapter!!.itemCount == 4 }
        // The whole first page is in view, so its end asks for nature2, then for nature3, which fails.
        waitFor(20) { list.adapter!!.itemCount == 8 }
        val spinner = fragment.requireView().findViewById<View>(R.id.spin_kit)
        waitFor { spinner.visibility == View.VISIBLE }
        // The failing request hides the spinner and clears isLoading.
        waitFor { spinner.visibility == View.GONE && !fragment.isLoading }
        // With the same size and no new gesture, the listener's loading flag stays set, so no
        // request starts.
        list.call("dispatchOnScrolled", 0, 1)
        assertEquals(View.GONE, spinner.visibility)
        // A new scroll gesture asks again.
        list.call("dispatchOnScrollStateChanged", RecyclerView.SCROLL_STATE_DRAGGING)
        list.call("dispatchOnScrolled", 0, 1)
        // DRAGGING cleared the flag, so the same size asks again and the spinner shows.
        assertEquals(View.VISIBLE, spinner.visibility)
    }

    @Test
    fun updateServiceStoresEachAlbumsNextPage() {
        // With nature1 stored first, the service must add nature2, giving nature eight rows, while
        // space and city get four each.
        background { repository.getPhoto(USERNAME, "nature1").blockingGet() }
        val home = Robolectric.buildActivity(HomeActivity::class.java).setup().get()
        val started = shadowOf(home).nextStartedService
        // onCreate started the service, and its intent is reused here to build it.
        assertEquals(UpdateDataService::class.java.name, started.component!!.className)
        val controller = Robolectric.buildService(UpdateDataService::class.java, started).create()
        // create alone must already post the foreground notification.
        assertNotNull(shadowOf(controller.get()).lastForegroundNotification)
        // Flags 0 and start id 1.
        controller.startCommand(0, 1)
        // Only space is waited for; the other albums are checked straight after.
        waitFor { background { photoDao.countByAlbum("space").blockingGet() } == 4 }
        assertEquals(8, background { photoDao.countByAlbum("nature").blockingGet() })
        assertEquals(4, background { photoDao.findByBoard("nature2").blockingGet().size })
        assertEquals(4, background { photoDao.countByAlbum("city").blockingGet() })
    }

    @Test
    fun favoriteDaoWorksOnTheAppDatabase() {
        val dao = koin.get<AppDatabase>().favoriteDao()
        fun all() = background { dao.findAll().blockingFirst() }
        val one = FavoriteEntity(0, "p1", "nature1", "2026", "http://x/1.png", "http://x/1t.png")
        background { dao.insert(one) }
        background { dao.insert(listOf(one.copy(photoId = "p2"), one.copy(photoId = "p3"))) }
        // findAll gives the rows in insertion order here.
        assertEquals(listOf("p1", "p2", "p3"), all().map { it.photoId })
        val stored = background { dao.findById("p2").blockingGet() }.single()
        // update writes the copy over the row read back from the table.
        background { dao.update(stored.copy(album = "city1")) }
        assertEquals("city1", background { dao.findById("p2").blockingGet() }.single().album)
        background { dao.delete(stored) }
        assertEquals(listOf("p1", "p3"), all().map { it.photoId })
    }

    @Test
    fun albumCountCoversItsBoardsOnlyAndRefetchReplacesABoard() {
        background {
            repository.getPhoto(USERNAME, "nature1").blockingGet()
            // Fetching nature1 twice leaves four rows, so a refetch replaces the board rather than
            // appending.
            repository.getPhoto(USERNAME, "nature1").blockingGet()
            repository.getPhoto(USERNAME, "nature2").blockingGet()
            repository.getPhoto(USERNAME, "city1").blockingGet()
        }
        // nature1 and nature2 make eight; city1 isn't counted.
        assertEquals(8, background { photoDao.countByAlbum("nature").blockingGet() })
        // A prefix of the album name matches nothing.
        assertEquals(0, background { photoDao.countByAlbum("natur").blockingGet() })
        assertEquals(4, background { photoDao.findByBoard("nature1").blockingGet().size })
    }

    @Test
    fun viewModelGivesStoredBoardElseApiElseError() {
        val viewModel = PhotoViewModel(repository)
        val fromApi = viewModel.getPhotoNew("city1")
        // The LiveData holds loading before any result arrives.
        assertEquals(Status.LOADING, fromApi.value!!.status)
        waitFor { fromApi.value!!.status == Status.SUCCESS }
        assertEquals(4, fromApi.value!!.data!!.size)
        // The photo paths point at the stub server.
        assertTrue(fromApi.value!!.data!!.first().path.startsWith(StubServer.url))
        // Stored rows win over the API: the stored board comes back even with the server's gone.
        background { photoDao.replaceBoard("moon1", listOf(com.lanrerio.wallpaperzarnizar.data.db.entity.PhotoEntity(0, "m", "moon1", "t", "p", "t"))) }
        val stored = viewModel.getPhotoNew("moon1")
        waitFor { stored.value!!.status != Status.LOADING }
        assertEquals(listOf("m"), stored.value!!.data!!.map { it.id })
        // moon2 is neither stored nor served, so the API path ends in error.
        val missing = viewModel.getPhotoNew("moon2")
        waitFor { missing.value!!.status != Status.LOADING }
        assertEquals(Status.ERROR, missing.value!!.status)
    }
}
