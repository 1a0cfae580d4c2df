/*
 * Singleton pairing the table4 string resource with key "3", one below its number.
 */
package com.belnovik.hxcamera.model.bean

import com.belnovik.hxcamera.R

internal data object Table4 : BaseKeyValueBean(R.string.table4, "3")
