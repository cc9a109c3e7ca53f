/*
 * Holds a debug switch and a GPS accuracy value in one shared instance. It also shows a dialog
 * whose seek bar edits the accuracy live. The bar starts at the current accuracy, and every
 * progress change is written straight back. There is no confirm step, so closing the dialog keeps
 * the last position. The dialog title tells the user that larger values mean a worse signal.
 */
package com.t20000.lvji.util;

import android.app.Activity;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.SeekBar;

import com.t20000.lvji.R;

public class DebugGPSUtil {
    /**
     * Only stored and returned here; show opens the dialog whatever this is.
     */
    private boolean enable = false;
    private int accuracy;

    private DebugGPSUtil() {
    }

    public static DebugGPSUtil getInstance(){
        return SingletonHolder.instance;
    }

    public boolean isEnable() {
        return enable;
    }

    /**
     * Returns this so that further calls can be chained on the instance.
     */
    public DebugGPSUtil setEnable(boolean enable) {
        this.enable = enable;
        return this;
    }

    public int getAccuracy() {
        return accuracy;
    }

    public void setAccuracy(int accuracy) {
        this.accuracy = accuracy;
    }

    public void show(Activity context){

        View  view = View.inflate(context, R.layout.dialog_debug_gps, null);
        // The layout must contain a SeekBar with id seekBar, or the cast and setProgress fail.
        SeekBar seekBar = (SeekBar) view.findViewById(R.id.seekBar);
        seekBar.setProgress(accuracy);
        seekBar.setOnSeekBarChangeListener(listener);

        new AlertDialog.Builder(context)
                .setCancelable(true)
                .setTitle("修改GPS信号(值越大，信号越差)")
                .setView(view)
                .create()
                .show();

    }

    /**
     * An instance field of the singleton, so every dialog shown writes to the same accuracy.
     */
    private SeekBar.OnSeekBarChangeListener listener = new SeekBar.OnSeekBarChangeListener() {
        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
            // Fires for programmatic changes as well as user drags, since fromUser is ignored.
            setAccuracy(progress);
        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    };

    private static class SingletonHolder{
        private static final DebugGPSUtil instance = new DebugGPSUtil();
    }
}
