/*
 * Pairs a string resource id with a value string and optional text.
 */
package com.belnovik.hxcamera.model.bean

import androidx.annotation.StringRes

open class BaseKeyValueBean(@StringRes val strId: Int, val valueNum: String = "", val str: String? = null)
