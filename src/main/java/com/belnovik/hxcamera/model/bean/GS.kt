/*
 * Singleton bean passing the GS string resource and "6" to BaseKeyValueBean.
 */
package com.belnovik.hxcamera.model.bean

import com.belnovik.hxcamera.R

data object GS : BaseKeyValueBean(R.string.GS, "6")
