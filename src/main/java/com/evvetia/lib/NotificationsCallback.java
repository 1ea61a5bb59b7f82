/*
 * Receives push-notification events from the notifications SDK; only a launch from a notification
 * does anything, writing a debug log line, while every other event is ignored.
 */
package com.evvetia.lib;

import android.util.Log;

import com.lanvanex.konect.sdk.IKonectNotificationsCallback;

import org.json.JSONObject;

public class NotificationsCallback implements IKonectNotificationsCallback {
	@Override
    public void onReady() {
        // do nothing
    }
	
	@Override
    public void onUpdateMessages() {
        // do nothing
    }
	@Override
    public void onNotification(String id, String message, JSONObject extra, boolean isForeground, boolean isSilent) {
        // do nothing
    }

	//通知を検知した場合
	@Override
    public void onLaunchFromNotification(String id, String message, JSONObject extra) {
        // 通知を検知
		Log.d("notification","通知を検知");
	}
	
    /**
     * A launch from a message is ignored, unlike a launch from a notification.
     */
    @Override
    public void onLaunchFromMessage(String id, String message, JSONObject extra) {
    }
}
