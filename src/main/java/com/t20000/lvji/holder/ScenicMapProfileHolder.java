/*
 * Fills and animates the scenic profile card that sits over the scenic map. The card shows the
 * scenic's avatar, name, grade, address and auto-explain switch, reflects audio-guide playback on
 * the avatar and progress bar, shows offline-package download state, and handles taps on its
 * buttons. Almost all state arrives through event-bus handlers. The sticky scenic id read before
 * layout decides which config and offline events apply, and the music handlers do nothing beyond
 * repositioning until a matching ScenicMapConfigEvent has set detail. The show, hide and
 * toggleUpDown methods all animate the root view's translationY, which is 0 or 34dp depending on
 * playback and network-bar state.
 */
package com.t20000.lvji.holder;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.t20000.lvji.AppContext;
import com.t20000.lvji.R;
import com.t20000.lvji.adapter.SimpleApiCallback;
import com.t20000.lvji.anim.interpolator.SpringInterpolator;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.base.util.LogUtil;
import com.t20000.lvji.bean.NewWebPayParams;
import com.t20000.lvji.bean.OffLinePack;
import com.t20000.lvji.bean.PreOrderDetail;
import com.t20000.lvji.bean.Result;
import com.t20000.lvji.bean.ScenicDetail;
import com.t20000.lvji.event.CurScenicIdEvent;
import com.t20000.lvji.event.MusicEvent;
import com.t20000.lvji.event.MusicProgressEvent;
import com.t20000.lvji.event.RestoreLastMarkerEvent;
import com.t20000.lvji.event.ToggleScenicLanguageHolderEvent;
import com.t20000.lvji.event.ToggleScenicMapOfflineEvent;
import com.t20000.lvji.event.common.ApiOfflineEvent;
import com.t20000.lvji.event.scenic.ScenicMapConfigEvent;
import com.t20000.lvji.event.scenic.ScenicMapNetStateEvent;
import com.t20000.lvji.event.scenic.ShowOrHideScenicMapBottomListEvent;
import com.t20000.lvji.event.scenic.ShowScenicMapHintEvent;
import com.t20000.lvji.event.scenic.ToggleScenicMapProfileEvent;
import com.t20000.lvji.util.AuthHelper;
import com.t20000.lvji.util.ConfigHelper;
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.util.ImageDisplayUtil;
import com.t20000.lvji.util.MiniProgramUtils;
import com.t20000.lvji.util.MusicHelper;
import com.t20000.lvji.util.TDevice;
import com.t20000.lvji.util.UIHelper;
import com.t20000.lvji.widget.GestureFrameLayout;
import com.t20000.lvji.widget.ToggleButton;
import com.t20000.lvji.widget.VoiceProgressBar;

import java.io.File;

import net.soulwolf.widget.ratiolayout.widget.RatioImageView;

public class ScenicMapProfileHolder extends BaseHolder {

    @BindView(R.id.profileEmpty)
    RatioImageView profileEmpty;
    @BindView(R.id.profileLayout)
    LinearLayout profileLayout;
    @BindView(R.id.addressLayout)
    LinearLayout addressLayout;
    @BindView(R.id.autoExplain)
    LinearLayout autoExplain;
    @BindView(R.id.offline)
    LinearLayout offline;
    @BindView(R.id.scenicAvatar)
    ImageView scenicAvatar;
    @BindView(R.id.avatarMask)
    ImageView avatarMask;
    @BindView(R.id.avatarVoicePlay)
    ImageView avatarVoicePlay;
    @BindView(R.id.avatarVoicePause)
    ImageView avatarVoicePause;
    @BindView(R.id.avatarVoiceLoading)
    ImageView avatarVoiceLoading;
    @BindView(R.id.scenicName)
    TextView scenicName;
    @BindView(R.id.intro)
    TextView intro;
    @BindView(R.id.offlineState)
    TextView offlineState;
    @BindView(R.id.openTimeDesc)
    TextView openTimeDesc;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.toggleAutoExplain)
    ToggleButton toggleAutoExplain;
    @BindView(R.id.buyOrActivate)
    TextView buyOrActivate;
    @BindView(R.id.auditioned)
    TextView audtioned;
    @BindView(R.id.needActiveLayout)
    LinearLayout needActiveLayout;
    @BindView(R.id.level)
    TextView level;
    @BindView(R.id.offlineIcon)
    ImageView offlineIcon;
    @BindView(R.id.ridingAdvice)
    TextView ridingAdvice;
    @BindView(R.id.voiceProgressBar)
    VoiceProgressBar voiceProgressBar;
    @BindView(R.id.travelNote)
    TextView travelNote;


    /**
     * Taken from the last accepted config event. It stays null until a config event for the
     * current scenic arrives, and the music handlers skip the avatar work while it is null.
     */
    private ScenicDetail detail;
    /**
     * Re-read from MusicHelper for the current scenic on each avatar tap, just before a load is
     * requested, so the newest language and style choice is used.
     */
    private String lanId;
    private String styleId;
    /**
     * Reset to false on each matching offline success event, then set to true unless that event
     * reports nothing downloaded.
     */
    private boolean isOfflinePackDownloaded;
    /**
     * The auditioned button reads its indoor and scenic flags, so that tap needs a config event to
     * have been accepted first.
     */
    private ScenicMapConfigEvent configEvent;
    /**
     * Read from the sticky CurScenicIdEvent before layout. It feeds the auth checks, the
     * offline-event filter, the pay parameters and the travel-note page, and stays null if no such
     * sticky event exists.
     */
    private String scenicId;

    public ScenicMapProfileHolder(Context context) {
        super(context);
    }

    public ScenicMapProfileHolder(Context context, ViewGroup parent) {
        super(context, parent);
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        super.onViewAttachedToWindow(v);
        // A sticky registration redelivers the latest sticky event of each subscribed type at
        // once, so the card fills even when the config was posted before the view was attached.
        EventBusUtil.registerSticky(this);
        LogUtil.d("ScenicMapProfileHolder  onViewAttachedToWindow");
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        super.onViewDetachedFromWindow(v);
        // Stops any running show, hide or offset animation on the root once the view leaves the
        // window.
        getRoot().animate().cancel();
        LogUtil.d("ScenicMapProfileHolder  onViewDetachedFromWindow");
    }

    @Override
    protected void onActivityDestroy() {
        super.onActivityDestroy();
        // Unregistering here and not on detach keeps the holder subscribed while it is detached;
        // each later attach registers again.
        EventBusUtil.unregister(this);
    }

    /**
     * The card is full width with 10dp side margins and a 47dp top margin. On Lollipop and later
     * the status-bar height is added; for example, 141px from dpToPixel(47f) plus a 72px status
     * bar gives a top margin of 213px.
     */
    @Override
    protected ViewGroup.LayoutParams onGetLayoutParams() {
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.leftMargin = (int) TDevice.dpToPixel(10f);
        layoutParams.rightMargin = (int) TDevice.dpToPixel(10f);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            layoutParams.topMargin = (int) TDevice.dpToPixel(47f) + TDevice.getStatusBarHeight();
        } else {
            layoutParams.topMargin = (int) TDevice.dpToPixel(47f);
        }
        return layoutParams;
    }

    @Override
    public void onLayoutBefore() {
        super.onLayoutBefore();
        // If no sticky scenic id exists yet, scenicId stays null, and config events are still
        // filtered by the id carried on the event bus itself.
        CurScenicIdEvent idEvent = EventBusUtil.getStickyEvent(CurScenicIdEvent.class);
        if (idEvent != null) {
            scenicId = idEvent.getScenicId();
        }
    }

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();
        // The inflated layout's root must be a GestureFrameLayout or this cast throws. A fling on
        // the card posts a close event through the same path the map uses.
        GestureFrameLayout layout = (GestureFrameLayout) getRoot();
        layout.setGestureListener(new GestureFrameLayout.OnGestureListener() {
            @Override
            public void onFling() {
                ToggleScenicMapProfileEvent.send(false, false);
            }
        });
    }

    /**
     * The annotation binds the click listener by raw resource id, while the switch below matches
     * R.id constants. A bound view whose id has no case does nothing.
     */
    @OnClick({2131297375, 2131297271, 2131296422, 2131297711, 2131297354, 2131297144, 2131297544, 2131296416,
            2131296368, 2131296404, 2131296521, 2131297675, 2131296970, 2131296853})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.avatarLayout: {
                // A tap pauses the audio if this scenic's audio is playing. Otherwise it asks for
                // loading with the current language and style. Both branches dereference detail,
                // so they need an accepted config event.
                if (MusicEvent.isCurrentPlaying(detail.getPlayId())) {
                    MusicEvent.sendPause();
                } else {
                    lanId = MusicHelper.getInstance().getScenicLanId(scenicId);
                    styleId = MusicHelper.getInstance().getScenicStyleId(scenicId);
                    MusicEvent.sendLoading(detail, lanId, styleId);
                }
                break;
            }
            case R.id.groupChat:
                if (AuthHelper.getInstance().checkIsLogin(_activity)) {
                    ScenicDetail detail = this.detail;
                }
                break;
            case R.id.auditioned:
                // An indoor scenic only gets a toast and returns early. A scenic-type config
                // closes the profile and opens the bottom list, and any other config does nothing.
                if (configEvent.isIndoor()) {
                    AppContext.showToast(R.string.tip_cur_scenic_not_auditioned);
                    return;
                }
                if (configEvent.isScenic()) {
                    ToggleScenicMapProfileEvent.send(false, true);
                    ShowOrHideScenicMapBottomListEvent.send(true, true);
                }
                break;
            case R.id.autoExplain:
            case R.id.toggleAutoExplain:
                // The switch flips only for a logged-in user, and only when the scenic needs no
                // authorization or the user is authorized for it. The listener set in the config
                // handler then saves the choice.
                if (AuthHelper.getInstance().checkIsLogin(_activity)) {
                    if (AuthHelper.getInstance().isScenicNeedAuth(scenicId)) {
                        if (AuthHelper.getInstance().checkIsUserAuthScenic(_activity, scenicId)) {
                            toggleAutoExplain.toggle();
                        }
                    } else {
                        toggleAutoExplain.toggle();
                    }
                }
                break;
            case R.id.buyOrActivate:
                if (AuthHelper.getInstance().checkAutoLogin(_activity)) {
                    // the pay interface version is fixed to the web flow
                    switch (1) {
                        case 0:
                            getPreOrderDetail();
                            break;
                        case 1:
                        case 2:
                        case 3:
                            payNowByWeb();
                            break;
                    }
                } else {
                    // If the login check fails, the map is told to restore its last marker instead
                    // of starting payment.
                    RestoreLastMarkerEvent.send();
                }
                break;
            case R.id.offline:
                ToggleScenicMapOfflineEvent.getEvent().send(true, 1);
                break;
            case R.id.ridingAdvice:
                // The browser URL is the app's fixed host followed by the relative riding-advice
                // path from the detail content. The title passed along reads "riding advice".
                String url = "https://app.guide.example" + detail.getContent().getRidingAdviceUrl();
                UIHelper.showBrowser(_activity, "乘车建议", url, null, true, false);
                break;
            case R.id.addressLayout:
                UIHelper.showScenicMapAddress(_activity);
                break;
            case R.id.language:
                ToggleScenicLanguageHolderEvent.send(true);
                break;
            case R.id.travelNote:
                UIHelper.showTravelNote(_activity, scenicId);
                break;
            case R.id.sos:
               MiniProgramUtils.goToSOSMiniProgram(_activity);
                break;

        } // end switch
    }

    //  订单接入，以网页形式提交订单并支付
    private void payNowByWeb() {
        NewWebPayParams params = new NewWebPayParams();
        params.setScenicId(scenicId);
        params.setPhone(AppContext.getProperty("User.phone", ""));
        params.setUserId(AuthHelper.getInstance().getUserId());
        params.setUserName(AppContext.getProperty("User.nickname", ""));
        String s = JSON.toJSONString(params);
        UIHelper.showWebPay(_activity, "pay", s, params.getScenicId());
    }

    private void getPreOrderDetail() {
        // The wait dialog opens when the call starts and closes on both success and error. An OK
        // result is cast to PreOrderDetail, so the API must return that subclass; a non-OK status
        // goes to the shared error-code handler.
        ApiClient.getApi().getPreOrderDetail(new SimpleApiCallback() {
            @Override
            public void onApiStart(String tag) {
                _activity.showWaitDialog();
            }

            @Override
            public void onApiSuccess(Result result, String tag) {
                _activity.hideWaitDialog();
                if (result.isOK()) {
                    PreOrderDetail detail = (PreOrderDetail) result;
                    UIHelper.showPrePayInfo(_activity, detail, true);
                } else {
                    ac.handleErrorCode(_activity, result.status, result.msg);
                }
            }

            @Override
            protected void onApiError(String tag) {
                _activity.hideWaitDialog();
            }
        }, scenicId);
    }

    public void onEventMainThread(ScenicMapConfigEvent event) {
        CurScenicIdEvent idEvent = CurScenicIdEvent.getEvent();
        // Events for any scenic other than the current sticky id are dropped. They are also
        // dropped when no current id exists, in which case the music refresh at the end never
        // runs.
        if (idEvent == null || !idEvent.getScenicId().equals(event.getScenicId())) {
            return;
        }
        configEvent = event;
        detail = event.getDetail();
        if (detail != null) {
            String prefix = "file://";
            String picName = detail.getContent().getPicName();
            String base = detail.getBaseDirPath();
            String entire = detail.getEntireDirPath();
            if (!TextUtils.isEmpty(base) && (new File(base + File.separator + picName).exists())) {
                ImageDisplayUtil.displayCircle(_activity, prefix + base + File.separator + picName, scenicAvatar);
            } else if (!TextUtils.isEmpty(entire) && (new File(entire + File.separator + picName).exists())) {
                ImageDisplayUtil.displayCircle(_activity, prefix + entire + File.separator + picName, scenicAvatar);
            } else {
                ImageDisplayUtil.displayCircle(_activity, ApiClient.getFileUrl(picName), scenicAvatar);
            }

            // With no voices, every avatar overlay is hidden. The music refresh at the end also
            // keeps the play icon hidden unless this scenic is the current track.
            if (detail.getContent().getVoices() == null || detail.getContent().getVoices().size() == 0) {
                avatarMask.setVisibility(View.INVISIBLE);
                avatarVoiceLoading.setVisibility(View.INVISIBLE);
                avatarVoicePause.setVisibility(View.INVISIBLE);
                avatarVoicePlay.setVisibility(View.INVISIBLE);
            }

            String grade = detail.getContent().getGrade();
            // The grade maps as "4" to "4A" and "5" to "5A". An empty or any other grade hides the
            // label.
            if (TextUtils.isEmpty(grade)) {
                level.setVisibility(View.GONE);
            } else {
                if ("4".equals(grade)) {
                    level.setVisibility(View.VISIBLE);
                    level.setText("4A");
                } else if ("5".equals(grade)) {
                    level.setVisibility(View.VISIBLE);
                    level.setText("5A");
                } else {
                    level.setVisibility(View.GONE);
                }
            }

            // trim() is called directly, so the name and intro must be non-null.
            scenicName.setText(detail.getContent().getName().trim());
            intro.setText(detail.getContent().getIntro().trim());
            openTimeDesc.setText(detail.getContent().getOpenTimeDesc());
            address.setText(detail.getContent().getAddress());

            boolean scenicNeedAuth = AuthHelper.getInstance().isScenicNeedAuth(scenicId);
            boolean isLogin = AuthHelper.getInstance().isLogin();
            boolean userAuthScenic = AuthHelper.getInstance().isUserAuthScenic(scenicId);

            // Auto-explain shows as on only when the global auto-play setting is on, the user is
            // logged in, and the scenic is free or authorized. The same rule runs again each time
            // the card opens.
            if (ConfigHelper.getInstance().isAutoPlayOpen() && isLogin && (!scenicNeedAuth || userAuthScenic)) {
                toggleAutoExplain.setToggleOn(false);
            } else {
                toggleAutoExplain.setToggleOff(false);
            }


            // The listener is replaced on every accepted config event. It saves the setting, shows
            // a matching toast, and sets the last play id to an empty string.
            toggleAutoExplain.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
                @Override
                public void onToggle(boolean isOn) {
                    ConfigHelper.getInstance().setAutoPlayOpen(isOn);
                    if (isOn) {
                        AppContext.showToastWithIcon(R.string.tip_open_auto_explain_success);
                    } else {
                        AppContext.showToastWithIcon(R.string.tip_close_auto_explain_success, R.mipmap.ic_toast_warn);
                    }
                    MusicEvent.getInstance().setLastPlayId("");
                }
            });

            // The activation row shows only for a scenic that needs authorization when the user is
            // logged out or not authorized. The log lines read "show/hide authorization button".
            if (scenicNeedAuth) {
                if (!isLogin || !userAuthScenic) {
                    LogUtil.d("显示授权按钮");
                    needActiveLayout.setVisibility(View.VISIBLE);
                } else {
                    LogUtil.d("隐藏授权按钮");
                    needActiveLayout.setVisibility(View.GONE);
                }
            } else {
                LogUtil.d("隐藏授权按钮");
                needActiveLayout.setVisibility(View.GONE);
            }

            // Swaps the placeholder image for the filled profile once detail exists.
            profileEmpty.setVisibility(View.GONE);
            profileLayout.setVisibility(View.VISIBLE);

            ShowScenicMapHintEvent.send();
        }
        // Reruns the music handler with the current playback state so the avatar overlay and
        // offset match right away. When detail is null it only repositions the card.
        onEventMainThread(MusicEvent.getInstance());
    }

    /**
     * Starts fully transparent and half its height above, then springs over 700ms to 0, or to 34dp
     * when playback is not stopped or the network-state bar is showing. The view becomes visible
     * when the animation starts, not before.
     */
    private void show() {
        getRoot().setAlpha(0f);
        getRoot().setTranslationY(-getRoot().getHeight() / 2f);
        float offsetY = 0;
        if (!MusicEvent.isStop()) {
            offsetY = TDevice.dpToPixel(34);
        }
        ScenicMapNetStateEvent state = EventBusUtil.getStickyEvent(ScenicMapNetStateEvent.class);
        if (state != null && state.isShow()) {
            offsetY = TDevice.dpToPixel(34);
        }
        getRoot().animate()
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        getRoot().setVisibility(View.VISIBLE);
                    }
                })
                .setInterpolator(new SpringInterpolator(0.65))
                .setDuration(700)
                .translationY(offsetY)
                .alpha(1f);
    }

    /**
     * Slides the card up by its full height plus 5dp in 200ms and sets it GONE at the end. Alpha
     * is left unchanged here because show resets it to 0 first.
     */
    private void hide() {
        getRoot().animate()
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        getRoot().setVisibility(View.GONE);
                    }
                })
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .setDuration(200)
                .translationY(-getRoot().getHeight() - TDevice.dpToPixel(5));
    }


    /**
     * Opening needs a sticky CurScenicIdEvent, because its id is read without a null check
     * whenever auto-play is on and the user is logged in.
     */
    public void onEventMainThread(ToggleScenicMapProfileEvent event) {
        if (event.isOpen()) {
            show();
            CurScenicIdEvent scenicIdEvent = EventBusUtil.getStickyEvent(CurScenicIdEvent.class);
            if (ConfigHelper.getInstance().isAutoPlayOpen() && AuthHelper.getInstance().isLogin()) {
                if (!AuthHelper.getInstance().isScenicNeedAuth(scenicIdEvent.getScenicId()) || AuthHelper.getInstance().isUserAuthScenic(scenicIdEvent.getScenicId())) {
                    toggleAutoExplain.setToggleOn(false);
                } else {
                    toggleAutoExplain.setToggleOff(false);
                }
            } else {
                toggleAutoExplain.setToggleOff(false);
            }

        } else {
            hide();
        }
    }

    public void onEventMainThread(ApiOfflineEvent event) {
        // Only successful scenic-type results for this card's scenic id are handled.
        if (event.state == ApiOfflineEvent.STATE_SUCCESS
                && event.getType() == ApiOfflineEvent.TYPE_SCENIC
                && event.getId().equals(scenicId)) {
            isOfflinePackDownloaded = false;
            OffLinePack base = event.getBase();
            OffLinePack entire = event.getEntire();
            // With neither pack, the label reads "offline" with the static icon. With exactly one
            // pack, that pack's state decides: "downloaded" uses the static icon, while
            // downloading, pending update or offline use the animated icon.
            if (base == null && entire == null) {
                offlineState.setText("离线");
                displayOfflinePNG();
            } else if (entire != null && base == null) {
                if (entire.isDownloaded()) {
                    offlineState.setText("已下载");
                    displayOfflinePNG();
                } else if (entire.isDownloading()) {
                    offlineState.setText("下载中");
                    displayOfflineGif();
                } else if (entire.isNeedUpdate()) {
                    offlineState.setText("待更新");
                    displayOfflineGif();
                } else {
                    offlineState.setText("离线");
                    displayOfflineGif();
                }
            } else if (base != null && entire == null) {
                if (base.isDownloaded()) {
                    offlineState.setText("已下载");
                    displayOfflinePNG();
                } else if (base.isDownloading()) {
                    offlineState.setText("下载中");
                    displayOfflineGif();
                } else if (base.isNeedUpdate()) {
                    offlineState.setText("待更新");
                    displayOfflineGif();
                } else {
                    offlineState.setText("离线");
                    displayOfflineGif();
                }
            } else {
                // With both packs, downloading in either one wins, then needing an update in
                // either. "Downloaded" shows only when both are downloaded; for example, base
                // downloaded and entire needing an update gives "pending update" with the animated
                // icon.
                if (base.isDownloading() || entire.isDownloading()) {
                    offlineState.setText("下载中");
                    displayOfflineGif();
                } else if (base.isNeedUpdate() || entire.isNeedUpdate()) {
                    offlineState.setText("待更新");
                    displayOfflineGif();
                } else {
                    if (base.isDownloaded() && entire.isDownloaded()) {
                        offlineState.setText("已下载");
                        displayOfflinePNG();
                    } else {
                        offlineState.setText("离线");
                        displayOfflineGif();
                    }
                }
            }
            if (!event.unDownload()) {
                isOfflinePackDownloaded = true;
            }
        }
    }

    /**
     * The static offline icon marks a finished or idle state.
     */
    private void displayOfflinePNG() {
        ImageDisplayUtil.displayResource(R.mipmap.ic_scenic_offline, offlineIcon);
    }

    /**
     * Plays the animated offline icon from the app assets and also passes the static icon
     * resource.
     */
    private void displayOfflineGif() {
        ImageDisplayUtil.displayGif(_activity, Uri.parse("file:///android_asset/ic_scenic_map_offline_gif.gif"), R.mipmap.ic_scenic_offline, offlineIcon);
    }

    public void onEventMainThread(ScenicMapNetStateEvent event) {
        // A change in the network-state bar only moves the card between its two offsets.
        toggleUpDown();
    }


    public void onEventMainThread(MusicEvent event) {
        // The offset is updated first, even when detail is still null.
        toggleUpDown();
        if (detail == null) {
            return;
        }
        ToggleScenicMapProfileEvent profileEvent = EventBusUtil.getStickyEvent(ToggleScenicMapProfileEvent.class);
        MusicProgressEvent progressEvent = EventBusUtil.getStickyEvent(MusicProgressEvent.class);
        // The overlay follows the player only when the current track is this scenic's audio.
        // Otherwise the card shows an idle play icon, or no icon when the scenic has no voices.
        if (MusicEvent.isCurrent(detail.getPlayId())) {
            if (MusicEvent.isPlaying()) {
                avatarVoicePlay.setVisibility(View.INVISIBLE);
                avatarVoicePause.setVisibility(View.VISIBLE);
                avatarVoiceLoading.setVisibility(View.INVISIBLE);
                // Each playing event restarts the rotation from the animation resource with a
                // linear interpolator.
                Animation animation = AnimationUtils.loadAnimation(_activity, R.anim.scenic_map_symbol_rotate);
                animation.setInterpolator(new LinearInterpolator());
                scenicAvatar.startAnimation(animation);
                // The sticky progress fills the bar only when both a profile toggle event and a
                // progress event exist, so the bar keeps its value until progress arrives.
                if (profileEvent != null && progressEvent != null) {
                    voiceProgressBar.setMax(progressEvent.getDuration());
                    voiceProgressBar.setProgress(progressEvent.getCurrent());
                }
            } else if (MusicEvent.isPaused()) {
                avatarVoicePlay.setVisibility(View.VISIBLE);
                avatarVoicePause.setVisibility(View.INVISIBLE);
                avatarVoiceLoading.setVisibility(View.INVISIBLE);
                scenicAvatar.clearAnimation();
                if (profileEvent != null && progressEvent != null) {
                    voiceProgressBar.setMax(progressEvent.getDuration());
                    voiceProgressBar.setProgress(progressEvent.getCurrent());
                }
            } else if (MusicEvent.isLoading()) {
                avatarVoicePlay.setVisibility(View.INVISIBLE);
                avatarVoicePause.setVisibility(View.INVISIBLE);
                avatarVoiceLoading.setVisibility(View.VISIBLE);
                scenicAvatar.clearAnimation();
                voiceProgressBar.reset();
            } else if (MusicEvent.isStop()) {
                avatarVoicePlay.setVisibility(View.VISIBLE);
                avatarVoicePause.setVisibility(View.INVISIBLE);
                avatarVoiceLoading.setVisibility(View.INVISIBLE);
                scenicAvatar.clearAnimation();
                // Stop, and any state not matched above, also clears the avatar's rotation, while
                // paused and loading keep it.
                scenicAvatar.setRotation(0f);
                voiceProgressBar.reset();
            } else {
                avatarVoicePlay.setVisibility(View.VISIBLE);
                avatarVoicePause.setVisibility(View.INVISIBLE);
                avatarVoiceLoading.setVisibility(View.INVISIBLE);
                scenicAvatar.clearAnimation();
                scenicAvatar.setRotation(0f);
                voiceProgressBar.reset();
            }
        } else {
            if (detail.getContent().getVoices() != null && detail.getContent().getVoices().size() > 0) {
                avatarVoicePlay.setVisibility(View.VISIBLE);
            } else {
                avatarVoicePlay.setVisibility(View.INVISIBLE);
            }
            avatarVoicePause.setVisibility(View.INVISIBLE);
            avatarVoiceLoading.setVisibility(View.INVISIBLE);
            scenicAvatar.clearAnimation();
            scenicAvatar.setRotation(0f);
            voiceProgressBar.reset();
        }

    }

    public void onEventMainThread(MusicProgressEvent event) {
        if (detail == null) {
            return;
        }
        // Progress moves only while this scenic's audio is playing, so a paused track keeps the
        // value set by the music handler.
        if (MusicEvent.isCurrentPlaying(detail.getPlayId())) {
            voiceProgressBar.setMax(event.getDuration());
            voiceProgressBar.setProgress(event.getCurrent());
        }
    }

    private void toggleUpDown() {
        ScenicMapNetStateEvent stateEvent = EventBusUtil.getStickyEvent(ScenicMapNetStateEvent.class);
        ToggleScenicMapProfileEvent profileEvent = EventBusUtil.getStickyEvent(ToggleScenicMapProfileEvent.class);
        // The target is 0 only when playback is stopped and no network bar is showing; otherwise
        // it is 34dp. For example, paused audio with the bar hidden still gives 34dp.
        if (MusicEvent.isStop() && (stateEvent == null || !stateEvent.isShow())) {
            // The card moves only while it is open, or before any toggle event exists, so a hidden
            // card is not pulled back into view.
            if (profileEvent == null || profileEvent.isOpen()) {
                // No listener is set here, so the listener that show or hide last installed on the
                // root's animator stays attached and also fires for this animation.
                getRoot().animate()
                        .setInterpolator(new LinearInterpolator())
                        .setDuration(200)
                        .translationY(0);
            }
        } else {
            if (profileEvent == null || profileEvent.isOpen()) {
                getRoot().animate()
                        .setInterpolator(new LinearInterpolator())
                        .setDuration(200)
                        .translationY(TDevice.dpToPixel(34));
            }
        }
    }

    @Override
    public int onLayoutId() {
        // Inflated by BaseHolder; ButterKnife binds the fields above from this layout.
        return R.layout.view_scenic_profile;
    }

}
