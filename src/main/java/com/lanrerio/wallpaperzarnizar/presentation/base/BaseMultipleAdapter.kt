/*
 * Subclasses give a type per position and bind items, while the adapter owns the list. Each type
 * must be an index into the list that viewHolder returns, in that list's order.
 */
package com.lanrerio.wallpaperzarnizar.presentation.base

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView

/**
 * An adapter of several view types: viewHolder(parent) lists one holder per type, indexed by the
 * type that setViewType gives for a position.
 */
abstract class BaseMultipleAdapter<T> : RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    val data = ArrayList<T>()

    abstract fun viewHolder(parent: ViewGroup): ArrayList<RecyclerView.ViewHolder>

    abstract fun setViewType(position: Int): Int

    abstract fun convert(viewHolder: RecyclerView.ViewHolder, item: T, position: Int, viewType: Int)

    /**
     * Every call builds every type's holder and keeps only one.
     */
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int) = viewHolder(parent)[viewType]

    override fun getItemViewType(position: Int) = setViewType(position)

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        convert(holder, data[position], position, holder.itemViewType)
    }

    override fun getItemCount() = data.size

    fun setupData(items: ArrayList<T>) {
        data.clear()
        data.addAll(items)
        notifyDataSetChanged()
    }

    /**
     * Only the appended range is announced, unlike setupData's full refresh, so existing rows
     * aren't rebound.
     */
    fun addMoreData(items: ArrayList<T>) {
        val start = data.size
        data.addAll(items)
        notifyItemRangeInserted(start, items.size)
    }
}
