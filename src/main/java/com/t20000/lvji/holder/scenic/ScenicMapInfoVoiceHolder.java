/*
 * Shows one map spot's info card (name, round thumbnail, distance and audio controls) and drives
 * playback of that spot's audio through MusicEvent. load() takes a ScenicDetailDataEvent whose
 * payload is one of four bean types. It stores the payload in the matching field, sets playId and
 * isVoice, then fills the views. A tap on picLayout runs an authorization check through
 * AuthHelper, then pauses, resumes or starts this spot's track. Event delivery is limited to the
 * time the view is attached, and the two onEventMainThread handlers then keep the play icon, the
 * time labels and the seek bar in step with the track whose id equals playId.
 */
package com.t20000.lvji.holder.scenic;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.LatLng;
import com.t20000.lvji.R;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.bean.IndoorScenic;
import com.t20000.lvji.bean.IndoorScenicGroup;
import com.t20000.lvji.bean.SubScenic;
import com.t20000.lvji.bean.SubScenicGroup;
import com.t20000.lvji.event.MusicEvent;
import com.t20000.lvji.event.MusicProgressEvent;
import com.t20000.lvji.event.ScenicDetailDataEvent;
import com.t20000.lvji.event.common.ApiOfflineEvent;
import com.t20000.lvji.event.common.LocationInfoEvent;
import com.t20000.lvji.event.indoor.IndoorMapConfigEvent;
import com.t20000.lvji.event.scenic.ScenicMapConfigEvent;
import com.t20000.lvji.event.scenic.ToggleScenicMapProfileEvent;
import com.t20000.lvji.holder.BaseHolder;
import com.t20000.lvji.util.AuthHelper;
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.util.Func;
import com.t20000.lvji.util.ImageDisplayUtil;
import com.t20000.lvji.util.MusicHelper;
import com.t20000.lvji.util.UIHelper;

import java.lang.ref.WeakReference;

public class ScenicMapInfoVoiceHolder extends BaseHolder {
    @BindView(R.id.pic) ImageView pic;
    @BindView(R.id.picLayout) FrameLayout picLayout;
    @BindView(R.id.subScenicName) TextView subScenicName;
    @BindView(R.id.distanceDesc) TextView distanceDesc;
    @BindView(R.id.curTime) TextView curTime;
    @BindView(R.id.progress) SeekBar progress;
    @BindView(R.id.totalTime) TextView totalTime;
    @BindView(R.id.playState) ImageView playState;
    @BindView(R.id.iv_scenic_atlas) ImageView ivScenicAtlas;

    /**
     * Empty until a subScenic or subScenicGroup is loaded; renderDistance then shows no distance.
     */
    private String lon = "";
    private String lat = "";
    /**
     * Set to true only in renderDistance, when a sticky LocationInfoEvent exists, and never set
     * back to false.
     */
    private boolean hasGpsSignal = false;

    /**
     * onClick and load test the four payload fields in the same order (indoorScenic, subScenic,
     * subScenicGroup, indoorScenicGroup), so the first non-null one decides the branch.
     */
    private SubScenicGroup subScenicGroup;
    private SubScenic subScenic;
    private IndoorScenicGroup indoorScenicGroup;
    private IndoorScenic indoorScenic;
    /**
     * Id of this spot's track, compared with MusicEvent's current track; null until load runs, and
     * the event handlers do nothing while it is empty.
     */
    private String playId = null;
    private ScenicDetailDataEvent event;
    /**
     * False hides the player widgets and makes picLayout unclickable; onClick also checks it, so a
     * tap does nothing.
     */
    private boolean isVoice = false;
    private String lanId;
    private String styleId;
    /**
     * Taken from the sticky config in onLayoutBefore. onClick overwrites it for group payloads,
     * which also changes what the atlas button sends.
     */
    private String scenicId;
    private String indoorId;

    private ScenicMapConfigEvent configEvent;
    /**
     * Full URL of the thumbnail, passed to the atlas screen; empty until load runs.
     */
    private String imgPic = "";

    public ScenicMapInfoVoiceHolder(Context context) {
        super(context);
    }

    public ScenicMapInfoVoiceHolder(Context context, ViewGroup container) {
        super(context, container);
    }

    @Override
    public int onLayoutId() {
        return R.layout.view_scenic_map_info_voice_holder;
    }

    @Override
    public void onViewAttachedToWindow(View view) {
        // Registered with the sticky variant while attached and unregistered on detach, so the
        // handlers touch views only while they are on screen.
        EventBusUtil.registerSticky(this);
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
        EventBusUtil.unregister(this);
    }

    @Override
    public void onLayoutBefore() {
        // Runs before the views are built and reads scenicId from the sticky ScenicMapConfigEvent.
        configEvent = EventBusUtil.getStickyEvent(ScenicMapConfigEvent.class);
        scenicId = configEvent.getScenicId();
    }

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();
        ivScenicAtlas.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the atlas with a fixed "2", the current scenicId and imgPic.
                UIHelper.showScenicAtlas(_activity, "2", scenicId, imgPic);

            }
        });
    }

    @OnClick(R.id.picLayout) public void onClick(View view) {
        if (indoorScenic != null) {//景点内位置
            // Each branch toggles playback only for spots with audio.
            if (isVoice) {
                IndoorMapConfigEvent event = EventBusUtil.getStickyEvent(IndoorMapConfigEvent.class);
                if (event != null) {
                    // The authorization is checked against the scenic id of the sticky indoor map
                    // config, and the toggle runs inside the callback.
                    AuthHelper.getInstance().checkScenic(event.getScenicId(), new AuthHelper.Callback(new WeakReference<Activity>(_activity)) {
                        @Override
                        public void run() {
                            // If this spot's track is current: playing pauses it, paused or
                            // stopped calls sendLoading() to restart it, and loading does nothing,
                            // so repeated taps while buffering are ignored. Otherwise this spot's
                            // track is loaded with its language and style ids.
                            if (MusicEvent.isCurrent(playId)) {
                                if (MusicEvent.isPlaying()) {
                                    MusicEvent.sendPause();
                                } else if (MusicEvent.isPaused()) {
                                    MusicEvent.sendLoading();
                                } else if (MusicEvent.isLoading()) {

                                } else if (MusicEvent.isStop()) {
                                    MusicEvent.sendLoading();
                                }
                            } else {
                                // Language and style ids are looked up per scenic and indoor id
                                // pair.
                                String indoorScenicLanId = MusicHelper.getInstance().getIndoorScenicLanId(event.getScenicId(), event.getIndoorId());
                                String indoorScenicStyleId = MusicHelper.getInstance().getIndoorScenicStyleId(event.getScenicId(), event.getIndoorId());
                                MusicEvent.sendLoading(indoorScenic, indoorScenicLanId, indoorScenicStyleId);
                            }
                        }
                    });
                }
            }
        } else if (subScenic != null) {//景点内子景点
            // Also needs the scenic config, because the language, style and authorization lookups
            // use its scenic id.
            if (isVoice && this.configEvent != null) {
                AuthHelper.Callback callback = new AuthHelper.Callback(new WeakReference<Activity>(_activity)) {
                    @Override
                    public void run() {
                        if (MusicEvent.isCurrent(playId)) {
                            if (MusicEvent.isPlaying()) {
                                MusicEvent.sendPause();
                            } else if (MusicEvent.isPaused()) {
                                MusicEvent.sendLoading();
                            } else if (MusicEvent.isLoading()) {

                            } else if (MusicEvent.isStop()) {
                                MusicEvent.sendLoading();
                            }
                        } else {
                            // The chosen ids are kept in the lanId and styleId fields.
                            lanId = MusicHelper.getInstance().getScenicLanId(configEvent.getScenicId());
                            styleId = MusicHelper.getInstance().getScenicStyleId(configEvent.getScenicId());
                            ApiOfflineEvent apiOfflineEvent = EventBusUtil.getStickyEvent(ApiOfflineEvent.class);
                            MusicEvent.sendLoading(subScenic, lanId, styleId);
                        }
                    }
                };
                // When isAudition() is true the callback runs at once and checkScenic is skipped.
                if (subScenic.isAudition()) {
                    callback.run();
                } else {
                    AuthHelper.getInstance().checkScenic(configEvent.getScenicId(), callback);
                }
            }
        } else if (subScenicGroup != null) {//景点外
            if (isVoice) {
                // Outside a scenic, the scenic id comes from the group's own detail content, not
                // from the map config.
                scenicId = subScenicGroup.getScenicDetail().getContent().getId();
                AuthHelper.getInstance().checkScenic(scenicId, new AuthHelper.Callback(new WeakReference<Activity>(_activity)) {

                    @Override
                    public void run() {
                        if (MusicEvent.isCurrent(playId)) {
                            if (MusicEvent.isPlaying()) {
                                MusicEvent.sendPause();
                            } else if (MusicEvent.isPaused()) {
                                MusicEvent.sendLoading();
                            } else if (MusicEvent.isLoading()) {

                            } else if (MusicEvent.isStop()) {
                                MusicEvent.sendLoading();
                            }
                        } else {
                            MusicEvent.sendLoading(subScenicGroup, MusicHelper.getInstance().getScenicLanId(scenicId), MusicHelper.getInstance().getScenicStyleId(scenicId));
                        }
                    }
                });
            }
        } else if (indoorScenicGroup != null) {//景点外室内位置
            if (isVoice) {
                // Indoor groups supply both ids. The language and style lookups then use the
                // indoor variants.
                scenicId = indoorScenicGroup.getIndoorDetail().getContent().getScenicId();
                indoorId = indoorScenicGroup.getIndoorDetail().getContent().getIndoorId();
                AuthHelper.getInstance().checkScenic(scenicId, new AuthHelper.Callback(new WeakReference<Activity>(_activity)) {
                    @Override
                    public void run() {
                        if (MusicEvent.isCurrent(playId)) {
                            if (MusicEvent.isPlaying()) {
                                MusicEvent.sendPause();
                            } else if (MusicEvent.isPaused()) {
                                MusicEvent.sendLoading();
                            } else if (MusicEvent.isLoading()) {

                            } else if (MusicEvent.isStop()) {
                                MusicEvent.sendLoading();
                            }
                        } else {
                            MusicEvent.sendLoading(indoorScenicGroup, MusicHelper.getInstance().getIndoorScenicLanId(scenicId, indoorId), MusicHelper.getInstance().getIndoorScenicStyleId(scenicId, indoorId));
                        }
                    }
                });
            }
        }
    }


    /**
     * Called once per spot. The payload type selects the field, playId and isVoice, then the views
     * are filled from the same field.
     */
    public void load(ScenicDetailDataEvent event) {
        this.event = event;
        String picName = "";
        String name = "";
        if (event.getData() instanceof IndoorScenic) {
            indoorScenic = (IndoorScenic) event.getData();
            playId = indoorScenic.getPlayId();
            isVoice = indoorScenic.isVoice();

        } else if (event.getData() instanceof SubScenic) {
            subScenic = (SubScenic) event.getData();
            playId = subScenic.getPlayId();
            isVoice = subScenic.isVoice();
        } else if (event.getData() instanceof SubScenicGroup) {
            subScenicGroup = (SubScenicGroup) event.getData();
            playId = subScenicGroup.getPlayId();
            isVoice = subScenicGroup.isVoice();
        } else if (event.getData() instanceof IndoorScenicGroup) {
            indoorScenicGroup = (IndoorScenicGroup) event.getData();
            playId = indoorScenicGroup.getPlayId();
            isVoice = indoorScenicGroup.isVoice();
        }
        // Runs before the text is set so the player widgets and the icon match isVoice and the
        // current music state.
        renderPlayElement(isVoice);

        // Only subScenic and subScenicGroup supply lat/lon, so for indoor payloads the coordinates
        // keep their earlier values (empty at first) and no distance is shown.
        if (indoorScenic != null) {//景点内位置
            name = indoorScenic.getName();
            picName = indoorScenic.getPicName();
        } else if (subScenic != null) {//景点内子景点
            name = subScenic.getName();
            picName = subScenic.getPicThumbName();
            lat = subScenic.getLat();
            lon = subScenic.getLon();
        } else if (subScenicGroup != null) {//景点外
            name = subScenicGroup.getTitle();
            picName = subScenicGroup.getPicThumbName();
            lat = subScenicGroup.getLat();
            lon = subScenicGroup.getLon();
        } else if (indoorScenicGroup != null) {//景点外室内位置
            name = indoorScenicGroup.getName();
            picName = indoorScenicGroup.getPicThumbName();
        }

        subScenicName.setText(name);
        renderDistance();
        // The seek bar only displays progress; the user cannot drag it.
        progress.setEnabled(false);
        ImageDisplayUtil.displayCircle(_activity, ApiClient.getFileUrl(picName), pic);
        // The same URL is kept for the atlas click.
        imgPic = ApiClient.getFileUrl(picName);
    }

    private void renderPlayElement(boolean isShow) {
        playState.setVisibility(isShow ? View.VISIBLE : View.GONE);
        progress.setVisibility(isShow ? View.VISIBLE : View.GONE);
        curTime.setVisibility(isShow ? View.VISIBLE : View.GONE);
        totalTime.setVisibility(isShow ? View.VISIBLE : View.GONE);
        // With no audio the tap area is disabled as well as hidden.
        picLayout.setClickable(isShow);
        renderPlayState();
    }

    private void renderPlayState() {
        // Shows the stop icon only while this spot's track is current and playing, and the play
        // icon in every other case.
        playState.setImageResource(MusicEvent.isCurrentPlaying(playId) ? R.mipmap.ic_scenic_map_info_voice_stop : R.mipmap.ic_scenic_map_info_voice_play);
    }

    private void renderDistance() {
        // A sticky LocationInfoEvent counts as having a signal.
        LocationInfoEvent event = EventBusUtil.getStickyEvent(LocationInfoEvent.class);
        if (event != null) {
            hasGpsSignal = true;
        }
        // Distance is shown only inside the scenic, on a scenic map, with a fix, for a spot with
        // coordinates. Otherwise the view is hidden but keeps its space, and it is never made
        // visible again here.
        if (ScenicMapConfigEvent.getEvent().isInScenic() && ScenicMapConfigEvent.getEvent().isScenic() && hasGpsSignal && !TextUtils.isEmpty(lat) && !TextUtils.isEmpty(lon)) {
            // The live position from the location manager and the spot's parsed lat/lon are passed
            // to Func.createSubScenicDistance.
            AMapLocation aMapLocation = ac.getManagerFactory().getLocationManager().getLocation();
            String distance = Func.createSubScenicDistance(new LatLng(aMapLocation.getLatitude(), aMapLocation.getLongitude()), new LatLng(Func.toDouble(lat), Func.toDouble(lon)));
            // Prefixes a fixed label to the formatted distance.
            distanceDesc.setText("距离".concat(distance));
        } else {
            distanceDesc.setVisibility(View.INVISIBLE);
        }

    }

    /**
     * Handles every music state change, for any track.
     */
    public void onEventMainThread(MusicEvent event) {
        ToggleScenicMapProfileEvent toggleScenicMapProfileEv = EventBusUtil.getStickyEvent(ToggleScenicMapProfileEvent.class);
        MusicProgressEvent musicProgressEvent = EventBusUtil.getStickyEvent(MusicProgressEvent.class);
        // Updates the labels and the bar only for this spot's track, and only when both the
        // profile-toggle and progress sticky events exist.
        if (!TextUtils.isEmpty(playId) && MusicEvent.isCurrent(playId)) {
            if (MusicEvent.isPlaying()) {
                Animation rotateAnimation = AnimationUtils.loadAnimation(_activity, R.anim.scenic_map_symbol_rotate);
                rotateAnimation.setInterpolator(new LinearInterpolator());
                if (toggleScenicMapProfileEv != null && musicProgressEvent != null) {
                    // 歌曲总时间
                    String totalTimeStr = Func.formatTime(musicProgressEvent.getDuration());

                    String curTimeStr = Func.formatTime(musicProgressEvent.getCurrent());

                    curTime.setText(curTimeStr);
                    totalTime.setText(totalTimeStr);
                    // Max is set before progress so the value is not clamped to an old max; a
                    // duration of 200 with current 50 leaves the bar a quarter full.
                    progress.setMax(musicProgressEvent.getDuration());
                    progress.setProgress(musicProgressEvent.getCurrent());
                }
            } else if (MusicEvent.isPaused()) {
                if (toggleScenicMapProfileEv != null && musicProgressEvent != null) {

                    String totalTimeStr = Func.formatTime(musicProgressEvent.getDuration());
                    String curTimeStr = Func.formatTime(musicProgressEvent.getCurrent());

                    curTime.setText(curTimeStr);
                    totalTime.setText(totalTimeStr);
                    progress.setMax(musicProgressEvent.getDuration());
                    progress.setProgress(musicProgressEvent.getCurrent());
                }
            }
        }
        // Called for every event, so the icon switches back to play when another track takes over.
        renderPlayState();
    }

    public void onEventMainThread(MusicProgressEvent musicProgressEvent) {
        // Progress ticks update the views only while this spot's track is current and playing.
        if (!TextUtils.isEmpty(playId) && MusicEvent.isCurrentPlaying(playId)) {
            // 歌曲总时间
            String totalTimeStr = Func.formatTime(musicProgressEvent.getDuration());

            String curTimeStr = Func.formatTime(musicProgressEvent.getCurrent());

            curTime.setText(curTimeStr);
            totalTime.setText(totalTimeStr);
            progress.setMax(musicProgressEvent.getDuration());
            progress.setProgress(musicProgressEvent.getCurrent());
        }
    }


}
