/*
 * Records microphone audio to an AMR-NB file and reports progress through OnAudioRecordListener.
 * start prepares and starts a MediaRecorder, then dealListener, only when a listener is set,
 * builds a Handler and a Timer that posts amplitude samples every updatePeriod ms and time ticks
 * every 100 ms. The handler turns samples into decibels, cancels after ten silent samples in a
 * row, and reports stop and cancel messages. stop and cancel cancel the timer, release the
 * recorder and post their message to that handler. time, lastDb, isRecording and recorder are
 * shared by the timer tasks, the handler and callers.
 */
package com.t20000.lvji.util;

import android.content.Context;
import android.media.MediaRecorder;
import android.os.Handler;
import android.os.Message;

import java.io.File;
import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

/**
 * 声音录制管理类
 */
public class AudioRecordUtil {
    private Timer timer;
    /**
     * Counts consecutive samples at 0 dB; any audible sample and each start reset it.
     */
    private int zeroDbCount = 0;
    private double lastDb;
    /**
     * Counts 100 ms ticks, so time / 10 is whole seconds; for example, 25 ticks report 2 seconds.
     */
    private int time;
    private static int handler_record_db = 1;
    private static int handler_record_stop = 2;
    private static int handler_record_time = 3;
    private static int handler_record_cancel = 4;
    public static int handler_record_start;
    private boolean isRecording;
    private MediaRecorder recorder;
    private String path;
    private Handler handler;
    private OnAudioRecordListener onAudioRecordListener;
    /**
     * Milliseconds between amplitude samples; read only when the timer is scheduled, so a change
     * takes effect at the next start.
     */
    private long updatePeriod = 100;
    /**
     * Static, so setMaxDuration on any instance changes the limit for all of them; it is in
     * seconds and compared with time / 10.
     */
    private static int maxDuration = 60;


    public void setOnSoundRecordListener(OnAudioRecordListener onAudioRecordListener) {
        this.onAudioRecordListener = onAudioRecordListener;
    }

    public void setMaxDuration(int duration) {
        maxDuration = duration;
    }

    public void setUpdatePeriod(long updatePeriod) {
        this.updatePeriod = updatePeriod;
    }

    public void start(final Context context) {
        zeroDbCount = 0;
        time = 0;
        recorder = new MediaRecorder();
        //录音的来源于麦克风
        recorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        recorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
        // Named by the current time in milliseconds, so each start writes a new file and path
        // always points to the latest one.
        path = FileUtils.getVoiceDir(context) + File.separator + System.currentTimeMillis() + ".amr";
        recorder.setOutputFile(path);
        recorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        try {
            recorder.prepare();
        } catch (IOException e) {
            e.printStackTrace();
            // A prepare failure is rethrown unchecked before isRecording is set or recording
            // begins.
            throw new RuntimeException(e);
        }
        isRecording = true;
        if (onAudioRecordListener != null) {
            onAudioRecordListener.onAudioRecordStart();
        }
        recorder.start();
        // Called after recorder.start so the first sample, scheduled with no delay, reads a
        // running recorder.
        dealListener();
    }

    private void dealListener() {
        if (onAudioRecordListener != null) {
            onAudioRecordListener.onAudioRecordStart();
            // Created once and reused across recordings; the callback-only constructor binds it to
            // the looper of the thread that first calls start, so that thread needs a Looper.
            if (handler == null) {
                handler = new Handler(new Handler.Callback() {
                    @Override
                    public boolean handleMessage(Message msg) {
                        // A sample still queued when the recorder is stopped is dropped, so it
                        // does not read as silence and turn the stop into a cancel.
                        if (msg.what == handler_record_db && recorder != null) {
                            lastDb = getDb();
                            if (lastDb > 0) {
                                zeroDbCount = 0;
                                onAudioRecordListener.onAudioRecordDb(lastDb);
                            } else {
                                zeroDbCount++;
                                // With the default 100 ms period, ten silent samples mean about
                                // one second of silence before the recording is cancelled.
                                if (isRecording && zeroDbCount >= 10) {
                                    cancel();
                                    zeroDbCount = 0;
                                }
                            }
                        } else if (msg.what == handler_record_time) {
                            onAudioRecordListener.onAudioRecordTime(time / 10);
                        } else if (msg.what == handler_record_stop && isRecording) {
                            isRecording = false;
                            // A stop with no audible last sample is reported as a cancel instead
                            // of an end with a file. A recording already ended or cancelled is not
                            // reported again.
                            if (lastDb > 0) {
                                //获取时长
                                onAudioRecordListener.onAudioRecordEnd(path, time / 10);
                            } else {
                                onAudioRecordListener.onAudioRecordCancel();
                            }

                        } else if (msg.what == handler_record_cancel) {
                            isRecording = false;
                            onAudioRecordListener.onAudioRecordCancel();
                        }
                        return false;
                    }
                });
            }
            // A fresh Timer for each start; its tasks only post messages, so listener callbacks
            // run on the handler's thread, not the timer thread.
            timer = new Timer();
            TimerTask dbTask = new TimerTask() {
                @Override
                public void run() {
                    //振幅
                    handler.sendEmptyMessage(handler_record_db);
                }
            };
            TimerTask timeTask = new TimerTask() {
                @Override
                public void run() {
                    //时间
                    handler.sendEmptyMessage(handler_record_time);
                    // The check runs before the increment; at the default 60 seconds, the tick
                    // that sees time at 600 posts the stop.
                    if (time / 10 >= maxDuration) {
                        // stop on the handler's thread, where the samples and the user's stop run
                        handler.post(new Runnable() {
                            @Override
                            public void run() {
                                stop();
                            }
                        });
                    }
                    // Incremented after the message is sent, so the first tick reports 0 seconds.
                    time++;
                }
            };
            timer.schedule(dbTask, 0, updatePeriod);
            timer.schedule(timeTask, 0, 100);
        }
    }

    public String stop() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (recorder != null) {
            // The timer is cancelled first, so no tick queries a recorder that has already been
            // released. A stop right after start throws (no audio yet); the recorder is freed all
            // the same and the caller gets the failure.
            try {
                recorder.stop();
            } finally {
                recorder.reset();
                recorder.release();
                recorder = null;
            }
        }
        // The result goes out as a message instead of a direct call, so it reaches the listener on
        // the handler's thread after any samples already queued; with no listener there is no
        // handler and nothing is reported.
        if (handler != null) {
            handler.sendEmptyMessage(handler_record_stop);
        }
        return path;
    }

    /**
     * Same teardown order as stop, but a failing recorder.stop is logged instead of thrown, and
     * the listener always hears a cancel.
     */
    public void cancel() {
        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        if (recorder != null) {
            try {
                recorder.stop();
            } catch (RuntimeException e) {
                // A cancel right after start has no audio yet and stop throws; the recording is
                // dropped anyway.
                e.printStackTrace();
            }
            recorder.reset();
            recorder.release();
            recorder = null;
        }
        if (handler != null) {
            handler.sendEmptyMessage(handler_record_cancel);
        }
    }

    /**
     * Converts the peak amplitude since the previous call with 20·log10; an amplitude of 1000
     * gives 60 dB. An amplitude of 1 or less, or no recorder, gives 0, which the handler counts as
     * silence.
     */
    private double getDb() {
        if (recorder != null) {
            double maxAmplitude = recorder.getMaxAmplitude();
            if (maxAmplitude > 1) {
                return (20 * Math.log10(maxAmplitude));
            }
        }
        return 0;
    }

    public boolean isRecording() {
        return isRecording;
    }

    //声音录制的监听器
    public interface OnAudioRecordListener {
        void onAudioRecordStart();

        void onAudioRecordTime(int time);

        void onAudioRecordCancel();

        /**
         * @param fileName 文件名
         * @param time     录音时间
         */
        void onAudioRecordEnd(String fileName, int time);

        void onAudioRecordDb(double db);
    }


    /**
     * Null before the first start and after each stop or cancel.
     */
    public MediaRecorder getRecorder() {
        return recorder;
    }

}
