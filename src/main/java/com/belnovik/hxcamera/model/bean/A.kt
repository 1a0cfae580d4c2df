package com.belnovik.hxcamera.model.bean

import com.belnovik.hxcamera.R

/**
 * Private to this file; as a data object it is a singleton with a readable toString.
 */
private data object A : BaseKeyValueBean(R.string.A, "0")
