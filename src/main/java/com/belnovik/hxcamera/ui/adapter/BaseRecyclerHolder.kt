package com.belnovik.hxcamera.ui.adapter

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * Holds the row's binding; the row view is the binding's root.
 */
open class BaseRecyclerHolder<VB : ViewBinding>(val binding: VB) : RecyclerView.ViewHolder(binding.root)
