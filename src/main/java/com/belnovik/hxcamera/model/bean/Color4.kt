/*
 * Binds the blue color string resource to key "4" as an internal BaseKeyValueBean.
 */
package com.belnovik.hxcamera.model.bean

import com.belnovik.hxcamera.R

internal data object Color4 : BaseKeyValueBean(R.string.color_blue, "4")
