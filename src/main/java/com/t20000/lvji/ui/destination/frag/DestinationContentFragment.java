/*
 * Hosts a top bar, a tab layout, a show-more row and a view pager for one destination item handed
 * in through the arguments. newInstance stores the item, onLayoutBefore reads it back before the
 * layout is built, and onLayoutAfter keeps the host activity as a DestinationCountryActivity. The
 * fragment is registered with the event bus from onCreate until onDestroy.
 */
package com.t20000.lvji.ui.destination.frag;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.t20000.lvji.R;
import com.t20000.lvji.base.BaseFragment;
import com.t20000.lvji.bean.DestinationList;
import com.t20000.lvji.ui.destination.DestinationConstant;
import com.t20000.lvji.ui.destination.DestinationCountryActivity;
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.widget.TopBarView;
import com.t20000.lvji.widget.XViewPager;
import com.t20000.lvji.widget.xtablayout.XTabLayout;

public class DestinationContentFragment extends BaseFragment {
    @BindView(R.id.topBar)
    TopBarView topBar;
    @BindView(R.id.tabLayout)
    XTabLayout tabLayout;
    @BindView(R.id.ll_show_more)
    LinearLayout llShowMore;
    @BindView(R.id.xViewPager)
    XViewPager xViewPager;

    /**
     * Read from the arguments in onLayoutBefore, so it is null until that step has run.
     */
    private DestinationList.DestinationItem item;
    private DestinationCountryActivity mActivity;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy so that registration lasts exactly as long as the
        // fragment.
        EventBusUtil.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtil.unregister(this);
    }

    public static DestinationContentFragment newInstance(DestinationList.DestinationItem item){
        DestinationContentFragment fragment = new DestinationContentFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable(DestinationConstant.ITEM,item);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    public void onLayoutBefore() {
        super.onLayoutBefore();
        // Throws if the fragment was created without newInstance, since getArguments() is then
        // null.
        item = (DestinationList.DestinationItem) getArguments().getSerializable(DestinationConstant.ITEM);
    }
    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();
        // Throws ClassCastException if the fragment is placed in any activity other than
        // DestinationCountryActivity.
        mActivity = (DestinationCountryActivity) _activity;
    }

    @Override
    public int onLayoutId() {
        return R.layout.fragment_destination_content;
    }
}
