/*
 * Keeps one UDP socket per process for device search: connect binds it on a single-thread receive
 * pool, joining the receive group only when searchHost is a multicast address, and that thread
 * then loops over incoming datagrams. Each datagram may hold several frames, and each frame goes
 * to the callback with the sender's address. sendMsg builds a frame with addHeadMsg and sends it
 * to searchHost from a second single-thread pool. isStarted, socket and generation change only
 * under the object monitor, so a close that lands while the socket is still opening makes the
 * opening task discard it.
 */
package com.belnovik.clientlib.udp;

import com.belnovik.clientlib.callback.UDPMsgCallback;
import com.belnovik.clientlib.constant.ConnectStatus;
import com.belnovik.clientlib.constant.Constants;
import com.belnovik.clientlib.utils.ConvertUtils;
import com.belnovik.hxcamera.utils.LogUtils;

import java.io.IOException;
import java.net.DatagramPacket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.MulticastSocket;
import java.util.Arrays;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * UDP 设备搜索：向搜索地址发送命令帧（帧格式同 TCP），接收设备的回复帧。
 */
public class UDPClient {

    /**
     * 搜索命令的目的地址。默认组播组；设为单播地址（如 "127.0.0.1"）时直接发往该地址。
     */
    public static String searchHost = Constants.UDP_SEARCH_DEVICE_SEND_IP;

    private static UDPClient instance;

    private final int HEAD_LEN = 9;
    private final int END_LEN = 2;

    private MulticastSocket socket = null;
    private volatile boolean isConnected = false;
    /**
     * Set by connect before the socket exists, so it blocks a second connect while the first is
     * still opening.
     */
    private boolean isStarted = false;
    // 每次 connect 加一，close 后迟到的旧线程不再生效
    private int generation = 0;
    private UDPMsgCallback msgCallback = null;

    private String TAG = UDPClient.class.getSimpleName() + ":  ";
    private final ExecutorService recvPool = Executors.newSingleThreadExecutor();
    private final ExecutorService sendPool = Executors.newSingleThreadExecutor();

    private UDPClient() {
    }

    public static synchronized UDPClient getInstance() {
        if (instance == null) {
            instance = new UDPClient();
        }
        return instance;
    }

    public boolean isConnected() {
        return isConnected;
    }

    public void connect(UDPMsgCallback callback) {
        final int gen;
        synchronized (this) {
            this.msgCallback = callback;
            if (isStarted) {
                println("UDP has started!");
                return;
            }
            isStarted = true;
            gen = ++generation;
        }
        recvPool.execute(() -> {
            MulticastSocket s;
            try {
                // Binds the local port; any IOException here, a busy port included, reports
                // TICK_TIMEOUT.
                s = new MulticastSocket(Constants.UDP_LOCAL_PORT);
                if (InetAddress.getByName(searchHost).isMulticastAddress()) {
                    s.joinGroup(new InetSocketAddress(Constants.UDP_SEARCH_DEVICE_RECV_IP, 0), null);
                }
            } catch (IOException e) {
                printe("UDP connect exception " + e.getMessage());
                synchronized (this) {
                    // Only the current generation resets the flag, so a failure from an older
                    // attempt cannot undo a newer connect.
                    if (gen == generation) {
                        isStarted = false;
                    }
                }
                if (msgCallback != null) {
                    msgCallback.connectStatus(ConnectStatus.CONNECT_STATUS_TICK_TIMEOUT);
                }
                return;
            }
            synchronized (this) {
                if (!isStarted || gen != generation) { // closed while starting
                    s.close();
                    return;
                }
                socket = s;
                isConnected = true;
            }
            println("UDP ready, search host " + searchHost);
            if (msgCallback != null) {
                msgCallback.connectStatus(ConnectStatus.CONNECT_STATUS_SUCCESS);
            }
            startRecv(s);
        });
    }

    private void startRecv(MulticastSocket s) {
        // 65536 bytes exceeds any UDP payload, so no datagram is cut short.
        byte[] buf = new byte[65536];
        DatagramPacket packet = new DatagramPacket(buf, buf.length);
        while (!s.isClosed()) {
            try {
                // receive shrinks the packet length to the datagram it got; without this reset a
                // later, longer datagram would be cut to that size.
                packet.setLength(buf.length);
                s.receive(packet);
            } catch (IOException e) {
                if (!s.isClosed()) {
                    printe("UDP recv exception " + e.getMessage());
                }
                break;
            }
            // 订阅者在主线程读取数据，每个包给一份独立的数组
            byte[] data = Arrays.copyOf(packet.getData(), packet.getLength());
            String ip = packet.getAddress().getHostAddress();
            int i = 0;
            while (i + HEAD_LEN + END_LEN <= data.length) {
                if (data[i] != 0x5B) {
                    i++;
                    continue;
                }
                int len = ConvertUtils.byte2int(data, i + 5);
                // The length must fit in what is left: a frame at 0 in a 30-byte datagram allows
                // up to 19. A bad length advances one byte, not a whole frame.
                if (len < 0 || len > data.length - i - HEAD_LEN - END_LEN) {
                    printe("UDP recv head error, length " + len);
                    i++;
                    continue;
                }
                if (msgCallback != null) {
                    // The callback gets the whole datagram copy with the payload's offset and
                    // length, not a separate slice per frame.
                    msgCallback.recvData(ip, data[i + 1], data[i + 2], data[i + 3], data, i + HEAD_LEN, len);
                }
                // The tail is skipped unchecked; a frame at 0 with length 4 puts the next search
                // at 15.
                i += HEAD_LEN + len + END_LEN;
            }
        }
    }

    /**
     * Resets the flags even when nothing was started. CLOSE is sent only when a socket was stored,
     * so a close during opening sends none and the opening task closes its socket itself.
     */
    public void close() {
        MulticastSocket s;
        synchronized (this) {
            isStarted = false;
            isConnected = false;
            s = socket;
            socket = null;
        }
        if (s != null) {
            println("UDP close");
            s.close();
            if (msgCallback != null) {
                msgCallback.connectStatus(ConnectStatus.CONNECT_STATUS_CLOSE);
            }
        }
    }

    public boolean sendMsg(byte cmd1, byte cmd2, byte ret, byte[] data) {
        // Read without the lock; the queued send keeps the captured socket even if close runs
        // first, and true only means the datagram was queued.
        final MulticastSocket s = socket;
        if (s == null) {
            printe("send msg  socket not connected");
            return false;
        }
        byte[] msg = addHeadMsg(cmd1, cmd2, ret, data);
        sendPool.execute(() -> {
            try {
                // searchHost is resolved at send time, so a change applies from the next send on.
                InetAddress dest = InetAddress.getByName(searchHost);
                s.send(new DatagramPacket(msg, msg.length, dest, Constants.UDP_SEARCH_DEVICE_PORT));
                println("send msg to " + searchHost + " " + msg.length + ":  " + ConvertUtils.byte2String(msg));
            } catch (Exception e) {
                printe("sendMsg exception " + e.getMessage());
            }
        });
        return true;
    }

    private byte[] addHeadMsg(byte cmd1, byte cmd2, byte ret, byte[] data) {
        int len = data == null ? 0 : data.length;
        byte[] msg = new byte[len + 11];
        // Outgoing frames start with 90, while received frames are scanned for 0x5B.
        msg[0] = 90;
        msg[1] = cmd1;
        msg[2] = cmd2;
        msg[3] = ret;
        msg[4] = 0;

        byte[] bLen = ConvertUtils.int2byte(len);
        System.arraycopy(bLen, 0, msg, 5, 4);
        if (len > 0) {
            System.arraycopy(data, 0, msg, 9, len);
        }

        // The checksum is the XOR of bytes 1 to len + 7; with no data that is bytes 1 to 7, and
        // the frame is 11 bytes.
        msg[len + 9] = msg[1];
        for (int i = 2; i < len + 8; i++) {
            msg[len + 9] ^= msg[i];
        }
        msg[len + 10] = -17;

        return msg;
    }

    private void printe(String msg) {
        LogUtils.printe(TAG + msg);
    }

    private void println(String msg) {
        LogUtils.println(TAG + msg);
    }
}
