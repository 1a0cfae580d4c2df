/*
 * Singleton option pairing the right-direction string with key "0".
 */
package com.belnovik.hxcamera.model.bean

import com.belnovik.hxcamera.R

data object TangXiangRight : BaseKeyValueBean(R.string.tangxian_right, "0") {
    override fun toString(): String {
        return "TangXiangRight"
    }
}
