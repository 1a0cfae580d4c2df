/*
 * Singleton pairing the table5 string resource with key "4", one below its number.
 */
package com.belnovik.hxcamera.model.bean

import com.belnovik.hxcamera.R

internal data object Table5 : BaseKeyValueBean(R.string.table5, "4")
