package com.belnovik.hxcamera.ui.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;
import host.Start.Host;
import stubs.Stubs;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The launcher starts on its main screen, and its buttons lead on. */
@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {

    @Before
    public void up() throws Exception {
        Stubs.startAll(); // the update check at start goes to the stand-in
    }

    @After
    public void down() throws Exception {
        Stubs.stopAll();
    }

    @Test
    public void launcherShowsTheMainScreenAndSettingsListsItsRows() throws Exception {
        Host h = new Host();
        h.launch(MainActivity.class);
        for (String id : new String[]{"ivSet", "ivMore", "ivLock", "ivFunc", "ivPhotoEnter", "ivTakePhoto", "ivTakeVideo",
                "ivFocusBig", "ivFocusSmall", "ivResetting", "ivMode", "ivColor", "ivLight", "ivCompare", "ivSharp"}) {
            View v = h.find(id);
            assertNotNull(id, v);
            assertTrue(id, v.isShown());
        }
        h.perform("click:ivSet");
        assertEquals(SettingActivity.class, h.activity().getClass());
        // each row of setting_data is bound by SettingAdapter (a BaseRecyclerAdapter)
        for (String row : h.activity().getResources().getStringArray(com.belnovik.hxcamera.R.array.setting_data)) {
            assertNotNull(row, h.find("'" + row + "'"));
        }
    }
}
