/*
 * Two direction options in a fixed order, right first, then left.
 */
package com.belnovik.hxcamera.model.bean

val allTangXiangBean: List<BaseKeyValueBean> = listOf(
    TangXiangRight,
    TangXiangLeft
)
