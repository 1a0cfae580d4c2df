/*
 * Holds a device information record that the Codecable base fills from a fixed binary layout and
 * writes back to it, and that can also cross Android component boundaries as a Parcelable. Each
 * property's CodecProprety order fixes its position in that layout, and length gives the size of
 * each array field. The Parcel constructor and writeToParcel carry the same 36 fields, orders 0 to
 * 35, in the same sequence, and CREATOR rebuilds instances through that constructor.
 */
package com.belnovik.hxcamera.model.bean

import android.os.Parcel
import android.os.Parcelable
import com.belnovik.clientlib.classtobytearray.CodecProprety
import com.belnovik.clientlib.classtobytearray.Codecable

/**
 * The no-argument primary constructor leaves every Int at 0 and every array null, which is also
 * the starting state that the Parcel constructor overwrites. The declared byte-array lengths add
 * up to 356: 164 for the seven fields up to order 6, and 192 for colorRulerName, colorRulerType,
 * langArray, macAddr, FPGAVersion and reserve.
 */
class ComDeviceInfo() : Codecable(), Parcelable {
    /** Device type, 32 bytes.  */
    @CodecProprety(
        length = 32,
        order = 0
    )
    @JvmField
    var deviceType: ByteArray? = null

    /** Device OEM type, 32 bytes.  */
    @CodecProprety(
        length = 32,
        order = 1
    )
    @JvmField
    var OEMDeviceType: ByteArray? = null

    /** Data Protocol Name, 32 bytes.  */
    @CodecProprety(
        length = 32,
        order = 2
    )
    @JvmField
    var dataProtocol: ByteArray? = null

    /** Serial Number, 20 bytes.  */
    @CodecProprety(
        length = 20,
        order = 3
    )
    @JvmField
    var serialNumber: ByteArray? = null

    /** Product Time, 16 bytes.  */
    @CodecProprety(
        length = 16,
        order = 4
    )
    @JvmField
    var produceTime: ByteArray? = null

    /** Firmware Version, 16 bytes.  */
    @CodecProprety(
        length = 16,
        order = 5
    )
    @JvmField
    var firmwareVersion: ByteArray? = null

    /** FPGA Version, 16 bytes.  */
    @CodecProprety(
        length = 16,
        order = 6
    )
    @JvmField
    var fpgaVersion: ByteArray? = null

    /** Temperature Calculate type.  */
    @CodecProprety(
        order = 7
    )
    /**
     * Single Int fields like this one declare no length; only the array fields do.
     */
    @JvmField
    var tempCalcType = 0

    /** Image Calculate Method.  */
    @CodecProprety(
        order = 8
    )
    @JvmField
    var imageCalcType = 0

    /** Detector Width.  */
    @CodecProprety(
        order = 9
    )
    @JvmField
    var detectorWidth = 0

    /** Detector height.  */
    @CodecProprety(
        order = 10
    )
    @JvmField
    var detectorHeight = 0

    /** Bits Per Pixel.  */
    @CodecProprety(
        order = 11
    )
    @JvmField
    var bitsPerPixel = 0

    /** Bytes Per Pixel.  */
    @CodecProprety(
        order = 12
    )
    @JvmField
    var bytesPerPixel = 0

    /** Image Width.  */
    @CodecProprety(
        order = 13
    )
    @JvmField
    var imageWidth = 0

    /** Image height.  */
    @CodecProprety(
        order = 14
    )
    @JvmField
    var imageHeight = 0

    /** Color Ruler Name, 64 bytes.  */
    @CodecProprety(
        length = 64,
        order = 15
    )
    @JvmField
    var colorRulerName: ByteArray? = null

    /** Color Ruler Num.  */
    @CodecProprety(
        order = 16
    )
    @JvmField
    var colorRulerNum = 0

    /** Color Num per ruler.  */
    @CodecProprety(
        order = 17
    )
    @JvmField
    var colorNumPerRuler = 0

    /** Bytes per color.  */
    @CodecProprety(
        order = 18
    )
    @JvmField
    var bytesPerColor = 0

    /** Color ruler type, 8 bytes.  */
    @CodecProprety(
        length = 8,
        order = 19
    )
    @JvmField
    var colorRulerType: ByteArray? = null

    /** Number of languages.  */
    @CodecProprety(
        order = 20
    )
    @JvmField
    var langNum = 0

    /** Language list, 32 bytes.  */
    @CodecProprety(
        length = 32,
        order = 21
    )
    @JvmField
    var langArray: ByteArray? = null

    /** Number of temperature points.  */
    @CodecProprety(
        order = 22
    )
    @JvmField
    var pointNum = 0

    /** Number of temperature lines.  */
    @CodecProprety(
        order = 23
    )
    @JvmField
    var lineNum = 0

    /** Number of temperature rects.  */
    @CodecProprety(
        order = 24
    )
    @JvmField
    var rectNum = 0

    /** Number of temperature ranges.  */
    @CodecProprety(
        order = 25
    )
    @JvmField
    var tempRangeNum = 0

    /** Temperature range Max temperature, 5 values.  */
    @CodecProprety(
        length = 5,
        order = 26
    )
    /**
     * This has five slots whatever tempRangeNum holds; tempRangeNum is a separate Int placed just
     * before the two range arrays.
     */
    @JvmField
    var tempRangeMaxTemp: IntArray? = null

    /** Temperature range Min temperature, 5 values.  */
    @CodecProprety(
        length = 5,
        order = 27
    )
    @JvmField
    var tempRangeMinTemp: IntArray? = null

    /** Number of lenses.  */
    @CodecProprety(
        order = 28
    )
    @JvmField
    var lensNum = 0

    /** Lens diameters, 5 values.  */
    @CodecProprety(
        length = 5,
        order = 29
    )
    /**
     * circleNum comes between lensDiameter and lensValid in the order, so the two five-slot lens
     * arrays are not adjacent in the layout.
     */
    @JvmField
    var lensDiameter: IntArray? = null

    /** Number of circles.  */
    @CodecProprety(
        order = 30
    )
    @JvmField
    var circleNum = 0

    /** Lens valid or not, 5 values.  */
    @CodecProprety(
        length = 5,
        order = 31
    )
    @JvmField
    var lensValid: IntArray? = null

    /** Number of line segment.  */
    @CodecProprety(
        order = 32
    )
    @JvmField
    var lineSegmentNum = 0

    /** MAC address, 32 bytes.  */
    @CodecProprety(
        length = 32,
        order = 33
    )
    @JvmField
    var macAddr: ByteArray? = null

    /** FPGA Version, 16 bytes.  */
    @CodecProprety(
        length = 16,
        order = 34
    )
    /**
     * This is a separate field from fpgaVersion at order 6, with names that differ only in case,
     * and each one is encoded and parcelled on its own.
     */
    @JvmField
    var FPGAVersion: ByteArray? = null

    /** Reserve, 40 bytes.  */
    @CodecProprety(
        length = 40,
        order = 35
    )
    @JvmField
    var reserve: ByteArray? = null

    /**
     * This reads the fields in exactly the sequence writeToParcel writes them. A Parcel stores no
     * names, so swapping or dropping one line would shift every later value into the wrong field.
     * createByteArray and createIntArray give back null where a null array was written, so null
     * fields survive the round trip.
     */
    constructor(parcel: Parcel) : this() {
        deviceType = parcel.createByteArray()
        OEMDeviceType = parcel.createByteArray()
        dataProtocol = parcel.createByteArray()
        serialNumber = parcel.createByteArray()
        produceTime = parcel.createByteArray()
        firmwareVersion = parcel.createByteArray()
        fpgaVersion = parcel.createByteArray()
        tempCalcType = parcel.readInt()
        imageCalcType = parcel.readInt()
        detectorWidth = parcel.readInt()
        detectorHeight = parcel.readInt()
        bitsPerPixel = parcel.readInt()
        bytesPerPixel = parcel.readInt()
        imageWidth = parcel.readInt()
        imageHeight = parcel.readInt()
        colorRulerName = parcel.createByteArray()
        colorRulerNum = parcel.readInt()
        colorNumPerRuler = parcel.readInt()
        bytesPerColor = parcel.readInt()
        colorRulerType = parcel.createByteArray()
        langNum = parcel.readInt()
        langArray = parcel.createByteArray()
        pointNum = parcel.readInt()
        lineNum = parcel.readInt()
        rectNum = parcel.readInt()
        tempRangeNum = parcel.readInt()
        // The range arrays come back with whatever length was written, not necessarily five.
        tempRangeMaxTemp = parcel.createIntArray()
        tempRangeMinTemp = parcel.createIntArray()
        lensNum = parcel.readInt()
        lensDiameter = parcel.createIntArray()
        circleNum = parcel.readInt()
        lensValid = parcel.createIntArray()
        lineSegmentNum = parcel.readInt()
        macAddr = parcel.createByteArray()
        FPGAVersion = parcel.createByteArray()
        reserve = parcel.createByteArray()
    }

    /**
     * flags is ignored, and every field is written the same way. Each array goes out with its own
     * length prefix, or -1 for null, so the codec's fixed lengths are not enforced here. For
     * example, a 10-byte deviceType is written as length 10 followed by ten bytes, and it reads
     * back as a 10-byte array.
     */
    override fun writeToParcel(
        parcel: Parcel,
        flags: Int
    ) {
        parcel.writeByteArray(deviceType)
        parcel.writeByteArray(OEMDeviceType)
        parcel.writeByteArray(dataProtocol)
        parcel.writeByteArray(serialNumber)
        parcel.writeByteArray(produceTime)
        parcel.writeByteArray(firmwareVersion)
        parcel.writeByteArray(fpgaVersion)
        parcel.writeInt(tempCalcType)
        parcel.writeInt(imageCalcType)
        parcel.writeInt(detectorWidth)
        parcel.writeInt(detectorHeight)
        parcel.writeInt(bitsPerPixel)
        parcel.writeInt(bytesPerPixel)
        parcel.writeInt(imageWidth)
        parcel.writeInt(imageHeight)
        parcel.writeByteArray(colorRulerName)
        parcel.writeInt(colorRulerNum)
        parcel.writeInt(colorNumPerRuler)
        parcel.writeInt(bytesPerColor)
        parcel.writeByteArray(colorRulerType)
        parcel.writeInt(langNum)
        parcel.writeByteArray(langArray)
        parcel.writeInt(pointNum)
        parcel.writeInt(lineNum)
        parcel.writeInt(rectNum)
        parcel.writeInt(tempRangeNum)
        parcel.writeIntArray(tempRangeMaxTemp)
        parcel.writeIntArray(tempRangeMinTemp)
        parcel.writeInt(lensNum)
        parcel.writeIntArray(lensDiameter)
        parcel.writeInt(circleNum)
        parcel.writeIntArray(lensValid)
        parcel.writeInt(lineSegmentNum)
        parcel.writeByteArray(macAddr)
        parcel.writeByteArray(FPGAVersion)
        parcel.writeByteArray(reserve)
    }

    /**
     * Zero declares no file descriptors in the contents, which matches the fact that only ints and
     * primitive arrays are written.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Naming the companion CREATOR makes Kotlin emit the static CREATOR field that Android looks
     * up when it rebuilds this class from a Parcel.
     */
    companion object CREATOR : Parcelable.Creator<ComDeviceInfo> {
        override fun createFromParcel(parcel: Parcel): ComDeviceInfo {
            return ComDeviceInfo(parcel)
        }

        /**
         * This supplies an all-null array of the requested size for reading arrays of this type.
         */
        override fun newArray(size: Int): Array<ComDeviceInfo?> {
            return arrayOfNulls(size)
        }
    }


}
