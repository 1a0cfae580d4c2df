package com.belnovik.hxcamera.model.bean

/**
 * No string resource (strId 0), so the literal "P1" is shown; value "0".
 */
data object P1 : BaseKeyValueBean(0, "0", "P1")
