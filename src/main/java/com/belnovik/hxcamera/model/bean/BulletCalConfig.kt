/*
 * Holds bullet calibration settings as a Codecable data class whose fields carry codec order
 * annotations. Equality, hashing and text are overridden to use the array's contents.
 */
package com.belnovik.hxcamera.model.bean

import com.belnovik.clientlib.classtobytearray.CodecProprety
import com.belnovik.clientlib.classtobytearray.Codecable

data class BulletCalConfig(
    @CodecProprety(order = 0) val enable: Byte = 0,
    // 最多 10 种弹道切换
    @CodecProprety(order = 1, length = 10) val bulletTypeList: ByteArray = ByteArray(10),
    @CodecProprety(order = 2) var uiMode: Int = 0,
): Codecable() {
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is BulletCalConfig) return false

        if (enable != other.enable) return false
        // contentEquals compares the bytes element by element; the data class default would
        // compare array references, so equal copies would differ.
        if (!bulletTypeList.contentEquals(other.bulletTypeList)) return false
        if (uiMode != other.uiMode) return false

        return true
    }

    override fun hashCode(): Int {
        var result = enable.hashCode()
        // contentHashCode keeps hashCode consistent with the content-based equals.
        result = 31 * result + bulletTypeList.contentHashCode()
        result = 31 * result + uiMode.hashCode()
        return result
    }

    override fun toString(): String {
        return "BulletCalConfig(enable=$enable, bulletTypeList=${bulletTypeList.contentToString()}, uiMode=$uiMode)"
    }
}
