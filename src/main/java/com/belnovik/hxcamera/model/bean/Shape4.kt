/*
 * Singleton pairing the shape4 string resource with key "4"; module-internal.
 */
package com.belnovik.hxcamera.model.bean

import com.belnovik.hxcamera.R

internal data object Shape4 : BaseKeyValueBean(R.string.shape4, "4")
