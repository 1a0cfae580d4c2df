/*
 * Singleton pairing the Qiang7 string resource with the key "7"; visible only inside this module.
 */
package com.belnovik.hxcamera.model.bean

import com.belnovik.hxcamera.R

internal data object Qiang7 : BaseKeyValueBean(R.string.Qiang7, "7")
