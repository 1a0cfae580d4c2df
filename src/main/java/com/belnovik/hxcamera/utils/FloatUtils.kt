/*
 * Adds number formatting helpers for Double and Float. The Double helpers share two DecimalFormat
 * instances, and Float.format rounds through BigDecimal.
 */
package com.belnovik.hxcamera.utils

import java.math.BigDecimal
import java.math.RoundingMode
import java.text.DecimalFormat

private val oneDecimalFormat = DecimalFormat("0.0")
private val integerFormat = DecimalFormat("0")
fun Double.formatWithOne() = oneDecimalFormat.format(this)
fun Double.formatInt() = integerFormat.format(this)
fun Float.format(num: Int = 1):Float{
    // Building from toString rounds the printed decimal, not the float's binary expansion. Ties go
    // away from zero for positives and toward zero otherwise, so 2.45 gives 2.5 and -2.45 gives
    // -2.4.
    val t = BigDecimal(this.toString())
    return if(this > 0) {
        t.setScale(num, RoundingMode.HALF_UP).toFloat()
    }else{
        t.setScale(num, RoundingMode.HALF_DOWN).toFloat()
    }
}
