@file:JvmName("UnitsKt")

package com.belnovik.hxcamera.utils

/**
 * 数据计量单位转换
 * units 0：公制转英制 1：英制转公制
 */
fun Double.mps_mph(units: Int): Double {
    // Only 0 and 1 convert. Any other value returns the input unchanged. Example: 10 m/s becomes
    // 22.37 mph with 0.
    return when (units) {
        // 米每秒转英里每小时
        0 -> this * 2.23694
        // 英里每小时转米每秒
        1 -> this * 0.44704
        else -> this
    }
}

fun Double.mps_fps(units: Int): Double {
    return when (units) {
        // 米每秒转英尺每秒  1米=3.28084英尺
        0 -> this * 3.28084
        // 英尺每秒转米每秒
        1 -> this * 0.3048
        else -> this
    }
}

fun Double.m_yard(units: Int): Double {
    return when (units) {
        // 米转码
        0 -> this * 1.09361
        // 码转米
        1 -> this * 0.9144
        else -> this
    }
}

/**
 * Standard-atmosphere formula from altitude to pressure, based on 1000 hPa. With 1 the input is
 * feet and the result is in inHg (29.53 at sea level). Otherwise the input is metres and the
 * result is in mmHg, e.g. 0 m gives 750 and 1000 m gives about 665.
 */
fun Double.altitude_pressure(units: Int): Double {
    val lapseRate: Double
    var altitude = this
    if (units == 1) {
        altitude *= 0.3048
        lapseRate = 0.0065
        return 29.53 * Math.pow(
            1 - altitude * lapseRate / 288.15,
            5.255
        )
    }
    lapseRate = 0.0065
    return 750.0 * Math.pow(1 - altitude * lapseRate / 288.15, 5.255)
}

fun Double.m_feet(units: Int): Double {
    return when (units) {
        // 米转英尺  1米=3.28084英尺
        0 -> this * 3.28084
        // 英尺转米
        1 -> this * 0.3048
        else -> this
    }
}

fun Double.mmHg_inHg(units: Int): Double {
    return when (units) {
        // 毫米汞柱转英寸汞柱
        0 -> this * 0.03937
        // 英寸汞柱转毫米汞柱
        1 -> this * 25.4
        else -> this
    }
}

fun Double.mm_in(units: Int): Double {//降水量
    return when (units) {
        0 -> this * 0.03937
        1 -> this * 25.4
        else -> this
    }
}

fun Double.g_gr(units: Int): Double {// 克与格令
    return when (units) {
        0 -> this * 15.43236
        1 -> this * 0.0648
        else -> this
    }
}

/**
 * Example: 100 becomes 212 with 0, and 212 becomes 100 with 1.
 */
fun Double.C_F(units: Int): Double {
    return when (units) {
        // 摄氏度转华氏度
        0 -> this * 1.8 + 32.0
        // 华氏度转摄氏度
        1 -> (this - 32.0) * 5.0 / 9.0
        else -> this
    }
}

/**
 * 将先前的温度单位转为摄氏度 <br></br>
 * @param tempUnit 温度类型 0：摄氏度 1：华氏度 2：开尔文
 * @return 摄氏度温度值
 */
fun Float.toC(tempUnit: Int): Float {
    // Example: 212 (°F) gives 100, and 300 (K) gives 26.85. Units other than 1 and 2 pass through.
    return when (tempUnit) {
        // °F转°C 公式：（°F - 32）×5 ÷ 9 = °C
        1 -> ((this - 32) * 5) / 9
        // K转°C 公式：K - 273.15 = °C
        2 -> ((this * 100 - 27315) / 100)
        else -> this // 不用转换，直接返回
    }
}

/**
 * 将摄氏度转化成目标类型 <br></br>
 * @param tempUnit 要转化的目标温度类型
 * @return 目标温度类型的数值
 */
fun Float.Cto(tempUnit: Int): Float {
    // Example: 100 gives 212 for 1, or 373.15 for 2.
    return when(tempUnit) {
        // °C转°F 公式：°C × 9 ÷ 5 + 32 = °F
        1 -> 32 + (9 * this/5)
        // °C转K 公式：T(K) = t(°C) + 273.15
        2 -> ((this*100 + 27315) / 100 )
        else -> this // 不用转换，直接返回
    }
}
