/*
 * Singleton pairing the Qiang20 string resource with the key "20"; visible only inside this
 * module.
 */
package com.belnovik.hxcamera.model.bean

import com.belnovik.hxcamera.R

internal data object Qiang20 : BaseKeyValueBean(R.string.Qiang20, "20")
