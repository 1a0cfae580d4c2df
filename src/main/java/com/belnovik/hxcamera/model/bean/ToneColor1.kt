/*
 * Singleton option pairing the hot-tone string resource with key "1".
 */
package com.belnovik.hxcamera.model.bean

import com.belnovik.hxcamera.R

data object ToneColor1 : BaseKeyValueBean(R.string.tone_color_hot, "1") {
    override fun toString(): String {
        return "ToneColor1"
    }
}
