/*
 * Shows an order's coupons as one flat list of typed rows: an enabled label and the usable
 * coupons, then a disabled label and the unusable coupons, with divider rows between them.
 * onLayoutBefore reads the coupon list and a preselected index from the intent. load builds the
 * rows from that list without any network call. Each TPL_ constant is both the view type of a row
 * and the index of that row's template class in onListViewTypeClassesReady, so the two must stay
 * in step. When a refresh starts, the adapter marks the preselected position as checked.
 */
package com.t20000.lvji.ui.user;

import butterknife.BindView;

import com.t20000.lvji.R;
import com.t20000.lvji.base.BaseListActivity;
import com.t20000.lvji.base.BaseListDataSource;
import com.t20000.lvji.bean.ObjectWrapper;
import com.t20000.lvji.bean.OrderCouponList;
import com.t20000.lvji.bean.TplBase;
import com.t20000.lvji.tpl.ChooseMyCouponTpl;
import com.t20000.lvji.tpl.MyCouponDisableLableTpl;
import com.t20000.lvji.tpl.MyCouponDividerTpl;
import com.t20000.lvji.tpl.MyCouponEnableLableTpl;
import com.t20000.lvji.widget.TopBarView;
import com.t20000.lvji.widget.pulltorefresh.helper.IDataAdapter;
import com.t20000.lvji.widget.pulltorefresh.helper.IDataSource;

import java.util.ArrayList;

public class ChooseMyCouponListActivity extends BaseListActivity {

    public static final String BUNDLE_KEY_COUPON_LIST = "couponList";

    public static final String BUNDLE_KEY_CHOOSE_COUPON_INDEX = "chooseCouponIndex";

    /**
     * These four values serve as view types and as list indexes, so they must stay 0 to 3 with no
     * gap.
     */
    public final static int TPL_COUPON_ENABLE_LABEL = 0;

    public final static int TPL_COUPON_DISABLE_LABEL = 1;

    public final static int TPL_DIVIDER = 2;

    public final static int TPL_COUPON = 3;

    private OrderCouponList couponList;
    private int chooseCouponIndex;

    @BindView(R.id.topBar)
    TopBarView topBar;

    @Override
    public void onLayoutBefore() {
        super.onLayoutBefore();
        // -1 means no coupon is preselected, and onStartRefresh then skips the check.
        chooseCouponIndex = _intent.getIntExtra(BUNDLE_KEY_CHOOSE_COUPON_INDEX, -1);
        couponList = (OrderCouponList) _intent.getSerializableExtra(BUNDLE_KEY_COUPON_LIST);
    }

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();
        topBar.setTitle("我的优惠券", true);
    }

    @Override
    public IDataSource onListViewDataSourceReady() {
        return new BaseListDataSource(_activity) {
            @Override
            protected ArrayList load(int pageIndex) throws Exception {
                ArrayList list = new ArrayList();
                // A missing list or missing content gives an empty row list.
                if (couponList != null && couponList.getContent() != null) {
                    ArrayList<OrderCouponList.UsableCoupon> usableCoupons = couponList.getContent().getUsableCoupons();
                    ArrayList<OrderCouponList.UnusableCoupon> unusableCoupons = couponList.getContent().getUnusableCoupons();

                    if (usableCoupons != null && usableCoupons.size() > 0) {
                        list.add(new TplBase(TPL_COUPON_ENABLE_LABEL));
                        for (int i = 0; i < usableCoupons.size(); i++) {
                            // Usable and unusable coupon rows are built the same way, with the
                            // same color string.
                            list.add(new ObjectWrapper(TPL_COUPON, usableCoupons.get(i), "#F3F5F7"));

                            // After the last usable coupon, the disabled label takes the divider's
                            // place if unusable coupons follow. For 2 usable and 1 unusable the
                            // rows are: enabled label, coupon, divider, coupon, disabled label,
                            // coupon, divider, which is 7 rows.
                            if (i == usableCoupons.size() - 1 && unusableCoupons != null && unusableCoupons.size() > 0) {
                                list.add(new TplBase(TPL_COUPON_DISABLE_LABEL));
                            } else {
                                list.add(new TplBase(TPL_DIVIDER));
                            }
                        }
                    }
                    if (unusableCoupons != null && unusableCoupons.size() > 0) {
                        // The disabled label is added here only when there was no usable section,
                        // because otherwise the loop above has already added it.
                        if (usableCoupons == null || usableCoupons.size() == 0) {
                            list.add(new TplBase(TPL_COUPON_DISABLE_LABEL));
                        }

                        for (int i = 0; i < unusableCoupons.size(); i++) {
                            list.add(new ObjectWrapper(TPL_COUPON, unusableCoupons.get(i), "#F3F5F7"));
                            list.add(new TplBase(TPL_DIVIDER));
                        }
                    }
                }

                return list;
            }
        };
    }

    @Override
    public ArrayList<Class> onListViewTypeClassesReady() {
        ArrayList<Class> list = new ArrayList<>();
        // add(index, ...) is called in ascending order 0 to 3, which ArrayList needs: an index
        // greater than the current size throws IndexOutOfBoundsException.
        list.add(TPL_COUPON_ENABLE_LABEL, MyCouponEnableLableTpl.class);
        list.add(TPL_COUPON_DISABLE_LABEL, MyCouponDisableLableTpl.class);
        list.add(TPL_DIVIDER, MyCouponDividerTpl.class);
        list.add(TPL_COUPON, ChooseMyCouponTpl.class);
        return list;
    }

    @Override
    public void onStartRefresh(IDataAdapter adapter) {
        super.onStartRefresh(adapter);
        // The checked position is set each time a refresh starts, but only when an index was
        // passed in.
        if (chooseCouponIndex != -1) {
            listViewAdapter.setCheckedItemPosition(chooseCouponIndex);
        }
    }

    @Override
    public void onListViewReady() {
        super.onListViewReady();
        // Only pull-to-refresh is turned off here; pull-to-load is left unchanged.
        pulltoRefreshListView.setPullRefreshEnabled(false);
        listView.setBackgroundColor(getResources().getColor(R.color.window_bg));
        // Divider height is zero because separators are their own TPL_DIVIDER rows.
        listView.setDividerHeight(0);
    }
}
