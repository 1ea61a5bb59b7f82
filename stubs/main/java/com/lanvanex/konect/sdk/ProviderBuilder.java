/*
 * Stand-in for the Konect push SDK's ProviderBuilder (the vendor's SDK; no registry serves it).
 * There is no push server here: the provider it builds only logs that the server's status was asked.
 */
package com.lanvanex.konect.sdk;

import android.util.Log;

class ProviderBuilder {
    static INotificationsFunctionProvider buildPushFunctionProvider() {
        return new INotificationsFunctionProvider() {
            @Override
            public void getServerStatus() {
                Log.i("ProviderBuilder", "server status asked");
            }
        };
    }
}
