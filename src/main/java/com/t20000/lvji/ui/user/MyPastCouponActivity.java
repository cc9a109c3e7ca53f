package com.t20000.lvji.ui.user;

import android.graphics.Color;

import com.t20000.lvji.R;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.base.BaseListActivity;
import com.t20000.lvji.base.BaseListDataSource;
import com.t20000.lvji.bean.MyCouponList;
import com.t20000.lvji.bean.ObjectWrapper;
import com.t20000.lvji.bean.TplBase;
import com.t20000.lvji.config.common.CouponConfig;
import com.t20000.lvji.loadview.MyPastCouponLoadViewFactory;
import com.t20000.lvji.tpl.MyCouponDividerTpl;
import com.t20000.lvji.tpl.MyCouponNotMoreTpl;
import com.t20000.lvji.tpl.MyCouponTpl;
import com.t20000.lvji.util.AuthHelper;
import com.t20000.lvji.widget.TopBarView;
import com.t20000.lvji.widget.pulltorefresh.helper.IDataSource;
import com.t20000.lvji.widget.pulltorefresh.helper.ILoadViewFactory;
import com.t20000.lvji.wrapper.CouponDataWrapper;

import java.util.ArrayList;

/** Expired coupons, fetched 14 per page; each coupon is preceded by a divider row. */
public class MyPastCouponActivity extends BaseListActivity {

    /** View-type ids are also indexes into the class list, so they must stay 0, 1, 2. */
    public static final int TPL_COUPON = 0;
    public static final int TPL_DIVIDER = 1;
    public static final int TPL_NOT_MORE_COUPON_TIP = 2;

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();
        ((TopBarView) findView(R.id.topBar)).setTitle("过期优惠券", true);
    }

    @Override
    public IDataSource onListViewDataSourceReady() {
        return new BaseListDataSource(_activity) {
            @Override
            protected ArrayList load(int page) throws Exception {
                ArrayList<TplBase> items = new ArrayList<>();
                MyCouponList res = ApiClient.getApi().getMyPastCouponList(AuthHelper.getInstance().getUserId(), page + "", "14");
                if (res.isOK()) {
                    this.page = page;
                    this.hasMore = res.getContent().size() == 14;
                    for (int i = 0; i < res.getContent().size(); i++) {
                        items.add(new TplBase(TPL_DIVIDER));
                        items.add(new ObjectWrapper(TPL_COUPON, CouponDataWrapper.getBuilder().setCoupon(res.getContent().get(i))
                                .setState(CouponConfig.create().getCouponPast()).setGapColor("#F0F0F0").build()));
                        // A short page is the last one: the "no more" tip follows its last coupon.
                        if (!hasMore && i == res.getContent().size() - 1) {
                            items.add(new TplBase(TPL_NOT_MORE_COUPON_TIP));
                        }
                    }
                } else {
                    ac.handleErrorCode(_activity, res.status, res.msg);
                }
                return items;
            }
        };
    }

    @Override
    public ArrayList<Class> onListViewTypeClassesReady() {
        ArrayList<Class> classes = new ArrayList<>();
        classes.add(TPL_COUPON, MyCouponTpl.class);
        classes.add(TPL_DIVIDER, MyCouponDividerTpl.class);
        classes.add(TPL_NOT_MORE_COUPON_TIP, MyCouponNotMoreTpl.class);
        return classes;
    }

    @Override
    public void onListViewReady() {
        super.onListViewReady();
        listView.setDividerHeight(0);
        listView.setBackgroundColor(Color.parseColor("#F0F0F0"));
    }

    @Override
    public ILoadViewFactory onLoadViewFactoryReady() {
        return new MyPastCouponLoadViewFactory();
    }
}
