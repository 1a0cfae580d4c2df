package stubs;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.util.Comparator;
import java.util.List;
import java.util.stream.Stream;
import javax.imageio.ImageIO;
import org.apache.ftpserver.DataConnectionConfigurationFactory;
import org.apache.ftpserver.FtpServer;
import org.apache.ftpserver.FtpServerFactory;
import org.apache.ftpserver.ftplet.UserManager;
import org.apache.ftpserver.listener.Listener;
import org.apache.ftpserver.listener.ListenerFactory;
import org.apache.ftpserver.usermanager.ClearTextPasswordEncryptor;
import org.apache.ftpserver.usermanager.PropertiesUserManagerFactory;
import org.apache.ftpserver.usermanager.impl.BaseUser;
import org.apache.ftpserver.usermanager.impl.WritePermission;

/**
 * Stand-in for the device's FTP server (Apache FtpServer) on 127.0.0.1, users admin/admin and the
 * firmware upload's account, with write permission. Its temporary home holds the media folders
 * dcim, photo and video with small real .jpg and .mp4 files, the temperature log named by the
 * 02_24 reply, and takes the /Firmware.tar upload.
 */
public final class FtpStandIn implements AutoCloseable {
    private static final String TEMP_LOG = "temp_log.txt";

    private final FtpServer server;
    private final Listener listener;
    private final File home;

    private FtpStandIn(FtpServer server, Listener listener, File home) {
        this.server = server;
        this.listener = listener;
        this.home = home;
    }

    /** Port 0 takes any free port (see port()); the app itself always uses 21. */
    public static FtpStandIn start(int port) throws Exception {
        File home = Files.createTempDirectory("ftp-standin").toFile();
        fillHome(home);

        PropertiesUserManagerFactory users = new PropertiesUserManagerFactory();
        users.setPasswordEncryptor(new ClearTextPasswordEncryptor());
        UserManager userManager = users.createUserManager();
        // admin/admin for the file screens; HardwareUploadDialog logs in with its own account
        for (String[] account : new String[][] {{"admin", "admin"}, {"<ftp-user>", "<ftp-password>"}}) {
            BaseUser user = new BaseUser();
            user.setName(account[0]);
            user.setPassword(account[1]);
            user.setHomeDirectory(home.getAbsolutePath());
            user.setAuthorities(List.of(new WritePermission()));
            userManager.save(user);
        }

        // Passive data connections (the app's only mode) open on 127.0.0.1 too.
        DataConnectionConfigurationFactory data = new DataConnectionConfigurationFactory();
        data.setPassiveAddress("127.0.0.1");
        data.setPassiveExternalAddress("127.0.0.1");
        ListenerFactory listenerFactory = new ListenerFactory();
        listenerFactory.setServerAddress("127.0.0.1");
        listenerFactory.setPort(port);
        listenerFactory.setDataConnectionConfiguration(data.createDataConnectionConfiguration());
        Listener listener = listenerFactory.createListener();

        FtpServerFactory serverFactory = new FtpServerFactory();
        serverFactory.addListener("default", listener);
        serverFactory.setUserManager(userManager);
        FtpServer server = serverFactory.createServer();
        server.start();
        return new FtpStandIn(server, listener, home);
    }

    public File home() {
        return home;
    }

    public int port() {
        return listener.getPort();
    }

    /** The file name the device sends in its 02_24 reply, relative to the FTP root. */
    public String tempLogName() {
        return TEMP_LOG;
    }

    @Override
    public void close() throws IOException {
        server.stop();
        if (!home.exists()) return;
        try (Stream<Path> paths = Files.walk(home.toPath())) {
            paths.sorted(Comparator.reverseOrder()).map(Path::toFile).forEach(File::delete);
        }
    }

    private static void fillHome(File home) throws IOException {
        File dcim = new File(home, "dcim");
        File photo = new File(home, "photo");
        File video = new File(home, "video");
        dcim.mkdir();
        photo.mkdir();
        video.mkdir();
        Path mp4 = sampleMp4();
        writeJpeg(new File(dcim, "IMG_20261218_100000.jpg"), Color.RED);
        Files.copy(mp4, new File(dcim, "VID_20261218_100500.mp4").toPath());
        writeJpeg(new File(photo, "IMG_20261218_101000.jpg"), Color.GREEN);
        writeJpeg(new File(photo, "IMG_20261218_101500.jpg"), Color.BLUE);
        writeJpeg(new File(photo, "IMG_20261218_102000.jpeg"), Color.ORANGE);
        Files.copy(mp4, new File(video, "VID_20261218_103000.mp4").toPath());
        Files.copy(mp4, new File(video, "VID_20261218_103500.mp4").toPath());
        String log = "2026-12-18 10:00:00 35.2\n"
                + "2026-12-18 10:01:00 35.8\n"
                + "2026-12-18 10:02:00 36.1\n"
                + "2026-12-18 10:03:00 36.4\n";
        Files.write(new File(home, TEMP_LOG).toPath(), log.getBytes(StandardCharsets.UTF_8));
    }

    private static void writeJpeg(File file, Color color) throws IOException {
        BufferedImage image = new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = image.createGraphics();
        g.setColor(color);
        g.fillRect(0, 0, 64, 48);
        g.setColor(Color.WHITE);
        g.fillOval(16, 8, 32, 32);
        g.dispose();
        ImageIO.write(image, "jpg", file);
    }

    /** stubs/sample.mp4 (a one-second 160x120 H.264 clip), found above the classes or the working directory. */
    private static Path sampleMp4() throws IOException {
        String classes;
        try {
            classes = Paths.get(FtpStandIn.class.getProtectionDomain().getCodeSource().getLocation().toURI()).toString();
        } catch (Exception e) {
            classes = ".";
        }
        for (String start : new String[] {classes, System.getProperty("user.dir")}) {
            for (Path dir = Paths.get(start).toAbsolutePath(); dir != null; dir = dir.getParent()) {
                Path mp4 = dir.resolve("stubs").resolve("sample.mp4");
                if (Files.isRegularFile(mp4)) return mp4;
            }
        }
        throw new IOException("stubs/sample.mp4 not found");
    }
}
