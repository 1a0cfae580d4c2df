/*
 * Singleton pairing the Qiang2 string resource with the key "2"; visible only inside this module.
 */
package com.belnovik.hxcamera.model.bean

import com.belnovik.hxcamera.R

internal data object Qiang2 : BaseKeyValueBean(R.string.Qiang2, "2")
