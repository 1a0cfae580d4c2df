/*
 * Defines a color video mode with key "ColorMode2", value 2, and normal and focused icons.
 */
package com.belnovik.hxcamera.model.bean

import com.belnovik.hxcamera.R

data object ColorMode3 : VideoModeDatas(
    "ColorMode2",
    2,
    R.mipmap.ic_color3,
    R.mipmap.ic_color3_focus,
    "红热",null

)
