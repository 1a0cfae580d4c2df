/*
 * Checks that values written through the AppDataStoreDao.DSVar setters are read back by
 * DataStoreUtils.getSyncData under the matching DSKeyString keys, and that AppDataStoreDao.clear()
 * removes them so the given defaults return.
 */
package com.belnovik.hxcamera.utils;

import static org.junit.Assert.assertEquals;

import com.belnovik.hxcamera.utils.AppDataStoreDao.DSKeyString;
import com.belnovik.hxcamera.utils.AppDataStoreDao.DSVar;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Settings written through AppDataStoreDao land in the DataStore under their keys, and clear() empties it. */
@RunWith(RobolectricTestRunner.class)
public class AppDataStoreDaoTest {

    @Test
    public void valuesPersistUnderTheirKeysAndClearRestoresDefaults() throws Exception {
        DSVar.INSTANCE.setLanguageStrDSVar("zh");
        DSVar.INSTANCE.setLanguagePosDSVar(2);
        DSVar.INSTANCE.setCurrentConnectIpDSVar("127.0.0.1");
        // Each default here differs from the written value, so a match shows that the key was
        // written.
        assertEquals("zh", DataStoreUtils.INSTANCE.getSyncData(DSKeyString.LANGUAGE_STR, "auto"));
        assertEquals(2, DataStoreUtils.INSTANCE.getSyncData(DSKeyString.LANGUAGE_POS, 0));
        assertEquals("127.0.0.1", DataStoreUtils.INSTANCE.getSyncData(DSKeyString.CURRENT_LINKED_IP, ""));

        AppDataStoreDao.INSTANCE.clear();
        // After clear, reading with the same defaults returns the defaults rather than the earlier
        // values.
        assertEquals("auto", DataStoreUtils.INSTANCE.getSyncData(DSKeyString.LANGUAGE_STR, "auto"));
        assertEquals(0, DataStoreUtils.INSTANCE.getSyncData(DSKeyString.LANGUAGE_POS, 0));
    }
}
