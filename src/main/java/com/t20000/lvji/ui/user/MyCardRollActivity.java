/*
 * Shows the user's card wallet as two swipeable tabs, with a top-bar action that opens an
 * add-coupon panel. The panel is driven by sticky ToggleAddCouponEvent messages tagged with this
 * class name. The right top-bar text sends show, and back sends hide while the panel is shown.
 * onDestroy removes the sticky event, and finish skips the exit animation when the screen was
 * opened with the link flag.
 */
package com.t20000.lvji.ui.user;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.t20000.lvji.R;
import com.t20000.lvji.R.ViewIds;
import com.t20000.lvji.adapter.SimpleFragmentPagerAdapter;
import com.t20000.lvji.base.BaseActivity;
import com.t20000.lvji.base.BaseFragment;
import com.t20000.lvji.event.ToggleAddCouponEvent;
import com.t20000.lvji.holder.AddCouponHolder;
import com.t20000.lvji.ui.frag.MyActiveCardFragment;
import com.t20000.lvji.ui.frag.MyCouponFragment;
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.widget.MyCardRollPagerTabView;
import com.t20000.lvji.widget.TopBarView;

import java.util.ArrayList;

public class MyCardRollActivity extends BaseActivity {
    @BindView(ViewIds.root)
    FrameLayout root;
    @BindView(ViewIds.topBar)
    TopBarView topBar;
    @BindView(ViewIds.tab)
    MyCardRollPagerTabView tab;
    @BindView(ViewIds.pager)
    ViewPager pager;
    /**
     * Created in onLayoutAfter, so it is null until the layout exists; onBackPressed checks for
     * that.
     */
    private AddCouponHolder holder;
    public static final String BUNDLE_KEY_DISCOUNT_CODE = "discountCode";
    public static final String BUNDLE_KEY_HAS_FROM_MLINK = "hasFromMLink";
    private String discountCode;
    private boolean hasFromMLink;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtil.removeStickyEvent(ToggleAddCouponEvent.class);
    }

    @Override
    public void onLayoutBefore() {
        super.onLayoutBefore();
        // Read before the layout is built so that finish knows whether to suppress the transition;
        // it is false when the extra is absent.
        hasFromMLink = _intent.getBooleanExtra(BUNDLE_KEY_HAS_FROM_MLINK, false);
    }

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();
        topBar.setTitle("我的卡券", true).setRightText("兑换",
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        ToggleAddCouponEvent.send(true, MyCardRollActivity.class.getName());
                    }
                });
        // Titles and fragments match by position: index 0 is the coupon list and index 1 the
        // authorization cards.
        ArrayList<String> titles = new ArrayList<>();
        titles.add("优惠券");
        titles.add("授权卡");

        ArrayList<Fragment> fragments = new ArrayList<>();
        BaseFragment myCouponFragment = BaseFragment.newInstance(MyCouponFragment.class);
        BaseFragment myActiveCardFragment = BaseFragment.newInstance(MyActiveCardFragment.class);
        fragments.add(myCouponFragment);
        fragments.add(myActiveCardFragment);
        tab.setViewPager(pager);
        pager.setAdapter(new SimpleFragmentPagerAdapter(fm, titles, fragments));

        // The holder is attached to the root frame and tagged with this class name, which
        // onBackPressed compares.
        holder = new AddCouponHolder(_activity, root, MyCardRollActivity.class.getName());
    }

    @Override
    public void onBackPressed() {
        // Back hides the panel instead of leaving only when the holder belongs to this screen and
        // the last sticky toggle event says it is shown.
        if (holder != null && !TextUtils.isEmpty(holder.getClassName()) &&
                holder.getClassName().equals(MyCardRollActivity.class.getName()) &&
                ToggleAddCouponEvent.getEvent().isShow()) {
            ToggleAddCouponEvent.send(false, MyCardRollActivity.class.getName());
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void finish() {
        if (hasFromMLink) {
            super.finish();
            // Zero enter and exit animations make the close instant.
            overridePendingTransition(0, 0);
        } else {
            super.finish();
        }
    }

    @Override
    public int onLayoutId() {
        return R.layout.activity_my_card_roll;
    }
}
