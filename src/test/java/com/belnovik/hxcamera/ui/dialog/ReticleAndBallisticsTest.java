/*
 * Drives MainActivity end to end against the Stubs device. Each test connects, opens the function
 * settings dialog, and works the reticle group dialog with its zeroing weather or the ballistic
 * calculator dialogs. The device's cursor, calculate and calConfig fields and its log of received
 * commands show what the app sent, and reopening the dialogs shows what came back. Stubs are
 * started before and stopped after every test. openFunctions must run before any other action
 * because it creates the Host. Waits use until, which polls device state, or fixed waitFor pauses
 * where a reply must land first.
 */
package com.belnovik.hxcamera.ui.dialog;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.widget.TextView;
import com.belnovik.clientlib.tcp.TCPFrameClient;
import com.belnovik.hxcamera.model.bean.BulletCalConfig;
import com.belnovik.hxcamera.model.bean.BulletCalculateBean;
import com.belnovik.hxcamera.model.bean.EventBusMeaasge;
import com.belnovik.hxcamera.model.net.ApiCmd;
import com.belnovik.hxcamera.model.net.NetData;
import com.belnovik.hxcamera.ui.activity.MainActivity;
import host.Start.Host;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.List;
import java.util.function.BooleanSupplier;
import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.GraphicsMode;
import stubs.Device;
import stubs.Stubs;

/** The reticle group with its zeroing weather, and the ballistic calculator, on the stand-in device. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class ReticleAndBallisticsTest {
    /**
     * Set by the first openFunctions call; JUnit builds a new instance per test, so each test
     * connects anew.
     */
    private Host h;

    @Before
    public void up() throws Exception {
        Stubs.startAll();
    }

    @After
    public void down() throws Exception {
        Stubs.stopAll();
    }

    @Test
    public void reticleGroupAndZeroingWeatherAreSavedAndComeBack() throws Exception {
        openFunctions(1);
        h.perform("click:llLineCursor");
        h.perform("click:tvUser");
        h.perform("click:'C'");
        h.waitFor(400); // the 02_3E reply refills the dialog
        h.perform("click:tvTianQi");
        h.perform("type:etWenDu=25");
        h.perform("type:etShiDu=60");
        h.perform("type:etQiYa=750");
        h.perform("click:tvConfirm");
        h.perform("type:etDis=300");
        h.perform("click:tvConfirm");
        // Saving is asynchronous, so the test waits until the device holds the distance before
        // checking the other fields.
        until(() -> Stubs.device.cursor.getCursorDistance() == 300);
        // Picking 'C' is stored on the device as user 2.
        assertEquals(2, Stubs.device.cursor.getCursorUser());
        assertEquals(25.0, Stubs.device.calculate.getTemperatureZero(), 0);
        assertEquals(750.0, Stubs.device.calculate.getPressureZero(), 0);

        // Reopening reads the group back from the device, which shows that the values survived the
        // round trip.
        openFunctions(1);
        h.perform("click:llLineCursor");
        assertEquals("C", text("tvUser"));
        assertEquals("300", text("etDis"));
        h.perform("click:tvTianQi");
        // Weather values come back formatted as doubles (25 typed shows as 25.0), while etDis
        // showed 300 with no decimal.
        assertEquals("25.0", text("etWenDu"));
        assertEquals("60.0", text("etShiDu"));
        assertEquals("750.0", text("etQiYa"));
    }

    @Test
    public void reticleRowAndDialogOutliveAMissingOrFailedReply() throws Exception {
        openFunctions(1);
        FuncSettingDialog functions = (FuncSettingDialog) h.dialog();
        BulletCalculateBean calculate = functions.getMBulletCalculateBean();
        // With no bean, clicking llLineCursor opens nothing and the function dialog stays current.
        functions.setMBulletCalculateBean(null); // the ballistic data reply has not arrived
        h.perform("click:llLineCursor");
        assertSame(functions, h.dialog());
        functions.setMBulletCalculateBean(calculate);
        h.perform("click:llLineCursor");
        NetData refused = new NetData();
        refused.ret = 1;
        // ret 1 marks the reply as failed; the reticle dialog must stay usable and keep the user
        // pick.
        EventBus.getDefault().post(new EventBusMeaasge(ApiCmd.CMD_02_3E.flag, refused)); // a cursor group reply that failed
        h.perform("click:tvUser");
        h.perform("click:'C'");
        assertEquals("C", text("tvUser"));
    }

    @Test
    public void ballisticCalculatorSendsTheEditedBean() throws Exception {
        openFunctions(1);
        h.perform("click:llLineCalcute");
        h.perform("click:tvDanYao");
        h.waitFor(300); // the bullet lists load
        h.perform("click:tvDanYaoKu");
        h.perform("click:'.308 Win'");
        h.perform("click:tvDanYao");
        h.perform("click:'168 gr HPBT Match'");
        h.waitFor(300); // the 02_41 reply fills the bullet
        // The picked bullet fills etChangDu with 30.0 and tvZuLi with G2.
        assertEquals("30.0", text("etChangDu"));
        assertEquals("G2", text("tvZuLi"));
        h.perform("type:etSuDu=850");
        h.perform("click:tvConfirm");
        h.perform("click:tvBuQiang");
        h.perform("type:etZero=200");
        h.perform("click:tvConfirm");
        h.perform("click:tvTianQi");
        h.perform("type:etWenDu=30");
        h.perform("click:tvConfirm");
        h.perform("type:etDis=500");
        // Each sub-dialog's confirm writes into the calculator's bean; the last confirm sends it,
        // and the device distance reaching 500 shows that it arrived.
        h.perform("click:tvConfirm");
        until(() -> Stubs.device.calculate.getDistance() == 500);

        List<Device.Received> asked = Stubs.device.received(0x0241);
        // The last 0x0241 request carries two little-endian ints, 11 then 2, matching the database
        // and datatype values asserted below.
        assertArrayEquals(ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putInt(11).putInt(2).array(), asked.get(asked.size() - 1).payload());
        BulletCalculateBean b = Stubs.device.calculate;
        assertEquals(11, b.getBulletDatabase());
        assertEquals(2, b.getBulletDatatype());
        assertEquals(1, b.getBulletType());
        assertEquals(30.0, b.getBulletLength(), 0);
        assertEquals(0.5, b.getFactor(), 0);
        assertEquals(850.0, b.getMuzzleVelocity(), 0);
        assertEquals(200.0, b.getZeroDistance(), 0);
        assertEquals(30.0, b.getTemperature(), 0);
    }

    @Test
    public void uiMode0OpensTheOnePageCalculator() throws Exception {
        openFunctions(0);
        h.perform("click:llLineCalcute");
        // uiMode 0 in calConfig selects BallisticCalculateDialog rather than the calculator used
        // in the other tests.
        assertTrue(h.dialog() instanceof BallisticCalculateDialog);
        h.perform("type:etFactor=0.45");
        h.perform("type:etDis=450");
        h.perform("click:tvConfirm");
        until(() -> Stubs.device.calculate.getDistance() == 450);
        assertEquals(0.45, Stubs.device.calculate.getFactor(), 0);
    }

    /** Connects to the stand-in (the first time) with the given calculator uiMode, and opens the function settings. */
    private void openFunctions(int uiMode) throws Exception {
        // Set before each opening, so the dialog opened from ivFunc sees this uiMode; the byte
        // values are passed as they stand.
        Stubs.device.calConfig = new BulletCalConfig((byte) 1, new byte[]{1, 1, 1, 1, 0, 0, 0, 0, 0, 0}, uiMode);
        if (h == null) {
            h = new Host();
            h.launch(MainActivity.class);
            // On the first call only, it dismisses btnCancle, opens the device list, waits for
            // 'E325 Thermal Scope', connects, then waits for the TCP client's hasHead.
            h.perform("click:btnCancle");
            h.perform("click:ivMore");
            until(() -> h.find("'E325 Thermal Scope'") != null);
            h.perform("click:'E325 Thermal Scope'");
            h.perform("click:tv_regulation");
            until(() -> TCPFrameClient.getInstance().hasHead());
        }
        h.waitFor(1000); // ivFunc ignores a second click within a second
        // Counting the 0x023E requests before the click lets the wait below detect a new request
        // rather than one from an earlier opening.
        int asked = Stubs.device.received(0x023E).size();
        h.perform("click:ivFunc");
        until(() -> Stubs.device.received(0x023E).size() > asked);
        // A short pause lets the reply fill the function dialog.
        h.waitFor(300);
    }

    private String text(String id) {
        return ((TextView) h.find(id)).getText().toString();
    }

    private void until(BooleanSupplier condition) throws InterruptedException {
        // Checks the condition first, then waits 100 ms per round; it fails once 8000 ms pass
        // without the condition, which is about 80 rounds.
        for (int t = 0; !condition.getAsBoolean(); t += 100) {
            assertTrue("timed out", t < 8000);
            h.waitFor(100);
        }
    }
}
