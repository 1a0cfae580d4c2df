/*
 * Singleton binding string resource G6 to value "3", printed as "G6".
 */
package com.belnovik.hxcamera.model.bean

import com.belnovik.hxcamera.R

data object G6 :
    BaseKeyValueBean(R.string.G6, "3") {
    override fun toString(): String {
        return "G6"
    }
}
