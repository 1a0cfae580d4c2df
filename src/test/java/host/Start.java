package host;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.ComponentName;
import android.content.Context;
import android.content.ContextWrapper;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.net.ConnectivityManager;
import android.net.NetworkCapabilities;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.SurfaceTexture;
import android.media.MediaCodecInfo;
import android.media.MediaMetadataRetriever;
import android.media.MediaFormat;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.view.TextureView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Checkable;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;
import com.belnovik.hxcamera.ui.activity.MainActivity;
import stubs.Stubs;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.lang.reflect.Field;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;
import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.MediaCodecInfoBuilder;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowMediaMetadataRetriever;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.shadows.util.DataSource;
import org.robolectric.shadows.ShadowMediaCodec;
import org.robolectric.shadows.ShadowMediaCodecList;
import org.robolectric.shadows.ShadowNetworkCapabilities;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.util.ReflectionHelpers;

/**
 * The app's host: Robolectric stands in for the Android system. It launches the launcher Activity,
 * starts the Activities the app starts and hands their results back, shows dialogs, grants the
 * permissions asked for, offers an H.264 decoder, an accelerometer, a Wi-Fi connection, surfaces for TextureViews and SurfaceViews
 * and a media player for the video files it is told of (media); then it performs the steps given in
 * -Dstart.steps and prints the visible screen after each one, with a PNG in target/.
 * -Dstart.log=true also prints the app's log.
 * -Dstart.files=SRC=PATH,... first copies each file SRC to PATH inside the app's external files folder
 * (e.g. ../stubs/sample.jpg=Pictures/local/2024-05-01/IMG_1.jpg), as if the app had saved it; =PATH makes an empty folder.
 * Steps, separated by ';': click:ID, click:'Text', longclick:ID, type:ID=text, drag:ID=fraction (of its width, e.g. a
 * slider), back, wait:MS, stop:ftp|device|updates (that stand-in goes down); ID#n or 'Text'#n: the n-th match.
 * A toast shown since the last step is printed too.
 * Run: mvn -q test -Dtest=Start -Dsurefire.failIfNoSpecifiedTests=false -Dstart.steps='...'
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h740dp") // a phone's screen
public class Start {
    @Test
    public void run() throws Exception {
        for (Object s : Stubs.startAll()) System.out.println("stand-in: " + s);
        try {
            Host host = new Host();
            for (String f : System.getProperty("start.files", "").split(",")) {
                if (f.isEmpty()) continue;
                File to = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(null), f.substring(f.indexOf('=') + 1));
                to.getParentFile().mkdirs();
                if (f.startsWith("=")) to.mkdirs(); else Files.copy(Paths.get(f.substring(0, f.indexOf('='))), to.toPath());
                if (to.getName().endsWith(".mp4")) host.media(to);
            }
            host.launch(MainActivity.class);
            host.show("start");
            String steps = System.getProperty("start.steps", "");
            for (String step : steps.split(";")) {
                if (step.trim().isEmpty()) continue;
                host.perform(step.trim());
                host.show(step.trim());
            }
        } finally {
            Stubs.stopAll();
        }
    }

    /** The system's part: Activity stack, results, dialogs, permissions, decoder. */
    public static class Host {
        public final List<ActivityController<? extends Activity>> stack = new ArrayList<>();
        private int shot;
        private Toast shownToast;
        private ShadowActivity.PermissionsRequest answered;
        private final List<View> surfaced = new ArrayList<>();

        public Host() {
            // a new process: no EventBus poster left waiting on a message that the last test's looper dropped
            try {
                Field bus = EventBus.class.getDeclaredField("defaultInstance");
                bus.setAccessible(true);
                bus.set(null, null);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException(e);
            }
            if (Boolean.getBoolean("start.log")) ShadowLog.stream = System.out;
            grantAll();
            SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication().getSystemService(Context.SENSOR_SERVICE);
            shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
            // the phone is on the scope's Wi-Fi
            ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
            NetworkCapabilities wifi = ShadowNetworkCapabilities.newInstance();
            shadowOf(wifi).addTransportType(NetworkCapabilities.TRANSPORT_WIFI);
            shadowOf(wifi).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET);
            shadowOf(wifi).addCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED);
            shadowOf(cm).setNetworkCapabilities(cm.getActiveNetwork(), wifi);
            MediaFormat avc = new MediaFormat();
            avc.setString(MediaFormat.KEY_MIME, MediaFormat.MIMETYPE_VIDEO_AVC);
            ShadowMediaCodecList.addCodec(MediaCodecInfoBuilder.newBuilder().setName("host.avc.decoder").setIsEncoder(false)
                    .setCapabilities(MediaCodecInfoBuilder.CodecCapabilitiesBuilder.newBuilder().setMediaFormat(avc)
                            .setColorFormats(new int[]{MediaCodecInfo.CodecCapabilities.COLOR_FormatYUV420Flexible}).build()).build());
            ShadowMediaCodec.addDecoder(MediaFormat.MIMETYPE_VIDEO_AVC, new ShadowMediaCodec.CodecConfig(1 << 20, 1 << 20, (in, out) -> { }));
        }

        private void grantAll() {
            try {
                String[] perms = RuntimeEnvironment.getApplication().getPackageManager().getPackageInfo(
                        RuntimeEnvironment.getApplication().getPackageName(), PackageManager.GET_PERMISSIONS).requestedPermissions;
                if (perms != null) shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(perms);
                // REQUEST_INSTALL_PACKAGES: the user has let the app install packages ("unknown sources")
                shadowOf(RuntimeEnvironment.getApplication().getPackageManager()).setCanRequestPackageInstalls(true);
            } catch (PackageManager.NameNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }

        public <T extends Activity> T launch(Class<T> cls) {
            return launch(cls, new Intent(RuntimeEnvironment.getApplication(), cls));
        }

        /** The process ends: shown dialogs go, the top Activity pauses and stops, and the whole stack is destroyed. */
        public void close() {
            for (Dialog d : new ArrayList<>(ShadowDialog.getShownDialogs())) d.dismiss();
            for (int i = stack.size() - 1; i >= 0; i--) {
                if (i == stack.size() - 1) stack.get(i).pause().stop();
                stack.get(i).destroy();
            }
        }

        @SuppressWarnings("unchecked")
        public <T extends Activity> T launch(Class<T> cls, Intent intent) {
            if (!stack.isEmpty()) top().pause().stop();
            ActivityController<T> c = Robolectric.buildActivity(cls, intent).setup();
            stack.add(c);
            // the connectivity state reaches a new receiver as Android delivers its sticky broadcast: after onCreate
            RuntimeEnvironment.getApplication().sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
            settle();
            return c.get();
        }

        public ActivityController<? extends Activity> top() {
            return stack.get(stack.size() - 1);
        }

        public Activity activity() {
            return top().get();
        }

        /** The dialog on top, if one is showing. */
        public Dialog dialog() {
            List<Dialog> shown = ShadowDialog.getShownDialogs();
            for (int i = shown.size() - 1; i >= 0; i--) {
                Dialog d = shown.get(i);
                if (d.isShowing() && (owner(d) == null || owner(d) == activity())) return d;
            }
            return null;
        }

        /** The Activity whose window a dialog sits on: its owner, or the Activity it was built with. */
        private static Activity owner(Dialog d) {
            Context c = d.getOwnerActivity() != null ? d.getOwnerActivity() : d.getContext();
            while (c instanceof ContextWrapper && !(c instanceof Activity)) c = ((ContextWrapper) c).getBaseContext();
            return c instanceof Activity ? (Activity) c : null;
        }

        /** Lets the main thread run what is due, then does what the system does for what the app asked. */
        public void settle() {
            for (int round = 0; round < 20 && !stack.isEmpty(); round++) {
                ShadowLooper.idleMainLooper();
                Activity a = activity();
                ShadowActivity.PermissionsRequest asked = shadowOf(a).getLastRequestedPermission();
                if (asked != null && asked != answered) {
                    answered = asked;
                    a.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, new int[asked.requestedPermissions.length]);
                    continue;
                }
                if (giveSurfaces(a.getWindow().getDecorView())) continue;
                Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                if (next != null) {
                    start(next);
                    continue;
                }
                if (a.isFinishing()) {
                    finishTop();
                    continue;
                }
                return;
            }
        }

        /** A hardware-drawn window gives each attached TextureView and SurfaceView its surface; this host draws none, so it hands them out. */
        private boolean giveSurfaces(View v) {
            if (v instanceof SurfaceView && v.isAttachedToWindow() && !surfaced.contains(v)) {
                surfaced.add(v);
                SurfaceHolder holder = ((SurfaceView) v).getHolder();
                for (SurfaceHolder.Callback cb : new ArrayList<>(shadowOf((SurfaceView) v).getFakeSurfaceHolder().getCallbacks())) {
                    cb.surfaceCreated(holder);
                    cb.surfaceChanged(holder, PixelFormat.RGBA_8888, Math.max(1, v.getWidth()), Math.max(1, v.getHeight()));
                }
                return true;
            }
            if (v instanceof TextureView && v.isAttachedToWindow() && !((TextureView) v).isAvailable()
                    && ((TextureView) v).getSurfaceTextureListener() != null && !surfaced.contains(v)) {
                surfaced.add(v);
                SurfaceTexture st = new SurfaceTexture(false);
                // held by the view as after a hardware draw: isAvailable() and getBitmap() (blank here) see it
                ReflectionHelpers.setField(v, "mSurface", st);
                ((TextureView) v).getSurfaceTextureListener().onSurfaceTextureAvailable(st, Math.max(1, v.getWidth()), Math.max(1, v.getHeight()));
                return true;
            }
            if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) if (giveSurfaces(((ViewGroup) v).getChildAt(i))) return true;
            return false;
        }

        private void start(Intent intent) {
            ComponentName cn = intent.getComponent();
            if (cn == null || !cn.getPackageName().equals(RuntimeEnvironment.getApplication().getPackageName())) {
                System.out.println("system: hands to another app: " + intent);
                return;
            }
            try {
                @SuppressWarnings("unchecked")
                Class<? extends Activity> cls = (Class<? extends Activity>) Class.forName(cn.getClassName());
                launch(cls, intent);
            } catch (ClassNotFoundException e) {
                throw new IllegalStateException(e);
            }
        }

        private void finishTop() {
            ActivityController<? extends Activity> done = stack.remove(stack.size() - 1);
            int code = shadowOf(done.get()).getResultCode();
            Intent data = shadowOf(done.get()).getResultIntent();
            done.pause().stop().destroy();
            if (stack.isEmpty()) {
                System.out.println("system: the app has exited");
                return;
            }
            Activity prev = activity();
            // the request that started the finished Activity (Robolectric logs every start, latest first)
            ShadowActivity.IntentForResult asked;
            do asked = shadowOf(prev).getNextStartedActivityForResult();
            while (asked != null && (asked.intent.getComponent() == null
                    || !asked.intent.getComponent().getClassName().equals(done.get().getClass().getName())));
            if (asked != null && asked.requestCode >= 0) {
                try {
                    Method m = Activity.class.getDeclaredMethod("onActivityResult", int.class, int.class, Intent.class);
                    m.setAccessible(true);
                    m.invoke(prev, asked.requestCode, code, data);
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
            top().restart().start().resume();
        }

        /** What the media framework reads from a video file (version-0 mvhd and tkhd boxes): duration and size, for MediaPlayer and MediaMetadataRetriever. */
        public void media(File mp4) throws IOException {
            ByteBuffer b = ByteBuffer.wrap(Files.readAllBytes(mp4.toPath()));
            String s = new String(b.array(), StandardCharsets.ISO_8859_1);
            int m = s.indexOf("mvhd") + 4, t = s.indexOf("tkhd") + 4;
            int ms = (int) (b.getInt(m + 16) * 1000L / b.getInt(m + 12));
            DataSource ds = DataSource.toDataSource(mp4.getPath());
            ShadowMediaPlayer.addMediaInfo(ds, new ShadowMediaPlayer.MediaInfo(ms, 0));
            ShadowMediaMetadataRetriever.addMetadata(ds, MediaMetadataRetriever.METADATA_KEY_DURATION, String.valueOf(ms));
            ShadowMediaMetadataRetriever.addMetadata(ds, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, String.valueOf(b.getInt(t + 76) >> 16));
            ShadowMediaMetadataRetriever.addMetadata(ds, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, String.valueOf(b.getInt(t + 80) >> 16));
        }

        /** ID, 'Text', or either followed by #n for the n-th visible match (e.g. a list's second row: menu_main_image#2). */
        public View find(String target) {
            int[] nth = {1};
            if (target.matches(".*#\\d+")) {
                nth[0] = Integer.parseInt(target.substring(target.lastIndexOf('#') + 1));
                target = target.substring(0, target.lastIndexOf('#'));
            }
            Dialog d = dialog();
            View v = d == null ? null : find(d.getWindow().getDecorView(), target, nth);
            return v != null ? v : find(activity().getWindow().getDecorView(), target, nth);
        }

        private View find(View v, String target, int[] nth) {
            if (!v.isShown()) return null;
            boolean match;
            if (target.startsWith("'")) {
                String text = target.substring(1, target.length() - 1);
                match = v instanceof TextView && text.contentEquals(((TextView) v).getText());
            } else {
                match = v.getId() > 0 && target.equals(name(v));
            }
            if (match && --nth[0] == 0) return v;
            if (v instanceof ViewGroup) {
                for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                    View f = find(((ViewGroup) v).getChildAt(i), target, nth);
                    if (f != null) return f;
                }
            }
            return null;
        }

        public void perform(String step) throws InterruptedException {
            String verb = step.contains(":") ? step.substring(0, step.indexOf(':')) : step;
            String arg = step.contains(":") ? step.substring(step.indexOf(':') + 1) : "";
            switch (verb) {
                case "click":
                case "longclick": {
                    View v = find(arg);
                    // a list that fills in the background may take a moment, as it does for a user
                    for (int t = 0; v == null && t < 5000; t += 50) {
                        waitFor(50);
                        v = find(arg);
                    }
                    if (v == null) throw new IllegalArgumentException("no visible view " + arg);
                    // a row's text sits in a child: the click goes to the nearest clickable parent
                    while (!v.isClickable() && !v.isLongClickable() && v.getParent() instanceof View) v = (View) v.getParent();
                    if (verb.equals("click")) v.performClick(); else v.performLongClick();
                    break;
                }
                case "type": {
                    View v = find(arg.substring(0, arg.indexOf('=')));
                    v.requestFocus(); // a user taps the field first
                    ((EditText) v).setText(arg.substring(arg.indexOf('=') + 1));
                    break;
                }
                case "drag": {
                    // drag:ID=f: press on the view's middle, slide to the fraction f of its width, release
                    View v = find(arg.substring(0, arg.indexOf('=')));
                    float x = v.getWidth() * Float.parseFloat(arg.substring(arg.indexOf('=') + 1)), y = v.getHeight() / 2f;
                    long t = SystemClock.uptimeMillis();
                    v.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, v.getWidth() / 2f, y, 0));
                    v.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, x, y, 0));
                    v.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, x, y, 0));
                    break;
                }
                case "back": {
                    Dialog d = dialog();
                    if (d != null) d.onBackPressed(); else activity().onBackPressed();
                    break;
                }
                case "stop": // a stand-in goes down: stop:ftp, stop:device, stop:updates
                    try {
                        ((AutoCloseable) Stubs.class.getField(arg).get(null)).close();
                    } catch (Exception e) {
                        throw new IllegalStateException(e);
                    }
                    break;
                case "wait":
                    waitFor(Long.parseLong(arg));
                    break;
                default:
                    throw new IllegalArgumentException("unknown step " + step);
            }
            settle();
        }

        /** Real time passes for the network; the main thread's clock runs along with it. */
        public void waitFor(long ms) throws InterruptedException {
            for (long t = 0; t < ms; t += 50) {
                Thread.sleep(50);
                ShadowLooper.idleMainLooper(50, TimeUnit.MILLISECONDS);
                settle();
            }
        }

        public void show(String title) throws Exception {
            if (stack.isEmpty()) return; // the app has exited
            Dialog d = dialog();
            View root = d != null ? d.getWindow().getDecorView() : activity().getWindow().getDecorView();
            System.out.println("==== after '" + title + "': " + (d != null ? "dialog " + d.getClass().getSimpleName() + " over " : "")
                    + activity().getClass().getSimpleName());
            dump(root, "");
            Toast toast = ShadowToast.getLatestToast();
            if (toast != null && toast != shownToast && toast.getView() != null) dump(toast.getView(), "toast: ");
            shownToast = toast;
            View screen = activity().getWindow().getDecorView();
            if (screen.getWidth() == 0) return;
            Bitmap b = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
            Canvas c = new Canvas(b);
            screen.draw(c);
            if (d != null && root.getWidth() > 0) {
                c.drawARGB(120, 0, 0, 0);
                c.translate((screen.getWidth() - root.getWidth()) / 2f, (screen.getHeight() - root.getHeight()) / 2f);
                root.draw(c);
            }
            String file = "target/screen-" + (shot++) + ".png";
            try (FileOutputStream o = new FileOutputStream(file)) {
                b.compress(Bitmap.CompressFormat.PNG, 100, o);
            }
            System.out.println("(" + file + ")");
        }

        static String name(View v) {
            try {
                return v.getResources().getResourceEntryName(v.getId());
            } catch (RuntimeException e) {
                return "";
            }
        }

        static void dump(View v, String ind) {
            if (v.getVisibility() != View.VISIBLE) return;
            StringBuilder s = new StringBuilder(ind).append(v.getClass().getSimpleName());
            if (v.getId() > 0) s.append(" #").append(name(v));
            if (v instanceof TextView && ((TextView) v).getText().length() > 0) s.append(" '").append(((TextView) v).getText()).append("'");
            if (v instanceof Checkable) s.append(((Checkable) v).isChecked() ? " [x]" : " [ ]");
            boolean leaf = !(v instanceof ViewGroup) || ((ViewGroup) v).getChildCount() == 0;
            if (v.getId() > 0 || v instanceof TextView || !leaf) System.out.println(s);
            if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) dump(((ViewGroup) v).getChildAt(i), ind + "  ");
        }
    }
}
