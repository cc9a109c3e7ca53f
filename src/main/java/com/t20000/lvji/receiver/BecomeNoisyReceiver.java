package com.t20000.lvji.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.media.AudioManager;

import com.t20000.lvji.event.MusicEvent;

// Pauses the guide audio when the output becomes noisy (headphones pulled out).
public class BecomeNoisyReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        if (AudioManager.ACTION_AUDIO_BECOMING_NOISY.equals(intent.getAction()) && MusicEvent.isPlaying()) {
            MusicEvent.sendPause();
        }
    }
}
