/*
 * Binds Photo items to a RecyclerView. An item whose thumbnail is the string "native" is a
 * placeholder shown as a native ad, and every other item shows its thumbnail loaded from a URL.
 * setViewType and convert both test that same string, so they agree on the holder. Taps on photo
 * rows go to the callback set through setOnClickListener.
 */
package com.lanrerio.wallpaperzarnizar.presentation.main.adapter

import android.app.Activity
import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.benkkstudio.beeadmob.BeeAdmob
import com.lanrerio.wallpaperzarnizar.databinding.ItemRowNativeBinding
import com.lanrerio.wallpaperzarnizar.databinding.ItemRowPhotoBinding
import com.lanrerio.wallpaperzarnizar.domain.Photo
import com.lanrerio.wallpaperzarnizar.presentation.base.BaseMultipleAdapter
import com.lanrerio.wallpaperzarnizar.presentation.base.BaseViewHolder
import com.lanrerio.wallpaperzarnizar.utils.loadImageFromUrl
import java.util.ArrayList

class AdapterImage(val activity: Activity) :
    BaseMultipleAdapter<Photo>() {

    /**
     * Null until setOnClickListener is called, so taps before then do nothing; each later call
     * replaces the previous listener.
     */
    private var callback: ((Photo) -> Unit)? = null

    companion object {
        const val VIEW_ITEM = 0
        const val VIEW_NATIVE = 1
    }

    fun setOnClickListener(newCallback: (Photo) -> Unit) {
        callback = newCallback
    }

    override fun viewHolder(parent: ViewGroup): ArrayList<RecyclerView.ViewHolder> {
        // The list order matches VIEW_ITEM (0) and VIEW_NATIVE (1).
        return arrayListOf(
            MainViewHolder(ItemRowPhotoBinding.inflate(LayoutInflater.from(parent.context), parent, false)),
            NativeAdmobViewHolder(ItemRowNativeBinding.inflate(LayoutInflater.from(parent.context), parent, false)),
        )
    }

    override fun setViewType(position: Int): Int {
        return if (data[position].thumbnail == "native") {
            VIEW_NATIVE
        } else {
            VIEW_ITEM
        }
    }

    override fun convert(
        viewHolder: RecyclerView.ViewHolder,
        item: Photo,
        position: Int,
        viewType: Int
    ) {
        if (item.thumbnail == "native") {
            // The cast relies on setViewType having returned VIEW_NATIVE for the same thumbnail
            // check on this item.
            val binding = (viewHolder as NativeAdmobViewHolder).binding
            BeeAdmob.showNative(binding.nativeView)
        } else {
            val binding = (viewHolder as MainViewHolder).binding
            binding.photo.loadImageFromUrl(item.thumbnail)
            // Set again on every bind, so a recycled row reports the item it now shows, not the
            // one it showed before.
            binding.root.setOnClickListener {
                callback?.invoke(item)
            }
        }
    }

    inner class MainViewHolder(binding: ItemRowPhotoBinding) :
        BaseViewHolder<ItemRowPhotoBinding>(binding)

    inner class NativeAdmobViewHolder(binding: ItemRowNativeBinding) :
        BaseViewHolder<ItemRowNativeBinding>(binding)
}
