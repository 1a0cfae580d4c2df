/*
 * Standalone JVM program that reads a .dat capture from a fixed path, skips its 512-byte header,
 * and loads the rest into a Netty buffer. It then steps through fixed-size fields in order,
 * printing some little-endian values and writing two matrices and two images to separate files.
 * The buffer's read pointer only moves forward, so every skip and read must stay in this exact
 * order.
 */
package com.belnovik.hxcamera

import io.netty.buffer.Unpooled
import kotlinx.coroutines.runBlocking
import java.io.FileInputStream
import java.io.FileOutputStream

fun main() = runBlocking {
    // 读取文件
    val ips = FileInputStream("G://文件数据aa.dat")
    // Copies in 1 KiB chunks, writing only readCount bytes each time because the last chunk may be
    // shorter.
    val ba = ByteArray(1 * 1024)
    var readCount = 0 // 每次读取字节数
    val buf = Unpooled.buffer()
    ips.skip(512) //跳过帧头 512 byte
    while (ips.read(ba).also { readCount = it } != -1) {
        buf.writeBytes(ba, 0, readCount)
    }
    ips.close()
    // One byte comes before the length field, so the length is read at buffer offset 1 and the
    // timestamp at offset 5.
    buf.skipBytes(1)

    //图谱数据长度
    println("图谱数据长度 ==" + buf.readIntLE())
    //图谱生成时间
    println("图谱生成时间 ==" + buf.readLongLE())

    //跳过不需要的字段
    buf.skipBytes(118)
    // These skips total 368 bytes, so starting from offset 13 the L1 length is read at buffer
    // offset 381.
    buf.skipBytes(42)
    buf.skipBytes(128)
    buf.skipBytes(32)
    buf.skipBytes(2)
    buf.skipBytes(1)
    buf.skipBytes(4)
    buf.skipBytes(4)
    buf.skipBytes(1)
    buf.skipBytes(1)
    buf.skipBytes(4)
    buf.skipBytes(13)
    buf.skipBytes(2)
    buf.skipBytes(1)
    buf.skipBytes(5)
    buf.skipBytes(1)
    buf.skipBytes(4)
    buf.skipBytes(1)
    buf.skipBytes(2)
    buf.skipBytes(2)
    //可见光图像数据长度L1
    val l1Length = buf.readIntLE().also { println("可见光图像数据长度L1===$it") }
    //紫外融合图像数据长度L2
    val l2Length = buf.readIntLE().also { println("紫外融合图像数据长度L2===$it") }
    //图像宽度
    println("图像宽度===" + buf.readIntLE())
    //图像高度
    println("图像高度===" + buf.readIntLE())
    // After width and height end at offset 397, skipping 105 places the matrices at buffer offset
    // 502.
    buf.skipBytes(105)

    //紫外强度矩阵
    val L3 = ByteArray(72 * 48 * 120)
    // Each matrix is 72*48*120 = 414720 bytes, and Netty's readBytes throws if fewer bytes remain.
    buf.readBytes(L3)
    val fosL3 = FileOutputStream("G://紫外强度矩阵.dat")
    fosL3.write(L3)
    fosL3.flush()
    fosL3.close()

    //光斑矩阵
    val lsd = ByteArray(72 * 48 * 120)
    // The two matrices lie back to back, so the L1 image starts at 502 + 2*414720 = 829942.
    buf.readBytes(lsd)
    val fosLsd = FileOutputStream("G://光斑矩阵.dat")
    fosLsd.write(lsd)
    fosLsd.flush()
    fosLsd.close()
    //可见光图像
    val L1 = ByteArray(l1Length)
    // Sized by the L1 length read earlier; width and height are only printed.
    buf.readBytes(L1)
    val file = FileOutputStream("G://ccd.jpg")
    file.write(L1)
    file.flush()
    file.close()
    //紫外融合图像
    val L2 = ByteArray(l2Length)
    buf.readBytes(L2)
    val file2 = FileOutputStream("G://uvccd.jpg")
    file2.write(L2)
    file2.flush()
    file2.close()
    println()
}
