package com.belnovik.hxcamera.model.bean

import com.belnovik.clientlib.classtobytearray.CodecProprety
import com.belnovik.clientlib.classtobytearray.Codecable

/*子弹数据格式
*/

data class BulletData(
//子弹长度
    @CodecProprety(order = 0)
    val bulletLength: Double = 0.0,
    //子弹直径
    @CodecProprety(order = 1)
    val bulletDiameter: Double = 0.0,
    //子弹质量
    @CodecProprety(order = 2)
    val bulletMass: Double = 0.0,
    //弹道系数
    @CodecProprety(order = 3)
    val ballisticsCoefficient: Double = 0.0,
    //子弹类型数据库index
    @CodecProprety(order = 4)
    val bulletType: Int = 0,
    //子弹数据库index
    @CodecProprety(order = 5)
    val bulletDatabase: Int = 0,
    //子弹数据库下的index
    @CodecProprety(order = 6)
    val subBulletDatabase: Int = 0,
) : Codecable()
