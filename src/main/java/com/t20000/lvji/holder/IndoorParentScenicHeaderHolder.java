/*
 * Shows the header of an indoor scenic spot and drives its audio control. bindData copies text and
 * image names from the marker's indoorScenic into the views, keeps the play id, and then syncs the
 * voice progress bar with the current MusicEvent. The holder is registered on the event bus only
 * while its view is attached to a window, so music and progress events reach it only then. Tapping
 * the avatar goes through AuthHelper.checkScenic and then pauses or starts loading this scenic's
 * audio. Tapping the detail link publishes the scenic data and opens the detail screen. bindData
 * must run before any click, because both click paths read marker.
 */
package com.t20000.lvji.holder;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.t20000.lvji.R;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.event.MusicEvent;
import com.t20000.lvji.event.MusicProgressEvent;
import com.t20000.lvji.event.ScenicDetailDataEvent;
import com.t20000.lvji.event.ToggleParentScenicDetailEvent;
import com.t20000.lvji.event.scenic.ScenicMapConfigEvent;
import com.t20000.lvji.util.AuthHelper;
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.util.ImageDisplayUtil;
import com.t20000.lvji.util.MusicHelper;
import com.t20000.lvji.util.StatServiceUtil;
import com.t20000.lvji.util.TDevice;
import com.t20000.lvji.util.UIHelper;
import com.t20000.lvji.widget.VoiceProgressBar;
import com.t20000.lvji.widget.mapview.bean.Marker;

import java.lang.ref.WeakReference;

public class IndoorParentScenicHeaderHolder extends BaseListViewHeaderHolder {
    @BindView(R.id.headBg) ImageView headBg;
    @BindView(R.id.scenicAvatar) ImageView scenicAvatar;
    @BindView(R.id.voiceProgressBar) VoiceProgressBar voiceProgressBar;
    @BindView(R.id.avatarLayout) FrameLayout avatarLayout;
    @BindView(R.id.title) TextView title;
    @BindView(R.id.desc) TextView desc;
    @BindView(R.id.showDetail) TextView showDetail;

    private String name;
    private String intro;
    private String picThumbName;
    private String url;
    /**
     * scenicId and indoorId are set on each avatar tap, so the anonymous auth callback can read
     * them.
     */
    private String scenicId;
    private String indoorId;
    /**
     * Compared with the current audio's id to decide whether music events concern this header.
     */
    private String playId;

    /**
     * Stays null until bindData runs, and the MusicEvent handler returns early while it is null.
     */
    private Marker marker;


    public IndoorParentScenicHeaderHolder(Context context) {
        super(context);
    }

    public IndoorParentScenicHeaderHolder(Context context, ViewGroup viewGroup) {
        super(context, viewGroup);
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        super.onViewAttachedToWindow(v);
        // Paired with the unregister in onViewDetachedFromWindow, so a detached header stops
        // receiving music events.
        EventBusUtil.registerSticky(this);
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        super.onViewDetachedFromWindow(v);
        EventBusUtil.unregister(this);
    }

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();
        // Applies a fixed colour filter over the blurred background once the layout has been
        // inflated.
        headBg.setColorFilter(Color.parseColor("#1A000000"));
    }

    @Override
    protected ViewGroup.LayoutParams onGetLayoutParams() {
        // AbsListView.LayoutParams are used because the header sits inside a list view. Its height
        // is fixed at 180dp, converted to pixels for the current screen.
        return new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) TDevice.dpToPixel(180));
    }

    @OnClick({R.id.avatarLayout,R.id.showDetail})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.avatarLayout:
                StatServiceUtil.onEvent(_activity, "ScenicMap_Play");
                scenicId = marker.indoorScenic.getIndoorDetail().getContent().getScenicId();
                indoorId = marker.indoorScenic.getIndoorDetail().getContent().getIndoorId();
                // A tap on a scenic without voice does nothing. The music handler also disables
                // avatarLayout for such scenics.
                if (marker.indoorScenic.isVoice()) {
                    // The first callback toggles playback and the second hides the parent scenic
                    // detail. Both are handed to checkScenic together with the activity, held
                    // weakly.
                    AuthHelper.getInstance().checkScenic(scenicId, new AuthHelper.Callback(new WeakReference<Activity>(_activity)) {
                        @Override
                        public void run() {
                            // If this scenic's audio is already playing, the tap pauses it.
                            // Otherwise it asks for loading with the language and style ids stored
                            // for this scenic and indoor pair.
                            if (MusicEvent.isCurrentPlaying(playId)) {
                                MusicEvent.sendPause();
                            } else {
                                String lanId = MusicHelper.getInstance().getIndoorScenicLanId(scenicId, indoorId);
                                String styleId = MusicHelper.getInstance().getIndoorScenicStyleId(scenicId, indoorId);
                                MusicEvent.sendLoading(marker.indoorScenic,lanId,styleId);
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
            case R.id.showDetail:
                StatServiceUtil.onEvent(_activity, "ScenicMap_SubScenicDetail");
                // Nothing happens until a ScenicMapConfigEvent has been posted as a sticky event.
                // The detail data is set on the shared ScenicDetailDataEvent before the screen
                // opens, so the screen can read it.
                ScenicMapConfigEvent event = EventBusUtil.getStickyEvent(ScenicMapConfigEvent.class);
                if (event != null) {
                    ScenicDetailDataEvent.getEvent().setData(marker.indoorScenic).send();
                    UIHelper.showScenicMapInfoDetail(_activity, null);
                }
                break;
        }
    }

    public void bindData(Marker marker) {
        this.marker = marker;

        name = marker.indoorScenic.getName();
        intro = marker.indoorScenic.getIntro();
        picThumbName = marker.indoorScenic.getPicName();
        url = marker.indoorScenic.getUrl();

        title.setText(name);
        desc.setText(intro);

        playId = marker.indoorScenic.getPlayId();

        // The same thumbnail file feeds both the circular avatar and the blurred background.
        ImageDisplayUtil.displayCircle(_activity, ApiClient.getFileUrl(picThumbName), scenicAvatar);
        ImageDisplayUtil.displayBlur(_activity, ApiClient.getFileUrl(picThumbName), headBg, 18, 1);

        // Runs the music handler at once with the current MusicEvent, so a rebound header shows
        // the right button without waiting for the next event.
        onEventMainThread(MusicEvent.getInstance());
    }

    /**
     * Follows View.getHeight, so it returns 0 until the root has been laid out.
     */
    public int getHeight() {
        return getRoot().getHeight();
    }


    public void onEventMainThread(MusicEvent event) {
        if (marker == null) {
            return;
        }
        // For this scenic's own audio: playing shows the pause button, paused shows the start
        // button, and both take their progress from the sticky MusicProgressEvent. Loading,
        // stopped and any other state show start and clear the progress.
        if (MusicEvent.isCurrent(playId)) {
            MusicProgressEvent progressEvent = EventBusUtil.getStickyEvent(MusicProgressEvent.class);
            if (MusicEvent.isPlaying()) {
                voiceProgressBar.showPause();
                Animation rotateAnimation = AnimationUtils.loadAnimation(_activity, R.anim.scenic_map_symbol_rotate);
                rotateAnimation.setInterpolator(new LinearInterpolator());
                // With no sticky progress event, the bar keeps whatever max and progress it
                // already had.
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
            // For another scenic's audio, voice scenics show an idle start button and keep the
            // avatar tappable. All others hide the button and disable the avatar.
            if (marker.indoorScenic != null && marker.indoorScenic.isVoice()) {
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
        // Progress ticks for any other audio, or for this audio while paused, are ignored. This
        // keeps the header from showing another item's position.
        if (MusicEvent.isCurrentPlaying(playId)) {
            voiceProgressBar.setMax(event.getDuration());
            voiceProgressBar.setProgress(event.getCurrent());
        }
    }

    @Override
    public int onLayoutId() {
        return R.layout.view_parent_scenic_header;
    }
}
