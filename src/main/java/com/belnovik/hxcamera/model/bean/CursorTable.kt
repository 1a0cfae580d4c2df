/*
 * Lists the ten cursor tables, Table1 through Table10, in one list.
 */
package com.belnovik.hxcamera.model.bean

val allCursorTable = listOf(
    Table1,
    Table2,
    Table3,
    Table4,
    Table5,
    Table6,
    Table7,
    Table8,
    Table9,
    Table10
)
