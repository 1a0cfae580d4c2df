/*
 * Pairs a reflected field with its CodecProprety and returns its length, either fixed in the
 * annotation or taken from the instance's dataLen.
 */
package com.belnovik.clientlib.classtobytearray

import java.lang.reflect.Field

data class FieldWrapper(@JvmField val field: Field, val codecProprety: CodecProprety) {
    fun length(instance: Codecable): Int {
        if (codecProprety.lenByCustom) {
            return instance.dataLen(this.field)
        } else {
            return codecProprety.length
        }
    }


}
