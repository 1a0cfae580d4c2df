package com.belnovik.hxcamera.model.listener

interface ProgressListener {
    /**
     * @param contentLength 特定文件的字节总数
     */
    fun onPreExecute(contentLength: Long)

    /**
     * @param totalBytes 当前已经写入的字节数
     * @param done 是否已经写入了所有字节(即下载完成啦)
     */
    fun update(totalBytes: Long, done: Boolean)
}
