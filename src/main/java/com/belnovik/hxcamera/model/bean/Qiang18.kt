/*
 * Singleton pairing the Qiang18 string resource with the key "18"; visible only inside this
 * module.
 */
package com.belnovik.hxcamera.model.bean

import com.belnovik.hxcamera.R

internal data object Qiang18 : BaseKeyValueBean(R.string.Qiang18, "18")
