/*
 * Pairs a string code, default "0", with an optional untyped payload.
 */
package com.belnovik.hxcamera.model.bean

data class EventBusMeaasge @JvmOverloads constructor(
    val code: String = "0",
    val data: Any? = null
)
