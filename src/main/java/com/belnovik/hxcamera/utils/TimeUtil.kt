package com.belnovik.hxcamera.utils

object TimeUtil {
    /**
     * Seconds as "mm:ss", e.g. 75 gives "01:15".
     */
    fun getTimeString(sec: Long): String {
        return String.format("%02d:%02d", sec / 60, sec % 60)
    }
}
