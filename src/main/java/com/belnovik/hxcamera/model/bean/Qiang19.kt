/*
 * Singleton pairing the Qiang19 string resource with the key "19"; visible only inside this
 * module.
 */
package com.belnovik.hxcamera.model.bean

import com.belnovik.hxcamera.R

internal data object Qiang19 : BaseKeyValueBean(R.string.Qiang19, "19")
