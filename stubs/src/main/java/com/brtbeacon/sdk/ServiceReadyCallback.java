// Stand-in for the BRT beacon SDK: told when the ranging service is bound.
package com.brtbeacon.sdk;

public interface ServiceReadyCallback {
    void onServiceReady();
}
