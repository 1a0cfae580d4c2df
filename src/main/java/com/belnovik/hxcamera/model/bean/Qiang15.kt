/*
 * Singleton pairing the Qiang15 string resource with the key "15"; visible only inside this
 * module.
 */
package com.belnovik.hxcamera.model.bean

import com.belnovik.hxcamera.R

internal data object Qiang15 : BaseKeyValueBean(R.string.Qiang15, "15")
