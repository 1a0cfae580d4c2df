/*
 * Field annotation giving a fixed length, a custom-length switch and a sort order.
 */
package com.belnovik.clientlib.classtobytearray

@Target(AnnotationTarget.FIELD)
annotation class CodecProprety(
    val length: Int = 0,
    val lenByCustom: Boolean = false,
    val order: Int = 0
)
