/*
 * Defines a color video mode with key "ColorMode0", value 0, and normal and focused icons.
 */
package com.belnovik.hxcamera.model.bean

import com.belnovik.hxcamera.R

data object ColorMode1 : VideoModeDatas(
    "ColorMode0",
    0,
    R.mipmap.ic_color1,
    R.mipmap.ic_color1_focus,
    "白热", null
)
