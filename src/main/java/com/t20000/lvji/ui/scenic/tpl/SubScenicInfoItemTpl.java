/*
 * Renders one map info card for a sub-scenic spot, an indoor spot or an area marker group, and
 * lets the user open its detail page or play its audio guide. render unwraps the bound
 * ObjectWrapper and copies name, intro, picture, url and playId into fields. It then fills the
 * texts, loads the thumbnail through displayImage and syncs the play icons by calling
 * onEventMainThread. A tap on the avatar stores scenicId or areaId and runs an AuthHelper check
 * whose callback pauses or starts the audio through MusicEvent. The template is registered with
 * EventBusUtil only while its view is attached.
 */
package com.t20000.lvji.ui.scenic.tpl;

import android.app.Activity;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.t20000.lvji.R;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.base.BaseTpl;
import com.t20000.lvji.bean.AreaMapDetail;
import com.t20000.lvji.bean.IndoorScenic;
import com.t20000.lvji.bean.ObjectWrapper;
import com.t20000.lvji.bean.SubScenic;
import com.t20000.lvji.event.MusicEvent;
import com.t20000.lvji.event.ScenicDetailDataEvent;
import com.t20000.lvji.event.ToggleClusterSubScenicListEvent;
import com.t20000.lvji.event.ToggleMarkersGroupListEvent;
import com.t20000.lvji.event.ToggleSubScenicGroupListEvent;
import com.t20000.lvji.event.scenic.ScenicMapConfigEvent;
import com.t20000.lvji.util.AuthHelper;
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.util.ImageDisplayUtil;
import com.t20000.lvji.util.MusicHelper;
import com.t20000.lvji.util.StatServiceUtil;
import com.t20000.lvji.util.TDevice;
import com.t20000.lvji.util.UIHelper;
import com.t20000.lvji.widget.mapview.bean.Marker;

import java.io.File;
import java.lang.ref.WeakReference;

public class SubScenicInfoItemTpl extends BaseTpl {

    @BindView(R.id.scenicAvatar)
    ImageView scenicAvatar;
    @BindView(R.id.avatarVoicePlay)
    ImageView avatarVoicePlay;
    @BindView(R.id.avatarVoicePause)
    ImageView avatarVoicePause;
    @BindView(R.id.avatarVoiceLoading)
    ImageView avatarVoiceLoading;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.desc)
    TextView desc;
    @BindView(R.id.avatarLayout)
    FrameLayout avatarLayout;
    @BindView(R.id.indicator)
    ImageView indicator;

    /**
     * onClick and the audio callbacks test scenic before indoorScenic, so when both are non-null
     * the sub-scenic wins; markerGroupsMarker is reached in the avatar branch only when both are
     * null.
     */
    private SubScenic scenic;
    private IndoorScenic indoorScenic;
    private AreaMapDetail.Marker markerGroupsMarker;
    private String name;
    private String intro;
    private String picThumbName;
    private String url;
    /**
     * Key of this item's audio track; MusicEvent compares it with the current track to choose
     * between pause and play and to pick which icons to show.
     */
    private String playId;
    /**
     * Filled in onClick just before checkScenicAuth runs, because the auth check and the language
     * and style lookups in its callback read it.
     */
    private String scenicId;
    /**
     * Same for the area path: set before checkAreaAuth, which passes it to checkArea and to the
     * area language and style lookups.
     */
    private String areaId;

    @Override
    public void onViewAttachedToWindow(View view) {
        super.onViewAttachedToWindow(view);
        // Sticky registration on attach is paired with unregister on detach, so a row that scrolls
        // off screen does not stay registered.
        EventBusUtil.registerSticky(this);
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
        super.onViewDetachedFromWindow(view);
        EventBusUtil.unregister(this);
    }

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();
        // Semi-transparent black tint set once after layout, darkening the thumbnail beneath the
        // play, pause and loading icons.
        scenicAvatar.setColorFilter(Color.parseColor("#4D000000"));
    }

    @Override
    public void render() {
        // BaseTpl is used here without a type argument, so the bean has to be cast; every item
        // this template shows must be wrapped in an ObjectWrapper.
        ObjectWrapper bean = (ObjectWrapper) this.bean;

        // Empty defaults make displayImage skip both local paths and load from the network when
        // the wrapped object matches no branch.
        String baseDirPath = "";
        String entireDirPath = "";
        // A map Marker can carry either a sub-scenic or an indoor spot; the sub-scenic is checked
        // first.
        if(bean.getObject() instanceof Marker) {
            Marker marker = (Marker) bean.getObject();
            scenic = marker.scenic;
            indoorScenic = marker.indoorScenic;
            if(scenic != null) {
                name = scenic.getName();
                intro = scenic.getIntro();
                picThumbName = scenic.getPicThumbName();
                url = scenic.getUrl();
                playId = scenic.getPlayId();

                // getScenicDetail must not be null here; its base and entire directories are the
                // two local folders displayImage searches for the thumbnail.
                baseDirPath = scenic.getScenicDetail().getBaseDirPath();
                entireDirPath = scenic.getScenicDetail().getEntireDirPath();
            } else if(indoorScenic != null) {
                name = indoorScenic.getName();
                intro = indoorScenic.getIntro();
                picThumbName = indoorScenic.getPicName();
                url = indoorScenic.getUrl();
                playId = indoorScenic.getPlayId();

                baseDirPath = indoorScenic.getIndoorDetail().getBaseDirPath();
                entireDirPath = indoorScenic.getIndoorDetail().getEntireDirPath();
            }
        } else if (bean.getObject() instanceof SubScenic) {
            scenic = (SubScenic) bean.getObject();
            name = scenic.getName();
            intro = scenic.getIntro();
            picThumbName = scenic.getPicThumbName();
            url = scenic.getUrl();
            playId = scenic.getPlayId();

            baseDirPath = scenic.getScenicDetail().getBaseDirPath();
            entireDirPath = scenic.getScenicDetail().getEntireDirPath();
        } else if (bean.getObject() instanceof IndoorScenic) {
            indoorScenic = (IndoorScenic) bean.getObject();
            name = indoorScenic.getName();
            intro = indoorScenic.getIntro();
            picThumbName = indoorScenic.getPicName();
            url = indoorScenic.getUrl();
            playId = indoorScenic.getPlayId();

            baseDirPath = indoorScenic.getIndoorDetail().getBaseDirPath();
            entireDirPath = indoorScenic.getIndoorDetail().getEntireDirPath();
        } else if (bean.getObject() instanceof AreaMapDetail.Marker) {
            // Area marker groups use the title as the name and the cut picture as the thumbnail,
            // and their local folders come from the area detail.
            markerGroupsMarker = (AreaMapDetail.Marker) bean.getObject();
            name = markerGroupsMarker.getTitle();
            intro = markerGroupsMarker.getIntro();
            picThumbName = markerGroupsMarker.getPicCutName();
            url = markerGroupsMarker.getUrl();
            playId = markerGroupsMarker.getPlayId();

            baseDirPath = markerGroupsMarker.getAreaDetail().getBaseDirPath();
            entireDirPath = markerGroupsMarker.getAreaDetail().getEntireDirPath();
        }
        title.setText(name);
        desc.setText(intro);

        displayImage(picThumbName, baseDirPath, entireDirPath);

        // Applies the current global music state right away, so a row bound while its track is
        // already playing shows the pause icon and the indicator without waiting for the next
        // event.
        onEventMainThread(MusicEvent.getInstance());
    }

    @Override
    public int onLayoutId() {
        return R.layout.item_scenic_map_info_set;
    }

    /**
     * Each clicked view reaches this method through the binding's click listeners; root and
     * showDetail open a detail page, avatarLayout toggles audio.
     */
    @OnClick({R.id.root, R.id.showDetail, R.id.avatarLayout})
    public void onClick(View view) {
        switch (view.getId()) {
            // No break: a tap anywhere on the row falls through to the showDetail case.
            case R.id.root:
                // 进入详情页
            case R.id.showDetail:
                // 进入详情页
                StatServiceUtil.onEvent(_activity, "ScenicMap_SubScenicDetail");
                // The sub-scenic and indoor detail pages open only when a ScenicMapConfigEvent
                // sticky event exists; their data travels by ScenicDetailDataEvent, sent before
                // the page is shown, and the page call itself receives null.
                ScenicMapConfigEvent event = EventBusUtil.getStickyEvent(ScenicMapConfigEvent.class);
                if(event != null) {
                    if(scenic != null) {
                        scenicId = scenic.getScenicDetail().getContent().getId();
                        ScenicDetailDataEvent.getEvent().setData(scenic).send();
                        UIHelper.showScenicMapInfoDetail(_activity, null );
                    } else if(indoorScenic != null) {
                        scenicId = indoorScenic.getIndoorDetail().getContent().getScenicId();
                        ScenicDetailDataEvent.getEvent().setData(indoorScenic).send();
                        UIHelper.showScenicMapInfoDetail(_activity, null );
                    }
                }
                // The area marker page does not depend on the config event; it gets the title,
                // picture, the full url from ApiClient.getUrl and the area share link as
                // arguments.
                if(markerGroupsMarker != null) {
                    UIHelper.showScenicInfoDetail(_activity, markerGroupsMarker.getTitle(),
                            markerGroupsMarker.getPicCutName(), markerGroupsMarker.getTitle(),
                            ApiClient.getUrl(markerGroupsMarker.getUrl()), markerGroupsMarker.getAreaDetail().getContent().getShareLink());
                }
                break;
            // Records the spot or area id first, then asks AuthHelper before touching playback.
            case R.id.avatarLayout:
                StatServiceUtil.onEvent(_activity, "ScenicMap_Play");
                if(scenic != null) {
                    scenicId = scenic.getScenicDetail().getContent().getId();
                    checkScenicAuth();
                } else if(indoorScenic != null) {
                    scenicId = indoorScenic.getIndoorDetail().getContent().getScenicId();
                    checkScenicAuth();
                } else if(markerGroupsMarker != null){
                    areaId = markerGroupsMarker.getAreaDetail().getContent().getId();
                    checkAreaAuth();
                }
                break;
        }
    }

    /**
     * Checks the stored scenicId with AuthHelper and passes two callbacks: the first toggles
     * audio, the second hides the sub-scenic group, cluster and marker group lists. The first
     * holds the activity only through a WeakReference, so a pending check does not keep it alive.
     */
    private void checkScenicAuth() {
        AuthHelper.getInstance().checkScenic(scenicId,
                new AuthHelper.Callback(new WeakReference<Activity>(_activity)) {
                    @Override
                    public void run() {
                        // Tapping the item that is already playing pauses it; otherwise a voiced
                        // item starts loading with the language and style ids MusicHelper keeps
                        // for this scenic, and an item without voice does nothing.
                        if(MusicEvent.isCurrentPlaying(playId)) {
                            MusicEvent.sendPause();
                        } else {
                            if(scenic != null) {
                                if(scenic.isVoice()) {
                                    MusicEvent.sendLoading(scenic, MusicHelper.getInstance().getScenicLanId(scenicId), MusicHelper.getInstance().getScenicStyleId(scenicId));
                                }
                            } else if(indoorScenic != null) {
                                if(indoorScenic.isVoice()) {
                                    // Indoor tracks look up language and style by both the scenic
                                    // id and the indoor id.
                                    String indoorId = indoorScenic.getIndoorDetail().getContent().getIndoorId();
                                    MusicEvent.sendLoading(indoorScenic, MusicHelper.getInstance().getIndoorScenicLanId(scenicId, indoorId), MusicHelper.getInstance().getIndoorScenicStyleId(scenicId, indoorId));
                                }
                            }
                        }
                    }
                },
                new AuthHelper.Callback() {
                    @Override
                    public void run() {
                        ToggleSubScenicGroupListEvent.getInstance().hide();
                        ToggleClusterSubScenicListEvent.getInstance().hide();
                        ToggleMarkersGroupListEvent.getInstance().hide();
                    }
                });
    }

    /**
     * Area counterpart of checkScenicAuth: the first callback toggles the marker group's audio
     * with the area's language and style ids, the second hides only the marker group list.
     */
    private void checkAreaAuth() {
        AuthHelper.getInstance().checkArea(areaId,
                new AuthHelper.Callback(new WeakReference<Activity>(_activity)) {
                    @Override
                    public void run() {
                        if(MusicEvent.isCurrentPlaying(playId)) {
                            MusicEvent.sendPause();
                        } else {
                            if(markerGroupsMarker != null) {
                                if(markerGroupsMarker.isVoice()) {
                                    MusicEvent.sendLoading(markerGroupsMarker, MusicHelper.getInstance().getAreaLanId(areaId), MusicHelper.getInstance().getAreaStyleId(areaId));
                                }
                            }
                        }
                    }
                },
                new AuthHelper.Callback() {
                    @Override
                    public void run() {
                        ToggleMarkersGroupListEvent.getInstance().hide();
                    }
                });
    }

    private void displayImage(String picName, String baseDirPath, String entireDirPath) {
        if(!TextUtils.isEmpty(baseDirPath) && new File(baseDirPath + File.separator + picName).exists()) {
            // 优先加载local文件
            ImageDisplayUtil.displayCorner(_activity, "file://" + baseDirPath + File.separator + picName, scenicAvatar, (int) TDevice.dpToPixel(5));
        } else if(!TextUtils.isEmpty(entireDirPath) && new File(entireDirPath + File.separator + picName).exists()) {
            ImageDisplayUtil.displayCorner(_activity, "file://" + entireDirPath + File.separator + picName, scenicAvatar, (int) TDevice.dpToPixel(5));
        } else {
            ImageDisplayUtil.displayCorner(_activity, ApiClient.getFileUrl(picName), scenicAvatar, (int) TDevice.dpToPixel(5));
        }
    }

    /**
     * Rebuilds the icon state from MusicEvent's global status and is called both from render and
     * as the event handler. The indicator is hidden and its frame animation stopped first, so only
     * the current track's row shows it; the indicator's drawable must be an AnimationDrawable or
     * the cast fails.
     */
    public void onEventMainThread(MusicEvent event) {
        indicator.setVisibility(View.INVISIBLE);
        AnimationDrawable drawable = (AnimationDrawable) indicator.getDrawable();
        drawable.stop();
        if(MusicEvent.isCurrent(playId)) {
            if(MusicEvent.isPlaying()) {
                // Playing: the pause icon is shown and the indicator animates.
                avatarVoicePlay.setVisibility(View.INVISIBLE);
                avatarVoicePause.setVisibility(View.VISIBLE);
                avatarVoiceLoading.setVisibility(View.INVISIBLE);

                Animation stickAnimation = AnimationUtils.loadAnimation(_activity, R.anim.scenic_map_symbol_rotate);
                LinearInterpolator lin = new LinearInterpolator();
                stickAnimation.setInterpolator(lin);

                indicator.setVisibility(View.VISIBLE);
                drawable.start();

            } else if(MusicEvent.isPaused()) {
                // Paused: the play icon returns and the indicator stays visible with its animation
                // stopped, freezing the frame.
                avatarVoicePlay.setVisibility(View.VISIBLE);
                avatarVoicePause.setVisibility(View.INVISIBLE);
                avatarVoiceLoading.setVisibility(View.INVISIBLE);

                indicator.setVisibility(View.VISIBLE);
            } else if(MusicEvent.isLoading()) {
                // Loading: only the loading icon is shown and the indicator stays hidden.
                avatarVoicePlay.setVisibility(View.INVISIBLE);
                avatarVoicePause.setVisibility(View.INVISIBLE);
                avatarVoiceLoading.setVisibility(View.VISIBLE);
            } else if(MusicEvent.isStop()) {
                // Stopped and any other state both fall back to the plain play icon.
                avatarVoicePlay.setVisibility(View.VISIBLE);
                avatarVoicePause.setVisibility(View.INVISIBLE);
                avatarVoiceLoading.setVisibility(View.INVISIBLE);
            } else {
                avatarVoicePlay.setVisibility(View.VISIBLE);
                avatarVoicePause.setVisibility(View.INVISIBLE);
                avatarVoiceLoading.setVisibility(View.INVISIBLE);
            }
        } else {
            // Not the current track: the play icon appears and avatarLayout is enabled only when
            // the item has voice; a disabled avatarLayout delivers no clicks, so onClick's play
            // branch cannot run for silent items. The current-track branches above leave the
            // enabled state unchanged.
            if((scenic != null && scenic.isVoice())||
                    (indoorScenic != null && indoorScenic.isVoice()) ||
                    (markerGroupsMarker != null && markerGroupsMarker.isVoice())) {
                avatarVoicePlay.setVisibility(View.VISIBLE);
                avatarLayout.setEnabled(true);

            } else {
                avatarVoicePlay.setVisibility(View.INVISIBLE);
                avatarLayout.setEnabled(false);
            }
            avatarVoicePause.setVisibility(View.INVISIBLE);
            avatarVoiceLoading.setVisibility(View.INVISIBLE);
        }
    }
}
