package com.belnovik.hxcamera.ui.dialog

/**
 * Index i of each Min list pairs with index i of its Max list to give that unit's allowed range.
 */
val DisUnitMinList = listOf(0,0)
val DisUnitMaxList = listOf(9999, 10935)
val WindSpeedUnitMinList = listOf(0, 0)
val WindSpeedUnitMaxList = listOf(99, 221)
