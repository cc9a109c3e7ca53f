/*
 * Shows the indoor map screen for one scenic spot and one indoor venue, whose ids come from the
 * launching intent. onLayoutBefore reads and broadcasts the ids. onLayoutAfter sets up the map
 * view and the panel holders, then asks DetailHelper for the venue detail. The detail arrives as
 * an IndoorMapConfigEvent: on the main thread it fills the floor picker, and on a background
 * thread it is written to a local cache. Picking a floor loads that floor's image, queues
 * downloads of the other floors' images, and posts sticky render events for the three bottom
 * lists. If no config event exists yet, a ScenicMapNetStateEvent makes the screen replay a cached
 * copy.
 */
package com.t20000.lvji.ui.scenic.indoor;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.t20000.lvji.AppContext;
import com.t20000.lvji.R;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.base.BaseMapActivity;
import com.t20000.lvji.base.util.LogUtil;
import com.t20000.lvji.bean.IndoorDetail;
import com.t20000.lvji.bean.IndoorScenic;
import com.t20000.lvji.cache.base.CacheFactory;
import com.t20000.lvji.cache.base.CacheParamsFactory;
import com.t20000.lvji.cache.params.IndoorMapDetailCacheParams;
import com.t20000.lvji.cache.scenic.IndoorMapDetailCache;
import com.t20000.lvji.event.LastIndoorIdEvent;
import com.t20000.lvji.event.MusicEvent;
import com.t20000.lvji.event.ToggleClusterSubScenicListEvent;
import com.t20000.lvji.event.ToggleIndoorParentScenicDetailEvent;
import com.t20000.lvji.event.ToggleIndoorScenicGroupListEvent;
import com.t20000.lvji.event.indoor.IndoorMapConfigEvent;
import com.t20000.lvji.event.indoor.IndoorRouteListRenderListEvent;
import com.t20000.lvji.event.indoor.IndoorSubScenicRenderListEvent;
import com.t20000.lvji.event.indoor.IndoorVoiceTypeListRenderListEvent;
import com.t20000.lvji.event.indoor.ToggleIndoorBottomListEvent;
import com.t20000.lvji.event.scenic.ScenicMapNetStateEvent;
import com.t20000.lvji.holder.ClusterSubScenicListHolder;
import com.t20000.lvji.holder.IndoorNotNetworkBatHolder;
import com.t20000.lvji.holder.IndoorParentScenicDetailHolder;
import com.t20000.lvji.holder.IndoorRouteListHolder;
import com.t20000.lvji.holder.IndoorScenicGroupListHolder;
import com.t20000.lvji.holder.IndoorScenicListHolder;
import com.t20000.lvji.holder.IndoorVoiceBarHolder;
import com.t20000.lvji.holder.IndoorVoiceTypeListHolder;
import com.t20000.lvji.util.BeaconScanManager;
import com.t20000.lvji.util.Const;
import com.t20000.lvji.util.DetailHelper;
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.util.FileUtils;
import com.t20000.lvji.util.IndoorAutoPlayCacheIdManager;
import com.t20000.lvji.util.TDevice;
import com.t20000.lvji.widget.LayerPicker;
import com.t20000.lvji.widget.mapview.ScenicMapView;
import com.t20000.lvji.widget.mapview.annotation.Type;

import java.io.File;
import java.io.Serializable;
import java.util.ArrayList;

public class IndoorMapActivity extends BaseMapActivity {

    /**
     * Intent extra keys read in onLayoutBefore. Both values are needed, because the event handlers
     * call equals and concat on them.
     */
    public static final String BUNDLE_KEY_SCENIC_ID = "scenicId";
    public static final String BUNDLE_KEY_INDOOR_ID = "indoorId";

    @BindView(R.id.indoorVoiceBarLayout)
    FrameLayout indoorVoiceBarLayout;
    @BindView(R.id.mapView)
    ScenicMapView mapView;
    @BindView(R.id.layerPicker)
    LayerPicker layerPicker;
    @BindView(R.id.indoorListLayout)
    FrameLayout indoorListLayout;
    @BindView(R.id.IndoorMarkerLayout)
    FrameLayout indoorMarkerLayout;
    @BindView(R.id.root)
    RelativeLayout root;
    @BindView(R.id.previousLayer)
    ImageView previousLayer;
    @BindView(R.id.nextLayer)
    ImageView nextLayer;
    @BindView(R.id.pickerContent)
    LinearLayout pickerContent;
    /**
     * -1 means no floor has been chosen yet, so the first pick, even index 0, passes the equality
     * check in the picker listener.
     */
    private int curLayerIndex = -1;
    private String scenicId;
    private String indoorId;
    /**
     * Set only by the main-thread IndoorMapConfigEvent handler. It stays null until then, and the
     * three list buttons in onClick check for that.
     */
    private IndoorDetail detail;
    /**
     * Image names of floors already loaded or queued for download. While it holds at most one
     * name, a floor pick also runs autoLoadMap.
     */
    private ArrayList<String> layerName = new ArrayList<>();

    /**
     * These three holders are kept as fields because onClick asks each one whether its list is
     * open; the other holders are created and not kept.
     */
    private IndoorRouteListHolder routeListHolder;
    private IndoorScenicListHolder scenicListHolder;
    private IndoorVoiceTypeListHolder voiceTypeListHolder;

    @Override
    public int onLayoutId() {
        return R.layout.activity_indoor_map;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Sticky registration delivers the most recent sticky events of the handled types as soon
        // as this runs, not only events posted later.
        EventBusUtil.registerSticky(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Dropping these sticky events stops a later screen that registers for sticky delivery
        // from getting this venue's config or list render events.
        EventBusUtil.removeStickyEvent(IndoorRouteListRenderListEvent.class);
        EventBusUtil.removeStickyEvent(IndoorSubScenicRenderListEvent.class);
        EventBusUtil.removeStickyEvent(IndoorVoiceTypeListRenderListEvent.class);
        EventBusUtil.removeStickyEvent(IndoorMapConfigEvent.class);
        EventBusUtil.unregister(this);
    }

    @Override
    public void onLayoutBefore() {
        super.onLayoutBefore();
        scenicId = intentStr(BUNDLE_KEY_SCENIC_ID);
        indoorId = intentStr(BUNDLE_KEY_INDOOR_ID);
        // Broadcasts the ids as soon as they are read, before any view is set up.
        LastIndoorIdEvent.getEvent().setScenicId(scenicId)
                .setIndoorId(indoorId)
                .send();
    }

    @Override
    public void onLayoutAfter() {
        // On Lollipop and later, the voice bar's top margin becomes the status bar height plus
        // 6dp, so the bar sits below the status bar. For example, a 72px status bar with 6dp equal
        // to 18px gives a topMargin of 90. On older versions the layout's margin is kept.
        if (Build.VERSION.SDK_INT >= Build
                .VERSION_CODES.LOLLIPOP) {
            ((ViewGroup.MarginLayoutParams) indoorVoiceBarLayout
                    .getLayoutParams()).topMargin = (int)
                    (TDevice.getStatusBarHeight() +
                            TDevice.dpToPixel(6f));
            // The margin was changed in place on the existing params, so a layout pass is
            // requested for it to take effect.
            indoorVoiceBarLayout.requestLayout();
        }

        initLayerPicker();
        // The scenic and indoor ids must be set before any floor is loaded.
        mapView.setType(Type.TYPE_INDOOR);
        mapView.setScenicId(scenicId);
        mapView.setIndoorId(indoorId);
        mapView.setDoubleTapZoomDuration(200);

        // Each holder attaches to the container it is given. The route, sub-scenic and voice-type
        // holders share indoorListLayout and are opened and closed through
        // ToggleIndoorBottomListEvent.
        new IndoorVoiceBarHolder(_activity, indoorVoiceBarLayout);
        new IndoorNotNetworkBatHolder(_activity, indoorVoiceBarLayout);
        routeListHolder = new IndoorRouteListHolder(_activity, indoorListLayout);
        scenicListHolder = new IndoorScenicListHolder(_activity, indoorListLayout);
        voiceTypeListHolder = new IndoorVoiceTypeListHolder(_activity, indoorListLayout);

        new IndoorScenicGroupListHolder(this, root);
        new ClusterSubScenicListHolder(this, root);
        new IndoorParentScenicDetailHolder(this, root);

        // Requested last, after the map view has its ids and every holder is attached.
        loadData();
    }

    private void initLayerPicker() {
        layerPicker.setOnLayerPickerListener(new LayerPicker.OnLayerPickerListener() {
            @Override
            public void onLayerPicker(int index) {
                // Picking the floor already shown is ignored, so the image is not reloaded and the
                // list events are not posted again.
                if (curLayerIndex == index) {
                    return;
                }
                LogUtil.d("切换层级时清空缓存的playId");
                // Remembered auto-play ids are cleared each time the floor changes.
                IndoorAutoPlayCacheIdManager.getInstance().clear();
                curLayerIndex = index;
                IndoorMapConfigEvent event = IndoorMapConfigEvent.getEvent();
                // The area index is written onto the stored config event only when one exists.
                if (event != null) {
                    event.setAreaIndex((index));
                }

                ArrayList<IndoorDetail.Area> areas = detail.getContent().getAreas();
                // The picker index is used directly as a position in the areas list.
                IndoorDetail.Area area = areas.get(index);
                String picName = area.getPic().getPicName();

                if (!layerName.contains(picName)) {
                    layerName.add(picName);
                }

                mapView.load(picName);

                // Only while layerName holds just this one name are the other floors' images
                // fetched; autoLoadMap then adds their names.
                if (layerName.size() <= 1) {
                    autoLoadMap(areas);
                }
                // Sticky list events are posted again so the three bottom lists redraw for the new
                // floor.
                renderBottomList();
            }
        });
    }

    /**
     * 缓存除默认显示图层外其余平面图
     */
    private void autoLoadMap(ArrayList<IndoorDetail.Area> areas) {
        for (IndoorDetail.Area area : areas) {
            String picName = area.getPic().getPicName();
            // The name without its extension is the file name in the cache directory and the key
            // used for the download.
            String picNo = FileUtils.removeFilenameSuffix(picName);
            if (!layerName.contains(picName)) {
                // Without external storage nothing is downloaded, but the name is still recorded
                // below.
                if (FileUtils.checkSDExists()) {
                    String cacheDir = FileUtils.getCacheDir(AppContext.getInstance());
                    String path = cacheDir + File.separator + picNo;
                    if (new File(path).exists()) {
                        // 已缓存
                        return;
                    }

                    // A per-scenic map directory, stored as an app property under "scenicMapDir"
                    // plus the scenic id, is checked as well.
                    String dir = AppContext.getProperty("scenicMapDir" + scenicId, "");
                    if (!TextUtils.isEmpty(dir)) {
                        File file = new File(dir + File.separator + picNo);
                        if (file.exists()) {
                            // 已下载
                            return;
                        }
                    }

                    // The download goes into the cache-directory path checked above.
                    String url = ApiClient.getDownloadUrl(picNo);
                    AppContext.getInstance().startDownload(picNo, url, path);
                }
                // The name is recorded so that later passes skip this floor.
                layerName.add(picName);
            }
        }
    }

    private void loadData() {
        // The wait dialog stays until a config event for this scenic and indoor pair hides it.
        showWaitDialog();
        DetailHelper.checkIndoorDetail(scenicId, indoorId);
    }

    /**
     * Config events for another scenic or venue are ignored. A matching event builds the floor
     * picker, and if any point on any floor has a beacon, it sets up the Bluetooth beacon once.
     */
    public void onEventMainThread(IndoorMapConfigEvent event) {
        if (scenicId.equals(event.getScenicId()) && indoorId.equals(event.getIndoorId())) {
            hideWaitDialog();
            detail = IndoorMapConfigEvent.getEvent().getDetail();
            renderIndoorMap();

            if (detail.getContent() != null && detail.getContent().getAreas() != null) {
                ArrayList<IndoorDetail.Area> areas = detail.getContent().getAreas();
                if (areas != null) {
                    for (IndoorDetail.Area area : areas) {
                        ArrayList<IndoorScenic> sub = area.getIndoorScenics();
                        if (sub != null) {
                            for (IndoorScenic indoorScenic : sub) {
                                if (indoorScenic.isHasBeacon()) {
                                    // 有信标的景点时初始化蓝牙信标
                                    BeaconScanManager.getInstance().initBrightBeacon();
                                    // The return ends every loop after the first beacon point, so
                                    // the setup call runs at most once per event.
                                    return;
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Runs beside the main-thread handler for the same event and caches only network results. The
     * key is scenicId + "_" + indoorId; for example, scenic "12" and indoor "5" give "12_5".
     */
    public void onEventBackgroundThread(IndoorMapConfigEvent event) {
        // Events replayed from the cache carry the fromCache flag, so they are not written back.
        if (event.isFromCache()) {
            return;
        }
        IndoorMapDetailCache cache = CacheFactory.create(IndoorMapDetailCache.class);
        IndoorMapDetailCacheParams params = CacheParamsFactory.create(IndoorMapDetailCacheParams.class);
        cache.put(params.putId(event.getScenicId()
                .concat("_")
                .concat(event.getIndoorId())), event);
    }

    /**
     * 尚无室内图配置时，从缓存中读取并重新发送
     */
    public void onEventBackgroundThread(ScenicMapNetStateEvent event) {
        // A config event already exists, so nothing is replayed.
        if (IndoorMapConfigEvent.getEvent() != null) {
            return;
        }
        IndoorMapDetailCache cache = CacheFactory.create(IndoorMapDetailCache.class);
        IndoorMapDetailCacheParams params = CacheParamsFactory.create(IndoorMapDetailCacheParams.class);
        // Uses the same "scenicId_indoorId" key format as the writer above.
        Serializable serializable = cache.get(params.putId(scenicId.concat("_").concat(indoorId)));
        if (serializable == null) {
            return;
        }
        if (serializable instanceof IndoorMapConfigEvent) {
            IndoorMapConfigEvent cacheEvent = (IndoorMapConfigEvent) serializable;
            // The flag keeps the background handler from storing the event again. send delivers it
            // to the main-thread handler, which renders it like a network result.
            cacheEvent.setFromCache(true);
            cacheEvent.send();
        }
    }

    @OnClick({
            R.id.nextLayer,
            R.id.previousLayer,

            R.id.showRouteList,
            R.id.showSubScenicList,
            R.id.showVoiceTypeList
    })
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.nextLayer:
                // Next is capped at the last area. With 4 areas and current index 3, 4 is cut back
                // to 3. Previous below is floored at 0.
                int nextIndex = layerPicker.getCurIndex() + 1;
                if (nextIndex >= detail.getContent().getAreas().size() - 1) {
                    nextIndex = detail.getContent().getAreas().size() - 1;
                }
                layerPicker.setCurIndex(nextIndex);
                break;
            case R.id.previousLayer:
                int preIndex = layerPicker.getCurIndex() - 1;
                if (preIndex <= 0) {
                    preIndex = 0;
                }
                layerPicker.setCurIndex(preIndex);
                break;
            // Each list button posts a toggle whose first argument picks the list: 0 for routes, 1
            // for sub-scenic spots, 2 for voice types. The second argument is the opposite of the
            // list's current open state.
            case R.id.showRouteList:
                if (detail != null) {
                    if (routeListHolder.isRouteListOpen()) {
                        EventBusUtil.post(new ToggleIndoorBottomListEvent(0, false));
                    } else {
                        EventBusUtil.post(new ToggleIndoorBottomListEvent(0, true));
                    }
                }
                break;
            case R.id.showSubScenicList:
                if (detail != null) {
                    if (scenicListHolder.isSubScenicListOpen()) {
                        EventBusUtil.post(new ToggleIndoorBottomListEvent(1, false));
                    } else {
                        EventBusUtil.post(new ToggleIndoorBottomListEvent(1, true));
                    }
                }
                break;
            case R.id.showVoiceTypeList:
                if (detail != null) {
                    if (voiceTypeListHolder.isVoiceTypeListOpen()) {
                        EventBusUtil.post(new ToggleIndoorBottomListEvent(2, false));
                    } else {
                        EventBusUtil.post(new ToggleIndoorBottomListEvent(2, true));
                    }
                }
                break;
            default:
                break;
        }
    }

    private void renderIndoorMap() {
        if (detail != null &&
                detail.getContent() != null &&
                detail.getContent().getAreas() != null) {
            ArrayList<IndoorDetail.Area> areas = detail.getContent().getAreas();
            // Picker labels come only from non-null areas.
            ArrayList<String> items = new ArrayList<>();
            for (int i = 0; i < areas.size(); i++) {
                IndoorDetail.Area area = areas.get(i);
                if (area != null) {
                    items.add(area.getName());
                }
            }
            // The last floor is the fallback. The loop below lets the last matching area win,
            // whether it is flagged as the default floor or holds the item now playing. For
            // example, with 3 areas where area 1 is the default and area 2 is playing, the index
            // ends at 2.
            int defaultIndex = items.size() - 1;

            for (int i = 0; i < areas.size(); i++) {
                IndoorDetail.Area area = areas.get(i);
                if (area != null) {
                    if (area.isDefaultFloor()) {
                        defaultIndex = i;
                    }
                    ArrayList<IndoorScenic> sub = area.getIndoorScenics();
                    if (sub != null) {
                        for (IndoorScenic indoorScenic : sub) {
                            if (indoorScenic != null) {
                                if (MusicEvent.isCurrentPlaying(indoorScenic.getPlayId())) {
                                    defaultIndex = i;
                                    // This break leaves only the inner loop, so later areas can
                                    // still override the index.
                                    break;
                                }
                            }
                        }
                    }
                }
            }

            // With one floor or none, the picker and its arrows are hidden.
            if (items.size() <= 1) {
                pickerContent.setVisibility(View.GONE);
            } else {
                pickerContent.setVisibility(View.VISIBLE);
            }

            layerPicker.setItems(items, defaultIndex);
        }
    }

    private void renderBottomList() {
        // Posted as sticky events, so a list holder that registers later still receives the latest
        // one.
        EventBusUtil.postSticky(new IndoorRouteListRenderListEvent());
        EventBusUtil.postSticky(new IndoorSubScenicRenderListEvent());
        EventBusUtil.postSticky(new IndoorVoiceTypeListRenderListEvent());
    }

    /**
     * On any playback event, moves the picker to the floor whose point is loading or playing, if
     * that floor is not already shown. The break leaves only the inner loop.
     */
    public void onEventMainThread(MusicEvent event) {
        if (detail != null && detail.getContent() != null && detail.getContent().getAreas() != null) {
            ArrayList<IndoorDetail.Area> areas = detail.getContent().getAreas();
            for (int i = 0; i < areas.size(); i++) {
                IndoorDetail.Area area = areas.get(i);
                if (area != null) {
                    ArrayList<IndoorScenic> sub = area.getIndoorScenics();
                    if (sub != null) {
                        for (IndoorScenic indoorScenic : sub) {
                            if (indoorScenic != null) {
                                if (MusicEvent.isCurrentLoading(indoorScenic.getPlayId()) ||
                                        MusicEvent.isCurrentPlaying(indoorScenic.getPlayId())) {
                                    if (layerPicker.getCurIndex() != i) {
                                        layerPicker.setCurIndex(i);
                                    }
                                    break;
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Handles the answer to the Bluetooth request: OK starts beacon ranging, cancel shows a
        // tip, and any other result is ignored.
        if (requestCode == Const.REQUEST_CODE_BLUETOOTH) {
            if (resultCode == RESULT_OK) {
                BeaconScanManager.getInstance().startBeaconRanging();
            } else if (resultCode == RESULT_CANCELED) {
                AppContext.showToast(R.string.tip_bluetooth_close);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // Back hides an open panel first; only when none is open does super finish the screen.
        if (ToggleIndoorScenicGroupListEvent.getInstance().isShow()) {
            ToggleIndoorScenicGroupListEvent.getInstance().hide();
            return;
        }

        if (ToggleIndoorParentScenicDetailEvent.getInstance().isShow()) {
            ToggleIndoorParentScenicDetailEvent.getInstance().hide();
            return;
        }

        if (ToggleClusterSubScenicListEvent.getInstance().isShow()) {
            ToggleClusterSubScenicListEvent.getInstance().hide();
            return;
        }
        super.onBackPressed();
    }
}
