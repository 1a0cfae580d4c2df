/*
 * Singleton binding string resource G8 to value "5", printed as "G8".
 */
package com.belnovik.hxcamera.model.bean

import com.belnovik.hxcamera.R

data object G8 :
    BaseKeyValueBean(R.string.G8, "5") {
    override fun toString(): String {
        return "G8"
    }
}
