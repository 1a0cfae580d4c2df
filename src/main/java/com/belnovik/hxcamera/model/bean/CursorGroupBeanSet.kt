/*
 * Carries the first nine cursor group fields of CursorGroupBean, with the same names, types and
 * order indices, but without the environmental zero values or the altitude flag.
 */
package com.belnovik.hxcamera.model.bean

import com.belnovik.clientlib.classtobytearray.CodecProprety
import com.belnovik.clientlib.classtobytearray.Codecable

/**
 * Order indices 0 to 8 follow declaration order, and every field defaults to zero.
 */
data class CursorGroupBeanSet(
    // 0－9
    @CodecProprety(order = 0)
    var cursorUser: Int = 0,

    //0－9 0:默认表格，1-9：MA09WIA6052A,A07100FXX7, A07215FBG1,A07704FBG4,A07510FBG4, A07100FXX6,A07110FXX3,A07020FXX6,DRX24091WIA6082B
    @CodecProprety(order = 1)
    var cursorTable: Int = 0,

    //0－2 0.9m，1：1.7m， 2：无已知距离
    @CodecProprety(order = 2)
    var cursorDistance: Int = 0,

    @CodecProprety(order = 3)
    var cursorShape: Int = 0,

    @CodecProprety(order = 4)
    var cursorColor: Int = 0,

    //人工零点px坐标值
    @CodecProprety(order = 5)
    var cursorZeroX: Int = 0,

    @CodecProprety(order = 6)
    var cursorZeroY: Int = 0,

    //1-8 1：1，2：2，3：4，4：6，5：8，6：16，7：32，8：64
    @CodecProprety(order = 7)
    var zoom: Int = 0,

    //0：not frozen，1：frozen
    @CodecProprety(order = 8)
    var frozen: Int = 0,

) : Codecable()
