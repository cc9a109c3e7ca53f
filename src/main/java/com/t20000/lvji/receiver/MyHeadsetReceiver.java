package com.t20000.lvji.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.t20000.lvji.event.common.HeadsetStateChangeEvent;

// Reports wired headset plug changes on the event bus.
public class MyHeadsetReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (Intent.ACTION_HEADSET_PLUG.equals(intent.getAction()) && intent.hasExtra("state")) {
            HeadsetStateChangeEvent.send(intent.getIntExtra("state", 0) == 1);
        }
    }
}
