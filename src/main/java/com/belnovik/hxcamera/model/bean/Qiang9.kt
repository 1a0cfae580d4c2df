/*
 * Singleton pairing the Qiang9 string resource with the key "9"; visible only inside this module.
 */
package com.belnovik.hxcamera.model.bean

import com.belnovik.hxcamera.R

internal data object Qiang9 : BaseKeyValueBean(R.string.Qiang9, "9")
