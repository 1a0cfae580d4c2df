/*
 * Internal singleton binding string resource G to value "6", printed as "G".
 */
package com.belnovik.hxcamera.model.bean

import com.belnovik.hxcamera.R

internal data object G :
    BaseKeyValueBean(R.string.G, "6") {
    override fun toString(): String {
        return "G"
    }
}
