/*
 * One file entry's display fields, sortable by time.
 */
package com.belnovik.hxcamera.model.bean

data class FileBean(
    var imgUrl: String = "",
    var titleType: Int = 0,
    var time: String = "",
    var num: String = "",
    var filePath: String = ""
) : Comparable<FileBean> {
    /**
     * Reverses the order, so sorting puts larger time strings first.
     */
    override operator fun compareTo(other: FileBean) = other.time.compareTo(time)
}
