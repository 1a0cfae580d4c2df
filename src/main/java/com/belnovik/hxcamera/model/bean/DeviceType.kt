/*
 * Five device models, each storing its own model name as the type string.
 */
package com.belnovik.hxcamera.model.bean

// 定义一个名为DeviceType的枚举类
enum class DeviceType(val type: String) {
    FS313("FS313"), // FS313
    FS319("FS319"), //FS319
    FS625("FS625"), //FS625
    EC335("EC335"),
    EC650("EC650")
}
