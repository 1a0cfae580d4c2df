/*
 * Display kinds for an item; Image.itemType holds one or null.
 */
package com.belnovik.hxcamera.model.bean

/**
 * 用于指定显示文字、图片、音频的类型
 */
enum class ItemType {
    ItemTypeTag,
    ItemTypeText,//文字
    ItemTypeVoice,//语音
    ItemTypeTV,
    ItemTypeNone
}
