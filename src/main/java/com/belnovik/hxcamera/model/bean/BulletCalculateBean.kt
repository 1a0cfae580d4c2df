/*
 * Holds the inputs of a ballistic calculation as one Codecable data class: rifle twist and
 * direction, zero distance, bullet size, mass and type, muzzle velocity, weather at the shot and
 * at the zero, target distance, cant, wind, spin-drift choice and display settings. Each property
 * carries a CodecProprety order, numbered 0 through 29 in declaration order with no gaps or
 * repeats. Yes/no choices such as isAltitude, isWeatherZero, isAltitudeZero and isSpinDrift are
 * kept as Int rather than Boolean.
 */
package com.belnovik.hxcamera.model.bean

import com.belnovik.clientlib.classtobytearray.CodecProprety
import com.belnovik.clientlib.classtobytearray.Codecable

/**
 * Every parameter defaults to zero, so the class can be built with no arguments and filled in
 * later through its var properties. units is the only val, so it can be set only through the
 * constructor or copy. As a data class, its equals, hashCode and copy cover all thirty properties.
 */
data class BulletCalculateBean(
    /*膛线扭转率*/

    @CodecProprety(order = 0)
    var twistRate: Double = 0.0,

    /*旋线方向*/

    @CodecProprety(order = 1)
    var riflingDirection: Int = 0,

    /*零点距离*/

    @CodecProprety(order = 2)
    var zeroDistance: Double = 0.0,

    /*环境－基线高度*/

    @CodecProprety(order = 3)
    var baseHeight: Double = 0.0,

    /*子弹库*/

    @CodecProprety(order = 4)
    var bulletDatabase: Int = 0,

    /*子弹长度*/

    @CodecProprety(order = 5)
    var bulletLength: Double = 0.0,

    /*子弹直径*/

    @CodecProprety(order = 6)
    var bulletDiameter: Double = 0.0,

    /*子弹质量*/

    @CodecProprety(order = 7)
    var bulletMass: Double = 0.0,

    /*子弹类型*/

    @CodecProprety(order = 8)
    var bulletType: Int = 0,

    /*BC/BT 修正因子*/

    @CodecProprety(order = 9)
    var factor: Double = 0.0,

    /*枪口初速*/

    @CodecProprety(order = 10)
    var muzzleVelocity: Double = 0.0,

    /*温度*/

    @CodecProprety(order = 11)
    var temperature: Double = 0.0,

    /*相对湿度*/

    @CodecProprety(order = 12)
    var humidity: Double = 0.0,

    /*绝对气压*/

    @CodecProprety(order = 13)
    var pressure: Double = 0.0,

    /*是否是海拔高度计算*/

    @CodecProprety(order = 14)
    var isAltitude: Int = 0,

    /*海拔高度*/

    @CodecProprety(order = 15)
    var altitude: Double = 0.0,

    /*零点是否使用气象条件*/

    @CodecProprety(order = 16)
    var isWeatherZero: Int = 0,

    /*零点温度*/

    @CodecProprety(order = 17)
    var temperatureZero: Double = 0.0,

    /*零点相对湿度*/

    @CodecProprety(order = 18)
    var humidityZero: Double = 0.0,

    /*零点气压*/

    @CodecProprety(order = 19)
    var pressureZero: Double = 0.0,

    /*零点是否是海拔高度计算*/

    @CodecProprety(order = 20)
    var isAltitudeZero: Int = 0,

    /*零点海拔高度*/

    @CodecProprety(order = 21)
    var altitudeZero: Double = 0.0,

    /*目标距离*/

    @CodecProprety(order = 22)
    var distance: Double = 0.0,

    /*炮弹耳轴角*/

    @CodecProprety(order = 23)
    var cant: Double = 0.0,

    /*风速*/

    @CodecProprety(order = 24)
    var windSpeed: Double = 0.0,

    /*风向*/

    @CodecProprety(order = 25)
    var windDirection: Double = 0.0,

    /*是否计算陀螺仪偏差*/

    @CodecProprety(order = 26)
    var isSpinDrift: Int = 0,

    /*屏幕显示的单位*/

    @CodecProprety(order = 27)
    val units: Int = 0,

    /*屏幕显示的颜色*/

    @CodecProprety(order = 28)
    var color: Int = 0,

    /*子弹库数据类型*/

    @CodecProprety(order = 29)
    var bulletDatatype: Int = 0

) : Codecable()
