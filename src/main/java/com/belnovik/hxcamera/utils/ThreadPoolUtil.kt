package com.belnovik.hxcamera.utils

import android.os.Handler
import android.os.Looper

/**
 * Posts work to the main thread. init() must run first (MyApplication.onCreate).
 */
object ThreadPoolUtil {
    private lateinit var mainHandler: Handler

    fun init() {
        mainHandler = Handler(Looper.getMainLooper())
    }

    fun excuteMain(block: () -> Unit) {
        mainHandler.post(block)
    }

    fun excuteMainDelay(block: () -> Unit, delayMillis: Long) {
        mainHandler.postDelayed(block, delayMillis)
    }
}
