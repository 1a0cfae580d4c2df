package stubs;

import com.belnovik.clientlib.udp.UDPClient;
import com.belnovik.hxcamera.utils.FTPUtilsKtNew;
import com.belnovik.hxcamera.utils.OkHttpUtil;
import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;

/**
 * Stand-ins for the hosts the app talks to (the device, its FTP server, the update server), all on
 * 127.0.0.1. Starts them and points the app's settings at them: the device search, the FTP host
 * that the file screens compare with the connected device, and the base of the update URLs.
 */
public final class Stubs {
    /** The app version that the update stand-in offers; the app's own is the manifest's versionName. */
    public static final String APK_VERSION = "9.9.9", FIRMWARE_VERSION = "V9.99.99999";
    private static final List<AutoCloseable> running = new ArrayList<>();
    public static Device device;
    public static FtpStandIn ftp;
    public static UpdateServer updates;

    private Stubs() {
    }

    /** Starts every stand-in and returns them, for the start command and the tests. */
    public static List<AutoCloseable> startAll() throws Exception {
        ftp = FtpStandIn.start(21);
        running.add(ftp);
        device = Device.start(ftp.tempLogName());
        running.add(device);
        File dir = Files.createTempDirectory("updates").toFile();
        byte[] bytes = new byte[4096];
        new Random(1).nextBytes(bytes);
        Files.write(new File(dir, "app.apk").toPath(), bytes);
        Files.write(new File(dir, "firmware.tar").toPath(), bytes);
        updates = UpdateServer.start(0, dir, APK_VERSION, FIRMWARE_VERSION);
        running.add(updates);
        UDPClient.searchHost = Device.HOST;
        FTPUtilsKtNew.INSTANCE.setHostname(Device.HOST);
        OkHttpUtil.baseUrl = "http://127.0.0.1:" + updates.port();
        return running;
    }

    public static void stopAll() throws Exception {
        for (AutoCloseable c : running) c.close();
        running.clear();
    }
}
