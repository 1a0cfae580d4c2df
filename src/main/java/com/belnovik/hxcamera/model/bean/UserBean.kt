/*
 * Collects P1 to P5, in that order, into one top-level read-only list.
 */
package com.belnovik.hxcamera.model.bean

val allUserBean: List<BaseKeyValueBean> = listOf(P1, P2, P3, P4, P5)
