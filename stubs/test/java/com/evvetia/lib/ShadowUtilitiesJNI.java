/*
 * Stand-in for the game's native library behind UtilitiesJNI: a Robolectric shadow of the natives
 * that the Java code calls. It keeps what the engine receives where a test can read it; the art is
 * missing, so the images it loads by name are solid-colour placeholders in stubs/test/resources.
 */
package com.evvetia.lib;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import java.util.ArrayList;
import java.util.List;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;

@Implements(UtilitiesJNI.class)
public class ShadowUtilitiesJNI {
    public static final List<String> notifications = new ArrayList<String>();
    public static int musicPauses = 0;
    public static int musicResumes = 0;
    public static String payload = null;

    @Implementation
    protected static void postNotification(String name) {
        notifications.add(name);
    }

    @Implementation
    protected static Bitmap getLoadingBgData() {
        return getImageData("loading_bg.png");
    }

    @Implementation
    protected static Bitmap getImageData(String file_name) {
        return BitmapFactory.decodeStream(ShadowUtilitiesJNI.class.getResourceAsStream("/" + file_name));
    }

    @Implementation
    protected static void pauseBackgroundMusic() {
        musicPauses++;
    }

    @Implementation
    protected static void resumeBackgroundMusic() {
        musicResumes++;
    }

    @Implementation
    protected static String getPayload() {
        return payload;
    }
}
