package com.belnovik.hxcamera.model.bean

import com.belnovik.hxcamera.R

/**
 * Key "10".
 */
data object Qiang10 : BaseKeyValueBean(R.string.Qiang10,"10")
