/*
 * Singleton pairing the table10 string resource with key "9", one below its number.
 */
package com.belnovik.hxcamera.model.bean

import com.belnovik.hxcamera.R

internal data object Table10 : BaseKeyValueBean(R.string.table10, "9")
