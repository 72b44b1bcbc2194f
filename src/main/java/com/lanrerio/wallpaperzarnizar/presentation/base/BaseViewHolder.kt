/*
 * A holder whose item view is its binding's root, kept for binding.
 */
package com.lanrerio.wallpaperzarnizar.presentation.base

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

open class BaseViewHolder<V : ViewBinding>(val binding: V) : RecyclerView.ViewHolder(binding.root)
