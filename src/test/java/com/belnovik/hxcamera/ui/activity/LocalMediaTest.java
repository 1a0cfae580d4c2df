/*
 * Runs the photo album and the video player on local files, with no servers. One test seeds two
 * JPEGs in a dated folder. It then walks from FileActivity's 'Phone photos' entry into
 * FileContentActivity, saves one photo to the gallery and deletes it from disk. The other opens
 * VideoPlayActivity, first with a missing file and then with a real one. For the real file it
 * checks that a paused player is released when the surface goes away and when the activity is
 * closed. Each test creates its own Host and waits through the local until.
 */
package com.belnovik.hxcamera.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Environment;
import android.provider.MediaStore;
import android.view.SurfaceHolder;
import android.view.SurfaceView;
import android.widget.CheckBox;
import android.widget.TextView;
import com.belnovik.hxcamera.R;
import host.Start.Host;
import java.awt.image.BufferedImage;
import java.io.File;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.function.BooleanSupplier;
import javax.imageio.ImageIO;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;
import org.robolectric.util.ReflectionHelpers;

/** The photo album from its entry screen (MainActivity.ivPhotoEnter opens FileActivity). */
@RunWith(RobolectricTestRunner.class)
public class LocalMediaTest {

    @Test
    public void aDatedFolderIsListedOpenedSavedAndAFileDeletedFromDisk() throws Exception {
        // Files go under the app's Pictures folder in local/<day>, which is where the album reads
        // its dated folders.
        File day = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_PICTURES), "local/2024-05-01");
        day.mkdirs();
        File one = new File(day, "IMG_1.jpg"), two = new File(day, "IMG_2.jpg");
        // Two real 64×48 JPEGs are written, so the photos can be decoded when they are displayed.
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", one);
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", two);
        Host h = new Host();
        h.launch(FileActivity.class);
        until(h, () -> h.find("'Phone photos'") != null);
        h.perform("click:'Phone photos'");
        until(h, () -> h.find("'2024-05-01'") != null);
        // tvNum on the folder row counts its files, two here.
        assertEquals("2", ((TextView) h.find("tvNum")).getText().toString());
        h.perform("click:'2024-05-01'");
        until(h, () -> h.find("'IMG_1.jpg'") != null);
        assertTrue(h.activity() instanceof FileContentActivity);

        h.perform("longclick:'IMG_1.jpg'");
        h.perform("click:'IMG_1.jpg'");
        h.perform("click:ivSave");
        // The gallery insert happens asynchronously, so the test waits for the first insert
        // statement before checking its MIME type.
        until(h, () -> !shadowOf(h.activity().getContentResolver()).getInsertStatements().isEmpty());
        assertEquals("image/jpeg", shadowOf(h.activity().getContentResolver()).getInsertStatements().get(0)
                .getContentValues().getAsString(MediaStore.MediaColumns.MIME_TYPE));

        h.perform("click:ivDel");
        h.perform("click:'OK'");
        // Only the deleted photo leaves the list and the disk; the other stays in both.
        until(h, () -> h.find("'IMG_1.jpg'") == null);
        assertFalse(one.exists());
        assertTrue(two.exists());
        assertNotNull(h.find("'IMG_2.jpg'"));
    }

    @Test
    public void videoScreenClosesOnAMissingFileAndReleasesAPausedPlayerWhenHiddenOrClosed() throws Exception {
        Host h = new Host();
        h.launch(VideoPlayActivity.class, video("/missing/", "V.mp4"));
        // With no file at the path, the activity finishes at once, so nothing is left on the
        // Host's stack.
        assertTrue(h.stack.isEmpty());

        File mp4 = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_MOVIES), "local/2024-05-02/V.mp4");
        mp4.getParentFile().mkdirs();
        // The sample video is read relative to the working directory, from ../stubs.
        Files.copy(Paths.get("../stubs/sample.mp4"), mp4.toPath());
        h.media(mp4);
        VideoPlayActivity a = h.launch(VideoPlayActivity.class, video(mp4.getPath(), "V.mp4"));
        SurfaceView view = a.findViewById(R.id.surfaceView);
        // Round 0 hides the screen while paused and brings it back; round 1 closes it while
        // paused.
        for (int round = 0; round < 2; round++) {
            // The field is read again on each round because round 0 leaves the old player in END,
            // so the playing one must be a new instance.
            MediaPlayer player = ReflectionHelpers.getField(a, "mediaPlayer");
            assertTrue(player.isPlaying());
            ((CheckBox) a.findViewById(R.id.bt_play)).setChecked(false);
            if (round == 0) { // sent to the background while paused, then back
                // Each registered callback gets surfaceDestroyed, as when the screen is hidden,
                // and the paused player must reach END.
                for (SurfaceHolder.Callback cb : shadowOf(view).getFakeSurfaceHolder().getCallbacks()) cb.surfaceDestroyed(view.getHolder());
                assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
                for (SurfaceHolder.Callback cb : shadowOf(view).getFakeSurfaceHolder().getCallbacks()) cb.surfaceCreated(view.getHolder());
                h.settle();
            } else { // closed while paused
                // Drives the lifecycle to destroy, and the paused player must again end in END.
                h.top().pause().stop().destroy();
                assertEquals(ShadowMediaPlayer.State.END, shadowOf(player).getState());
            }
        }
    }

    private static Intent video(String path, String name) {
        return new Intent(RuntimeEnvironment.getApplication(), VideoPlayActivity.class)
                .putExtra("current_file_path", path).putExtra("current_media_name", name);
    }

    private static void until(Host h, BooleanSupplier done) throws InterruptedException {
        // Polls every 50 ms for at most 60 waits (3 s), then asserts.
        for (int t = 0; t < 3000 && !done.getAsBoolean(); t += 50) h.waitFor(50);
        assertTrue(done.getAsBoolean());
    }
}
