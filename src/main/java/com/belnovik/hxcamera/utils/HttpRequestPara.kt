package com.belnovik.hxcamera.utils

import android.content.Context
import com.belnovik.hxcamera.Constants

object HttpRequestPara {
    /**
     * The address of the device the app connects to (Constants.remoteIP), or "" before any.
     */
    @JvmStatic
    fun getServerIP(context: Context): String {
        return Constants.remoteIP ?: ""
    }
}
