package com.belnovik.hxcamera.model.bean

import com.belnovik.hxcamera.R

/**
 * Private, so it is visible only in this file; key "0".
 */
private data object Qiang0 : BaseKeyValueBean(R.string.Qiang0,"0")
