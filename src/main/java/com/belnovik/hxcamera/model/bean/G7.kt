/*
 * Singleton binding string resource G7 to value "4", printed as "G7".
 */
package com.belnovik.hxcamera.model.bean

import com.belnovik.hxcamera.R

data object G7 :
    BaseKeyValueBean(R.string.G7, "4") {
    override fun toString(): String {
        return "G7"
    }
}
