package com.t20000.lvji.util;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

import com.t20000.lvji.AppContext;

import java.io.IOException;

/** Plays one voice clip at a time (chat voices), through the speaker or the earpiece. */
public class AudioPlayUtil {
    private MediaPlayer player;
    private boolean earpiece;

    private AudioPlayUtil() {
    }

    private static class Singleton {
        private static final AudioPlayUtil instance = new AudioPlayUtil();
    }

    public static AudioPlayUtil getInstance() {
        return Singleton.instance;
    }

    /** Stops any clip playing and plays path (file or URL); tag is handed back when it ends. */
    public void start(final String path, final String tag, final OnAudioPlayListener listener) {
        stop();
        final MediaPlayer mp = new MediaPlayer();
        player = mp;
        mp.setAudioStreamType(earpiece ? AudioManager.STREAM_VOICE_CALL : AudioManager.STREAM_MUSIC);
        mp.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
            @Override
            public void onPrepared(MediaPlayer p) {
                p.start();
            }
        });
        mp.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
            @Override
            public void onCompletion(MediaPlayer p) {
                release(p);
                if (listener != null) {
                    listener.onAudioPlayEnd(tag, path);
                }
            }
        });
        mp.setOnErrorListener(new MediaPlayer.OnErrorListener() {
            @Override
            public boolean onError(MediaPlayer p, int what, int extra) {
                release(p);
                if (listener != null) {
                    listener.onAudioException();
                }
                return true;
            }
        });
        try {
            mp.setDataSource(path);
            mp.prepareAsync();
        } catch (IOException | RuntimeException e) {
            release(mp);
            if (listener != null) {
                listener.onAudioException();
            }
        }
    }

    /** Stops the clip playing, without calling its listener. */
    public void stop() {
        if (player != null) {
            release(player);
        }
    }

    public void changeToSpeakerMode() {
        earpiece = false;
        AudioManager am = audioManager();
        am.setMode(AudioManager.MODE_NORMAL);
        am.setSpeakerphoneOn(true);
    }

    public void changeToEarpieceMode() {
        earpiece = true;
        AudioManager am = audioManager();
        am.setSpeakerphoneOn(false);
        am.setMode(AudioManager.MODE_IN_COMMUNICATION);
    }

    private void release(MediaPlayer mp) {
        try {
            mp.stop();
        } catch (IllegalStateException ignored) {
        }
        mp.release();
        if (player == mp) {
            player = null;
        }
    }

    private static AudioManager audioManager() {
        return (AudioManager) AppContext.getInstance().getSystemService(Context.AUDIO_SERVICE);
    }

    public interface OnAudioPlayListener {
        void onAudioPlayEnd(String tag, String path);

        void onAudioException();
    }
}
