/*
 * Keeps one command connection per process: connect opens the socket on a single-thread receive
 * pool, and that same thread then loops reading frames and hands each one to the callback. A frame
 * is found by scanning for 0x5B, then eight more head bytes with two command bytes, a result byte
 * and a little-endian payload length, then the payload and a two-byte tail. Teardown goes through
 * close or connectionLost, both under the object monitor, and the flag plus the generation counter
 * let only one of them report a status per connection. sendMsg queues framed writes on a second
 * single-thread pool.
 */
package com.belnovik.clientlib.tcp;

import com.belnovik.clientlib.callback.TCPMsgCallback;
import com.belnovik.clientlib.constant.ConnectStatus;
import com.belnovik.clientlib.constant.Constants;
import com.belnovik.clientlib.utils.ConvertUtils;
import com.belnovik.hxcamera.utils.LogUtils;

import java.io.BufferedInputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.Socket;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 设备命令通道（端口 27000），帧格式与 TCPFrameClient 相同。
 */
public class TCPCmdClient {

    private static TCPCmdClient instance;

    /**
     * Head bytes in order: 0x5B, cmd1, cmd2, ret, one byte this reader ignores, then the four
     * length bytes.
     */
    private final int HEAD_LEN = 9;
    private final int END_LEN = 2;

    private Socket socket = null;
    private DataInputStream mis;
    private OutputStream mos;

    private TCPMsgCallback msgCallback = null;
    /**
     * Volatile because the receive loop reads it without the lock; it stays true from connect
     * until close or connectionLost clears it.
     */
    private volatile boolean isConnectEnabled = false;
    // 每次 connect 加一，旧的接收线程结束时不影响新连接
    private int generation = 0;

    private String TAG = TCPCmdClient.class.getSimpleName() + ":  ";
    /**
     * One thread serves all connects, so a later connect task waits until the previous receive
     * loop has returned, which close brings about by closing that socket.
     */
    private final ExecutorService recvPool = Executors.newSingleThreadExecutor();
    private final ExecutorService sendPool = Executors.newSingleThreadExecutor();

    private TCPCmdClient() {
    }

    public static synchronized TCPCmdClient getInstance() {
        if (instance == null) {
            instance = new TCPCmdClient();
        }
        return instance;
    }

    /**
     * The callback is replaced even when already connected, so status and data for the live
     * connection then go to the new one.
     */
    public void connect(String ip, TCPMsgCallback callback) {
        this.msgCallback = callback;
        if (isConnectEnabled) {
            println("TCPCmd has started!");
            return;
        }

        final int gen;
        synchronized (this) {
            isConnectEnabled = true;
            gen = ++generation;
        }
        recvPool.execute(() -> {
            Socket s;
            DataInputStream in;
            try {
                println("命令客户端 start connect " + ip);
                s = new Socket(ip, Constants.TCP_CMD_PORT);
                synchronized (this) {
                    // If close ran while this socket was opening, close found nothing to close and
                    // has already reported, so the socket is closed here with no second status.
                    if (!isConnectEnabled || gen != generation) { // closed while connecting
                        s.close();
                        return;
                    }
                    socket = s;
                    mis = in = new DataInputStream(new BufferedInputStream(s.getInputStream()));
                    mos = s.getOutputStream();
                }
            } catch (IOException e) {
                printe("命令客户端 connect exception " + e.getMessage());
                connectionLost(gen);
                return;
            }
            println("connect " + ip);
            if (msgCallback != null) {
                msgCallback.connectStatus(ConnectStatus.CONNECT_STATUS_SUCCESS);
            }
            startRecv(in, gen);
        });
    }

    private void startRecv(DataInputStream in, int gen) {
        byte[] headBuf = new byte[HEAD_LEN];
        byte[] endBuf = new byte[END_LEN];
        try {
            while (isConnectEnabled) {
                // 找到帧头 0x5B
                int b = in.read();
                if (b == -1) {
                    break;
                }
                // Bytes before a head are skipped one at a time, which also resyncs the stream
                // after a bad frame.
                if (b != 0x5B) {
                    continue;
                }
                headBuf[0] = (byte) b;
                in.readFully(headBuf, 1, HEAD_LEN - 1);
                byte cmd1 = headBuf[1];
                byte cmd2 = headBuf[2];
                byte ret = headBuf[3];
                // Little-endian bytes 5 to 8, so 10 00 00 00 gives 16.
                int len = ConvertUtils.byte2int(headBuf, 5);
                // An out-of-range length drops only the head; scanning resumes right after it,
                // inside what would have been the payload.
                if (len > 3000000 || len < 0) {
                    printe("recv head error, length " + len);
                    continue;
                }
                byte[] payload = new byte[len];
                in.readFully(payload, 0, len);
                in.readFully(endBuf, 0, END_LEN);
                println("recv cmd " + cmd1 + "," + cmd2 + " ret " + ret + " len " + len);
                if (msgCallback != null) {
                    msgCallback.recvData(cmd1, cmd2, ret, payload, len);
                }
            }
        } catch (IOException e) {
            printe("命令客户端 startRecv exception " + e.getMessage());
        }
        // Reached on end of stream, on any read error, or once the flag is cleared; connectionLost
        // decides whether that gets reported.
        connectionLost(gen);
    }

    /**
     * 连接失败或被对端断开：只在未被 close() 主动关闭时回调 -1
     */
    private void connectionLost(int gen) {
        synchronized (this) {
            // A cleared flag means close already handled this connection, and an older generation
            // means this thread belongs to a replaced one; either way nothing is closed or
            // reported.
            if (!isConnectEnabled || gen != generation) {
                return;
            }
            isConnectEnabled = false;
            disconnect();
        }
        if (msgCallback != null) {
            msgCallback.connectStatus(ConnectStatus.CONNECT_STATUS_TICK_TIMEOUT);
        }
    }

    /**
     * 关闭连接；已关闭时不再回调（调用方在断开回调里还会再调 close）
     */
    public void close() {
        synchronized (this) {
            // If connect is still opening the socket, clearing the flag here makes that task
            // discard its socket.
            if (!isConnectEnabled) {
                return;
            }
            println("命令客户端 stopConnect");
            isConnectEnabled = false;
            disconnect();
        }
        if (msgCallback != null) {
            msgCallback.connectStatus(ConnectStatus.CONNECT_STATUS_CLOSE);
        }
    }

    /**
     * Runs only under the monitor; closing the socket makes the blocked read in the receive thread
     * fail, which ends its loop.
     */
    private void disconnect() {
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

    public boolean sendMsg(byte cmd1, byte cmd2, byte[] payload, int len) {
        final OutputStream os;
        synchronized (this) {
            if (socket == null || !socket.isConnected() || mos == null) {
                printe("send msg  socket not connected");
                return false;
            }
            // The stream is captured under the lock, so a write already queued keeps using it even
            // if the connection is then closed and reopened.
            os = mos;
        }
        byte[] msg = TCPFrameClient.addHeadMsg(cmd1, cmd2, payload, len); // the same framing as the video channel
        sendPool.execute(() -> {
            try {
                os.write(msg);
                os.flush();
                println("send msg " + msg.length + ":  " + ConvertUtils.byte2String(msg));
            } catch (Exception e) {
                printe("sendMsg exception " + e.getMessage());
            }
        });
        // True means queued, not written; write errors are only logged.
        return true;
    }

    private void printe(String msg) {
        LogUtils.printe(TAG + msg);
    }

    private void println(String msg) {
        LogUtils.println(TAG + msg);
    }
}
