/*
 * Singleton pairing the table1 string resource with key "0", one below its number.
 */
package com.belnovik.hxcamera.model.bean

import com.belnovik.hxcamera.R

internal data object Table1 : BaseKeyValueBean(R.string.table1, "0")
