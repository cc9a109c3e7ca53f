/*
 * Country-level destination screen that loads the region's cities and shows one tab and page per
 * city after an extra first tab for the whole region, plus a right-side drawer listing the same
 * titles. onLayoutBefore reads the passed item; onLayoutAfter sets up the top bar with the drawer
 * locked shut and requests the city list. On success, fillData builds the titles and fragments,
 * and initTablayout wires up the tabs, the pager and the drawer button. Page changes and drawer
 * picks are exchanged as DestinationCitySelectEvent on the event bus, which the activity joins in
 * onCreate and leaves in onDestroy. A wait dialog covers the request until the tabs are set up or
 * the request fails.
 */
package com.t20000.lvji.ui.destination;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.t20000.lvji.R;
import com.t20000.lvji.adapter.SimpleApiCallback;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.base.BaseActivity;
import com.t20000.lvji.bean.DestinationCityList;
import com.t20000.lvji.bean.DestinationList;
import com.t20000.lvji.bean.Result;
import com.t20000.lvji.ui.destination.adapter.DestinationPagerAdapter;
import com.t20000.lvji.ui.destination.event.DestinationCitySelectEvent;
import com.t20000.lvji.ui.destination.frag.DestinationCityListFragment;
import com.t20000.lvji.ui.destination.frag.DestinationScenicListFragment;
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.widget.TopBarView;
import com.t20000.lvji.widget.XViewPager;
import com.t20000.lvji.widget.xtablayout.XTabLayout;

import java.util.ArrayList;

public class DestinationCountryActivity extends BaseActivity{

    @BindView(R.id.drawerlayout)
    DrawerLayout drawerlayout;
    @BindView(R.id.topBar)
    TopBarView topBar;
    @BindView(R.id.tabLayout)
    XTabLayout tabLayout;
    @BindView(R.id.ll_show_more)
    LinearLayout llShowMore;
    @BindView(R.id.xViewPager)
    XViewPager xViewPager;
    @BindView(R.id.fl_city_list)
    FrameLayout flCityList;

    /**
     * tab_title_list and fragment_list are parallel: the title at index i labels the page fragment
     * at index i, and the drawer fragment receives the same titles.
     */
    private ArrayList<String> tab_title_list = new ArrayList<>();
    private ArrayList<Fragment> fragment_list = new ArrayList<>();
    private DestinationPagerAdapter adapter;
    private DestinationList.DestinationItem item;
    private DestinationCityListFragment cityListFragment;

    @Override
    public void onLayoutBefore() {
        // Read before the layout is built, so item is ready when onLayoutAfter uses it for the
        // title and the request.
        item = (DestinationList.DestinationItem) getIntent().getSerializableExtra(DestinationConstant.ITEM);
    }

    @Override
    public int onLayoutId() {
        return R.layout.activity_destination_list;
    }

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();
        initTopbar();
        getDestinationCityList();
    }

    private void initTopbar() {
        topBar.setTitle(item.getRegionName(), 0xFF202020);
        topBar.setBgColor(Color.WHITE);
        topBar.showLine();
        topBar.setBack("", R.mipmap.ic_titlebar_black_back, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                finish();
            }
        });
        // The drawer starts locked closed and is unlocked only when initTablayout finds that the
        // tabs overflow.
        toggleLockMode(true);
    }

    /**
     * 获取目的地国家城市列表
     */
    public void getDestinationCityList() {
        ApiClient.getApi().getDestinationCityList(new SimpleApiCallback(){

            @Override
            public void onApiStart(String tag) {
                _activity.showWaitDialog();
            }

            @Override
            public void onApiSuccess(Result result, String tag) {
                // On failure the dialog is closed here; on success it stays open until
                // initTablayout finishes.
                if(result == null || !result.isOK()){
                    _activity.hideWaitDialog();
                    ac.handleErrorCode(_activity,result.status,result.msg);
                    return;
                }
                DestinationCityList bean = (DestinationCityList) result;
                fillData(bean);
            }

            @Override
            protected void onApiError(String tag) {
                _activity.hideWaitDialog();
            }

        },item.getRegionId(),item.getRegionType());
    }

    /**
     * 打开或关闭抽屉
     */
    public void toggleDrawer(){
        if (!drawerlayout.isDrawerOpen(Gravity.RIGHT)){
            drawerlayout.openDrawer(Gravity.RIGHT);
        }else {
            drawerlayout.closeDrawer(Gravity.RIGHT);
        }

    }

    /**
     * 是否能拖拽抽屉
     */
    public void toggleLockMode(boolean lock){
        if (lock){
            drawerlayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }else {
            drawerlayout.setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        }
    }

    /**
     * 适配数据
     */
    public void fillData(DestinationCityList bean){
        if (bean.getContent() != null){
            // Index 0 stands for the whole region and uses the item's own region id and type; each
            // city then adds its name and a fragment for its own id and type, so three cities give
            // four tabs.
            tab_title_list.add(0,"全部");
            fragment_list.add(DestinationScenicListFragment.newInstance(item.getRegionId(), item.getRegionType()));
            for (DestinationCityList.DestinationCity city : bean.getContent()){
                tab_title_list.add(city.getCityName());
                fragment_list.add(DestinationScenicListFragment.newInstance(city.getCityId(), city.getRegionType()));
            }
        }

        cityListFragment = DestinationCityListFragment.newInstance(item,tab_title_list);
        // commitAllowingStateLoss lets the transaction run even if the network callback arrives
        // after the activity has saved its state, a case in which commit would throw.
        fm.beginTransaction().add(R.id.fl_city_list, cityListFragment).commitAllowingStateLoss();

        initTablayout();
    }

    private void initTablayout() {
        for (int i = 0; i < tab_title_list.size(); i++) {
            tabLayout.addTab(tabLayout.newTab().setText(tab_title_list.get(i)));
        }

        // Measured in a posted runnable because widths are zero before layout. If the tab layout's
        // first child is wider than the tab layout itself, the show-more button appears and the
        // drawer becomes draggable.
        tabLayout.post(new Runnable() {
            @Override
            public void run() {
                if (tabLayout.getChildAt(0).getWidth() > tabLayout.getWidth()){
                    llShowMore.setVisibility(View.VISIBLE);
                    toggleLockMode(false);
                }else {
                    llShowMore.setVisibility(View.GONE);
                }
            }
        });

        adapter = new DestinationPagerAdapter(fm, tab_title_list, fragment_list);
        xViewPager.setAdapter(adapter);

        tabLayout.setupWithViewPager(xViewPager);

        xViewPager.setOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Broadcasts the selected position with changePage false, so this activity's own
                // handler ignores it and only other subscribers react.
                EventBusUtil.post(new DestinationCitySelectEvent(position,false));
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        _activity.hideWaitDialog();
    }

    @OnClick(R.id.ll_show_more)
    public void onClick(View v){
        if (v.getId() == R.id.ll_show_more){
            toggleDrawer();
        }
    }

    /**
     * 切换城市的方法
     */
    public void onEventMainThread(DestinationCitySelectEvent event){
        // Only events with changePage set move the pager; they then toggle the drawer, which
        // closes it if it is open.
        if (event.isChangePage()){
            xViewPager.setCurrentItem(event.getPosition());
            toggleDrawer();
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBusUtil.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtil.unregister(this);
    }
}
