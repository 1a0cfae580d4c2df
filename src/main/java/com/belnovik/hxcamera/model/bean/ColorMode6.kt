/*
 * Defines a color video mode with key "ColorMode5", value 16, and normal and focused icons.
 */
package com.belnovik.hxcamera.model.bean

import com.belnovik.hxcamera.R

data object ColorMode6 : VideoModeDatas(
    "ColorMode5",
    16,
    R.mipmap.ic_color6,
    R.mipmap.ic_color6_focus,
    "蓝热",null
)
