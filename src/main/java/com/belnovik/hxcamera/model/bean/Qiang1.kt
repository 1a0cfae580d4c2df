package com.belnovik.hxcamera.model.bean

import com.belnovik.hxcamera.R

/**
 * Key "1".
 */
data object Qiang1 : BaseKeyValueBean(R.string.Qiang1,"1")
