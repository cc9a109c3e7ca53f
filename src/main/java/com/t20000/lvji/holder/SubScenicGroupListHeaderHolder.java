/*
 * Shows the header of a sub-scenic group list: a round avatar with a voice-progress ring, a title
 * that counts the group's sub-scenics, and an intro. bindData caches the group, fills the texts,
 * picks a local or remote image and syncs the ring with the current playback state. While attached
 * to the window, it listens for music and progress events to keep the ring in step. Tapping the
 * avatar toggles the group's audio after an authorization check, and tapping the root or
 * showDetail opens the detail screen. bindData must run before any tap, since the click handler
 * reads the group without a null check.
 */
package com.t20000.lvji.holder;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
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
import com.t20000.lvji.bean.SubScenicGroup;
import com.t20000.lvji.event.MusicEvent;
import com.t20000.lvji.event.MusicProgressEvent;
import com.t20000.lvji.event.ScenicDetailDataEvent;
import com.t20000.lvji.event.ToggleSubScenicGroupListEvent;
import com.t20000.lvji.event.scenic.ScenicMapConfigEvent;
import com.t20000.lvji.util.AuthHelper;
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.util.ImageDisplayUtil;
import com.t20000.lvji.util.MusicHelper;
import com.t20000.lvji.util.StatServiceUtil;
import com.t20000.lvji.util.UIHelper;
import com.t20000.lvji.widget.VoiceProgressBar;

import java.io.File;
import java.lang.ref.WeakReference;

/**
 * 子景区分组列表的头部
 */

public class SubScenicGroupListHeaderHolder extends BaseListViewHeaderHolder {

    @BindView(R.id.scenicAvatar)
    ImageView scenicAvatar;
    @BindView(R.id.voiceProgressBar)
    VoiceProgressBar voiceProgressBar;
    @BindView(R.id.avatarLayout)
    FrameLayout avatarLayout;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.desc)
    TextView desc;
    @BindView(R.id.showDetail)
    TextView showDetail;
    @BindView(R.id.root)
    LinearLayout root;

    //数据
    private SubScenicGroup subScenicGroup;
    /**
     * Values cached from the bound group; playId is the key that music events are matched against.
     */
    private String name;
    private String url;
    private String picThumbName;
    private String playId;


    /**
     * Set on each avatar tap from the group's scenic detail and used to pick the language and
     * style for playback.
     */
    private String scenicId;

    public SubScenicGroupListHeaderHolder(Context context) {
        super(context);
    }

    public SubScenicGroupListHeaderHolder(Context context, ViewGroup parent) {
        super(context, parent);
    }

    @Override
    public int onLayoutId() {
        return R.layout.view_subscenic_group_list_header;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        super.onViewAttachedToWindow(v);
        // Sticky registration delivers the latest posted events at once, so a header re-attached
        // mid-playback shows the right state. Unregistering on detach stops updates to an
        // off-screen view.
        EventBusUtil.registerSticky(this);
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        super.onViewDetachedFromWindow(v);
        EventBusUtil.unregister(this);
    }

    @OnClick({R.id.avatarLayout, R.id.root, R.id.showDetail})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.avatarLayout:
                StatServiceUtil.onEvent(_activity, "ScenicMap_Play");
                scenicId = subScenicGroup.getScenicDetail().getContent().getId();
                // checkScenic gets two callbacks. The first holds the activity weakly and toggles
                // audio for a voice group: it pauses when this playId is the one playing, and
                // otherwise asks for it to load with the scenic's language and style ids. The
                // second hides the sub-scenic list.
                AuthHelper.getInstance().checkScenic(scenicId, new AuthHelper.Callback(new WeakReference<Activity>(_activity)) {
                    @Override
                    public void run() {
                        if (subScenicGroup.isVoice()) {
                            if (MusicEvent.isCurrentPlaying(playId)) {
                                MusicEvent.sendPause();
                            } else
                                MusicEvent.sendLoading(subScenicGroup, MusicHelper.getInstance().getScenicLanId(scenicId),
                                        MusicHelper.getInstance().getScenicStyleId(scenicId));
                        }
                    }
                }, new AuthHelper.Callback() {
                    @Override
                    public void run() {
                        //隐藏子景区列表
                        ToggleSubScenicGroupListEvent.getInstance().hide();
                    }
                });
                break;
            case R.id.root:
            case R.id.showDetail:
                StatServiceUtil.onEvent(_activity, "ScenicMap_SubScenicDetail");
                ScenicMapConfigEvent scenicMapConfig = EventBusUtil.getStickyEvent(ScenicMapConfigEvent.class);
                if (scenicMapConfig != null) { //已有景区地图配置时才显示详情
                    // The group is posted on the detail-data event first, then the detail screen
                    // is opened with no extra argument.
                    ScenicDetailDataEvent.getEvent().setData(subScenicGroup).send();
                    UIHelper.showScenicMapInfoDetail(_activity, null);
                }
                break;
        }
    }


    public void bindData(SubScenicGroup subScenicGroup) {
        this.subScenicGroup = subScenicGroup;
        // For a group titled "A" with 3 sub-scenics, the title reads "A等3个景点". getSubScenics must
        // not return null here.
        this.name = subScenicGroup.getTitle() + "等" + subScenicGroup.getSubScenics().size() + "个景点";
        title.setText(name);
        desc.setText(subScenicGroup.getIntro());
        this.url = subScenicGroup.getUrl();
        this.picThumbName = subScenicGroup.getPicThumbName();
        this.playId = subScenicGroup.getPlayId();
        //图片
        displayImage(picThumbName, subScenicGroup.getScenicDetail().getBaseDirPath(), subScenicGroup.getScenicDetail().getEntireDirPath());

        // Runs the music handler against the current event, so the ring and the avatar's enabled
        // state match playback at once instead of waiting for the next event.
        onEventMainThread(MusicEvent.getInstance());
    }

    private void displayImage(String picName, String baseDir, String entireDir) {
        if (!TextUtils.isEmpty(baseDir) && new File(baseDir + File.separator + picName).exists())
            ImageDisplayUtil.displayCircle(_activity, "file://" + baseDir + File.separator + picName, scenicAvatar);
        else if (!TextUtils.isEmpty(entireDir) && new File(entireDir + File.separator + picName).exists())
            ImageDisplayUtil.displayCircle(_activity, "file://" + entireDir + File.separator + picName, scenicAvatar);
        else
            ImageDisplayUtil.displayCircle(_activity, ApiClient.getFileUrl(picName), scenicAvatar);
    }


    public void onEventMainThread(MusicEvent event) {
        //播放事件
        if (MusicEvent.isCurrent(playId)) {
            MusicProgressEvent progressEvent = EventBusUtil.getStickyEvent(MusicProgressEvent.class);
            if (MusicEvent.isPlaying()) {
                voiceProgressBar.showPause();
                AnimationUtils.loadAnimation(_activity, R.anim.scenic_map_symbol_rotate).setInterpolator(new LinearInterpolator());
                // Progress comes from the last sticky progress event; without one, the ring keeps
                // whatever values it had.
                if (progressEvent != null) {
                    voiceProgressBar.setMax(progressEvent.getDuration());
                    voiceProgressBar.setProgress(progressEvent.getCurrent());
                }
            } else if (MusicEvent.isPaused()) {
                voiceProgressBar.showStart();
                if (progressEvent != null) {
                    voiceProgressBar.setMax(progressEvent.getDuration());
                    voiceProgressBar.setProgress(progressEvent.getCurrent());
                }
            } else if (MusicEvent.isLoading()) {
                voiceProgressBar.showStart();
                voiceProgressBar.reset();
            } else if (MusicEvent.isStop()) {
                voiceProgressBar.showStart();
                voiceProgressBar.reset();
            } else {
                voiceProgressBar.showStart();
                voiceProgressBar.reset();
            }

        } else {
            // For any other track, the avatar is tappable only if the group has audio, and the
            // ring is cleared either way. With no group bound yet, the avatar is disabled.
            if (subScenicGroup != null && subScenicGroup.isVoice()) {
                voiceProgressBar.showStart();
                avatarLayout.setEnabled(true);
            } else {
                voiceProgressBar.showNone();
                avatarLayout.setEnabled(false);
            }
            voiceProgressBar.reset();
        }
    }

    public void onEventMainThread(MusicProgressEvent event) {
        // Progress updates are ignored unless this header's track is the one playing, so a paused
        // or different track keeps its last ring.
        if (MusicEvent.isCurrentPlaying(playId)) {
            voiceProgressBar.setMax(event.getDuration());
            voiceProgressBar.setProgress(event.getCurrent());
        }

    }
}
