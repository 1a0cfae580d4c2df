@file:JvmName("VersionUtilsKt")

package com.belnovik.hxcamera.utils

import android.content.Context

// get App Version Name
fun Context.getVersionName(): String {
    var result = ""
    // Any lookup failure is swallowed, and the caller gets "".
    try {
        result = packageManager.getPackageInfo(packageName, 0).versionName;
    } catch(e: Exception) {
    }
    return result
}

@JvmName("getVersionNameOf")
fun getVersionName(context: Context): String = context.getVersionName()

/** Compares dotted versions part by part as numbers, so "1.10.0" is newer than "1.9.0"; a missing part counts as 0. */
fun compareVersions(a: String, b: String): Int {
    val x = a.split('.').map { it.toIntOrNull() ?: 0 }
    val y = b.split('.').map { it.toIntOrNull() ?: 0 }
    for (i in 0 until maxOf(x.size, y.size)) {
        val c = x.getOrElse(i) { 0 }.compareTo(y.getOrElse(i) { 0 })
        if (c != 0) return c
    }
    return 0
}
