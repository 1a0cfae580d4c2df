/*
 * Collects the 21 Qiang singletons into one public read-only list, ordered Qiang0 through Qiang20,
 * so list index equals the suffix.
 */
package com.belnovik.hxcamera.model.bean

val allQiangBean = listOf<BaseKeyValueBean>(
    Qiang0,
    Qiang1,
    Qiang2,
    Qiang3,
    Qiang4,
    Qiang5,
    Qiang6,
    Qiang7,
    Qiang8,
    Qiang9,
    Qiang10,
    Qiang11,
    Qiang12,
    Qiang13,
    Qiang14,
    Qiang15,
    Qiang16,
    Qiang17,
    Qiang18,
    Qiang19,
    Qiang20
)
