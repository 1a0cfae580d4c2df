package com.belnovik.hxcamera.ui.dialog

/**
 * Each pair holds bounds for unit index 0 and 1; min and max lists align by index.
 */
val LengUnitMinList = listOf(1.00,0.04)
val LengUnitMaxList = listOf(999.99,39.37)
val ZhiJingUnitMinList = listOf(0.01,0.01)
val ZhiJingUnitMaxList = listOf(99.99,3.94)
val WeightUnitMinList = listOf(0.01,0.15)
val WeightUnitMaxList = listOf(99.99,154323.45)
val SpeedUnitMinList = listOf(0,0)
val SpeedUnitMaxList = listOf(9999,32805)
