/*
 * Singleton pairing the Qiang8 string resource with the key "8"; visible only inside this module.
 */
package com.belnovik.hxcamera.model.bean

import com.belnovik.hxcamera.R

internal data object Qiang8 : BaseKeyValueBean(R.string.Qiang8, "8")
