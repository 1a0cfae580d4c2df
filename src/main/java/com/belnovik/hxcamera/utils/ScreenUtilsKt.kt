@file:JvmName("ScreenUtilsKt")

package com.belnovik.hxcamera.utils

import android.content.res.Resources
import android.util.TypedValue

//把dp单位数值转换为px单位
val Float.getPX : Float get() = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, this, Resources.getSystem().displayMetrics)
