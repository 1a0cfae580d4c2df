/*
 * Singleton binding string resource G10 to value "9", printed as "G10".
 */
package com.belnovik.hxcamera.model.bean

import com.belnovik.hxcamera.R

data object G10 :
    BaseKeyValueBean(R.string.G10, "9") {
    override fun toString(): String {
        return "G10"
    }
}
