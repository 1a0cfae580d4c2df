/*
 * Singleton option pairing the left-direction string with key "1".
 */
package com.belnovik.hxcamera.model.bean

import com.belnovik.hxcamera.R

data object TangXiangLeft : BaseKeyValueBean(R.string.tangxian_left, "1") {
    override fun toString(): String {
        return "TangXiangLeft"
    }
}
