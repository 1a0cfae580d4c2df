package com.belnovik.hxcamera.model.bean

import com.belnovik.hxcamera.R

/**
 * Private, so it is visible only in this file; key "11".
 */
private data object Qiang11 : BaseKeyValueBean(R.string.Qiang11,"11")
