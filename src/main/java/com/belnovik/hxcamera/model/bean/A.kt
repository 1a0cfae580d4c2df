package com.belnovik.hxcamera.model.bean

import com.belnovik.hxcamera.R

/**
 * As a data object it is a singleton with a readable toString.
 */
data object A : BaseKeyValueBean(R.string.A, "0")
