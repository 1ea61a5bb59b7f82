/* Stand-in for the Konect push SDK's result callback type (the vendor's SDK; no registry serves it). */
package com.lanvanex.konect.sdk;

public interface IObjectCallback<T> {
    void callback(T result);
}
