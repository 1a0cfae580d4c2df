package com.belnovik.hxcamera.model.bean

import com.belnovik.hxcamera.R

/**
 * Key "11".
 */
data object Qiang11 : BaseKeyValueBean(R.string.Qiang11,"11")
