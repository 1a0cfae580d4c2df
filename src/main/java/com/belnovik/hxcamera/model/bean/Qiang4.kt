/*
 * Singleton pairing the Qiang4 string resource with the key "4"; visible only inside this module.
 */
package com.belnovik.hxcamera.model.bean

import com.belnovik.hxcamera.R

internal data object Qiang4 : BaseKeyValueBean(R.string.Qiang4, "4")
