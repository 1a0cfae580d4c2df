/*
 * Singleton pairing the Qiang17 string resource with the key "17"; visible only inside this
 * module.
 */
package com.belnovik.hxcamera.model.bean

import com.belnovik.hxcamera.R

internal data object Qiang17 : BaseKeyValueBean(R.string.Qiang17, "17")
