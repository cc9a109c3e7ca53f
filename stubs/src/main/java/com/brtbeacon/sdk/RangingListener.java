// Stand-in for the BRT beacon SDK: receives each ranging result.
package com.brtbeacon.sdk;

import com.brtbeacon.sdk.service.RangingResult;

public interface RangingListener {
    void onBeaconsDiscovered(RangingResult rangingResult);
}
