/*
 * Binds the green color string resource to key "0" as an internal BaseKeyValueBean.
 */
package com.belnovik.hxcamera.model.bean

import com.belnovik.hxcamera.R

internal data object Color0 : BaseKeyValueBean(R.string.color_green, "0")
