/*
 * Singleton option pairing the table7 string resource with key "6".
 */
package com.belnovik.hxcamera.model.bean

import com.belnovik.hxcamera.R

data object Table7 : BaseKeyValueBean(R.string.table7, "6") {
    override fun toString(): String {
        return "Table7"
    }
}
