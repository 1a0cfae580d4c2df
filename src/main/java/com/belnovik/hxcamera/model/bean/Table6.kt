/*
 * Singleton pairing the table6 string resource with key "5", one below its number.
 */
package com.belnovik.hxcamera.model.bean

import com.belnovik.hxcamera.R

internal data object Table6 : BaseKeyValueBean(R.string.table6, "5")
