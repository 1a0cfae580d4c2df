/*
 * Returns a fresh list with the cold tone first, then hot.
 */
package com.belnovik.hxcamera.model.bean

fun getAllToneColorBean(): List<BaseKeyValueBean> = listOf(
    ToneColor0,
    ToneColor1
)
