/*
 * Singleton pairing the Qiang16 string resource with the key "16"; visible only inside this
 * module.
 */
package com.belnovik.hxcamera.model.bean

import com.belnovik.hxcamera.R

internal data object Qiang16 : BaseKeyValueBean(R.string.Qiang16, "16")
