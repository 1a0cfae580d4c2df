/*
 * Singleton pairing the shape5 string resource with key "5"; module-internal.
 */
package com.belnovik.hxcamera.model.bean

import com.belnovik.hxcamera.R

internal data object Shape5 : BaseKeyValueBean(R.string.shape5, "5")
