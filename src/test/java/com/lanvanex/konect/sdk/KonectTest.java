/*
 * Checks the push bridge pieces: NotificationsCallback logging a launch from a notification,
 * BridgeCallbackBase forwarding requests and handing each reply to the callback waiting on its id,
 * and GetServerStatusCommand reaching the provider ProviderBuilder builds. ShadowLog is cleared
 * before each test so tag lookups see only that test's lines.
 */
package com.lanvanex.konect.sdk;

import static org.junit.Assert.assertEquals;

import com.evvetia.lib.NotificationsCallback;

import java.util.ArrayList;
import java.util.List;

import jp.co.brilavia.transfomers.TF;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class KonectTest {
    private final List<String> requests = new ArrayList<String>();
    private final List<JSONObject> results = new ArrayList<JSONObject>();

    @Before
    public void start() {
        Robolectric.buildActivity(TF.class).setup();
        ShadowLog.clear();
    }

    @Test
    public void launchFromNotificationIsLogged() {
        new NotificationsCallback().onLaunchFromNotification("1", "hello", new JSONObject());
        assertEquals(1, ShadowLog.getLogsForTag("notification").size());
    }

    @Test
    public void bridgeHandsTheResultBackOnce() throws Exception {
        BridgeCallbackBase bridge = new BridgeCallbackBase("bridge", new IKonectBridgeCallback() {
            @Override
            public void callback(String method, String command, JSONObject parameters, String callbackReturnId) {
                requests.add(method + " " + command + " " + parameters + " " + callbackReturnId);
            }
        });
        IObjectCallback<JSONObject> callback = new IObjectCallback<JSONObject>() {
            @Override
            public void callback(JSONObject result) {
                results.add(result);
            }
        };
        bridge.requestCallback("push", "status", new JSONObject("{\"a\":1}"), callback);
        // The return id the bridge sends out is the callback's hashCode as a string, so the test
        // derives it the same way.
        String id = String.valueOf(callback.hashCode());
        // With no callback, null goes out in place of both the parameters and the return id.
        bridge.requestCallback("push", "ping", null, null);
        assertEquals("[push status {\"a\":1} " + id + ", push ping null null]", requests.toString());

        BridgeCallbackBase.callbackReturn(id, "{\"ok\":true}");
        // Only the first reply is delivered; the second with the same id finds no callback
        // waiting.
        BridgeCallbackBase.callbackReturn(id, "{\"ok\":false}");
        assertEquals("[{\"ok\":true}]", results.toString());

        bridge.requestCallback("push", "status", null, callback);
        // A reply that isn't valid JSON still reaches the callback, as an empty JSONObject.
        BridgeCallbackBase.callbackReturn(id, "not json");
        assertEquals(0, results.get(1).length());
    }

    @Test
    public void serverStatusReachesTheBuiltProvider() {
        new GetServerStatusCommand().onExecute();
        // The provider's log line shows onExecute got a provider from ProviderBuilder and asked it
        // for the server status.
        assertEquals("server status asked", ShadowLog.getLogsForTag("ProviderBuilder").get(0).msg);
    }
}
