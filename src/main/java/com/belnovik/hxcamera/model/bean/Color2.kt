/*
 * Binds the black color string resource to key "2" as an internal BaseKeyValueBean.
 */
package com.belnovik.hxcamera.model.bean

import com.belnovik.hxcamera.R

internal data object Color2 : BaseKeyValueBean(R.string.color_black, "2")
