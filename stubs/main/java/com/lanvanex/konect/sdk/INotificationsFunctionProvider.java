/* Stand-in for the Konect push SDK's push provider type (the vendor's SDK; no registry serves it). */
package com.lanvanex.konect.sdk;

interface INotificationsFunctionProvider {
    void getServerStatus();
}
