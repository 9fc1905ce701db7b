// Stand-in for the Hyphenate (Easemob) chat SDK's EMConnectionListener, registered with
// EMClient.addConnectionListener; the in-memory stand-in connects on login.
package com.hyphenate;

public interface EMConnectionListener {
    void onConnected();

    void onDisconnected(int error);
}
