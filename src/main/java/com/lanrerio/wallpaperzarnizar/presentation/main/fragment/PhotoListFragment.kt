/*
 * Shows the photos of one album in a two-column staggered grid that loads more pages as the user
 * scrolls. The album name arrives through the newInstance arguments. loadImage joins it with the
 * next page number, asks PhotoViewModel for that page, and then replaces or appends the adapter
 * data. The isLoading flag is set from the LiveData status, and the scroll listener schedules a
 * load only when no load is in progress; currentPage is rolled back on error. Tapping a photo
 * opens PreviewParallaxActivity, first showing an interstitial ad when the click count reaches
 * AdsUtils.interstitialInterval.
 */
package com.lanrerio.wallpaperzarnizar.presentation.main.fragment

import android.os.Bundle
import android.os.Looper
import androidx.lifecycle.Observer
import com.benkkstudio.beeadmob.BeeAdmob
import com.lanrerio.wallpaperzarnizar.R
import com.lanrerio.wallpaperzarnizar.config.AdsUtils
import com.lanrerio.wallpaperzarnizar.data.remote.Status
import com.lanrerio.wallpaperzarnizar.databinding.FragmentPhotoListBinding
import com.lanrerio.wallpaperzarnizar.domain.Photo
import com.lanrerio.wallpaperzarnizar.presentation.base.BaseFragment
import com.lanrerio.wallpaperzarnizar.presentation.main.PreviewParallaxActivity
import com.lanrerio.wallpaperzarnizar.presentation.main.adapter.AdapterImage
import com.lanrerio.wallpaperzarnizar.presentation.viewmodel.PhotoViewModel
import com.lanrerio.wallpaperzarnizar.utils.EndlessRecyclerViewScrollListener
import com.lanrerio.wallpaperzarnizar.utils.ItemOffsetDecoration
import com.lanrerio.wallpaperzarnizar.utils.clickCount
import com.lanrerio.wallpaperzarnizar.utils.gone
import com.lanrerio.wallpaperzarnizar.utils.visible
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import org.jetbrains.anko.startActivity
import org.koin.androidx.viewmodel.ext.android.viewModel

/**
 * A simple [Fragment] subclass.
 * Use the [PhotoListFragment.newInstance] factory method to
 * create an instance of this fragment.
 *
 */

private const val ARG_ALBUM = "album"
class PhotoListFragment : BaseFragment<FragmentPhotoListBinding>() {


    /**
     * Read from the arguments in onStarted. While it is null, loadImage makes no request.
     */
    private var album: String? = null
    private lateinit var adapterItem: AdapterImage
    private val vm by viewModel<PhotoViewModel>()
    /**
     * The last page number asked for. A value of 0 means no page has been requested yet.
     */
    private var currentPage = 0
    /**
     * Starts true so the scroll listener schedules no load before the first response arrives.
     */
    internal var isLoading = true

    override fun onStarted(savedInstanceState: Bundle?) {
        super.onStarted(savedInstanceState)
        arguments?.let {
            album = it.getString(ARG_ALBUM)
        }
        adapterItem = AdapterImage(requireActivity())
        setupRv()
        // Passing true makes the first result replace the adapter data rather than append to it.
        loadImage(true)
    }

    internal fun loadImage(first: Boolean) {
        album?.let {
            // Reading page advances currentPage, and the number is joined to the album as text.
            // For example, album "a" gives "a1" on the first call and "a2" on the next.
            val finalAlbum = it + page

            // Each call observes a new LiveData from the view model. It is tied to the view
            // lifecycle, so observation stops when the view is destroyed.
            vm.getPhotoNew(finalAlbum).observe(viewLifecycleOwner, Observer { resource ->
                when (resource.status) {
                    Status.SUCCESS -> {
                        resource.data?.let {
                            populateData(it, first)
                        }
                        isLoading = false
                        binding.spinKit.gone()

                    }
                    Status.ERROR -> {
                        isLoading = false
                        // The failed page is asked for again by the next load.
                        currentPage--
                    }
                    // While this flag is true, onLoadMore ignores further scroll ends until a
                    // result comes back.
                    Status.LOADING -> {
                        isLoading = true
                    }
                }
            })
        }
    }


    /**
     * Each read increments currentPage before returning it, so reading the property twice skips a
     * page.
     */
    private val page get() = ++currentPage

    /**
     * Copies every photo into a new mutable list in the same order; the list is not split into
     * chunks.
     */
    private fun getChunkedList(data: List<Photo>) : List<Photo>  {
        val res = mutableListOf<Photo>()
        for (i in data.indices) {
            res.add(data[i])
        }
        return res
    }

    private fun setupRv() {
        adapterItem.setOnClickListener { photo ->
            clickCount++
            if (clickCount == AdsUtils.interstitialInterval) {
                showLoading()
                // A loading indicator stays on screen for 3 seconds before the ad is shown.
                android.os.Handler(Looper.myLooper()!!).postDelayed(
                    {
                        // A fragment left during the delay shows no ad; the count starts again.
                        if (!isAdded) {
                            clickCount = 0
                            return@postDelayed
                        }
                        dismissLoading()
                        // The photo opens only in the ad's callback, after the count has been
                        // reset to 0.
                        BeeAdmob.showInterstitial(requireActivity()) {
                            clickCount = 0
                            requireActivity().startActivity<PreviewParallaxActivity>("photo" to photo)
                        }
                    }, 3000
                )
            } else {
                // Below the interval, the preview opens at once, with the photo passed as the
                // "photo" extra.
                requireActivity().startActivity<PreviewParallaxActivity>("photo" to photo)
            }
        }
        // Two columns, scrolling vertically.
        val gmLayoutManager = StaggeredGridLayoutManager(
            2,
            StaggeredGridLayoutManager.VERTICAL
        )
        binding.rvPhoto.run {
            adapterItem.setHasStableIds(false)
            layoutManager = gmLayoutManager
            // Moving items between spans lets the grid close the gaps that uneven item heights
            // leave.
            gmLayoutManager.gapStrategy =
                StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS
            addItemDecoration(ItemOffsetDecoration(context, R.dimen.grid_margin))
            itemAnimator = null
            adapter = adapterItem

            addOnScrollListener(object :EndlessRecyclerViewScrollListener(gmLayoutManager) {
                // Append the next page of data into the adapter
                override fun onLoadMore(page: Int, totalItemsCount: Int) {
                    binding.apply {
                        // Reaching the end while a page is still loading schedules nothing.
                        if (!isLoading) {
                            spinKit.visible()
                            // The load starts 2 seconds after the scroll reaches the end; with no
                            // looper on this thread nothing is scheduled. A view left during the
                            // delay loads nothing; its new view loads again.
                            android.os.Handler(Looper.myLooper() ?: return).postDelayed(
                                {
                                    if (view == null) return@postDelayed
                                    // Passing false makes the result append to the existing list.
                                    loadImage(false)
                                    spinKit.gone()
                                }, 2000)
                        }
                    }
                }
            })
        }

    }

    private fun populateData(data: List<Photo>, first: Boolean) {
        // When first is true, the new data replaces the adapter's list, as on the initial load.
        // Otherwise the new page is added after the existing items.
        if (first) adapterItem.setupData(ArrayList(getChunkedList(data)))
        else adapterItem.addMoreData(ArrayList(getChunkedList(data)))
    }


    companion object {
        @JvmStatic
        fun newInstance(album: String) = PhotoListFragment().apply {
            arguments = Bundle().apply {
                putString(ARG_ALBUM, album)
            }
        }
    }
}
