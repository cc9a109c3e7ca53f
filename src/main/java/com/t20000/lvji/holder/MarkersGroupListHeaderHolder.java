/*
 * Renders the header row of a cluster's marker list: the group's title, intro and round thumbnail,
 * plus a play, pause or loading badge on the avatar that follows the shared MusicEvent state.
 * bindData stores the group and its fields, picks a local or remote thumbnail, then calls
 * onEventMainThread itself so the badges are right at once. While the view is attached to the
 * window, the holder is registered with EventBusUtil, so later MusicEvents refresh the badges. A
 * click on the row or the detail button opens the group's detail page. A click on the avatar runs
 * an area check through AuthHelper that either toggles playback or hides the list.
 */
package com.t20000.lvji.holder;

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
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.t20000.lvji.R;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.bean.AreaMapDetail;
import com.t20000.lvji.event.MusicEvent;
import com.t20000.lvji.event.ToggleMarkersGroupListEvent;
import com.t20000.lvji.util.AuthHelper;
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.util.ImageDisplayUtil;
import com.t20000.lvji.util.MusicHelper;
import com.t20000.lvji.util.StatServiceUtil;
import com.t20000.lvji.util.UIHelper;

import java.io.File;
import java.lang.ref.WeakReference;

public class MarkersGroupListHeaderHolder extends BaseListViewHeaderHolder {

    /**
     * Each view is filled in by the binding class. onEventMainThread keeps at most one of the
     * three avatarVoice badges visible at a time.
     */
    @BindView(R.id.scenicAvatar) ImageView scenicAvatar;
    @BindView(R.id.avatarVoicePlay) ImageView avatarVoicePlay;
    @BindView(R.id.avatarVoicePause) ImageView avatarVoicePause;
    @BindView(R.id.avatarVoiceLoading) ImageView avatarVoiceLoading;
    @BindView(R.id.title) TextView title;
    @BindView(R.id.desc) TextView desc;
    @BindView(R.id.avatarLayout) FrameLayout avatarLayout;

    /**
     * Stays null until bindData runs. onClick dereferences it, so clicks need bindData to have run
     * first.
     */
    private AreaMapDetail.MarkersGroup markersGroup;
    /**
     * Set on each avatar click, then read inside the check callback to look up the area's language
     * and style ids.
     */
    private String areaId;

    private String name;
    private String url;
    private String picThumbName;
    /**
     * Key for this group's audio, compared by MusicEvent.isCurrent and isCurrentPlaying to tell
     * whether the global player state belongs to this header.
     */
    private String playId;

    public MarkersGroupListHeaderHolder(Context context) {
        super(context);
    }

    public MarkersGroupListHeaderHolder(Context context, ViewGroup root) {
        super(context, root);
    }

    @Override
    public void onViewAttachedToWindow(View view) {
        super.onViewAttachedToWindow(view);
        // Registration follows window attachment, so a detached header receives no events.
        EventBusUtil.registerSticky(this);
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
        super.onViewDetachedFromWindow(view);
        EventBusUtil.unregister(this);
    }

    @Override
    public int onLayoutId() {
        return R.layout.view_markers_group_list_header;
    }

    @OnClick({R.id.root, R.id.showDetail, R.id.avatarLayout})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.root:
            case R.id.showDetail:
                StatServiceUtil.onEvent(_activity, "ScenicMap_SubScenicDetail");
                // The title is passed as two arguments. The page URL is resolved through
                // ApiClient.getUrl, and the share link comes from the group's parent area.
                UIHelper.showScenicInfoDetail(_activity,
                        markersGroup.getTitle(), markersGroup.getPicThumbName(),
                        markersGroup.getTitle(), ApiClient.getUrl(markersGroup.getUrl()),
                        markersGroup.getAreaDetail().getContent().getShareLink());
                break;
            case R.id.avatarLayout:
                StatServiceUtil.onEvent(_activity, "ScenicMap_Play");
                // The id of the parent area, needed by checkArea and by MusicHelper's per-area
                // language and style lookups.
                areaId = markersGroup.getAreaDetail().getContent().getId();
                AuthHelper.getInstance().checkArea(areaId, new AuthHelper.Callback(new WeakReference<Activity>(_activity)) {
                    @Override
                    public void run() {
                        // Groups without voice do nothing here. onEventMainThread also disables
                        // avatarLayout for them when they are not current.
                        if (markersGroup.isVoice()) {
                            // A click while this group is playing pauses it. In every other state,
                            // including paused or another track playing, it requests loading with
                            // this area's language and style ids.
                            if (MusicEvent.isCurrentPlaying(playId)) {//正在播放
                                MusicEvent.sendPause();
                            } else {
                                MusicEvent.sendLoading(markersGroup,
                                        MusicHelper.getInstance().getAreaLanId(areaId),
                                        MusicHelper.getInstance().getAreaStyleId(areaId));
                            }
                        }
                    }
                }, new AuthHelper.Callback() {
                    @Override
                    public void run() {
                        // The second callback closes the marker list through the toggle event
                        // instead of playing.
                        ToggleMarkersGroupListEvent.getInstance().hide();
                    }
                });
                break;
        }
    }

    public void bindData(AreaMapDetail.MarkersGroup markersGroup) {
        this.markersGroup = markersGroup;

        name = markersGroup.getTitle();
        title.setText(name);
        desc.setText(markersGroup.getIntro());
        url = markersGroup.getUrl();
        picThumbName = markersGroup.getPicThumbName();
        playId = markersGroup.getPlayId();

        // The base directory is checked first, then the entire directory, before falling back to
        // the network.
        displayImage(picThumbName, markersGroup.getAreaDetail().getBaseDirPath(), markersGroup.getAreaDetail().getEntireDirPath());

        // Calling the handler directly with the current MusicEvent syncs the badges for the newly
        // bound playId without waiting for the next event.
        onEventMainThread(MusicEvent.getInstance());
    }

    private void displayImage(String picThumbName, String baseDirPath, String entireDirPath) {
        if (!TextUtils.isEmpty(baseDirPath) && new File(baseDirPath + File.separator + picThumbName).exists()) {
            ImageDisplayUtil.displayCircle(_activity, "file://" + baseDirPath + File.separator + picThumbName, scenicAvatar);
        } else if (!TextUtils.isEmpty(entireDirPath) && new File(entireDirPath + File.separator + picThumbName).exists()) {
            ImageDisplayUtil.displayCircle(_activity, "file://" + entireDirPath + File.separator + picThumbName, scenicAvatar);
        } else {
            ImageDisplayUtil.displayCircle(_activity, ApiClient.getFileUrl(picThumbName), scenicAvatar);
        }
    }

    public void onEventMainThread(MusicEvent event) {
        // The detailed badge states apply only when the player's current item is this group.
        // Otherwise the idle display below is used.
        if (MusicEvent.isCurrent(playId)) {
            if (MusicEvent.isPlaying()) {
                avatarVoicePlay.setVisibility(View.INVISIBLE);
                avatarVoicePause.setVisibility(View.VISIBLE);
                avatarVoiceLoading.setVisibility(View.INVISIBLE);
                Animation animation = AnimationUtils.loadAnimation(_activity, R.anim.scenic_map_symbol_rotate);
                LinearInterpolator interpolator = new LinearInterpolator();
                animation.setInterpolator(interpolator);
            } else if (MusicEvent.isPaused()) {
                avatarVoicePlay.setVisibility(View.VISIBLE);
                avatarVoicePause.setVisibility(View.INVISIBLE);
                avatarVoiceLoading.setVisibility(View.INVISIBLE);
            } else if (MusicEvent.isLoading()) {
                avatarVoicePlay.setVisibility(View.INVISIBLE);
                avatarVoicePause.setVisibility(View.INVISIBLE);
                avatarVoiceLoading.setVisibility(View.VISIBLE);
            } else if (MusicEvent.isStop()) {
                avatarVoicePlay.setVisibility(View.VISIBLE);
                avatarVoicePause.setVisibility(View.INVISIBLE);
                avatarVoiceLoading.setVisibility(View.INVISIBLE);
            } else {
                // Any state other than playing, paused, loading or stopped falls back to the play
                // badge.
                avatarVoicePlay.setVisibility(View.VISIBLE);
                avatarVoicePause.setVisibility(View.INVISIBLE);
                avatarVoiceLoading.setVisibility(View.INVISIBLE);
            }
        } else {
            // When this group is not current, only voice groups show the play badge and accept
            // avatar clicks. Pause and loading are always hidden.
            if (markersGroup != null && markersGroup.isVoice()) {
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
