/*
 * Shows a transparent WebView over the game activity, tracks whether it is on its starting page,
 * and answers history queries for other threads. showWebView records the start URL and builds the
 * view on the UI thread, and closeWebView removes it. canGoBack and isOnHomePage run their check
 * on the UI thread and block the caller, polling a volatile flag until the answer is stored in a
 * shared field. After each page load, a notification to show or hide a back button is sent to
 * native code on the GL thread.
 */
package com.evvetia.lib;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.util.Log;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.RelativeLayout;

import jp.co.brilavia.transfomers.TF;

import org.cocos2dx.lib.Cocos2dxActivity;
import org.cocos2dx.lib.Cocos2dxGLSurfaceView;

public class WebViewHelper extends Cocos2dxActivity{
	
	static Context sContext = null;
	static WebView webview = null;
	/**
	 * Set by the caller before posting and cleared by the UI-thread task; volatile so the waiting
	 * thread sees the change.
	 */
	private static volatile boolean is_lock = false;
	/**
	 * Shared answer of the blocking queries; it keeps its previous value if the UI-thread check
	 * throws.
	 */
	private static boolean ret = false;
	static String TAG = "WebViewHelper";
	static String home_url;
	
	public static void setContext(Context pContext){
		sContext = pContext;
	}
	
	/**
	 * Sizes are rounded up, so a width of 320.2 becomes 321; the view is centered horizontally
	 * with its top edge y pixels below the parent's top.
	 */
	@TargetApi(Build.VERSION_CODES.HONEYCOMB)
	public static void showWebView(final String url,float x, final float y, final float width, final float height){
		home_url = url;
		((TF) sContext).runOnUiThread(new Runnable() {
			@Override
			public void run() {
				
				webview = new WebView(sContext){
					
					@Override
					public boolean onKeyDown(int keyCode, KeyEvent event) {
						// The back key walks page history and is consumed even when there is no
						// history; other keys fall through to the default handling.
						switch(event.getAction()){
							case KeyEvent.ACTION_DOWN :
								switch(keyCode){
									case KeyEvent.KEYCODE_BACK :
										// Inside this subclass, canGoBack and goBack resolve to
										// the WebView's own methods, not the static helpers.
										if(canGoBack()){
											goBack();		
										}
										return true;
								}
								break;
						}
						return super.onKeyDown(keyCode, event);
					}
					
				};
				
				webview.setWebViewClient(new WebViewClient() {
					
					@Override
					public boolean shouldOverrideUrlLoading(WebView view, String url) {
						// Returning false keeps every link loading inside this WebView.
						return false;
					}
					
					@Override
					public void onPageFinished(WebView view, String url) {
						Log.d(TAG, url);
						// Exact string equality, so a URL differing only by a trailing slash or
						// fragment counts as another page.
						final String s = url.equals(home_url) ? "hideGoBackButton":"showGoBackButton";
						Cocos2dxGLSurfaceView.getInstance().queueEvent(new Runnable(){
							@Override
							public void run() {
								Log.d(TAG, s);
								UtilitiesJNI.postNotification(s);
							}
						});
					}
				});
				
				RelativeLayout rl = new RelativeLayout(sContext);
				rl.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.MATCH_PARENT,RelativeLayout.LayoutParams.MATCH_PARENT));
				RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams((int)Math.ceil(width),(int)Math.ceil(height));
				params.addRule(RelativeLayout.ALIGN_PARENT_TOP);
				params.addRule(RelativeLayout.CENTER_HORIZONTAL);
				params.topMargin = (int) y;
				webview.setLayoutParams(params);
				rl.addView(webview);
				((TF) sContext).addContentView(rl, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,ViewGroup.LayoutParams.MATCH_PARENT));
				webview.setBackgroundColor(Color.TRANSPARENT);
				if(Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB){
					webview.setLayerType(View.LAYER_TYPE_SOFTWARE, null);
				}
				webview.loadUrl(url);

			}
		});
	}
	
	public static void closeWebView(){
		((TF) sContext).runOnUiThread(new Runnable() {
			@Override
			public void run() {
                // A close with no view shown throws NullPointerException here, which is caught and
                // only printed.
                try{
                    ((RelativeLayout)webview.getParent()).removeView(webview);
                    webview = null;
                }catch(NullPointerException ex){
                    ex.printStackTrace();
                }
			}
		});
	}
	
	/**
	 * Blocks the caller, polling every 10 ms until the UI thread answers; it must not be called on
	 * the UI thread, whose posted task could then never run.
	 */
	public static boolean canGoBack(){
		is_lock = true;
		((TF) sContext).runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try{
					ret = webview.canGoBack();
				}catch(Exception ex){
					ex.printStackTrace();
				}
				is_lock = false;
			}
		});	
		while(is_lock){
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		return ret;
	}
	
	public static void goBack(){
		((TF) sContext).runOnUiThread(new Runnable() {
			@Override
			public void run() {
				// Checks history again on the UI thread, so a call with no history does nothing.
				if(webview.canGoBack()){
					webview.goBack();
				}
			}
		});
	}
	
	public static boolean isOnHomePage(){
		is_lock = true;
		((TF) sContext).runOnUiThread(new Runnable() {
			@Override
			public void run() {
				try{
					// A null current URL throws here, leaving ret at its previous answer.
					ret = webview.getUrl().equals(home_url);
				}catch(Exception ex){
					ex.printStackTrace();
				}
				is_lock = false;
			}
		});	
		while(is_lock){
			try {
				Thread.sleep(10);
			} catch (InterruptedException e) {
				e.printStackTrace();
			}
		}
		return ret;	
	}
	
	/**
	 * Uses the system default user agent, independent of any shown view.
	 */
	public static String getUserAgent(){
		return WebSettings.getDefaultUserAgent(sContext);
	}

}
