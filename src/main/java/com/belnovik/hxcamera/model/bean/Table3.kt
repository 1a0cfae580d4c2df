/*
 * Singleton pairing the table3 string resource with key "2", one below its number.
 */
package com.belnovik.hxcamera.model.bean

import com.belnovik.hxcamera.R

internal data object Table3 : BaseKeyValueBean(R.string.table3, "2")
