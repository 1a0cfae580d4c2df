/*
 * Enumerates five color types, each with a key, a value from 0 to 4 and a mutable enabled flag.
 */
package com.belnovik.hxcamera.model.bean

enum class ColorTypeEnum(val key: String, val valueNum: Int,enable:Boolean = true) {
    GREEN("GREEN", 0),
    WHITE("WHITE", 1),
    BLACK("BLACK", 2),
    RED("RED", 3),
    BLUE("BLUE", 4),
    ;

    var enable: Boolean = true
        get() {
            return field
        }
        set(value) {
            field = value
        }

    /**
     * No entry passes the argument, so each one starts enabled.
     */
    init {
        this.enable = enable
    }
}
