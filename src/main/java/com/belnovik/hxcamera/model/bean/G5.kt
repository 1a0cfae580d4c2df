/*
 * Singleton binding string resource G5 to value "2", printed as "G5".
 */
package com.belnovik.hxcamera.model.bean

import com.belnovik.hxcamera.R

data object G5 :
    BaseKeyValueBean(R.string.G5, "2") {
    override fun toString(): String {
        return "G5"
    }
}
