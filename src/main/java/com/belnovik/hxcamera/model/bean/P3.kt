package com.belnovik.hxcamera.model.bean

/**
 * No string resource (strId 0), so the literal "P3" is shown; value "2".
 */
data object P3 : BaseKeyValueBean(0, "2", "P3")
