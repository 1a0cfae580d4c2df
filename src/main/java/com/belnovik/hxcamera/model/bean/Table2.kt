/*
 * Singleton pairing the table2 string resource with key "1", one below its number.
 */
package com.belnovik.hxcamera.model.bean

import com.belnovik.hxcamera.R

internal data object Table2 : BaseKeyValueBean(R.string.table2, "1")
