package com.belnovik.hxcamera.ui.activity;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.graphics.SurfaceTexture;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.media.MediaFormat;
import android.os.HandlerThread;
import android.os.Environment;
import android.view.Surface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;
import com.belnovik.clientlib.callback.TCPFrameCallback;
import com.belnovik.clientlib.tcp.TCPCmdClient;
import com.belnovik.clientlib.tcp.TCPFrameClient;
import com.belnovik.clientlib.videocodec.VideoDecoder;
import com.belnovik.hxcamera.R;
import com.belnovik.hxcamera.model.bean.DeviceInfo;
import com.belnovik.hxcamera.model.bean.EventBusMeaasge;
import com.belnovik.hxcamera.model.net.ApiCmd;
import com.belnovik.hxcamera.model.net.NetDispatchMsg;
import com.belnovik.hxcamera.ui.adapter.DeviceLinkAdapter;
import com.belnovik.hxcamera.ui.dialog.FuncSettingDialog;
import com.belnovik.hxcamera.ui.dialog.SliderFuncDialog;
import com.belnovik.hxcamera.utils.AppDataStoreDao.DSVar;
import host.Start.Host;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.File;
import java.lang.reflect.Field;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.function.BooleanSupplier;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;
import stubs.Device;
import stubs.Stubs;

/** A session with the stand-in device on 127.0.0.1, driven as a user drives it. */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class DeviceSessionTest {
    /**
     * ROW is the quoted form used to find the device's list row by its text.
     */
    private static final String NAME = "E325 Thermal Scope", ROW = "'" + NAME + "'";
    private Host h;
    private Device dev;

    @Before
    public void setUp() throws Exception {
        Stubs.startAll();
        dev = Stubs.device;
        h = new Host();
        h.launch(MainActivity.class);
        until(() -> h.find("btnCancle") != null); // the update stand-in offers a newer app
        click("btnCancle");
    }

    @After
    public void tearDown() throws Exception {
        h.close();
        // Both clients are process-wide singletons that outlive the host, so they are closed
        // explicitly.
        TCPCmdClient.getInstance().close();
        TCPFrameClient.getInstance().destroy();
        Stubs.stopAll();
    }

    @Test
    public void connectShowsTheNameAndVideoArrives() throws Exception {
        connect();
        assertEquals(NAME, text("tvDeviceName"));
        // Exactly one 0x0200 command must reach the device while connecting.
        assertEquals(1, dev.received(0x0200).size());
        until(() -> dev.received(0x1620).size() == 1); // the frame request, on 27001
        // Frames were sent, and the frame client holds a stream header, which is also what
        // connect() waits for.
        assertTrue(dev.framesSent > 0 && TCPFrameClient.getInstance().hasHead());
    }

    /** TCP splits reads anywhere; a key frame after the first keeps its I frame. */
    @Test
    public void frameReaderKeepsItsFramingAcrossSplitReads() throws Exception {
        // Annex-B H.264 units: sps holds two units with headers 0x67 and 0x68, idr one 0x65 unit,
        // and p one 0x41 unit.
        byte[] sps = {0, 0, 0, 1, 0x67, 1, 0, 0, 0, 1, 0x68, 2}, idr = {0, 0, 0, 1, 0x65, 3, 4, 5, 6, 7}, p = {0, 0, 0, 1, 0x41, 5};
        // shortKey cuts the IDR to its first six bytes, so the second key frame has a different
        // length from the first.
        byte[] key = concat(sps, idr), shortKey = concat(sps, Arrays.copyOf(idr, 6));
        // Two stray bytes come first. Then a key frame (cmd2 49) whose payload is its length, its
        // bytes and a zero int; a P frame (cmd2 33) after eight zero bytes; and a second key
        // frame.
        byte[] wire = concat(new byte[]{1, 2}, frame(49, concat(le(key.length), key, le(0))), frame(33, concat(new byte[8], p)),
                frame(49, concat(le(shortKey.length), shortKey, le(0))));
        List<byte[]> got = new ArrayList<>();
        TCPFrameClient c = TCPFrameClient.getInstance();
        c.init(new Surface(new SurfaceTexture(false)), h.activity(), 64, 64);
        c.setCallback(new TCPFrameCallback() {
            @Override
            public void connectStatus(int state) {
            }

            @Override
            public void onRecvFrame(byte[] head, int headLen, byte[] data, int dataLen) {
                got.add(head);
            }
        });
        int[] reads = {0};
        // Sets the receive flag and swaps the input stream by reflection, so startRecv reads the
        // prepared bytes with no socket.
        ReflectionHelpers.setField(c, "isRecv", true);
        ReflectionHelpers.setField(c, "mis", new ByteArrayInputStream(wire) {
            @Override
            public synchronized int read(byte[] b, int off, int len) {
                // Each read returns at most 1, 2 or 3 bytes in turn, so headers, lengths and
                // payloads are split across reads.
                return super.read(b, off, Math.min(len, 1 + reads[0]++ % 3)); // 1, 2, 3, 1, ... bytes a read
            }
        });
        // startRecv runs on this thread and has to return once the stream runs out, because the
        // results are checked right after.
        ReflectionHelpers.callInstanceMethod(c, "startRecv");
        assertEquals(3, got.size());
        assertArrayEquals(key, got.get(0));
        assertArrayEquals(p, got.get(1));
        assertArrayEquals(shortKey, got.get(2));
        // The stored head is the parameter-set part in front of the first IDR.
        assertArrayEquals(sps, c.getHead());
    }

    /** The decoder takes each frame after one too large for its buffer, from onFrame too, and its thread ends at release. */
    @Test
    public void decoderTakesEveryFrameAndEndsItsThread() throws Exception {
        List<Integer> decoded = new CopyOnWriteArrayList<>();
        // The shadow codec records the size of each non-empty input buffer it takes.
        ShadowMediaCodec.addDecoder(MediaFormat.MIMETYPE_VIDEO_AVC, new ShadowMediaCodec.CodecConfig(64, 64, (in, out) -> {
            if (in.hasRemaining()) decoded.add(in.remaining());
        }));
        VideoDecoder d = new VideoDecoder(MediaFormat.MIMETYPE_VIDEO_AVC, new Surface(new SurfaceTexture(false)), 64, 64);
        d.startDecoder();
        for (int i = 0; i < 12; i++) { // more than the codec's input buffers
            d.inputFrameToDecoder(new byte[100]);
            // The 50 ms pause lets the decoder thread take each frame before the next arrives.
            h.waitFor(50);
        }
        d.inputFrameToDecoder(new byte[10]);
        d.onFrame(new byte[20]);
        // None of the 100-byte frames may reach the codec. The 10-byte and 20-byte frames that
        // follow must, in that order.
        until(() -> decoded.equals(List.of(10, 20)));
        // The handler thread is read before release, so its end can be checked afterwards.
        HandlerThread t = ReflectionHelpers.getField(d, "mVideoDecoderHandlerThread");
        d.stopDecoder();
        d.release();
        t.join(2000);
        assertFalse(t.isAlive());
    }

    public static class Replies {
        /**
         * Collects the code of every EventBusMeaasge posted while this subscriber is registered.
         */
        final List<String> codes = new CopyOnWriteArrayList<>();

        @Subscribe
        public void on(EventBusMeaasge m) {
            codes.add(m.getCode());
        }
    }

    /** The reply to the query for the device's features reaches subscribers. */
    @Test
    public void featuresReplyIsPosted() {
        Replies r = new Replies();
        EventBus.getDefault().register(r);
        // Feeds a reply straight into the dispatcher's callback: cmd1 22 and cmd2 32, that is 0x16
        // and 0x20, with a 4-byte payload.
        NetDispatchMsg.getInstance().getCmdCallback().recvData((byte) 22, (byte) 32, (byte) 0, new byte[4], 4);
        EventBus.getDefault().unregister(r);
        // Because the subscriber is unregistered right after recvData, the post must have been
        // delivered before recvData returned.
        assertTrue(r.codes.contains(ApiCmd.CMD_16_20.flag));
    }

    @Test
    public void disconnectEndsTheSession() throws Exception {
        connect();
        openDeviceList();
        // Turning the link off must drop the stream header at once.
        click(ROW, "tvOff");
        assertFalse(TCPFrameClient.getInstance().hasHead());
        h.waitFor(3100); // the loading shown after "off"
        // Closing the list and going back shows the main screen with the name cleared and the
        // link-off toast.
        click("ivClose", "iv_back");
        assertEquals("", text("tvDeviceName"));
        assertEquals(string(R.string.link_off), toast());
        // With no link, a snapshot is refused with the network-error toast.
        click("ivTakePhoto");
        assertEquals(string(R.string.tcp_frame_net_error), toast());
    }

    @Test
    public void hotspotPasswordReachesTheDevice() throws Exception {
        connect();
        openDeviceList();
        click("iv_pwa_oprate");
        // The type action fills etPwa with the text as if typed.
        h.perform("type:etPwa=newpass123");
        click("btnConfirm");
        until(() -> dev.received(0x0233).size() == 1);
        // The stub stores the new settings only after the command arrives, so they are polled.
        // Both fields are zero-padded byte arrays.
        until(() -> !"".equals(zeroTrimmed(dev.wifi.getPassword())));
        assertEquals("newpass123", zeroTrimmed(dev.wifi.getPassword()));
        assertEquals(NAME, zeroTrimmed(dev.wifi.getWifiName()));
        // Waiting past 2 s lets the dialog close and the reconnect toast appear.
        h.waitFor(2100);
        assertNull(h.dialog());
        assertEquals(string(R.string.wifi_re_connect), toast());
    }

    @Test
    public void deviceInfoScreen() throws Exception {
        openDeviceList();
        click(ROW, "tvDeviceInfo");
        assertTrue(h.activity() instanceof DeviceInfoActivity);
        assertEquals(Device.SERIAL, text("tvXlh"));
        assertEquals(Device.VERSION, text("tvVersion"));
        assertEquals("F1.00.10100", text("tvFPGA"));
        // a second scope in the list shows its own info, not the first one's
        h.perform("back");
        // A second entry with its own serial and version is added straight to the adapter, to
        // check that the info screen reads the clicked row.
        DeviceInfo other = new DeviceInfo(2, "127.0.0.2", "Other Scope", Device.DEVICE_TYPE, DeviceInfo.DevType.Linux);
        other.serial_number = "HX2024000002";
        other.hardVersion = "V1.00.10300";
        other.FPGAVersion = "F1.00.10100";
        other.dateTime = "20240202";
        listed().addItem(other);
        listed().notifyDataSetChanged();
        h.waitFor(200); // the list lays out the new row
        click("'Other Scope'", "tvDeviceInfo");
        assertEquals("HX2024000002", text("tvXlh"));
        assertEquals("V1.00.10300", text("tvVersion"));
    }

    @Test
    public void aScopeWithAShortHardwareVersionStaysConnected() throws Exception {
        openDeviceList();
        // "V1" is shorter than the last five characters that the firmware comparison looks at.
        listed().getItem(0).hardVersion = "V1"; // as the scope reports it
        click(ROW, "tv_regulation");
        until(() -> NAME.equals(text("tvDeviceName")));
        DSVar.INSTANCE.setCurrentHardwareFileVersionDSVar(Device.VERSION); // a firmware was downloaded before
        Throwable[] crash = {null};
        Thread.UncaughtExceptionHandler old = Thread.getDefaultUncaughtExceptionHandler();
        // Uncaught exceptions on any thread are recorded instead of ending the run. The old
        // handler is put back in finally.
        Thread.setDefaultUncaughtExceptionHandler((t, e) -> crash[0] = e);
        try {
            h.waitFor(8500); // the firmware prompt's check runs 8 s after connecting
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(old);
            DSVar.INSTANCE.setCurrentHardwareFileVersionDSVar("");
        }
        assertNull(crash[0]);
    }

    @Test
    public void snapshotIsSavedUnderPicturesLocal() throws Exception {
        connect();
        click("ivTakePhoto");
        // Saved files sit in subfolders under local; files() gathers them into one list.
        List<File> shots = files(Environment.DIRECTORY_PICTURES, "local");
        assertEquals(1, shots.size());
        // The toast shows the saved file's name.
        assertEquals(shots.get(0).getName(), toast());
        // the TextureView's bitmap is blank here (no GPU), still a real JPEG of the view's size
        BitmapFactory.Options o = new BitmapFactory.Options();
        o.inJustDecodeBounds = true;
        byte[] jpg = Files.readAllBytes(shots.get(0).toPath());
        BitmapFactory.decodeByteArray(jpg, 0, jpg.length, o);
        assertTrue(o.outWidth > 1 && o.outHeight > 1);
    }

    @Test
    public void recordingWritesTheReceivedFrames() throws Exception {
        connect();
        click("ivTakeVideo");
        // The record timer shows while recording.
        assertEquals(View.VISIBLE, h.find("recordTimeTextView").getVisibility());
        // Recording a little over 8 s keeps it well past the length refused as too short.
        h.waitFor(8100);
        click("ivTakeVideo");
        List<File> videos = files(Environment.DIRECTORY_MOVIES, "local");
        assertEquals(1, videos.size());
        assertEquals(videos.get(0).getName(), toast());
        // Robolectric's MediaMuxer writes the samples as given, without the mp4 boxes: the stream
        // from the first IDR on, in Annex-B (SPS/PPS go to the format as csd-0/1)
        byte[] mp4 = Files.readAllBytes(videos.get(0).toPath());
        assertArrayEquals(new byte[]{0, 0, 0, 1, 0x65}, Arrays.copyOf(mp4, 5));
        assertTrue(mp4.length > 20_000);
    }

    @Test
    public void zoomAndReset() throws Exception {
        connect();
        click("ivFocusBig");
        h.waitFor(1100); // zoom in and out share a one-second gate
        click("ivFocusSmall", "ivResetting");
        until(() -> dev.received(0x1310).size() == 1);
        // Of the 0x13xx commands the device got, there must be exactly 0x1315, 0x1316 and 0x1310,
        // one per click in click order.
        assertEquals(List.of(0x1315, 0x1316, 0x1310), dev.received.stream().map(r -> r.cmd1() << 8 | r.cmd2())
                .filter(c -> c >> 8 == 0x13).toList());
    }

    @Test
    public void sceneMode() throws Exception {
        connect();
        // Item 2 of the mode menu must make the device report 81 for 0x1116, and must then show as
        // checked.
        pickFromMenu("ivMode", 2, 0x1116, 81, R.mipmap.ic_mode_plant_checked);
    }

    @Test
    public void palette() throws Exception {
        connect();
        pickFromMenu("ivColor", 3, 0x1117, 2, R.mipmap.ic_color3_focus);
    }

    @Test
    public void brightnessContrastSharpness() throws Exception {
        connect();
        String[] buttons = {"ivLight", "ivCompare", "ivSharp"};
        int[] getCmds = {0x1256, 0x0306, 0x0308};
        for (int i = 0; i < 3; i++) {
            String button = buttons[i];
            int get = getCmds[i];
            openDialog(button, SliderFuncDialog.class);
            // Each slider opens showing the device's value, 4. Dragging it to 95% must set the
            // device's value to 8.
            assertEquals("4", text("tvValue")); // the device's value
            h.perform("drag:gainSlider=0.95");
            // The value is read back from the stub device by the get command, not from the UI.
            until(() -> dev.value(get) == 8);
            h.perform("back");
            openDialog(button, SliderFuncDialog.class);
            assertEquals("8", text("tvValue"));
            h.perform("back");
        }
    }

    @Test
    public void functionSwitches() throws Exception {
        connect();
        openDialog("ivFunc", FuncSettingDialog.class);
        click("swPiP", "swHot", "swImage", "llLineColor", "'" + string(R.string.tone_color_hot) + "'");
        // All four settings must reach the device as 1.
        until(() -> dev.value(0x0234) == 1 && dev.value(0x0236) == 1 && dev.value(0x0238) == 1 && dev.value(0x023C) == 1);
        h.perform("back");
        h.waitFor(1000); // ivFunc's one-second gate
        openDialog("ivFunc", FuncSettingDialog.class);
        assertTrue(checked("swPiP") && checked("swHot"));
        assertFalse(checked("swImage")); // its state (02_38) is never asked for
        assertEquals(string(R.string.tone_color_hot), text("tvToneColor"));
    }

    @Test
    public void lockKeepsTheLayoutFromTurning() throws Exception {
        View name = h.find("tvDeviceName");
        click("ivLock");
        // Gravity along x means the phone lies on its side. While locked, the layout must stay at
        // 0°.
        tilt(9.8f, 0);
        assertEquals(0f, name.getRotation(), 0f);
        click("ivLock");
        tilt(1f, 9.8f); // upright again
        tilt(9.8f, 0);
        // Unlocked, the same tilt turns the views by 90°.
        assertEquals(90f, name.getRotation(), 0f);
        // Leaves the sensor reading upright at the end.
        tilt(1f, 9.8f);
    }

    /** What the jobs rest on: device actions need a live video link; the password length; the minimum recording. */
    @Test
    public void rules() throws Exception {
        // Before connecting, photo and mode do nothing: the network-error toast shows, no dialog
        // opens, and no file is written.
        click("ivTakePhoto");
        assertEquals(string(R.string.tcp_frame_net_error), toast());
        click("ivMode");
        assertNull(h.dialog());
        assertTrue(files(Environment.DIRECTORY_PICTURES, "local").isEmpty());

        connect();
        openDeviceList();
        click("iv_pwa_oprate");
        // Seven characters are one too few, so only the tip toast follows. Eight characters are
        // sent.
        h.perform("type:etPwa=1234567");
        click("btnConfirm");
        assertEquals(string(R.string.wifi_pwa_tip), toast());
        h.perform("type:etPwa=12345678");
        click("btnConfirm");
        until(() -> dev.received(0x0233).size() == 1);
        h.waitFor(2100);
        click("iv_back");

        // A 1 s recording is refused as too short, and the timer stays visible.
        click("ivTakeVideo");
        h.waitFor(1000);
        click("ivTakeVideo");
        assertEquals(string(R.string.record_error_too_short), toast());
        assertEquals(View.VISIBLE, h.find("recordTimeTextView").getVisibility());
    }

    // ---- as the user does it

    /** The device list's adapter. */
    private DeviceLinkAdapter listed() throws Exception {
        // The adapter is a private field of DeviceLinkActivity, read by reflection from the
        // current activity.
        Field f = DeviceLinkActivity.class.getDeclaredField("adapter");
        f.setAccessible(true);
        return (DeviceLinkAdapter) f.get(h.activity());
    }

    private void openDeviceList() throws Exception {
        click("ivMore");
        until(() -> h.find(ROW) != null);
    }

    private void connect() throws Exception {
        openDeviceList();
        click(ROW, "tv_regulation");
        // Connected means the name is shown and the frame client holds a stream header.
        until(() -> NAME.equals(text("tvDeviceName")) && TCPFrameClient.getInstance().hasHead());
    }

    /** Opens a bottom-bar menu, picks an item, and opens it again: the item the device now reports is the checked one. */
    private void pickFromMenu(String button, int item, int getCmd, int value, int checkedIcon) throws Exception {
        openDialog(button, Dialog.class);
        click("menu_main_image#" + item);
        until(() -> dev.value(getCmd) == value);
        h.perform("back");
        openDialog(button, Dialog.class);
        ImageView icon = (ImageView) h.find("menu_main_image#" + item);
        // Drawables from the same resource share a constant state, so this checks which icon is
        // set.
        assertEquals(h.activity().getDrawable(checkedIcon).getConstantState(), icon.getDrawable().getConstantState());
    }

    private void openDialog(String button, Class<? extends Dialog> type) throws Exception {
        click(button);
        until(() -> type.isInstance(h.dialog()));
        // A short pause so the dialog is laid out before it is used.
        h.waitFor(300);
    }

    private void tilt(float x, float y) throws Exception {
        SensorManager sm = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
        Sensor acc = sm.getDefaultSensor(Sensor.TYPE_ACCELEROMETER);
        // Sends one accelerometer reading to every registered listener and gives the app 400 ms to
        // react.
        shadowOf(sm).sendSensorEventToListeners(SensorEventBuilder.newBuilder(acc, new float[]{x, y, 0}).build());
        h.waitFor(400);
    }

    private void click(String... targets) throws Exception {
        for (String t : targets) h.perform("click:" + t);
    }

    private String text(String id) {
        View v = h.find(id);
        return v == null ? null : ((TextView) v).getText().toString();
    }

    private boolean checked(String id) {
        return ((android.widget.Checkable) h.find(id)).isChecked();
    }

    private String string(int res) {
        return RuntimeEnvironment.getApplication().getString(res);
    }

    private static String toast() {
        Toast t = ShadowToast.getLatestToast();
        // Toasts use a custom layout, so the text is read from its toast_tv view. No toast gives
        // the empty string.
        return t == null ? "" : ((TextView) t.getView().findViewById(R.id.toast_tv)).getText().toString();
    }

    private static String zeroTrimmed(byte[] b) {
        // Device fields are fixed-width and zero-padded, so NUL characters are removed before
        // comparing.
        return new String(b, StandardCharsets.UTF_8).replace("\0", "");
    }

    private static List<File> files(String type, String folder) {
        List<File> all = new ArrayList<>();
        File[] days = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(type), folder).listFiles();
        // A missing base folder gives an empty list instead of failing.
        for (File d : days == null ? new File[0] : days) all.addAll(Arrays.asList(d.listFiles()));
        return all;
    }

    /** One frame of the video channel: 5B 16 cmd2 ret 0, the length (LE), the payload, xor, DF. */
    private static byte[] frame(int cmd2, byte[] payload) {
        // The length goes in four little-endian bytes after the five header bytes. The checksum
        // position is written as zero.
        return concat(new byte[]{0x5B, 22, (byte) cmd2, 0, 0}, le(payload.length), payload, new byte[]{0, (byte) 0xDF});
    }

    private static byte[] le(int n) {
        return ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(n).array();
    }

    private static byte[] concat(byte[]... parts) {
        ByteArrayOutputStream all = new ByteArrayOutputStream();
        for (byte[] part : parts) all.writeBytes(part);
        return all.toByteArray();
    }

    private void until(BooleanSupplier done) throws Exception {
        // Polls every 100 ms for up to 8 s of host time, then asserts, so a timeout fails with the
        // condition still false.
        for (int t = 0; t < 8000 && !done.getAsBoolean(); t += 100) h.waitFor(100);
        assertTrue(done.getAsBoolean());
    }
}
