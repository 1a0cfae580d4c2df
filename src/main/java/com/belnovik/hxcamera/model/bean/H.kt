package com.belnovik.hxcamera.model.bean

import com.belnovik.hxcamera.R

/**
 * Private, so it is visible only in this file; key "7".
 */
private data object H : BaseKeyValueBean(R.string.H, "7")
