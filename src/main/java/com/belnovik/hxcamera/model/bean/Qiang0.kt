package com.belnovik.hxcamera.model.bean

import com.belnovik.hxcamera.R

/**
 * Key "0".
 */
data object Qiang0 : BaseKeyValueBean(R.string.Qiang0,"0")
