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
