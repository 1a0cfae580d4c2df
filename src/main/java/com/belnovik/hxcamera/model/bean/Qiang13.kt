package com.belnovik.hxcamera.model.bean

import com.belnovik.hxcamera.R

/**
 * Private, so it is visible only in this file; key "13".
 */
private data object Qiang13 : BaseKeyValueBean(R.string.Qiang13,"13")
