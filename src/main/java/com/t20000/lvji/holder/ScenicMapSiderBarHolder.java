/*
 * Shows a column of scenic-map action buttons pinned to the parent's right edge. It starts shifted
 * 55dp to the right and slides in or out as EventBus events arrive. While attached it registers
 * for sticky events and reads several of them to decide what to do: the current scenic id, the map
 * config, the network-state banner, the profile panel and button visibility. All button clicks go
 * through one handler, which does nothing when no current scenic id has been posted. The offline
 * label is worked out from the base and entire pack states in offline results, and the sidebar
 * drops 34dp while music plays or the network banner shows.
 */
package com.t20000.lvji.holder;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.view.animation.LinearInterpolator;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.t20000.lvji.AppContext;
import com.t20000.lvji.R;
import com.t20000.lvji.base.util.LogUtil;
import com.t20000.lvji.bean.OffLinePack;
import com.t20000.lvji.event.CurScenicIdEvent;
import com.t20000.lvji.event.MusicEvent;
import com.t20000.lvji.event.NetChangeEvent;
import com.t20000.lvji.event.ToggleScenicLanguageHolderEvent;
import com.t20000.lvji.event.ToggleScenicMapOfflineEvent;
import com.t20000.lvji.event.common.ApiOfflineEvent;
import com.t20000.lvji.event.scenic.ScenicMapConfigEvent;
import com.t20000.lvji.event.scenic.ScenicMapNetStateEvent;
import com.t20000.lvji.event.scenic.ToggleScenicMapButtonsVisibilityEvent;
import com.t20000.lvji.event.scenic.ToggleScenicMapProfileEvent;
import com.t20000.lvji.util.AuthHelper;
import com.t20000.lvji.util.ConfigHelper;
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.util.MiniProgramUtils;
import com.t20000.lvji.util.StatServiceUtil;
import com.t20000.lvji.util.TDevice;
import com.t20000.lvji.util.UIHelper;
import com.t20000.lvji.widget.ToggleButton;

public class ScenicMapSiderBarHolder extends BaseHolder {

    /**
     * Assigned by the generated binder when the layout is bound, and set back to null by its
     * unbind.
     */
    @BindView(R.id.autoExplainToggle)
    ToggleButton autoExplainToggle;

    @BindView(R.id.offlineLayout)
    LinearLayout offlineLayout;

    @BindView(R.id.autoExplainLayout)
    LinearLayout autoExplainLayout;

    @BindView(R.id.offlineState)
    TextView offlineState;

    /**
     * Captured once in onLayoutBefore from the sticky current-scenic event and compared with
     * offline result ids. If no such event exists at that point it stays null, and no offline
     * result updates the label.
     */
    private String scenicId;

    public ScenicMapSiderBarHolder(Context context) {
        super(context);
    }

    public ScenicMapSiderBarHolder(Context context, ViewGroup parent) {
        super(context, parent);
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        super.onViewAttachedToWindow(v);
        // Sticky registration delivers the last posted sticky events straight away, so a newly
        // attached sidebar catches up with the current map state.
        EventBusUtil.registerSticky(this);
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        super.onViewDetachedFromWindow(v);
        // Stops event delivery to a detached view and cancels any slide still running on the root.
        EventBusUtil.unregister(this);
        getRoot().animate().cancel();
    }

    @Override
    public void onWindowFocusChanged(boolean hasWindowFocus) {
        super.onWindowFocusChanged(hasWindowFocus);
        // Replaying the sticky config event on regaining focus recomputes the auto-explain toggle
        // from the current login, auth and setting values.
        if (hasWindowFocus) {
            ScenicMapConfigEvent configEvent = EventBusUtil.getStickyEvent(ScenicMapConfigEvent.class);
            if (configEvent != null) {
                LogUtil.d("刷新SiderBar");
                onEventMainThread(configEvent);
            }
        }
    }

    @Override
    protected ViewGroup.LayoutParams onGetLayoutParams() {
        // Top margin is 59dp plus the status bar height on API 21 and above. For example, at
        // density 2 with a 50px status bar that is 118 + 50 = 168px; below API 21 it is 118px.
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            layoutParams.topMargin = (int) TDevice.dpToPixel(59) + TDevice.getStatusBarHeight();
        } else {
            layoutParams.topMargin = (int) TDevice.dpToPixel(59);
        }
        return layoutParams;
    }

    @Override
    public void onLayoutBefore() {
        super.onLayoutBefore();
        CurScenicIdEvent curScenicIdEvent = EventBusUtil.getStickyEvent(CurScenicIdEvent.class);
        if (curScenicIdEvent != null) {
            scenicId = curScenicIdEvent.getScenicId();
        }
    }

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();
        // Starts off screen by the same 55dp that hide() animates to; show() brings it back to 0.
        getRoot().setTranslationX(TDevice.dpToPixel(55));
    }

    @Override
    public int onLayoutId() {
        return R.layout.view_scenic_map_siderbar;
    }

    @OnClick({
            R.id.autoExplainLayout,
            R.id.autoExplainToggle,
            R.id.travelNote,
            R.id.ridingAdvice,
            R.id.sos,
            R.id.groupChat,
            R.id.language,
            R.id.offlineLayout
    })
    public void onClick(View view) {
        // Every button needs a current scenic id; without the sticky event the click is dropped.
        CurScenicIdEvent curScenicIdEvent = EventBusUtil.getStickyEvent(CurScenicIdEvent.class);
        if (curScenicIdEvent == null) {
            return;
        }

        switch (view.getId()) {
            case R.id.autoExplainToggle:
            case R.id.autoExplainLayout:
                // The stat is recorded only when the toggle is currently off, so it counts
                // attempts to turn auto-play on. It is recorded even if the login or auth checks
                // below then stop the toggle.
                if (!autoExplainToggle.getToggleState()){
                    StatServiceUtil.onEvent(_activity,"ScenicMap_AutoPlay");
                }
                // The toggle flips only for a logged-in user, and only if the scenic needs no auth
                // or the user is authorised for it. toggle() fires the listener set in the config
                // handler, which saves the setting.
                if (AuthHelper.getInstance().checkIsLogin(_activity)) {
                    if (!AuthHelper.getInstance().isScenicNeedAuth(curScenicIdEvent.getScenicId())
                            || AuthHelper.getInstance().checkIsUserAuthScenic(_activity, curScenicIdEvent.getScenicId())) {
                        autoExplainToggle.toggle();
                    }
                }
                break;

            case R.id.offlineLayout:
                ToggleScenicMapOfflineEvent.getEvent().send(true, 1);
                break;

            case R.id.travelNote:
                UIHelper.showTravelNote(_activity, curScenicIdEvent.getScenicId());
                break;

            case R.id.groupChat:
                if (AuthHelper.getInstance().checkIsLogin(_activity)) {
                    ScenicMapConfigEvent configEvent = EventBusUtil.getStickyEvent(ScenicMapConfigEvent.class);
                    if (configEvent != null && configEvent.getDetail() != null) {
                        configEvent.getDetail();
                    }
                }
                break;
            case R.id.ridingAdvice: {
                ScenicMapConfigEvent configEvent = EventBusUtil.getStickyEvent(ScenicMapConfigEvent.class);
                // Needs config, detail and content all present; the page URL is a fixed base
                // joined with the relative riding-advice path from the config.
                if (configEvent != null && configEvent.getDetail() != null && configEvent.getDetail().getContent() != null) {
                    UIHelper.showBrowser(_activity, "乘车建议", "https://app.scenic.example" + configEvent.getDetail().getContent().getRidingAdviceUrl(), null, true, Boolean.valueOf(false));
                }
                break;
            }
            case R.id.language:
                ToggleScenicLanguageHolderEvent.send(true);
                break;
            case R.id.sos:
                MiniProgramUtils.goToSOSMiniProgram(_activity);
                break;
        }
    }

    private void show() {
        float offset = 0;
        // Music playing and a visible network banner both give the same 34dp drop, so either one
        // or both yields 34dp; otherwise the offset is 0. Y is set instantly and only X is
        // animated.
        if (!MusicEvent.isStop()) {
            offset = TDevice.dpToPixel(34);
        }

        ScenicMapNetStateEvent netStateEvent = EventBusUtil.getStickyEvent(ScenicMapNetStateEvent.class);
        if (netStateEvent != null && netStateEvent.isShow()) {
            offset = TDevice.dpToPixel(34);
        }

        getRoot().setTranslationY(offset);
        getRoot().animate()
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .setDuration(300)
                .translationX(0)
                .start();
    }

    private void hide() {
        // Slides back to the 55dp starting offset used in onLayoutAfter.
        getRoot().animate()
                .setInterpolator(new AccelerateDecelerateInterpolator())
                .setDuration(300)
                .translationX(TDevice.dpToPixel(55))
                .start();
    }

    public void onEventMainThread(ApiOfflineEvent event) {
        // Only successful scenic-type results for this sidebar's scenic id change the label;
        // anything else leaves it as it was.
        if (event.state == ApiOfflineEvent.STATE_SUCCESS && event.getType() == ApiOfflineEvent.TYPE_SCENIC && event.getId().equals(scenicId)) {
            OffLinePack baseMap = event.getBase();
            OffLinePack entireMap = event.getEntire();
            if (baseMap == null && entireMap == null) {
                offlineState.setText("离线");
                return;
            }

            // With a single pack, its own state decides, checked in order: downloaded, then
            // downloading, then needs update, otherwise the offline text.
            if (entireMap != null && baseMap == null) {
                if (entireMap.isDownloaded()) {
                    offlineState.setText("已下载");
                } else if (entireMap.isDownloading()) {
                    offlineState.setText("下载中");
                } else if (entireMap.isNeedUpdate()) {
                    offlineState.setText("待更新");
                } else {
                    offlineState.setText("离线");
                }
                return;
            }

            if (baseMap != null && entireMap == null) {
                if (baseMap.isDownloaded()) {
                    offlineState.setText("已下载");
                } else if (baseMap.isDownloading()) {
                    offlineState.setText("下载中");
                } else if (baseMap.isNeedUpdate()) {
                    offlineState.setText("待更新");
                } else {
                    offlineState.setText("离线");
                }
                return;
            }

            // With both packs, downloading in either wins, then needs update in either; downloaded
            // is shown only if both are downloaded. For example, a downloaded base with an
            // untouched entire pack falls through to the offline text.
            if (baseMap.isDownloading() || entireMap.isDownloading()) {
                offlineState.setText("下载中");
            } else if (baseMap.isNeedUpdate() || entireMap.isNeedUpdate()) {
                offlineState.setText("待更新");
            } else if (baseMap.isDownloaded() && entireMap.isDownloaded()) {
                offlineState.setText("已下载");
            } else {
                offlineState.setText("离线");
            }
        }
    }

    public void onEventMainThread(ScenicMapConfigEvent event) {
        // Reads the current id through the event's static accessor, and acts only on config for
        // the scenic currently shown.
        CurScenicIdEvent curScenicIdEvent = CurScenicIdEvent.getEvent();
        if (curScenicIdEvent != null && curScenicIdEvent.getScenicId().equals(event.getScenicId())) {
            if (curScenicIdEvent != null && !TextUtils.isEmpty(curScenicIdEvent.getScenicId())) {
                // The toggle is shown on only when auto-play is enabled, the user is logged in,
                // and the scenic needs no auth or the user is authorised for it; every other case
                // shows it off. These checks take no activity, unlike the click path.
                if (ConfigHelper.getInstance().isAutoPlayOpen() && AuthHelper.getInstance().isLogin()) {
                    if (!AuthHelper.getInstance().isScenicNeedAuth(curScenicIdEvent.getScenicId())
                            || AuthHelper.getInstance().isUserAuthScenic(curScenicIdEvent.getScenicId())) {
                        autoExplainToggle.setToggleOn(false);
                    } else {
                        autoExplainToggle.setToggleOff(false);
                    }
                } else {
                    autoExplainToggle.setToggleOff(false);
                }
            }

            // Replaces any earlier listener each time matching config arrives. The setting is
            // saved only through this callback.
            autoExplainToggle.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
                @Override
                public void onToggle(boolean on) {
                    ConfigHelper.getInstance().setAutoPlayOpen(on);
                    if (on) {
                        AppContext.showToastWithIcon(R.string.tip_open_auto_explain_success);
                    } else {
                        AppContext.showToastWithIcon(R.string.tip_close_auto_explain_success, R.mipmap.ic_toast_warn);
                    }

                    //清空上次播放的ID
                    MusicEvent.getInstance().setLastPlayId("");
                }
            });
        }
    }

    public void onEventMainThread(ToggleScenicMapProfileEvent event) {
        // An open profile hides the sidebar. A closed one shows it unless a visibility event says
        // the buttons are hidden, and a missing visibility event counts as shown.
        if (event.isOpen()) {
            hide();
        } else {
            ToggleScenicMapButtonsVisibilityEvent buttonsVisibilityEvent = EventBusUtil.getStickyEvent(ToggleScenicMapButtonsVisibilityEvent.class);
            if (buttonsVisibilityEvent == null || (buttonsVisibilityEvent != null && buttonsVisibilityEvent.isShow())) {
                show();

                // Recomputes the toggle with the same rule as the config handler, because auth or
                // settings may have changed while the profile was open.
                CurScenicIdEvent curScenicIdEvent = EventBusUtil.getStickyEvent(CurScenicIdEvent.class);
                if (curScenicIdEvent != null && !TextUtils.isEmpty(curScenicIdEvent.getScenicId())) {
                    if (ConfigHelper.getInstance().isAutoPlayOpen() && AuthHelper.getInstance().isLogin()) {
                        if (!AuthHelper.getInstance().isScenicNeedAuth(curScenicIdEvent.getScenicId())
                                || AuthHelper.getInstance().isUserAuthScenic(curScenicIdEvent.getScenicId())) {
                            autoExplainToggle.setToggleOn(false);
                        } else {
                            autoExplainToggle.setToggleOff(false);
                        }
                    } else {
                        autoExplainToggle.setToggleOff(false);
                    }
                }
            }
        }
    }

    /**
     * Music, network change and network-banner events all only re-evaluate the vertical offset.
     */
    public void onEventMainThread(MusicEvent event) {
        toggleUpDown();
    }

    public void onEventMainThread(NetChangeEvent event) {
        toggleUpDown();
    }

    public void onEventMainThread(ScenicMapNetStateEvent event) {
        toggleUpDown();
    }

    private void toggleUpDown() {
        ScenicMapNetStateEvent netStateEvent = EventBusUtil.getStickyEvent(ScenicMapNetStateEvent.class);
        ToggleScenicMapProfileEvent profileEvent = EventBusUtil.getStickyEvent(ToggleScenicMapProfileEvent.class);
        // Target Y is 0 when music is stopped and no banner shows, and 34dp otherwise. It is
        // applied only when a profile event exists and the profile is closed, so nothing moves
        // before the first profile event.
        if (MusicEvent.isStop() && (netStateEvent == null || (netStateEvent != null && !netStateEvent.isShow()))) {
            if (profileEvent != null && !profileEvent.isOpen()) {
                getRoot().animate()
                        .setInterpolator(new LinearInterpolator())
                        .setDuration(200)
                        .translationY(0)
                ;
            }
        } else {
            if (profileEvent != null && !profileEvent.isOpen()) {
                getRoot().animate()
                        .setInterpolator(new LinearInterpolator())
                        .setDuration(200)
                        .translationY(TDevice.dpToPixel(34));
            }
        }
    }

    public void onEventMainThread(ToggleScenicMapButtonsVisibilityEvent event) {
        // Showing needs a posted profile event with the profile closed. Here a missing profile
        // event means the sidebar stays hidden, unlike the profile handler, where a missing
        // visibility event counts as shown.
        if (event.isShow()) {
            ToggleScenicMapProfileEvent profileEvent = EventBusUtil.getStickyEvent(ToggleScenicMapProfileEvent.class);
            if (profileEvent != null && !profileEvent.isOpen()) {
                show();
            }
        } else {
            hide();
        }
    }
}
