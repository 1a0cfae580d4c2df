/*
 * Public singleton pairing the RA4 string resource with the key "7", unlike the internal beans.
 */
package com.belnovik.hxcamera.model.bean

import com.belnovik.hxcamera.R

data object RA4 : BaseKeyValueBean(R.string.RA4, "7")
