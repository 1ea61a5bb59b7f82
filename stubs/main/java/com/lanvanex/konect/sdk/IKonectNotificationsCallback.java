/* Stand-in for the Konect push SDK's notification callback type (the vendor's SDK; no registry serves it). */
package com.lanvanex.konect.sdk;

import org.json.JSONObject;

public interface IKonectNotificationsCallback {
    void onReady();

    void onUpdateMessages();

    void onNotification(String id, String message, JSONObject extra, boolean isForeground, boolean isSilent);

    void onLaunchFromNotification(String id, String message, JSONObject extra);

    void onLaunchFromMessage(String id, String message, JSONObject extra);
}
