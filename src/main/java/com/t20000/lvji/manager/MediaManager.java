/*
 * Plays voice-guide audio, switching between a MediaPlayer (for an http URL or a local file) and
 * the player behind TTSHelper, depending on the MusicEvent states it receives on the main thread.
 * A LOADING event picks the engine. PAUSE and STOP pause or stop whichever engine playMode names,
 * and PLAYING starts progress tracking. Audio focus is requested before sound starts. The focus
 * callback mostly reacts by sending new MusicEvent states, so onEventMainThread does the real
 * work. A wifi lock is taken while audio plays and released when the MediaPlayer is stopped or
 * destroyed. init must run first, since it creates the AudioManager, wifi lock, receivers and
 * start detector.
 */
package com.t20000.lvji.manager;

import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.res.AssetFileDescriptor;
import android.media.AudioManager;
import android.media.MediaPlayer;
import android.net.Uri;
import android.net.wifi.WifiManager;
import android.os.PowerManager;
import android.support.v4.content.FileProvider;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;

import com.t20000.lvji.AppContext;
import com.t20000.lvji.R;
import com.t20000.lvji.base.util.LogUtil;
import com.t20000.lvji.config.base.ConfigFactory;
import com.t20000.lvji.config.scenic.HeadsetHintConfig;
import com.t20000.lvji.event.MusicBufferingUpdateEvent;
import com.t20000.lvji.event.MusicEvent;
import com.t20000.lvji.event.common.AppActivityBeKilledEvent;
import com.t20000.lvji.manager.base.BaseManager;
import com.t20000.lvji.manager.factory.ManagerFactory;
import com.t20000.lvji.manager.interf.IManager;
import com.t20000.lvji.manager.interf.IManagerFactory;
import com.t20000.lvji.receiver.BecomeNoisyReceiver;
import com.t20000.lvji.receiver.MyHeadsetReceiver;
import com.t20000.lvji.util.ConfigHelper;
import com.t20000.lvji.util.Const;
import com.t20000.lvji.util.EncryptionUtil;
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.util.MusicProgressHelper;
import com.t20000.lvji.util.StartDelayFiveDetector;
import com.t20000.lvji.util.TTSHelper;

import java.io.File;
import java.io.IOException;
import java.util.Map;

/**
 * 介绍：语音播放管理类
 */

public class MediaManager extends BaseManager implements AudioManager.OnAudioFocusChangeListener, StartDelayFiveDetector.StartDelayFiveCallback {
    /**
     * Created lazily by initMediaPlayer and set back to null after each release, so null means the
     * next LOADING must build and prepare a new player.
     */
    private MediaPlayer mMediaPlayer;

    private AudioManager mAudioManager;
    /**
     * Registered in init for ACTION_AUDIO_BECOMING_NOISY; unregisterReceiver removes it along with
     * headsetReceiver.
     */
    private BecomeNoisyReceiver becomeNoisyReceiver;

    /**
     * 暂停时记录的播放位置，恢复播放时跳转到该位置
     */
    private int pausedPosition = 0;

    /**
     * 缓冲百分比
     */
    private int bufferPercent;

    /**
     * 播放的语音信息
     */
    private String playId;
    /**
     * With playId, these hold the ids from the last MusicEvent; onEventMainThread keeps the
     * previous three so it can tell a resume of the same voice from a new one.
     */
    private String playLanId;
    private String playStyleId;
    /**
     * Full wifi lock, acquired when MediaPlayer or TTS playback starts so network audio keeps
     * flowing with the screen off.
     */
    private WifiManager.WifiLock wifiLock;
    /**
     * detect() is called on LOADING and reset() on every other state; if it fires while still
     * LOADING, onStartDelayFive reports the slow start.
     */
    private StartDelayFiveDetector startDelayFiveDetector;
    /**
     * Stays -1 until the first start, then 0 after startMediaPlayer or 1 after startAudioTrack;
     * with -1, STOP and PAUSE touch neither engine.
     */
    private int playMode = -1; // 播放模式，使用AudioTrack播放还是MediaPlayer播放
    private MyHeadsetReceiver headsetReceiver;
    // Set when a transient focus loss causes the pause, so focus is kept for the gain callback.
    private boolean pausedByFocusLoss = false;

    /**
     * The holder class is initialised on first access, and the JVM runs that initialisation once,
     * so every caller gets the same instance.
     */
    public static MediaManager getInstance() {
        return Singleton.instance;
    }

    @Override
    public IManager init(IManagerFactory factory) {
        super.init(factory);
        MediaManager instance = getInstance();
        // Registration lets the two onEventMainThread methods below receive MusicEvent and
        // AppActivityBeKilledEvent.
        EventBusUtil.register(instance);

        wifiLock = ((WifiManager) getApplication().getApplicationContext()
                .getSystemService(Context.WIFI_SERVICE))
                .createWifiLock(WifiManager.WIFI_MODE_FULL, "mylock");

        mAudioManager = (AudioManager) getApplication().getApplicationContext()
                .getSystemService(Context.AUDIO_SERVICE);

        becomeNoisyReceiver = new BecomeNoisyReceiver();
        getContext().registerReceiver(becomeNoisyReceiver, new IntentFilter(AudioManager.ACTION_AUDIO_BECOMING_NOISY)); // 注册广播监听器

        headsetReceiver = new MyHeadsetReceiver();
        getContext().registerReceiver(headsetReceiver, new IntentFilter(Intent.ACTION_HEADSET_PLUG));

        // Binds the detector's callback to this manager's onStartDelayFive.
        startDelayFiveDetector = StartDelayFiveDetector.obtain(this);
        return instance;
    }

    @Override
    public ManagerFactory getFactory() {
        // The cast assumes init was given a ManagerFactory.
        return (ManagerFactory) super.getFactory();
    }

    //--------------------------------------------------------------action--------------------------------------------------------------//

    /**
     * 处理播放引导音
     */
    public void handlePlayGuide() {
        // 如果在播放，则直接返回不执行播放语音操作
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            // A sound already playing wins; the guide clip is never started over it.
            return;
        }
        initMediaPlayer();

        // reset() returns the player to its idle state, so setDataSource is legal even if it held
        // a previous source.
        mMediaPlayer.reset();


        try {
            // openFd only works for an asset stored uncompressed in the APK; otherwise it throws
            // IOException and the catch below runs.
            AssetFileDescriptor descriptor = getContext().getAssets().openFd("autoguide.mp3");
            mMediaPlayer.setDataSource(descriptor.getFileDescriptor(), descriptor.getStartOffset(), descriptor.getLength());
            // Sound starts later in onPrepared, and only if MusicEvent is in the loading state at
            // that moment.
            mMediaPlayer.prepareAsync();
        } catch (IOException e) {
            AppContext.showToast(R.string.tip_voice_file_not_exist);
            e.printStackTrace();
            // On failure the player is released and nulled so the next call builds a fresh one;
            // the wifi lock is freed only if held.
            if (mMediaPlayer != null) {
                try {
                    mMediaPlayer.stop();
                    mMediaPlayer.release();
                } catch (Throwable e1) {
                    e1.printStackTrace();
                } finally {
                    if (wifiLock.isHeld()) {
                        wifiLock.release();
                    }
                    mMediaPlayer = null;
                }
            }
        }
    }

    /**
     * 初始化播放器
     */
    private void initMediaPlayer() {
        // Listeners are attached only when the player is created; later calls reuse it after
        // reset(), which keeps them.
        if (mMediaPlayer == null) {
            mMediaPlayer = new MediaPlayer();
            // 外部或锁屏的时候还能接着播放
            mMediaPlayer.setWakeMode(getContext(), PowerManager.PARTIAL_WAKE_LOCK);
            mMediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC); // 播放音乐的类型

            // Every player error is shown as a network problem and ends in STOP; returning true
            // marks it handled, so MediaPlayer does not also call onCompletion.
            mMediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {

                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    showNetWorkUnusual();
                    MusicEvent.sendStop();
                    return true;
                }

            });

            mMediaPlayer.setOnBufferingUpdateListener(new MediaPlayer.OnBufferingUpdateListener() {
                @Override
                public void onBufferingUpdate(MediaPlayer mp, int percent) {
                    // percent runs 0 to 100 and is kept for the check in onCompletion.
                    bufferPercent = percent;

                    // Converts percent to a buffered position in ms: percent 40 with a duration of
                    // 200000 gives 80000.
                    if (mp.isPlaying()) {
                        // 更新播放缓冲百分比
                        MusicBufferingUpdateEvent.send(MusicEvent.getInstance().getPlayUrl(),
                                (int) (1.0f * percent / 100 * mp.getDuration()), mp.getDuration());
                    }
                }
            });

            mMediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {

                @Override
                public void onCompletion(MediaPlayer mp) {
                    // Only a completion while in the PLAYING state counts. A buffer between 1 and
                    // 99 percent at that point is treated as the stream cutting off early, so it
                    // is shown and logged.
                    if (MusicEvent.isPlaying()) {
                        MusicEvent.sendStop();
                        if (bufferPercent != 0 && bufferPercent < 100) {
                            showNetWorkUnusual();
                            AppContext.getInstance().getManagerFactory().getSendLogManager().sendSuspendFiveSecond();
                        }
                    }
                }
            });

            mMediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {

                @Override
                public void onPrepared(MediaPlayer mp) {
                    try {
                        // Focus is requested only once the source is prepared, so a slow or failed
                        // load never takes focus from other apps.
                        if (mAudioManager.requestAudioFocus(MediaManager.this,
                                // 使用AudioManager播放音乐
                                AudioManager.STREAM_MUSIC,
                                // 请求长期焦点
                                AudioManager.AUDIOFOCUS_GAIN) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                            // 仅在仍处于加载状态时开始播放
                            if (MusicEvent.isLoading()) {
                                mMediaPlayer.setVolume(1f, 1f);
                                mMediaPlayer.start();
                                // sendPlaying makes the PLAYING handler start progress updates for
                                // this player.
                                wifiLock.acquire();
                                MusicEvent.sendPlaying();
                            }

                        } else {
                            // Denied focus ends the request as STOP rather than leaving it in
                            // LOADING.
                            MusicEvent.sendStop();
                            LogUtil.e("不能获取音频焦点");
                            showNetWorkUnusual();
                        }

                    } catch (Exception e) {
                        MusicEvent.sendStop();
                        showNetWorkUnusual();
                        e.printStackTrace();
                    }

                }
            });

            if (mMediaPlayer != null) {
                // No looping: a guide voice plays once and ends in onCompletion, as reset() before
                // each source leaves it.
                mMediaPlayer.setLooping(false);
                // Full volume by default; a duck to 0.1 is undone by the setVolume(1f, 1f) done on
                // each start or resume.
                mMediaPlayer.setVolume(1, 1);
            }
        }
    }

    private void showNetWorkUnusual() {
        // The same toast is used for every playback failure, including focus refusal and bad
        // sources.
        AppContext.showToastWithIcon(R.string.tip_network_exception, R.mipmap.ic_toast_network_unusual);
    }

    private void startAudioTrack() {
        // playMode is set before the focus request, so the STOP sent on refusal is handled by
        // stopAudioTrack.
        playMode = 1;
        if (mAudioManager.requestAudioFocus(MediaManager.this,
                // 使用AudioManager播放音乐
                AudioManager.STREAM_MUSIC,
                // 请求长期焦点
                AudioManager.AUDIOFOCUS_GAIN) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            TTSHelper.getInstance().startPlayer();
        } else {
            MusicEvent.sendStop();
            showNetWorkUnusual();
            LogUtil.e("不能获取音频焦点");
        }
    }

    /**
     * 开始语音播放动作
     */
    private void startMediaPlayer() {
        // Set first so that PAUSE or STOP arriving during preparation is routed to the MediaPlayer
        // methods.
        playMode = 0;
        initMediaPlayer();
        if (mMediaPlayer != null) {
            mMediaPlayer.reset();
            //设置声音的播放地址
            try {
                String playUrl = MusicEvent.getInstance().getPlayUrl();
                // http(s) sources are streamed with a "sign" header from EncryptionUtil. Anything
                // else is taken as a local path and exposed through the FileProvider; a path
                // outside its configured roots makes getUriForFile throw IllegalArgumentException,
                // which the catch below handles.
                if (playUrl.startsWith("http")) {
                    Map<String, String> headers = new ArrayMap<>();
                    headers.put("sign", EncryptionUtil.getEncryptionStr());
                    mMediaPlayer.setDataSource(AppContext.getInstance(), Uri.parse(playUrl), headers);
                } else {
                    mMediaPlayer.setDataSource(AppContext.getInstance(), FileProvider.getUriForFile(AppContext.getInstance(), Const.FILE_PROVIDER_NAME, new File(playUrl)));
                }

                //异步准备
                mMediaPlayer.prepareAsync();

            } catch (Exception e) {
                MusicEvent.sendStop();
                showNetWorkUnusual();
                e.printStackTrace();
                // Tears the player down and nulls it so the next LOADING rebuilds it from scratch.
                if (mMediaPlayer != null) {
                    try {
                        mMediaPlayer.stop();
                        mMediaPlayer.release();
                    } finally {
                        if (wifiLock.isHeld()) {
                            wifiLock.release();
                        }
                        mMediaPlayer = null;
                    }
                }
            }
        }
    }

    /**
     * 暂停播放动作
     */
    private void pauseAudioTrack() {
        TTSHelper.getInstance().pausePlayer();
        // Abandoning focus here would stop the AUDIOFOCUS_GAIN callback from ever resuming this
        // pause.
        if (!pausedByFocusLoss) {
            mAudioManager.abandonAudioFocus(this);
        }
    }

    /**
     * 暂停播放动作
     */
    private void pauseMediaPlayer() {
        // Does nothing unless the player is actually playing. A pause during preparation leaves it
        // preparing, and onPrepared then won't start it because the state is no longer loading.
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            mMediaPlayer.pause();
            // Saved for the seekTo in resumeMediaPlayer.
            pausedPosition = mMediaPlayer.getCurrentPosition();
            if (!pausedByFocusLoss) {
                mAudioManager.abandonAudioFocus(this);
            }
        }
    }

    /**
     * 恢复播放动作
     */
    private void resumeAudioTrack() {
        // Unlike MediaPlayer resumes, TTS playback is resumed without a seek; TTSHelper keeps its
        // own position.
        if (mAudioManager.requestAudioFocus(MediaManager.this,
                // 使用AudioManager播放音乐
                AudioManager.STREAM_MUSIC,
                // 请求长期焦点
                AudioManager.AUDIOFOCUS_GAIN) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            TTSHelper.getInstance().resumePlayer();
            wifiLock.acquire();
            MusicEvent.sendPlaying();
        } else {
            MusicEvent.sendStop();
            LogUtil.e("不能获取音频焦点");
            showNetWorkUnusual();
        }
    }

    /**
     * 恢复播放动作
     */
    private void resumeMediaPlayer() {
        // Needs an existing, non-playing player; onEventMainThread calls startMediaPlayer instead
        // when the player is null.
        if (mMediaPlayer != null && !mMediaPlayer.isPlaying()) {
            try {
                if (mAudioManager.requestAudioFocus(MediaManager.this,
                        // 使用AudioManager播放音乐
                        AudioManager.STREAM_MUSIC,
                        // 请求长期焦点
                        AudioManager.AUDIOFOCUS_GAIN) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
                    // Jumps back to where pauseMediaPlayer recorded the position, for example
                    // 15000 ms into the clip.
                    mMediaPlayer.seekTo(pausedPosition);
                    mMediaPlayer.setVolume(1f, 1f);
                    mMediaPlayer.start();
                    if (!wifiLock.isHeld()) {
                        wifiLock.acquire();
                    }
                    MusicEvent.sendPlaying();
                } else {
                    MusicEvent.sendStop();
                    LogUtil.e("不能获取音频焦点");
                    showNetWorkUnusual();
                }
            } catch (Exception e) {
                MusicEvent.sendStop();
                showNetWorkUnusual();
                e.printStackTrace();
            }
        }
    }

    /**
     * 停止播放动作
     */
    private void stopAudioTrack() {
        // Focus is abandoned before stopping, so other apps can resume at once.
        mAudioManager.abandonAudioFocus(this);
        TTSHelper.getInstance().stopPlayer();
    }

    /**
     * 停止播放动作
     */
    private void stopMediaPlayer() {
        // Acts only while playing; a STOP during pause or preparation leaves the player in place,
        // and startMediaPlayer later resets it for reuse.
        if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
            mAudioManager.abandonAudioFocus(this);
            try {
                mMediaPlayer.stop();
                mMediaPlayer.release();
            } catch (Throwable e) {
                e.printStackTrace();
            } finally {
                // Runs even if stop() or release() threw, so the player reference is always
                // dropped here.
                wifiLock.release();
                mMediaPlayer = null;
            }
        }
    }

    /**
     * 销毁播放器
     */
    public void destroyPlayer() {
        // Unlike stopMediaPlayer, this releases the player in any state and does not abandon audio
        // focus.
        if (mMediaPlayer != null) {
            try {
                mMediaPlayer.stop();
                mMediaPlayer.release();
            } catch (Throwable e) {
                e.printStackTrace();
            } finally {
                if (wifiLock.isHeld()) {
                    wifiLock.release();
                }
                mMediaPlayer = null;

            }
        }
    }

    //--------------------------------------------------------------override--------------------------------------------------------------//

    @Override
    public void onAudioFocusChange(int focusChange) {

        // Except for ducking, each case changes MusicEvent state and lets onEventMainThread drive
        // the engines.
        switch (focusChange) {
            case AudioManager.AUDIOFOCUS_GAIN:
                // 重新获得焦点时恢复暂停的播放
                if (MusicEvent.isPaused()) {
                    MusicEvent.sendLoading();
                }

                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK:
                // Only the MediaPlayer is ducked to 10%; TTS playback keeps its volume.
                if (MusicEvent.isPlaying() || MusicEvent.isLoading()) {
                    if (mMediaPlayer != null && mMediaPlayer.isPlaying()) {
                        mMediaPlayer.setVolume(0.1f, 0.1f);
                    }
                }
                break;
            case AudioManager.AUDIOFOCUS_LOSS_TRANSIENT:
                if (MusicEvent.isPlaying() || MusicEvent.isLoading()) {
                    // The flag is set before sendPause so the PAUSE handling keeps focus; that
                    // handler clears it again.
                    pausedByFocusLoss = true;
                    MusicEvent.sendPause();
                }
                break;
            case AudioManager.AUDIOFOCUS_LOSS:
                if (MusicEvent.isPlaying() || MusicEvent.isLoading()) {
                    // Permanent loss gives focus up first, so no GAIN will arrive until playback
                    // next requests focus.
                    mAudioManager.abandonAudioFocus(this);
                    MusicEvent.sendPause();
                }


                break;
        }
    }

    /**
     * 移除焦点
     */
    public void removeAudioFocusListener() {
        mAudioManager.abandonAudioFocus(this);
    }


    /**
     * 取消接收器
     */
    public void unregisterReceiver() {
        // Context.unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered, so call this once, after init.
        getContext().unregisterReceiver(becomeNoisyReceiver);
        getContext().unregisterReceiver(headsetReceiver);
    }

    /**
     * 判断是是否将耳机插入到了设备中
     */
    public boolean isPlugHeadset() {
        // Uses a freshly fetched AudioManager rather than mAudioManager, so it works even before
        // init.
        AudioManager audioManager = (AudioManager) getContext().getSystemService(Context.AUDIO_SERVICE);
        return audioManager.isWiredHeadsetOn();
    }

    @Override
    public void onStartDelayFive() {
        // Reports only if playback still hasn't begun when the detector fires.
        if (MusicEvent.isLoading()) {
            showNetWorkUnusual();
            AppContext.getInstance().getManagerFactory().getSendLogManager().sendFiveSecondNotStart();
        }
    }

    //--------------------------------------------------------------event--------------------------------------------------------------//

    /**
     * 音频播放消息
     * 用于控制播放器和通知栏显示状态
     */
    public void onEventMainThread(MusicEvent event) {
        // The previous ids are saved before the fields are overwritten and passed to
        // isCurrentVoice to decide between resuming and starting over.
        String tempPlayId = this.playId;
        String tempPlayLanId = this.playLanId;
        String tempPlayStyleId = this.playStyleId;

        playId = event.getPlayId();
        playLanId = event.getLanId();
        playStyleId = event.getStyleId();

        switch (event.getPlayState()) {
            case Const.PLayer.STOP: // 停止
                startDelayFiveDetector.reset();
                if (playMode == 0) {
                    MusicProgressHelper.getInstance().stopHandleProgress();
                    stopMediaPlayer();
                } else if (playMode == 1) {
                    stopAudioTrack();
                }

                AppContext.getInstance().getManagerFactory().getNotificationManager().cancelMusicNotification();
                break;
            case Const.PLayer.LOADING: // 加载
                startDelayFiveDetector.detect();

                if (MusicEvent.isCurrentVoice(tempPlayId, tempPlayLanId, tempPlayStyleId)) {
                    // (free flow off in config and not forced) OR an empty lrc picks the
                    // MediaPlayer; otherwise TTSHelper is used. Since && binds tighter than ||, an
                    // empty lrc always picks the MediaPlayer. Free flow on with lrc "abc" picks
                    // TTS.
                    if (!ConfigHelper.getInstance().isFreeFlowOpen() && !MusicEvent.isForceFreeFlowMode()
                            || TextUtils.isEmpty(MusicEvent.getLrc())) {
                        // Same voice: resume the engine that matches playMode, or stop the other
                        // engine and start this one; a null player is rebuilt from the URL.
                        if (playMode == 0) {
                            if (mMediaPlayer != null) {
                                resumeMediaPlayer();
                            } else {
                                startMediaPlayer();
                            }
                        } else if (playMode == 1) {
                            stopAudioTrack();
                            startMediaPlayer();
                        }
                    } else {
                        if (playMode == 0) {
                            MusicProgressHelper.getInstance().stopHandleProgress();
                            stopMediaPlayer();
                            startAudioTrack();
                        } else if (playMode == 1) {
                            resumeAudioTrack();
                        }
                    }
                } else {
                    // New voice: always start fresh, stopping the other engine first; a
                    // MediaPlayer already in use is reset inside startMediaPlayer.
                    if (!ConfigHelper.getInstance().isFreeFlowOpen() && !MusicEvent.isForceFreeFlowMode()
                            || TextUtils.isEmpty(MusicEvent.getLrc())) {
                        if (playMode == 1) {
                            stopAudioTrack();
                        }
                        startMediaPlayer();
                    } else {
                        if (playMode == 0) {
                            MusicProgressHelper.getInstance().stopHandleProgress();
                            stopMediaPlayer();
                        }
                        startAudioTrack();
                    }
                }

                // Refreshes the notification so its button shows the loading state.
                AppContext.getInstance().getManagerFactory().getNotificationManager().showMusicNotification();
                break;
            case Const.PLayer.PLAYING: // 播放中
                startDelayFiveDetector.reset();
                if (playMode == 0) {
                    // Progress is tracked only for the MediaPlayer; TTS playback gets none here.
                    MusicProgressHelper.getInstance().startHandleProgress(mMediaPlayer);
                }
                break;
            case Const.PLayer.PAUSE: // 暂停
                startDelayFiveDetector.reset();
                if (playMode == 0) {
                    MusicProgressHelper.getInstance().stopHandleProgress();
                    pauseMediaPlayer();
                } else if (playMode == 1) {
                    pauseAudioTrack();
                }
                // Cleared after the pause so a later user pause abandons focus normally.
                pausedByFocusLoss = false;
                AppContext.getInstance().getManagerFactory().getNotificationManager().showMusicNotification();
                break;
            default:
                break;
        }
    }

    /**
     * Activity被杀事件
     */
    public void onEventMainThread(AppActivityBeKilledEvent event) {
        // Saves the headset hint state as true when an activity is reported killed.
        ConfigFactory.create(HeadsetHintConfig.class).saveHintState(true);
    }

    /**
     * 单例
     */
    private static class Singleton {
        /**
         * Holder idiom: the instance is created when Singleton is first loaded, on the first
         * getInstance call.
         */
        private static final MediaManager instance = new MediaManager();
    }
}
