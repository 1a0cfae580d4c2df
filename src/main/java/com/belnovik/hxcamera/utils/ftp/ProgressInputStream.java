/*
 * Wraps the stream an FTP upload reads from. After every read that returns data, it reports the
 * running byte count and file to the listener on the reading thread.
 */
package com.belnovik.hxcamera.utils.ftp;

import java.io.File;
import java.io.IOException;
import java.io.InputStream;

/**
 * Passes reads through to the wrapped stream and reports the total bytes read so far as
 * "ftp文件正在上传". Closing it closes the wrapped stream.
 */
public class ProgressInputStream extends InputStream {
    private final InputStream inputStream;
    private final FTP.UploadProgressListener listener;
    private final File file;
    private long readSize = 0;

    public ProgressInputStream(InputStream inputStream, FTP.UploadProgressListener listener, File file) {
        this.inputStream = inputStream;
        this.listener = listener;
        this.file = file;
    }

    @Override
    public int read() throws IOException {
        int b = inputStream.read();
        if (b != -1) {
            onRead(1);
        }
        return b;
    }

    @Override
    public int read(byte[] b, int off, int len) throws IOException {
        int count = inputStream.read(b, off, len);
        // End of stream (-1) and empty reads add nothing, so readSize counts only bytes actually
        // delivered.
        if (count > 0) {
            onRead(count);
        }
        return count;
    }

    @Override
    public int available() throws IOException {
        return inputStream.available();
    }

    @Override
    public void close() throws IOException {
        inputStream.close();
    }

    private void onRead(int count) {
        // readSize is cumulative: reads of 4096 and then 1000 bytes report 4096 and then 5096.
        readSize += count;
        listener.onUploadProgress("ftp文件正在上传", readSize, file);
    }
}
