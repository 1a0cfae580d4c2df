package com.belnovik.hxcamera.utils

import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

object TimeUtils {

    // "yyyy-MM-dd HH:mm:ss"
    const val PATTERN_A = "yyyy-MM-dd HH:mm:ss"
    private val timeFormat = SimpleDateFormat(PATTERN_A, Locale.CHINA) // yyyy 四位数年号 MM 月 dd 日 HH 24小时 mm 分 ss 秒

    // "yyyyMMddHHmmss"
    const val PATTERN_B = "yyyyMMddHHmmss"

    // "yyyyMMdd_HHmmss"
    const val PATTERN_C = "yyyyMMdd_HHmmss"


    /**
     * Every call reuses this Date and formatter. The pattern applied last stays set on the
     * formatter.
     */
    val date : Date = Date(0)

    @JvmStatic
    @JvmOverloads
    fun simpleDateFormat(pattern : String = PATTERN_A, time : Long = System.currentTimeMillis()) : String {
        date.time = time
        timeFormat.applyPattern(pattern)
        return timeFormat.format(date)
    }
}
