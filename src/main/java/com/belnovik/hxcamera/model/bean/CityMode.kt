/*
 * Defines the city video mode entry, with key "city", value 80, unchecked and checked icons, and a
 * display name.
 */
package com.belnovik.hxcamera.model.bean

import com.belnovik.hxcamera.R

data object CityMode : VideoModeDatas(
    key = "city",
    valueNum = 80,
    imageViewUnchecked = R.mipmap.ic_mode_city,
    imageViewChecked = R.mipmap.ic_mode_city_checked,
    imageName = "城市", null
)
