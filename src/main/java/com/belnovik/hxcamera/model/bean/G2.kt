/*
 * Singleton binding string resource G2 to value "1", printed as "G2".
 */
package com.belnovik.hxcamera.model.bean

import com.belnovik.hxcamera.R

data object G2 :
    BaseKeyValueBean(R.string.G2, "1") {
    override fun toString(): String {
        return "G2"
    }
}
