/* Stand-in for the Konect push SDK's bridge callback type (the vendor's SDK; no registry serves it). */
package com.lanvanex.konect.sdk;

import org.json.JSONObject;

public interface IKonectBridgeCallback {
    void callback(String method, String command, JSONObject parameters, String callbackReturnId);
}
