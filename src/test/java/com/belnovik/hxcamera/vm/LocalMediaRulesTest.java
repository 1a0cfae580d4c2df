/*
 * Tests the album's on-disk layout and the view models that read it. Files go under the app's
 * external Pictures and Movies dirs, in local or device folders that hold yyyy-MM-dd date folders.
 * FileActivityVM, FileListActivityVM and FileContentVM are then asked for lists, and each result
 * is polled from LiveData. Other tests cover FileUtil's paths for today's folder,
 * FileContentAdapter rebinding a reused row, and Image equality.
 */
package com.belnovik.hxcamera.vm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.os.Environment;
import android.widget.FrameLayout;
import android.widget.ImageView;
import androidx.lifecycle.LiveData;
import com.belnovik.hxcamera.model.bean.FileBean;
import com.belnovik.hxcamera.model.bean.FileContentBean;
import com.belnovik.hxcamera.model.bean.Image;
import com.belnovik.hxcamera.ui.adapter.FileContentAdapter;
import com.belnovik.hxcamera.utils.FileUtil;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;

/** Where the album's files live and how its lists are read from the folders. */
@RunWith(RobolectricTestRunner.class)
public class LocalMediaRulesTest {
    private final Application app = RuntimeEnvironment.getApplication();

    @Test
    public void eachRowCountsItsDateFoldersAndShowsTheNewestFileAndNewFilesGoInTodaysFolder() throws Exception {
        File pictures = app.getExternalFilesDir(Environment.DIRECTORY_PICTURES);
        File movies = app.getExternalFilesDir(Environment.DIRECTORY_MOVIES);
        file(pictures, "local/2024-05-02/IMG_20240502_080000.jpg");
        file(pictures, "local/2024-05-02/IMG_20240502_090000.jpg");
        file(pictures, "local/2024-05-01/IMG_20240501_230000.jpg");
        file(movies, "device/2024-05-03/VIDEO_1.mp4");
        FileActivityVM vm = new FileActivityVM();
        vm.getFlieTypeList();
        // Polls the ui state every 20 ms for up to 3 s until rows appear; unlike await, it does
        // not idle the looper.
        for (int t = 0; t < 3000 && vm.getUiState().getValue().isEmpty(); t += 20) Thread.sleep(20);
        List<FileBean> rows = vm.getUiState().getValue();
        // There are five rows, one for each titleType from 0 to 4, in that order.
        assertEquals(5, rows.size());
        // The count is of date folders, not files: local holds 2024-05-02 and 2024-05-01, so 2.
        // The image is the 090000 file from the 2024-05-02 folder.
        assertEquals("2", rows.get(0).getNum());
        assertEquals(pictures + "/local/2024-05-02/IMG_20240502_090000.jpg", rows.get(0).getImgUrl());
        assertEquals(pictures + "/local", rows.get(0).getFilePath());
        // Rows with no folders on disk count 0.
        assertEquals("0", rows.get(1).getNum());
        assertEquals("0", rows.get(2).getNum());
        assertEquals(movies + "/device/2024-05-03/VIDEO_1.mp4", rows.get(3).getImgUrl());
        for (int i = 0; i < 5; i++) assertEquals(i, rows.get(i).getTitleType());

        String today = new SimpleDateFormat("yyyy-MM-dd").format(new Date());
        assertEquals(pictures + "/local/" + today + "/", FileUtil.INSTANCE.getImageFilePath("local"));
        // Any type other than local goes to the device folder.
        assertEquals(pictures + "/device/" + today + "/", FileUtil.INSTANCE.getImageFilePath("anything"));
        assertEquals(movies + "/device/" + today + "/", FileUtil.INSTANCE.getVideoPath("device"));
        // getVideoPath also creates the folder it returns.
        assertTrue(new File(FileUtil.INSTANCE.getVideoPath("local")).isDirectory());
    }

    @Test
    public void dateFoldersAreCountedAndEmptyOnesRemovedFromDisk() throws Exception {
        File root = new File(app.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "local");
        file(root, "2024-05-01/a.jpg");
        file(root, "2024-05-01/b.jpg");
        file(root, "2024-05-03/c.jpg");
        new File(root, "2024-05-02").mkdirs();
        FileListActivityVM vm = new FileListActivityVM(app);
        vm.getFileList(root.getPath());
        List<FileBean> list = await(vm.getLiveData());
        Map<String, String> counts = new HashMap<>();
        // The counts are keyed by folder date, so the check does not depend on list order.
        for (FileBean b : list) counts.put(b.getTime(), b.getNum());
        assertEquals(Map.of("2024-05-01", "2", "2024-05-03", "1"), counts);
        // The empty 2024-05-02 folder is left out of the list and deleted from disk by
        // getFileList.
        assertFalse(new File(root, "2024-05-02").exists());

        FileUtil.deleteFiles(root.getPath());
        assertFalse(root.exists());
        FileListActivityVM missing = new FileListActivityVM(app);
        missing.getFileList(root.getPath());
        // A missing root gives an empty list, not null, so await returns as soon as it is posted.
        assertTrue(await(missing.getLiveData()).isEmpty());
    }

    @Test
    public void plainFilesBesideEmptyDateFoldersAreListedAndKept() throws Exception {
        File root = new File(app.getExternalFilesDir(Environment.DIRECTORY_PICTURES), "local");
        new File(root, "2024-05-02").mkdirs();
        new File(root, "2024-05-04").mkdirs();
        String[] names = {"a.jpg", "b.jpg", "c.jpg", "d.jpg"};
        for (String n : names) file(root, n);
        FileListActivityVM vm = new FileListActivityVM(app);
        vm.getFileList(root.getPath());
        assertEquals(names.length, await(vm.getLiveData()).size());
        // Plain files next to the date folders are listed and stay on disk, while the empty
        // folders are removed.
        for (String n : names) assertTrue(n, new File(root, n).exists());
        assertFalse(new File(root, "2024-05-02").exists());
    }

    @Test
    public void aPdfBoundIntoARecycledRowShowsNoEarlierThumbnail() {
        List<FileContentBean> beans = List.of(new FileContentBean("/x/p.jpg", "p.jpg", 2, false, false, 0, false),
                new FileContentBean("/x/r.pdf", "r.pdf", 7, false, false, 0, false));
        FileContentAdapter adapter = new FileContentAdapter(app, new java.util.ArrayList<>(beans));
        // One holder is reused for both rows, as a RecyclerView would recycle it.
        FileContentAdapter.MyViewHolder holder = adapter.onCreateViewHolder(new FrameLayout(app), 0);
        ImageView photo = holder.getFileBinding().ivPhoto;
        adapter.onBindViewHolder(holder, 0);
        assertNotNull(photo.getDrawable());
        adapter.onBindViewHolder(holder, 1);
        // Idling the main looper lets any load posted by the first bind finish; the pdf row must
        // still end with no drawable.
        ShadowLooper.idleMainLooper();
        assertNull(photo.getDrawable());
    }

    @Test
    public void imagesWithOnePathInAnyCaseAreOneKey() {
        Image a = new Image(), b = new Image();
        a.setPath("/x/IMG_1.jpg");
        b.setPath("/X/img_1.JPG");
        b.setSelected(true);
        // Paths compare without regard to case and selection is ignored; the HashSet finding b
        // shows that hashCode agrees.
        assertEquals(a, b);
        assertTrue(new HashSet<>(List.of(a)).contains(b));
    }

    @Test
    public void contentTypesFollowTheExtensionElseTheFolderType() throws Exception {
        File dir = new File(app.getExternalFilesDir(Environment.DIRECTORY_MOVIES), "local/2024-05-01");
        for (String n : new String[] {"v.mp4", "p.jpg", "q.jpeg", "r.pdf", "s.JPG"}) file(dir, n);
        FileContentVM vm = new FileContentVM();
        vm.getFileList(dir.getPath(), FileUtil.PHONE_MOV);
        Map<String, Integer> types = new HashMap<>();
        for (FileContentBean b : await(vm.getLiveData())) types.put(b.getFileName(), b.getFileType());
        // s.JPG gets the folder type PHONE_MOV, so its upper-case extension is not matched as a
        // picture.
        assertEquals(Map.of("v.mp4", 3, "p.jpg", 2, "q.jpeg", 2, "r.pdf", 7, "s.JPG", FileUtil.PHONE_MOV), types);
    }

    private static void file(File dir, String name) throws Exception {
        File f = new File(dir, name);
        f.getParentFile().mkdirs();
        // createNewFile returns false if the file already exists, which fails the test.
        assertTrue(f.createNewFile());
    }

    private static <T> T await(LiveData<T> data) throws InterruptedException {
        for (int t = 0; t < 3000 && data.getValue() == null; t += 20) {
            Thread.sleep(20);
            // Idling the main looper between sleeps lets values posted to it reach the LiveData.
            ShadowLooper.idleMainLooper();
        }
        // The value can still be null if nothing arrived within 3 s.
        return data.getValue();
    }
}
