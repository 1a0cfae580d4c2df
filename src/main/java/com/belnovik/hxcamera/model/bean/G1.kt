/*
 * Singleton binding string resource G1 to value "0", printed as "G1".
 */
package com.belnovik.hxcamera.model.bean

import com.belnovik.hxcamera.R

data object G1 :
    BaseKeyValueBean(R.string.G1, "0") {
    override fun toString(): String {
        return "G1"
    }
}
