package com.belnovik.hxcamera.model.bean

/**
 * No string resource (strId 0), so the literal "P5" is shown; value "4".
 */
data object P5 : BaseKeyValueBean(0, "4", "P5")
