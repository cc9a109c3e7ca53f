/*
 * Shows the home screen list of nearby scenic spots, with a header holder, voice control bar and
 * search box above it. The base list fragment drives loading through the data source returned
 * here. Page 1 uses the current location and, on a first launch, a cached result; later pages
 * always call the API for 14 items. onEndRefresh swaps in a single empty-state row when nothing
 * useful loaded, and after a cache-served first launch it queues a network refresh. A
 * ChangeCityEvent resets the first-launch flag and reloads; event registration lives between
 * onCreate and onDestroy.
 */
package com.t20000.lvji.ui.frag;

import android.os.Build;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.t20000.lvji.AppContext;
import com.t20000.lvji.R;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.base.BaseListDataSource;
import com.t20000.lvji.base.BaseListFragment;
import com.t20000.lvji.bean.NearScenicList;
import com.t20000.lvji.bean.ObjectWrapper;
import com.t20000.lvji.bean.TplBase;
import com.t20000.lvji.cache.base.BaseCache;
import com.t20000.lvji.cache.base.CacheFactory;
import com.t20000.lvji.cache.common.HomeNearScenicListCache;
import com.t20000.lvji.event.ChangeCityEvent;
import com.t20000.lvji.event.RenderHomePlaceHolderEvent;
import com.t20000.lvji.holder.HomeHeaderHolder;
import com.t20000.lvji.holder.VoiceControlBar;
import com.t20000.lvji.tpl.HomeEmptyTpl;
import com.t20000.lvji.tpl.HomePlaceHolderTpl;
import com.t20000.lvji.tpl.NearScenicTpl;
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.util.TDevice;
import com.t20000.lvji.util.ToastUtil;
import com.t20000.lvji.util.UIHelper;
import com.t20000.lvji.widget.HomePullHandleView;
import com.t20000.lvji.widget.pulltorefresh.helper.IDataAdapter;
import com.t20000.lvji.widget.pulltorefresh.helper.IDataSource;
import com.t20000.lvji.widget.pulltorefresh.helper.ListViewHelper;

import java.util.ArrayList;

//首页
public class HomeFragment extends BaseListFragment<Object> {
    /**
     * True until the first refresh finishes, and set back to true by a city change; while it is
     * true, page 1 is served from cache whenever the cache holds a result.
     */
    private boolean isFirstLaunch = true;
    /**
     * Set when page 1 came from cache; onEndRefresh reads it to decide whether to queue a network
     * refresh, then resets it.
     */
    private boolean isUseLocal = false;

    /**
     * These view type ids double as indices into the list built in onListViewTypeClassesReady, so
     * they must stay 0, 1 and 2 in that order.
     */
    private static final int TPL_SCENIC = 0;
    private static final int TPL_EMPTY = 1;
    private static final int TPL_PLACEHOLDER = 2;

    @BindView(R.ViewIds.pullWrapperView)
    HomePullHandleView pullHandleView;
    @BindView(R.ViewIds.voiceControlBarArea)
    FrameLayout voiceControlBarArea;
    @BindView(R.ViewIds.topBarArea)
    RelativeLayout topBarArea;
    @BindView(R.ViewIds.searchBox)
    TextView searchBox;
    @BindView(R.ViewIds.home_line)
    View homeLine;

    private HomeHeaderHolder headerHolder;
    /**
     * Height the scenic rows must fill so that the list reaches the bottom of the screen; it is
     * computed only when a page comes back without more data.
     */
    private float minFullScreenSumHeight;
    /**
     * Created lazily and then reused, so later contains and remove calls work on the same
     * instance.
     */
    private ObjectWrapper emptyData;

    @Override
    protected String getTitle() {
        return "首页";
    }

    @Override
    public int onLayoutId() {
        return R.layout.frag_home;
    }

    @Override
    public void onLayoutBefore() {
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBusUtil.register(this);
    }

    @Override
    public void onLayoutAfter() {
        // From API 21 up, the search box's top margin becomes status bar height plus 6dp and the
        // top bar area becomes status bar height plus 44dp tall; requestLayout applies the changed
        // params.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            final float spacing = TDevice.dpToPixel(6);
            ((ViewGroup.MarginLayoutParams) searchBox.getLayoutParams()).topMargin = (int) (TDevice.getStatusBarHeight() + spacing);
            searchBox.requestLayout();
            topBarArea.getLayoutParams().height = (int) (TDevice.getStatusBarHeight() + TDevice.dpToPixel(44));
            topBarArea.requestLayout();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtil.unregister(this);
        // Drops the sticky placeholder event so it is not delivered later to a new subscriber.
        EventBusUtil.removeStickyEvent(RenderHomePlaceHolderEvent.class);
    }

    @OnClick({R.ViewIds.searchBox})
    public void onClick(View view) {
        if (view.getId() == R.ViewIds.searchBox) {
            UIHelper.showHomeSearch(_activity);
        }
    }

    @Override
    public void onListViewReady() {
        // Pull-to-refresh is off, so refreshes start only from code: the call below, the follow-up
        // in onEndRefresh, and city changes.
        pulltoRefreshListView.setPullRefreshEnabled(false);
        listView.setDivider(getResources().getDrawable(R.drawable.base_divider_line));
        listView.setVerticalScrollBarEnabled(false);
        headerHolder = new HomeHeaderHolder(_activity);
        headerHolder.bindFragment(this);
        listView.addHeaderView(headerHolder.getRoot());

        VoiceControlBar voiceControlBar = new VoiceControlBar(_activity);
        voiceControlBarArea.addView(voiceControlBar.getRoot(), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) TDevice.dpToPixel(34)));

        pullHandleView.bindViews(headerHolder, listViewHelper, topBarArea, searchBox, homeLine, voiceControlBar);

        // The first load starts only after the header holder exists, because onStartRefresh calls
        // headerHolder.loadData.
        listViewHelper.refresh();
    }

    @Override
    public IDataSource onListViewDataSourceReady() {
        return new BaseListDataSource<TplBase>(_activity) {
            // Kept across page loads of this data source. They are set only on page 1, and only
            // when both coordinates are positive, so later pages reuse page 1's values. They stay
            // null if no such location was ever seen.
            String lat = null, lng = null;

            @Override
            protected ArrayList<TplBase> load(int page) throws Exception {
                ArrayList<TplBase> data = new ArrayList<>();
                NearScenicList apiResultData = null;
                if (1 == page) {
                    AMapLocation location = ac.getManagerFactory().getLocationManager().getLocation();
                    if (location != null && location.getLatitude() > 0 && location.getLongitude() > 0) {
                        lat = String.valueOf(location.getLatitude());
                        lng = String.valueOf(location.getLongitude());
                    }
                    HomeNearScenicListCache cache = (HomeNearScenicListCache) getCache();
                    // The cache is used only on a first launch; otherwise page 1 goes to the API.
                    if (cache.get(null) != null && isFirstLaunch) {
                        apiResultData = (NearScenicList) cache.get(null);
                        isUseLocal = true;
                    } else {
                        apiResultData = (NearScenicList) ApiClient.getApi().getNewNearScenicList(lat, lng, "" + page, "14");
                        // Only OK responses are written to the cache, so the cache never holds an
                        // error result.
                        if (apiResultData != null && apiResultData.isOK())
                            cache.put(null, apiResultData);
                    }
                } else {
                    apiResultData = (NearScenicList) ApiClient.getApi().getNewNearScenicList(lat, lng, "" + page, "14");
                }

                if (apiResultData.isOK()) {
                    int size = apiResultData.getContent().size();
                    for (int i = 0; i < size; i++) {
                        NearScenicList.NearScenic scenic = apiResultData.getContent().get(i);
                        scenic.register();
                        scenic.setViewType(TPL_SCENIC);
                        data.add(scenic);
                    }
                    this.page = page;
                    // A full page of 14 means more may follow; any shorter page is treated as the
                    // last one.
                    hasMore = apiResultData.getContent().size() == 14;
                    if (!hasMore) {
                        pulltoRefreshListView.getFooterLoadingLayout().measure(0, 0);
                        int footerHeight = 0;
                        View footer = View.inflate(_activity, R.layout.base_list_loading, null);
                        footer.measure(0, 0);
                        footerHeight = footer.getMeasuredHeight();
                        // Screen height minus the status bar, 44dp, 50dp and the loading footer.
                        // Example: a 1920px screen with a 60px status bar at density 3 (132px and
                        // 150px) and a 120px footer gives 1920-60-132-150-120 = 1458.
                        minFullScreenSumHeight = TDevice.getScreenHeight() - TDevice.getStatusBarHeight() - TDevice.dpToPixel(44) - TDevice.dpToPixel(50) - footerHeight;

                        View itemView = LayoutInflater.from(_activity).inflate(R.layout.item_near_scenic, null);
                        itemView.measure(0, 0);
                        int itemHeight = itemView.getMeasuredHeight();
                        // Rows from earlier pages are assumed full (14 each). data holds only
                        // scenic rows at this point. With itemHeight 200: page 1 with 5 spots
                        // gives 1000, so a 458px placeholder is added; page 2 with 3 spots gives
                        // 2800+600 = 3400, so no placeholder is added.
                        int sumHeight = (page - 1) * 14 * itemHeight + data.size() * itemHeight;
                        int placeHolderHeight = (int) (minFullScreenSumHeight - sumHeight);
                        if (placeHolderHeight > 0)
                            data.add(new ObjectWrapper(TPL_PLACEHOLDER, placeHolderHeight));
                    }
                } else {
                    ac.handleErrorCode(_activity, apiResultData.status, apiResultData.msg);
                }
                // The stale empty row is removed in a runnable posted through ac, not here, so the
                // list and adapter are changed from the posted code and not from inside load.
                HomeFragment.this.ac.post(new Runnable() {
                    @Override
                    public void run() {
                        if (emptyData != null && listViewData.contains(emptyData)) {
                            listViewData.remove(emptyData);
                            listViewAdapter.notifyDataSetChanged();
                        }
                    }
                });
                return data;
            }
        };
    }

    @Override
    public ArrayList<Class> onListViewTypeClassesReady() {
        ArrayList<Class> templates = new ArrayList<>();
        // ArrayList.add(index, ...) throws if the index exceeds the current size, so the ids must
        // be added in ascending order.
        templates.add(TPL_SCENIC, NearScenicTpl.class);
        templates.add(TPL_EMPTY, HomeEmptyTpl.class);
        templates.add(TPL_PLACEHOLDER, HomePlaceHolderTpl.class);
        return templates;
    }

    @Override
    public void onStartRefresh(IDataAdapter<ArrayList<Object>> adapter) {
        // Each list refresh also reloads the header holder's data.
        headerHolder.loadData();
    }

    @Override
    public void onEndLoadMore(IDataAdapter<ArrayList<Object>> adapter, ArrayList<Object> data) {
        if (data == null || data.size() < 1)
            ToastUtil.showToast("没有更多数据了~");
    }

    private BaseCache getCache() {
        return CacheFactory.create(HomeNearScenicListCache.class);
    }

    @Override
    public void onEndRefresh(IDataAdapter<ArrayList<Object>> adapter, ArrayList<Object> data) {
        boolean render_empty = false;
        // When offline with content already shown, a list of more than one row is kept as is. The
        // early return also skips the flag resets below, so isFirstLaunch stays true. A single
        // placeholder or empty row is instead replaced by the empty state.
        if (!ListViewHelper.hasNetwork(AppContext.getInstance()) && listViewData.size() > 0) {
            if (listViewData.size() != 1) {
                return;
            } else {
                ObjectWrapper wrapper = (ObjectWrapper) listViewData.get(0);
                if (wrapper.getViewType() == TPL_PLACEHOLDER || wrapper.getViewType() == TPL_EMPTY) {
                    render_empty = true;
                }
            }
        }
        // A page-1 load with no spots returns only the placeholder row, because zero rows leave
        // the whole height unfilled. So a one-row result whose first list row is a placeholder or
        // empty row means there is nothing to show.
        if (data != null && data.size() == 1) {
            ObjectWrapper wrapper = (ObjectWrapper) listViewData.get(0);
            if (wrapper.getViewType() == TPL_PLACEHOLDER || wrapper.getViewType() == TPL_EMPTY) {
                render_empty = true;
            }
        }
        // The list is cleared first, so the empty row ends up as its only row.
        if (data == null || data.size() == 0 || render_empty) {
            listViewData.clear();
            if (emptyData == null)
                emptyData = new ObjectWrapper(TPL_EMPTY, "");
            if (!listViewData.contains(emptyData))
                listViewData.add(emptyData);
            adapter.notifyDataSetChanged();
        }

        // A cache-served first launch is followed by a real load. The flags are reset below before
        // the posted refresh runs, so that refresh takes the API branch and is not repeated.
        if (ListViewHelper.hasNetwork(AppContext.getInstance()) && isFirstLaunch && isUseLocal) {
            ac.post(new Runnable() {
                @Override
                public void run() {
                    listViewHelper.refresh();
                }
            });
        }
        isUseLocal = false;
        isFirstLaunch = false;
    }

    public void onEventMainThread(ChangeCityEvent event) {
        // A city change re-enables the cache path for the next page 1. The list is cleared only
        // when online, so offline the old rows remain until the refresh ends.
        isFirstLaunch = true;
        if (ListViewHelper.hasNetwork(AppContext.getInstance())) {
            listViewData.clear();
            listViewAdapter.notifyDataSetChanged();
        }
        listViewHelper.refresh();
    }
}
