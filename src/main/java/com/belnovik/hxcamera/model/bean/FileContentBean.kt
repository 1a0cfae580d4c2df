/*
 * Holds one file or directory entry with a name, type, size and selection flags, and makes it
 * Parcelable so it can travel in an Android Parcel. writeToParcel writes the fields in one fixed
 * sequence, and CREATOR rebuilds an entry through the secondary constructor.
 */
package com.belnovik.hxcamera.model.bean

import android.os.Parcel
import android.os.Parcelable

data class FileContentBean(
    var imgUrl: String? = null,
    var fileName: String? = null,
    var fileType: Int = 0,
    var isChecked: Boolean = false,
    var isDirectory: Boolean = false,
    var fileSize: Long = 0,
    @JvmField var isInvalid: Boolean = false
) : Parcelable {
    /**
     * Reads must follow the exact order writeToParcel writes in, or fields would receive the wrong
     * values.
     */
    constructor(parcel: Parcel) : this(
        parcel.readString(),
        parcel.readString(),
        parcel.readInt(),
        parcel.readByte() != 0.toByte(),
        parcel.readByte() != 0.toByte(),
        parcel.readLong(),
        parcel.readByte() != 0.toByte()
    )

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(imgUrl)
        parcel.writeString(fileName)
        parcel.writeInt(fileType)
        // Booleans travel as bytes 1 or 0; the reader treats any nonzero byte as true.
        parcel.writeByte(if (isChecked) 1 else 0)
        parcel.writeByte(if (isDirectory) 1 else 0)
        parcel.writeLong(fileSize)
        parcel.writeByte(if (isInvalid) 1 else 0)
    }

    /**
     * Zero means the parcel carries no special objects such as file descriptors.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Parcelable requires this static CREATOR to unmarshal entries and create typed arrays.
     */
    companion object CREATOR : Parcelable.Creator<FileContentBean> {
        override fun createFromParcel(parcel: Parcel): FileContentBean {
            return FileContentBean(parcel)
        }

        override fun newArray(size: Int): Array<FileContentBean?> {
            return arrayOfNulls(size)
        }
    }
}
