/*
 * Singleton option pairing the table9 string resource with key "8".
 */
package com.belnovik.hxcamera.model.bean

import com.belnovik.hxcamera.R

data object Table9 : BaseKeyValueBean(R.string.table9, "8") {
    override fun toString(): String {
        return "Table9"
    }
}
