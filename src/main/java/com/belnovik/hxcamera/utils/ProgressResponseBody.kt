/*
 * Wraps an OkHttp ResponseBody so that reading its data goes through a ProgressSource, which
 * reports the running byte count to the optional listener; length and content type come straight
 * from the wrapped body.
 */
package com.belnovik.hxcamera.utils

import com.belnovik.hxcamera.model.listener.ProgressListener
import okhttp3.MediaType
import okhttp3.ResponseBody
import okio.BufferedSource
import okio.Okio
import okio.Source

/**
 * 可感知下载进度的类
 */
class ProgressResponseBody(val mResponseBody: ResponseBody, val mProgressListener: ProgressListener? = null): ResponseBody() {

    private var mBufferedSource: BufferedSource? = null

    override fun contentLength(): Long = mResponseBody.contentLength()

    override fun contentType(): MediaType? = mResponseBody.contentType()

    override fun source(): BufferedSource {

        // 每次获取 source 时，会回调一次 ProgressListener.onPreExecute() 方法
        mProgressListener?.onPreExecute(contentLength())

        // Built once and reused, so repeated source() calls share one byte counter, while
        // onPreExecute above fires on every call.
        if (mBufferedSource == null) {
            val source = source(mResponseBody.source())
            mBufferedSource = Okio.buffer(source)
        }

        return mBufferedSource!!
    }

    // 从该方法中可以看到，每次有数据读入的时候，都会回调 update 方法，该方法又会更新总的下载进度以及回调给外部
    private fun source(source: Source): ProgressSource = ProgressSource(source, this)
}
