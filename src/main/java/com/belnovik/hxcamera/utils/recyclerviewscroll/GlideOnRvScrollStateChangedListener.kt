package com.belnovik.hxcamera.utils.recyclerviewscroll

import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide

/**
 * Attaches itself to recyclerView and pauses Glide's requests while the list flings, resuming them
 * when it is dragged or comes to rest.
 */
class GlideOnRvScrollStateChangedListener(recyclerView: RecyclerView) :
    BaseRvOnScrollListener(recyclerView) {

    init {
        recyclerView.addOnScrollListener(this)
    }

    override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
        super.onScrollStateChanged(recyclerView, newState)
        val requestManager = Glide.with(recyclerView.context)
        if (newState == RecyclerView.SCROLL_STATE_SETTLING) {
            requestManager.pauseRequests()
        } else if (requestManager.isPaused) {
            requestManager.resumeRequests()
        }
    }
}
