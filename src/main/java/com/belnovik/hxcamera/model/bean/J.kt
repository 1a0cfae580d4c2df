package com.belnovik.hxcamera.model.bean

import com.belnovik.hxcamera.R

/**
 * Key "9".
 */
data object J : BaseKeyValueBean(R.string.J, "9")
