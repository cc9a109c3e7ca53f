/*
 * Renders one tile in a horizontal row of indoor child scenic spots: a square darkened thumbnail,
 * a title, and play, pause and loading overlays for the spot's audio guide. bindData stores the
 * spot, loads its picture, and syncs the overlays by calling onEventMainThread directly with the
 * shared MusicEvent. While attached to a window the holder is registered with the event bus, so
 * later MusicEvent posts run the same overlay logic. Tapping the picture runs a scenic
 * authorization check before toggling playback, and tapping the detail text opens the spot's
 * detail page.
 */
package com.t20000.lvji.holder;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.t20000.lvji.R;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.bean.IndoorChildScenicDetail;
import com.t20000.lvji.event.MusicEvent;
import com.t20000.lvji.event.ToggleParentScenicDetailEvent;
import com.t20000.lvji.event.indoor.IndoorMapConfigEvent;
import com.t20000.lvji.event.scenic.ScenicMapConfigEvent;
import com.t20000.lvji.util.AuthHelper;
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.util.ImageDisplayUtil;
import com.t20000.lvji.util.MusicHelper;
import com.t20000.lvji.util.StatServiceUtil;
import com.t20000.lvji.util.TDevice;
import com.t20000.lvji.util.UIHelper;

import java.io.File;
import java.lang.ref.WeakReference;

/**
 * 室内地图子景区列表
 */
public class IndoorSubScenicSetItemHolder extends BaseHolder {

    @BindView(R.id.scenicAvatar)
    ImageView scenicAvatar;  //主图
    @BindView(R.id.showInfoDetail)
    TextView showInfoDetail; //更多详情
    @BindView(R.id.title)
    TextView title; //景点标题
    @BindView(R.id.avatarVoicePlay)
    ImageView avatarVoicePlay;  //语音讲解
    @BindView(R.id.avatarVoicePause)
    ImageView avatarVoicePause;
    @BindView(R.id.avatarVoiceLoading)
    ImageView avatarVoiceLoading;
    @BindView(R.id.avatarLayout)
    FrameLayout avatarLayout;
    @BindView(R.id.indicator)
    ImageView indicator;

    /**
     * Copied from childScenic in bindData; playId is what MusicEvent is asked about to tell
     * whether this tile's audio is the current track.
     */
    private String name, picThumbName, url, playId;
    private float contentWidth;
    /**
     * Filled only when the avatar is tapped, and read later inside the authorization callback.
     */
    private String scenicId, indoorId;
    private IndoorChildScenicDetail.ChildScenic childScenic;  //子景区实体


    public IndoorSubScenicSetItemHolder(Context context, ViewGroup view) {
        super(context, view);
    }

    public IndoorSubScenicSetItemHolder(Context context) {
        super(context);
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        super.onViewAttachedToWindow(v);
        // Sticky registration delivers any sticky event already posted right away; unregistering
        // on detach keeps a tile that has left the window from reacting to player events.
        EventBusUtil.registerSticky(this);

    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        super.onViewDetachedFromWindow(v);
        EventBusUtil.unregister(this);
    }

    @Override
    protected ViewGroup.LayoutParams onGetLayoutParams() {
        // Four tiles share the screen width after three 6dp gaps and two 10dp edges, e.g. 1080px
        // at 3x density gives (1080 - 3*18 - 2*30) / 4 = 241.5px, truncated to 241 below.
        contentWidth = (TDevice.getScreenWidth() - TDevice.dpToPixel(1 + 5) * 3 - TDevice.dpToPixel(5 + 5) * 2) / 4.0f;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) contentWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        // The 6dp right margin is the gap already subtracted three times in the width formula
        // above.
        layoutParams.setMargins(0, 0, (int) TDevice.dpToPixel(6), 0);
        return layoutParams;
    }

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();

        // Makes the avatar square using contentWidth from onGetLayoutParams, so it stays 0 if that
        // has not run first; the cast needs avatarLayout's parent to be a LinearLayout.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) avatarLayout.getLayoutParams();
        layoutParams.height = (int) contentWidth;
        layoutParams.width = (int) contentWidth;

        // Alpha 0x80 black tint darkens the thumbnail under the voice overlays.
        scenicAvatar.setColorFilter(Color.parseColor("#80000000"));
    }

    public void bindData(IndoorChildScenicDetail.ChildScenic childScenic) {
        this.childScenic = childScenic;
        this.name = childScenic.getName();
        this.picThumbName = childScenic.getPicThumbName();
        this.url = childScenic.getUrl();
        this.playId = childScenic.getPlayId();

        title.setText(name);

        // Both directories come from the scenic map config's detail; displayImage tries them in
        // order before falling back to the server.
        displayImage(picThumbName, ScenicMapConfigEvent.getEvent().getDetail().getBaseDirPath(), ScenicMapConfigEvent.getEvent().getDetail().getEntireDirPath()); //显示主图
        // Calling the handler directly makes a rebound tile show the right state without waiting
        // for the next MusicEvent post.
        onEventMainThread(MusicEvent.getInstance()); //判断音频播放状况

    }


    @OnClick({R.id.avatarLayout, R.id.showInfoDetail})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.avatarLayout: //播放语音
                StatServiceUtil.onEvent(_activity, "ScenicMap_Play");
                // Spots without voice only record the stat event; nothing plays.
                if (childScenic.isVoice()) {
                    scenicId = ScenicMapConfigEvent.getEvent().getScenicId();
                    indoorId = EventBusUtil.getStickyEvent(IndoorMapConfigEvent.class).getIndoorId();
                    // The first callback holds the activity weakly and toggles playback; the
                    // second hides the parent scenic detail panel.
                    AuthHelper.getInstance().checkScenic(scenicId, new AuthHelper.Callback(new WeakReference<Activity>(_activity)) {
                        @Override
                        public void run() {
                            // If this tile's track is the one playing, a tap pauses it; otherwise
                            // loading starts for this spot with the language and style ids stored
                            // for this scenic and indoor pair.
                            if (MusicEvent.isCurrentPlaying(playId)) {
                                MusicEvent.sendPause();
                            } else {
                                MusicEvent.sendLoading(childScenic, MusicHelper.getInstance().getIndoorScenicLanId(scenicId, indoorId), MusicHelper.getInstance().getIndoorScenicStyleId(scenicId, indoorId));
                            }
                        }
                    }, new AuthHelper.Callback() {
                        @Override
                        public void run() {
                            ToggleParentScenicDetailEvent.getInstance().hide();
                        }
                    });
                }
                break;
            case R.id.showInfoDetail: //子景区详情
                StatServiceUtil.onEvent(_activity, "ScenicMap_SubScenicDetail");
                // The share link comes from the sticky config, so nothing opens when no config
                // event has been posted; name is passed twice, as two of the arguments.
                ScenicMapConfigEvent scenicMapConfigEvent = EventBusUtil.getStickyEvent(ScenicMapConfigEvent.class);
                if (scenicMapConfigEvent != null) {
                    UIHelper.showScenicInfoDetail(_activity, name, picThumbName, name, ApiClient.getUrl(url), scenicMapConfigEvent.getDetail().getContent().getShareLink());
                }
                break;
        }
    }


    @Override
    public int onLayoutId() {
        return R.layout.view_sub_scenic_sub_item;
    }

    /**
     * 显示图片
     */
    private void displayImage(String picName, String baseDirPath, String entireDirPath) {
        // Lookup order, e.g. picName "a.jpg": baseDir/a.jpg if that file exists, else
        // entireDir/a.jpg, else the server URL from ApiClient.getFileUrl; empty directory paths
        // are skipped.
        if (!TextUtils.isEmpty(baseDirPath) && new File(baseDirPath + File.separator + picName).exists()) {
            ImageDisplayUtil.displayCenterCrop(_activity, "file://" + baseDirPath + File.separator + picName, scenicAvatar);
        } else if (!TextUtils.isEmpty(entireDirPath) && new File(entireDirPath + File.separator + picName).exists()) {
            ImageDisplayUtil.displayCenterCrop(_activity, "file://" + entireDirPath + File.separator + picName, scenicAvatar);
        } else {
            ImageDisplayUtil.displayCenterCrop(_activity, ApiClient.getFileUrl(picName), scenicAvatar);
        }
    }


    // 播放状态
    public void onEventMainThread(MusicEvent event) {
        // Only the tile whose playId is current mirrors the player state; all other tiles drop to
        // the idle look in the outer else branch.
        if (MusicEvent.isCurrent(playId)) {
            if (MusicEvent.isPlaying()) {
                avatarVoicePlay.setVisibility(View.GONE);
                avatarVoicePause.setVisibility(View.VISIBLE);
                avatarVoiceLoading.setVisibility(View.GONE);
                Animation anim = AnimationUtils.loadAnimation(_activity, R.anim.scenic_map_symbol_rotate);
                anim.setInterpolator(new LinearInterpolator());//匀速
                indicator.setVisibility(View.VISIBLE);
                ((AnimationDrawable) indicator.getDrawable()).start();
            } else if (MusicEvent.isPaused()) {
                avatarVoicePlay.setVisibility(View.VISIBLE);
                avatarVoicePause.setVisibility(View.GONE);
                avatarVoiceLoading.setVisibility(View.GONE);
                // Paused keeps the indicator visible but frozen, whereas loading and stop hide it.
                indicator.setVisibility(View.VISIBLE);
                ((AnimationDrawable) indicator.getDrawable()).stop();
            } else if (MusicEvent.isLoading()) {
                avatarVoicePlay.setVisibility(View.GONE);
                avatarVoicePause.setVisibility(View.GONE);
                avatarVoiceLoading.setVisibility(View.VISIBLE);
                indicator.setVisibility(View.INVISIBLE);
                ((AnimationDrawable) indicator.getDrawable()).stop();
            } else if (MusicEvent.isStop()) {
                avatarVoicePlay.setVisibility(View.VISIBLE);
                avatarVoicePause.setVisibility(View.GONE);
                avatarVoiceLoading.setVisibility(View.GONE);
                indicator.setVisibility(View.INVISIBLE);
                ((AnimationDrawable) indicator.getDrawable()).stop();
            } else {
                // Any state not matched above gets the same look as stopped.
                avatarVoicePlay.setVisibility(View.VISIBLE);
                avatarVoicePause.setVisibility(View.GONE);
                avatarVoiceLoading.setVisibility(View.GONE);
                indicator.setVisibility(View.INVISIBLE);
                ((AnimationDrawable) indicator.getDrawable()).stop();
            }
        } else {
            // For tiles that are not current, the avatar is clickable only when the spot has
            // voice; childScenic is null before bindData, which disables it. The current-tile
            // branches leave the enabled flag as it was.
            if (childScenic != null && childScenic.isVoice()) {
                avatarVoicePlay.setVisibility(View.VISIBLE);
                avatarLayout.setEnabled(true);
            } else {
                avatarVoicePlay.setVisibility(View.GONE);
                avatarLayout.setEnabled(false);
            }
            avatarVoicePause.setVisibility(View.GONE);
            avatarVoiceLoading.setVisibility(View.GONE);
            indicator.setVisibility(View.INVISIBLE);
            ((AnimationDrawable) indicator.getDrawable()).stop();
        }
    }

}
