/*
 * Decodes a stream of compressed video frames onto a Surface with Android's MediaCodec. The
 * constructor creates the decoder and configures it in asynchronous mode, with its callbacks
 * running on a private HandlerThread. startDecoder must be called after that. Callers pass frames
 * to onFrame, which puts them in a bounded queue once the handler exists. onInputBufferAvailable
 * takes one frame per free input buffer, and onOutputBufferAvailable renders each decoded buffer
 * to the surface. getPTSUs stamps every queued buffer with a non-decreasing time, and stopDecoder
 * and release end the session.
 */
package com.belnovik.clientlib.videocodec;

import android.media.MediaCodec;
import android.media.MediaCodecInfo;
import android.media.MediaFormat;
import android.os.Handler;
import android.os.HandlerThread;
import android.util.Log;
import android.view.Surface;

import com.belnovik.hxcamera.utils.LogUtils;

import java.io.IOException;
import java.nio.ByteBuffer;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.ExecutorService;

public class VideoDecoder {

    private static final String TAG = "VideoDecoder";
    /**
     * Capacity of the frame queue. Once five frames are waiting, inputFrameToDecoder drops each
     * further frame until the codec takes one.
     */
    private static final int CACHE_BUFFER_SIZE = 5;
    /**
     * Passed to configure as its flags; 0 leaves the encoder flag unset, so the codec is set up as
     * a decoder.
     */
    private static final int CONFIGURE_FLAG_DECODE = 0;
    private MediaCodec mMediaCodec;
    byte[] dataSources;

    /**
     * Static, so every VideoDecoder instance shares this one queue. Caller threads fill it and the
     * codec callback thread drains it.
     */
    private static final ArrayBlockingQueue<byte[]> mInputDatasQueue =
            new ArrayBlockingQueue<byte[]>(CACHE_BUFFER_SIZE);

    private ByteBuffer inputBuffer;
    private Surface mSurface;
    private int mViewWidth;
    private int mViewHeight;
    /**
     * Runs the codec callbacks. It is started only when a surface was given, and release ends it
     * with quitSafely.
     */
    private HandlerThread mVideoDecoderHandlerThread = new HandlerThread("VideoDecoder");
    private Handler mVideoDecoderHandler;
    private MediaCodec.BufferInfo bufferInfo;
    /**
     * Last timestamp returned by getPTSUs, in microseconds; no later call returns less.
     */
    private long prevOutputPTSUs = 0;
    private byte[] HEAD = {0, 0, 0, 1,
            103, 100, 0, 30, (byte) 172, (byte) 180, 5, 1, (byte) 237, 41, 5, 2, 2, 6, (byte) 208, (byte) 161, 53, 0,
            0, 0, 1,
            104, (byte) 238, 6, (byte) 226, (byte) 192};
    private boolean isStarted = false;
    private ExecutorService threadPool;

    public VideoDecoder(String mimeType, Surface decodeSurface, int width, int height) {
        try {
            // On IOException the codec stays null and the rest of setup is skipped, so
            // startDecoder will throw.
            mMediaCodec = MediaCodec.createDecoderByType(mimeType);
        } catch (IOException e) {
            Log.e(TAG, Log.getStackTraceString(e));
            mMediaCodec = null;
            return;
        }
        // Without a surface the codec exists but is neither configured nor given a callback, and
        // no thread starts. startDecoder then throws because mSurface is null.
        if (null == decodeSurface) {
            return;
        }

        mViewWidth = width;
        mViewHeight = height;
        mSurface = decodeSurface;

        mVideoDecoderHandlerThread.start();
        mVideoDecoderHandler = new Handler(mVideoDecoderHandlerThread.getLooper());

        final MediaFormat mediaFormat = MediaFormat.createVideoFormat(mimeType, mViewWidth, mViewHeight);
        mediaFormat.setInteger(MediaFormat.KEY_COLOR_FORMAT,
                MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible);
        // Scales with the view size: a 1280 by 720 view gives 1280 * 720 * 5 = 4,608,000.
        mediaFormat.setInteger(MediaFormat.KEY_BIT_RATE, mViewWidth * mViewHeight * 5);
        mediaFormat.setInteger(MediaFormat.KEY_FRAME_RATE, 25);
        mediaFormat.setInteger(MediaFormat.KEY_I_FRAME_INTERVAL, 1);
        mediaFormat.setInteger(MediaFormat.KEY_BITRATE_MODE,
                MediaCodecInfo.EncoderCapabilities.BITRATE_MODE_VBR);
        // The callback must be set before configure for the codec to run asynchronously. Passing
        // the handler puts every callback on mVideoDecoderHandlerThread.
        mMediaCodec.setCallback(new MediaCodec.Callback() {
            @Override
            public void onInputBufferAvailable(MediaCodec codec, int index) {
                int length = 0;
                try {
                    inputBuffer = mMediaCodec.getInputBuffer(index);
                    if (null != inputBuffer) {
                        inputBuffer.clear();
                        // Takes at most one queued frame without waiting; if the queue is empty,
                        // length stays 0.
                        dataSources = mInputDatasQueue.poll();
                        if (dataSources != null) {
                            inputBuffer.put(dataSources);
                            length = dataSources.length;
                        }
                    }
                } catch (Exception ignored) {
                    // e.g. a frame larger than the buffer: it is dropped, and the index still goes
                    // back below, empty.
                }
                // The index is returned even with length 0, when no frame was ready. That keeps
                // the buffer cycling back to the codec instead of being held here.
                try {
                    mMediaCodec.queueInputBuffer(index, 0,
                            length, getPTSUs(), 0);
                } catch (Exception ignored) {
                }
            }

            @Override
            public void onOutputBufferAvailable(MediaCodec codec, int index,
                                                MediaCodec.BufferInfo bufferinfo) {
                try {
                    ByteBuffer outputBuffer = mMediaCodec.getOutputBuffer(index);
                    if (null != outputBuffer) {
                        if (bufferInfo.size > 0) {
                            outputBuffer.rewind();
                            byte[] ba = new byte[outputBuffer.remaining()];
                            outputBuffer.get(ba);
                        }
                    }
                    mMediaCodec.releaseOutputBuffer(index, true);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }

            @Override
            public void onError(MediaCodec codec, MediaCodec.CodecException e) {
            }

            @Override
            public void onOutputFormatChanged(MediaCodec codec,
                                              MediaFormat mediaformat) {
            }
        }, mVideoDecoderHandler);
        // Configuring with the surface lets releaseOutputBuffer(index, true) draw to it. The null
        // argument means no MediaCrypto is used.
        mMediaCodec.configure(mediaFormat,
                mSurface,
                null,
                CONFIGURE_FLAG_DECODE);
        bufferInfo = new MediaCodec.BufferInfo();
    }

    // 将数据添加到缓冲队列
    public void inputFrameToDecoder(byte[] data) {
        // offer returns false at once when all five slots are taken, so the frame is lost and the
        // caller never blocks.
        if (!mInputDatasQueue.offer(data)) {
            LogUtils.printe("decode Offer to queue failed, queue in full state");
        }
    }

    public long getPTSUs() {
        long result = System.nanoTime() / 1000L;
        // (prev - result) + result equals prev, so a reading behind the last one is raised to it.
        // With prev at 1000 and a reading of 990, the result is 10 + 990 = 1000.
        if (result < prevOutputPTSUs)
            result = (prevOutputPTSUs - result) + result;
        prevOutputPTSUs = result;
        return result;
    }

    public void startDecoder() {
        // A null surface means the constructor returned before configure, so start would fail.
        if (mMediaCodec == null || null == mSurface) {
            throw new IllegalArgumentException("startDecoder failed, please check the MediaCodec is init correct");
        }
        isStarted = true;
        mMediaCodec.start();
    }

    /**
     * A codec started with its callback runs asynchronously, where dequeueing is illegal: the frame
     * then goes to the queue that onInputBufferAvailable drains. Otherwise a timeout of 0 means
     * nothing waits. The frame is dropped if no input buffer is free, and at most one output buffer
     * is rendered per call.
     */
    public void onFrame(byte[] buf) {
        if (mVideoDecoderHandler != null) {
            inputFrameToDecoder(buf);
            return;
        }
        try {
            mMediaCodec.getInputBuffers();
            int inputBufferIndex = mMediaCodec.dequeueInputBuffer(0);
            if (inputBufferIndex >= 0) {
                ByteBuffer inputBuffer = mMediaCodec.getInputBuffer(inputBufferIndex);
                inputBuffer.put(buf, 0, buf.length);
                mMediaCodec.queueInputBuffer(inputBufferIndex, 0, buf.length, getPTSUs(), 0);
            }

            int outputBufferIndex = mMediaCodec.dequeueOutputBuffer(bufferInfo, 0);
            if (outputBufferIndex >= 0) {
                mMediaCodec.releaseOutputBuffer(outputBufferIndex, true);
            }
        } catch (IllegalStateException e) {
            e.printStackTrace();
        }
    }

    private void decode() {
        while (isStarted) {
            byte[] buf = mInputDatasQueue.poll();
            if (null != buf) {
                onFrame(buf);
            }
        }
    }

    public void stopDecoder() {
        if (mMediaCodec != null) {
            isStarted = false;
            mMediaCodec.stop();
        }
    }

    /**
     * After this the codec is null, so startDecoder throws and stopDecoder does nothing. The
     * callback thread ends too.
     */
    public void release() {
        if (null != mMediaCodec) {
            mMediaCodec.release();
            mMediaCodec = null;
            // Pending frames are dropped here, so they never reach another decoder that shares the
            // static queue.
            mInputDatasQueue.clear();
            mVideoDecoderHandlerThread.quitSafely();
        }
    }


    boolean enabled = true;
    long counter = 0;
    int count = 0;
}
