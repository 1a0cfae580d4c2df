package com.belnovik.hxcamera.model.bean

import com.belnovik.hxcamera.R

/**
 * Key "13".
 */
data object Qiang13 : BaseKeyValueBean(R.string.Qiang13,"13")
