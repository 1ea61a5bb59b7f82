/*
 * Static bridge from native game code to Android services, all reached through one Context stored
 * by setContext, which must run before any other method that uses it. It reads app and device
 * information, opens the store page and an email chooser, toggles keep-screen-on on the UI thread,
 * forwards video calls to VideoHelper and the payload call to UtilitiesJNI, and copies the current
 * GL frame into a Bitmap.
 */
package com.evvetia.lib;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.opengl.GLES20;
import android.os.Build;
import android.view.WindowManager;
import android.widget.Toast;

import java.nio.IntBuffer;

import org.cocos2dx.lib.Cocos2dxActivity;

public class AppHelper {
    /**
     * Shared by every method here; setKeepScreenOn casts it to Cocos2dxActivity and Activity, so
     * it must be the running game activity.
     */
    private static Context sContext;

    public static void setContext(Context pContext) {
        sContext = pContext;
    }

    public static String getBundleVersion() {
        PackageInfo pInfo = null;
        try {
            // Flags 0 asks for no extra package data, since only versionName is read.
            pInfo = sContext.getPackageManager().getPackageInfo(
                    sContext.getPackageName(), 0);
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return pInfo.versionName;
    }

    public static String getOSVersion() {
        return Build.VERSION.RELEASE;
    }

    public static String getMacAddress() {
        WifiManager wifi = (WifiManager) sContext.getSystemService(Context.WIFI_SERVICE);
        WifiInfo info = wifi.getConnectionInfo();
        return info.getMacAddress();
    }

    public static void showWebView() {
    }

    public static String getPayload() {
        return UtilitiesJNI.getPayload();
    }

    public static void setKeepScreenOn(final boolean is_keep) {
        ((Cocos2dxActivity) sContext).runOnUiThread(new Runnable() {
            @Override
            public void run() {
                if (is_keep) {
                    ((Activity) sContext).getWindow().addFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                } else {
                    ((Activity) sContext).getWindow().clearFlags(WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON);
                }
            }
        });
    }

    public static void playVideo(String fileName, boolean autoClear) {
        VideoHelper.play(fileName, autoClear);
    }

    public static void clearVideo() {
        VideoHelper.clear();
    }

    public static void addVideoLoading() {
        VideoHelper.addLoading();
    }

    public static void pauseVideoBGM() {
        VideoHelper.pauseBGM();
    }

    public static Bitmap GLPixelToBitmap(int w, int h) {
        int pixels[] = new int[w * h];

        int bitmapPixels[] = new int[w * h];
        IntBuffer iBuffer = IntBuffer.wrap(pixels);
        iBuffer.position(0);

        // Alignment 1 keeps rows tightly packed, so pixel (x, row) sits at index row * w + x,
        // which the loop below relies on.
        GLES20.glPixelStorei(GLES20.GL_PACK_ALIGNMENT, 1);
        GLES20.glReadPixels(0, 0, w, h, GLES20.GL_RGBA, GLES20.GL_UNSIGNED_BYTE,
                             iBuffer);
        // Swap the red and blue channels (RGBA from GL to ARGB for Bitmap)
        // and flip the rows (GL reads bottom-up)
        for (int pix_index = 0; pix_index < w * h; pix_index++) {
            int pix = pixels[pix_index];
            // Example: pix 0xAABBGGRR gives pb 0xBB and pr 0x00RR0000, and the mask keeps
            // 0xAA00GG00, so pix1 is 0xAARRGGBB.
            int pb = (pix >> 16) & 0xff;
            int pr = (pix << 16) & 0x00ff0000;
            int pix1 = (pix & 0xff00ff00) | pr | pb;
            // Row pix_index / w becomes row h - 1 minus that row; with w 4 and h 3, index 1 (row
            // 0, column 1) lands at 2 * 4 + 1 = 9.
            bitmapPixels[(h - 1 - pix_index / w) * w + pix_index % w] = pix1;
        }

        return Bitmap.createBitmap(bitmapPixels, w, h, Bitmap.Config.ARGB_8888);
    }

    public static void updateApp() {
        Intent intent = new Intent(Intent.ACTION_VIEW);
        intent.setData(Uri
                .parse("market://details?id=jp.co.brilavia.transfomers"));
        try {
            // With no store app to handle the view intent this throws, and a short toast is shown
            // instead.
            sContext.startActivity(intent);
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(sContext,
                    "There is no app to open the store.",
                    Toast.LENGTH_SHORT).show();
        }
    }

    public static void sendEmail(String title, String content) {
        Intent i = new Intent(Intent.ACTION_SEND);
        // This MIME type limits the chooser to apps that handle email messages.
        i.setType("message/rfc822");
        i.putExtra(Intent.EXTRA_EMAIL,
                new String[] { "help@mail.example" });
        i.putExtra(Intent.EXTRA_SUBJECT, title);
        i.putExtra(Intent.EXTRA_TEXT, content);
        try {
            // The chooser lets the user pick a mail app each time instead of falling back to a
            // default.
            sContext.startActivity(Intent.createChooser(i, "Send Email"));
        } catch (ActivityNotFoundException ex) {
            Toast.makeText(sContext,
                    "There are no email clients installed.",
                    Toast.LENGTH_SHORT).show();
        }
    }
}
