/*
 * Defines a color video mode with key "ColorMode1", value 1, and normal and focused icons.
 */
package com.belnovik.hxcamera.model.bean

import com.belnovik.hxcamera.R

data object ColorMode2 : VideoModeDatas(
    "ColorMode1",
    1,
    R.mipmap.ic_color2,
    R.mipmap.ic_color2_focus,
    "黑热",null
)
