package com.belnovik.hxcamera.model.bean

import com.belnovik.hxcamera.R

/**
 * Singleton pairing the shape0 string resource with key "0"; module-internal.
 */
internal data object Shape0 : BaseKeyValueBean(R.string.shape0, "0")
