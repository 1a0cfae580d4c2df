package com.belnovik.hxcamera.utils

import java.io.IOException
import okio.Buffer
import okio.ForwardingSource
import okio.Source

/**
 * 可感知下载进度的类
 */
class ProgressSource(source: Source, private val body: ProgressResponseBody): ForwardingSource(source) {

    /**
     * Running total across reads. For reads of 8192, 8192, 100 and then -1, update gets 8192,
     * 16384, 16484, then 16484 with done=true.
     */
    var totalBytes = 0L

    @Throws(IOException::class)
    override fun read(sink: Buffer, byteCount: Long): Long {
        val bytesRead = super.read(sink, byteCount)
        // read() returns the number of bytes read, or -1 if this source is exhausted.
        totalBytes += if (bytesRead != -1L) bytesRead else 0

        body.mProgressListener?.update(totalBytes, bytesRead == -1L)

        return bytesRead
    }
}
