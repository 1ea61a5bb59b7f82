/*
 * Overlays a video on top of a Cocos2d-x activity and reports its end back to native game code.
 * Callers first hand in the activity through setContext. play inflates a video layout, attaches it
 * to the first child of the activity's content view and starts playback on the UI thread; clear
 * later detaches it. All state lives in static fields shared by every call, so one overlay is
 * tracked at a time. When the video ends, the completion flag is set, the overlay is optionally
 * cleared, and movieFinish is queued on the GL thread; addLoading needs the loading layout that
 * play sets up.
 */
package com.evvetia.lib;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.media.MediaPlayer;
import android.net.Uri;
import android.os.Build;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import jp.co.brilavia.transfomers.R;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class VideoHelper {

	/**
	 * Every method casts this to Cocos2dxActivity and posts its work to that activity's UI thread.
	 */
	static Context sContext = null;
	/**
	 * Parent of the current overlay; null means nothing is attached, which isCleared and clear
	 * rely on.
	 */
	static FrameLayout sFrameLayout = null;
	static FrameLayout sContentLayout = null;
	static GHVideoView sVideoView = null;
	static RelativeLayout sVideoLayout = null;
	static RelativeLayout sLoadingLayout = null;
	/**
	 * Becomes false only in pauseBGM; each play sets it back to true, so a resumeBGM after a new
	 * play does nothing.
	 */
	private static boolean sIsPlayBGM = true;
	/**
	 * Set false when play builds the overlay and true on completion or touch; clear leaves it
	 * unchanged.
	 */
	static boolean sIsPlayComplete = false;

	public static void setContext(Context pContext){
		sContext = pContext;
	}

	/**
	 * Because clear runs later on the UI thread, this can still return false right after clear is
	 * called.
	 */
	public static boolean isCleared(){
		return (sFrameLayout == null);
	}

	public static boolean isPlayComplete(){
		return sIsPlayComplete;
	}

	public static GHVideoView getVideoView(){
		return sVideoView;
	}

	public static void pauseBGM(){
		sIsPlayBGM = false;
		UtilitiesJNI.pauseBackgroundMusic();
	}

	/**
	 * Resumes only if pauseBGM ran since the last play; the flag itself is not reset here, so
	 * repeated calls resume again.
	 */
	public static void resumeBGM(){
		if (!sIsPlayBGM){
			UtilitiesJNI.resumeBackgroundMusic();
		}
	}

	/**
	 * Plays a URI string sized to the full display and ends on completion or on a touch. The view
	 * is built in a posted runnable, so the method returns before the video exists.
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public static void play(final String url,final boolean autoClear) {
		// resume
		sIsPlayBGM = true;

		final Cocos2dxActivity act = (Cocos2dxActivity)sContext;
		act.runOnUiThread(new Runnable() {
			@Override
			public void run() {

				// Re-reads the shared field on the UI thread, where the view work must happen.
				Cocos2dxActivity currentActivity = (Cocos2dxActivity)sContext;
				if (currentActivity == null) {
					Log.e("playVideo", "currentActivity is null");
					return;
				} else {

					sIsPlayComplete = false;
					// add layout
					sVideoLayout = (RelativeLayout)LayoutInflater.from(sContext).inflate(R.layout.videoview,null);

					sContentLayout = currentActivity.findViewById(android.R.id.content);
					// The overlay goes into the content view's first child, and the cast requires
					// that child to be a FrameLayout.
					sFrameLayout = (FrameLayout)sContentLayout.getChildAt(0);
					sFrameLayout.addView(sVideoLayout);

					sLoadingLayout = sVideoLayout.findViewById(R.id.layout_loading);

					sVideoView = sVideoLayout.findViewById(R.id.video_view);
					sVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
						public void onCompletion(MediaPlayer mp) {
							Log.i("GHVideoView", "COMPLETED");
							sIsPlayComplete = true;
							// autoclear view
							if (autoClear){
								clear();
							}
							// movieFinish is native game code, so it is queued onto the GL thread
							// rather than called from the UI thread.
							Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable(){
								@Override
								public void run() {
									movieFinish();
								}
							});
						}
					});

					// A touch ends the video just like completion; returning false leaves the
					// event unconsumed.
					sVideoView.setOnTouchListener(new View.OnTouchListener() {
						@Override
						public boolean onTouch(View arg0, MotionEvent arg1) {
							Log.i("GHVideoView", "TOUCHED");
							sIsPlayComplete = true;
							// autoclear view
							if (autoClear){
								clear();
							}
							Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable(){
								@Override
								public void run() {
									movieFinish();
								}
							});
							return false;
						}
					});

					final Uri uri = Uri.parse(url);
					// Puts the video surface above the game's GL surface so it is visible.
					sVideoView.setZOrderMediaOverlay(true);
					sVideoView.setVideoURI(uri);
					sVideoView.start();

					// The display size in pixels, for example 1080 by 1920, becomes the video's
					// dimensions through the view's setDimensions.
					Resources res = sContext.getResources();
					DisplayMetrics dm = res.getDisplayMetrics();
					sVideoView.setDimensions(dm.widthPixels, dm.heightPixels);
				}
			}
		});
	}

	/**
	 * Plays a file path in a w by h box placed by its vertical center y. Unlike the URI variant it
	 * sets no touch listener, so only completion ends it.
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public static void play(final String file_name, final boolean autoClear, final int x, final int y, final int w, final int h) {
		// resume
		sIsPlayBGM = true;

		final Cocos2dxActivity act = (Cocos2dxActivity)sContext;
		act.runOnUiThread(new Runnable() {
			@Override
			public void run() {

				Cocos2dxActivity currentActivity = (Cocos2dxActivity)sContext;
				if (currentActivity == null) {
					Log.e("playVideo", "currentActivity is null");
					return;
				} else {

					sIsPlayComplete = false;
					// add layout
					sVideoLayout = (RelativeLayout)LayoutInflater.from(sContext).inflate(R.layout.videoview,null);

					sContentLayout = currentActivity.findViewById(android.R.id.content);
					sFrameLayout = (FrameLayout)sContentLayout.getChildAt(0);
					sFrameLayout.addView(sVideoLayout);

					sLoadingLayout = sVideoLayout.findViewById(R.id.layout_loading);

					sVideoView = sVideoLayout.findViewById(R.id.video_view);
					sVideoView.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
						public void onCompletion(MediaPlayer mp) {
							Log.i("GHVideoView", "COMPLETED");
							sIsPlayComplete = true;
							// autoclear view
							if (autoClear){
								clear();
							}
							Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable(){
								@Override
								public void run() {
									movieFinish();
								}
							});
						}
					});


					// set move video
					RelativeLayout.LayoutParams vparam = (RelativeLayout.LayoutParams)sVideoView.getLayoutParams();
					// The top margin puts the box's vertical center at y: for y = 400 and h = 300
					// the top edge is at 400 - 150 = 250 pixels; odd heights are halved with
					// integer division.
					vparam.setMargins(0, y-h/2, 0, 0);

					sVideoView.setZOrderMediaOverlay(true);
					sVideoView.setVideoPath(file_name);
					sVideoView.start();
					sVideoView.setDimensions(w, h);
				}
			}
		});
	}


	/**
	 * Stops and detaches the current overlay on the UI thread; once cleared, further calls only
	 * log.
	 */
	public static void clear() {

		final Cocos2dxActivity act = (Cocos2dxActivity)sContext;

		act.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				if (sFrameLayout == null) {
					Log.i("clearVideo", "alreadly cleared");
				} else {
					// The media overlay ordering is dropped before stopping so the surface no
					// longer sits above the game.
					sVideoView.setZOrderMediaOverlay(false);
					sVideoView.stopPlayback();
					sFrameLayout.removeView(sVideoLayout);
					// Gives input focus back to the game view once the overlay is removed.
					Cocos2dxGLSurfaceView.getInstance().requestFocus();
					// Nulling sFrameLayout makes isCleared true; sLoadingLayout and sContentLayout
					// keep their old values.
					sVideoLayout = null;
					sVideoView = null;
					sFrameLayout = null;
					Log.i("clearVideo", "cleared");
				}
			}
		});
	}

	/**
	 * Implemented natively and always reached through the GL thread queue after a video ends.
	 */
	static native void movieFinish();

	/**
	 * Reads the background and eight frame bitmaps on the calling thread, then builds a looping
	 * animation inside the loading layout on the UI thread.
	 */
	public static void addLoading() {
		Log.i("addLoading", "begin--");

		final Bitmap bg = UtilitiesJNI.getLoadingBgData();
		final Bitmap[] cats = new Bitmap[8];
		// Names use frame numbers 1 to 8, while the array stores them at indices 0 to 7.
		for(int i = 1;i <= 8; i++){
			String cat_name = "loading2_A_1_" + i + ".png";
			cats[i-1] = UtilitiesJNI.getImageData(cat_name);
		}

		((Cocos2dxActivity)sContext).runOnUiThread(new Runnable() {
			@Override
			public void run() {

				// アニメーションさせる用のdrawableインスタンス
				AnimationDrawable loadingAnim = new AnimationDrawable();

				ImageView animView = new ImageView(sContext);
				sLoadingLayout.addView(animView);

				for(int i = 0; i < 8; i++){
					// add frame
					loadingAnim.addFrame(new BitmapDrawable(sContext.getResources(), cats[i]), 100);
				}
				loadingAnim.setOneShot(false);
				animView.setScaleType(ImageView.ScaleType.CENTER);
				animView.setBackgroundDrawable(new BitmapDrawable(sContext.getResources(), bg));
				animView.setImageDrawable(loadingAnim);
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(
						RelativeLayout.LayoutParams.WRAP_CONTENT, RelativeLayout.LayoutParams.WRAP_CONTENT);
				animView.setLayoutParams(params);
				// Padding centers the first frame in the background, then shifts it up by 7.5% of
				// the background height. For a 200 by 100 background and 50 by 40 frames: gap 30,
				// top 30 - 7.5 = 22.5, bottom 37.5, sides 75, truncated to 22, 37 and 75.
				float top = (float)(((bg.getHeight() - cats[0].getHeight()) * 0.5) - (bg.getHeight() * 0.075));
				float bottom = (float)(((bg.getHeight() - cats[0].getHeight()) * 0.5) + (bg.getHeight() *0.075));
				float end = (float)((bg.getWidth() - cats[0].getWidth()) * 0.5);
				float start = end;
				animView.setPadding((int)start, (int)top, (int)end, (int)bottom);
				loadingAnim.start();
			}
		});
		Log.i("addLoading", "end--");
	}

}
