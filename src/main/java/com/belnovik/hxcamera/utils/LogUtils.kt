/*
 * Wraps android.util.Log under one fixed tag. Every method is gated by the compile-time test flag,
 * so setting it to false silences all output, including hex dumps of byte arrays.
 */
package com.belnovik.hxcamera.utils

import android.util.Log

object LogUtils {
    const val test = true
    private const val TAG = "device"

    @JvmStatic
    fun println(str: String) {
        if (test) {
            Log.i(TAG, str)
        }
    }
    @JvmStatic
    fun printe(str: String) {
        if (test) {
            Log.e(TAG, str)
        }
    }
    fun printw(str: String) {
        if (test) {
            Log.w(TAG, str)
        }
    }
    fun printByteArray(data:ByteArray, len:Int){
        if(test){
            val builder = StringBuilder()
            for(i in 0 until len){
                // Bytes print as two unsigned hex digits, so -1 shows as ff. A len larger than
                // data.size throws.
                builder.append(String.format("%02x",data[i])).append(" ")
            }
            Log.i(TAG, "--   $builder")
        }
    }
}
