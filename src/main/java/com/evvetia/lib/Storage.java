package com.evvetia.lib;

import android.content.Context;
import android.os.Environment;
import android.os.StatFs;
import android.util.Log;

import java.io.File;

import org.cocos2dx.lib.Cocos2dxActivity;

public class Storage {

	// 1 byte = 8 bits
	// 1KB = 1024 bytes
	public static final long SIZE_KB = 1024L;
	// 1 MB = 1048576 bytes
	public static final long SIZE_MB = SIZE_KB * SIZE_KB;
	// 1 GB = 1073741824 bytes
	public static final long SIZE_GB = SIZE_MB * SIZE_KB;

	/* Context */
	private static Context sContext;

	/**
	 * Get available space in External Storage, or -1 on failure.
	 */
	public static long getExternalAvailableSpaceInBytes() {
		// -1 is returned when the stat call throws.
		long availableSpace = -1L;
		try {
			StatFs stat = new StatFs(Environment.getExternalStorageDirectory().getPath());
			// Casting before multiplying avoids int overflow. For example, 1,000,000 blocks of
			// 4096 bytes is 4,096,000,000, above Integer.MAX_VALUE.
			availableSpace = (long) stat.getAvailableBlocks() * stat.getBlockSize();
		} catch (Exception e) {
			e.printStackTrace();
		}
		return availableSpace;
	}

	/**
	 * Get available space in External Storage.
	 */
	public static long getExternalAvailableSpaceInKB() {
		// Integer division floors, and a -1 failure becomes 0. So the KB/MB/GB variants cannot
		// tell failure from empty. 1,572,864 bytes reads as 1 MB.
		return getExternalAvailableSpaceInBytes() / SIZE_KB;
	}

	/**
	 * Get available space in External Storage.
	 */
	public static long getExternalAvailableSpaceInMB() {
		return getExternalAvailableSpaceInBytes() / SIZE_MB;
	}

	/**
	 * Get available space in External Storage.
	 */
	public static long getExternalAvailableSpaceInGB() {
		return getExternalAvailableSpaceInBytes() / SIZE_GB;
	}

	/**
	 * Free space on external storage when it is mounted, otherwise on the data directory.
	 * 
	 * @param environment
	 *            not used
	 */
	public static long getExternalStorageSpace(String environment) {
		long freeSpace;

		final String state = Environment.getExternalStorageState();

		// A read-only mount still counts, since only free space is queried.
		if (Environment.MEDIA_MOUNTED.equals(state) || Environment.MEDIA_MOUNTED_READ_ONLY.equals(state)) {
			// we can read the External Storage...

			// Retrieve available space.
			freeSpace = Environment.getExternalStorageDirectory().getFreeSpace();
		} else {
			// Load another directory, probably local memory
			// Retrieve available space.
			freeSpace = Environment.getDataDirectory().getFreeSpace();
		}
		return freeSpace;
	}

	public static String getExternalStoragePath() {
		// This is the app's internal files directory, not external storage.
		return Cocos2dxActivity.getContext().getFilesDir().getPath();
	}

	private static void println(String text) {
	}

	/**
	 * Returns true if the path already exists, even as a plain file. It also returns true when
	 * mkdirs creates it.
	 */
	public static boolean createExternalFolder(String path) {
		File destFile = new File(path);
		if (!destFile.exists()) {
			Log.e("writeablePath", path);
			return destFile.mkdirs();
		}
		return true;
	}
	
	
}
