package com.belnovik.hxcamera.model.bean

import com.belnovik.hxcamera.R

/**
 * Private, so it is visible only in this file; key "10".
 */
private data object Qiang10 : BaseKeyValueBean(R.string.Qiang10,"10")
