package com.belnovik.hxcamera.model.bean

import com.belnovik.hxcamera.R

/**
 * Key "7".
 */
data object H : BaseKeyValueBean(R.string.H, "7")
