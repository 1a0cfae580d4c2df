/*
 * Collects the five cursor color entries, Color0 through Color4, into one list.
 */
package com.belnovik.hxcamera.model.bean

val allColorBean = listOf(
    Color0,
    Color1,
    Color2,
    Color3,
    Color4
)
