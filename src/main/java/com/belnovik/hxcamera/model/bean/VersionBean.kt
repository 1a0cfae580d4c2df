/*
 * Holds one file's name, size, version, publish time and md5, where publish time and md5 default
 * to empty strings.
 */
package com.belnovik.hxcamera.model.bean

data class VersionBean(
    @JvmField val fileName: String,
    @JvmField val fileSize: Long,
    @JvmField val publishTime: String = "",
    @JvmField val fileVersion: String,
    @JvmField val md5: String = ""
) {
    /**
     * Name, size and version only; publish time and md5 become empty strings.
     */
    constructor(fileName: String, fileSize: Long, fileVersion: String) : this(
        fileName,
        fileSize,
        "",
        fileVersion,
        ""
    )

    /**
     * Same as the full form, with md5 set to an empty string.
     */
    constructor(fileName: String, fileSize: Long, publishTime: String, fileVersion: String) : this(
        fileName,
        fileSize,
        publishTime,
        fileVersion,
        ""
    )
}
