/*
 * Defines a color video mode with key "ColorMode4", value 8, and normal and focused icons.
 */
package com.belnovik.hxcamera.model.bean

import com.belnovik.hxcamera.R

data object ColorMode5 : VideoModeDatas(
    "ColorMode4",
    8,
    R.mipmap.ic_color5,
    R.mipmap.ic_color5_focus,
    "丛林",null
)
