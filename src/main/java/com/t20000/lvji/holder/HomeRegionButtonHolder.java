/*
 * Shows a paged grid of region shortcut buttons for the current main city, with four buttons on
 * each ViewPager page. refreshRegionButton takes the city's buttons from the cache once, or else
 * from the API. Either way generateButtons filters them and appends four fixed tool buttons,
 * createConfig cuts them into fragment pages, and applyConfig puts the pages on the pager. Each
 * refresh also runs a background lookup that posts a sticky RegionButtonConfigEvent with single
 * area or map ids. bindFragment must come first because it supplies the fragment manager, and
 * events reset the pager height or reload on a city change.
 */
package com.t20000.lvji.holder;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.ViewGroup;

import butterknife.BindView;

import com.t20000.lvji.AppContext;
import com.t20000.lvji.R;
import com.t20000.lvji.adapter.HomeRegionButtonAdapter;
import com.t20000.lvji.adapter.SimpleApiCallback;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.base.BaseFragment;
import com.t20000.lvji.base.util.LogUtil;
import com.t20000.lvji.bean.AreaList;
import com.t20000.lvji.bean.RegionButtons;
import com.t20000.lvji.bean.Result;
import com.t20000.lvji.cache.base.CacheFactory;
import com.t20000.lvji.cache.base.CacheParamsFactory;
import com.t20000.lvji.cache.common.HomeRegionButtonCache;
import com.t20000.lvji.cache.params.HomeRegionButtonCacheParams;
import com.t20000.lvji.event.ChangeCityEvent;
import com.t20000.lvji.event.RegionButtonConfigEvent;
import com.t20000.lvji.event.UpdateHomeRegionPagerHeightEvent;
import com.t20000.lvji.ui.frag.HomeFragment;
import com.t20000.lvji.ui.frag.HomeRegionFragment;
import com.t20000.lvji.util.AsyncExecutor;
import com.t20000.lvji.util.Const;
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.widget.CustomIndicator;
import com.t20000.lvji.widget.pulltorefresh.helper.ListViewHelper;

import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public class HomeRegionButtonHolder extends BaseListViewHeaderHolder {

    @BindView(R.id.pager)                ViewPager             pager;
    @BindView(R.id.indicator)            CustomIndicator       indicator;

    /**
     * The home fragment's child fragment manager. It is set in bindFragment, and applyConfig needs
     * it, so bindFragment must run before any refresh.
     */
    private FragmentManager cfm;
    private HomeRegionButtonAdapter adapter;

    /**
     * Allows the cached buttons for a city to be shown once; each ChangeCityEvent sets it back to
     * true.
     */
    private boolean isFirstLaunch = true;

    public HomeRegionButtonHolder(Context context) {
        super(context);
    }

    public HomeRegionButtonHolder(Context context, ViewGroup parent) {
        super(context, parent);
    }

    @Override
    public int onLayoutId() {
        return R.layout.view_home_region_buttons;
    }

    @Override
    public void onLayoutBefore() {
        super.onLayoutBefore();
    }

    @Override
    protected void onActivityCreate() {
        super.onActivityCreate();
        EventBusUtil.register(this);
    }

    @Override
    protected void onActivityDestroy() {
        super.onActivityDestroy();
        EventBusUtil.unregister(this);
    }

    private List<RegionButtons.Content> generateButtons(ArrayList<RegionButtons.Content> content) {
        // The LinkedHashSet keeps the server order and drops entries that are equal under
        // Content's equals. Null content, or content with no usable entry, yields just the four
        // fixed buttons.
        Set<RegionButtons.Content> safeButtons = new LinkedHashSet<>();
        if (content != null) {
            for (int i = 0; i < content.size(); i++) {
                RegionButtons.Content button = content.get(i);
                if (button != null && !TextUtils.isEmpty(button.getName()) && !TextUtils.isEmpty(button.getPicThumbName())) {
                    button.setDefaultRes(R.drawable.ic_default_region_button);
                    // A button with a name and thumbnail is kept if it has no id, has an id known
                    // to Const.HomeRegionButton, or has a URL; any other id-only button is
                    // dropped.
                    if (TextUtils.isEmpty(button.getId()) || Const.HomeRegionButton.hasMappingId(button.getId()) || !TextUtils.isEmpty(button.getUrl())) {
                        safeButtons.add(button);
                    }
                }
            }
        }
        // The four fixed tool buttons always come last. Because the set keeps its first insertion,
        // an equal entry already sent by the server keeps its earlier position instead.
        safeButtons.add(new RegionButtons.Content("17", "实时天气", null, null, R.mipmap.ic_home_weather));
        safeButtons.add(new RegionButtons.Content("18", "即时翻译", null, null, R.mipmap.ic_home_translation));
        safeButtons.add(new RegionButtons.Content("19", "货币兑换", null, null, R.mipmap.ic_home_currency_exchange));
        safeButtons.add(new RegionButtons.Content("20", "附近厕所", null, null, R.mipmap.ic_home_near_toilet));
        List<RegionButtons.Content> contents = new ArrayList<>();
        contents.addAll(safeButtons);
        return contents;
    }

    private ArrayList<Fragment> createConfig(List<RegionButtons.Content> safeButtons) {
        ArrayList<Fragment> configs = new ArrayList<>();
        ArrayList<RegionButtons.Content> arrays = new ArrayList<>();
        // Fills a page every four buttons. For example, 10 buttons give pages of 4, 4 and 2, so
        // three fragments.
        for (int i = 0; i < safeButtons.size(); i++) {
            arrays.add(safeButtons.get(i));
            if (arrays.size() == 4) {
                Bundle args = BaseFragment.createArgs();
                args.putSerializable("regionButtonList", arrays);
                configs.add(BaseFragment.newInstance(HomeRegionFragment.class, args));
                arrays = new ArrayList<>();
            }
        }
        // The leftover partial page is added here; since generateButtons always returns at least
        // one button, there is always at least one page.
        if (arrays.size() > 0) {
            Bundle args = BaseFragment.createArgs();
            args.putSerializable("regionButtonList", arrays);
            configs.add(BaseFragment.newInstance(HomeRegionFragment.class, args));
        }
        return configs;
    }

    private void applyConfig(List<Fragment> configs) {
        if (adapter == null) {
            adapter = new HomeRegionButtonAdapter(cfm, configs);
        } else {
            adapter.updateData(configs);
        }
        // The adapter is set on the pager again even when it is only updated, and the indicator is
        // re-initialised against the pager, so both match the new page count before the pager
        // jumps to page 0 without animation.
        pager.setAdapter(adapter);
        indicator.configIndicator(R.mipmap.ic_region_button_indicator_focused, R.mipmap.ic_region_button_indicator_normal);
        indicator.initIndicator(_activity, pager);
        pager.setCurrentItem(0, false);
    }

    public void refreshRegionButton(String cityId) {
        HomeRegionButtonCache cache = CacheFactory.create(HomeRegionButtonCache.class);
        // The cache is keyed by city id, so each city's buttons are cached separately.
        boolean isInCache   = cache.get(CacheParamsFactory.create(HomeRegionButtonCacheParams.class).putCityId(cityId)) != null;
        if (isInCache && isFirstLaunch) {
            isFirstLaunch = false;
            RegionButtons buttons = cache.get(CacheParamsFactory.create(HomeRegionButtonCacheParams.class).putCityId(cityId));
            // isFirstLaunch is already false here, so this recursive call takes the network branch
            // and requests fresh buttons while the cached ones are applied just below.
            if (ListViewHelper.hasNetwork(AppContext.getInstance())) {
                refreshRegionButton(cityId);
            }
            if (buttons != null) {
                applyConfig(createConfig(generateButtons(buttons.getContent())));
            }
        } else {
            // The response is cached for this city and rendered through the same filter, paging
            // and apply steps as the cached path.
            ApiClient.getApi().getReginButtons(new SimpleApiCallback() {

                @Override
                public void onApiStart(String methodName) {
                    super.onApiStart(methodName);
                    LogUtil.d("切换城市-刷新RegionButton ::: CityId=" + cityId);
                }

                @Override
                public void onApiSuccess(Result result, String methodName) {
                    super.onApiSuccess(result, methodName);
                    if (result.isOK()) {
                        RegionButtons buttons = (RegionButtons) result;
                        ArrayList<RegionButtons.Content> content = buttons.getContent();
                        cache.put(CacheParamsFactory.create(HomeRegionButtonCacheParams.class).putCityId(cityId), buttons);
                        if (buttons != null) {
                            List<RegionButtons.Content> safeButtons = generateButtons(content);
                            ArrayList<Fragment> configs = createConfig(safeButtons);
                            applyConfig(configs);
                        }
                    } else {
                        // A result that is not OK is passed to the error handler and leaves the
                        // current buttons on screen.
                        ac.handleErrorCode(_activity, result.status, result.msg);
                    }
                }

                @Override
                protected void onApiError(String errorMsg) {
                    super.onApiError(errorMsg);
                    LogUtil.d("刷新RegionButton失败");
                }
            }, cityId);
        }
        // Runs on both the cache path and the network path, so the recursive refresh above starts
        // it a second time.
        getAreaListCount();
    }

    /**
     * 异步线程计算按钮中，如果游览按钮和导览按钮对应单个景区的话，获取单个景区的id
     */
    private void getAreaListCount() {
        AsyncExecutor.AsyncCallback<RegionButtonConfigEvent> callback = new AsyncExecutor.AsyncCallback<RegionButtonConfigEvent>() {
            @Override
            protected void runBefore() {
                super.runBefore();
                // Clears the previous sticky event before the lookup, so subscribers never see ids
                // left from an older city, even when this run fails and posts nothing.
                EventBusUtil.removeStickyEvent(RegionButtonConfigEvent.class);
            }

            @Override
            protected RegionButtonConfigEvent running() {
                try {
                    // 获取游览景区和导览景区
                    AreaList tourList = (AreaList) ApiClient.getApi().getAreaList(AppContext.getProperty("mainCityid", ""), "1");
                    AreaList areaList = (AreaList) ApiClient.getApi().getAreaList(AppContext.getProperty("mainCityid", ""), "2");

                    // An id is set only when the list is OK and has exactly one entry. An empty
                    // list or one with two entries gives null.
                    String singleAreaId = tourList.isOK() && tourList.getContent().size() == 1 ? tourList.getContent().get(0).getId() : null;
                    String singleMapId  = areaList.isOK() && areaList.getContent().size() == 1 ? areaList.getContent().get(0).getId() : null;

                    return RegionButtonConfigEvent.Builder.getBuilder()
                            .setSingleAreaId(singleAreaId)
                            .setSingleMapId(singleMapId)
                            .create();
                } catch (Exception e){
                    // Any failure makes running return null, and runAfter then posts nothing.
                    e.printStackTrace();
                }

                return null;
            }

            @Override
            protected void runAfter(RegionButtonConfigEvent event) {
                if (event == null) return;
                EventBusUtil.postSticky(event);
            }
        };
        AsyncExecutor.getInstance().execute(_activity, callback);
    }

    public void bindFragment(HomeFragment frag) {
        cfm = frag.getChildFragmentManager();
        // Shows the pages of fixed tool buttons at once, before any cached or fetched data
        // arrives.
        applyConfig(createConfig(generateButtons(null)));
    }

    public void onEventMainThread(UpdateHomeRegionPagerHeightEvent event) {
        // Only positive heights are applied, and an unchanged height returns early so the pager is
        // not laid out again.
        if (event.getHeight() > 0) {
            ViewGroup.LayoutParams params = pager.getLayoutParams();
            if (params.height == event.getHeight()) return;
            params.height = event.getHeight();
            pager.setLayoutParams(params);
        }
    }

    public void onEventMainThread(ChangeCityEvent event) {
        // Resetting the flag lets the new city's cached buttons, if any, show first while fresh
        // ones load.
        isFirstLaunch = true;
        refreshRegionButton(AppContext.getProperty("mainCityid", ""));
    }
}
