package com.belnovik.hxcamera.ui.dialog

/**
 * Each pair holds bounds for unit index 0 and 1; min and max lists align by index.
 */
val ZeroDisUnitMinList = listOf(0,0)
val ZeroDisUnitMaxList = listOf(9999,10935)
val SightHeightUnitMinList = listOf(0,0)
val SightHeightUnitMaxList = listOf(999,39)
