package com.belnovik.hxcamera.model.bean

import com.belnovik.hxcamera.R

/**
 * Single shared instance; modeDesc is null, so readers must handle a missing description.
 */
data object CustomMode : VideoModeDatas(
    random = "custom",
    value = 82,
    parameter = R.mipmap.ic_mode_custom,
    checkedParameter = R.mipmap.ic_mode_custom_checked,
    modeName = "自定义",
    modeDesc = null
)
