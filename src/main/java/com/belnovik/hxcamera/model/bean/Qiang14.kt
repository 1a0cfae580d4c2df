/*
 * Singleton pairing the Qiang14 string resource with the key "14"; visible only inside this
 * module.
 */
package com.belnovik.hxcamera.model.bean

import com.belnovik.hxcamera.R

internal data object Qiang14 : BaseKeyValueBean(R.string.Qiang14, "14")
