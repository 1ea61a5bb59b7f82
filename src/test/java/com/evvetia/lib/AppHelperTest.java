/*
 * Checks AppHelper's static calls against a live TF activity under Robolectric: device and app
 * info, the keep-screen-on window flag, turning a GL frame into a Bitmap, opening the store or a
 * mail chooser with a toast when nothing can handle it, and calls routed to the engine's native
 * side, which ShadowUtilitiesJNI records in static fields. Each test builds a fresh activity
 * first, because TF.onCreate is where AppHelper receives its context.
 */
package com.evvetia.lib;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;
import android.view.WindowManager;

import jp.co.brilavia.transfomers.TF;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowWifiInfo;

@RunWith(RobolectricTestRunner.class)
public class AppHelperTest {
    private TF tf;

    @Before
    public void start() {
        // setup() drives create, start and resume, so the window and content view the tests read
        // exist before any helper call.
        tf = Robolectric.buildActivity(TF.class).setup().get();
    }

    @Test
    public void appAndDeviceInfo() {
        WifiInfo info = ShadowWifiInfo.newInstance();
        shadowOf(info).setMacAddress("02:11:22:33:44:55");
        // The shadowed Wi-Fi manager is given a connection info carrying a known MAC, which
        // getMacAddress is expected to return.
        shadowOf((WifiManager) tf.getSystemService(Context.WIFI_SERVICE)).setConnectionInfo(info);
        assertEquals("1.0", AppHelper.getBundleVersion());
        assertEquals(Build.VERSION.RELEASE, AppHelper.getOSVersion());
        assertEquals("02:11:22:33:44:55", AppHelper.getMacAddress());
    }

    @Test
    public void keepScreenOnSetsAndClearsTheFlag() {
        AppHelper.setKeepScreenOn(true);
        // Masking with the flag isolates that one bit, so other window flags can't affect the
        // comparison.
        assertEquals(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON,
                tf.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
        AppHelper.setKeepScreenOn(false);
        assertEquals(0, tf.getWindow().getAttributes().flags & WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
    }

    @Test
    public void screenshotSwapsRedAndBlueAndFlipsRows() {
        // RGBA bytes as GL writes them, read as little-endian ints: 0xAABBGGRR; bottom row first
        ShadowGLFrame.frame = new int[] { 0xFF332211, 0x80CCBBAA, 0xFF000001, 0xFF000002 };
        // The frame's first two ints land in bitmap row 1 and the last two in row 0; 0xFF332211
        // (R=11, G=22, B=33, A=FF) becomes ARGB 0xFF112233 at (0,1), and 0x80CCBBAA keeps its
        // alpha 80 as 0x80AABBCC.
        Bitmap bm = AppHelper.GLPixelToBitmap(2, 2);
        assertEquals(2, bm.getWidth());
        assertEquals(2, bm.getHeight());
        assertEquals(0xFF010000, bm.getPixel(0, 0));
        assertEquals(0xFF020000, bm.getPixel(1, 0));
        assertEquals(0xFF112233, bm.getPixel(0, 1));
        assertEquals(0x80AABBCC, bm.getPixel(1, 1));
    }

    @Test
    public void updateOpensTheMarketOrToastsWithoutOne() {
        AppHelper.updateApp();
        Intent intent = shadowOf(tf).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=jp.co.brilavia.transfomers", intent.getDataString());

        // checkActivities(true) makes startActivity throw when no activity resolves the intent,
        // which sends updateApp into its toast branch.
        shadowOf(tf.getApplication()).checkActivities(true);
        AppHelper.updateApp();
        assertEquals("There is no app to open the store.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void supportMailOpensAChooserOrToastsWithoutClient() {
        AppHelper.sendEmail("Title", "Body");
        // The started intent is a chooser; the actual send intent travels inside its EXTRA_INTENT.
        Intent send = shadowOf(tf).getNextStartedActivity().getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals("message/rfc822", send.getType());
        assertArrayEquals(new String[] { "help@mail.example" }, send.getStringArrayExtra(Intent.EXTRA_EMAIL));
        assertEquals("Title", send.getStringExtra(Intent.EXTRA_SUBJECT));
        assertEquals("Body", send.getStringExtra(Intent.EXTRA_TEXT));

        shadowOf(tf.getApplication()).checkActivities(true);
        AppHelper.sendEmail("Title", "Body");
        assertEquals("There are no email clients installed.", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void payloadAndMusicComeFromTheEngine() {
        ShadowUtilitiesJNI.payload = "{\"stage\":3}";
        assertEquals("{\"stage\":3}", AppHelper.getPayload());
        int pauses = ShadowUtilitiesJNI.musicPauses;
        AppHelper.pauseVideoBGM();
        assertEquals(pauses + 1, ShadowUtilitiesJNI.musicPauses);
        int resumes = ShadowUtilitiesJNI.musicResumes;
        VideoHelper.resumeBGM();
        // Resuming must leave the pause count alone, so it is checked again alongside the resume
        // count.
        assertEquals(pauses + 1, ShadowUtilitiesJNI.musicPauses);
        assertEquals(resumes + 1, ShadowUtilitiesJNI.musicResumes);
    }
}
