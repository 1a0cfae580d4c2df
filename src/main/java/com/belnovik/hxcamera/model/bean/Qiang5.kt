/*
 * Singleton pairing the Qiang5 string resource with the key "5"; visible only inside this module.
 */
package com.belnovik.hxcamera.model.bean

import com.belnovik.hxcamera.R

internal data object Qiang5 : BaseKeyValueBean(R.string.Qiang5, "5")
