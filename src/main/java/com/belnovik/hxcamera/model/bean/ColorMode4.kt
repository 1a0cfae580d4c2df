/*
 * Defines a color video mode with key "ColorMode3", value 4, and normal and focused icons.
 */
package com.belnovik.hxcamera.model.bean

import com.belnovik.hxcamera.R

data object ColorMode4 : VideoModeDatas(
    "ColorMode3",
    4,
    R.mipmap.ic_color4,
    R.mipmap.ic_color4_focus,
    "融合",null
)
