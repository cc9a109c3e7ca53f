/*
 * Renders the header row of an indoor scenic group list: a circular thumbnail wrapped by a voice
 * progress ring, a title built from the group name and its scenic count, and the group intro.
 * bindData stores the group and its play id, loads the image from a local directory or the server,
 * then syncs the ring with the current MusicEvent state. While attached to a window the holder is
 * registered with the event bus, so the two onEventMainThread handlers keep the ring in step with
 * playback and progress. Tapping the avatar toggles playback after a scenic check; tapping the
 * root or detail link publishes the group and opens the detail screen.
 */
package com.t20000.lvji.holder;

import android.app.Activity;
import android.content.Context;
import android.os.Build;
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
import com.t20000.lvji.bean.IndoorScenicGroup;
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
import com.t20000.lvji.util.TDevice;
import com.t20000.lvji.util.UIHelper;
import com.t20000.lvji.widget.VoiceProgressBar;

import java.io.File;
import java.lang.ref.WeakReference;

public class IndoorScenicGroupListHeaderHolder extends BaseListViewHeaderHolder {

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

    /**
     * Set only by bindData; onClick reads its indoor detail and voice flag, so bindData must run
     * before any click is handled.
     */
    private IndoorScenicGroup indoorScenicGroup;

    private String picThumbName;
    /**
     * Identifies this group's audio; every handler compares it with MusicEvent's current id to
     * decide whether a playback event concerns this header.
     */
    private String playId;
    /**
     * scenicId and indoorId are refreshed on each avatar click and read inside the check callback
     * to look up the stored language and style ids.
     */
    private String scenicId;
    private String indoorId;
    private String name;
    private String url;


    public IndoorScenicGroupListHeaderHolder(Context context) {
        super(context);
    }

    public IndoorScenicGroupListHeaderHolder(Context context, ViewGroup parent) {
        super(context, parent);
    }

    /**
     * Registration lasts only while the header is attached; detaching unregisters it, so no event
     * updates a header that is off the window.
     */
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
    public int onLayoutId() {
        return R.layout.view_subscenic_group_list_header;
    }

    /**
     * On Lollipop and above the root gets a top padding equal to the status bar height, keeping
     * the header content below the status bar area.
     */
    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            getRoot().setPadding(0, TDevice.getStatusBarHeight(), 0, 0);
        }
    }


    @OnClick({R.id.showDetail, R.id.root, R.id.avatarLayout})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.avatarLayout:
                StatServiceUtil.onEvent(_activity, "ScenicMap_Play");
                scenicId = indoorScenicGroup.getIndoorDetail().getContent().getScenicId();
                indoorId = indoorScenicGroup.getIndoorDetail().getContent().getIndoorId();
                // The first callback, holding the activity weakly, acts only for voice groups: it
                // pauses when this playId is currently playing, otherwise sends a loading event
                // with the language and style ids saved for this scenic and indoor pair. The
                // second callback hides the sub scenic group list.
                AuthHelper.getInstance().checkScenic(scenicId, new AuthHelper.Callback(new WeakReference<Activity>(_activity)) {
                    @Override
                    public void run() {
                        if (indoorScenicGroup.isVoice()) {
                            if (MusicEvent.isCurrentPlaying(playId)) {
                                MusicEvent.sendPause();
                            } else {
                                MusicEvent.sendLoading(indoorScenicGroup, MusicHelper.getInstance().getIndoorScenicLanId(scenicId, indoorId),
                                        MusicHelper.getInstance().getIndoorScenicStyleId(scenicId, indoorId));
                            }
                        }
                    }
                }, new AuthHelper.Callback() {
                    @Override
                    public void run() {
                        ToggleSubScenicGroupListEvent.getInstance().hide();
                    }
                });
                break;
            case R.id.root:
            case R.id.showDetail:
                StatServiceUtil.onEvent(_activity, "ScenicMap_SubScenicDetail");
                // The detail screen opens only when a ScenicMapConfigEvent sticky event exists;
                // without one the click does nothing after logging the stat.
                ScenicMapConfigEvent scenicMapConfigEvent =  EventBusUtil.getStickyEvent(ScenicMapConfigEvent.class);
                if(scenicMapConfigEvent == null){
                    return;
                }
                // The group reaches the detail screen through ScenicDetailDataEvent, sent before
                // the screen opens, while the open call itself passes null.
                ScenicDetailDataEvent.getEvent().setData(indoorScenicGroup).send();
                UIHelper.showScenicMapInfoDetail(_activity, null);
                break;
        }
    }
    /**
     * Example: a group named A with 3 indoor scenics gets the title "A等3个景点"; the same text is
     * kept in name.
     */
    public void bindData(IndoorScenicGroup indoorScenicGroup) {
        this.indoorScenicGroup = indoorScenicGroup;

        name = indoorScenicGroup.getName() + "等" + indoorScenicGroup.getIndoorScenics().size() + "个景点";
        title.setText(name);

        desc.setText(indoorScenicGroup.getIntro());

        url = indoorScenicGroup.getUrl();
        picThumbName = indoorScenicGroup.getPicThumbName();
        playId = indoorScenicGroup.getPlayId();

        displayImage(picThumbName,
                indoorScenicGroup.getIndoorDetail().getBaseDirPath(),
                indoorScenicGroup.getIndoorDetail().getEntireDirPath());

        // Calling the handler directly brings the ring up to date at once instead of waiting for
        // the next MusicEvent; the handler reads static MusicEvent state, not its argument.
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

    /**
     * When this playId is current: playing shows the pause icon, paused shows the start icon, and
     * both restore max and progress from the sticky MusicProgressEvent if one exists; any other
     * state shows start and resets. When it is not current, voice groups get a start icon and a
     * clickable avatar, other groups hide the ring and disable avatar clicks.
     */
    public void onEventMainThread(MusicEvent event) {
        if (MusicEvent.isCurrent(playId)) {
            MusicProgressEvent musicProgressEvent = EventBusUtil.getStickyEvent(MusicProgressEvent.class);
            if (MusicEvent.isPlaying()) {
                voiceProgressBar.showPause();
                AnimationUtils
                        .loadAnimation(_activity, R.anim.scenic_map_symbol_rotate)
                        .setInterpolator(new LinearInterpolator());
                if (musicProgressEvent != null) {
                    voiceProgressBar.setMax(musicProgressEvent.getDuration());
                    voiceProgressBar.setProgress(musicProgressEvent.getCurrent());
                }
            } else if (MusicEvent.isPaused()) {
                voiceProgressBar.showStart();
                if (musicProgressEvent != null) {
                    voiceProgressBar.setMax(musicProgressEvent.getDuration());
                    voiceProgressBar.setProgress(musicProgressEvent.getCurrent());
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
            // Before bindData the group is null, so the ring is hidden and the avatar disabled.
            if (indoorScenicGroup != null && indoorScenicGroup.isVoice()) {
                voiceProgressBar.showStart();
                avatarLayout.setEnabled(true);
            } else {
                voiceProgressBar.showNone();
                avatarLayout.setEnabled(false);
            }
            voiceProgressBar.reset();
        }
    }

    /**
     * Progress is applied only while this playId is current and playing, so ticks from other
     * tracks, or a paused track, leave the ring alone.
     */
    public void onEventMainThread(MusicProgressEvent event) {
        if (MusicEvent.isCurrentPlaying(playId)) {
            voiceProgressBar.setMax(event.getDuration());
            voiceProgressBar.setProgress(event.getCurrent());
        }
    }

}
