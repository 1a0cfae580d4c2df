/*
 * Codec bean carrying one raw 21-byte field at order 0, zero-filled by default.
 */
package com.belnovik.hxcamera.model.bean

import com.belnovik.clientlib.classtobytearray.CodecProprety
import com.belnovik.clientlib.classtobytearray.Codecable

data class SetTimeBean(
    @CodecProprety(order = 0, length = 21)
    val bytes: ByteArray =  ByteArray(21)
): Codecable()
