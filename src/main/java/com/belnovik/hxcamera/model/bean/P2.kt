package com.belnovik.hxcamera.model.bean

/**
 * No string resource (strId 0), so the literal "P2" is shown; value "1".
 */
data object P2 : BaseKeyValueBean(0, "1", "P2")
