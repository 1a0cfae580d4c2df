package com.belnovik.hxcamera.model.bean

/**
 * No string resource (strId 0), so the literal "P4" is shown; value "3".
 */
data object P4 : BaseKeyValueBean(0, "3", "P4")
