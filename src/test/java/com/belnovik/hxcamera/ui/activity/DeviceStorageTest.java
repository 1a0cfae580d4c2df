/*
 * Drives the app through Host against the Stubs FTP server and device to check the device-storage
 * screens, the temperature log, the firmware push and how the FTP clients behave. The clients are
 * also called on their own. Each test gets a fresh Host from setUp. setUp starts Stubs before
 * launching MainActivity and dismisses the update offer shown at start. tearDown closes the Host,
 * the two TCP clients and Stubs, in that order. Most tests first call connect, so that the video
 * and command channels are up before they open FTP-backed screens. The click, until, text and
 * toast helpers turn Host lookups into short steps and polled waits.
 */
package com.belnovik.hxcamera.ui.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.TextView;
import android.widget.Toast;
import androidx.recyclerview.widget.RecyclerView;
import com.belnovik.clientlib.ftp.FtpClient;
import com.belnovik.clientlib.ftp.OldFtpClient;
import com.belnovik.clientlib.tcp.TCPCmdClient;
import com.belnovik.clientlib.tcp.TCPFrameClient;
import com.belnovik.hxcamera.R;
import com.belnovik.hxcamera.ui.dialog.DeviceUpdateTipDialog;
import com.belnovik.hxcamera.ui.dialog.RxDialogScaleViewVp;
import com.belnovik.hxcamera.utils.AppDataStoreDao;
import com.belnovik.hxcamera.utils.FTPUtilsKt;
import com.belnovik.hxcamera.utils.FTPUtilsKtNew;
import com.belnovik.hxcamera.utils.FileUtil;
import com.belnovik.hxcamera.utils.ftp.FTP;
import com.belnovik.hxcamera.vm.FileContentVM;
import host.Start.Host;
import java.io.File;
import java.lang.reflect.Field;
import java.math.BigInteger;
import java.net.ConnectException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.Random;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.TimeUnit;
import java.util.function.BooleanSupplier;
import kotlin.coroutines.Continuation;
import kotlin.coroutines.EmptyCoroutineContext;
import kotlin.jvm.functions.Function1;
import kotlinx.coroutines.BuildersKt;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import stubs.Stubs;

/** The device's storage over FTP, the firmware push and the temperature log, on the stand-ins. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DeviceStorageTest {
    /**
     * Name of a photo that the tests expect under the server's photo folder, in its cache copy and
     * at the save destination.
     */
    private static final String JPG = "IMG_20261218_101500.jpg";
    private Host h;

    @Before
    public void setUp() throws Exception {
        // Stubs must be running before the launch, because the update check that MainActivity runs
        // at start needs a server to answer.
        Stubs.startAll();
        h = new Host();
        h.launch(MainActivity.class);
        until(() -> h.find("btnCancle") != null); // the update stand-in offers a newer app
        // The offer is dismissed here so that each test starts on the bare main screen.
        h.perform("click:btnCancle");
    }

    @After
    public void tearDown() throws Exception {
        // The Host is closed before the clients and the servers, so that no screen is left using a
        // connection while it is torn down.
        h.close();
        // The TCP clients come from getInstance rather than from the Host, so they are shut down
        // separately for the next test.
        TCPCmdClient.getInstance().close();
        TCPFrameClient.getInstance().destroy();
        Stubs.stopAll();
    }

    @Test
    public void deviceStorageListsFetchesSavesAndDeletesOnTheServer() throws Exception {
        connect();
        click("ivPhotoEnter", "'Device storage'");
        until(() -> h.find("'photo'") != null);
        assertNotNull(h.find("'dcim'"));
        assertNull(h.find("'" + Stubs.ftp.tempLogName() + "'")); // the root shows the media folders only

        click("'photo'");
        // remote is the file in the server's home folder, and local is where opening the folder
        // caches it on the phone.
        File remote = new File(Stubs.ftp.home(), "photo/" + JPG), local = new File(h.activity().getExternalCacheDir(), JPG);
        // The download is asynchronous, so the test waits for the lengths to match before it
        // compares the bytes.
        until(() -> local.length() == remote.length());
        assertArrayEquals(Files.readAllBytes(remote.toPath()), Files.readAllBytes(local.toPath()));

        click("'" + JPG + "'");
        // Tapping a cached file opens the scalable preview dialog, titled with the file name.
        assertTrue(h.dialog() instanceof RxDialogScaleViewVp);
        assertEquals(JPG, text("tvTitle"));
        click("ivSave");
        // Saving copies the file into the DEVICE image folder and ends with the success toast.
        File saved = new File(FileUtil.INSTANCE.getImageFilePath(FileUtil.DEVICE) + JPG);
        until(() -> string(R.string.file_content_save_suss).equals(toast()));
        assertArrayEquals(Files.readAllBytes(remote.toPath()), Files.readAllBytes(saved.toPath()));
        List<ShadowContentResolver.InsertStatement> gallery =
                shadowOf(RuntimeEnvironment.getApplication().getContentResolver()).getInsertStatements();
        // The newest insert in the content resolver is the gallery entry for the saved photo, so
        // it must carry the JPEG MIME type.
        assertEquals("image/jpeg", gallery.get(gallery.size() - 1).getContentValues().getAsString("mime_type"));
        List<Throwable> crashes = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        // Saving runs off the main thread, so a crash there reaches only the default handler; it
        // is recorded here and restored in the finally block.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> crashes.add(e));
        try { // saving again once the cache copy is gone saves nothing and does not crash
            assertTrue(local.delete() && saved.delete());
            click("ivSave");
            // A fixed 500 ms wait is used because a save that finds nothing gives no visible
            // signal to poll for.
            h.waitFor(500);
            assertEquals(List.of(), crashes);
            assertFalse(saved.exists());
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }

        // Confirming the delete must remove the file from the server's folder, and not just from
        // the list.
        click("ivDel", "'OK'");
        until(() -> !remote.exists());
        click("iv_close", "back"); // up from photo to the root
        until(() -> h.find("'dcim'") != null);
    }

    @Test
    public void savingADeviceFileWhoseCacheCopyIsGoneDoesNotCrash() throws Exception {
        List<Throwable> crashes = new CopyOnWriteArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> crashes.add(e));
        try {
            new FileContentVM().save2Local(List.of(new File(h.activity().getExternalCacheDir(), JPG).getPath()));
            // Polls for up to about 1 s (20 sleeps of 50 ms) and stops early as soon as a crash is
            // recorded.
            for (int t = 0; t < 1000 && crashes.isEmpty(); t += 50) Thread.sleep(50);
            assertEquals(List.of(), crashes);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
    }

    @Test
    public void temperatureLogFetchedOverFtpLastLineShown() throws Exception {
        connect();
        click("ivSet", "'App update'");
        // Six taps on llTitle in the App update screen lead to the screen that holds tvTemp and
        // rv.
        for (int i = 0; i < 6; i++) click("llTitle");
        File log = new File(Stubs.ftp.home(), Stubs.ftp.tempLogName());
        List<String> lines = Files.readAllLines(log.toPath());
        // tvTemp must end up showing the last line of the log on the server.
        until(() -> lines.get(lines.size() - 1).equals(text("tvTemp")));
        // Exactly one 0x0224 command is sent on the way to this screen, and the list gets one row
        // per log line.
        assertEquals(1, Stubs.device.received(0x0224).size());
        assertEquals(lines.size(), ((RecyclerView) h.find("rv")).getAdapter().getItemCount());
        // The fetched log is kept in the cache as temp/cpu_temp.txt, byte for byte.
        File copy = new File(h.activity().getExternalCacheDir(), "temp/cpu_temp.txt");
        assertArrayEquals(Files.readAllBytes(log.toPath()), Files.readAllBytes(copy.toPath()));
    }

    @Test
    public void firmwareOfferedAfterConnectingIsUploadedOverFtp() throws Exception {
        // what the firmware download leaves behind: the file, its MD5, version and type, the push pending
        byte[] bytes = new byte[3000];
        // A fixed seed makes the 3000 firmware bytes, and so their MD5, the same on every run.
        new Random(2).nextBytes(bytes);
        File fw = new File(h.activity().getExternalFilesDir(null), "firmware/V9.99.99999_0firmware.tar");
        fw.getParentFile().mkdirs();
        Files.write(fw.toPath(), bytes);
        // Signum 1 keeps the digest positive, and %032x pads it to 32 lowercase hex digits; a
        // digest that starts with byte 0x0a gives a string that starts with "0a".
        String md5 = String.format("%032x", new BigInteger(1, MessageDigest.getInstance("MD5").digest(bytes)));
        AppDataStoreDao.DSVar.setCurrentHardwareFilePathDSVar(fw.getPath());
        AppDataStoreDao.DSVar.setCurrentHardwareFileMD5DSVar(md5);
        AppDataStoreDao.DSVar.INSTANCE.setCurrentHardwareFileVersionDSVar(Stubs.FIRMWARE_VERSION);
        AppDataStoreDao.DSVar.INSTANCE.setCurrentHardwareFileFlagTypeDSVar("0");
        // The pending flag is set last, after the path, MD5, version and type it depends on are
        // stored.
        AppDataStoreDao.DSVar.setHaveNeedSendFileDSVar(true);

        connect();
        ShadowLooper.idleMainLooper(8, TimeUnit.SECONDS); // MainActivity offers the push 8 s after the video starts
        // The main looper is idled first so that the delayed offer runs; settling then lets the
        // dialog show.
        h.settle();
        assertNotNull(h.find("'" + string(R.string.tip_text_have_newer_hardware) + "'"));
        click("'OK'");
        until(() -> h.dialog() instanceof DeviceUpdateTipDialog);
        // The first 32 bytes of the first 0x0225 payload must spell the MD5 hex string in UTF-8.
        assertEquals(md5, new String(Stubs.device.received(0x0225).get(0).payload(), 0, 32, StandardCharsets.UTF_8));
        assertArrayEquals(bytes, Files.readAllBytes(new File(Stubs.ftp.home(), "Firmware.tar").toPath()));
        // The first 0x0223 payload must be four zero bytes.
        assertArrayEquals(new byte[4], Stubs.device.received(0x0223).get(0).payload());
    }

    @Test
    public void ftpServerDown_storageAndTemperatureScreensSaySo() throws Exception {
        connect();
        // The FTP server is closed after connecting, so the device link is up while every FTP
        // request fails.
        Stubs.ftp.close();
        click("ivPhotoEnter", "'Device storage'");
        until(() -> string(R.string.file_net_error).equals(toast()));
        assertEquals(0, ((RecyclerView) h.find("rvFile")).getAdapter().getItemCount());

        click("back");
        until(() -> h.activity() instanceof FileActivity);
        click("back");
        // The last toast is recorded so that the wait below needs a new toast; the storage
        // screen's identical error toast would otherwise match at once.
        Toast before = ShadowToast.getLatestToast();
        click("ivSet", "'App update'");
        for (int i = 0; i < 6; i++) click("llTitle");
        until(() -> ShadowToast.getLatestToast() != before && string(R.string.file_net_error).equals(toast()));
        assertEquals(0, ((RecyclerView) h.find("rv")).getAdapter().getItemCount());
    }

    @Test
    public void ftpSessionRefusesABadLoginAndListsNoOtherFolder() throws Exception {
        File dir = Files.createTempDirectory("ftp").toFile();
        // A wrong password must make connectFtp return false; the right one on a fresh init
        // returns true.
        run(c -> FTPUtilsKtNew.initFtpClient("127.0.0.1", 21, "admin", "wrong", c));
        assertEquals(false, run(c -> FTPUtilsKtNew.INSTANCE.connectFtp(c)));
        run(c -> FTPUtilsKtNew.initFtpClient("127.0.0.1", 21, "admin", "admin", c));
        assertEquals(true, run(c -> FTPUtilsKtNew.INSTANCE.connectFtp(c)));
        // Listing a folder the server lacks gives an empty list, while /photo gives its three
        // files.
        assertEquals(List.of(), run(c -> FTPUtilsKtNew.downloadFile("/removed", dir.getPath(), c)));
        assertEquals(3, ((List<?>) run(c -> FTPUtilsKtNew.downloadFile("/photo", dir.getPath(), c))).size());
        run(FTPUtilsKtNew::logout);
    }

    @Test
    public void firmwarePushWithARejectedLoginFailsWithTheConnectError() throws Exception {
        File fw = Files.write(Files.createTempFile("fw", ".tar"), new byte[100]).toFile();
        FtpClient.getInstance().setFtpParam("127.0.0.1", 21, "admin", "wrong");
        List<String> steps = new ArrayList<>();
        RuntimeException e = assertThrows(RuntimeException.class,
                () -> FtpClient.getInstance().uploadSingleFile(fw, "/", "Firmware.tar", (step, n, f) -> steps.add(step)));
        // The 530 reply to the login reaches the caller as the cause of the RuntimeException.
        assertEquals("connect fail: 530", e.getCause().getMessage());
        assertEquals(List.of(FtpClient.FTP_CONNECT_FAIL), steps);
    }

    @Test
    public void uncalledFtpClientsReportWhatTheServerDidAndRefused() throws Exception {
        File dir = Files.createTempDirectory("ftp").toFile(), log = new File(Stubs.ftp.home(), Stubs.ftp.tempLogName());
        File src = Files.write(new File(dir, "up.txt").toPath(), new byte[] {1, 2, 3}).toFile();
        OldFtpClient old = OldFtpClient.getInstance();
        old.setFtpInfo("127.0.0.1", 21, "admin", "admin");
        old.downloadFile("/", null, dir.getPath()); // the log comes after the dcim and photo folders
        assertArrayEquals(Files.readAllBytes(log.toPath()), Files.readAllBytes(new File(dir, log.getName()).toPath()));
        // A non-ASCII remote name must be stored under that same name.
        assertTrue(old.uploadFile("/photo", "温度.txt", src));
        assertTrue(new File(Stubs.ftp.home(), "photo/温度.txt").exists());
        assertFalse(old.uploadFile("/photo", "removed/up.txt", src)); // the server refuses the store and the delete
        assertFalse(old.deleteFile("/photo", "removed.jpg"));

        FTPUtilsKt.initFtpClient("127.0.0.1", 21, "admin", "admin");
        // FTPUtilsKt, like FTPUtilsKtNew, lists an absent folder as an empty list.
        assertEquals(List.of(), FTPUtilsKt.downloadFile("/removed", "", dir.getPath(), null));

        FTP ftp = new FTP(); // it has no setter for its server, so the stand-in's is set directly
        Field host = FTP.class.getDeclaredField("hostName"), port = FTP.class.getDeclaredField("serverPort");
        host.setAccessible(true);
        port.setAccessible(true);
        host.set(ftp, "127.0.0.1");
        port.setInt(ftp, 21);
        List<String> steps = new ArrayList<>();
        ftp.downloadSingleFile("photo", dir.getPath() + "/", "photo.bin", (step, p, f) -> steps.add(step)); // a folder is not retrieved
        // The three step strings arrive in this order: connected, download failed, disconnected.
        assertEquals(List.of("ftp连接成功", "ftp文件下载失败", "ftp断开连接"), steps);
        Stubs.ftp.close();
        // Once the server is closed, the upload fails at the socket with ConnectException.
        assertThrows(ConnectException.class, () -> ftp.uploadSingleFile(src, "/", (step, n, f) -> {}));
    }

    /** Runs a suspend function of the FTP utilities to its end. */
    private static Object run(Function1<Continuation<? super Object>, Object> call) throws InterruptedException {
        // runBlocking hands the block its continuation, which is passed on to the suspend call;
        // whatever the call finally returns (Boolean, List or Unit) comes back as Object.
        return BuildersKt.runBlocking(EmptyCoroutineContext.INSTANCE, (scope, c) -> call.invoke(c));
    }

    private void connect() throws Exception {
        // Opens the device list, waits for the scope entry and picks it, then goes on via
        // tv_regulation.
        click("ivMore");
        until(() -> h.find("'E325 Thermal Scope'") != null);
        click("'E325 Thermal Scope'", "tv_regulation");
        // Returns only when the frame client has a head and the device has received a 0x1620
        // command, so callers start with live video.
        until(() -> TCPFrameClient.getInstance().hasHead() && !Stubs.device.received(0x1620).isEmpty());
    }

    /** Steps as the start command takes them: a view id, 'Text', or back. */
    private void click(String... steps) throws Exception {
        // For example, click("ivDel", "'OK'") performs "click:ivDel" then "click:'OK'", while
        // "back" is passed as it is.
        for (String s : steps) h.perform(s.equals("back") ? s : "click:" + s);
    }

    private String text(String id) {
        View v = h.find(id);
        // Returns null when the view is missing; a view that is not a TextView fails the cast.
        return v == null ? null : ((TextView) v).getText().toString();
    }

    private static String string(int res) {
        return RuntimeEnvironment.getApplication().getString(res);
    }

    private static String toast() {
        Toast t = ShadowToast.getLatestToast();
        // Toasts use a custom layout, so the text is read from toast_tv; the result is null before
        // any toast.
        return t == null ? null : ((TextView) t.getView().findViewById(R.id.toast_tv)).getText().toString();
    }

    private void until(BooleanSupplier done) throws Exception {
        // Polls every 100 ms for at most 80 waits (8 s), then asserts, so a timeout fails the test
        // instead of hanging.
        for (int t = 0; t < 8000 && !done.getAsBoolean(); t += 100) h.waitFor(100);
        assertTrue(done.getAsBoolean());
    }
}
