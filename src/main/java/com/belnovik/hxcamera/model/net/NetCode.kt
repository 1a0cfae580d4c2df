/*
 * Gives integer status codes names so callers can compare against constants instead of raw
 * numbers.
 */
package com.belnovik.hxcamera.model.net

object NetCode {
    const val MAX_CONNECT_LIMIT = 11
    const val SUCCESS = 0
    const val USB_INSERT = 12
    const val LOW_BATTERY = 26
    const val SD_FULL = 31
}
