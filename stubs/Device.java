package stubs;

import com.belnovik.clientlib.classtobytearray.Codecable;
import com.belnovik.clientlib.classtobytearray.PayloadDecoder;
import com.belnovik.clientlib.classtobytearray.PayloadEncoder;
import com.belnovik.hxcamera.model.bean.BulletCalConfig;
import com.belnovik.hxcamera.model.bean.BulletCalculateBean;
import com.belnovik.hxcamera.model.bean.BulletData;
import com.belnovik.hxcamera.model.bean.ComDeviceInfo;
import com.belnovik.hxcamera.model.bean.CursorGroupBean;
import com.belnovik.hxcamera.model.bean.SearchDevice;
import com.belnovik.hxcamera.model.bean.SetTimeBean;
import com.belnovik.hxcamera.model.bean.WifiSetting;

import java.io.Closeable;
import java.io.DataInputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Stand-in for the thermal scope (an "E325"), on 127.0.0.1 only. It answers the UDP search on
 * 12345, the commands on TCP 27000 from state that the set commands change, and streams a small
 * fixed H.264 clip (stubs/clip.h264, looped at 25 fps) on TCP 27001. It records what it receives.
 * Not a rebuilt device: just enough for the app's code to run.
 */
public final class Device implements AutoCloseable {
    public static final String HOST = "127.0.0.1";
    public static final int SEARCH_PORT = 12345, CMD_PORT = 27000, FRAME_PORT = 27001;
    public static final String DEVICE_TYPE = "E325", SERIAL = "HX2024000001", VERSION = "V1.00.10200";

    /** One command as received: cmd1 and cmd2 as unsigned values, e.g. 0x02, 0x25 for CMD_02_25. */
    public record Received(int cmd1, int cmd2, byte[] payload) {
        public boolean is(int cmd) {
            return (cmd1 << 8 | cmd2) == cmd;
        }
    }

    /** Everything received on the three ports, in order of arrival. */
    public final List<Received> received = new CopyOnWriteArrayList<>();

    // Commands are written 0xC1C2 (CMD_11_15 = 0x1115). SETS maps each int setter to the getter it changes.
    private static final Map<Integer, Integer> SETS = Map.of(0x0235, 0x0234, 0x0237, 0x0236,
            0x0239, 0x0238, 0x023D, 0x023C, 0x1115, 0x1116, 0x1112, 0x1117, 0x1250, 0x1256,
            0x0302, 0x0306, 0x0307, 0x0308);
    private final Map<Integer, Integer> values = new ConcurrentHashMap<>(Map.of(0x0234, 0, 0x0236, 0,
            0x0238, 0, 0x023C, 0, 0x1116, 80, 0x1117, 0, 0x1256, 4, 0x0306, 4, 0x0308, 4)); // sliders run 0..8
    public volatile ComDeviceInfo info = deviceInfo();
    /** uiMode (0: one-page calculator, 1: new calculator and zeroing weather) from -Ddevice.uiMode, default 0. */
    public volatile BulletCalConfig calConfig = new BulletCalConfig((byte) 1, new byte[]{1, 1, 1, 1, 0, 0, 0, 0, 0, 0}, Integer.getInteger("device.uiMode", 0));
    public volatile BulletCalculateBean calculate = new BulletCalculateBean();
    public volatile CursorGroupBean cursor = new CursorGroupBean();
    public volatile BulletData bulletData = new BulletData(30.0, 7.8, 10.0, 0.5, 1, 0, 0);
    public volatile WifiSetting wifi = new WifiSetting();
    public volatile SetTimeBean time = new SetTimeBean();
    /** ret of the reply to 02_25 (0 starts the firmware upload; 26, 31, 11, 12 are refusals). */
    public volatile int upgradeRet = 0;
    /** Video frames sent on 27001 so far. */
    public volatile int framesSent;

    private final String ftpTempFileName;
    private final List<byte[]> clip;
    private final List<Closeable> sockets = new CopyOnWriteArrayList<>();
    private volatile boolean closed;

    private Device(String ftpTempFileName, List<byte[]> clip) {
        this.ftpTempFileName = ftpTempFileName;
        this.clip = clip;
        cursor.setZoom(1);
        calculate.setZeroDistance(100.0);
        calculate.setMuzzleVelocity(900.0);
        calculate.setTemperature(15.0);
        calculate.setPressure(1013.0);
        calculate.setHumidity(50.0);
    }

    /** Starts the device; ftpTempFileName is the temperature file on the FTP stand-in, sent for 02_24. */
    public static Device start(String ftpTempFileName) throws IOException {
        Device d = new Device(ftpTempFileName, accessUnits(Files.readAllBytes(findClip())));
        InetAddress local = InetAddress.getByName(HOST);
        DatagramSocket udp = new DatagramSocket(new InetSocketAddress(local, SEARCH_PORT));
        d.sockets.add(udp);
        ServerSocket cmd = d.listen(local, CMD_PORT), frame = d.listen(local, FRAME_PORT);
        d.thread("device-search", () -> d.search(udp));
        d.thread("device-cmd", () -> d.accept(cmd, false));
        d.thread("device-frame", () -> d.accept(frame, true));
        return d;
    }

    /** Current value answered by an int get command, e.g. value(0x1116) for the mode. */
    public int value(int getCmd) {
        return values.get(getCmd);
    }

    /** The received commands equal to cmd (0xC1C2, e.g. 0x0225). */
    public List<Received> received(int cmd) {
        return received.stream().filter(r -> r.is(cmd)).toList();
    }

    @Override
    public void close() {
        closed = true;
        for (Closeable c : sockets) {
            try {
                c.close();
            } catch (IOException ignored) {
            }
        }
        sockets.clear();
    }

    private ServerSocket listen(InetAddress local, int port) throws IOException {
        ServerSocket s = new ServerSocket();
        s.setReuseAddress(true);
        sockets.add(s);
        s.bind(new InetSocketAddress(local, port));
        return s;
    }

    private void thread(String name, Runnable r) {
        Thread t = new Thread(r, name);
        t.setDaemon(true);
        t.start();
    }

    // ---- UDP search: cmd 20/3 in, cmd 20/3 + SearchDevice back to the sender

    private void search(DatagramSocket udp) {
        byte[] buf = new byte[2048];
        while (!closed) {
            try {
                DatagramPacket p = new DatagramPacket(buf, buf.length);
                udp.receive(p);
                byte[] d = Arrays.copyOf(p.getData(), p.getLength());
                if (d.length < 11 || d[1] != 20 || d[2] != 3) continue;
                int len = ByteBuffer.wrap(d, 5, 4).order(ByteOrder.LITTLE_ENDIAN).getInt();
                received.add(new Received(20, 3, Arrays.copyOfRange(d, 9, 9 + Math.max(0, Math.min(len, d.length - 11)))));
                byte[] reply = frame(20, 3, 0, PayloadEncoder.getPayload(searchReply(), true));
                udp.send(new DatagramPacket(reply, reply.length, p.getSocketAddress()));
            } catch (IOException e) {
                if (closed) return;
            }
        }
    }

    private static SearchDevice searchReply() {
        SearchDevice s = new SearchDevice();
        s.dev_type = bytes(DEVICE_TYPE);
        s.serial_number = bytes(SERIAL);
        s.dev_name = bytes("E325 Thermal Scope");
        s.dev_id = 1;
        s.hardwareVersion = bytes(VERSION);
        s.FPGAVersion = bytes("F1.00.10100");
        s.ProduceTime = bytes("20240101");
        return s;
    }

    private static ComDeviceInfo deviceInfo() {
        ComDeviceInfo i = new ComDeviceInfo();
        i.deviceType = bytes(DEVICE_TYPE);
        i.OEMDeviceType = bytes(DEVICE_TYPE);
        i.dataProtocol = bytes("HX-TCP");
        i.serialNumber = bytes(SERIAL);
        i.produceTime = bytes("20240101");
        i.firmwareVersion = bytes(VERSION);
        i.fpgaVersion = i.FPGAVersion = bytes("F1.00.10100");
        i.detectorWidth = i.imageWidth = 384;
        i.detectorHeight = i.imageHeight = 288;
        i.bitsPerPixel = 14;
        i.bytesPerPixel = 2;
        i.colorRulerName = bytes("WhiteHot");
        i.colorRulerNum = 6;
        i.colorNumPerRuler = 256;
        i.bytesPerColor = 3;
        i.langNum = 2;
        i.langArray = bytes("zh,en");
        i.pointNum = i.lineNum = i.rectNum = i.tempRangeNum = i.lensNum = 1;
        i.tempRangeMaxTemp = new int[]{550};
        i.tempRangeMinTemp = new int[]{-20};
        i.lensDiameter = new int[]{25};
        i.lensValid = new int[]{1};
        i.macAddr = bytes("02:00:00:00:00:01");
        return i;
    }

    // ---- TCP: 27000 commands, 27001 video (+ CMD_16_20 from the app)

    private void accept(ServerSocket server, boolean video) {
        while (!closed) {
            try {
                Socket s = server.accept();
                sockets.add(s);
                OutputStream out = s.getOutputStream();
                thread("device-read", () -> read(s, out, video));
                if (video) thread("device-video", () -> stream(s, out));
            } catch (IOException e) {
                if (closed) return;
            }
        }
    }

    private void read(Socket s, OutputStream out, boolean video) {
        try (s) {
            DataInputStream in = new DataInputStream(s.getInputStream());
            byte[] head = new byte[9];
            while (!closed) {
                int b;
                while ((b = in.read()) != 0x5A) if (b < 0) return; // scan for the frame start
                head[0] = (byte) b;
                in.readFully(head, 1, 8);
                byte[] payload = new byte[ByteBuffer.wrap(head, 5, 4).order(ByteOrder.LITTLE_ENDIAN).getInt()];
                in.readFully(payload);
                in.readFully(new byte[2]);
                Received r = new Received(head[1] & 0xFF, head[2] & 0xFF, payload);
                received.add(r);
                if (video) continue; // CMD_16_20 (the frame request) only gets recorded: the stream runs already
                byte[] reply = answer(r);
                synchronized (out) {
                    out.write(reply);
                    out.flush();
                }
            }
        } catch (IOException ignored) {
        } finally {
            sockets.remove(s);
        }
    }

    /** The reply frame to one command, echoing its cmd1/cmd2. */
    private synchronized byte[] answer(Received r) {
        int cmd = r.cmd1 << 8 | r.cmd2;
        byte[] p = r.payload;
        byte[] reply = null;
        int ret = 0;
        if (SETS.containsKey(cmd) && p.length >= 4) {
            values.put(SETS.get(cmd), intAt(p, 0));
        } else if (values.containsKey(cmd)) {
            reply = ints(values.get(cmd));
        } else {
            switch (cmd) {
                case 0x0200 -> reply = encode(info);
                case 0x0224 -> reply = ftpTempFileName.getBytes(StandardCharsets.UTF_8);
                case 0x0225 -> ret = upgradeRet;
                // byte-array beans are built directly: PayloadDecoder's byte[] reads need netty heap buffers
                case 0x0233 -> wifi = new WifiSetting(Arrays.copyOfRange(p, 0, 24), Arrays.copyOfRange(p, 24, 48));
                case 0x0240 -> reply = encode(calConfig);
                case 0x023A -> reply = encode(calculate);
                case 0x023B -> {
                    calculate = PayloadDecoder.resolve(p, BulletCalculateBean.class, true);
                    // the zeroing weather belongs to the reticle group: 02_3E answers it
                    cursor.setTemperatureZero(calculate.getTemperatureZero());
                    cursor.setHumidityZero(calculate.getHumidityZero());
                    cursor.setPressureZero(calculate.getPressureZero());
                    cursor.setAltitudeZero(calculate.getAltitudeZero());
                    cursor.setAltitudeZero(calculate.isAltitudeZero()); // the int setter: isAltitudeZero
                }
                case 0x023E -> {
                    // two ints: cursor user and table; 100 keeps the current one
                    if (p.length >= 8 && intAt(p, 0) != 100) cursor.setCursorUser(intAt(p, 0));
                    if (p.length >= 8 && intAt(p, 4) != 100) cursor.setCursorTable(intAt(p, 4));
                    reply = encode(cursor);
                }
                case 0x023F -> {
                    // CursorGroupBeanSet is the first 36 bytes of CursorGroupBean's layout
                    byte[] all = encode(cursor);
                    System.arraycopy(p, 0, all, 0, Math.min(p.length, 36));
                    cursor = PayloadDecoder.resolve(all, CursorGroupBean.class, true);
                }
                case 0x0241 -> {
                    // two ints: bullet database and the bullet in it
                    BulletData b = bulletData;
                    if (p.length >= 8) {
                        bulletData = b = new BulletData(b.getBulletLength(), b.getBulletDiameter(), b.getBulletMass(),
                                b.getBallisticsCoefficient(), b.getBulletType(), intAt(p, 0), intAt(p, 4));
                    }
                    reply = encode(b);
                }
                case 0x1230 -> time = new SetTimeBean(Arrays.copyOf(p, 21));
                default -> {
                    // 02_23, 02_35.., 13_10/15/16 and anything else: acknowledged with ret 0
                }
            }
        }
        // Acknowledgements carry an int 0, so no reply on this channel is empty.
        return frame(r.cmd1, r.cmd2, ret, reply != null ? reply : ints(0));
    }

    private void stream(Socket s, OutputStream out) {
        long next = System.nanoTime();
        try {
            for (int i = 0; !closed && !s.isClosed(); i = (i + 1) % clip.size()) {
                byte[] au = clip.get(i);
                // 8 bytes before the H.264: its length and an audio length of 0
                byte[] payload = ByteBuffer.allocate(8 + au.length).order(ByteOrder.LITTLE_ENDIAN)
                        .putInt(au.length).putInt(0).put(au).array();
                byte[] f = frame(22, 33, 0, payload);
                synchronized (out) {
                    out.write(f);
                    out.flush();
                }
                framesSent++;
                next += 40_000_000L;
                long wait = next - System.nanoTime();
                if (wait > 0) Thread.sleep(wait / 1_000_000L, (int) (wait % 1_000_000L));
            }
        } catch (IOException | InterruptedException ignored) {
        }
    }

    // ---- framing and payloads

    /** 5B c1 c2 ret 0 len(LE) payload xor DF, the device's side of the TCPFrameClient framing. */
    static byte[] frame(int cmd1, int cmd2, int ret, byte[] payload) {
        int len = payload.length;
        byte[] m = new byte[len + 11];
        m[0] = 0x5B;
        m[1] = (byte) cmd1;
        m[2] = (byte) cmd2;
        m[3] = (byte) ret;
        ByteBuffer.wrap(m, 5, 4).order(ByteOrder.LITTLE_ENDIAN).putInt(len);
        System.arraycopy(payload, 0, m, 9, len);
        m[len + 9] = m[1];
        for (int i = 2; i < len + 8; i++) m[len + 9] ^= m[i];
        m[len + 10] = (byte) 0xDF;
        return m;
    }

    private static byte[] encode(Codecable bean) {
        return PayloadEncoder.getPayload(bean, true);
    }

    private static byte[] bytes(String s) {
        return s.getBytes(StandardCharsets.UTF_8);
    }

    private static int intAt(byte[] b, int off) {
        return ByteBuffer.wrap(b, off, 4).order(ByteOrder.LITTLE_ENDIAN).getInt();
    }

    private static byte[] ints(int v) {
        return ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(v).array();
    }

    /** stubs/clip.h264, looked for from the working directory upwards (the build runs in app/). */
    private static Path findClip() throws IOException {
        for (Path p = Paths.get("").toAbsolutePath(); p != null; p = p.getParent()) {
            Path clip = p.resolve("stubs/clip.h264");
            if (Files.exists(clip)) return clip;
        }
        throw new IOException("stubs/clip.h264 not found");
    }

    /**
     * Splits Annex-B H.264 into one access unit per slice, each NAL behind a 4-byte start code.
     * Every IDR gets the clip's first SPS and PPS in front; other NAL types (SEI etc.) are dropped.
     */
    static List<byte[]> accessUnits(byte[] d) {
        List<byte[]> aus = new ArrayList<>();
        byte[] sps = null, pps = null;
        for (int i = startCode(d, 0); i >= 0; ) {
            int next = startCode(d, i + 3), end = next < 0 ? d.length : next;
            while (end > i + 3 && d[end - 1] == 0) end--; // the zero of a following 4-byte start code
            byte[] nal = Arrays.copyOfRange(d, i + 3, end);
            int type = nal[0] & 0x1F;
            if (type == 7 && sps == null) sps = nal;
            else if (type == 8 && pps == null) pps = nal;
            else if (type == 5) aus.add(join(sps, pps, nal));
            else if (type == 1) aus.add(join(nal));
            i = next;
        }
        return aus;
    }

    private static int startCode(byte[] d, int from) {
        for (int i = from; i + 3 < d.length; i++) {
            if (d[i] == 0 && d[i + 1] == 0 && d[i + 2] == 1) return i;
        }
        return -1;
    }

    private static byte[] join(byte[]... nals) {
        ByteBuffer b = ByteBuffer.allocate(Arrays.stream(nals).mapToInt(n -> n.length + 4).sum());
        for (byte[] n : nals) b.putInt(1).put(n);
        return b.array();
    }
}
