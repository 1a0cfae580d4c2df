/*
 * Reads the current display metrics, logs width, height and density through LogUtils, and returns
 * the width and height in pixels as a Size.
 */
package com.belnovik.hxcamera.utils

import android.content.Context
import android.util.Size

object ScreenUtils {

    fun calculateScale(context: Context) : Size {

        // 获得手机的像素

        val dm = context.resources.displayMetrics
        val width = dm.widthPixels
        val height = dm.heightPixels
        // 屏幕密度：平面上单位面积的点数（平方英寸）
        val density = dm.density
        val densityDpi = dm.densityDpi
        val str = "屏幕参数为：宽：$width  高：$height  density=$density  densityDpi=$densityDpi"
        LogUtils.println(str)

        return Size(width, height)
    }
}
