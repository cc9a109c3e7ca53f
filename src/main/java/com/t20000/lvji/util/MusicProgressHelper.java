package com.t20000.lvji.util;

import android.media.MediaPlayer;
import android.os.Handler;
import android.os.Looper;

import com.t20000.lvji.event.MusicEvent;
import com.t20000.lvji.event.MusicProgressEvent;

/** Posts the guide player's position as MusicProgressEvent twice a second while it plays. */
public class MusicProgressHelper {
    private static final long PERIOD = 500;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private MediaPlayer player;
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            if (player == null) {
                return;
            }
            try {
                MusicProgressEvent.getEvent()
                        .setUrl(MusicEvent.getInstance().getPlayUrl())
                        .setDuration(player.getDuration())
                        .setCurrent(player.getCurrentPosition())
                        .send();
            } catch (IllegalStateException e) {
                player = null;
                return;
            }
            handler.postDelayed(this, PERIOD);
        }
    };

    private MusicProgressHelper() {
    }

    private static class Singleton {
        private static final MusicProgressHelper instance = new MusicProgressHelper();
    }

    public static MusicProgressHelper getInstance() {
        return Singleton.instance;
    }

    public void startHandleProgress(MediaPlayer mediaPlayer) {
        stopHandleProgress();
        player = mediaPlayer;
        handler.post(tick);
    }

    public void stopHandleProgress() {
        handler.removeCallbacks(tick);
        player = null;
    }
}
