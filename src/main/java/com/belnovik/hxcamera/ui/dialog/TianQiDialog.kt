package com.belnovik.hxcamera.ui.dialog

/**
 * Matching indexes across each Min and Max pair form one unit's range.
 */
val TempUnitMinList = listOf(
    -999,
    -1766
)

val TempUnitMaxList = listOf(
    999,
    1830
)

val PresureUnitMinList = listOf(
    0,
    0
)

val PresureUnitMaxList = listOf(
    9999,
    394
)

val AltUnitMinList = listOf(
    -99999,
    -328081
)

val AltUnitMaxList = listOf(
    99999,
    328081
)
