/*
 * Holds the app's single shared audio-guide playback state and publishes it as a sticky event on
 * the message bus, so screens can show the voice panel and the player can read what to play. Every
 * field is static, so all MusicEvent objects read and write one common state, and the Builder
 * singleton always hands out the same event object. The sendLoading overloads take a scenic spot,
 * area map, marker or indoor item plus a language and style id. They pick a matching voice file,
 * prefer a local copy on disk over the remote URL, and post a loading event (state 1).
 * sendPlaying, sendPause and sendStop then move the same state through 2, 3 and 0, and the is*
 * queries read it back, most of them only after a sticky event has been posted.
 */
package com.t20000.lvji.event;

import android.media.AudioManager;
import android.text.TextUtils;

import com.t20000.lvji.AppContext;
import com.t20000.lvji.R;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.bean.AreaMapDetail;
import com.t20000.lvji.bean.ChildScenicDetail;
import com.t20000.lvji.bean.IndoorChildScenicDetail;
import com.t20000.lvji.bean.IndoorDetail;
import com.t20000.lvji.bean.IndoorScenic;
import com.t20000.lvji.bean.IndoorScenicGroup;
import com.t20000.lvji.bean.ScenicDetail;
import com.t20000.lvji.bean.SubScenic;
import com.t20000.lvji.bean.SubScenicGroup;
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.util.FileUtils;
import com.t20000.lvji.util.TDevice;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * Instances carry no state of their own: the getters and setters are instance methods but go to
 * the static fields. An event a subscriber received earlier therefore shows the latest values, not
 * the ones it had when it was posted.
 */
public class MusicEvent {

    /**
     * Id of the item now loaded. The sendLoading overloads parse its prefix ('Scenic' or 'Area')
     * and its '&'-separated segments to find a local copy of the voice file; sendStop sets it to
     * empty.
     */
    private static String playId;
    /**
     * The previous playId, shifted in by Builder.setPlayId each time a new id is set, including
     * the empty id that sendStop sets.
     */
    private static String lastPlayId;
    /**
     * 0 stopped, 1 loading, 2 playing, 3 paused, as used by the send* and is* methods. It starts
     * at 0, so isStop is true before anything is posted.
     */
    private static int playState;
    private static String playName;
    private static String playUrl;
    private static String playCoverUrl;
    private static String lanId;
    private static String styleId;
    /**
     * Text that goes with the audio: the item's voice intro for scenic items, or empty for
     * area-map, marker and indoor items. sendStop does not clear it.
     */
    private static String lrc;
    /**
     * Set true only by the ScenicDetail, SubScenic, SubScenicGroup and ChildScenic overloads when
     * the item has no usable voice file. Every other post made by a sendLoading overload with
     * arguments sets it false. sendStop, sendPlaying and sendPause leave it as it was.
     */
    private static boolean forceFreeFlowMode;

    /**
     * Only the Builder creates an instance, once, inside its singleton.
     */
    private MusicEvent() {
    }

    /**
     * Returns the builder's shared event as it is; this changes no state and posts nothing.
     */
    public static MusicEvent getInstance() {
        return Builder.getInstance().create();
    }

    /**
     * 是否正在加载中
     *
     * @return
     */
    public static boolean isLoading() {
        // The sticky check keeps this false until some send* call has posted an event, whatever
        // playState holds. State 1 is written only by the sendLoading methods.
        return EventBusUtil.getStickyEvent(MusicEvent.class) != null && 1 == playState;
    }

    /**
     * 是否正在播放中
     *
     * @return
     */
    public static boolean isPlaying() {
        // State 2 is written only by sendPlaying; like isLoading, this needs a posted sticky
        // event.
        return EventBusUtil.getStickyEvent(MusicEvent.class) != null && 2 == playState;
    }

    /**
     * 是否正在暂停中
     *
     * @return
     */
    public static boolean isPaused() {
        // State 3 is written only by sendPause.
        return EventBusUtil.getStickyEvent(MusicEvent.class) != null && 3 == playState;
    }

    /**
     * 是否已停止
     *
     * @return
     */
    public static boolean isStop() {
        // Unlike the other checks, this one ignores the bus and reads playState alone. It is true
        // from start-up until the first loading, playing or pause event is posted.
        return playState == 0;
    }

    /**
     * 判断传入的id是否为当前id
     *
     * @param id
     * @return
     */
    public static boolean isCurrent(String id) {
        // A null or empty id never matches. After sendStop sets playId to empty, no id counts as
        // current.
        return EventBusUtil.getStickyEvent(MusicEvent.class) != null && !TextUtils.isEmpty(id) && id
                .equals(playId);
    }

    /**
     * 判断当前id是否在播放中
     *
     * @param id
     * @return
     */
    public static boolean isCurrentPlaying(String id) {
        // Matches only when the state is 2 and the id equals a non-empty playId. A current id that
        // is loading or paused gives false.
        return EventBusUtil.getStickyEvent(MusicEvent.class) != null && isPlaying() && !TextUtils
                .isEmpty(playId) && !TextUtils.isEmpty(id) && id.equals(playId);
    }

    /**
     * 判断当前id是否在加载中
     *
     * @param id
     * @return
     */
    public static boolean isCurrentLoading(String id) {
        // Same test as isCurrentPlaying with state 1 instead of 2, so a current item that is
        // playing or paused gives false here.
        return EventBusUtil.getStickyEvent(MusicEvent.class) != null && isLoading() && !TextUtils
                .isEmpty(playId) && !TextUtils.isEmpty(id) && id.equals(playId);
    }

    /**
     * 判断当前id是否是传入的语音
     *
     * @param id
     * @param lanId
     * @param styleId
     * @return
     */
    public static boolean isCurrentVoice(String id, String lanId, String styleId) {
        // The parameters shadow the static fields, hence the MusicEvent. prefix on the right side.
        // Each pair is compared as one joined string: '1' and '2' give '1_2'. A null on either
        // side joins as the text 'null' instead of failing.
        return isCurrent(id) && (lanId + "_" + styleId).equals(MusicEvent.lanId + "_" + MusicEvent
                .styleId);
    }

    /**
     * 判断当前语音面板是否需要打开
     *
     * @return
     */
    public static boolean isOpen() {
        // True while a posted state is 1, 2 or 3, so loading, playing and paused all keep the
        // panel open; only sendStop's state 0 closes it.
        return EventBusUtil.getStickyEvent(MusicEvent.class) != null && !isStop();
    }

    /**
     * 给消息总线发送loading事件
     */
    public static void sendLoading() {
        // Changes only the state to 1. Id, URL, names and language from an earlier sendLoading
        // stay in place, and this overload neither runs checkVolume nor chooses a voice.
        EventBusUtil.postSticky(Builder.getInstance().setPlayState(1).create());
    }

    /**
     * 给消息总线发送播放中事件
     */
    public static void sendPlaying() {
        // Re-posts the same shared event with state 2, so subscribers see the item chosen by the
        // last sendLoading as playing.
        EventBusUtil.postSticky(Builder.getInstance().setPlayState(2).create());
    }

    /**
     * 给消息总线发送暂停事件
     */
    public static void sendPause() {
        // Posts state 3; like sendPlaying, it keeps every other field.
        EventBusUtil.postSticky(Builder.getInstance().setPlayState(3).create());
    }

    /**
     * 给消息总线发送停止事件
     */
    public static void sendStop() {
        // Clears id, name, cover, URL, language and style to empty. Going through setPlayId also
        // moves the old id into lastPlayId. lrc and forceFreeFlowMode keep their last values.
        EventBusUtil.postSticky(Builder.getInstance().setPlayState(0).setPlayId("").setPlayName("").setPlayCoverUrl("").setPlayUrl("").setLanId("").setStyleId("").create());
    }

    /**
     * maxVolume caches the music stream's maximum once it reads non-zero. volumeHistory keeps the
     * highest non-zero current volume seen since the process started.
     */
    private static int maxVolume, volumeHistory;

    /**
     * Shows a turn-up-the-volume tip when the loudest music volume seen so far is below 20% of the
     * maximum. volumeHistory only grows, so one reading at or above 20% stops the tip for the rest
     * of the process, even if the volume is lowered later. Example: with a maximum of 15, a
     * reading of 2 gives 2/15 ≈ 0.13 and shows the tip, while 3 gives exactly 0.2 and does not.
     */
    private static void checkVolume() {
        int curVolume = TDevice.getStreamVolume(AudioManager.STREAM_MUSIC);
        // Re-reads the maximum on each call until it is non-zero, then keeps it.
        if (maxVolume == 0) {
            maxVolume = TDevice.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
        }
        // A muted stream (0) is never recorded. If nothing louder has been seen, volumeHistory
        // stays 0, the ratio is 0 and the tip shows.
        if (curVolume != 0) {
            if (volumeHistory == 0 || volumeHistory < curVolume) {
                volumeHistory = curVolume;
            }
        }
        // Guards the division below; if no maximum is known, the tip is skipped.
        if (maxVolume == 0) {
            return;
        }
        // Multiplying by 1.0f forces float division; integer division would give 0 for any volume
        // below the maximum.
        float ratio = volumeHistory * 1.0f / maxVolume;
        if (ratio < 0.2) {
            AppContext.showToast(R.string.tip_change_volume);
        }
    }

    /**
     * 给消息总线发送loading事件
     */
    public static void sendLoading(final ScenicDetail scenic, String lanId, String styleId) {

        // Runs before the early return, so the volume tip can appear even for the text-only '-1'
        // choice.
        checkVolume();

        // Language and style both '-1' select text-only mode. The event carries the voice intro as
        // lrc and an empty URL, and the voice list is not read.
        if ("-1".equals(lanId) && "-1".equals(styleId)) {
            EventBusUtil.postSticky(Builder.getInstance().setPlayState(1).setPlayId(scenic.getPlayId()).setPlayName(scenic.getContent().getName()).setPlayCoverUrl(ApiClient
                            .getFileUrl(scenic.getContent().getPicName()))
                            .setPlayUrl("")
                            .setLanId(lanId)
                            .setStyleId(styleId)
                            .setLrc(scenic.getContent().getVoiceIntro())
                            .setForceFreeFlowMode(false)
                            .create
                                    ());
            return;
        }
        // Stays empty if the item has no voices, or if the fallback voice's name is empty; either
        // way control goes to the no-voice branch below.
        String playUrl = "";

        // From here on, lanId and styleId must be non-null, because they are the receivers of
        // equals below; the voice list must also be non-null.
        ArrayList<ScenicDetail.Voice> voices = scenic.getContent().getVoices();

        for (int i = 0; i < voices.size(); i++) {
            ScenicDetail.Voice voice = voices.get(i);
            // Every '.0' in a voice's ids is removed before comparing, so a voice id '2.0' becomes
            // '2' and matches a caller's '2'. The first voice that matches both ids wins.
            if (lanId.equals(voice.getLanId().replace(".0", "")) && styleId.equals(voice.getStyleId().replace(".0", ""))) {
                playUrl = voice.getVoiceName();
                break;
            }
        }
        // With no exact match, falls back to the first voice and tells the user the type was
        // switched. The event still records the requested lanId and styleId, not those of the
        // fallback voice.
        if (TextUtils.isEmpty(playUrl) && voices.size() > 0) {
            playUrl = voices.get(0).getVoiceName();
            AppContext.showToast(R.string.tip_cur_voice_not_exist);
        }
        // Only a non-empty voice name produces a URL; otherwise the item is posted in forced
        // free-flow mode below.
        if (!TextUtils.isEmpty(playUrl)) {

            // The remote URL built from fileName is the default. A local file with the same
            // fileName replaces it only when that file exists on disk.
            String fileName = FileUtils.removeFilenameSuffix(
                    playUrl);
            String playUrlRemote = ApiClient.getFileUrl(fileName);

            // For a 'Scenic' id, the first '&' segment names the scenic: 'Scenic12&x' gives '12'
            // and the property key 'scenicVoiceDir12'. An empty or unset property skips the
            // lookup.
            if (scenic.getPlayId().startsWith("Scenic")) {
                String scenicId = scenic.getPlayId().split("&")[0].replace("Scenic", "");
                String baseDir = AppContext.getProperty("scenicVoiceDir" + scenicId, "");
                if (!TextUtils.isEmpty(baseDir)) {
                    File playUrlLocation = new File(baseDir + File.separator + fileName);
                    if (playUrlLocation.exists()) {
                        playUrlRemote = playUrlLocation.getAbsolutePath();
                    }
                }
            } else if (scenic.getPlayId().startsWith("Area")) {

                // For an 'Area' id, the voice sits in a 'scenic' subfolder named after the content
                // id: area '5' with content id 9 looks for <areaBaseDir5>/scenic9/<fileName>.
                String areaId = scenic.getPlayId().split("&")[0].replace("Area", "");
                String baseDir = AppContext.getProperty("areaBaseDir" + areaId, "");
                if (!TextUtils.isEmpty(baseDir)) {
                    File playUrlLocation = new File(baseDir + File.separator + "scenic"
                            + scenic.getContent().getId() + File
                            .separator + fileName);
                    if (playUrlLocation.exists()) {
                        playUrlRemote = playUrlLocation.getAbsolutePath();
                    }
                }

                // This is checked after the area folder, so when both copies exist the one under
                // scenicEntireDir wins.
                String scenicBaseDir = AppContext.getProperty("scenicEntireDir" + areaId, "");
                if (!TextUtils.isEmpty(scenicBaseDir)) {
                    File playUrlLocation = new File(scenicBaseDir + File.separator + "scenic"
                            + scenic.getContent().getId() + File
                            .separator + fileName);
                    if (playUrlLocation.exists()) {
                        playUrlRemote = playUrlLocation.getAbsolutePath();
                    }
                }
            }

            // Posts state 1 with the resolved URL. playId is set first in the chain, so lastPlayId
            // receives the id that was current before this call.
            EventBusUtil.postSticky(Builder.getInstance().setPlayState(1).setPlayId(scenic.getPlayId()).setPlayName(scenic.getContent().getName()).setPlayCoverUrl(ApiClient
                            .getFileUrl(scenic.getContent().getPicName()))
                            .setPlayUrl(playUrlRemote)
                            .setLanId(lanId)
                            .setStyleId(styleId)
                            .setLrc(scenic.getContent().getVoiceIntro())
                            .setForceFreeFlowMode(false)
                            .create
                                    ());
        } else {
            // No voice at all: language and style are posted as '-1' instead of the requested
            // ones, and forceFreeFlowMode is set true. Listeners get an empty URL with the voice
            // intro as lrc.
            EventBusUtil.postSticky(Builder.getInstance().setPlayState(1).setPlayId(scenic.getPlayId()).setPlayName(scenic.getContent().getName()).setPlayCoverUrl(ApiClient
                            .getFileUrl(scenic.getContent().getPicName()))
                            .setPlayUrl("")
                            .setLanId("-1")
                            .setStyleId("-1")
                            .setLrc(scenic.getContent().getVoiceIntro())
                            .setForceFreeFlowMode(true)
                            .create
                                    ());
        }
    }

    /**
     * 给消息总线发送loading事件
     *
     * @param areaMap
     * @param lanId
     * @param styleId
     */
    public static void sendLoading(final AreaMapDetail areaMap, String lanId, String styleId) {

        // Area-map overload: there is no '-1' text-only shortcut, so '-1' ids go through the voice
        // search and, if nothing matches, fall back to the first voice.
        checkVolume();

        String playUrl = "";

        ArrayList<AreaMapDetail.Voice> voices = areaMap.getContent().getVoices();

        for (int i = 0; i < voices.size(); i++) {
            AreaMapDetail.Voice voice = voices.get(i);
            if (lanId.equals(voice.getLanId().replace(".0", "")) && styleId.equals(voice.getStyleId().replace(".0", ""))) {
                playUrl = voice.getVoiceName();
                break;
            }
        }
        if (TextUtils.isEmpty(playUrl) && voices.size() > 0) {
            playUrl = voices.get(0).getVoiceName();
            AppContext.showToast(R.string.tip_cur_voice_not_exist);
        }
        if (!TextUtils.isEmpty(playUrl)) {

            String fileName = FileUtils.removeFilenameSuffix(
                    playUrl);
            String playUrlRemote = ApiClient.getFileUrl(fileName);

            // Only 'Area' ids get a local lookup; any other id keeps the remote URL.
            if (areaMap.getPlayId().startsWith("Area")) {

                // The id is split once and the parts are reused. The second segment, if any,
                // decides the folder layout.
                String[] strArray = areaMap.getPlayId().split("&");
                String areaId = strArray[0].replace("Area", "");

                // A second segment containing 'Area' places the files in a 'sub' folder named
                // after the content id: 'Area5&Area8' with content id 8 looks in
                // <areaBaseDir5>/sub8/. With no second segment, the file lies directly in the area
                // folder.
                if (strArray.length > 1 && strArray[1].contains("Area")) {
                    String baseDir = AppContext.getProperty("areaBaseDir" + areaId, "");
                    if (!TextUtils.isEmpty(baseDir)) {
                        File playUrlLocation = new File(baseDir + File.separator + "sub" +
                                areaMap.getContent().getId() + File.separator + fileName);
                        if (playUrlLocation.exists()) {
                            playUrlRemote = playUrlLocation.getAbsolutePath();
                        }
                    }

                    // As in the scenic overload, the scenicEntireDir copy is checked last and wins
                    // over the areaBaseDir one.
                    String scenicBaseDir = AppContext.getProperty("scenicEntireDir" + areaId, "");
                    if (!TextUtils.isEmpty(scenicBaseDir)) {
                        File playUrlLocation = new File(scenicBaseDir + File.separator + "sub" +
                                areaMap.getContent().getId() + File.separator + fileName);
                        if (playUrlLocation.exists()) {
                            playUrlRemote = playUrlLocation.getAbsolutePath();
                        }
                    }
                } else {
                    // Plain area id such as 'Area5': the file is looked up directly under
                    // <areaBaseDir5>/ and then <scenicEntireDir5>/.
                    String baseDir = AppContext.getProperty("areaBaseDir" + areaId, "");
                    if (!TextUtils.isEmpty(baseDir)) {
                        File playUrlLocation = new File(baseDir + File.separator + fileName);
                        if (playUrlLocation.exists()) {
                            playUrlRemote = playUrlLocation.getAbsolutePath();
                        }
                    }

                    String scenicBaseDir = AppContext.getProperty("scenicEntireDir" + areaId, "");
                    if (!TextUtils.isEmpty(scenicBaseDir)) {
                        File playUrlLocation = new File(scenicBaseDir + File.separator + fileName);
                        if (playUrlLocation.exists()) {
                            playUrlRemote = playUrlLocation.getAbsolutePath();
                        }
                    }
                }
            }

            // Area maps carry no intro text, so lrc is cleared and forceFreeFlowMode is reset to
            // false.
            EventBusUtil.postSticky(Builder.getInstance().setPlayState(1)
                            .setPlayId(areaMap.getPlayId())
                            .setPlayName(areaMap.getContent().getName())
                            .setPlayCoverUrl(ApiClient
                                    .getFileUrl(areaMap.getContent().getPicName()))
                            .setPlayUrl(playUrlRemote)
                            .setLanId(lanId)
                            .setStyleId(styleId)
                            .setLrc("")
                            .setForceFreeFlowMode(false)
                            .create
                                    ());
        } else {
            // Only a tip is shown; nothing is posted, so the previous state, id and URL stay as
            // they were.
            AppContext.showToast(R.string.tip_not_voice_exist);
        }
    }

    /**
     * 给消息总线发送loading事件
     *
     * @param scenicDetail
     * @param lanId
     * @param styleId
     */
    public static void sendLoading(SubScenic scenicDetail, String lanId, String styleId) {

        // Same flow as the ScenicDetail overload, but the name and cover come from the item
        // itself, the cover from its thumbnail.
        checkVolume();

        if ("-1".equals(lanId) && "-1".equals(styleId)) {
            EventBusUtil.postSticky(Builder.getInstance().setPlayState(1).setPlayId(scenicDetail.getPlayId()).setPlayName(scenicDetail.getName()).setPlayCoverUrl(ApiClient
                            .getFileUrl(scenicDetail.getPicThumbName()))
                            .setPlayUrl("")
                            .setLanId(lanId)
                            .setStyleId(styleId)
                            .setLrc(scenicDetail.getVoiceIntro())
                            .setForceFreeFlowMode(false)
                            .create
                                    ());
            return;
        }
        String playUrl = "";

        ArrayList<ScenicDetail.Voice> voices = scenicDetail.getVoices();

        for (int i = 0; i < voices.size(); i++) {
            ScenicDetail.Voice voice = voices.get(i);
            if (lanId.equals(voice.getLanId().replace(".0", "")) && styleId.equals(voice.getStyleId().replace(".0", ""))) {
                playUrl = voice.getVoiceName();
                break;
            }
        }
        if (TextUtils.isEmpty(playUrl) && voices.size() > 0) {
            playUrl = voices.get(0).getVoiceName();
            AppContext.showToast(R.string.tip_cur_voice_not_exist);
        }
        if (!TextUtils.isEmpty(playUrl)) {

            String fileName = FileUtils.removeFilenameSuffix(
                    playUrl);
            String playUrlRemote = ApiClient.getFileUrl(fileName);

            // 'Scenic' ids look in the scenic's voice folder, as in the ScenicDetail overload.
            if (scenicDetail.getPlayId().startsWith("Scenic")) {
                String scenicId = scenicDetail.getPlayId().split("&")[0].replace("Scenic", "");
                String baseDir = AppContext.getProperty("scenicVoiceDir" + scenicId, "");
                if (!TextUtils.isEmpty(baseDir)) {
                    File playUrlLocation = new File(baseDir + File.separator + fileName);
                    if (playUrlLocation.exists()) {
                        playUrlRemote = playUrlLocation.getAbsolutePath();
                    }
                }
            } else if (scenicDetail.getPlayId().startsWith("Area")) {

                // An 'Area' id here requires a second '&' segment, which supplies the scenic
                // folder: 'Area5&Scenic9' gives <areaBaseDir5>/scenic9/<fileName>. The
                // ScenicDetail overload uses the content id instead.
                String areaId = scenicDetail.getPlayId().split("&")[0].replace("Area", "");
                String scenicId = scenicDetail.getPlayId().split("&")[1].replace("Scenic", "");

                String baseDir = AppContext.getProperty("areaBaseDir" + areaId, "");
                if (!TextUtils.isEmpty(baseDir)) {
                    File playUrlLocation = new File(baseDir + File.separator + "scenic"
                            + scenicId + File
                            .separator + fileName);
                    if (playUrlLocation.exists()) {
                        playUrlRemote = playUrlLocation.getAbsolutePath();
                    }
                }

                // Checked last, so a copy under scenicEntireDir takes precedence over one under
                // areaBaseDir.
                String scenicBaseDir = AppContext.getProperty("scenicEntireDir" + areaId, "");
                if (!TextUtils.isEmpty(scenicBaseDir)) {
                    File playUrlLocation = new File(scenicBaseDir + File.separator + "scenic"
                            + scenicId + File
                            .separator + fileName);
                    if (playUrlLocation.exists()) {
                        playUrlRemote = playUrlLocation.getAbsolutePath();
                    }
                }
            }

            EventBusUtil.postSticky(Builder.getInstance().setPlayState(1).setPlayId(scenicDetail.getPlayId()).setPlayName(scenicDetail.getName()).setPlayCoverUrl(ApiClient
                            .getFileUrl(scenicDetail.getPicThumbName()))
                            .setPlayUrl(playUrlRemote)
                            .setLanId(lanId)
                            .setStyleId(styleId)
                            .setLrc(scenicDetail.getVoiceIntro())
                            .setForceFreeFlowMode(false)
                            .create
                                    ());
        } else {
            // No voice: '-1' ids, empty URL and forced free-flow mode, as in the ScenicDetail
            // overload.
            EventBusUtil.postSticky(Builder.getInstance().setPlayState(1).setPlayId(scenicDetail.getPlayId()).setPlayName(scenicDetail.getName()).setPlayCoverUrl(ApiClient
                            .getFileUrl(scenicDetail.getPicThumbName()))
                            .setPlayUrl("")
                            .setLanId("-1")
                            .setStyleId("-1")
                            .setLrc(scenicDetail.getVoiceIntro())
                            .setForceFreeFlowMode(true)
                            .create
                                    ());
        }
    }


    /**
     * 给消息总线发送loading事件
     *
     * @param scenicDetail
     * @param lanId
     * @param styleId
     */
    public static void sendLoading(SubScenicGroup scenicDetail, String lanId, String styleId) {

        // Same steps as the SubScenic overload, using the group's title for the name and its
        // getVoice list.
        checkVolume();

        if ("-1".equals(lanId) && "-1".equals(styleId)) {
            EventBusUtil.postSticky(Builder.getInstance().setPlayState(1).setPlayId(scenicDetail.getPlayId()).setPlayName(scenicDetail.getTitle()).setPlayCoverUrl(ApiClient
                            .getFileUrl(scenicDetail.getPicThumbName()))
                            .setPlayUrl("")
                            .setLanId(lanId)
                            .setStyleId(styleId)
                            .setLrc(scenicDetail.getVoiceIntro())
                            .setForceFreeFlowMode(false)
                            .create
                                    ());
            return;
        }
        String playUrl = "";

        ArrayList<ScenicDetail.Voice> voices = scenicDetail.getVoice();

        for (int i = 0; i < voices.size(); i++) {
            ScenicDetail.Voice voice = voices.get(i);
            if (lanId.equals(voice.getLanId().replace(".0", "")) && styleId.equals(voice.getStyleId().replace(".0", ""))) {
                playUrl = voice.getVoiceName();
                break;
            }
        }
        if (TextUtils.isEmpty(playUrl) && voices.size() > 0) {
            playUrl = voices.get(0).getVoiceName();
            AppContext.showToast(R.string.tip_cur_voice_not_exist);
        }
        if (!TextUtils.isEmpty(playUrl)) {

            String fileName = FileUtils.removeFilenameSuffix(
                    playUrl);
            String playUrlRemote = ApiClient.getFileUrl(fileName);

            // Local lookup for 'Scenic' ids, identical to the SubScenic overload.
            if (scenicDetail.getPlayId().startsWith("Scenic")) {
                String scenicId = scenicDetail.getPlayId().split("&")[0].replace("Scenic", "");
                String baseDir = AppContext.getProperty("scenicVoiceDir" + scenicId, "");
                if (!TextUtils.isEmpty(baseDir)) {
                    File playUrlLocation = new File(baseDir + File.separator + fileName);
                    if (playUrlLocation.exists()) {
                        playUrlRemote = playUrlLocation.getAbsolutePath();
                    }
                }
            } else if (scenicDetail.getPlayId().startsWith("Area")) {

                // Same two-segment id rule as SubScenic: the text after '&', with 'Scenic'
                // removed, names the scenic folder.
                String areaId = scenicDetail.getPlayId().split("&")[0].replace("Area", "");

                String scenicId = scenicDetail.getPlayId().split("&")[1].replace("Scenic", "");

                String baseDir = AppContext.getProperty("areaBaseDir" + areaId, "");
                if (!TextUtils.isEmpty(baseDir)) {
                    File playUrlLocation = new File(baseDir + File.separator + "scenic"
                            + scenicId + File
                            .separator + fileName);
                    if (playUrlLocation.exists()) {
                        playUrlRemote = playUrlLocation.getAbsolutePath();
                    }
                }

                String scenicBaseDir = AppContext.getProperty("scenicEntireDir" + areaId, "");
                if (!TextUtils.isEmpty(scenicBaseDir)) {
                    File playUrlLocation = new File(scenicBaseDir + File.separator + "scenic"
                            + scenicId + File
                            .separator + fileName);
                    if (playUrlLocation.exists()) {
                        playUrlRemote = playUrlLocation.getAbsolutePath();
                    }
                }
            }

            // Posts state 1 with the group title and either the local path or the remote URL.
            EventBusUtil.postSticky(Builder.getInstance().setPlayState(1).setPlayId(scenicDetail.getPlayId()).setPlayName(scenicDetail.getTitle()).setPlayCoverUrl(ApiClient
                            .getFileUrl(scenicDetail.getPicThumbName()))
                            .setPlayUrl(playUrlRemote)
                            .setLanId(lanId)
                            .setStyleId(styleId)
                            .setLrc(scenicDetail.getVoiceIntro())
                            .setForceFreeFlowMode(false)
                            .create
                                    ());
        } else {
            // No voice: forced free-flow mode with '-1' ids and the group's voice intro as lrc.
            EventBusUtil.postSticky(Builder.getInstance().setPlayState(1).setPlayId(scenicDetail.getPlayId()).setPlayName(scenicDetail.getTitle()).setPlayCoverUrl(ApiClient
                            .getFileUrl(scenicDetail.getPicThumbName()))
                            .setPlayUrl("")
                            .setLanId("-1")
                            .setStyleId("-1")
                            .setLrc(scenicDetail.getVoiceIntro())
                            .setForceFreeFlowMode(true)
                            .create
                                    ());
        }
    }


    /**
     * 给消息总线发送loading事件
     *
     * @param indoorScenicDetail
     * @param lanId
     * @param styleId
     */
    public static void sendLoading(IndoorScenicGroup indoorScenicDetail, String lanId, String styleId) {

        // Indoor overload: no '-1' shortcut, and only a 'Scenic' id is checked for a local copy;
        // any other id keeps the remote URL.
        checkVolume();

        String playUrl = "";

        ArrayList<IndoorDetail.Voice> voices = indoorScenicDetail.getVoice();

        for (int i = 0; i < voices.size(); i++) {
            IndoorDetail.Voice voice = voices.get(i);
            if (lanId.equals(voice.getLanId().replace(".0", "")) && styleId.equals(voice.getStyleId().replace(".0", ""))) {
                playUrl = voice.getVoiceName();
                break;
            }
        }
        if (TextUtils.isEmpty(playUrl) && voices.size() > 0) {
            playUrl = voices.get(0).getVoiceName();
            AppContext.showToast(R.string.tip_cur_voice_not_exist);
        }
        if (!TextUtils.isEmpty(playUrl)) {

            String fileName = FileUtils.removeFilenameSuffix(
                    playUrl);
            String playUrlRemote = ApiClient.getFileUrl(fileName);

            // Indoor files are looked up flat under scenicVoiceDir<id>, with no subfolder.
            if (indoorScenicDetail.getPlayId().startsWith("Scenic")) {
                String scenicId = indoorScenicDetail.getPlayId().split("&")[0].replace("Scenic", "");
                String baseDir = AppContext.getProperty("scenicVoiceDir" + scenicId, "");

                if (!TextUtils.isEmpty(baseDir)) {
                    File playUrlLocation = new File(baseDir + File.separator + fileName);
                    if (playUrlLocation.exists()) {
                        playUrlRemote = playUrlLocation.getAbsolutePath();
                    }
                }
            }

            // Indoor items carry no intro text, so lrc is cleared.
            EventBusUtil.postSticky(Builder.getInstance().setPlayState(1).setPlayId(indoorScenicDetail.getPlayId()).setPlayName(indoorScenicDetail.getName()).setPlayCoverUrl(ApiClient
                            .getFileUrl(indoorScenicDetail.getPicThumbName()))
                            .setPlayUrl(playUrlRemote)
                            .setLanId(lanId)
                            .setStyleId(styleId)
                            .setLrc("")
                            .setForceFreeFlowMode(false)
                            .create
                                    ());
        } else {
            // No voice: shows a tip and posts nothing, leaving the earlier event unchanged.
            AppContext.showToast(R.string.tip_not_voice_exist);
        }
    }

    /**
     * 给消息总线发送loading事件
     *
     * @param markersGroup
     * @param lanId
     * @param styleId
     */
    public static void sendLoading(AreaMapDetail.MarkersGroup markersGroup, String lanId, String styleId) {

        // Marker-group overload: it has the '-1' text-only shortcut, like the scenic overloads.
        checkVolume();

        if ("-1".equals(lanId) && "-1".equals(styleId)) {
            EventBusUtil.postSticky(Builder.getInstance().setPlayState(1).setPlayId(markersGroup.getPlayId()).setPlayName(markersGroup.getTitle()).setPlayCoverUrl
                    (ApiClient
                            .getFileUrl(markersGroup.getPicThumbName()))
                    .setPlayUrl("")
                    .setLanId(lanId)
                    .setStyleId(styleId)
                    .setLrc(markersGroup.getVoiceIntro())
                    .setForceFreeFlowMode(false)
                    .create());
            return;
        }
        String playUrl = "";

        ArrayList<AreaMapDetail.Voice> voices = markersGroup.getVoice();

        for (int i = 0; i < voices.size(); i++) {
            AreaMapDetail.Voice voice = voices.get(i);
            if (lanId.equals(voice.getLanId().replace(".0", "")) && styleId.equals(voice.getStyleId().replace(".0", ""))) {
                playUrl = voice.getVoiceName();
                break;
            }
        }
        if (TextUtils.isEmpty(playUrl) && voices.size() > 0) {
            playUrl = voices.get(0).getVoiceName();
            // The tip text is written inline here instead of coming from the string resource that
            // the other overloads use.
            AppContext.showToast("当前景点没有该类型的语音!\n已自动切换!");
        }
        if (!TextUtils.isEmpty(playUrl)) {

            String fileName = FileUtils.removeFilenameSuffix(
                    playUrl);
            String playUrlRemote = ApiClient.getFileUrl(fileName);

            // Only 'Area' ids get a local lookup.
            if (markersGroup.getPlayId().startsWith("Area")) {

                String[] strArray = markersGroup.getPlayId().split("&");
                String areaId = strArray[0].replace("Area", "");

                // A second segment containing 'Area' selects a 'sub' folder; otherwise the file is
                // looked up directly in the area folders.
                if (strArray.length > 1 && strArray[1].contains("Area")) {
                    // subId is the whole second segment including 'Area', so 'Area5&Area7' looks
                    // in <areaBaseDir5>/subArea7/. The AreaMapDetail.Scenic overload strips 'Area'
                    // and would use sub7.
                    String subId = strArray[1];
                    String baseDir = AppContext.getProperty("areaBaseDir" + areaId, "");
                    if (!TextUtils.isEmpty(baseDir)) {
                        File playUrlLocation = new File(baseDir + File.separator + "sub" +
                                subId + File.separator + fileName);
                        if (playUrlLocation.exists()) {
                            playUrlRemote = playUrlLocation.getAbsolutePath();
                        }
                    }

                    String scenicBaseDir = AppContext.getProperty("scenicEntireDir" + areaId, "");
                    if (!TextUtils.isEmpty(scenicBaseDir)) {
                        File playUrlLocation = new File(scenicBaseDir + File.separator + "sub" +
                                subId + File.separator + fileName);
                        if (playUrlLocation.exists()) {
                            playUrlRemote = playUrlLocation.getAbsolutePath();
                        }
                    }
                } else {
                    String baseDir = AppContext.getProperty("areaBaseDir" + areaId, "");
                    if (!TextUtils.isEmpty(baseDir)) {
                        File playUrlLocation = new File(baseDir + File.separator + fileName);
                        if (playUrlLocation.exists()) {
                            playUrlRemote = playUrlLocation.getAbsolutePath();
                        }
                    }

                    String scenicBaseDir = AppContext.getProperty("scenicEntireDir" + areaId, "");
                    if (!TextUtils.isEmpty(scenicBaseDir)) {
                        File playUrlLocation = new File(scenicBaseDir + File.separator + fileName);
                        if (playUrlLocation.exists()) {
                            playUrlRemote = playUrlLocation.getAbsolutePath();
                        }
                    }
                }
            }

            // Posts state 1 with the group title and thumbnail; lrc is cleared.
            EventBusUtil.postSticky(Builder.getInstance().setPlayState(1).setPlayId(markersGroup.getPlayId()).setPlayName(markersGroup.getTitle()).setPlayCoverUrl
                    (ApiClient.getFileUrl(markersGroup.getPicThumbName()))
                    .setPlayUrl(playUrlRemote)
                    .setLanId(lanId)
                    .setStyleId(styleId)
                    .setLrc("")
                    .setForceFreeFlowMode(false)
                    .create());
        } else {
            // No voice: unlike the scenic overloads, this posts '-1' ids with forceFreeFlowMode
            // false and the group's voice intro as lrc.
            EventBusUtil.postSticky(Builder.getInstance().setPlayState(1).setPlayId(markersGroup.getPlayId()).setPlayName(markersGroup.getTitle()).setPlayCoverUrl
                    (ApiClient
                            .getFileUrl(markersGroup.getPicThumbName()))
                    .setPlayUrl("")
                    .setLanId("-1")
                    .setStyleId("-1")
                    .setLrc(markersGroup.getVoiceIntro())
                    .setForceFreeFlowMode(false)
                    .create());
        }
    }


    /**
     * 给消息总线发送loading事件
     *
     * @param scenicDetail
     * @param lanId
     * @param styleId
     */
    public static void sendLoading(ChildScenicDetail.ChildScenic scenicDetail, String lanId, String styleId) {

        // Child-scenic overload: '-1' shortcut, voice search, then a local lookup for 'Scenic' ids
        // only.
        checkVolume();

        if ("-1".equals(lanId) && "-1".equals(styleId)) {
            EventBusUtil.postSticky(Builder.getInstance().setPlayState(1).setPlayId(scenicDetail.getPlayId()).setPlayName(scenicDetail.getName()).setPlayCoverUrl(ApiClient
                            .getFileUrl(scenicDetail.getPicThumbName()))
                            .setPlayUrl("")
                            .setLanId(lanId)
                            .setStyleId(styleId)
                            .setLrc(scenicDetail.getVoiceIntro())
                            .setForceFreeFlowMode(false)
                            .create
                                    ());
            return;
        }
        String playUrl = "";

        List<ChildScenicDetail.Voice> voices = scenicDetail.getVoices();

        for (int i = 0; i < voices.size(); i++) {
            ChildScenicDetail.Voice voice = voices.get(i);
            if (lanId.equals(voice.getLanId().replace(".0", "")) && styleId.equals(voice.getStyleId().replace(".0", ""))) {
                playUrl = voice.getVoiceName();
                break;
            }
        }
        if (TextUtils.isEmpty(playUrl) && voices.size() > 0) {
            playUrl = voices.get(0).getVoiceName();
            AppContext.showToast(R.string.tip_cur_voice_not_exist);
        }
        if (!TextUtils.isEmpty(playUrl)) {

            String fileName = FileUtils.removeFilenameSuffix(
                    playUrl);
            String playUrlRemote = ApiClient.getFileUrl(fileName);

            // Any id not starting with 'Scenic' keeps the remote URL.
            if (scenicDetail.getPlayId().startsWith("Scenic")) {
                String scenicId = scenicDetail.getPlayId().split("&")[0].replace("Scenic", "");
                String baseDir = AppContext.getProperty("scenicVoiceDir" + scenicId, "");
                if (!TextUtils.isEmpty(baseDir)) {
                    File playUrlLocation = new File(baseDir + File.separator + fileName);
                    if (playUrlLocation.exists()) {
                        playUrlRemote = playUrlLocation.getAbsolutePath();
                    }
                }
            }

            // Posts state 1 with the voice intro as lrc.
            EventBusUtil.postSticky(Builder.getInstance().setPlayState(1).setPlayId(scenicDetail.getPlayId()).setPlayName(scenicDetail.getName()).setPlayCoverUrl(ApiClient
                            .getFileUrl(scenicDetail.getPicThumbName()))
                            .setPlayUrl(playUrlRemote)
                            .setLanId(lanId)
                            .setStyleId(styleId)
                            .setLrc(scenicDetail.getVoiceIntro())
                            .setForceFreeFlowMode(false)
                            .create
                                    ());
        } else {
            // No voice: forced free-flow mode with '-1' ids, matching the ScenicDetail overload.
            EventBusUtil.postSticky(Builder.getInstance().setPlayState(1).setPlayId(scenicDetail.getPlayId()).setPlayName(scenicDetail.getName()).setPlayCoverUrl(ApiClient
                            .getFileUrl(scenicDetail.getPicThumbName()))
                            .setPlayUrl("")
                            .setLanId("-1")
                            .setStyleId("-1")
                            .setLrc(scenicDetail.getVoiceIntro())
                            .setForceFreeFlowMode(true)
                            .create
                                    ());
        }
    }

    /**
     * 给消息总线发送loading事件
     *
     * @param indoorScenicDetail
     * @param lanId
     * @param styleId
     */
    public static void sendLoading(IndoorChildScenicDetail.ChildScenic indoorScenicDetail, String lanId, String styleId) {

        // Indoor child overload: same steps as the IndoorScenicGroup overload, with the child's
        // own voice list type.
        checkVolume();

        String playUrl = "";

        List<IndoorChildScenicDetail.Voice> voices = indoorScenicDetail.getVoices();

        for (int i = 0; i < voices.size(); i++) {
            IndoorChildScenicDetail.Voice voice = voices.get(i);
            if (lanId.equals(voice.getLanId().replace(".0", "")) && styleId.equals(voice.getStyleId().replace(".0", ""))) {
                playUrl = voice.getVoiceName();
                break;
            }
        }
        if (TextUtils.isEmpty(playUrl) && voices.size() > 0) {
            playUrl = voices.get(0).getVoiceName();
            AppContext.showToast(R.string.tip_cur_voice_not_exist);
        }
        if (!TextUtils.isEmpty(playUrl)) {

            String fileName = FileUtils.removeFilenameSuffix(
                    playUrl);
            String playUrlRemote = ApiClient.getFileUrl(fileName);

            // Only 'Scenic' ids are searched locally, flat under scenicVoiceDir<id>.
            if (indoorScenicDetail.getPlayId().startsWith("Scenic")) {
                String scenicId = indoorScenicDetail.getPlayId().split("&")[0].replace("Scenic", "");
                String baseDir = AppContext.getProperty("scenicVoiceDir" + scenicId, "");

                if (!TextUtils.isEmpty(baseDir)) {
                    File playUrlLocation = new File(baseDir + File.separator + fileName);
                    if (playUrlLocation.exists()) {
                        playUrlRemote = playUrlLocation.getAbsolutePath();
                    }
                }
            }

            // lrc is cleared for indoor items.
            EventBusUtil.postSticky(Builder.getInstance().setPlayState(1).setPlayId(indoorScenicDetail.getPlayId()).setPlayName(indoorScenicDetail.getName()).setPlayCoverUrl(ApiClient
                            .getFileUrl(indoorScenicDetail.getPicThumbName()))
                            .setPlayUrl(playUrlRemote)
                            .setLanId(lanId)
                            .setStyleId(styleId)
                            .setLrc("")
                            .setForceFreeFlowMode(false)
                            .create
                                    ());
        } else {
            // No voice: tip only, no post.
            AppContext.showToast(R.string.tip_not_voice_exist);
        }
    }

    /**
     * 给消息总线发送loading事件
     *
     * @param indoorScenicDetail
     * @param lanId
     * @param styleId
     */
    public static void sendLoading(IndoorScenic indoorScenicDetail, String lanId, String styleId) {

        // Indoor scenic overload: same flow as IndoorScenicGroup.
        checkVolume();

        String playUrl = "";

        ArrayList<IndoorDetail.Voice> voices = indoorScenicDetail.getVoices();

        for (int i = 0; i < voices.size(); i++) {
            IndoorDetail.Voice voice = voices.get(i);
            if (lanId.equals(voice.getLanId().replace(".0", "")) && styleId.equals(voice.getStyleId().replace(".0", ""))) {
                playUrl = voice.getVoiceName();
                break;
            }
        }
        if (TextUtils.isEmpty(playUrl) && voices.size() > 0) {
            playUrl = voices.get(0).getVoiceName();
            AppContext.showToast(R.string.tip_cur_voice_not_exist);
        }
        if (!TextUtils.isEmpty(playUrl)) {

            String fileName = FileUtils.removeFilenameSuffix(
                    playUrl);
            String playUrlRemote = ApiClient.getFileUrl(fileName);

            // Local lookup only for 'Scenic' ids.
            if (indoorScenicDetail.getPlayId().startsWith("Scenic")) {
                String scenicId = indoorScenicDetail.getPlayId().split("&")[0].replace("Scenic", "");
                String baseDir = AppContext.getProperty("scenicVoiceDir" + scenicId, "");

                if (!TextUtils.isEmpty(baseDir)) {
                    File playUrlLocation = new File(baseDir + File.separator + fileName);
                    if (playUrlLocation.exists()) {
                        playUrlRemote = playUrlLocation.getAbsolutePath();
                    }
                }
            }

            // The cover comes from getPicName here, where the other indoor overloads use a
            // thumbnail.
            EventBusUtil.postSticky(Builder.getInstance().setPlayState(1).setPlayId(indoorScenicDetail.getPlayId()).setPlayName(indoorScenicDetail.getName()).setPlayCoverUrl(ApiClient
                            .getFileUrl(indoorScenicDetail.getPicName()))
                            .setPlayUrl(playUrlRemote)
                            .setLanId(lanId)
                            .setStyleId(styleId)
                            .setLrc("")
                            .setForceFreeFlowMode(false)
                            .create
                                    ());
        } else {
            // No voice: tip only, no post.
            AppContext.showToast(R.string.tip_not_voice_exist);
        }
    }

    /**
     * 给消息总线发送loading事件
     *
     * @param marker
     * @param lanId
     * @param styleId
     */
    public static void sendLoading(AreaMapDetail.Marker marker, String lanId, String styleId) {

        // Marker overload: no '-1' shortcut, and folder rules like the MarkersGroup overload.
        checkVolume();

        String playUrl = "";

        ArrayList<AreaMapDetail.Voice> voices = marker.getVoices();

        for (int i = 0; i < voices.size(); i++) {
            AreaMapDetail.Voice voice = voices.get(i);
            if (lanId.equals(voice.getLanId().replace(".0", "")) && styleId.equals(voice.getStyleId().replace(".0", ""))) {
                playUrl = voice.getVoiceName();
                break;
            }
        }
        if (TextUtils.isEmpty(playUrl) && voices.size() > 0) {
            playUrl = voices.get(0).getVoiceName();
            AppContext.showToast(R.string.tip_cur_voice_not_exist);
        }
        if (!TextUtils.isEmpty(playUrl)) {

            String fileName = FileUtils.removeFilenameSuffix(
                    playUrl);
            String playUrlRemote = ApiClient.getFileUrl(fileName);

            // Only 'Area' ids get a local lookup.
            if (marker.getPlayId().startsWith("Area")) {

                String[] strArray = marker.getPlayId().split("&");
                String areaId = strArray[0].replace("Area", "");

                if (strArray.length > 1 && strArray[1].contains("Area")) {
                    // The whole second segment is used, so 'Area5&Area7' looks in the folder
                    // subArea7.
                    String subId = strArray[1];
                    String baseDir = AppContext.getProperty("areaBaseDir" + areaId, "");
                    if (!TextUtils.isEmpty(baseDir)) {
                        File playUrlLocation = new File(baseDir + File.separator + "sub" +
                                subId + File.separator + fileName);
                        if (playUrlLocation.exists()) {
                            playUrlRemote = playUrlLocation.getAbsolutePath();
                        }
                    }

                    String scenicBaseDir = AppContext.getProperty("scenicEntireDir" + areaId, "");
                    if (!TextUtils.isEmpty(scenicBaseDir)) {
                        File playUrlLocation = new File(scenicBaseDir + File.separator + "sub" +
                                subId + File.separator + fileName);
                        if (playUrlLocation.exists()) {
                            playUrlRemote = playUrlLocation.getAbsolutePath();
                        }
                    }
                } else {
                    String baseDir = AppContext.getProperty("areaBaseDir" + areaId, "");
                    if (!TextUtils.isEmpty(baseDir)) {
                        File playUrlLocation = new File(baseDir + File.separator + fileName);
                        if (playUrlLocation.exists()) {
                            playUrlRemote = playUrlLocation.getAbsolutePath();
                        }
                    }

                    String scenicBaseDir = AppContext.getProperty("scenicEntireDir" + areaId, "");
                    if (!TextUtils.isEmpty(scenicBaseDir)) {
                        File playUrlLocation = new File(scenicBaseDir + File.separator + fileName);
                        if (playUrlLocation.exists()) {
                            playUrlRemote = playUrlLocation.getAbsolutePath();
                        }
                    }
                }
            }

            // The cover comes from the marker's getPicCutName; lrc is cleared.
            EventBusUtil.postSticky(Builder.getInstance().setPlayState(1).setPlayId(marker.getPlayId()).setPlayName(marker.getTitle()).setPlayCoverUrl(ApiClient
                            .getFileUrl(marker.getPicCutName()))
                            .setPlayUrl(playUrlRemote)
                            .setLanId(lanId)
                            .setStyleId(styleId)
                            .setLrc("")
                            .setForceFreeFlowMode(false)
                            .create
                                    ());
        } else {
            // No voice: tip only, no post.
            AppContext.showToast(R.string.tip_not_voice_exist);
        }
    }

    /**
     * 给消息总线发送loading事件
     */
    public static void sendLoading(AreaMapDetail.Scenic scenicDetail, String lanId, String styleId) {

        // The only overload with arguments that skips checkVolume, so no volume tip is shown for
        // it. It has no '-1' shortcut either.
        String playUrl = "";

        ArrayList<AreaMapDetail.Voice> voices = scenicDetail.getVoices();
        for (int i = 0; i < voices.size(); i++) {
            AreaMapDetail.Voice voice = voices.get(i);
            if (lanId.equals(voice.getLanId().replace(".0", "")) && styleId
                    .equals(voice.getStyleId().replace(".0", ""))) {
                playUrl = voice.getVoiceName();
                break;
            }
        }
        if (TextUtils.isEmpty(playUrl) && voices.size() > 0) {
            playUrl = voices.get(0).getVoiceName();
            AppContext.showToast(R.string.tip_cur_voice_not_exist);
        }
        if (!TextUtils.isEmpty(playUrl)) {

            String fileName = FileUtils.removeFilenameSuffix(
                    playUrl);
            String playUrlRemote = ApiClient.getFileUrl(fileName);

            // Only 'Area' ids get a local lookup.
            if (scenicDetail.getPlayId().startsWith("Area")) {
                String[] strArray = scenicDetail.getPlayId().split("&");
                String areaId = strArray[0].replace("Area", "");
                // A second segment containing 'Area' selects a 'sub' folder; with no second
                // segment, the file is looked up directly in the area folders.
                if (strArray.length > 1 && strArray[1].contains("Area")) {
                    // 'Area' is removed from the sub segment, so 'Area5&Area7' looks in
                    // <areaBaseDir5>/sub7/.
                    String subId = strArray[1].replace("Area", "");
                    String baseDir = AppContext.getProperty("areaBaseDir" + areaId, "");
                    if (!TextUtils.isEmpty(baseDir)) {
                        File playUrlLocation = new File(baseDir + File.separator + "sub" +
                                subId + File.separator + fileName);
                        if (playUrlLocation.exists()) {
                            playUrlRemote = playUrlLocation.getAbsolutePath();
                        }
                    }

                    String scenicBaseDir = AppContext.getProperty("scenicEntireDir" + areaId, "");
                    if (!TextUtils.isEmpty(scenicBaseDir)) {
                        File playUrlLocation = new File(scenicBaseDir + File.separator + "sub" +
                                subId + File.separator + fileName);
                        if (playUrlLocation.exists()) {
                            playUrlRemote = playUrlLocation.getAbsolutePath();
                        }
                    }
                } else {
                    // Plain area id: the file is looked up directly in the area folder, then in
                    // scenicEntireDir, and the latter wins if both exist.
                    String baseDir = AppContext.getProperty("areaBaseDir" +
                            areaId, "");
                    if (!TextUtils.isEmpty(baseDir)) {
                        File playUrlLocation = new File(baseDir + File.separator + fileName);
                        if (playUrlLocation.exists()) {
                            playUrlRemote = playUrlLocation.getAbsolutePath();
                        }
                    }

                    String scenicBaseDir = AppContext.getProperty("scenicEntireDir" +
                            areaId, "");
                    if (!TextUtils.isEmpty(scenicBaseDir)) {
                        File playUrlLocation = new File(scenicBaseDir + File.separator +
                                fileName);
                        if (playUrlLocation.exists()) {
                            playUrlRemote = playUrlLocation.getAbsolutePath();
                        }
                    }
                }
            }

            // Posts state 1 with the resolved URL and an empty lrc.
            EventBusUtil.postSticky(Builder.getInstance().setPlayState(1)
                    .setPlayId(scenicDetail.getPlayId()).setPlayName(scenicDetail
                    .getName()).setPlayCoverUrl(ApiClient.getFileUrl(scenicDetail.getPicThumbName
                    ())).setPlayUrl(playUrlRemote).setLanId(lanId).setStyleId(styleId).setLrc
                    ("").setForceFreeFlowMode(false).create());
        } else {
            // No voice: tip only; the previous event stays as posted.
            AppContext.showToast(R.string.tip_not_voice_exist);
        }
    }

    /**
     * Static, and cleared neither by sendStop nor by the Builder constructor, so after a stop it
     * can still hold the last item's intro.
     */
    public static String getLrc() {
        return lrc;
    }

    /**
     * Builder.setLrc calls this. Writing here changes the lrc seen by every holder of the event.
     */
    public static void setLrc(String lrc) {
        MusicEvent.lrc = lrc;
    }

    /**
     * Builder.setForceFreeFlowMode calls this; only the sendLoading overloads with arguments set
     * it.
     */
    public static void setForceFreeFlowMode(boolean forceFreeFlowMode) {
        MusicEvent.forceFreeFlowMode = forceFreeFlowMode;
    }

    /**
     * Read from the shared static flag, so it reflects the most recent sendLoading that set it.
     */
    public static boolean isForceFreeFlowMode() {
        return forceFreeFlowMode;
    }

    /**
     * Instance getter over a static field: every event object returns the same current id.
     */
    public String getPlayId() {
        return playId;
    }

    /**
     * Writes the shared id directly without shifting lastPlayId; only Builder.setPlayId keeps
     * lastPlayId in step.
     */
    public void setPlayId(String playId) {
        MusicEvent.playId = playId;
    }

    /**
     * Empty until a second id has been set through Builder.setPlayId.
     */
    public String getLastPlayId() {
        return lastPlayId;
    }

    public void setLastPlayId(String lastPlayId) {
        MusicEvent.lastPlayId = lastPlayId;
    }

    /**
     * 0 to 3, as described on the field.
     */
    public int getPlayState() {
        return playState;
    }

    /**
     * Any int is stored; the is* methods recognise only 0 to 3.
     */
    public void setPlayState(int playState) {
        MusicEvent.playState = playState;
    }

    public String getPlayName() {
        return playName;
    }

    public void setPlayName(String playName) {
        MusicEvent.playName = playName;
    }

    /**
     * Either an absolute local path or a remote URL from ApiClient.getFileUrl; it is empty in
     * text-only, no-voice and stopped states.
     */
    public String getPlayUrl() {
        return playUrl;
    }

    public void setPlayUrl(String playUrl) {
        MusicEvent.playUrl = playUrl;
    }

    public String getPlayCoverUrl() {
        return playCoverUrl;
    }

    public void setPlayCoverUrl(String playCoverUrl) {
        MusicEvent.playCoverUrl = playCoverUrl;
    }

    /**
     * The requested language id, or '-1' for text-only and no-voice posts; it is not the fallback
     * voice's id.
     */
    public String getLanId() {
        return lanId;
    }

    public void setLanId(String lanId) {
        MusicEvent.lanId = lanId;
    }

    public String getStyleId() {
        return styleId;
    }

    public void setStyleId(String styleId) {
        MusicEvent.styleId = styleId;
    }

    /**
     * A single builder over a single event. Each setter writes straight into the shared static
     * state, so state changes even if create or postSticky is never called. Fields not set in a
     * chain keep their earlier values.
     */
    public static class Builder {
        /**
         * Created once with the singleton; create returns this same object every time.
         */
        private final MusicEvent event = new MusicEvent();

        /**
         * Runs once, on first use of the singleton, and clears the string fields. It leaves
         * playState at 0 and does not touch lrc or forceFreeFlowMode. It sets lastPlayId and
         * playId directly, so the setPlayId shift does not apply here.
         */
        private Builder() {
            event.setLastPlayId("");
            event.setPlayId("");
            event.setPlayName("");
            event.setPlayUrl("");
            event.setPlayCoverUrl("");
            event.setLanId("");
            event.setStyleId("");
        }

        /**
         * Always the same Builder, with no reset per call, so callers must set every field they
         * depend on.
         */
        public static Builder getInstance() {
            return Builder.Singleton.INSTANCE.getInstance();
        }

        /**
         * Returns the shared event object, not a copy; each post hands the bus this one instance.
         */
        public MusicEvent create() {
            return event;
        }

        /**
         * Copies the current id into lastPlayId before overwriting it: going from 'A' to 'B'
         * leaves lastPlayId 'A'. Setting the same id twice makes lastPlayId equal to that id.
         */
        public Builder setPlayId(String playId) {
            event.setLastPlayId(event.getPlayId());
            event.setPlayId(playId);
            return this;
        }

        public Builder setPlayState(int playState) {
            event.setPlayState(playState);
            return this;
        }

        public Builder setPlayName(String playName) {
            event.setPlayName(playName);
            return this;
        }

        public Builder setPlayUrl(String playUrl) {
            event.setPlayUrl(playUrl);
            return this;
        }

        public Builder setPlayCoverUrl(String playCoverUrl) {
            event.setPlayCoverUrl(playCoverUrl);
            return this;
        }

        public Builder setLanId(String lanId) {
            event.setLanId(lanId);
            return this;
        }

        public Builder setStyleId(String styleId) {
            event.setStyleId(styleId);
            return this;
        }

        /**
         * Writes the static lrc through MusicEvent instead of the event object; since all state is
         * static, the effect is the same.
         */
        public Builder setLrc(String lrc) {
            MusicEvent.setLrc(lrc);
            return this;
        }

        /**
         * Like setLrc, this writes the shared static flag directly.
         */
        public Builder setForceFreeFlowMode(boolean forceFreeFlowMode) {
            MusicEvent.setForceFreeFlowMode(forceFreeFlowMode);
            return this;
        }

        /**
         * Enum singleton: the JVM creates INSTANCE, and with it the Builder, once on first access
         * to Singleton, and class initialisation makes that creation happen only once across
         * threads.
         */
        private enum Singleton {
            INSTANCE;

            private final Builder instance = new Builder();

            Singleton() {
            }

            public Builder getInstance() {
                return instance;
            }
        }
    }
}
