/*
 * Collects a subclass's fields marked with CodecProprety into FieldWrapper objects sorted by
 * order. FieldWrapper calls dataLen when a field asks for a custom length.
 */
package com.belnovik.clientlib.classtobytearray

import java.lang.reflect.Field

abstract class Codecable() {
    fun dataLen(f: Field): Int {
        return 0
    }

    open fun getCodecClass(): Class<*> {
        return this::class.java
    }

    fun getFieldWrapperList(): List<FieldWrapper> {
        // declaredFields leaves out inherited fields, so only the runtime class's own fields are
        // scanned.
        val fields = this::class.java.declaredFields
        val fwList: MutableList<FieldWrapper> = ArrayList()
        for (f in fields) {
            val cp = f.getAnnotation(CodecProprety::class.java)
            if (cp != null) {
                fwList.add(FieldWrapper(f, cp))
            }
        }

        // Sorts ascending by order, so orders 2, 0, 1 come out as 0, 1, 2.
        fwList.sortWith { o1, o2 -> o1.codecProprety.order - o2.codecProprety.order }

        return fwList
    }

}
