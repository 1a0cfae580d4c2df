/*
 * Lists the six cursor shapes, Shape0 through Shape5, in index order.
 */
package com.belnovik.hxcamera.model.bean

val allCursorShape = listOf(
    Shape0,
    Shape1,
    Shape2,
    Shape3,
    Shape4,
    Shape5
)
