/*
 * Shows a popup card over a map marker and drives narration playback from it. showInfoWindow
 * stores the marker and places the card using the offsets that updateArrow last picked. It fills
 * the card from the first of the marker's four payloads that is set, then animates the card in by
 * scaling it around a pivot next to the arrow. Clicks branch on the bound map view's type to open
 * detail screens, or to run AuthHelper checks that then send MusicEvent commands. Play-button
 * state is rebuilt from MusicEvent's static state. bindMapView must run before any click or before
 * showInfoWindow reaches the map type, and updateArrow should run before placement or animation.
 */
package com.t20000.lvji.holder;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.t20000.lvji.R;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.event.MusicEvent;
import com.t20000.lvji.event.RestoreLastMarkerEvent;
import com.t20000.lvji.event.ScenicDetailDataEvent;
import com.t20000.lvji.event.common.ApiOfflineEvent;
import com.t20000.lvji.event.indoor.IndoorMapConfigEvent;
import com.t20000.lvji.event.scenic.AreaMapConfigEvent;
import com.t20000.lvji.event.scenic.ScenicMapConfigEvent;
import com.t20000.lvji.util.AuthHelper;
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.util.ImageDisplayUtil;
import com.t20000.lvji.util.MusicHelper;
import com.t20000.lvji.util.StatServiceUtil;
import com.t20000.lvji.util.TDevice;
import com.t20000.lvji.util.UIHelper;
import com.t20000.lvji.widget.mapview.ScenicMapView;
import com.t20000.lvji.widget.mapview.bean.Marker;

import java.io.File;
import java.lang.ref.WeakReference;

/**
 * The card shows one of four states: earphone, loading, paused, or playing. Its pivot and offset
 * fields are shared by updateArrow, updateLocation, show and hide.
 */
public class ScenicMapInfoWindowHolder extends BaseHolder {

    @BindView(R.id.image)
    ImageView image;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.play)
    LinearLayout play;
    @BindView(R.id.pause)
    ImageView pause;
    @BindView(R.id.playText)
    TextView playText;
    @BindView(R.id.loading)
    ImageView loading;
    @BindView(R.id.symbol)
    ImageView symbol;
    @BindView(R.id.indicator)
    ImageView indicator;
    @BindView(R.id.earphone)
    ImageView earphone;
    /**
     * Current marker. It is null until the first showInfoWindow, and until then the click and
     * music handlers do nothing.
     */
    private Marker marker;
    /**
     * Set as soon as an animation starts, not when it ends, so it reports the target state even
     * mid-animation.
     */
    private boolean isShow;
    /**
     * Arrow placements chosen by updateArrow. Each one pairs a background drawable with its own
     * pivot and offset values.
     */
    public static final int DIRECTION_BOTTOM_CENTER = 0;  //底部中心
    public static final int DIRECTION_BOTTOM_LEFT = 1; //底部靠左
    public static final int DIRECTION_BOTTOM_RIGHT = 2; //底部靠右
    public static final int DIRECTION_TOP_CENTER = 3; //顶部中心
    public static final int DIRECTION_TOP_LEFT = 4;  //顶部靠左
    public static final int DIRECTION_TOP_RIGHT = 5;  //顶部靠右
    /**
     * Starts at -1, which matches no constant, so the first updateArrow call always applies a
     * background and offsets.
     */
    private int direction = -1;
    /**
     * Point in card-local pixels that show and hide scale around, so the card grows out of and
     * shrinks into its arrow side.
     */
    private float pivotX;
    private float pivotY;
    /**
     * Subtracted from the marker's view point in updateLocation so the arrow side of the card
     * lands on the marker rather than the card's top-left corner.
     */
    private float extraX;
    private float extraY;
    /**
     * Supplies getType(), which selects every branch in onClick and the indoor rule in
     * showInfoWindow. It is dereferenced without a null check, so it must be bound first.
     */
    private ScenicMapView scenicMapView;
    /**
     * Language and style ids written only when a type-0 spot starts playing. They hold the last
     * values resolved for that case.
     */
    private String lanId;
    private String styleId;
    /**
     * Last translation applied. Both start at 0, and a matching target of (0, 0) is skipped, which
     * is harmless because a new view also has zero translation.
     */
    private float lastX;
    private float lastY;

    public ScenicMapInfoWindowHolder(Context context) {
        super(context);
    }

    public ScenicMapInfoWindowHolder(Context context, ViewGroup parent) {
        super(context, parent);
    }

    /**
     * Subscription lives only while the card is attached. The matching unregister on detach stops
     * event delivery once the card leaves the window.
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
        return R.layout.view_scenic_map_info_window;
    }

    /**
     * Fixed 257 x 153 dp card. updateArrow recomputes the same two dp values as width and height,
     * so both places must change together.
     */
    @Override
    protected ViewGroup.LayoutParams onGetLayoutParams() {
        return new FrameLayout.LayoutParams((int) TDevice.dpToPixel(257), (int) TDevice.dpToPixel(153));
    }

    /**
     * Handles three ids: close hides the card, play toggles or starts narration, and showDetail
     * opens a detail screen. Play and showDetail do nothing while no marker has been shown.
     */
    @OnClick({2131296917, 2131296603, 2131297487, 2131297227})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close:
                hide();
                break;
            case R.id.play:
                // scenicMapView.getType() decides which payload and which sticky config event are
                // used; the numeric types below are handled case by case.
                if (null != marker) {
                    switch (scenicMapView.getType()) {
                        // Type 0 logs a stat event, then returns early if the marker carries no
                        // scenic payload.
                        case 0:
                            StatServiceUtil.onEvent(_activity, "ScenicMap_Play");
                            if (marker.scenic == null) {
                                return;
                            }
                            // Indoor spots open the indoor map for this sub-spot after the scenic
                            // auth check instead of playing audio. The return keeps them out of
                            // the narration branch even when they also have voice.
                            if (marker.scenic.isIndoor()) { // 室内景
                                final ScenicMapConfigEvent configEvent = EventBusUtil.getStickyEvent(ScenicMapConfigEvent.class);
                                if (null != configEvent) {
                                    // The activity is held weakly and re-read when the callback
                                    // runs. The callback does nothing if the activity is gone or
                                    // finishing, so an auth result arriving late cannot open a
                                    // screen on a dead activity.
                                    AuthHelper.getInstance().checkScenic(configEvent.getScenicId(), new AuthHelper.Callback(new WeakReference<Activity>(_activity)) {
                                        @Override
                                        public void run() {
                                            Activity activity2 = activityRef.get();
                                            if (activity2 != null && !activity2.isFinishing()) {
                                                UIHelper.showIndoorMap(activity2, configEvent.getScenicId(), marker.scenic.getId());
                                            }
                                        }
                                    });
                                }
                                return;
                            }
                            // Nothing happens unless the spot has narration and a
                            // ScenicMapConfigEvent is stored as sticky.
                            if (marker.scenic.isVoice()) {
                                final ScenicMapConfigEvent configEvent = EventBusUtil.getStickyEvent(ScenicMapConfigEvent.class);
                                if (null != configEvent) {
                                    AuthHelper.Callback callback = new AuthHelper.Callback(new WeakReference<Activity>(_activity)) {
                                        @Override
                                        public void run() {
                                            // Same-track toggle. Playing pauses. Paused or stopped
                                            // sends sendLoading to resume or restart. Loading is
                                            // left alone so a second tap does not queue another
                                            // request.
                                            if (MusicEvent.isCurrent(marker.scenic.getPlayId())) {
                                                if (MusicEvent.isPlaying()) {
                                                    MusicEvent.sendPause();
                                                } else if (MusicEvent.isPaused()) {
                                                    MusicEvent.sendLoading();
                                                } else if (MusicEvent.isLoading()) {
                                                } else if (MusicEvent.isStop()) {
                                                    MusicEvent.sendLoading();
                                                }
                                            } else {
                                                lanId = MusicHelper.getInstance().getScenicLanId(configEvent.getScenicId());
                                                styleId = MusicHelper.getInstance().getScenicStyleId(configEvent.getScenicId());
                                                ApiOfflineEvent erroEvent = EventBusUtil.getStickyEvent(ApiOfflineEvent.class);
                                                MusicEvent.sendLoading(marker.scenic, lanId, styleId);
                                            }
                                            EventBusUtil.removeStickyEvent(RestoreLastMarkerEvent.class); // 播放的时候消耗掉上一次的点击事件数据
                                        }
                                    };
                                    // Audition spots skip the auth check and run the callback
                                    // directly. Others go through checkScenic, which is also given
                                    // the marker.
                                    if (marker.scenic.isAudition()) {
                                        callback.run();
                                    } else {
                                        AuthHelper.getInstance().checkScenic(configEvent.getScenicId(), callback, null, marker);
                                    }
                                }
                            }
                            break;
                        // Type 1 uses the indoor payload with ScenicMapConfigEvent. Language and
                        // style are looked up by both the scenic id and the indoor id.
                        case 1:
                            StatServiceUtil.onEvent(_activity, "ScenicMap_Play");
                            if (marker.indoorScenic.isVoice()) {
                                final ScenicMapConfigEvent configEvent = EventBusUtil.getStickyEvent(ScenicMapConfigEvent.class);
                                if (null != configEvent) {
                                    AuthHelper.getInstance().checkScenic(configEvent.getScenicId(), new AuthHelper.Callback(new WeakReference<Activity>(_activity)) {
                                        @Override
                                        public void run() {
                                            if (MusicEvent.isCurrent(marker.indoorScenic.getPlayId())) {
                                                if (MusicEvent.isPlaying()) {
                                                    MusicEvent.sendPause();
                                                } else if (MusicEvent.isPaused()) {
                                                    MusicEvent.sendLoading();
                                                } else if (MusicEvent.isLoading()) {
                                                } else if (MusicEvent.isStop()) {
                                                    MusicEvent.sendLoading();
                                                }
                                            } else {
                                                String indoorLanId = MusicHelper.getInstance().getIndoorScenicLanId(configEvent.getScenicId(), configEvent.getIndoorId());
                                                String indoorStyleId = MusicHelper.getInstance().getIndoorScenicStyleId(configEvent.getScenicId(), configEvent.getIndoorId());
                                                MusicEvent.sendLoading(marker.indoorScenic, indoorLanId, indoorStyleId);
                                            }
                                        }
                                    });
                                }
                            }
                            break;
                        // Type 2 follows the same toggle, but reads ids from IndoorMapConfigEvent
                        // and logs no stat event.
                        case 2:
                            if (marker.indoorScenic.isVoice()) {
                                final IndoorMapConfigEvent configEvent = EventBusUtil.getStickyEvent(IndoorMapConfigEvent.class);
                                if (null != configEvent) {
                                    AuthHelper.getInstance().checkScenic(configEvent.getScenicId(), new AuthHelper.Callback(new WeakReference<Activity>(_activity)) {
                                        @Override
                                        public void run() {
                                            if (MusicEvent.isCurrent(marker.indoorScenic.getPlayId())) {
                                                if (MusicEvent.isPlaying()) {
                                                    MusicEvent.sendPause();
                                                } else if (MusicEvent.isPaused()) {
                                                    MusicEvent.sendLoading();
                                                } else if (MusicEvent.isLoading()) {
                                                } else if (MusicEvent.isStop()) {
                                                    MusicEvent.sendLoading();
                                                }
                                            } else {
                                                String indoorLanId = MusicHelper.getInstance().getIndoorScenicLanId(configEvent.getScenicId(), configEvent.getIndoorId());
                                                String indoorStyleId = MusicHelper.getInstance().getIndoorScenicStyleId(configEvent.getScenicId(), configEvent.getIndoorId());
                                                MusicEvent.sendLoading(marker.indoorScenic, indoorLanId, indoorStyleId);
                                            }
                                        }
                                    });
                                }
                            }
                            break;
                        // Type 3 authorises through checkArea with the area id. An area marker
                        // takes precedence over an area scenic when both are set.
                        case 3:
                            if (marker.areaMarker != null) {
                                if (marker.areaMarker.isVoice()) {
                                    final AreaMapConfigEvent configEvent = EventBusUtil.getStickyEvent(AreaMapConfigEvent.class);
                                    if (null != configEvent) {
                                        AuthHelper.getInstance().checkArea(configEvent.getAreaId(), new AuthHelper.Callback(new WeakReference<Activity>(_activity)) {
                                            @Override
                                            public void run() {
                                                if (MusicEvent.isCurrent(marker.areaMarker.getPlayId())) {
                                                    if (MusicEvent.isPlaying()) {
                                                        MusicEvent.sendPause();
                                                    } else if (MusicEvent.isPaused()) {
                                                        MusicEvent.sendLoading();
                                                    } else if (MusicEvent.isLoading()) {
                                                    } else if (MusicEvent.isStop()) {
                                                        MusicEvent.sendLoading();
                                                    }
                                                } else {
                                                    String areaLanId = MusicHelper.getInstance().getAreaLanId(configEvent.getAreaId());
                                                    String areaStyleId = MusicHelper.getInstance().getAreaStyleId(configEvent.getAreaId());
                                                    MusicEvent.sendLoading(marker.areaMarker, areaLanId, areaStyleId);
                                                }
                                            }
                                        });
                                    }
                                }
                            } else if (marker.areaScenic != null) {
                                if (marker.areaScenic.isVoice()) {
                                    final AreaMapConfigEvent configEvent = EventBusUtil.getStickyEvent(AreaMapConfigEvent.class);
                                    if (null != configEvent) {
                                        AuthHelper.getInstance().checkArea(configEvent.getAreaId(), new AuthHelper.Callback(new WeakReference<Activity>(_activity)) {
                                            @Override
                                            public void run() {
                                                if (MusicEvent.isCurrent(marker.areaScenic.getPlayId())) {
                                                    if (MusicEvent.isPlaying()) {
                                                        MusicEvent.sendPause();
                                                    } else if (MusicEvent.isPaused()) {
                                                        MusicEvent.sendLoading();
                                                    } else if (MusicEvent.isLoading()) {
                                                    } else if (MusicEvent.isStop()) {
                                                        MusicEvent.sendLoading();
                                                    }
                                                } else {
                                                    String areaLanId = MusicHelper.getInstance().getAreaLanId(configEvent.getAreaId());
                                                    String areaStyleId = MusicHelper.getInstance().getAreaStyleId(configEvent.getAreaId());
                                                    MusicEvent.sendLoading(marker.areaScenic, areaLanId, areaStyleId);
                                                }
                                            }
                                        });
                                    }
                                }
                            }
                            break;
                        // Type 4 tries scenic, then area marker, then area scenic. Only the scenic
                        // branch uses checkScenic, with the config's inner id, while language and
                        // style still come from the area id.
                        case 4:
                            if (marker.scenic != null) {
                                if (marker.scenic.isVoice()) {
                                    final AreaMapConfigEvent configEvent = EventBusUtil.getStickyEvent(AreaMapConfigEvent.class);
                                    if (null != configEvent) {
                                        AuthHelper.getInstance().checkScenic(configEvent.getInnerId(), new AuthHelper.Callback(new WeakReference<Activity>(_activity)) {
                                            @Override
                                            public void run() {
                                                if (MusicEvent.isCurrent(marker.scenic.getPlayId())) {
                                                    if (MusicEvent.isPlaying()) {
                                                        MusicEvent.sendPause();
                                                    } else if (MusicEvent.isPaused()) {
                                                        MusicEvent.sendLoading();
                                                    } else if (MusicEvent.isLoading()) {
                                                    } else if (MusicEvent.isStop()) {
                                                        MusicEvent.sendLoading();
                                                    }
                                                } else {
                                                    String areaLanId = MusicHelper.getInstance().getAreaLanId(configEvent.getAreaId());
                                                    String areaStyleId = MusicHelper.getInstance().getAreaStyleId(configEvent.getAreaId());
                                                    MusicEvent.sendLoading(marker.scenic, areaLanId, areaStyleId);
                                                }
                                            }
                                        });
                                    }
                                }
                            } else if (marker.areaMarker != null) {
                                if (marker.areaMarker.isVoice()) {
                                    final AreaMapConfigEvent configEvent = EventBusUtil.getStickyEvent(AreaMapConfigEvent.class);
                                    if (null != configEvent) {
                                        AuthHelper.getInstance().checkArea(configEvent.getAreaId(), new AuthHelper.Callback(new WeakReference<Activity>(_activity)) {
                                            @Override
                                            public void run() {
                                                if (MusicEvent.isCurrent(marker.areaMarker.getPlayId())) {
                                                    if (MusicEvent.isPlaying()) {
                                                        MusicEvent.sendPause();
                                                    } else if (MusicEvent.isPaused()) {
                                                        MusicEvent.sendLoading();
                                                    } else if (MusicEvent.isLoading()) {
                                                    } else if (MusicEvent.isStop()) {
                                                        MusicEvent.sendLoading();
                                                    }
                                                } else {
                                                    String areaLanId = MusicHelper.getInstance().getAreaLanId(configEvent.getAreaId());
                                                    String areaStyleId = MusicHelper.getInstance().getAreaStyleId(configEvent.getAreaId());
                                                    MusicEvent.sendLoading(marker.areaMarker, areaLanId, areaStyleId);
                                                }
                                            }
                                        });
                                    }
                                }
                            } else if (marker.areaScenic != null) {
                                if (marker.areaScenic.isVoice()) {
                                    final AreaMapConfigEvent configEvent = EventBusUtil.getStickyEvent(AreaMapConfigEvent.class);
                                    if (null != configEvent) {
                                        AuthHelper.getInstance().checkArea(configEvent.getAreaId(), new AuthHelper.Callback(new WeakReference<Activity>(_activity)) {
                                            @Override
                                            public void run() {
                                                if (MusicEvent.isCurrent(marker.areaScenic.getPlayId())) {
                                                    if (MusicEvent.isPlaying()) {
                                                        MusicEvent.sendPause();
                                                    } else if (MusicEvent.isPaused()) {
                                                        MusicEvent.sendLoading();
                                                    } else if (MusicEvent.isLoading()) {
                                                    } else if (MusicEvent.isStop()) {
                                                        MusicEvent.sendLoading();
                                                    }
                                                } else {
                                                    // Re-reads the sticky config when the callback fires
                                                    // and skips loading if it has been removed in the
                                                    // meantime.
                                                    AreaMapConfigEvent configEvent = EventBusUtil.getStickyEvent(AreaMapConfigEvent.class);
                                                    if (null != configEvent) {
                                                        String areaLanId = MusicHelper.getInstance().getAreaLanId(configEvent.getAreaId());
                                                        String areaStyleId = MusicHelper.getInstance().getAreaStyleId(configEvent.getAreaId());
                                                        MusicEvent.sendLoading(marker.areaScenic, areaLanId, areaStyleId);
                                                    }
                                                }
                                            }
                                        });
                                    }
                                }
                            }
                            break;
                    }
                }
                break;
            // Detail screens follow the same type and payload precedence as play. A missing sticky
            // config silently skips the screen.
            case R.id.showDetail: {
                if (null != marker) {
                    switch (scenicMapView.getType()) {
                        case 0:
                            StatServiceUtil.onEvent(_activity, "ScenicMap_SubScenicDetail");
                            if (marker.scenic != null) {
                                ScenicMapConfigEvent configEvent = EventBusUtil.getStickyEvent(ScenicMapConfigEvent.class);
                                if (null != configEvent) {
                                    // The spot is sent through ScenicDetailDataEvent before the
                                    // screen opens, and the screen is opened with a null argument.
                                    ScenicDetailDataEvent.getEvent().setData(marker.scenic).send();
                                    UIHelper.showScenicMapInfoDetail(_activity, null);
                                }
                            }
                            break;
                        case 1:
                            StatServiceUtil.onEvent(_activity, "ScenicMap_SubScenicDetail");
                            if (marker.indoorScenic != null) {
                                ScenicMapConfigEvent configEvent = EventBusUtil.getStickyEvent(ScenicMapConfigEvent.class);
                                if (null != configEvent) {
                                    ScenicDetailDataEvent.getEvent().setData(marker.indoorScenic).send();
                                    UIHelper.showScenicMapInfoDetail(_activity, null);
                                }
                            }
                            break;
                        case 2:
                            if (marker.indoorScenic != null) {
                                ScenicMapConfigEvent configEvent = EventBusUtil.getStickyEvent(ScenicMapConfigEvent.class);
                                if (null != configEvent) {
                                    ScenicDetailDataEvent.getEvent().setData(marker.indoorScenic).send();
                                    UIHelper.showScenicMapInfoDetail(_activity, null);
                                }
                            }
                            break;
                        // An area marker opens a generic info screen. It passes the title twice,
                        // the cut image, the URL made absolute by ApiClient.getUrl, and the share
                        // link from the area map detail. An area scenic instead opens the full
                        // scenic page by id and needs no config.
                        case 3:
                            if (marker.areaMarker != null) {
                                AreaMapConfigEvent configEvent = EventBusUtil.getStickyEvent(AreaMapConfigEvent.class);
                                if (null != configEvent) {
                                    UIHelper.showScenicInfoDetail(_activity,
                                            marker.areaMarker.getTitle(),
                                            marker.areaMarker.getPicCutName(),
                                            marker.areaMarker.getTitle(),
                                            ApiClient.getUrl(marker.areaMarker.getUrl()),
                                            configEvent.getAreaMapDetail().getContent().getShareLink());
                                }
                            } else if (marker.areaScenic != null) {
                                UIHelper.showScenic(_activity, marker.areaScenic.getId());
                            }
                            break;
                        // In type 4 the share link comes from the inner scenic detail for a scenic
                        // and from the inner area detail for an area marker.
                        case 4:
                            if (marker.scenic != null) {
                                AreaMapConfigEvent configEvent = EventBusUtil.getStickyEvent(AreaMapConfigEvent.class);
                                if (null != configEvent) {
                                    UIHelper.showScenicInfoDetail(_activity,
                                            marker.scenic.getName(),
                                            marker.scenic.getPicThumbName(),
                                            marker.scenic.getName(),
                                            ApiClient.getUrl(marker.scenic.getUrl()),
                                            configEvent.getInnerScenicDetail().getContent().getShareLink());
                                }
                            } else if (marker.areaMarker != null) {
                                AreaMapConfigEvent configEvent = EventBusUtil.getStickyEvent(AreaMapConfigEvent.class);
                                if (null != configEvent) {
                                    UIHelper.showScenicInfoDetail(_activity,
                                            marker.areaMarker.getTitle(),
                                            marker.areaMarker.getPicCutName(),
                                            marker.areaMarker.getTitle(),
                                            ApiClient.getUrl(marker.areaMarker.getUrl()),
                                            configEvent.getInnerAreaDetail().getContent().getShareLink());
                                }
                            } else if (marker.areaScenic != null) {
                                UIHelper.showScenic(_activity, marker.areaScenic.getId());
                            }
                            break;
                    }
                }
            }
            break;
        }
    }

    /**
     * Returns the marker last passed to showInfoWindow, or null if none has been shown.
     */
    public Marker getMarker() {
        return marker;
    }

    /**
     * Resets scale to 0 first so the card always grows from the pivot, then animates alpha and
     * scale to 1 over 200 ms at a linear rate. The card is made visible when the animation starts,
     * because hide leaves it GONE.
     */
    public void show() {
        getRoot().setScaleX(0);
        getRoot().setScaleY(0);
        getRoot().setPivotX(pivotX);
        getRoot().setPivotY(pivotY);
        getRoot().animate()
                .setInterpolator(new LinearInterpolator())
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        getRoot().setVisibility(View.VISIBLE);
                    }
                })
                .setDuration(200)
                .alpha(1)
                .scaleX(1)
                .scaleY(1);
        isShow = true;
    }

    /**
     * Pivot is set again because updateArrow may have moved it since show. GONE is applied only
     * when the animation ends, so the 200 ms shrink-and-fade stays visible.
     */
    public void hide() {
        getRoot().setPivotX(pivotX);
        getRoot().setPivotY(pivotY);
        getRoot().animate()
                .setInterpolator(new LinearInterpolator())
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        getRoot().setVisibility(View.GONE);
                    }
                })
                .setDuration(200)
                .alpha(0)
                .scaleX(0)
                .scaleY(0);
        isShow = false;
    }

    public boolean isShow() {
        return isShow;
    }


    /**
     * A null marker is ignored and keeps the previous card. The order is: store the marker,
     * position the card, start the grow animation, then fill the content, sync the play button
     * with the music state, and finally auto-play if the marker asks for it.
     */
    public void showInfoWindow(Marker m) {
        if (null == m)
            return;
        marker = m;
        updateLocation();
        show();
        // The first non-null payload wins: scenic, then indoorScenic, then areaMarker, then
        // areaScenic. A marker with none of them is still positioned and shown, but its old text
        // is kept.
        if (marker.scenic != null) {
            title.setText(marker.scenic.getName());
            // The audition badge is set first. An indoor spot then overwrites it with the indoor
            // tag, so an indoor audition spot on a non-type-4 map shows only the indoor tag.
            symbol.setVisibility(marker.scenic.isAudition() ? View.VISIBLE : View.GONE);
            symbol.setImageResource(R.mipmap.ic_auditioned);
            displayImage(marker.scenic.getPicThumbName(), marker.scenic.getScenicDetail().getBaseDirPath(), marker.scenic.getScenicDetail().getEntireDirPath());
            content.setText(marker.scenic.getIntro());
            // Type 4 never offers indoor entry; such a spot falls through to the voice check. This
            // matches onClick, where type 4 has no indoor branch.
            if (marker.scenic.isIndoor() && scenicMapView.getType() != 4) { // 可进室内
                symbol.setVisibility(View.VISIBLE);
                symbol.setImageResource(R.mipmap.ic_tag_is_indoor);
                play.setVisibility(View.VISIBLE);
                playText.setText("室内");
            } else if (marker.scenic.isVoice()) {
                play.setVisibility(View.VISIBLE);
                playText.setText("解说");
            } else {
                play.setVisibility(View.GONE);
            }
        } else if (marker.indoorScenic != null) {
            title.setText(marker.indoorScenic.getName());
            symbol.setVisibility(View.GONE);
            displayImage(marker.indoorScenic.getPicName(), marker.indoorScenic.getIndoorDetail().getBaseDirPath(), marker.indoorScenic.getIndoorDetail().getEntireDirPath());
            ImageDisplayUtil.display(_activity, ApiClient.getFileUrl(marker.indoorScenic.getPicName()), image);
            content.setText(marker.indoorScenic.getIntro());
            if (marker.indoorScenic.isVoice()) {
                play.setVisibility(View.VISIBLE);
                playText.setText("解说");
            } else {
                play.setVisibility(View.GONE);
            }
        } else if (marker.areaMarker != null) {
            title.setText(marker.areaMarker.getTitle());
            symbol.setVisibility(View.GONE);
            displayImage(marker.areaMarker.getPicCutName(),
                    marker.areaMarker.getAreaDetail().getBaseDirPath(),
                    marker.areaMarker.getAreaDetail().getEntireDirPath());
            content.setText(marker.areaMarker.getIntro());
            if (marker.areaMarker.isVoice()) {
                play.setVisibility(View.VISIBLE);
                playText.setText("解说");
            } else {
                play.setVisibility(View.GONE);
            }
        } else if (marker.areaScenic != null) {
            title.setText(marker.areaScenic.getName());
            symbol.setVisibility(View.GONE);
            displayImage(marker.areaScenic.getPicThumbName(), marker.areaScenic.getAreaDetail().getBaseDirPath(), marker.areaScenic.getAreaDetail().getEntireDirPath());
            content.setText(marker.areaScenic.getIntro());
            if (marker.areaScenic.isVoice()) {
                play.setVisibility(View.VISIBLE);
                playText.setText("解说");
            } else {
                play.setVisibility(View.GONE);
            }
        }
        // The play button is synced with any current music state right away rather than waiting
        // for the next MusicEvent post.
        MusicEvent musicEvent = MusicEvent.getInstance();
        if (musicEvent != null) {
            onEventMainThread(musicEvent);
        }
        // performClick routes through onClick, so the map view must already be bound. The flag is
        // cleared afterwards so the auto-play happens only once per request.
        if (marker.isNeedPerformPlay()) {
            play.performClick();
            marker.setNeedPerformPlay(false);
        }
    }

    private void displayImage(String path, String base, String entire) {
        if (!TextUtils.isEmpty(base) && new File(base + File.separator + path).exists()) {
            ImageDisplayUtil.display(_activity, "file://" + base + File.separator + path, image);
        } else if (!TextUtils.isEmpty(entire) && new File(entire + File.separator + path).exists()) {
            ImageDisplayUtil.display(_activity, "file://" + entire + File.separator + path, image);
        } else {
            ImageDisplayUtil.display(_activity, ApiClient.getFileUrl(path), image);
        }
    }

    /**
     * Translates the card so that the marker point minus the current offsets becomes its top-left
     * corner. For example, with bottom-center offsets at density 1 (128.5, 178) and a marker at
     * (500, 800), the translation is (371.5, 622). Unchanged targets are skipped. Requires a
     * non-null marker.
     */
    public void updateLocation() {
        float locX = marker.vPoint.x - extraX;
        float locY = marker.vPoint.y - extraY;
        if (lastX != locX || lastY != locY) {
            this.getRoot().setTranslationX(locX);
            this.getRoot().setTranslationY(locY);
            lastX = locX;
            lastY = locY;
        }
    }

    /**
     * Picks one of six placements and sets background, pivot and offsets only when the placement
     * changes. Left is tested before right, so when both values are small the left arrow wins. A
     * top value below the card height selects a top arrow with extraY 0, so the card hangs below
     * the point.
     */
    public void updateArrow(float left, float top, float right, float bottom) {
        float width = TDevice.dpToPixel(257);
        float height = TDevice.dpToPixel(153);
        float arrowV = TDevice.dpToPixel(21.5f);
        float arrowH = TDevice.dpToPixel(25f);
        // Worked case at density 2: width 514, height 306, arrowV 43, arrowH 50. With left 100 and
        // top 200, both tests pass, giving TOP_LEFT with pivot (43, 0) and offsets (43, 0).
        if (left < width / 2) { // 在左
            if (top < height) { // 在上
                if (direction != DIRECTION_TOP_LEFT) {
                    direction = DIRECTION_TOP_LEFT;
                    this.getRoot().setBackgroundResource(R.drawable.bg_subscenic_overlay_top_left);
                    pivotX = arrowV;
                    pivotY = 0;
                    extraX = arrowV;
                    extraY = 0;
                }
            } else { // 在下
                // Bottom placements lift the card by its height plus the arrow height (153 + 25
                // dp) so it sits above the point. The pivot stays at the bottom edge of the card
                // body.
                if (direction != DIRECTION_BOTTOM_LEFT) {
                    direction = DIRECTION_BOTTOM_LEFT;
                    this.getRoot().setBackgroundResource(R.drawable.bg_subscenic_overlay_bottom_left);
                    pivotX = arrowV;
                    pivotY = height;
                    extraX = arrowV;
                    extraY = height + arrowH;
                }
            }
        } else {
            // Right placements mirror the left ones: horizontal pivot and offset are width minus
            // arrowV, 257 - 21.5 = 235.5 dp.
            if (right < width / 2) { // 在右
                if (top < height) { // 在上
                    if (direction != DIRECTION_TOP_RIGHT) {
                        direction = DIRECTION_TOP_RIGHT;
                        this.getRoot().setBackgroundResource(R.drawable.bg_subscenic_overlay_top_right);
                        pivotX = width - arrowV;
                        pivotY = 0;
                        extraX = width - arrowV;
                        extraY = 0;
                    }
                } else { // 在下
                    if (direction != DIRECTION_BOTTOM_RIGHT) {
                        direction = DIRECTION_BOTTOM_RIGHT;
                        this.getRoot().setBackgroundResource(R.drawable.bg_subscenic_overlay_bottom_right);
                        pivotX = width - arrowV;
                        pivotY = height;
                        extraX = width - arrowV;
                        extraY = height + arrowH;
                    }
                }
            } else { // 中间
                // Center placements use half the width, 128.5 dp, for both pivot and horizontal
                // offset.
                if (top < height) { // 在上
                    if (direction != DIRECTION_TOP_CENTER) {
                        direction = DIRECTION_TOP_CENTER;
                        this.getRoot().setBackgroundResource(R.drawable.bg_subscenic_overlay_top_center);
                        pivotX = width / 2;
                        pivotY = 0;
                        extraX = width / 2;
                        extraY = 0;
                    }
                } else { // 在下
                    if (direction != DIRECTION_BOTTOM_CENTER) {
                        direction = DIRECTION_BOTTOM_CENTER;
                        this.getRoot().setBackgroundResource(R.drawable.bg_subscenic_overlay_bottom_center);
                        pivotX = width / 2;
                        pivotY = height;
                        extraX = width / 2;
                        extraY = height + arrowH;
                    }
                }
            }
        }
    }

    /**
     * Must be called before any click or showInfoWindow, since both read the map type from this
     * view.
     */
    public void bindMapView(ScenicMapView mapView) {
        this.scenicMapView = mapView;
    }

    /**
     * Ignores its argument and reads MusicEvent's static state. Payload precedence matches
     * showInfoWindow. A spot without voice, or one that is not the current track, shows the
     * earphone.
     */
    public void onEventMainThread(MusicEvent musicEvent) {
        if (null != marker) {
            if (marker.scenic != null) {
                if (marker.scenic.isVoice()) {
                    if (MusicEvent.isCurrent(marker.scenic.getPlayId())) {
                        if (MusicEvent.isPlaying()) {
                            showPlaying();
                        } else if (MusicEvent.isPaused()) {
                            showPause();
                        } else if (MusicEvent.isLoading()) {
                            showLoading();
                        } else if (MusicEvent.isStop()) {
                            showNormal();
                        }
                    } else {
                        showNormal();
                    }
                } else {
                    showNormal();
                }
            } else if (marker.indoorScenic != null) {
                if (marker.indoorScenic.isVoice()) {
                    if (MusicEvent.isCurrent(marker.indoorScenic.getPlayId())) {
                        if (MusicEvent.isPlaying()) {
                            showPlaying();
                        } else if (MusicEvent.isPaused()) {
                            showPause();
                        } else if (MusicEvent.isLoading()) {
                            showLoading();
                        } else if (MusicEvent.isStop()) {
                            showNormal();
                        }
                    } else {
                        showNormal();
                    }
                } else {
                    showNormal();
                }
            } else if (marker.areaMarker != null) {
                if (marker.areaMarker.isVoice()) {
                    if (MusicEvent.isCurrent(marker.areaMarker.getPlayId())) {
                        if (MusicEvent.isPlaying()) {
                            showPlaying();
                        } else if (MusicEvent.isPaused()) {
                            showPause();
                        } else if (MusicEvent.isLoading()) {
                            showLoading();
                        } else if (MusicEvent.isStop()) {
                            showNormal();
                        }
                    } else {
                        showNormal();
                    }
                } else {
                    showNormal();
                }
            } else if (marker.areaScenic != null) {
                if (marker.areaScenic.isVoice()) {
                    if (MusicEvent.isCurrent(marker.areaScenic.getPlayId())) {
                        if (MusicEvent.isPlaying()) {
                            showPlaying();
                        } else if (MusicEvent.isPaused()) {
                            showPause();
                        } else if (MusicEvent.isLoading()) {
                            showLoading();
                        } else if (MusicEvent.isStop()) {
                            showNormal();
                        }
                    } else {
                        showNormal();
                    }
                } else {
                    showNormal();
                }
            }
        }
    }

    /**
     * 显示正在加载
     */
    private void showLoading() {
        // Each of the four state methods leaves exactly one of earphone, pause, loading and
        // indicator visible. INVISIBLE keeps their layout space, so the button does not change
        // size between states.
        earphone.setVisibility(View.INVISIBLE);
        pause.setVisibility(View.INVISIBLE);
        loading.setVisibility(View.VISIBLE);

        // The indicator drawable is cast to AnimationDrawable, so the layout must give it one. It
        // is stopped whenever hidden so the animation does not keep running unseen.
        AnimationDrawable animationDrawable = (AnimationDrawable) indicator.getDrawable();
        animationDrawable.stop();
        indicator.setVisibility(View.INVISIBLE);
    }

    /**
     * 显示暂停
     */
    private void showPause() {
        earphone.setVisibility(View.INVISIBLE);
        pause.setVisibility(View.VISIBLE);
        loading.setVisibility(View.INVISIBLE);

        AnimationDrawable animationDrawable = (AnimationDrawable) indicator.getDrawable();
        animationDrawable.stop();
        indicator.setVisibility(View.INVISIBLE);
    }

    /**
     * 显示播放
     */
    private void showPlaying() {
        earphone.setVisibility(View.INVISIBLE);
        pause.setVisibility(View.INVISIBLE);
        loading.setVisibility(View.INVISIBLE);
        // The indicator is made visible before its frame animation starts, and this is the only
        // state that runs the animation.
        indicator.setVisibility(View.VISIBLE);

        AnimationDrawable animationDrawable = (AnimationDrawable) indicator.getDrawable();
        animationDrawable.start();
    }

    /**
     * 显示正常
     */
    private void showNormal() {
        // The idle state, used for stopped, non-current or non-voice spots.
        earphone.setVisibility(View.VISIBLE);
        pause.setVisibility(View.INVISIBLE);
        loading.setVisibility(View.INVISIBLE);
        AnimationDrawable animationDrawable = (AnimationDrawable) indicator.getDrawable();
        animationDrawable.stop();
        indicator.setVisibility(View.INVISIBLE);
    }
}
