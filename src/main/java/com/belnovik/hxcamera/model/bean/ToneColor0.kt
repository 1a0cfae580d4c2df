/*
 * Singleton option pairing the cold-tone string resource with key "0".
 */
package com.belnovik.hxcamera.model.bean

import com.belnovik.hxcamera.R

data object ToneColor0 : BaseKeyValueBean(R.string.tone_color_cold, "0") {
    override fun toString(): String {
        return "ToneColor0"
    }
}
