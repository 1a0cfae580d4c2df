package com.belnovik.hxcamera.utils

import android.content.Context

object MathUtils {
    /**
     * dp to px with the context's density, rounded to the nearest pixel.
     */
    @JvmStatic
    fun dp2px(context: Context, dp: Float): Int {
        return (dp * context.resources.displayMetrics.density + 0.5f).toInt()
    }
}
