/*
 * Builds the scenic map's bottom panel: a horizontal strip of navigator tabs above a pager of list
 * pages that cannot be swiped, and the whole panel slides by translating its root view. A
 * ScenicMapConfigEvent for the current scenic id supplies a BottomNavigatorList. From it,
 * initNavigator builds one tab holder per item and initPager builds one page per item. A tab click
 * posts map events and calls setCurrentNavigator, which moves the selection, scrolls the strip and
 * switches the page. Opening and closing go through ShowOrHideScenicMapBottomListEvent:
 * togglePageView sends it, and this holder's handler runs showPager or hidePager.
 */
package com.t20000.lvji.holder.scenic;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.t20000.lvji.R;
import com.t20000.lvji.bean.BottomNavigatorList;
import com.t20000.lvji.bean.NavigatorItem;
import com.t20000.lvji.bean.NearServiceCategory;
import com.t20000.lvji.event.CurScenicIdEvent;
import com.t20000.lvji.event.scenic.ScenicMapBottomPageChangeEvent;
import com.t20000.lvji.event.scenic.ScenicMapConfigEvent;
import com.t20000.lvji.event.scenic.SelectScenicMapRouteEvent;
import com.t20000.lvji.event.scenic.ShowOrHideScenicMapBottomListEvent;
import com.t20000.lvji.event.scenic.ToggleScenicMapButtonsVisibilityEvent;
import com.t20000.lvji.event.scenic.ToggleScenicMapProfileEvent;
import com.t20000.lvji.event.scenic.ToggleScenicMapViewShowNearServiceEvent;
import com.t20000.lvji.holder.BaseHolder;
import com.t20000.lvji.holder.ScenicMapNearServiceListHolder;
import com.t20000.lvji.holder.ScenicMapRouteListHolder;
import com.t20000.lvji.holder.ScenicMapSubScenicListHolder;
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.util.StatServiceUtil;
import com.t20000.lvji.util.TDevice;
import com.t20000.lvji.widget.XViewPager;
import com.t20000.lvji.widget.mapview.event.ScenicMapViewAutoFitEvent;

import java.util.ArrayList;

public class ScenicMapBottomNavigatorHolder extends BaseHolder {

    /**
     * Delay in ms between scroll-position reads after a finger lift. The strip counts as settled
     * once two reads this far apart match.
     */
    private static final long SCROLL_DETECT_DURATION = 50L;

    /**
     * Length in ms of the panel's slide animations.
     */
    private static final long DURATION = 200L;

    @BindView(R.id.navigatorLayout)
    LinearLayout navigatorLayout;
    @BindView(R.id.navigatorScrollView)
    HorizontalScrollView navigatorScrollView;
    @BindView(R.id.togglePager)
    ImageView togglePager;
    @BindView(R.id.pager)
    XViewPager pager;
    @BindView(R.id.placeholder)
    ImageView placeholder;

    /**
     * Tab holders in the same order as the navigator items, so a tab's index here is also its item
     * index and its pager page index.
     */
    private ArrayList<NavigatorHolder> navigatorHolders;
    /**
     * Page views built by initPager in item order. The adapter hands them out by position.
     */
    private ArrayList<View> pagerViews;
    /**
     * List from the latest accepted config. Its curItem is the selected index shared by the tab
     * click handlers, setCurrentNavigator and scrollCurrentNavigator.
     */
    private BottomNavigatorList bottomNavigatorList;
    /**
     * Tab width in px, set by initNavigator. scrollCurrentNavigator uses it to find where the
     * selected tab starts and ends.
     */
    private int itemWidth;
    private Runnable scrollDetectTask;
    /**
     * Scroll offset from the previous read, which scrollDetectTask compares with the live offset.
     */
    private int initialScrollX;
    private boolean isPagerShow;
    /**
     * Panel geometry in px: maxHeight is the full height and minHeight the visible strip.
     * translationY is their difference, the offset that leaves only the strip showing.
     */
    private int maxHeight, minHeight, translationY;
    /**
     * False while the map buttons are hidden. A closing panel then slides fully out of sight
     * instead of down to the strip.
     */
    private boolean isShow = true;

    public ScenicMapBottomNavigatorHolder(Context _activity) {
        super(_activity);
    }

    public ScenicMapBottomNavigatorHolder(Context _activity, ViewGroup container) {
        super(_activity, container);
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        super.onViewAttachedToWindow(v);
        // Registration follows window attachment and is undone on detach, so events are handled
        // only while the panel is attached.
        EventBusUtil.registerSticky(this);
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        super.onViewDetachedFromWindow(v);
        EventBusUtil.unregister(this);
    }

    @Override
    protected ViewGroup.LayoutParams onGetLayoutParams() {
        // Heights are computed before the layout exists. For example, a 1920 px screen gives
        // maxHeight 1152; with 50 dp equal to 150 px, translationY is 1002. The params pin the
        // panel to the bottom of its parent at full height.
        maxHeight = (int) (TDevice.getScreenHeight() * 0.6f);
        minHeight = (int) TDevice.dpToPixel(50);
        translationY = maxHeight - minHeight;
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, maxHeight);
        params.addRule(RelativeLayout.ALIGN_PARENT_BOTTOM);
        return params;
    }

    @Override
    public int onLayoutId() {
        return R.layout.activity_scenic_map_bottom_navigator;
    }

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();
        getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //阻止事件传递
            }
        });
        // The panel starts collapsed, shifted down so only the minHeight strip shows, which
        // matches isPagerShow being false.
        getRoot().setTranslationY(translationY);
        isPagerShow = false;
        initScrollView();
    }

    /**
     * After each finger lift, polls the scroll offset every 50 ms. While the offset keeps
     * changing, a fling is still running. Once two reads match, scrollCurrentNavigator brings the
     * selected tab fully into view.
     */
    private void initScrollView() {
        scrollDetectTask = new Runnable() {
            @Override
            public void run() {
                int scrollX = navigatorScrollView.getScrollX();
                if (initialScrollX - scrollX == 0) {
                    scrollCurrentNavigator();
                } else {
                    initialScrollX = navigatorScrollView.getScrollX();
                    // Reposts itself, so the loop ends only when the offset stops changing.
                    navigatorScrollView.postDelayed(scrollDetectTask, SCROLL_DETECT_DURATION);
                }
            }
        };

        navigatorScrollView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    initialScrollX = navigatorScrollView.getScrollX();
                    navigatorScrollView.postDelayed(scrollDetectTask, SCROLL_DETECT_DURATION);
                }
                // Returning false leaves the touch to the scroll view, so normal dragging and
                // flinging still work.
                return false;
            }
        });
    }

    @OnClick(R.id.togglePager)
    public void togglePageView() {
        if (isPagerShow) {
            //收起信息
            ShowOrHideScenicMapBottomListEvent.send(false);
            //同时展开图纸
            ToggleScenicMapProfileEvent event = ToggleScenicMapProfileEvent.getEvent();
            // With no earlier profile event, closing always reopens the profile; otherwise it
            // reopens only when that event asks to resume.
            if (event == null || event.isNeedResume())
                ToggleScenicMapProfileEvent.send(true);
        } else {
            //展开信息
            ShowOrHideScenicMapBottomListEvent.send(true);
            //同时收起图纸
            ToggleScenicMapProfileEvent event = ToggleScenicMapProfileEvent.getEvent();
            // Opening closes the profile when there is no earlier profile event or when the last
            // one left it open.
            if (event == null || event.isOpen())
                ToggleScenicMapProfileEvent.send(false);
        }
    }


    private void showPager() {
        togglePager.setImageResource(R.mipmap.ic_scenic_map_bottom_arrow_down);
        isPagerShow = true;
        // Translation 0 shows the panel at its full maxHeight.
        getRoot().animate().setDuration(DURATION).translationY(0f).start();
    }

    private void hidePager() {
        togglePager.setImageResource(R.mipmap.ic_scenic_map_bottom_arrow_up);
        isPagerShow = false;
        // Collapses to the strip while the buttons are shown; otherwise slides down by maxHeight,
        // leaving nothing visible.
        if (isShow)
            getRoot().animate().setDuration(DURATION).translationY(translationY).start();
        else
            getRoot().animate().setDuration(DURATION).translationY(maxHeight).start();
    }

    /**
     * Ignores configs for any scenic id other than the sticky current one. A scenic config uses
     * its single list. An indoor config picks the list at areaIndex and returns early on a
     * negative or out-of-range index; for example, areaIndex 2 with two lists returns.
     */
    public void onEventMainThread(ScenicMapConfigEvent event) {
        CurScenicIdEvent curScenicIdEvent = CurScenicIdEvent.getEvent();
        if (curScenicIdEvent == null || !curScenicIdEvent.getScenicId().equals(event.getScenicId())) return;

        if (event.isScenic()) {
            bottomNavigatorList = event.getBottomNavigatorList();
            if (bottomNavigatorList == null) return;
        } else if (event.isIndoor()) {
            if (event.getAreaIndex() < 0) return;
            ArrayList<BottomNavigatorList> bottomNavigatorLists = event.getIndoorBottomNavigatorList();
            if (bottomNavigatorLists == null) return;
            if (bottomNavigatorLists.size() <= event.getAreaIndex()) return;
            bottomNavigatorList = bottomNavigatorLists.get(event.getAreaIndex());
            if (bottomNavigatorList == null) return;
        }

        final ArrayList<NavigatorItem> navigatorItems = bottomNavigatorList.getNavigatorItems();
        // A width of 0 means the strip is not laid out yet. initNavigator divides that width among
        // the tabs, so building waits, via post, until after layout.
        if (navigatorScrollView.getWidth() == 0) {
            navigatorScrollView.post(new Runnable() {
                @Override
                public void run() {
                    initNavigator(navigatorItems);
                    initPager(navigatorItems);
                }
            });
            return;
        }
        initNavigator(navigatorItems);
        initPager(navigatorItems);
    }

    /**
     * Maps each item type to a list holder: 1 is sub-scenic spots, 2 is routes, 3 is nearby
     * services for the item's NearServiceCategory. Pages are built up front, and the adapter only
     * attaches and detaches them.
     */
    private void initPager(ArrayList<NavigatorItem> navigatorItems) {
        if (navigatorItems == null || navigatorItems.size() == 0)
            return;
        if (pagerViews == null)
            pagerViews = new ArrayList<>();
        pagerViews.clear();

        for (NavigatorItem navigatorItem : navigatorItems) {
            int type = navigatorItem.getType();
            Object data = navigatorItem.getData();
            switch (type) {
                case 1:
                    ScenicMapSubScenicListHolder scenicListHolder = new ScenicMapSubScenicListHolder(_activity);
                    pagerViews.add(scenicListHolder.getRoot());
                    break;
                case 2:
                    ScenicMapRouteListHolder routeListHolder = new ScenicMapRouteListHolder(_activity);
                    pagerViews.add(routeListHolder.getRoot());
                    break;
                case 3:
                    ScenicMapNearServiceListHolder nearServiceListHolder = new ScenicMapNearServiceListHolder(_activity, (NearServiceCategory) data);
                    pagerViews.add(nearServiceListHolder.getRoot());
                    break;
            }
        }
        // Swiping is off, so pages change only through setCurrentItem when a tab is selected.
        pager.setPagingEnabled(false);
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                ScenicMapBottomPageChangeEvent.send();
                // Hides the soft keyboard, which a list page may have opened, on every page
                // change.
                TDevice.hideSoftKeyboard(navigatorLayout);
            }
        });
        pager.setAdapter(new PagerAdapter() {

            @Override
            public int getCount() {
                return pagerViews.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                container.removeView((View) object);
            }

            @Override
            public Object instantiateItem(ViewGroup container, int position) {
                View view = pagerViews.get(position);
                container.addView(view);
                return view;
            }
        });
        // Keeps every other page attached, so no page view is torn down while switching; for
        // example, 3 pages give a limit of 2.
        pager.setOffscreenPageLimit(pagerViews.size() - 1);
    }

    private void initNavigator(ArrayList<NavigatorItem> navigatorItems) {
        if (navigatorItems == null || navigatorItems.size() == 0)
            return;
        // The placeholder image is removed once real tabs exist.
        ViewParent parent = placeholder.getParent();
        if (parent instanceof ViewGroup)
            ((ViewGroup) parent).removeView(placeholder);

        int itemHeight = (int) TDevice.dpToPixel(50);
        int screenWidth = navigatorScrollView.getWidth();
        // Up to four tabs share the width evenly. More tabs use width/4.5, so part of a tab shows
        // at the edge. For example, 1080 px with six items gives 240 px tabs.
        if (navigatorItems.size() <= 4) {
            itemWidth = screenWidth / navigatorItems.size();
        } else {
            itemWidth = (int) (screenWidth / 4.5f);
        }

        if (navigatorHolders == null)
            navigatorHolders = new ArrayList<>();
        navigatorHolders.clear();
        navigatorLayout.removeAllViews();

        for (final NavigatorItem navigatorItem : navigatorItems) {
            NavigatorHolder navigatorHolder = NavigatorHolder.newInstance(_activity);
            // Read before the add, so it equals this tab's position in navigatorHolders, in the
            // item list and in the pager.
            final int index = navigatorHolders.size();
            navigatorHolder.getRoot().setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // A different tab does not open or close the panel here; it only switches
                    // selection and page.
                    if (bottomNavigatorList.getCurItem() == index) //点击页面自己导航 切换页面
                        togglePageView();
                    //隐藏简介和图纸
                    ToggleScenicMapProfileEvent.send(false, false);
                    //切换视角到可视区域
                    ScenicMapViewAutoFitEvent.send();
                    //切换导航
                    CurScenicIdEvent event = EventBusUtil.getStickyEvent(CurScenicIdEvent.class);
                    if (event != null) {
                        String curId = event.getScenicId();
                        switch (navigatorItem.getType()) {
                            case 1: //子景点
                                StatServiceUtil.onEvent(_activity, "ScenicMap_SubScenicList");
                                ToggleScenicMapViewShowNearServiceEvent.send(curId, false);
                                SelectScenicMapRouteEvent.send(-1); //设置导航路线
                                break;
                            case 2: //导航路线
                                StatServiceUtil.onEvent(_activity, "ScenicMap_RouteList");
                                // Route 0 is selected only when switching into the route tab, so
                                // tapping it again keeps the current route.
                                if (index != bottomNavigatorList.getCurItem())
                                    SelectScenicMapRouteEvent.send(0); //设置导航路线
                                ToggleScenicMapViewShowNearServiceEvent.send(curId, false);
                                break;
                            case 3: //周边服务
                                StatServiceUtil.onEvent(_activity, "ScenicMap_NearService");
                                ToggleScenicMapViewShowNearServiceEvent.send(curId, ((NearServiceCategory) navigatorItem.getData()).getType().getPriority(), true);
                                SelectScenicMapRouteEvent.send(-1); //设置导航路线
                                break;
                        }
                    }
                    // Runs even when no scenic id is available, so the selection still moves.
                    setCurrentNavigator(index);
                }
            });
            navigatorHolders.add(navigatorHolder);
            navigatorHolder.bindData(navigatorItem);
            ViewGroup.LayoutParams itemParams = new ViewGroup.LayoutParams(itemWidth, itemHeight);
            navigatorLayout.addView(navigatorHolder.getRoot(), itemParams);
        }
    }

    /**
     * curItem is read before setCurItem, so the old tab is deselected and refreshed before the new
     * one. The index must be valid for both the item list and navigatorHolders.
     */
    private void setCurrentNavigator(int index) {
        //修改导航图标
        int curItem = bottomNavigatorList.getCurItem();
        bottomNavigatorList.getNavigatorItems().get(curItem).setSelected(false);
        navigatorHolders.get(curItem).refresh();
        bottomNavigatorList.setCurItem(index);
        bottomNavigatorList.getNavigatorItems().get(index).setSelected(true);
        navigatorHolders.get(index).refresh();
        //滑动底部导航
        scrollCurrentNavigator();
        //切换到对应页
        pager.setCurrentItem(index, false);
    }

    /**
     * Posted so it runs after pending layout. If the tab is cut off at the left edge, it scrolls
     * to the tab's start; if cut off at the right edge, it aligns the tab's end with the right
     * edge. With 240 px tabs and a 1080 px strip, tab 4 spans 960–1200; at scrollX 0 the right
     * edge 1080 falls inside, so it scrolls to 120. Tabs that are fully visible or fully hidden
     * are not moved.
     */
    private void scrollCurrentNavigator() {
        navigatorScrollView.post(new Runnable() {
            @Override
            public void run() {
                // The scroll-detect loop can call this before any config has arrived.
                if (bottomNavigatorList == null) return;
                int curItem = bottomNavigatorList.getCurItem();
                int scrollX = navigatorScrollView.getScrollX();
                int start = curItem * itemWidth;
                int end = (curItem + 1) * itemWidth;
                int screenWidth = navigatorScrollView.getWidth();
                if (scrollX > start && scrollX < end) {
                    navigatorScrollView.smoothScrollTo(start, 0);
                } else if ((scrollX + screenWidth) > start && (scrollX + screenWidth) < end) {
                    navigatorScrollView.smoothScrollTo(end - screenWidth, 0);
                }
            }
        });
    }


    public void onEventMainThread(ShowOrHideScenicMapBottomListEvent event) {
        if (event.isShow()) {
            showPager();
            // Showing also selects the first tab when the event asks for scenic selection and tabs
            // exist. Hiding also dismisses the keyboard.
            if (event.isSelectScenic() && navigatorHolders != null && navigatorHolders.size() > 0)
                setCurrentNavigator(0);
        } else {
            hidePager();
            TDevice.hideSoftKeyboard(togglePager);
        }
    }

    public void onEventMainThread(ToggleScenicMapButtonsVisibilityEvent event) {
        // Records the flag for hidePager, then slides between the strip position and fully out of
        // sight.
        this.isShow = event.isShow();
        if (event.isShow())
            getRoot().animate().setDuration(DURATION).translationY(maxHeight - minHeight);
        else
            getRoot().animate().setDuration(DURATION).translationY(maxHeight);
    }

}
