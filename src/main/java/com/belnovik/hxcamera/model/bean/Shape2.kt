/*
 * Singleton pairing the shape2 string resource with key "2"; module-internal.
 */
package com.belnovik.hxcamera.model.bean

import com.belnovik.hxcamera.R

internal data object Shape2 : BaseKeyValueBean(R.string.shape2, "2")
