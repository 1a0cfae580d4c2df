package com.belnovik.hxcamera.model.bean

import com.belnovik.hxcamera.R

/**
 * Private, so it is visible only in this file; key "9".
 */
private data object J : BaseKeyValueBean(R.string.J, "9")
