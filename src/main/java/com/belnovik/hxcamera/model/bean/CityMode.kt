package com.belnovik.hxcamera.model.bean

import com.belnovik.hxcamera.R

/**
 * Named arguments here; value 80 and a null trailing argument are passed straight to
 * VideoModeDatas.
 */
data object CityMode : VideoModeDatas(
    valueStr = "city",
    value = 80,
    iconId = R.mipmap.ic_mode_city,
    iconCheckedId = R.mipmap.ic_mode_city_checked,
    nameId = "城市", null
)
