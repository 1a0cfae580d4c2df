/*
 * Gathers the ten bullet type entries into one list in fixed order.
 */
package com.belnovik.hxcamera.model.bean

val allBulletTypeBean: List<BaseKeyValueBean> = listOf(
    G1,
    G2,
    G5,
    G6,
    G7,
    G8,
    GS,
    RA4,
    GL,
    G10
)
