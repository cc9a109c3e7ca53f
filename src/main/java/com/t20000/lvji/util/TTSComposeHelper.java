/*
 * Turns a text into speech with the Baidu offline/online synthesizer, optionally mixes it with a
 * background audio file, and streams the result through an AudioTrack. The engine callbacks push
 * AudioInfo chunks, framed by start and end markers, into one of two shared static queues. Without
 * mixing they go straight to playQueue for PlayThread. With mixing they go to ttsQueue, and
 * MixThread adds background-only lead-in and tail around them before feeding playQueue. The
 * singleton must finish asyncInit (startPlayer triggers it when not ready) before
 * handleStartPlayer can synthesize. Pause, resume and track switching are signalled through
 * pauseFlag, pauseLock and needSwitch.
 */
package com.t20000.lvji.util;

import android.content.Context;
import android.media.AudioFormat;
import android.media.AudioManager;
import android.media.AudioTrack;
import android.text.TextUtils;

import com.baidu.tts.auth.AuthInfo;
import com.baidu.tts.client.SpeechError;
import com.baidu.tts.client.SpeechSynthesizer;
import com.baidu.tts.client.SpeechSynthesizerListener;
import com.baidu.tts.client.TtsMode;
import com.t20000.lvji.AppContext;
import com.t20000.lvji.R;
import com.t20000.lvji.base.util.LogUtil;
import com.t20000.lvji.bean.AudioInfo;
import com.t20000.lvji.event.MusicEvent;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.nio.ByteOrder;
import java.util.concurrent.LinkedBlockingQueue;

/**
 * Registered with the engine as its listener during InitThread, so every synthesis callback
 * arrives here and is routed by isMixingBg().
 */
public class TTSComposeHelper implements SpeechSynthesizerListener {

    //tts队列，保存tts音频的byte，start和end音频获取
    public static LinkedBlockingQueue<AudioInfo> ttsQueue = new LinkedBlockingQueue<>();

    //混音回放队列
    public static LinkedBlockingQueue<AudioInfo> playQueue = new LinkedBlockingQueue<>();

    /**
     * Native byte order, passed to every Func conversion between PCM bytes and 16-bit samples so
     * both directions use the same order.
     */
    public static boolean isBigEndian = true;
    static {
        isBigEndian= ByteOrder.nativeOrder()== ByteOrder.BIG_ENDIAN;
    }

    private Context context;

    /**
     * 判断TTS引擎是否初始化成功
     */
    private boolean isReady;

    private String mBaiduTTSDirPath;
    private static final String BAIDU_TTS_DIR_NAME = "baiduTTS";
    private static final String ENGLISH_SPEECH_FEMALE_MODEL_NAME =
            "bd_etts_speech_female_en.dat";
    private static final String ENGLISH_SPEECH_MALE_MODEL_NAME =
            "bd_etts_speech_male_en.dat";
    private static final String ENGLISH_TEXT_MODEL_NAME = "bd_etts_text_en.dat";
    private static final String SPEECH_FEMALE_MODEL_NAME = "bd_etts_speech_female.dat";
    private static final String SPEECH_MALE_MODEL_NAME = "bd_etts_speech_male.dat";
    private static final String TEXT_MODEL_NAME = "bd_etts_text.dat";
    /**
     * Sentences of the current text; its length is the number of onSynthesizeFinish calls needed
     * before the end marker is queued.
     */
    private String[] textArr;

    /**
     * Byte count of the current sentence's PCM, reset in onSynthesizeStart and grown by each
     * onSynthesizeDataArrived.
     */
    private int baiduPCMDataSize;
    private int baiduPCMTime;
    /**
     * Finished-sentence counter, reset by startSynthesizer and compared with textArr.length.
     */
    private int baiduPcmFinishedCount;
    private long baiduPcmStartTime;

    //背景音是否打开
    private boolean isBgOpen = false;

    //前面部分背景静音指定时长
    private int startAudioOffset;
    //后面部分背景静音指定时长
    private int endAudioOffset;

    //内容音频权重
    private float contentAudioWeight;
    //背景音频权重
    private float bgAudioWeight;

    /**
     * Read only through isMixingBg and MixThread; while it is null every chunk goes straight to
     * playQueue.
     */
    private String bgAudioFilePath;

    private AudioTrack mAudioTrack;
    /**
     * Largest slice PlayThread hands to AudioTrack.write, set to twice the minimum buffer size
     * when the track is created.
     */
    private int mPrimePlaySize = 0;

    private SpeechSynthesizer mSpeechSynthesizer;


    private PlayThread playThread;
    //播放暂停控制标志
    private boolean pauseFlag;
    /**
     * Guards pauseFlag; PlayThread waits on it while paused and the start, resume and stop methods
     * notify it.
     */
    private Object pauseLock = new Object();

    private InitResultCallback initResultCallback;

    //播放混音时，是否切换到下一首的标志
    private boolean needSwitch;

    private MixThread mixThread;
    /**
     * Loop condition of MixThread's outer loop; while it stays false the thread waits for the next
     * start marker after each mix.
     */
    private boolean mixThreadStopFlag;

    /**
     * Output format of the track; it must match the engine's PCM, which onSynthesizeFinish treats
     * as 16000 Hz, 16-bit, mono.
     */
    private int mFrequency = 16000;
    private int mChannel = AudioFormat.CHANNEL_OUT_MONO;
    private int mSampBit = AudioFormat.ENCODING_PCM_16BIT;

    //初始化结果回调
    public interface InitResultCallback {
        void onInitSuccess();
        void onInitFail();
    }

    /**
     * Holder class, so the instance is built lazily and once, on first getInstance call.
     */
    private static class Singleton {
        private static final TTSComposeHelper instance = new TTSComposeHelper();
    }

    private TTSComposeHelper() {
    }

    public static TTSComposeHelper getInstance() {
        return Singleton.instance;
    }

    //初始化百度TTS引擎
    public void asyncInit(Context context, InitResultCallback callback) {
        // Keeps the application context so the long-lived singleton holds no activity, then loads
        // the stored mix settings before the engine starts on a background thread.
        LogUtil.d("asyncInit() called with: context = [" + context + "], callback = [" + callback + "]");
        this.context = context.getApplicationContext();
        this.initResultCallback = callback;
        loadConfig();
        new InitThread().start();
    }


    public void loadConfig() {
        // The stored value "0" means background on. Any other value leaves isBgOpen as it is, so a
        // default of "1" keeps it false.
        if(AppContext.getProperty("key_bg_open", "1").equals("0")) {
            isBgOpen = true;
        }
        // Offsets are whole seconds, defaulting to 0; the content weight defaults to 1 and the
        // background weight to 0.5.
        startAudioOffset = Func.toInt(AppContext.getProperty("key_start_offset", "0"));
        endAudioOffset = Func.toInt(AppContext.getProperty("key_end_offset", "0"));
        contentAudioWeight = Func.toFloat(AppContext.getProperty("key_content_volume", "1"));
        bgAudioWeight = Func.toFloat(AppContext.getProperty("key_bg_volume", "0.5"));
    }

    public boolean isBgOpen() {
        return isBgOpen;
    }

    // Speech goes through the mixer only with background on and a background file set.
    private boolean isMixingBg() {
        return isBgOpen && bgAudioFilePath != null;
    }

    /**
     * Persists with the same inverted encoding loadConfig reads: true is stored as "0".
     */
    public void setBgOpen(boolean bgOpen) {
        AppContext.setProperty("key_bg_open", bgOpen ? "0" : "1");
        isBgOpen = bgOpen;
    }

    public int getStartAudioOffset() {
        return startAudioOffset;
    }

    public void setStartAudioOffset(int startAudioOffset) {
        AppContext.setProperty("key_start_offset", startAudioOffset + "");
        this.startAudioOffset = startAudioOffset;
    }

    public int getEndAudioOffset() {
        return endAudioOffset;
    }

    public void setEndAudioOffset(int endAudioOffset) {
        AppContext.setProperty("key_end_offset", endAudioOffset + "");
        this.endAudioOffset = endAudioOffset;
    }

    public float getContentAudioWeight() {
        return contentAudioWeight;
    }

    public void setContentAudioWeight(float contentAudioWeight) {
        AppContext.setProperty("key_content_volume", contentAudioWeight + "");
        this.contentAudioWeight = contentAudioWeight;
    }

    public float getBgAudioWeight() {
        return bgAudioWeight;
    }

    public void setBgAudioWeight(float bgAudioWeight) {
        AppContext.setProperty("key_bg_volume", bgAudioWeight + "");
        this.bgAudioWeight = bgAudioWeight;
    }

    //初始化线程
    private class InitThread extends Thread {
        @Override
        public void run() {

            // Resolved once, then reused by later init runs.
            if (mBaiduTTSDirPath == null) {
                mBaiduTTSDirPath = FileUtils.getTTSDir(context) + "/" + BAIDU_TTS_DIR_NAME;
            }
            // If the directory cannot be created the thread returns without calling the callback,
            // so neither success nor failure is reported.
            File dir = new File(mBaiduTTSDirPath);
            if (!dir.exists()) {
                if (!dir.mkdirs()) {// 创建失败
                    return;
                }
            }

            // Copies the six model files from assets into the TTS directory, the English ones from
            // the "english/" asset folder, because the engine takes file paths.
            FileUtils.copyFromAssetsToSdcard(context, false,
                    SPEECH_FEMALE_MODEL_NAME, mBaiduTTSDirPath + "/" + SPEECH_FEMALE_MODEL_NAME);
            FileUtils.copyFromAssetsToSdcard(context, false,
                    SPEECH_MALE_MODEL_NAME, mBaiduTTSDirPath + "/" + SPEECH_MALE_MODEL_NAME);
            FileUtils.copyFromAssetsToSdcard(context, false,
                    TEXT_MODEL_NAME, mBaiduTTSDirPath + "/" + TEXT_MODEL_NAME);
            FileUtils.copyFromAssetsToSdcard(context, false,
                    "english/" + ENGLISH_SPEECH_FEMALE_MODEL_NAME, mBaiduTTSDirPath + "/"
                            + ENGLISH_SPEECH_FEMALE_MODEL_NAME);
            FileUtils.copyFromAssetsToSdcard(context, false,
                    "english/" + ENGLISH_SPEECH_MALE_MODEL_NAME, mBaiduTTSDirPath + "/"
                            + ENGLISH_SPEECH_MALE_MODEL_NAME);
            FileUtils.copyFromAssetsToSdcard(context, false,
                    "english/" + ENGLISH_TEXT_MODEL_NAME, mBaiduTTSDirPath + "/"
                            + ENGLISH_TEXT_MODEL_NAME);

            // Engine parameters must be set before auth and initTts below.
            mSpeechSynthesizer = SpeechSynthesizer.getInstance();
            mSpeechSynthesizer.setContext(context);
            mSpeechSynthesizer.setSpeechSynthesizerListener(TTSComposeHelper.this);
            // 文本模型文件路径 (离线引擎使用)
            mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_TTS_TEXT_MODEL_FILE, mBaiduTTSDirPath + "/"
                    + TEXT_MODEL_NAME);
            // 声学模型文件路径 (离线引擎使用)
            mSpeechSynthesizer
                    .setParam(SpeechSynthesizer.PARAM_TTS_SPEECH_MODEL_FILE, mBaiduTTSDirPath + "/"
                            + SPEECH_FEMALE_MODEL_NAME);
            // 请替换为语音开发者平台上注册应用得到的App ID (离线授权)
            mSpeechSynthesizer.setAppId("YOUR_APP_ID");
            // 请替换为语音开发者平台注册应用得到的apikey和secretkey (在线授权)
            mSpeechSynthesizer.setApiKey("YOUR_API_KEY", "YOUR_SECRET_KEY");
            // 发音人（在线引擎），可用参数为0,1,2,3。。。（服务器端会动态增加，各值含义参考文档，以文档说明为准。0--普通女声，1--普通男声，2--特别男声，3--情感男声。。。）
            mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_SPEAKER, "0");
            // 音量，取值0-15，默认为5中音量
            mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_VOLUME, "5");
            // 合成的语速，0-15，默认为5
            mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_SPEED, "5");
            // 合成的语调，0-15 ，默认为5
            mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_PITCH, "5");
            // 设置Mix模式的合成策略
            mSpeechSynthesizer.setParam(SpeechSynthesizer.PARAM_MIX_MODE, SpeechSynthesizer.MIX_MODE_DEFAULT);
            mSpeechSynthesizer
                    .setParam(SpeechSynthesizer.PARAM_VOCODER_OPTIM_LEVEL, "2");
            // The auth result is only logged here; it is checked again with the English model
            // result to decide readiness.
            AuthInfo auth = mSpeechSynthesizer.auth(TtsMode.MIX);
            if (auth.isSuccess()) {
                LogUtil.d("百度TTS授权成功");
            } else {
                String errorMsg = auth.getTtsError().getDetailMessage();
                LogUtil.d("百度TTS授权失败 errorMsg=" + errorMsg);
            }
            mSpeechSynthesizer.initTts(TtsMode.MIX);
            // 加载离线英文资源（提供离线英文合成功能）
            int result =
                    mSpeechSynthesizer.loadEnglishModel(mBaiduTTSDirPath + "/" + ENGLISH_TEXT_MODEL_NAME, mBaiduTTSDirPath
                            + "/" + ENGLISH_SPEECH_FEMALE_MODEL_NAME);
            if(result == 0) {
                LogUtil.d("百度TTS离线英文资源加载成功");
            } else {
                LogUtil.e("百度TTS离线英文资源加载失败");
            }

            // isReady is set only when a callback was given, and the callback runs on this init
            // thread rather than the caller's.
            if(initResultCallback != null) {
                // Both authorization and the English model load must succeed; either failure
                // reports onInitFail.
                if(auth.isSuccess() && result == 0) {
                    isReady = true;
                    initResultCallback.onInitSuccess();
                } else {
                    isReady = false;
                    initResultCallback.onInitFail();
                }
            }
        }
    }

    //开始播放
    public void startPlayer() {
        LogUtil.d("startPlayer() called");
        // When not ready, playback is deferred: init runs first and its success callback starts
        // playback, while failure sends a stop event and shows a toast.
        if(!isReady) {
            asyncInit(AppContext.getInstance(), new InitResultCallback() {
                @Override
                public void onInitSuccess() {
                    handleStartPlayer();
                }

                @Override
                public void onInitFail() {
                    //初始化失败，停止音频播放
                    MusicEvent.sendStop();
                    AppContext.showToast(R.string.tip_tts_init_failure);
                }
            });
            return;
        }
        handleStartPlayer();
    }

    private void handleStartPlayer() {
        // Stops any running synthesis and empties both queues first, so no chunks or markers from
        // the previous text reach the new playback.
        stopSynthesizer();
        //清除缓存队列数据
        recycleQueue();
        //置音频将切换到下一首标志为true
        needSwitch = true;

        // With empty lyrics it returns after clearing, so neither synthesis nor the play thread is
        // started.
        if(TextUtils.isEmpty(MusicEvent.getLrc())) return;
        startSynthesizer(MusicEvent.getLrc());

        //启动播放线程
        startPlayThread();

        // The mix thread is started only when background mixing applies at this moment; the
        // callbacks check the same condition for routing.
        if(isMixingBg()) {
            //启动百度音频合成与原始音频混音线程
            startMixTask();
        }
    }

    /**
     * Stops synthesis and empties both queues; stopPlayThread clears any pause and wakes a waiting
     * PlayThread.
     */
    public void stopPlayer() {
        LogUtil.d("stopPlayer() called");
        stopSynthesizer();
        recycleQueue();
        stopPlayThread();
        if(isMixingBg()) {
            stopMixTask();
        }
    }

    /**
     * Takes effect before PlayThread's next take, so a block already being written finishes first.
     */
    public void pausePlayer() {
        LogUtil.d("pausePlayer() called");
        synchronized (pauseLock) {
            pauseFlag = true;
        }
    }

    public void resumePlayer() {
        LogUtil.d("resumePlayer() called");
        synchronized (pauseLock) {
            pauseFlag = false;
            pauseLock.notifyAll();
        }
    }


    //清空TTS队列和回放队列中的数据
    public void recycleQueue() {
        // Clears both shared queues, which also drops any start or end markers they still hold.
        LogUtil.d("recyle() called");
        ttsQueue.clear();
        playQueue.clear();
    }

    private void startSynthesizer(String text) {
        LogUtil.d("startSynthesizer() called with: text = [" + text + "]");
        //百度TTS发音人合成的PCM语音数量计算
        baiduPcmFinishedCount = 0;
        // Splits on the Chinese full stop. For example "A。B。" gives ["A","B"] because String.split
        // drops trailing empty strings, so two finish callbacks produce the end marker.
        textArr = text.split("。");
        // Each sentence is queued with the engine, and its callbacks arrive later, not inside this
        // loop.
        for(int index = 0; index < textArr.length; index++ ) {
            //这里onSynthesizeStart()，onSynthesizeDataArrived()，onSynthesizeFinish()会被调用
            mSpeechSynthesizer.synthesize(textArr[index]);
        }
    }

    private void stopSynthesizer() {
        LogUtil.d("stopSynthesizer() called");
        if(mSpeechSynthesizer != null) {
            mSpeechSynthesizer.stop();
        }
    }

    /**
     * 播放线程
     */
    private void startPlayThread() {
        LogUtil.d("startPlayThread() called");
        // Clears any pause left from earlier and wakes a PlayThread blocked on pauseLock before
        // playback starts.
        synchronized (pauseLock) {
            pauseFlag = false;
            pauseLock.notifyAll();
        }
        try {
            // The track is created once and reused. Its buffer is the minimum size, while writes
            // are cut to twice that size.
            if(mAudioTrack == null) {
                int minBufferSize = AudioTrack.getMinBufferSize(mFrequency, mChannel, mSampBit);
                mPrimePlaySize = minBufferSize * 2;
                LogUtil.d("mPrimePlaySize = " + mPrimePlaySize);
                mAudioTrack = new AudioTrack(AudioManager.STREAM_MUSIC, mFrequency, mChannel, mSampBit, minBufferSize, AudioTrack.MODE_STREAM);
            }
        }catch (IllegalArgumentException e) {
            e.printStackTrace();
        }
        // If the AudioTrack constructor threw IllegalArgumentException the track stays null and no
        // play thread is started.
        if (mAudioTrack == null) return;
        // The same thread object is reused, and start is called only when it is not alive, since a
        // Thread can be started only once.
        if(playThread == null) playThread = new PlayThread();
        if (!playThread.isAlive()) {
            playThread.start();
        }
    }

    private void stopPlayThread() {
        LogUtil.d("stopPlayThread() called");
        synchronized (pauseLock) {
            pauseFlag = false;
            pauseLock.notifyAll();
        }
    }

    /**
     * 音频混音操作
     */
    private void startMixTask() {
        LogUtil.d("startMixTask() called");
        // Same single-start rule as the play thread; an alive MixThread just picks up the next
        // start marker from ttsQueue.
        if(mixThread == null) mixThread = new MixThread();
        if(!mixThread.isAlive()) {
            mixThread.start();
        }
    }

    private void stopMixTask() {
        LogUtil.d("stopMixTask() called");
    }

    @Override
    public void onSynthesizeStart(String s) {
        LogUtil.d("onSynthesizeStart() called with: s = [" + s + "]");
        // Start time and byte count feed the duration and elapsed-time logs in onSynthesizeFinish.
        baiduPcmStartTime = System.currentTimeMillis();
        baiduPCMDataSize = 0;
        try {
            // Routing depends on the background flag at callback time. With background on and a
            // background file set, data goes to ttsQueue for MixThread to mix. Otherwise, data goes
            // straight to playQueue for PlayThread.
            if(isMixingBg()) {
                ttsQueue.put(AudioInfo.createStart());
            } else {
                playQueue.put(AudioInfo.createStart());
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSynthesizeDataArrived(String s, byte[] bytes, int i) {
        // Counts every PCM byte of the current sentence before routing it to a queue.
        baiduPCMDataSize += bytes.length;
        try {
            if(isMixingBg()) {
                ttsQueue.put(AudioInfo.create(bytes));
            } else {
                playQueue.put(AudioInfo.create(bytes));
            }
        } catch (InterruptedException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onSynthesizeFinish(String s) {
        LogUtil.d("onSynthesizeFinish() called with: s = [" + s + "]");
        //Short长度2个byte，采样率16000，单声道，则1秒的音频32000Byte
        baiduPCMTime = baiduPCMDataSize / (2 * 2 * 8000);
        // The byte count is divided by 32000 bytes per second with integer division: 64000 bytes
        // log as 2 seconds and 50000 bytes as 1.
        LogUtil.d("百度合成PCM语音时长为 " + baiduPCMTime + "秒");

        LogUtil.d("百度合成PCM耗时 " + (System.currentTimeMillis() - baiduPcmStartTime) / 1000 + "秒");
        // Only the last sentence to finish produces an end marker, so a multi-sentence text gives
        // one start per sentence but one end in total.
        baiduPcmFinishedCount++;

        //判断是否语音全部合成完成，若是则将结束标志符放入队列中
        if(baiduPcmFinishedCount == textArr.length) {
            try {
                if(isMixingBg()) {
                    ttsQueue.put(AudioInfo.createEnd());
                } else {
                    playQueue.put(AudioInfo.createEnd());
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    public void onSpeechStart(String s) {
        LogUtil.d("onSpeechStart() called with: s = [" + s + "]");
    }

    @Override
    public void onSpeechProgressChanged(String s, int i) {
        LogUtil.d("onSpeechProgressChanged() called with: s = [" + s + "], i = [" + i + "]");
    }

    @Override
    public void onSpeechFinish(String s) {
        LogUtil.d("onSpeechFinish() called with: s = [" + s + "]");
    }

    @Override
    public void onError(String s, SpeechError speechError) {
        LogUtil.d("onError() called with: s = [" + s + "], speechError = [" + speechError + "]");
    }

    /**
     * 播放线程
     */
    private class PlayThread extends Thread {
        @Override
        public void run() {
            // Playback starts once; the loop never exits, so the thread stays alive across texts
            // and just blocks on playQueue.
            mAudioTrack.play();
            while (true) {
                synchronized (pauseLock) {
                    // Loops on the flag, not a single wait, so a wake-up while still paused puts
                    // the thread back to sleep.
                    while(pauseFlag) {
                        try {
                            pauseLock.wait();
                        } catch (InterruptedException e) {
                            e.printStackTrace();
                        }
                    }
                }
                LogUtil.d("playing");
                try {
                    LogUtil.d("playDataQueue take Before");
                    // Blocks until the synthesis callbacks or MixThread queue a chunk or marker.
                    AudioInfo audioInfo = playQueue.take();
                    byte[] playBt = audioInfo.getBytes();
                    LogUtil.d("playDataQueue take After");

                    if (audioInfo.isStart()){ // 合成开始
                        LogUtil.d("播放开始 audioInfo.isStart()");
                    } else if (audioInfo.isEnd()){//合成结束
                        // At the end marker a stop event is sent only when free-flow (config or
                        // forced) is on and the music state is playing.
                        LogUtil.d("播放结束 audioInfo.isEnd()");
                        //若免流量播放开启或强制免流量，且播放状态为开始播放
                        if((ConfigHelper.getInstance().isFreeFlowOpen() || MusicEvent.isForceFreeFlowMode()) && MusicEvent.isPlaying()) {
                            MusicEvent.sendStop();
                        }
                    } else {
                        int offset = 0;
                        int sampleL;
                        do
                        {
                            LogUtil.d("playing section");
                            // Writes the chunk in slices of at most mPrimePlaySize bytes. A
                            // 5000-byte chunk with a prime size of 2560 is written as 2560 then
                            // 2440.
                            sampleL = Math.min(playBt.length - offset, mPrimePlaySize);
                            mAudioTrack.write(playBt, offset, sampleL);
                            offset += sampleL;

                            //若免流量播放开启或强制免流量，且缓冲状态为正在缓冲
                            if((ConfigHelper.getInstance().isFreeFlowOpen() || MusicEvent.isForceFreeFlowMode()) && MusicEvent.isLoading()) {
                                // The first written slice moves the free-flow music state from
                                // loading to playing.
                                MusicEvent.sendPlaying();
                            }

                        } while (offset < playBt.length);
                    }
                } catch (Exception e) {
                    LogUtil.d("play出错");
                    e.printStackTrace();
                }
            }
        }
    }

    /**
     * 混音线程
     */
    private class MixThread extends Thread {
        @Override
        public void run() {
            LogUtil.d("MixThread run");
            // Each pass handles one synthesized text: wait for its first marker, mix the lead-in,
            // content and tail, then close the background stream.
            while(!mixThreadStopFlag) {
                FileInputStream bgAudioInputStream = null;

                //等待第一个start消息
                try {
                    // Consumes the first ttsQueue item, which is the start marker of the new text;
                    // it blocks until synthesis begins.
                    ttsQueue.take();
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }

                //每次混音都是从头开始，需要计算指定静音时间对应的音频数据长度
                int currentStartOffset = getStartAudioOffset() * 88200;
                // Offsets in seconds become byte budgets of 88200 per second, so an offset of 2
                // allows 176400 bytes of background-only lead-in or tail.
                int currentEndOffset = getEndAudioOffset() * 88200;

                // Weights are read once per text, so changes apply from the next text.
                float currentContentVolume = getContentAudioWeight();
                float currentBgVolume = getBgAudioWeight();

                // The background is read in 3200-byte blocks, decoded into 1600 16-bit samples in
                // the short buffer.
                byte[] bgAudioOriginBytes = new byte[3200];
                short[] bgAudioBytesTemp = new short[1600];
                byte[] bgAudioBytes;

                // Cleared only after the start marker was taken; handleStartPlayer sets it to
                // true, which ends every inner loop of a mix in progress.
                needSwitch = false;
                // The background file is reopened for every text, so each mix starts from its
                // beginning.
                bgAudioInputStream = FileUtils.getFileInputStreamFromFile(bgAudioFilePath);

                //合成并播放内容音时，需要每次从该容器中获取音频数据，拼接到音频流中
                AudioInfo ttsAudio;

                //必须要进行while(!needSwitch)外部循环判断，否则切歌的时候会一直阻塞在ttsQueue.take()处
                while(!needSwitch) {
                    /* 混音开始部分 */
                    try {
                        while(!needSwitch) {

                            //先把原音频开始静音offset的数据,直至needSwitch == true
                            int audioReadNumber = bgAudioInputStream.read(bgAudioOriginBytes);
                            // A read of -1 at end of file gives a sample count of -1/2 = 0, so the
                            // scaling loop does nothing.
                            LogUtil.d("mix start bgAudioReadNubmer=" + audioReadNumber);
                            bgAudioBytes = bgAudioOriginBytes;
                            int shortNumber = audioReadNumber / 2;
                            // Each sample is decoded in native order and multiplied by the
                            // background weight before the float is cast back to short.
                            for (int i = 0; i < shortNumber; i++) {
                                bgAudioBytesTemp[i] = (short)(Func.getShort(bgAudioBytes[i * 2], bgAudioBytes[i * 2 + 1], isBigEndian) * currentBgVolume);
                            }
                            // The budget is cut by each block read. With an offset of 1 (88200
                            // bytes) 27 blocks leave 1800, and the 28th takes it to -1400 and
                            // breaks without being queued.
                            currentStartOffset -= audioReadNumber;
                            //若bgAudioReadNumber == -1，则表示背景音频已经播放完，停止混音，直接播放合成音
                            //若startOffsetNumber <= 0，则表示静音已经混合完，开始与合成音混音
                            if(audioReadNumber > 0 && currentStartOffset > 0) {
                                //如果此时playQueue中没有元素用来播放，此时需要有一个start元素方式播放进程阻塞
                                if(playQueue.size() == 0) {
                                    // A start marker goes first when playQueue is empty, which
                                    // PlayThread only logs, then the scaled background block
                                    // follows.
                                    playQueue.put(AudioInfo.createStart());
                                }
                                playQueue.put(new AudioInfo(Func.getByteBuffer(bgAudioBytesTemp, isBigEndian)));
                            } else {
                                //开始部分混合完成，进入内容音混音
                                break;
                            }
                        }
                    } catch (Exception e) {
                        // Any exception restarts the lead-in through the outer loop with the same
                        // stream and a reduced budget, while needSwitch is still false.
                        LogUtil.e("start混音出错");
                        //这里很可能是bgAudioInputStream没有打开而抛出的空指针异常
                        e.printStackTrace();
                        //重新在此次外层循环从头开始混合start部分
                        continue;
                    }

                    /* 混音合成音频部分 */
                    contentOut:
                    while(!needSwitch) {
                        try {
                            LogUtil.d("mix content");
                            LogUtil.d("ttsQueue take Before");
                            // Blocks for the next synthesized chunk; start markers of later
                            // sentences are skipped so only one start reaches playQueue from the
                            // lead-in.
                            ttsAudio = ttsQueue.take();
                            LogUtil.d("ttsQueue take After");
                            if(ttsAudio.isStart()) {
                                LogUtil.d("内容音合成 audioInfo.isStart()");
                                continue contentOut;
                            } else if(ttsAudio.isEnd()) {
                                LogUtil.d("内容音合成 audioInfo.isEnd()");
                                //内容音合成结束，进入混音结束部分
                                break contentOut;
                            } else {
                                // Each speech chunk is paired with one background block of up to
                                // 3200 bytes, and only min(chunk length, bytes read) bytes are
                                // mixed.
                                int mPrimePlaySizeTemp = ttsAudio.getBytes().length;
                                int bgAudioNumber = bgAudioInputStream.read(bgAudioOriginBytes);

                                int baiduAudioBytesLength = Math.min(mPrimePlaySizeTemp , bgAudioNumber);
                                //处理音频流结束的情况，bgAudioNumber == -1 说明背景音频已经读取完了
                                if(bgAudioNumber > 0) {
                                    int shortNumberTemp = baiduAudioBytesLength / 2;
                                    for (int i = 0; i < shortNumberTemp; i++) {
                                        // Func.weightShort combines one speech sample and one
                                        // background sample, each with its weight, into the output
                                        // sample.
                                        bgAudioBytesTemp[i] = Func.weightShort(ttsAudio.getBytes()[i * 2], ttsAudio.getBytes()[i * 2 + 1], bgAudioOriginBytes[i * 2], bgAudioOriginBytes[i * 2 + 1], currentContentVolume, currentBgVolume, isBigEndian);
                                    }
                                    // The mixed samples replace the chunk's bytes, and the same
                                    // AudioInfo object is queued for playback.
                                    ttsAudio.setBytes(Func.getByteBuffer(bgAudioBytesTemp, isBigEndian));
                                    playQueue.put(ttsAudio);
                                } else {
                                    // End of the background file ends content mixing early and
                                    // goes to the tail; the speech chunks still in ttsQueue are
                                    // not taken in this pass.
                                    LogUtil.d("bgAudioReadNumber = " + bgAudioNumber);
                                    //背景音频已经读取完，进入混音结束部分
                                    break contentOut;
                                }
                            }
                        } catch (Exception e) {
                            LogUtil.e("content混音出错");
                            e.printStackTrace();
                            continue;
                        }
                    }

                    /* 混音结束部分，出错时只重试结束部分 */
                    while (true) {
                        try {
                            // The tail plays weighted background until the end budget is used or
                            // the file ends, and both cases queue the single end marker for
                            // PlayThread.
                            while(!needSwitch) {
                                int audioReadNumber = bgAudioInputStream.read(bgAudioOriginBytes);
                                LogUtil.d("mix end bgAudioReadNubmer=" + audioReadNumber);
                                bgAudioBytes = bgAudioOriginBytes;
                                int shortNumber = audioReadNumber / 2;
                                for (int i = 0; i < shortNumber; i++) {
                                    bgAudioBytesTemp[i] = (short)(Func.getShort(bgAudioBytes[i * 2], bgAudioBytes[i * 2 + 1], isBigEndian) * currentBgVolume);
                                }
                                // Same budget rule as the lead-in: the block that takes the budget
                                // to zero or below triggers the end marker and is not queued.
                                currentEndOffset -= audioReadNumber;
                                //若audioReadNumber <= 0，则表示背景音频已经读取完，放入结束标志后退出混音结束阶段的循环
                                if(audioReadNumber <= 0) {
                                    try {
                                        playQueue.put(AudioInfo.createEnd());
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                    break;
                                }
                                //若currentEndOffset <= 0，则表示结尾部分已经混合完，放入结束标志
                                if(currentEndOffset <= 0) {
                                    try {
                                        playQueue.put(AudioInfo.createEnd());
                                    } catch (InterruptedException e) {
                                        e.printStackTrace();
                                    }
                                    break;
                                }
                                playQueue.put(new AudioInfo(Func.getByteBuffer(bgAudioBytesTemp, isBigEndian)));
                            }
                        } catch (Exception e) {
                            // An exception repeats only the tail loop, continuing from the current
                            // stream position and remaining budget.
                            LogUtil.e("end混音出错");
                            e.printStackTrace();
                            continue;
                        }
                        // Reached after the tail finishes or needSwitch becomes true; in the
                        // second case no end marker is queued.
                        break;
                    }

                    //本次混音完成，关闭输入流后等待下一次合成
                    break;
                }

                // The stream is null when the open in getFileInputStreamFromFile gave no stream;
                // after closing, the thread returns to wait for the next text.
                if(bgAudioInputStream != null) {
                    try {
                        bgAudioInputStream.close();
                    } catch (IOException e) {
                        LogUtil.e("关闭合成输入音频流异常");
                    } finally {
                        try {
                            bgAudioInputStream.close();
                        } catch (IOException e) {
                            e.printStackTrace();
                        }
                    }
                }
            }
        }
    }
}
