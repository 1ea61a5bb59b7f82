/*
 * Checks Storage's free-space queries and folder creation against Robolectric's shadowed file
 * system and StatFs, after building a TF activity so Storage has its context.
 */
package com.evvetia.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Environment;

import java.io.File;

import jp.co.brilavia.transfomers.TF;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowEnvironment;
import org.robolectric.shadows.ShadowStatFs;

@RunWith(RobolectricTestRunner.class)
public class StorageTest {
    @Before
    public void start() {
        Robolectric.buildActivity(TF.class).setup();
    }

    @Test
    public void freeSpaceInEachUnit() {
        // 3 GB in blocks of ShadowStatFs.BLOCK_SIZE (4096 bytes)
        ShadowStatFs.registerStats(Environment.getExternalStorageDirectory(), 1000000, 786432, 786432);
        // 786432 available blocks of 4096 bytes give 3221225472 bytes; each smaller unit divides
        // by 1024 again, giving 3145728 KB, 3072 MB and 3 GB.
        assertEquals(3221225472L, Storage.getExternalAvailableSpaceInBytes());
        assertEquals(3145728L, Storage.getExternalAvailableSpaceInKB());
        assertEquals(3072L, Storage.getExternalAvailableSpaceInMB());
        assertEquals(3L, Storage.getExternalAvailableSpaceInGB());
    }

    @Test
    public void storageSpaceReadsExternalOnlyWhenMounted() {
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_MOUNTED);
        // While mounted, the external directory's free space is reported; in any other state the
        // data directory's free space is returned instead.
        assertEquals(Environment.getExternalStorageDirectory().getFreeSpace(), Storage.getExternalStorageSpace(null));
        ShadowEnvironment.setExternalStorageState(Environment.MEDIA_REMOVED);
        assertEquals(Environment.getDataDirectory().getFreeSpace(), Storage.getExternalStorageSpace(null));
    }

    @Test
    public void createFolderMakesMissingFoldersOrFails() throws Exception {
        // The folder sits under getExternalStoragePath, which for this activity is its files
        // directory.
        File folder = new File(Storage.getExternalStoragePath(), "save/slot1");
        assertTrue(Storage.createExternalFolder(folder.getPath()));
        assertTrue(folder.isDirectory());
        // Asking again for a folder that already exists still reports true.
        assertTrue(Storage.createExternalFolder(folder.getPath()));
        // a file stands where the folder's parent should be
        File file = new File(folder, "data");
        assertTrue(file.createNewFile());
        // A path running through a regular file can't be created, and the call reports false
        // rather than throwing.
        assertFalse(Storage.createExternalFolder(new File(file, "x").getPath()));
    }
}
