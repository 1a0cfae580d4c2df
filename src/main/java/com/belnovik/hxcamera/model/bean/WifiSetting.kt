/*
 * Wi-Fi name and password held as fixed 24-byte arrays, coded by CodecProprety order with the name
 * first.
 */
package com.belnovik.hxcamera.model.bean

import com.belnovik.clientlib.classtobytearray.CodecProprety
import com.belnovik.clientlib.classtobytearray.Codecable

data class WifiSetting(
    @CodecProprety(length = 24, order = 0)
    var wifiName: ByteArray = ByteArray(24),
    @CodecProprety(length = 24, order = 1)
    var password: ByteArray = ByteArray(24),
) : Codecable()
