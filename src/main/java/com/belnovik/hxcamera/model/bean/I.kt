package com.belnovik.hxcamera.model.bean

import com.belnovik.hxcamera.R

/**
 * Key "8".
 */
data object I : BaseKeyValueBean(R.string.I, "8")
