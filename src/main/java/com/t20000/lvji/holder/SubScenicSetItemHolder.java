/*
 * Draws one square tile in a row of four child scenic spots: it shows the name and a thumbnail,
 * takes the thumbnail from local folders first, and for voice spots offers play/pause. bindData
 * stores the spot's fields and immediately runs the MusicEvent handler, so the icons match the
 * current playback state. Later MusicEvents, which arrive while the tile is attached, update the
 * play, pause and loading icons and the animated indicator by comparing the global current playId
 * with this tile's. A tap on the avatar runs an auth check and then pauses or requests loading
 * through MusicEvent; the detail link opens a detail screen built from the sticky map config.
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
import com.t20000.lvji.bean.ChildScenicDetail;
import com.t20000.lvji.event.MusicEvent;
import com.t20000.lvji.event.ToggleParentScenicDetailEvent;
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
 * 景区子分组列表item holder
 */

public class SubScenicSetItemHolder extends BaseHolder {
    /**
     * Tile width in pixels, set in onGetLayoutParams and reused in onLayoutAfter to make the
     * avatar square; it is 0 if read before layout params are requested.
     */
    private float contentWidth;

    @BindView(R.ViewIds.avatarVoicePlay)
    ImageView avatarVoicePlay;
    @BindView(R.ViewIds.avatarVoicePause)
    ImageView avatarVoicePause;
    @BindView(R.ViewIds.avatarVoiceLoading)
    ImageView avatarVoiceLoading;
    @BindView(R.ViewIds.avatarLayout)
    FrameLayout avatarLayout;
    @BindView(R.ViewIds.indicator)
    ImageView indicator;
    @BindView(R.ViewIds.title)
    TextView title;
    @BindView(R.ViewIds.scenicAvatar)
    ImageView scenicAvatar;
    @BindView(R.ViewIds.showInfoDetail)
    TextView showInfoDetail;

    private ChildScenicDetail.ChildScenic childScenic;
    private String name;
    private String picThumbName;
    private String url;
    private String playId;
    private String scenicId;
    public SubScenicSetItemHolder(Context activity) {
        super(activity);
    }

    public SubScenicSetItemHolder(Context activity, ViewGroup parent) {
        super(activity, parent);
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        super.onViewAttachedToWindow(v);
        EventBusUtil.registerSticky(this);

    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        super.onViewDetachedFromWindow(v);
        EventBusUtil.unregister(this);
    }

    @Override
    protected ViewGroup.LayoutParams onGetLayoutParams() {
        // Four tiles share the width left after three 6dp gaps and 10dp padding on each side.
        // Example at density 3 with a 1080 screen: (1080−54−60)/4 = 241.5, cast to 241.
        contentWidth = (TDevice.getScreenWidth() - TDevice.dpToPixel(6) * 3 - TDevice.dpToPixel(10) * 2) / 4;
        LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams((int) contentWidth, ViewGroup.LayoutParams.MATCH_PARENT);
        // The 6dp right margin forms the gap to the next tile.
        layoutParams.setMargins(0, 0, (int) TDevice.dpToPixel(6), 0);
        return layoutParams;
    }

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) avatarLayout.getLayoutParams();
        layoutParams.height = (int) contentWidth;
        layoutParams.width = (int) contentWidth;

        // A half-transparent black filter darkens the thumbnail so the overlaid icons stand out.
        scenicAvatar.setColorFilter(Color.parseColor("#80000000"));
    }

    /**
     * Reads the image folders from ScenicMapConfigEvent.getEvent(), so the map config must already
     * be set when this is called.
     */
    public void bindData(ChildScenicDetail.ChildScenic childScenic) {
        this.childScenic = childScenic;
        name = childScenic.getName();
        picThumbName = childScenic.getPicThumbName();
        url = childScenic.getUrl();
        playId = childScenic.getPlayId();
        title.setText(name);
        displayImage(picThumbName, ScenicMapConfigEvent.getEvent().getDetail().getBaseDirPath(), ScenicMapConfigEvent.getEvent().getDetail().getEntireDirPath());
        // Applies the current playback state at once, since a freshly bound tile otherwise shows
        // stale icons until the next music event.
        onEventMainThread(MusicEvent.getInstance());
    }

    @OnClick({R.ViewIds.avatarLayout, R.ViewIds.showInfoDetail})
    public void onClick(View v) {
        int viewId = v.getId();
        switch (viewId) {
            case R.ViewIds.avatarLayout:
                StatServiceUtil.onEvent(_activity, "ScenicMap_Play");
                // Taps on non-voice spots do nothing; the avatar is also disabled for them in the
                // music handler.
                if (childScenic.isVoice()) {
                    scenicId = ScenicMapConfigEvent.getEvent().getScenicId();
                    // The first callback toggles playback for this spot. If this playId is
                    // currently playing it pauses, otherwise it requests loading with the scenic's
                    // language and style ids. The second callback closes the parent scenic detail.
                    AuthHelper.getInstance().checkScenic(scenicId, new AuthHelper.Callback(new WeakReference<Activity>(_activity)) {
                        @Override
                        public void run() {
                            if (MusicEvent.isCurrentPlaying(playId)) {
                                MusicEvent.sendPause();
                            } else {
                                MusicEvent.sendLoading(childScenic, MusicHelper.getInstance().getScenicLanId(scenicId), MusicHelper.getInstance().getScenicStyleId(scenicId));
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
            case R.ViewIds.showInfoDetail:
                StatServiceUtil.onEvent(_activity, "ScenicMap_SubScenicDetail");
                ScenicMapConfigEvent scenicMapConfigEvent = EventBusUtil.getStickyEvent(ScenicMapConfigEvent.class);
                // Without a sticky map config the detail screen is not opened, because its share
                // link comes from that config.
                if (scenicMapConfigEvent != null) {
                    UIHelper.showScenicInfoDetail(_activity, name, picThumbName, name, ApiClient.getUrl(url), scenicMapConfigEvent.getDetail().getContent().getShareLink());
                }
                break;
        }
    }


    private void displayImage(String fileName, String baseDir, String entireDir) {
        if (!TextUtils.isEmpty(baseDir) && new File(baseDir + File.separator + fileName).exists()) {
            ImageDisplayUtil.displayCenterCrop(_activity, "file://" + baseDir + File.separator + fileName, scenicAvatar);
        } else if (!TextUtils.isEmpty(entireDir) && new File(entireDir + File.separator + fileName).exists()) {
            ImageDisplayUtil.displayCenterCrop(_activity, "file://" + entireDir + File.separator + fileName, scenicAvatar);
        } else {
            ImageDisplayUtil.displayCenterCrop(_activity, ApiClient.getFileUrl(fileName), scenicAvatar);
        }
    }

    public void onEventMainThread(MusicEvent event) {
        // Only the tile whose playId is current reflects the player state; every other tile resets
        // to its idle look.
        if (MusicEvent.isCurrent(playId)) {
            // Playing shows the pause icon and runs the indicator's frame animation; the loaded
            // rotate animation is not applied to any view.
            if (MusicEvent.isPlaying()) {
                avatarVoicePlay.setVisibility(View.GONE);
                avatarVoicePause.setVisibility(View.VISIBLE);
                avatarVoiceLoading.setVisibility(View.GONE);
                Animation rotateAnimation = AnimationUtils.loadAnimation(_activity, R.anim.scenic_map_symbol_rotate);
                LinearInterpolator lir = new LinearInterpolator();
                rotateAnimation.setInterpolator(lir);
                indicator.setVisibility(View.VISIBLE);
                ((AnimationDrawable) indicator.getDrawable()).start();
            } else if (MusicEvent.isPaused()) {
                avatarVoicePlay.setVisibility(View.VISIBLE);
                avatarVoicePause.setVisibility(View.GONE);
                avatarVoiceLoading.setVisibility(View.GONE);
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
                avatarVoicePlay.setVisibility(View.VISIBLE);
                avatarVoicePause.setVisibility(View.GONE);
                avatarVoiceLoading.setVisibility(View.GONE);
                indicator.setVisibility(View.INVISIBLE);
                ((AnimationDrawable) indicator.getDrawable()).stop();
            }
        } else {
            // The play icon and tap handling are enabled only for voice spots; before bindData
            // childScenic is null, so the avatar stays disabled.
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

    @Override
    public int onLayoutId() {
        return R.layout.view_sub_scenic_sub_item;
    }
}
