/*
 * Fixed-layout Codecable record: a 128-byte md5 field at order 0, then 32 reserved bytes,
 * totalling 160 annotated bytes.
 */
package com.belnovik.hxcamera.model.bean

import com.belnovik.clientlib.classtobytearray.CodecProprety
import com.belnovik.clientlib.classtobytearray.Codecable

data class MD5Info(
        @field:CodecProprety(order = 0, length = 128)
        val md5: ByteArray = ByteArray(128),
        @field:CodecProprety(order = 1, length = 32)
        val reserve: ByteArray = ByteArray(32)
) : Codecable()
