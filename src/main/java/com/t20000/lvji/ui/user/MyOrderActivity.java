/*
 * Shows the user's orders in five swipeable tabs, one each for the all, need-pay, need-active,
 * finished and refunded order fragments. onLayoutBefore reads the starting tab from the intent.
 * onLayoutAfter then builds the pages, links the tab strip to the pager, and logs a statistics
 * event each time the user selects a tab.
 */
package com.t20000.lvji.ui.user;

import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;

import com.t20000.lvji.R;
import com.t20000.lvji.adapter.SimpleFragmentPagerAdapter;
import com.t20000.lvji.base.BaseActivity;
import com.t20000.lvji.base.BaseFragment;
import com.t20000.lvji.ui.user.frag.AllOrderFragment;
import com.t20000.lvji.ui.user.frag.FinishedOrderFragment;
import com.t20000.lvji.ui.user.frag.NeedActiveOrderFragment;
import com.t20000.lvji.ui.user.frag.NeedPayOrderFragment;
import com.t20000.lvji.ui.user.frag.RefundedOrderFragment;
import com.t20000.lvji.util.StatServiceUtil;
import com.t20000.lvji.widget.MyOrderPagerTabView;
import com.t20000.lvji.widget.TopBarView;

import java.util.ArrayList;

public class MyOrderActivity extends BaseActivity {

    public static final String BUNDLE_KEY_INDEX = "index";

    @BindView(R.id.topBar)
    TopBarView topBar;
    @BindView(R.id.tab)
    MyOrderPagerTabView tab;
    @BindView(R.id.pager)
    ViewPager pager;

    private int index;


    @Override
    public void onLayoutBefore() {
        // If the extra is missing, the screen opens on the first tab, 0.
        index = getIntent().getIntExtra(BUNDLE_KEY_INDEX,0);
    }

    @Override
    public int onLayoutId() {
        return R.layout.activity_my_order;
    }

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();
        topBar.setTitle("我的订单",true);
        // Titles and fragments are parallel lists: the title at each index labels the fragment at
        // the same index, so the two must be edited together.
        ArrayList<String> pagerTitle = new ArrayList<>();
        pagerTitle.add("全部");
        pagerTitle.add("待付款");
        pagerTitle.add("待授权");
        pagerTitle.add("已授权");
        pagerTitle.add("已退款");
        BaseFragment allOrderFragment = BaseFragment.newInstance(AllOrderFragment.class);
        BaseFragment needPayOrderFragment = BaseFragment.newInstance(NeedPayOrderFragment.class);
        BaseFragment needActiveOrderFragment = BaseFragment.newInstance(NeedActiveOrderFragment.class);
        BaseFragment finishedOrderFragment = BaseFragment.newInstance(FinishedOrderFragment.class);
        BaseFragment refundedOrderFragment = BaseFragment.newInstance(RefundedOrderFragment.class);
        ArrayList<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(allOrderFragment);
        fragmentList.add(needPayOrderFragment);
        fragmentList.add(needActiveOrderFragment);
        fragmentList.add(finishedOrderFragment);
        fragmentList.add(refundedOrderFragment);
        // A limit of size - 1, which is 4 here, keeps all five fragments alive offscreen, so
        // switching tabs does not recreate them.
        pager.setOffscreenPageLimit(pagerTitle.size() - 1);
        pager.setAdapter(new SimpleFragmentPagerAdapter(fm,pagerTitle,fragmentList));
        tab.setViewPager(pager);
        // The page listener is added after this call, so opening on the starting tab logs no
        // event; only later selections do.
        pager.setCurrentItem(index);
        pager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // Positions follow the fragment order above, and each one maps to a single event
                // name. Any other position logs nothing.
                switch (position){
                    case 0:
                        StatServiceUtil.onEvent(_activity,"Me_MyOrder_All");
                        break;
                    case 1:
                        StatServiceUtil.onEvent(_activity,"Me_MyOrder_NeedPay");
                        break;
                    case 2:
                        StatServiceUtil.onEvent(_activity,"Me_MyOrder_NeedActive");
                        break;
                    case 3:
                        StatServiceUtil.onEvent(_activity,"Me_MyOrder_Finished");
                        break;
                    case 4:
                        StatServiceUtil.onEvent(_activity,"Me_MyOrder_Refunded");
                        break;
                }
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });
    }
}
