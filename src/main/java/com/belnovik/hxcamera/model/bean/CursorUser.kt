/*
 * Gathers the ten cursor user objects, A through J, into one list; D and E are declared here as
 * private objects.
 */
package com.belnovik.hxcamera.model.bean

import com.belnovik.hxcamera.R

//USER 当前使用者，0-A，1-B，2-C，3-D，4-E，5-F，6-G，7-H，8-I，9-J
private data object D : BaseKeyValueBean(R.string.D, "3")

private data object E : BaseKeyValueBean(R.string.E, "4")

val allCursorUser: List<BaseKeyValueBean> = listOf(
    A,
    B,
    C,
    D,
    E,
    F,
    G,
    H,
    I,
    J
)
