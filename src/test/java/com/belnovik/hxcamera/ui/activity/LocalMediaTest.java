package com.belnovik.hxcamera.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Environment;
import android.provider.MediaStore;
import android.widget.TextView;
import host.Start.Host;
import java.awt.image.BufferedImage;
import java.io.File;
import java.util.function.BooleanSupplier;
import javax.imageio.ImageIO;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Job 15: the photo album from its entry screen (MainActivity.ivPhotoEnter opens FileActivity). */
@RunWith(RobolectricTestRunner.class)
public class LocalMediaTest {

    @Test
    public void aDatedFolderIsListedOpenedSavedAndAFileDeletedFromDisk() throws Exception {
        File day = new File(RuntimeEnvironment.getApplication().getExternalFilesDir(Environment.DIRECTORY_PICTURES), "local/2024-05-01");
        day.mkdirs();
        File one = new File(day, "IMG_1.jpg"), two = new File(day, "IMG_2.jpg");
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", one);
        ImageIO.write(new BufferedImage(64, 48, BufferedImage.TYPE_INT_RGB), "jpg", two);
        Host h = new Host();
        h.launch(FileActivity.class);
        until(h, () -> h.find("'Phone photos'") != null);
        h.perform("click:'Phone photos'");
        until(h, () -> h.find("'2024-05-01'") != null);
        assertEquals("2", ((TextView) h.find("tvNum")).getText().toString());
        h.perform("click:'2024-05-01'");
        until(h, () -> h.find("'IMG_1.jpg'") != null);
        assertTrue(h.activity() instanceof FileContentActivity);

        h.perform("longclick:'IMG_1.jpg'");
        h.perform("click:'IMG_1.jpg'");
        h.perform("click:ivSave");
        until(h, () -> !shadowOf(h.activity().getContentResolver()).getInsertStatements().isEmpty());
        assertEquals("image/jpeg", shadowOf(h.activity().getContentResolver()).getInsertStatements().get(0)
                .getContentValues().getAsString(MediaStore.MediaColumns.MIME_TYPE));

        h.perform("click:ivDel");
        h.perform("click:'OK'");
        until(h, () -> h.find("'IMG_1.jpg'") == null);
        assertFalse(one.exists());
        assertTrue(two.exists());
        assertNotNull(h.find("'IMG_2.jpg'"));
    }

    private static void until(Host h, BooleanSupplier done) throws InterruptedException {
        for (int t = 0; t < 3000 && !done.getAsBoolean(); t += 50) h.waitFor(50);
        assertTrue(done.getAsBoolean());
    }
}
