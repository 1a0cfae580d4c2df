/*
 * Singleton pairing the Qiang3 string resource with the key "3"; visible only inside this module.
 */
package com.belnovik.hxcamera.model.bean

import com.belnovik.hxcamera.R

internal data object Qiang3 : BaseKeyValueBean(R.string.Qiang3, "3")
