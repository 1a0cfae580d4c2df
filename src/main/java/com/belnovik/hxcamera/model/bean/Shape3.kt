/*
 * Singleton pairing the shape3 string resource with key "3"; module-internal.
 */
package com.belnovik.hxcamera.model.bean

import com.belnovik.hxcamera.R

internal data object Shape3 : BaseKeyValueBean(R.string.shape3, "3")
