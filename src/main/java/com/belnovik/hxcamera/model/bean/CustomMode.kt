/*
 * Defines the custom video mode as one VideoModeDatas object with its own checked and unchecked
 * icons and no description.
 */
package com.belnovik.hxcamera.model.bean

import com.belnovik.hxcamera.R

data object CustomMode : VideoModeDatas(
    key = "custom",
    valueNum = 82,
    imageViewUnchecked = R.mipmap.ic_mode_custom,
    imageViewChecked = R.mipmap.ic_mode_custom_checked,
    imageName = "自定义",
    modeDesc = null
)
