/*
 * Checks WebViewHelper's in-game browser: its placement in the activity's window, the back-button
 * notices it posts to the engine as pages finish, going back, and closing. finishPage plays the
 * browser's part by pushing a history entry and firing onPageFinished, because the shadowed
 * WebView only records the URL it was asked to load. The notifications list is static in
 * ShadowUtilitiesJNI, so it is emptied before each test.
 */
package com.evvetia.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.KeyEvent;
import android.webkit.WebView;
import android.widget.RelativeLayout;

import jp.co.brilavia.transfomers.TF;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class WebViewHelperTest {
    private static final String HOME = "https://news.example/";
    private TF tf;

    @Before
    public void start() {
        tf = Robolectric.buildActivity(TF.class).setup().get();
        ShadowUtilitiesJNI.notifications.clear();
    }

    @Test
    public void browserShowsNavigatesAndCloses() {
        WebViewHelper.showWebView(HOME, 0, 40, 300.5f, 400);
        WebView web = WebViewHelper.webview;
        RelativeLayout.LayoutParams params = (RelativeLayout.LayoutParams) web.getLayoutParams();
        // The 300.5 width comes out as 301 pixels, rounded up.
        assertEquals(301, params.width);
        assertEquals(400, params.height);
        assertEquals(40, params.topMargin);
        // The root view is the window's decor view, showing the browser is attached to the
        // activity's window.
        assertEquals(tf.getWindow().getDecorView(), web.getRootView());
        assertEquals(HOME, shadowOf(web).getLastLoadedUrl());

        finishPage(web, HOME);
        assertTrue(WebViewHelper.isOnHomePage());
        assertFalse(WebViewHelper.canGoBack());

        finishPage(web, HOME + "1");
        assertFalse(WebViewHelper.isOnHomePage());
        assertTrue(WebViewHelper.canGoBack());
        // Finishing on the home URL posts hideGoBackButton; finishing on a page past it posts
        // showGoBackButton.
        assertEquals("[hideGoBackButton, showGoBackButton]", ShadowUtilitiesJNI.notifications.toString());

        WebViewHelper.goBack();
        assertTrue(WebViewHelper.isOnHomePage());
        finishPage(web, HOME + "2");
        // The back key on the web view returns true while there is a page behind, stepping back to
        // the home page.
        assertTrue(web.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));
        assertTrue(WebViewHelper.isOnHomePage());

        WebViewHelper.closeWebView();
        assertNull(web.getParent());
        // Closing both detaches the view and drops the static reference to it.
        assertNull(WebViewHelper.webview);
    }

    // what the browser does when a page has loaded
    private static void finishPage(WebView web, String url) {
        shadowOf(web).pushEntryToHistory(url);
        shadowOf(web).getWebViewClient().onPageFinished(web, url);
    }

    @Test
    public void userAgentIsTheWebViewsAndLeavesTheShownOne() {
        WebViewHelper.showWebView(HOME, 0, 40, 300, 400);
        WebView web = WebViewHelper.webview;
        // The user agent reported is the shown view's own settings string.
        assertEquals(web.getSettings().getUserAgentString(), WebViewHelper.getUserAgent());
        WebViewHelper.closeWebView();
        assertNull(web.getParent());
    }
}
