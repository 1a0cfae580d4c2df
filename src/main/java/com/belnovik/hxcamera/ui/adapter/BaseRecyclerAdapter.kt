package com.belnovik.hxcamera.ui.adapter

import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBinding

/**
 * Adapter over BaseRecyclerHolder rows: subclasses create the holder and bind through
 * onBaseBindViewHolder with the row's binding.
 */
abstract class BaseRecyclerAdapter<VB : ViewBinding> : RecyclerView.Adapter<BaseRecyclerHolder<VB>>() {

    override fun onBindViewHolder(holder: BaseRecyclerHolder<VB>, position: Int) {
        onBaseBindViewHolder(position, holder.binding)
    }

    abstract fun onBaseBindViewHolder(position: Int, binding: VB)
}
