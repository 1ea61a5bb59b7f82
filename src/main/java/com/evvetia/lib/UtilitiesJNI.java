/*
 * Declares entry points implemented in native code that the Java side calls for notifications,
 * background music control, loading and resource images, and file paths; the class is never
 * instantiated.
 */
package com.evvetia.lib;

import android.graphics.Bitmap;

public class UtilitiesJNI  {
	/**
	 * Throwing here stops instances being made, even through reflection.
	 */
	private UtilitiesJNI() { throw new AssertionError(); }

	public static native void postNotification(String name);
	public static native void postNotification(String name, String param);
	
	public static native String videoFinishNotificationName();
	public static native String videoTouchNotificationName();
	public static native Bitmap getLoadingBgData();
	public static native void pauseBackgroundMusic();
	public static native void resumeBackgroundMusic();
	
	public static native String getResourcePath(String file_name);
	public static native Bitmap getImageData(String file_name);
	public static native String getVideoPath(String file_name);
	public static native String fullPathForFilename(String filename);
	public static native String getPayload();
}
