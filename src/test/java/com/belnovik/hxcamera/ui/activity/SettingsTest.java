/*
 * Exercises the settings screen and the update flows from a running MainActivity, with Stubs
 * supplying the update server, the device and its FTP. setUp starts Stubs and then launches
 * MainActivity. Nearly every test first declines the update offer shown at start, and the device
 * tests then pick the scope through findDevice. tearDown closes the Host and stops Stubs even if
 * closing fails. It then resets the DSVar values and the download break points that the tests
 * change. The helpers poll with a message (until), test the current dialog's type (showing), look
 * text up (shown), read the latest toast and started intent, and fetch the server's expected bytes
 * (served).
 */
package com.belnovik.hxcamera.ui.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.ContextWrapper;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.TextView;
import android.widget.Toast;
import com.belnovik.clientlib.tcp.TCPFrameClient;
import com.belnovik.hxcamera.Constants;
import com.belnovik.hxcamera.R;
import com.belnovik.hxcamera.model.repository.FileDownloadBreakPointHelper;
import com.belnovik.hxcamera.ui.adapter.DeviceLinkAdapter;
import com.belnovik.hxcamera.ui.dialog.ApkDownloadProgressDialog;
import com.belnovik.hxcamera.ui.dialog.ApkUpdateConfirmDialog;
import com.belnovik.hxcamera.ui.dialog.ApkUpdateNewerDialog;
import com.belnovik.hxcamera.ui.dialog.ApkUpdateNewestDialog;
import com.belnovik.hxcamera.ui.dialog.HardwareDownloadProgressDialog;
import com.belnovik.hxcamera.ui.dialog.HardwareNewerDialog;
import com.belnovik.hxcamera.utils.AppDataStoreDao.DSKeyString;
import com.belnovik.hxcamera.utils.AppDataStoreDao.DSVar;
import com.belnovik.hxcamera.utils.DataStoreUtils;
import com.belnovik.hxcamera.utils.FTPUtilsKtNew;
import com.belnovik.hxcamera.utils.OkHttpUtil;
import com.belnovik.hxcamera.vm.SettingActivityVM;
import host.Start.Host;
import java.io.File;
import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.text.SimpleDateFormat;
import java.util.Arrays;
import java.util.Date;
import java.util.function.BooleanSupplier;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;
import stubs.Device;
import stubs.Stubs;
import stubs.UpdateServer;

/** The settings screen's rows, the update checks and leaving the app, as a user runs them. */
@RunWith(RobolectricTestRunner.class)
public class SettingsTest {
    /**
     * The Host for the current test, created in setUp; tearDown checks it for null in case setUp
     * failed before creating it.
     */
    private Host h;

    @Before
    public void setUp() throws Exception {
        Stubs.startAll();
        h = new Host();
        h.launch(MainActivity.class);
    }

    @After
    public void tearDown() throws Exception {
        try {
            // Closing sits in try/finally so that Stubs stop even if closing the Host throws.
            if (h != null) h.close();
        } finally {
            Stubs.stopAll();
        }
        // DSVar keeps its values in memory for the whole process: give the next test the defaults
        DSVar d = DSVar.INSTANCE;
        d.setLanguageStrDSVar("auto");
        d.setCountryStrDSVar("auto");
        d.setLanguagePosDSVar(0);
        d.setAppUpdateAutoCheckDSVar(true);
        d.setHardwareUpdateAutoCheckDSVar(true);
        d.setLastConnectDeviceHardwareFlagTypeDSVar("");
        d.setLastConnectDeviceHardwareVersionDSVar("");
        d.setCurrentHardwareFileVersionDSVar("");
        d.setCurrentHardwareFileFlagTypeDSVar("");
        d.setCurrentHardwareFilePathDSVar("");
        // Break-point records from the resume test would otherwise make a later download start
        // partway through.
        FileDownloadBreakPointHelper.removeBreakPointInfo();
        FileDownloadBreakPointHelper.removeHardwareBreakPointInfo();
    }

    private void until(String what, BooleanSupplier ok) throws InterruptedException {
        for (int t = 0; t < 8000 && !ok.getAsBoolean(); t += 100) h.waitFor(100);
        // The message names the awaited state, so a timeout after 80 waits of 100 ms says which
        // step stalled.
        assertTrue(what, ok.getAsBoolean());
    }

    private boolean showing(Class<? extends Dialog> c) {
        // isInstance is false for null, so this is false while no dialog is open.
        return c.isInstance(h.dialog());
    }

    private boolean shown(String text) {
        // Quoting the text selects a view by its text rather than by its id.
        return h.find("'" + text + "'") != null;
    }

    private static String toast() {
        Toast t = ShadowToast.getLatestToast();
        return t == null ? null : ((TextView) t.getView().findViewById(R.id.toast_tv)).getText().toString();
    }

    private static Intent started() {
        // Pops the next activity intent started on the application; it is null if none was
        // started.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** At start the app finds the stand-in's newer version and offers it; the user declines. */
    private void declineStartOffer() throws Exception {
        until("update offered at start", () -> showing(ApkUpdateNewerDialog.class));
        h.perform("click:btnCancle");
    }

    private void findDevice() throws Exception {
        h.perform("click:ivMore");
        until("device found", () -> shown("E325 Thermal Scope"));
        h.perform("click:'E325 Thermal Scope'");
    }

    private static byte[] served(String path) throws Exception {
        // Fetches the bytes straight from OkHttpUtil.baseUrl, so an assertion compares against
        // what the app was served.
        try (InputStream in = new URL(OkHttpUtil.baseUrl + path).openStream()) {
            return in.readAllBytes();
        }
    }

    @Test
    public void chosenLanguageShowsOnTheMainAndSettingsScreens() throws Exception {
        declineStartOffer();
        h.perform("click:ivSet");
        h.perform("click:'Language'");
        h.perform("click:'简体中文'");
        // tv_sub_title applies the choice and goes back to MainActivity, which is rebuilt.
        h.perform("click:tv_sub_title");
        assertEquals(MainActivity.class, h.activity().getClass());
        declineStartOffer(); // the rebuilt main screen checks for updates again
        // The main and settings screens must both show labels in the chosen language.
        assertTrue(shown("设置") && shown("相册") && shown("亮度"));
        h.perform("click:ivSet");
        assertTrue(shown("清除缓存") && shown("使用说明") && shown("备案信息"));
    }

    @Test
    public void clearCacheShowsTheSizeAndDeletesTheFiles() throws Exception {
        declineStartOffer();
        File f = new File(h.activity().getExternalCacheDir(), "ftp/clip.mp4");
        f.getParentFile().mkdirs();
        // 3 << 20 is 3,145,728 bytes, which the settings screen shows as "3M" and, once cleared,
        // as "0M".
        Files.write(f.toPath(), new byte[3 << 20]);
        h.perform("click:ivSet");
        until("size shown", () -> shown("3M"));
        h.perform("click:'Clear cache'");
        h.perform("click:'OK'");
        assertFalse(f.exists());
        assertTrue(shown("0M"));
    }

    @Test
    public void timeSyncSendsTheClockToTheDevice() throws Exception {
        declineStartOffer();
        findDevice();
        h.perform("click:tv_regulation");
        until("video", () -> TCPFrameClient.getInstance().hasHead());
        h.perform("click:ivSet");
        h.perform("click:'Time sync'");
        until("CMD_12_30 sent", () -> !Stubs.device.received(0x1230).isEmpty());
        byte[] p = Stubs.device.received(0x1230).get(0).payload();
        // The payload is 21 bytes, and its first 8 are today's date as yyyyMMdd in ASCII.
        assertEquals(21, p.length);
        assertEquals(new SimpleDateFormat("yyyyMMdd").format(new Date()), new String(p, 0, 8, StandardCharsets.US_ASCII));
        until("toast", () -> "Device time synchronized".equals(toast()));
    }

    @Test
    public void appUpdateResumesTheDownloadAndHandsTheApkToTheInstaller() throws Exception {
        until("update offered at start", () -> showing(ApkUpdateNewerDialog.class));
        // The offer names Stubs.APK_VERSION, the version the update server reports.
        assertTrue(shown("New version " + Stubs.APK_VERSION + " is available"));
        h.perform("click:btnCancle");
        byte[] apk = served("/update/app.apk");
        // an earlier download was interrupted after 1000 bytes
        File dest = new File(Constants.INSTANCE.getApkFileDownloadPath() + Stubs.APK_VERSION + "-app.apk");
        dest.getParentFile().mkdirs();
        // A partial file of the first 1000 bytes, plus its break-point record, sets up the resume.
        Files.write(dest.toPath(), Arrays.copyOf(apk, 1000));
        FileDownloadBreakPointHelper.addBreakPointInfo(dest.getPath());

        h.perform("click:ivSet");
        h.perform("click:'App update'");
        h.perform("click:btnUpdate");
        until("newer offered", () -> showing(ApkUpdateNewerDialog.class));
        h.perform("click:btnConfirm");
        until("download finished", () -> showing(ApkUpdateConfirmDialog.class));
        // The Range header asks for the bytes from offset 1000 on, and appending them must rebuild
        // the whole APK.
        assertEquals("bytes=1000-", Stubs.updates.lastRange);
        assertArrayEquals(apk, Files.readAllBytes(dest.toPath()));
        // A direct performClick is used, and the next started intent must be the package
        // installer's view of the APK.
        h.find("btnConfirm").performClick();
        Intent install = started();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
    }

    @Test
    public void appUpdateSaysNewestOrThatTheServerIsUnreachable() throws Exception {
        declineStartOffer();
        File dir = Files.createTempDirectory("same").toFile();
        Files.write(new File(dir, "app.apk").toPath(), new byte[1024]);
        Files.write(new File(dir, "firmware.tar").toPath(), new byte[1024]);
        // Port 0 picks a free port; this server reports 1.0.0, so the app finds itself up to date.
        try (UpdateServer same = UpdateServer.start(0, dir, "1.0.0", Stubs.FIRMWARE_VERSION)) {
            OkHttpUtil.baseUrl = "http://127.0.0.1:" + same.port();
            h.perform("click:ivSet");
            h.perform("click:'App update'");
            h.perform("click:btnUpdate");
            until("newest shown", () -> showing(ApkUpdateNewestDialog.class));
            h.perform("click:btnConfirm");
        }
        // now the update server is stopped
        h.perform("click:'App update'");
        h.perform("click:btnUpdate");
        until("error shown", () -> "Network error, please try again".equals(toast()));
    }

    @Test
    public void downloadsOfUnderOneKilobyteFinish() throws Exception {
        declineStartOffer();
        File dir = Files.createTempDirectory("small").toFile();
        Files.write(new File(dir, "app.apk").toPath(), new byte[1000]);
        Files.write(new File(dir, "firmware.tar").toPath(), new byte[1000]);
        try (UpdateServer small = UpdateServer.start(0, dir, Stubs.APK_VERSION, Stubs.FIRMWARE_VERSION)) {
            OkHttpUtil.baseUrl = "http://127.0.0.1:" + small.port();
            // Both progress dialogs are built directly for a 1000-byte file, and each must reach
            // the confirm dialog before it is dismissed.
            for (Dialog d : new Dialog[]{
                    new ApkDownloadProgressDialog(h.activity(), "app.apk", "9.9.8", 1000, "https://download-storage.example/update/app.apk"),
                    new HardwareDownloadProgressDialog(h.activity(), "firmware.tar", "V9.99.99998", "0", 1000, "https://download-storage.example/update/firmware.tar")}) {
                d.show();
                until("download finished", () -> showing(ApkUpdateConfirmDialog.class)); // a progress maximum of 0 KB
                h.dialog().dismiss();
            }
        }
    }

    @Test
    public void appUpdateComparesTheVersionsAsNumbers() throws Exception {
        declineStartOffer();
        // Compared as numbers, 10.0.0 is above 9.9.9; as strings "10.0.0" would sort below
        // "9.9.9", so the newest dialog shows the comparison is numeric.
        shadowOf(h.activity().getPackageManager()).getInternalMutablePackageInfo(h.activity().getPackageName()).versionName = "10.0.0";
        h.perform("click:ivSet");
        h.perform("click:'App update'");
        h.perform("click:btnUpdate");
        until("newest shown", () -> showing(ApkUpdateNewestDialog.class)); // the served 9.9.9 is older
    }

    @Test
    public void cacheSizeWithoutSharedStorageLeavesTheAppRunning() throws Exception {
        declineStartOffer();
        Throwable[] crash = {null};
        Thread.UncaughtExceptionHandler old = Thread.getDefaultUncaughtExceptionHandler();
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> crash[0] = e);
        try {
            // A context whose getExternalCacheDir returns null is passed straight to
            // calculateCache.
            new SettingActivityVM().calculateCache(new ContextWrapper(h.activity()) {
                @Override
                public File getExternalCacheDir() {
                    return null; // shared storage unavailable
                }
            });
            // The 500 ms wait lets any background work fail, and the handler is restored before
            // the assertion.
            h.waitFor(500);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(old);
        }
        assertNull(crash[0]);
    }

    @Test
    public void leavingTheTemperatureLogLogsOutOfTheDevicesFtp() throws Exception {
        declineStartOffer();
        findDevice();
        h.perform("click:tv_regulation");
        until("video", () -> TCPFrameClient.getInstance().hasHead());
        h.perform("click:ivSet");
        h.perform("click:'App update'");
        for (int i = 0; i < 6; i++) h.perform("click:llTitle");
        until("log shown", () -> !((TextView) h.find("tvTemp")).getText().toString().isEmpty());
        // The log screen holds the FTP session open, and leaving with back must disconnect it.
        assertTrue(FTPUtilsKtNew.INSTANCE.getFtpClient().isConnected());
        h.perform("back");
        until("logged out", () -> !FTPUtilsKtNew.INSTANCE.getFtpClient().isConnected());
    }

    @Test
    public void autoCheckSwitchesAreStoredApartAndTheFirmwareCheckRunsAlone() throws Exception {
        declineStartOffer();
        h.perform("click:ivSet");
        h.perform("click:'Auto-check settings'");
        h.perform("click:swApp");
        // Each switch has its own key: turning off the app check leaves the firmware check true;
        // the second argument is only the fallback for an unset key.
        assertFalse(DataStoreUtils.INSTANCE.getSyncData(DSKeyString.APP_UPDATE_AUTO_CHECK, true));
        assertTrue(DataStoreUtils.INSTANCE.getSyncData(DSKeyString.HARDWARE_UPDATE_AUTO_CHECK, true));
        // next start, with a scope seen before: no app offer, the firmware check runs
        DSVar.INSTANCE.setLastConnectDeviceHardwareFlagTypeDSVar("0");
        DSVar.INSTANCE.setLastConnectDeviceHardwareVersionDSVar(Device.VERSION);
        // Relaunching with a known flag type and version starts the firmware check alone, which
        // offers Stubs.FIRMWARE_VERSION.
        h.launch(MainActivity.class);
        until("firmware offered", () -> showing(HardwareNewerDialog.class));
        assertTrue(shown("New version " + Stubs.FIRMWARE_VERSION + " is available"));
    }

    @Test
    public void firmwareCheckFromTheDeviceListDownloadsTheFirmware() throws Exception {
        declineStartOffer();
        findDevice();
        h.perform("click:tvVersionCheck");
        assertTrue(shown(Device.VERSION));
        h.perform("click:btnUpdate");
        until("firmware offered", () -> showing(HardwareNewerDialog.class));
        h.perform("click:btnConfirm");
        until("download finished", () -> showing(ApkUpdateConfirmDialog.class));
        // The downloaded file is named after the version plus _0firmware.tar in the firmware
        // folder, and its path is stored in DSVar for the later push.
        File fw = new File(Constants.INSTANCE.getFirmwareFileDownloadPath() + Stubs.FIRMWARE_VERSION + "_0firmware.tar");
        assertArrayEquals(served("/update/firmware.tar"), Files.readAllBytes(fw.toPath()));
        assertEquals(fw.getPath(), DSVar.INSTANCE.getCurrentHardwareFilePathDSVar());
    }

    @Test
    public void firmwareCheckFromTheDeviceListTakesAShortHardwareVersion() throws Exception {
        declineStartOffer();
        findDevice();
        Field adapter = DeviceLinkActivity.class.getDeclaredField("adapter");
        adapter.setAccessible(true);
        ((DeviceLinkAdapter) adapter.get(h.activity())).getItem(0).hardVersion = "V1"; // as the scope reports it
        h.perform("click:tvVersionCheck");
        h.perform("click:btnUpdate");
        until("newest shown", () -> showing(ApkUpdateNewestDialog.class)); // "99999" against the whole "V1", as strings
    }

    @Test
    public void userGuideShowsTheChosenLanguagesPdfAndSharesIt() throws Exception {
        declineStartOffer();
        h.perform("click:ivSet");
        h.perform("click:'User guide'");
        WebView web = (WebView) h.find("webView");
        // The asset viewer is loaded with the PDF for language position 0, and for position 1
        // after the change below.
        assertEquals("file:///android_asset/index.html?file:///android_asset/en.pdf", shadowOf(web).getLastLoadedUrl());
        h.find("tv_sub_title").performClick();
        // Sharing goes through a chooser intent.
        assertEquals(Intent.ACTION_CHOOSER, started().getAction());
        h.perform("click:iv_back");
        DSVar.INSTANCE.setLanguagePosDSVar(1);
        h.perform("click:'User guide'");
        assertEquals("file:///android_asset/index.html?file:///android_asset/zh.pdf", shadowOf((WebView) h.find("webView")).getLastLoadedUrl());
    }

    @Test
    public void aboutShowsTheAppAndItsVersion() throws Exception {
        declineStartOffer();
        h.perform("click:ivSet");
        h.perform("click:'About'");
        assertEquals(AboutActivity.class, h.activity().getClass());
        // The About screen shows the app name and its version.
        assertTrue(shown("HXCamera") && shown("V_1.0.0"));
    }

    @Test
    public void filingRecordLinkOpensTheBrowser() throws Exception {
        declineStartOffer();
        h.perform("click:ivSet");
        h.find("tvBeiAn").performClick();
        Intent view = started();
        assertEquals(Intent.ACTION_VIEW, view.getAction());
        // The filing link opens a browser view intent for the fixed address.
        assertEquals("https://beian.miit.gov.cn/", view.getDataString());
    }

    @Test
    public void backTwiceExits() throws Exception {
        declineStartOffer();
        h.perform("back");
        // The first back only shows the toast and leaves one activity on the stack, and the second
        // empties it.
        assertEquals("Press back again to exit", toast());
        assertEquals(1, h.stack.size());
        h.perform("back");
        assertTrue(h.stack.isEmpty());
    }
}
