/*
 * Singleton pairing the Qiang6 string resource with the key "6"; visible only inside this module.
 */
package com.belnovik.hxcamera.model.bean

import com.belnovik.hxcamera.R

internal data object Qiang6 : BaseKeyValueBean(R.string.Qiang6, "6")
