// Stand-in for the Hyphenate IM SDK: connection state of the chat server.
package com.hyphenate;

public interface EMConnectionListener {
    void onConnected();

    void onDisconnected(int error);
}
