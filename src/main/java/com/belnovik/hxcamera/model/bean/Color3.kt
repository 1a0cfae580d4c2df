/*
 * Binds the red color string resource to key "3" as an internal BaseKeyValueBean.
 */
package com.belnovik.hxcamera.model.bean

import com.belnovik.hxcamera.R

internal data object Color3 : BaseKeyValueBean(R.string.color_red, "3")
