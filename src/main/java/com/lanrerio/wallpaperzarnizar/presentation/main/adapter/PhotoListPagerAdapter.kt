package com.lanrerio.wallpaperzarnizar.presentation.main.adapter

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.Lifecycle
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.lanrerio.wallpaperzarnizar.config.ALBUM
import com.lanrerio.wallpaperzarnizar.presentation.main.fragment.PhotoListFragment
import java.util.ArrayList

class PhotoListPagerAdapter(
    fa: FragmentManager,
    lifecycle: Lifecycle,
) : FragmentStateAdapter(fa, lifecycle) {

    companion object {
        /**
         * Shared across all adapter instances; each construction appends another set of fragments
         * to it.
         */
        private val listFragment = arrayListOf<Fragment>()

        fun getListFragment(): ArrayList<Fragment> {
            return listFragment
        }
    }

    init {
        ALBUM.forEach {
            listFragment.add(PhotoListFragment.newInstance(album = it))
        }
    }

    override fun getItemCount(): Int = ALBUM.size

    /**
     * Each call makes a new fragment, so no adapter returns one that another has given out; it
     * takes its position's place in the list.
     */
    override fun createFragment(position: Int): Fragment =
        PhotoListFragment.newInstance(album = ALBUM[position]).also { listFragment[position] = it }

}
