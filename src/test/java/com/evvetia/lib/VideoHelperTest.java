/*
 * Checks the video overlay AppHelper and VideoHelper place over the game: a full-screen or
 * positioned GHVideoView inside the engine's frame, clearing it by touch, by completion or by
 * clearVideo, and the looping loading animation. ShadowVideoHelper counts movieFinish calls in a
 * static field that carries over between tests, so each test compares against a snapshot taken
 * first.
 */
package com.evvetia.lib;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.util.DisplayMetrics;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import jp.co.brilavia.transfomers.R;
import jp.co.brilavia.transfomers.TF;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class VideoHelperTest {
    private TF tf;
    private ViewGroup engineFrame;

    @Before
    public void start() {
        tf = Robolectric.buildActivity(TF.class).setup().get();
        // The content view's first child is the engine's frame holding the GL view; videos and the
        // loading layout are looked up inside it.
        engineFrame = (ViewGroup) ((ViewGroup) tf.findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void fullScreenVideoClearsItselfOnTouchOrCompletion() {
        AppHelper.playVideo("file:///sdcard/op.mp4", true);
        GHVideoView video = VideoHelper.getVideoView();
        assertSame(video, engineFrame.findViewById(R.id.video_view));
        assertEquals("file:///sdcard/op.mp4", shadowOf(video).getVideoURIString());
        // measure(0, 0) passes unspecified specs, so the measured size is the view's own choice,
        // here the whole display.
        video.measure(0, 0);
        DisplayMetrics dm = tf.getResources().getDisplayMetrics();
        assertEquals(dm.widthPixels, video.getMeasuredWidth());
        assertEquals(dm.heightPixels, video.getMeasuredHeight());
        // Back returns true, so the key is consumed by the video view while it plays.
        assertTrue(video.onKeyDown(KeyEvent.KEYCODE_BACK, new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK)));

        int finished = ShadowVideoHelper.moviesFinished;
        // A touch-down ends an auto-clearing video: it is marked complete and cleared, removed
        // from the frame, and the engine told exactly once.
        video.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, 1, 1, 0));
        assertTrue(VideoHelper.isPlayComplete());
        assertTrue(VideoHelper.isCleared());
        assertEquals(null, engineFrame.findViewById(R.id.video_view));
        assertEquals(finished + 1, ShadowVideoHelper.moviesFinished);

        AppHelper.playVideo("file:///sdcard/op.mp4", true);
        // Completion alone, with no touch, also clears an auto-clearing video and tells the engine
        // a second time.
        shadowOf(VideoHelper.getVideoView()).getOnCompletionListener().onCompletion(null);
        assertTrue(VideoHelper.isCleared());
        assertEquals(finished + 2, ShadowVideoHelper.moviesFinished);
    }

    @Test
    public void videoWithoutAutoClearStaysUntilCleared() {
        AppHelper.playVideo("file:///sdcard/op.mp4", false);
        // Without auto-clear, completion marks play complete but leaves the view in place until
        // clearVideo.
        shadowOf(VideoHelper.getVideoView()).getOnCompletionListener().onCompletion(null);
        assertTrue(VideoHelper.isPlayComplete());
        assertFalse(VideoHelper.isCleared());
        AppHelper.clearVideo();
        assertTrue(VideoHelper.isCleared());
        ShadowLog.clear();
        // A second clearVideo finds nothing to remove and only logs under the clearVideo tag.
        AppHelper.clearVideo();
        assertEquals("alreadly cleared", ShadowLog.getLogsForTag("clearVideo").get(0).msg);
    }

    @Test
    public void placedVideoTakesItsPositionAndSize() {
        int finished = ShadowVideoHelper.moviesFinished;
        VideoHelper.play("/sdcard/pv.mp4", false, 160, 300, 320, 180);
        GHVideoView video = VideoHelper.getVideoView();
        // The top margin 210 equals 300 less half the 180 height.
        assertEquals(210, ((RelativeLayout.LayoutParams) video.getLayoutParams()).topMargin);
        video.measure(0, 0);
        assertEquals(320, video.getMeasuredWidth());
        assertEquals(180, video.getMeasuredHeight());
        // A plain file path, not a URI, is passed through as the video path.
        assertEquals("/sdcard/pv.mp4", shadowOf(video).getVideoPath());
        shadowOf(video).getOnCompletionListener().onCompletion(null);
        assertEquals(finished + 1, ShadowVideoHelper.moviesFinished);
        AppHelper.clearVideo();
    }

    @Test
    public void loadingAnimatesEightFramesOverTheBackground() {
        AppHelper.playVideo("file:///sdcard/op.mp4", false);
        AppHelper.addVideoLoading();
        ViewGroup loading = engineFrame.findViewById(R.id.layout_loading);
        ImageView anim = (ImageView) loading.getChildAt(0);
        // background 300x200 and frames 100x80 from the engine stand-in
        assertEquals(300, ((BitmapDrawable) anim.getBackground()).getBitmap().getWidth());
        AnimationDrawable frames = (AnimationDrawable) anim.getDrawable();
        // Eight frames looping, since oneShot is false; index 7 is the last frame, lasting 100 ms.
        assertEquals(8, frames.getNumberOfFrames());
        assertEquals(100, frames.getDuration(7));
        assertFalse(frames.isOneShot());
        // Padding fits the 100x80 frame inside the 300x200 background: 100 + 100 + 100 = 300
        // across and 45 + 80 + 75 = 200 down, placing it above the vertical centre.
        assertEquals(100, anim.getPaddingLeft());
        assertEquals(45, anim.getPaddingTop());
        assertEquals(100, anim.getPaddingRight());
        assertEquals(75, anim.getPaddingBottom());
        AppHelper.clearVideo();
    }
}
