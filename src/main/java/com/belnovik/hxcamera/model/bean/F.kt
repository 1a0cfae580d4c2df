/*
 * Internal singleton binding string resource F to value "5", printed as "F".
 */
package com.belnovik.hxcamera.model.bean

import com.belnovik.hxcamera.R

internal data object F :
    BaseKeyValueBean(R.string.F, "5") {
    override fun toString(): String {
        return "F"
    }
}
