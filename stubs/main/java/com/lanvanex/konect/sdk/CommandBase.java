/* Stand-in for the Konect push SDK's command base class (the vendor's SDK; no registry serves it). */
package com.lanvanex.konect.sdk;

abstract class CommandBase {
    protected abstract void onExecute();
}
