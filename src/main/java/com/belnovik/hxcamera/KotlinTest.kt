/*
 * Encodes a string, drops its first byte, decodes the rest, and prints a comparison.
 */
package com.belnovik.hxcamera

import kotlinx.coroutines.runBlocking

fun main() = runBlocking {
    val bytes = "中国a".toByteArray()
    val copyOfRange = bytes.copyOfRange(1, bytes.size)
    println("a=${String(copyOfRange)}")
    println("a=${"中国".equals("span")}")
}
