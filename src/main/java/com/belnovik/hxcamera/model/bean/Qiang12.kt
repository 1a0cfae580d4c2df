package com.belnovik.hxcamera.model.bean

import com.belnovik.hxcamera.R

/**
 * Private, so it is visible only in this file; key "12".
 */
private data object Qiang12 : BaseKeyValueBean(R.string.Qiang12,"12")
