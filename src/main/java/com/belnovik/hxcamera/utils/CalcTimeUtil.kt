package com.belnovik.hxcamera.utils

/**
 * Measures one span: addStartTime begins it, addEndTime closes it. Until it is closed, the span
 * runs to the current time.
 */
class CalcTimeUtil {
    private var startTime = 0L
    private var endTime = 0L

    fun addStartTime(time: Long) {
        startTime = time
        endTime = 0L
    }

    fun addEndTime(time: Long) {
        endTime = time
    }

    fun getPastTimeFromBeginInSec(): Long {
        val end = if (endTime >= startTime && endTime != 0L) endTime else System.currentTimeMillis()
        return (end - startTime) / 1000
    }
}
