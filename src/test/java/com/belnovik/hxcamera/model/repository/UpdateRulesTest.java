/*
 * Checks the version comparisons behind the automatic app and firmware update prompts. It also
 * checks how FileDownloadBreakPointHelper builds a resume Range value from a partly downloaded
 * file. The check helper serves one version from a local UpdateServer stub and points
 * OkHttpUtil.baseUrl at it. It then runs the repository's check from an AboutActivity and pumps
 * the main looper until the check finishes or a new dialog appears. DSVar values and breakpoint
 * records outlive a test, so tearDown clears them after each one.
 */
package com.belnovik.hxcamera.model.repository;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import com.belnovik.hxcamera.ui.activity.AboutActivity;
import com.belnovik.hxcamera.ui.dialog.ApkUpdateNewerDialog;
import com.belnovik.hxcamera.ui.dialog.HardwareNewerDialog;
import com.belnovik.hxcamera.utils.AppDataStoreDao.DSVar;
import com.belnovik.hxcamera.utils.OkHttpUtil;
import java.io.File;
import java.nio.file.Files;
import kotlin.Unit;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import stubs.UpdateServer;

/** The rules the update checks and the resumed downloads rest on. */
@RunWith(RobolectricTestRunner.class)
public class UpdateRulesTest {

    @After
    public void tearDown() {
        // baseUrl is static and would otherwise still name this test's closed server.
        OkHttpUtil.baseUrl = null;
        DSVar.INSTANCE.setLastConnectDeviceHardwareVersionDSVar("");
        DSVar.INSTANCE.setCurrentHardwareFileMD5DSVar("");
        DSVar.INSTANCE.setCurrentHardwareFilePathDSVar("");
        FileDownloadBreakPointHelper.removeBreakPointInfo();
        FileDownloadBreakPointHelper.removeHardwareBreakPointInfo();
    }

    /** Runs one automatic check against an update server offering version; returns the dialog it shows, or null. */
    private static Dialog check(boolean firmware, String version, boolean serverUp) throws Exception {
        // Both downloadable files are 1024 zero bytes in a fresh temporary folder.
        File dir = Files.createTempDirectory("updates").toFile();
        Files.write(new File(dir, "app.apk").toPath(), new byte[1024]);
        Files.write(new File(dir, "firmware.tar").toPath(), new byte[1024]);
        UpdateServer server = UpdateServer.start(0, dir, version, version);
        OkHttpUtil.baseUrl = "http://127.0.0.1:" + server.port();
        // For the unreachable case, the server is closed only after baseUrl already names its
        // port, so the check gets a refused connection.
        if (!serverUp) server.close();
        try {
            Activity a = Robolectric.setupActivity(AboutActivity.class);
            // The dialog showing before the check. A different latest dialog afterwards means the
            // check offered an update.
            Dialog before = ShadowDialog.getLatestDialog();
            // A one-element array, so the callback lambda can set the flag.
            boolean[] finished = {false};
            SoftwareUpdateRepository repo = new SoftwareUpdateRepository();
            if (firmware) {
                repo.autoCheckHardwareVersion(a, "0", () -> { finished[0] = true; return Unit.INSTANCE; });
            } else {
                repo.autoCheckApkVersion(a, () -> { finished[0] = true; return Unit.INSTANCE; });
            }
            // Polls every 20 ms for at most 5 s, idling the main looper each time so the check's
            // posted work runs. It stops early once the check finishes or a new dialog shows.
            for (int t = 0; t < 5000 && !finished[0] && ShadowDialog.getLatestDialog() == before; t += 20) {
                Thread.sleep(20);
                ShadowLooper.idleMainLooper();
            }
            Dialog shown = ShadowDialog.getLatestDialog();
            // the app check reports the end only when it offers nothing; the firmware check always does
            assertTrue(version, firmware ? finished[0] : finished[0] != (shown != before));
            return shown == before ? null : shown;
        } finally {
            server.close();
        }
    }

    @Test
    public void appVersionIsNewerWhenItsNumbersCompareGreater() throws Exception {
        // the app's own version is the manifest's versionName, 1.0.0
        assertTrue(check(false, "1.0.1", true) instanceof ApkUpdateNewerDialog);
        // An equal version offers nothing, and so does a lower one.
        assertEquals(null, check(false, "1.0.0", true));
        assertEquals(null, check(false, "0.9.9", true));
        assertEquals(null, check(false, "1.0.1", false)); // server unreachable: nothing offered, the start goes on
        assertEquals(null, check(false, "", true)); // no version given: nothing offered, the start goes on
        // Changing versionName in the package manager's shadow makes the next check treat 1.9.0 as
        // the installed version.
        shadowOf(RuntimeEnvironment.getApplication().getPackageManager())
                .getInternalMutablePackageInfo(RuntimeEnvironment.getApplication().getPackageName()).versionName = "1.9.0";
        assertTrue(check(false, "1.10.0", true) instanceof ApkUpdateNewerDialog); // 10 > 9, though "1.10.0" < "1.9.0" as text
    }

    @Test
    public void firmwareIsNewerByItsLastFiveCharactersThenByTheWholeVersion() throws Exception {
        // Each offer is compared with this stored version of the last connected device.
        DSVar.INSTANCE.setLastConnectDeviceHardwareVersionDSVar("V1.00.10200");
        // Last five characters 10201 against 10200: the higher patch is offered.
        assertTrue(check(true, "V1.00.10201", true) instanceof HardwareNewerDialog);
        assertTrue(check(true, "V0.99.10201", true) instanceof HardwareNewerDialog); // the patch decides first
        assertTrue(check(true, "V1.01.10200", true) instanceof HardwareNewerDialog); // same patch, greater version
        assertEquals("0f343b0931126a20f133d67c2b018a3b", DSVar.INSTANCE.getCurrentHardwareFileMD5DSVar()); // kept for the push
        assertEquals(null, check(true, "V1.00.10200", true));
        assertEquals(null, check(true, "V9.99.10199", true)); // lower patch: not offered
        // With the server down, nothing is offered, even for a far higher version.
        assertEquals(null, check(true, "V9.99.99999", false));
    }

    @Test
    public void downloadResumesFromTheLengthOfItsOwnUnfinishedFile() throws Exception {
        // The partial file and the other file differ only in the version in front of -app.apk.
        File dir = Files.createTempDirectory("dl").toFile();
        File part = new File(dir, "9.9.9-app.apk");
        Files.write(part.toPath(), new byte[1000]);
        String other = new File(dir, "9.9.10-app.apk").getPath();

        assertEquals("", FileDownloadBreakPointHelper.INSTANCE.getBreakPointInfo(part.getPath())); // nothing interrupted
        // Once the breakpoint is recorded, the helper answers with a Range value that starts at
        // the file's current length, 1000 bytes.
        FileDownloadBreakPointHelper.addBreakPointInfo(part.getPath());
        assertEquals("bytes=1000-", FileDownloadBreakPointHelper.INSTANCE.getBreakPointInfo(part.getPath()));
        assertEquals("", FileDownloadBreakPointHelper.INSTANCE.getBreakPointInfo(other)); // another file: the old part goes
        assertFalse(part.exists());
        assertEquals("", FileDownloadBreakPointHelper.INSTANCE.getBreakPointInfo(part.getPath())); // its file gone: forgotten
        // After forgetting the breakpoint, the stored apk value is the literal noBreakPoint.
        assertEquals("noBreakPoint", DSVar.INSTANCE.getApkBreakPointInfoDSVar());

        // Firmware downloads keep their own record: a 2048-byte file gives bytes=2048-, and its
        // path is also stored as the current firmware file.
        Files.write(part.toPath(), new byte[2048]);
        FileDownloadBreakPointHelper.addHardwareBreakPointInfo(part.getPath());
        assertEquals("bytes=2048-", FileDownloadBreakPointHelper.INSTANCE.getHardwareBreakPointInfo(part.getPath()));
        assertEquals(part.getPath(), DSVar.INSTANCE.getCurrentHardwareFilePathDSVar());
    }
}
