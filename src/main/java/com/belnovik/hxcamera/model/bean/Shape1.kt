/*
 * Singleton pairing the shape1 string resource with key "1"; module-internal.
 */
package com.belnovik.hxcamera.model.bean

import com.belnovik.hxcamera.R

internal data object Shape1 : BaseKeyValueBean(R.string.shape1, "1")
