/*
 * Singleton bean passing the GL string resource and "8" to BaseKeyValueBean.
 */
package com.belnovik.hxcamera.model.bean

import com.belnovik.hxcamera.R

data object GL : BaseKeyValueBean(R.string.GL, "8")
