/*
 * A mutable message holding a type code, selected count, path, name, position and size.
 */
package com.belnovik.hxcamera.model.bean

data class FileContentMessage(
    var messageType: Int = 0,
    var selectedNum: Int = 0,
    var path: String = "",
    var name: String = "",
    var pos: Int = 0,
    var size: Long = 0
)

/**
 * Distinct Int codes 1 through 11.
 */
const val UPDATE_TITLE = 1
const val SAVE_DATA = 2
const val DEL_DATA = 3
const val REMOTE_DEL_DATA_SUCCESS = 4
const val UPDATE_FILE_LIST = 5
const val UPDATE_TOP_FILE_LIST = 6
const val UPDATE_CURRENT_FILE_LIST = 7
const val UPDATE_CURRENT_FILE_RENAME = 8
const val ON_DOWN_VIDEO = 9
const val ON_DOWN_VIDEO_SUCCESS = 10
const val ON_FTP_NET_ERROR = 11
