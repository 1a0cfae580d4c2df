package com.belnovik.hxcamera.model.bean

import com.belnovik.hxcamera.R

/**
 * Private, so it is visible only in this file; key "1".
 */
private data object Qiang1 : BaseKeyValueBean(R.string.Qiang1,"1")
