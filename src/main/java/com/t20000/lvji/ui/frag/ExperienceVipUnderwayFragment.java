/*
 * Lists the coupons that come with the experience VIP. The data source makes one blocking API call
 * and flattens the response into typed rows: a tip row first, then a coupon row and a divider row
 * for each coupon. onListViewTypeClassesReady maps each row type to its template class by list
 * position. After the first refresh, a countdown tip holder is created and inserted into the root
 * layout just below the top bar.
 */
package com.t20000.lvji.ui.frag;

import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.t20000.lvji.R;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.base.BaseListDataSource;
import com.t20000.lvji.base.BaseListFragment;
import com.t20000.lvji.bean.HasReceiveCouponList;
import com.t20000.lvji.bean.ObjectWrapper;
import com.t20000.lvji.bean.Result;
import com.t20000.lvji.bean.TplBase;
import com.t20000.lvji.config.common.CouponConfig;
import com.t20000.lvji.holder.ExperienceVipCountDownTipHolder;
import com.t20000.lvji.tpl.ExperienceVipCouponTpl;
import com.t20000.lvji.tpl.ExperienceVipDividerTpl;
import com.t20000.lvji.tpl.ExperienceVipTipTpl;
import com.t20000.lvji.ui.common.ExperienceVipActivity;
import com.t20000.lvji.util.AuthHelper;
import com.t20000.lvji.widget.TopBarView;
import com.t20000.lvji.widget.pulltorefresh.helper.IDataAdapter;
import com.t20000.lvji.widget.pulltorefresh.helper.IDataSource;
import com.t20000.lvji.wrapper.CouponDataWrapper;

import java.util.ArrayList;

public class ExperienceVipUnderwayFragment extends BaseListFragment {

    /**
     * These constants are both the row types and the positions in the template list, so they must
     * stay 0, 1, 2 in that order.
     */
    public final static int TPL_TIP = 0;
    public final static int TPL_COUPON = 1;
    public final static int TPL_DIVIDER = 2;

    @BindView(R.id.rootLayout)
    LinearLayout rootLayout;
    @BindView(R.id.topBar)
    TopBarView topBar;

    /**
     * Created on the first onEndRefresh and reused by every later refresh.
     */
    private ExperienceVipCountDownTipHolder tipHolder;

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();

        topBar.setTitle("体验VIP", true);
    }

    @Override
    public IDataSource onListViewDataSourceReady() {

        return new BaseListDataSource(_activity) {
            @Override
            protected ArrayList load(int page) throws Exception {
                ArrayList list = new ArrayList();
                Result result = null;

                result = ApiClient.getApi().getHasReceiveCouponList(CouponConfig.create().getExperienceVipChannel(), AuthHelper.getInstance().getUserId());

                if (result.isOK()) {
                    CouponDataWrapper dataWrapper;

                    HasReceiveCouponList res = (HasReceiveCouponList) result;
                    // An empty or missing content list produces no rows at all, not even the tip
                    // row. For example, 2 coupons give 5 rows: tip, coupon, divider, coupon,
                    // divider.
                    if (res != null && res.getContent() != null && res.getContent().size() > 0) {
                        list.add(new TplBase(TPL_TIP));

                        int count = res.getContent().size();
                        for (int i = 0; i < count; i++) {
                            // The coupon state is received or not received depending on isReceive;
                            // both branches use the same gap colour.
                            dataWrapper = CouponConfig.create().isReceive(res.getContent().get(i).getIsReceive()) ? CouponDataWrapper.getBuilder().setHasReceiveCoupon(res.getContent().get(i)).setState(CouponConfig.create().getCouponReceived()).setGapColor("#F0F0F0").build() : CouponDataWrapper.getBuilder().setHasReceiveCoupon(res.getContent().get(i)).setState(CouponConfig.create().getCouponNotReceive()).setGapColor("#F0F0F0").build();
                            list.add(new ObjectWrapper(TPL_COUPON, dataWrapper));
                            list.add(new TplBase(TPL_DIVIDER));
                        }
                    }
                } else {
                    // On a non-OK result, the error is handled and an empty list is returned.
                    ac.handleErrorCode(_activity, result.status, result.msg);
                }
                return list;
            }
        };
    }

    @Override
    public ArrayList<Class> onListViewTypeClassesReady() {
        ArrayList<Class> c = new ArrayList<>();
        // ArrayList.add(index, e) needs index to be at most the current size, so these calls only
        // work in ascending constant order starting from an empty list.
        c.add(TPL_TIP, ExperienceVipTipTpl.class);
        c.add(TPL_COUPON, ExperienceVipCouponTpl.class);
        c.add(TPL_DIVIDER, ExperienceVipDividerTpl.class);
        return c;
    }

    @Override
    public void onListViewReady() {
        super.onListViewReady();

        // Pull-to-refresh is turned off. The list divider is set to zero height because divider
        // rows draw the gaps, and the background matches the rows' gap colour.
        pulltoRefreshListView.setPullRefreshEnabled(false);
        listView.setDividerHeight(0);
        listView.setBackgroundColor(Color.parseColor("#F0F0F0"));
    }

    @Override
    public void onEndRefresh(IDataAdapter adapter, Object data) {
        // The null check keeps the holder from being built and added again on later refreshes.
        if (tipHolder == null) {
            tipHolder = new ExperienceVipCountDownTipHolder(_activity, rootLayout, ExperienceVipActivity.class.getName()) {
                @Override
                protected int onGetAddViewIndex(ViewGroup rootView) {
                    // The holder goes right after the top bar. For example, a top bar at child 0
                    // returns 1. If no child has the top bar's id, the superclass's index is used.
                    int count = rootLayout.getChildCount();

                    for (int i = 0; i < count; i++) {
                        View view = rootLayout.getChildAt(i);
                        if (view.getId() == topBar.getId()) {
                            return i + 1;
                        }
                    }
                    return super.onGetAddViewIndex(rootView);
                }
            };
        }
    }

    @Override
    public int onLayoutId() {
        return R.layout.frag_experience_vip_underway;
    }
}
