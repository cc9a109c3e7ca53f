/*
 * Shows a sliding panel of area services, with one tab and one list page for each merchant group
 * that has entries. The panel starts below the screen and slides in or out when a
 * ToggleAreaMapAreaServiceEvent arrives; clicking the panel root or the close button posts a hide
 * event. When an AreaMapConfigEvent arrives, the tabs and the views list are rebuilt in the same
 * loop, so tab child i always belongs to page i. Each page's adapter is then filled with
 * business-circle headers, each followed by its services. Events are only handled between window
 * attach, where the holder registers, and detach, where it unregisters.
 */
package com.t20000.lvji.holder;

import android.content.Context;
import android.support.v4.util.ArrayMap;
import android.support.v4.util.SparseArrayCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.model.LatLng;
import com.t20000.lvji.R;
import com.t20000.lvji.anim.interpolator.ViscousFluidInterpolator;
import com.t20000.lvji.base.BaseListAdapter;
import com.t20000.lvji.bean.AreaMapDetail;
import com.t20000.lvji.bean.ObjectWrapper;
import com.t20000.lvji.event.area.ToggleAreaMapAreaServiceEvent;
import com.t20000.lvji.event.scenic.AreaMapConfigEvent;
import com.t20000.lvji.manager.LocationManager;
import com.t20000.lvji.tpl.AreaServiceBizTpl;
import com.t20000.lvji.tpl.AreaServiceTpl;
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.util.Func;
import com.t20000.lvji.util.TDevice;

import java.util.ArrayList;

public class AreaMapAreaServiceHolder extends BaseHolder {
    /**
     * 列表类型定义
     */
    private static final int TPL_ITEM = 0;
    /**
     * TPL_ITEM and TPL_BIZ serve both as a template class's index in each adapter's template list
     * and as the type passed to ObjectWrapper, so they must match the positions used when that
     * list is built.
     */
    private static final int TPL_BIZ = 1;

    /**
     * Number of tabs visible at once; with more pages, the indicator moves only up to the fifth
     * tab, and from the sixth page on the tab strip scrolls instead.
     */
    private static final int MAX_TAB_SIZE = 6;
    /**
     * One ListView per page, in tab order; the pager adapter hands these out directly, and every
     * config event with content replaces them all.
     */
    private ArrayList<ListView> views;

    @BindView(R.id.indicator)ImageView indicator;
    @BindView(R.id.pager)ViewPager pager;
    @BindView(R.id.close)ImageView close;
    @BindView(R.id.tabs)LinearLayout tabs;
    @BindView(R.id.tabsScrollView)HorizontalScrollView tabsScrollView;

    public AreaMapAreaServiceHolder(Context context) {
        super(context);
    }

    public AreaMapAreaServiceHolder(Context context, ViewGroup parent) {
        super(context, parent);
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
        return new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();
        // Starts the panel off-screen by the full screen height; the toggle handler animates
        // between this offset and 0.
        getRoot().setTranslationY(TDevice.getScreenHeight());
        // Clicking the panel root posts a hide event, the same one the close button sends.
        getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ToggleAreaMapAreaServiceEvent.send(false);
            }
        });


        // The tabs tag holds the selected page index so onPageSelected can restyle the previous
        // tab; it must be reset whenever the tabs are rebuilt.
        tabs.setTag(0);
        views = new ArrayList<>();
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Shrinks the previous tab to 15sp and enlarges the new one to 16sp; this relies
                // on tab child i matching page i.
                int preSelectedPos = (int)tabs.getTag();
                ((TextView) tabs.getChildAt(preSelectedPos)).setTextSize(TypedValue.COMPLEX_UNIT_SP, 15);
                ((TextView) tabs.getChildAt(position)).setTextSize(TypedValue.COMPLEX_UNIT_SP, 16);

                // Refreshes the list shown on the newly selected page.
                BaseListAdapter adapter = (BaseListAdapter) views.get(position).getAdapter();
                adapter.notifyDataSetChanged();
                tabs.setTag(position);
            }

            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                // Example: 4 tabs on a 1080 px screen give a tabWidth of 270; with a 30dp
                // indicator at 90 px, position 1 and offset 0.5 place it at 270*1.5 + (270-90)/2 =
                // 495.
                if (views.size() > MAX_TAB_SIZE){
                    if (position < MAX_TAB_SIZE -1){
                        indicator.setTranslationX(tabWidth * (position + positionOffset) + (tabWidth - TDevice.dpToPixel(30)) / 2);
                    }else {
                        // Example: 8 tabs on a 1080 px screen give a tabWidth of 180, so reaching
                        // page 6 scrolls the strip to (6-5+0)*180 = 180 px, while the indicator
                        // keeps its last position.
                        int scroll = (int) ((position - (MAX_TAB_SIZE -1) + positionOffset) * tabWidth);
                        tabsScrollView.smoothScrollTo(scroll,0);
                    }
                }else {
                    indicator.setTranslationX(tabWidth * (position + positionOffset) + (tabWidth - TDevice.dpToPixel(30)) / 2);
                }

            }
        });
        pager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return views.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                // Pages are the ListViews themselves, so an identity comparison is enough.
                return view == object;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public int getItemPosition(Object object) {
                // POSITION_NONE makes notifyDataSetChanged discard and recreate every page, so
                // ListViews replaced by a config event are actually shown.
                return POSITION_NONE;
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                // The ListView is built ahead of time; instantiation only attaches it to the
                // pager.
                ListView view = views.get(position);
                container.addView(view);

                return view;
            }
        });
        // Links tabs already in the layout at this point to their pages by index; tabs created
        // later get their own listeners in the config handler.
        for (int i = 0, len = tabs.getChildCount(); i < len; i++) {
            final int index = i;
            tabs.getChildAt(i).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    pager.setCurrentItem(index);
                }
            });
        }

    }

    @OnClick(R.id.close)
    public void close() {
        ToggleAreaMapAreaServiceEvent.send(false);
    }

    /**
     * Pixel width of each tab, set by the config handler; the indicator and scroll math read it,
     * so it is 0 until the first config arrives.
     */
    private int tabWidth;

    public void onEventMainThread(ToggleAreaMapAreaServiceEvent e) {
        // Both directions use a 450 ms animation: to 0 to show, back to the screen height to hide.
        if (e.isShow()) {
            getRoot().animate().setDuration(450).setInterpolator(new ViscousFluidInterpolator()).translationY(0);
        } else {
            getRoot().animate().setDuration(450).setInterpolator(new ViscousFluidInterpolator()).translationY(TDevice.getScreenHeight());
        }
    }

    public void onEventMainThread(AreaMapConfigEvent e) {
        AreaMapDetail areaMapDetail = e.getAreaMapDetail();
        // Without detail content nothing is rebuilt, but the pager and the existing lists are
        // still refreshed below.
        if (areaMapDetail != null && areaMapDetail.getContent() != null) {

            views.clear();
            tabs.removeAllViews();
            tabs.setTag(0);
            ArrayList<AreaMapDetail.ElbeMerchant> elbeMerchantList = areaMapDetail.getContent().getElbeMerchantList();
            if (elbeMerchantList == null) {
                elbeMerchantList = new ArrayList<>();
            }

            // Counts only merchants with non-empty lists, since only those get a tab and a page.
            int validSize = 0;
            for (AreaMapDetail.ElbeMerchant elbeMerchant : elbeMerchantList) {
                ArrayList<AreaMapDetail.AreaService> list = elbeMerchant.getList();
                if (list != null && list.size() > 0){
                    validSize++;
                }
            }

            // At most six tabs share the screen width: 3 valid groups on 1080 px give 360 px each,
            // while 8 give 180 px each and the strip scrolls.
            if (validSize > 6){
                tabWidth = (int) (TDevice.getScreenWidth() / 6.0f);
            }else {
                tabWidth = (int) (TDevice.getScreenWidth() / (float) validSize);
            }

            for (int i = 0; i < elbeMerchantList.size(); i++) {
                AreaMapDetail.ElbeMerchant elbeMerchant = elbeMerchantList.get(i);
                ArrayList<AreaMapDetail.AreaService> list = elbeMerchant.getList();
                if (list == null || list.size() == 0){
                    continue;
                }

                String typeName = elbeMerchant.getTypeName();
                TextView tab = (TextView) View.inflate(_activity, R.layout.view_tab_area_map_area_service, null);
                // page index of this tab; merchants with empty lists get no page
                final int pageIndex = views.size();
                tab.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        pager.setCurrentItem(pageIndex);
                    }
                });
                tab.setText(typeName);
                ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(tabWidth, ViewGroup.LayoutParams.MATCH_PARENT);
                tabs.addView(tab, lp);

                ListView listView = (ListView) View.inflate(_activity, R.layout.view_listview, null);
                ArrayList templates = new ArrayList();
                // The add(index, ...) calls must stay in this order, because index 1 is only valid
                // once index 0 exists.
                templates.add(TPL_ITEM,AreaServiceTpl.class);
                templates.add(TPL_BIZ,AreaServiceBizTpl.class);
                // Each page gets its own adapter over an empty data list, which resolveListData
                // then fills in place.
                BaseListAdapter adapter = new BaseListAdapter(listView, _activity, new ArrayList(), templates, null);
                listView.setAdapter(adapter);
                views.add(listView);

                resolveListData(list, listView);
            }
        }

        // Rebuilds the pager pages and refreshes every list after the data changed.
        pager.getAdapter().notifyDataSetChanged();
        for (ListView view : views) {
            BaseListAdapter adapter = (BaseListAdapter) view.getAdapter();
            adapter.notifyDataSetChanged();
        }

    }

    /**
     * Replaces the adapter's data with the services grouped by business circle: a TPL_BIZ header
     * wrapper for each circle, followed by TPL_ITEM wrappers for its services, with groups in the
     * order their circle first appears. For services s1, s2, s3 in circles X, Y, X the result is
     * header X, s1, s3, header Y, s2. Returns without change if either list is null.
     */
    private void resolveListData(ArrayList<AreaMapDetail.AreaService> list,ListView view) {
        BaseListAdapter adapter = (BaseListAdapter) view.getAdapter();
        ArrayList listViewData = adapter.getListViewData();
        if (list == null || listViewData == null){
            return;
        }

        listViewData.clear();


        ArrayMap<String,ArrayList<AreaMapDetail.AreaService>> areaServiceArrayMap = new ArrayMap<>();
        SparseArrayCompat<String> arrayKey = new SparseArrayCompat<>();
        for (int i = 0; i < list.size(); i++) {
            AreaMapDetail.AreaService areaService = list.get(i);
            // Distance is set only when the device location and the service coordinates are all
            // positive; otherwise the service keeps whatever distance it had.
            AMapLocation mapLocation = LocationManager.getInstance().getLocation();
            if (mapLocation != null){
                double mapLocationLatitude = mapLocation.getLatitude();
                double mapLocationLongitude = mapLocation.getLongitude();
                if (mapLocationLatitude > 0 && mapLocationLongitude > 0){
                    double latitude = Func.toDouble(areaService.getLatitude());
                    double longitude = Func.toDouble(areaService.getLongitude());
                    if (latitude > 0 && longitude > 0){
                        areaService.setDistance(Func.createSubScenicDistance(new LatLng(mapLocationLatitude,mapLocationLongitude), new LatLng(latitude, longitude)));
                    }
                }
            }

            String key = areaService.getBusinessCircle();
            ArrayList<AreaMapDetail.AreaService> arrayList = areaServiceArrayMap.get(key);
            if (arrayList == null){
                // arrayKey maps 0, 1, 2 and so on to circles in first-seen order, because the
                // ArrayMap itself does not keep insertion order.
                arrayKey.put(arrayKey.size(),key);
                arrayList = new ArrayList<>();
                areaServiceArrayMap.put(key, arrayList);
            }
            arrayList.add(areaService);
        }

        for (int i = 0; i < arrayKey.size(); i++) {
            String key = arrayKey.valueAt(i);
            listViewData.add(new ObjectWrapper(TPL_BIZ,key));
            ArrayList<AreaMapDetail.AreaService> arrayList = areaServiceArrayMap.get(key);
            for (int j = 0; j < arrayList.size(); j++) {
                AreaMapDetail.AreaService areaService = arrayList.get(j);
                listViewData.add(new ObjectWrapper(TPL_ITEM,areaService,key));
            }
        }

    }

    @Override
    public int onLayoutId() {
        return R.layout.view_area_map_area_service;
    }
}
