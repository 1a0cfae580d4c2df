package com.belnovik.hxcamera.model.bean

import com.belnovik.hxcamera.R

/**
 * Key "2".
 */
data object C : BaseKeyValueBean(R.string.C, "2")
