/*
 * Receives an H.264 stream and audio/video frames over a single TCP socket and feeds the video to
 * a hardware decoder while handing each frame to a callback. `init` must run first to create and
 * start the `VideoDecoder`. `connect` then opens the socket on a pool thread, and `startRecv`
 * loops there, splitting the byte stream into head, payload and two end bytes before routing by
 * command bytes to `dispatchMsgFromLinux` or `dispatchMsgFromAndroid`. Those two methods share
 * `hasHead` and `mPpsSps` to strip repeated SPS/PPS prefixes, and read the end bytes that
 * `startRecv` leaves in `bufferTmp`. Any read failure goes through `tcpFrameException` to
 * `destroy`, which also releases the decoder, so `init` is needed again before another stream.
 */
package com.belnovik.clientlib.tcp;

import android.content.Context;
import android.media.MediaFormat;
import android.view.Surface;

import com.belnovik.clientlib.bean.TCPHeadInfo;
import com.belnovik.clientlib.callback.TCPFrameCallback;
import com.belnovik.clientlib.constant.ConnectStatus;
import com.belnovik.clientlib.constant.Constants;
import com.belnovik.clientlib.classtobytearray.PayloadDecoder;
import com.belnovik.clientlib.utils.ConvertUtils;
import com.belnovik.hxcamera.utils.LogUtils;
import com.belnovik.clientlib.videocodec.VideoDecoder;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.Socket;
import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class TCPFrameClient {

    /**
     * Created lazily by `getInstance`, so every caller shares one socket, decoder and callback.
     */
    private static TCPFrameClient instance;

    /**
     * Nine bytes, matching the head built by `addHeadMsg`: marker, two command bytes, two zero
     * bytes and a 4-byte length.
     */
    private final int HEAD_LEN = 9;
    private final int END_LEN = 2;

    private Socket socket = null;
    private InputStream mis;
    private OutputStream mos;
    private boolean isRecv = true;

    /**
     * Scratch buffer reused for skipped bytes, payload chunks and the end bytes; the dispatch
     * methods read `bufferTmp[1]` as the second end byte, so nothing may overwrite it between the
     * end-byte read and dispatch.
     */
    private byte[] bufferTmp = new byte[1024];
    private byte[] headBuf = new byte[HEAD_LEN];

    /**
     * SPS/PPS prefix learned from the first stream frame; its length is later used to cut the same
     * prefix off repeated key frames.
     */
    private byte[] mPpsSps = null;
    private boolean hasHead = false;
    private TCPFrameCallback frameCallback = null;
    private boolean isConnectEnabled = false;

    private volatile String currentIp = "";
    private String TAG = TCPFrameClient.class.getSimpleName() + ":  ";
    private ExecutorService threadPool = null;
    private Context context;
    private volatile VideoDecoder videoDecoder;

    private TCPFrameClient() {
        // Two threads: one is held by the connect/receive loop for the whole connection, leaving
        // the other to run `sendMsg` writes one at a time.
        threadPool = Executors.newFixedThreadPool(2);
    }

    public void init(Surface surface, Context context, int width, int height) {
        this.context = context;
        // Must precede `connect`, because both dispatch methods call the decoder without a null
        // check.
        videoDecoder = new VideoDecoder(MediaFormat.MIMETYPE_VIDEO_AVC, surface, width, height);
        println("流媒体客户端 start decoder");
        videoDecoder.startDecoder();
    }

    public static TCPFrameClient getInstance() {
        if (instance == null) {
            instance = new TCPFrameClient();
        }
        return instance;
    }

    /**
     * Callback and IP are always updated, but a second call while connected only affects the next
     * socket created by the loop.
     */
    public void connect(String ip, TCPFrameCallback frameCallback) {
        this.frameCallback = frameCallback;
        currentIp = ip;
        if (isConnectEnabled) {
            println("TCPFrame has started!");
            return;
        }

        isConnectEnabled = true;
        threadPool.execute(() -> {
            // Ends after a single connection in practice, since both the catch block and
            // `tcpFrameException`, through `destroy`, clear `isConnectEnabled`.
            while (isConnectEnabled) {
                try {
                    println("流媒体客户端 start connect ");
                    socket = new Socket(currentIp, Constants.TCP_FRAME_PORT);
                    // A read blocked for 50 seconds throws `SocketTimeoutException`, an
                    // `IOException`, which `startRecv` turns into a disconnect.
                    socket.setSoTimeout(50000);
                    mis = socket.getInputStream();
                    mos = socket.getOutputStream();
                    isRecv = true;
                    println("connect " + currentIp);
                    if (frameCallback != null) {
                        frameCallback.connectStatus(ConnectStatus.CONNECT_STATUS_SUCCESS);
                    }
                    startRecv();
                } catch (Exception e) {
                    isConnectEnabled = false;
                    printe("流媒体客户端 connect exception " + e.getMessage());
                    e.printStackTrace();
                    tcpFrameException();
                }
            }
        });
    }

    private void startRecv() {
        println("流媒体客户端 连接成功，开始接收数据");
        int len = 0;
        while (isRecv) {
            try {
                len = mis.read(headBuf, 0, HEAD_LEN);
                if (len != -1) {
                    int index = 0;
                    // Scans for the head marker byte 91; bytes before it are leftovers from a
                    // frame that was skipped.
                    for (; index < len && headBuf[index] != 91; index++) ;
                    if (index >= len) {
                        printe("recv head error ");
                        // No marker in this read: the bytes are dropped and the next nine are
                        // tried.
                        continue;
                    } else if (index != 0) {
                        printe("recv last head " + index);
                        len -= index;
                        // Example: marker found at index 3 of nine bytes, so len becomes 6, those
                        // six bytes move to the front, and the loop below reads the remaining
                        // three.
                        System.arraycopy(headBuf, index, headBuf, 0, len);
                    }
                    // TCP may deliver the head in several reads
                    while (len != -1 && len < HEAD_LEN) {
                        int n = mis.read(headBuf, len, HEAD_LEN - len);
                        len = n == -1 ? -1 : len + n;
                    }

                    if (len == HEAD_LEN) {
                        TCPHeadInfo headInfo = PayloadDecoder.resolve(headBuf, 0, len, TCPHeadInfo.class, true);
                        if (headInfo.cmd1 == 22 && headInfo.cmd2 == 33) {
                            // 跳过负载前的8字节
                            headInfo.len = headInfo.len - 8;
                            for (int got = 0; got < 8 && len != -1; got += len) {
                                len = mis.read(bufferTmp, got, 8 - got);
                            }
                            if (len == -1) {
                                tcpFrameException();
                                return;
                            }
                        }

                        // Rejects zero, negative or over-3,000,000 lengths before allocating. The
                        // unread body stays in the stream and is skipped by the next marker
                        // search.
                        if (headInfo.len > 3000000 || headInfo.len <= 0) {
                            printe("recv head error, the length is too long " + headInfo.len);
                            continue;
                        }

                        byte[] payload = new byte[headInfo.len];
                        int count = headInfo.len;
                        // Reads in chunks of at most 1024 bytes. Example: 2500 bytes arrive as
                        // reads of up to 1024, 1024 and 452, each copied at offset `headInfo.len -
                        // count`.
                        while (count > 0) {
                            int n = Math.min(count, bufferTmp.length);
                            len = mis.read(bufferTmp, 0, n);
                            if (len == -1) {
                                println("流媒体客户端 recv error " + len);
                                break;
                            }
                            System.arraycopy(bufferTmp, 0, payload, headInfo.len - count, len);
                            count -= len;
                            if (len == -1) {
                                println("流媒体客户端 recv error " + len);
                                break;
                            }
                        }

                        // 读取结束符
                        if (len != -1) {
                            // Loops because one read may return only one of the two end bytes; the
                            // bytes land in `bufferTmp[0..1]` for the dispatchers to check.
                            for (int got = 0; got < END_LEN && len != -1; got += len) {
                                len = mis.read(bufferTmp, got, END_LEN - got);
                            }
                            if (len == -1) {
                                tcpFrameException();
                                return;
                            }

                            if (headInfo.cmd1 == 22 && headInfo.cmd2 == 33) {
                                dispatchMsgFromLinux(headInfo, payload);
                            } else if (headInfo.cmd1 == 22 && headInfo.cmd2 == 49) {
                                dispatchMsgFromAndroid(headInfo, payload);
                            }
                        }
                    }
                    // Reached after a payload read returned end of stream; `disconnect` clears
                    // `isRecv`, so the outer loop stops.
                    if (len == -1) {
                        tcpFrameException();
                    }
                } else {
                    tcpFrameException();
                    return;
                }
            } catch (IOException e) {
                printe("流媒体客户端 startRecv exception " + e.getMessage());
                // Also the path taken when `close` or `destroy` closes the stream under a blocked
                // read. No return is needed, because `disconnect` has cleared `isRecv`.
                tcpFrameException();
            }
        }
    }

    /**
     * Reports `DISCONNECT`, then `destroy` reports `RECONNECTING` through `closeSocket` before
     * clearing the callback, so listeners see both statuses in that order.
     */
    public void tcpFrameException() {
        if (frameCallback != null) {
            frameCallback.connectStatus(ConnectStatus.CONNECT_STATUS_TCP_FRAME_DISCONNECT);
        }
        destroy();
    }

    /**
     * 可在此方法做一些内存的释放
     */
    public synchronized void destroy() {
        // Clearing the callback after `closeSocket` lets the `RECONNECTING` status still reach it.
        // Releasing the decoder means `init` must be called again before new frames arrive.
        isConnectEnabled = false;
        closeSocket();
        frameCallback = null;
        if (videoDecoder != null) {
            videoDecoder.stopDecoder();
            videoDecoder.release();
            videoDecoder = null;
        }
    }

    /**
     * 彻底关闭连接
     */
    public void close() {
        // Unlike `destroy`, keeps the callback and the decoder, so a later `connect` can reuse
        // them without `init`.
        println("流媒体客户端  stopConnect");
        isConnectEnabled = false;
        disconnect();
        if (frameCallback != null) {
            frameCallback.connectStatus(ConnectStatus.CONNECT_STATUS_CLOSE);
        }
    }

    private void disconnect() {
        // Closing the streams unblocks a pending read with an exception, and the false `isRecv`
        // stops the receive loop. Resetting `hasHead` makes the next stream relearn its SPS/PPS.
        isRecv = false;
        hasHead = false;
        try {
            if (mis != null) {
                mis.close();
                mis = null;
            }
            if (mos != null) {
                mos.close();
                mos = null;
            }
            if (socket != null) {
                socket.close();
                socket = null;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void closeSocket() {
        isConnectEnabled = false;
        println("流媒体客户端  closeSocket");
        disconnect();

        if (frameCallback != null) {
            frameCallback.connectStatus(ConnectStatus.CONNECT_STATUS_RECONNECTING);
        }
    }

    /**
     * Android 上传的视频和音频
     */
    private void dispatchMsgFromAndroid(TCPHeadInfo headInfo, byte[] payload) {
        // Payload layout: a 4-byte video length at 0, video at 4, a 4-byte audio length at
        // `videoLen + 4`, audio at `videoLen + 8`. Example: for 108 bytes and `videoLen` 60, the
        // audio length sits at 64 and may be at most 40.
        if (bufferTmp[1] == -33) {//结束符校验
            if (payload.length < 8) {
                printe("recv android payload error, length " + payload.length);
                return;
            }
            int videoLen = ConvertUtils.byte2int(payload, 0);
            // A minimum of 5 guarantees that bytes 0–4 exist for the start-code checks below.
            if (videoLen < 5 || videoLen > payload.length - 8) {
                printe("recv android payload error, video length " + videoLen);
                return;
            }
            int audioLen = ConvertUtils.byte2int(payload, videoLen + 4);
            if (audioLen < 0 || audioLen > payload.length - 8 - videoLen) {
                printe("recv android payload error, audio length " + audioLen);
                return;
            }
            byte[] videoData = new byte[videoLen];
            System.arraycopy(payload, 4, videoData, 0, videoLen);
            byte[] audioData = new byte[audioLen];
            System.arraycopy(payload, videoLen + 8, audioData, 0, audioLen);

            if (!hasHead) {
                // 00 00 00 01 followed by 0x67 is an H.264 start code with an SPS NAL. Frames
                // without it are dropped until a head has been seen.
                if (videoData[0] == 0 && videoData[1] == 0 && videoData[2] == 0 && videoData[3] == 1 && videoData[4] == 0x67) {
                    println("recv ppssps");

                    // keep SPS+PPS alone, up to the I frame if one follows them in this frame
                    int fg;
                    for (fg = 5; fg < videoLen - 4; fg++) {
                        if (videoData[fg] == 0 && videoData[fg + 1] == 0 && videoData[fg + 2] == 0 && videoData[fg + 3] == 1 && videoData[fg + 4] == 0x65) {
                            break;
                        }
                    }
                    // The saved head stops before the first 00 00 00 01 0x65 (IDR slice) found
                    // after index 5, or is the whole video if none appears; the decoder still gets
                    // the full frame.
                    mPpsSps = Arrays.copyOf(videoData, fg < videoLen - 4 ? fg : videoLen);

                    videoDecoder.inputFrameToDecoder(videoData);

                    hasHead = true;
                    if (frameCallback != null) {
                        frameCallback.onRecvFrame(videoData, videoLen, audioData, audioLen);
                    }
                }
            } else {
                if (videoData[0] == 0 && videoData[1] == 0 && videoData[2] == 0 && videoData[3] == 1 && videoData[4] == 0x67) {
                    // Later key frames are assumed to repeat a head of the same length, so exactly
                    // `mPpsSps.length` leading bytes are removed before decoding. The callback
                    // still gets the full data.
                    byte[] frame = new byte[videoLen - mPpsSps.length];
                    System.arraycopy(videoData, mPpsSps.length, frame, 0, frame.length);
                    videoDecoder.inputFrameToDecoder(frame);
                    if (frameCallback != null) {
                        frameCallback.onRecvFrame(videoData, videoLen, audioData, audioLen);
                    }
                } else {
                    videoDecoder.inputFrameToDecoder(videoData);
                    if (frameCallback != null) {
                        frameCallback.onRecvFrame(videoData, videoLen, audioData, audioLen);
                    }
                }
            }

        }
    }

    /**
     * linux 发送的视频流
     */
    private void dispatchMsgFromLinux(TCPHeadInfo headInfo, byte[] payload) {
        if (bufferTmp[1] == -33) {//结束符校验
            if (!hasHead) {
                if (payload[0] == 0 && payload[1] == 0 && payload[2] == 0 && payload[3] == 1 && payload[4] == 0x67) {

                    int fg;
                    // Unlike the Android path, the search starts at 0 and the head is fed to the
                    // decoder on its own before the remaining frame.
                    for (fg = 0; fg < payload.length - 4; fg++) {
                        if (payload[fg] == 0 && payload[fg + 1] == 0 && payload[fg + 2] == 0 && payload[fg + 3] == 1 && payload[fg + 4] == 0x65) {
                            printe("start I frame  " + fg + ", frame len= " + payload.length);
                            break;
                        }
                    }
                    if (fg < payload.length - 4) {
                        mPpsSps = new byte[fg];
                        System.arraycopy(payload, 0, mPpsSps, 0, fg);
                        videoDecoder.inputFrameToDecoder(mPpsSps);
                        println("recv ppssps  correct");
                        hasHead = true;

                        if (payload.length > 5) {
                            byte[] frame = new byte[payload.length - mPpsSps.length];
                            System.arraycopy(payload, mPpsSps.length, frame, 0, frame.length);
                            videoDecoder.inputFrameToDecoder(frame);
                            if (frameCallback != null) {
                                // The length passed is the whole payload length, not
                                // `frame.length`.
                                frameCallback.onRecvFrame(frame, headInfo.len, null, 0);
                            }
                        }

                    } else {
                        println("recv ppssps  error");
                        // Fallback head fed when no IDR slice follows the SPS, so decoding can
                        // start anyway.
                        mPpsSps = new byte[]{0, 0, 0, 1, 0x67, 0x4d, 0, 0x29, (byte) 0x96, 0x54, 2, 0, 48, (byte) 0x88, 0, 0, 0, 1, 0x68, (byte) 0xee, 0x31, 0x12};
                        videoDecoder.inputFrameToDecoder(mPpsSps);
                        hasHead = true;
                        if (frameCallback != null) {
                            frameCallback.onRecvFrame(payload, headInfo.len, null, 0);
                        }

                    }

                }

            } else {
                if (payload[0] == 0 && payload[1] == 0 && payload[2] == 0 && payload[3] == 1 && payload[4] == 0x67) {
                    // Same fixed-length strip as the Android path: the prefix length learned from
                    // the first frame is cut from every later SPS-led frame.
                    byte[] frame = new byte[payload.length - mPpsSps.length];
                    System.arraycopy(payload, mPpsSps.length, frame, 0, frame.length);
                    videoDecoder.inputFrameToDecoder(frame);
                    if (frameCallback != null) {
                        frameCallback.onRecvFrame(frame, headInfo.len, null, 0);
                    }
                } else {
                    videoDecoder.inputFrameToDecoder(payload);
                    if (frameCallback != null) {
                        frameCallback.onRecvFrame(payload, headInfo.len, null, 0);
                    }
                }
            }
        }
    }


//-----------------------------------日志打印

    private void printe(String msg) {
        LogUtils.printe(TAG + msg);
    }

    private void println(String msg) {
        LogUtils.println(TAG + msg);
    }

    public boolean sendMsg(byte mainCmd, final byte cmdType, final byte[] payload, final int len) {
        // The socket is checked on the caller's thread, but the write runs later on the pool, so
        // `true` means queued, not sent. Write errors are only logged.
        if (socket == null || !socket.isConnected()) {
            printe("send msg  socket not connected");
            return false;
        }
        threadPool.execute(() -> {
            byte[] head = addHeadMsg(mainCmd, cmdType, payload, len);
            try {
                mos.write(head);
                println("send msg " + head.length + ":  " + ConvertUtils.byte2String(head));
            } catch (Exception e) {
                printe("sendMsg exception " + e.getMessage());
            }
        });

        return true;
    }

    static byte[] addHeadMsg(byte mainCmd, byte cmdType, byte[] payload, int len) {
        // Message size is `len + 11`: a 9-byte head, the payload, one check byte and one end byte.
        // Example: `len` 3 gives 14 bytes, with the check byte at 12 and -17 at 13.
        byte[] msg = new byte[len + 11];
        msg[0] = 90;
        msg[1] = mainCmd;
        msg[2] = cmdType;
        msg[3] = 0;
        msg[4] = 0;

        byte[] bLen = ConvertUtils.int2byte(len);
        System.arraycopy(bLen, 0, msg, 5, 4);
        if (len > 0) {
            // Copies `payload.length` bytes, so the array must hold exactly `len` bytes or the
            // copy overruns `msg`.
            System.arraycopy(payload, 0, msg, 9, payload.length);
        }

        // Check byte: starts from `mainCmd` and XORs bytes 2 through `len + 7` into it, so it
        // covers the head and payload bytes up to that index.
        msg[len + 9] = msg[1];
        for (int i = 2; i < len + 8; i++) {
            msg[len + 9] ^= msg[i];
        }
        msg[len + 10] = -17;

        return msg;
    }


    public byte[] getHead() {
        // Null until the first head-bearing frame arrives, and not cleared by `disconnect`.
        return mPpsSps;
    }

    public boolean hasHead() {
        return hasHead;
    }

    public void setCallback(TCPFrameCallback frameCallback) {
        this.frameCallback = frameCallback;
    }

}
