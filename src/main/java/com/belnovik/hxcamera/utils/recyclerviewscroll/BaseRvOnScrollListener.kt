package com.belnovik.hxcamera.utils.recyclerviewscroll

import androidx.recyclerview.widget.RecyclerView

/**
 * Scroll listener bound to one RecyclerView; recycle() detaches it and drops the reference.
 */
abstract class BaseRvOnScrollListener(protected var recyclerView: RecyclerView?) :
    RecyclerView.OnScrollListener() {

    open fun recycle() {
        recyclerView?.removeOnScrollListener(this)
        recyclerView = null
    }
}
