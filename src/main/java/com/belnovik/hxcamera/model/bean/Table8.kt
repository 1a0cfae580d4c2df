/*
 * Singleton option pairing the table8 string resource with key "7".
 */
package com.belnovik.hxcamera.model.bean

import com.belnovik.hxcamera.R

data object Table8 : BaseKeyValueBean(R.string.table8, "7") {
    override fun toString(): String {
        return "Table8"
    }
}
