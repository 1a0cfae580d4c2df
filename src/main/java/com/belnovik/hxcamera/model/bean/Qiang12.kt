package com.belnovik.hxcamera.model.bean

import com.belnovik.hxcamera.R

/**
 * Key "12".
 */
data object Qiang12 : BaseKeyValueBean(R.string.Qiang12,"12")
