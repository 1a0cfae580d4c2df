/*
 * Binds the white color string resource to key "1" as an internal BaseKeyValueBean.
 */
package com.belnovik.hxcamera.model.bean

import com.belnovik.hxcamera.R

internal data object Color1 : BaseKeyValueBean(R.string.color_white, "1")
