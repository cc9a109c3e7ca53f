/*
 * Shows the signed-in user's coupons as a paged list, built on the base list fragment's callbacks.
 * The data source fetches one page and turns each coupon into a divider row followed by a coupon
 * row. It adds a past-coupon tip after the last coupon of a short page. The three row-type
 * constants must match the positions of the template classes returned by
 * onListViewTypeClassesReady. A RefreshMyCouponListEvent triggers a list refresh, so the fragment
 * stays on the event bus from onCreate to onDestroy.
 */
package com.t20000.lvji.ui.frag;

import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.Nullable;

import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.base.BaseListDataSource;
import com.t20000.lvji.base.BaseListFragment;
import com.t20000.lvji.bean.MyCouponList;
import com.t20000.lvji.bean.ObjectWrapper;
import com.t20000.lvji.bean.Result;
import com.t20000.lvji.bean.TplBase;
import com.t20000.lvji.config.common.CouponConfig;
import com.t20000.lvji.event.RefreshMyCouponListEvent;
import com.t20000.lvji.loadview.MyCouponLoadViewFactory;
import com.t20000.lvji.tpl.MyCouponDividerTpl;
import com.t20000.lvji.tpl.MyCouponPastTipTpl;
import com.t20000.lvji.tpl.MyCouponTpl;
import com.t20000.lvji.util.AuthHelper;
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.widget.pulltorefresh.helper.IDataSource;
import com.t20000.lvji.widget.pulltorefresh.helper.ILoadViewFactory;
import com.t20000.lvji.wrapper.CouponDataWrapper;

import java.util.ArrayList;

public class MyCouponFragment extends BaseListFragment {

    /**
     * Row view types; each value is also the index at which onListViewTypeClassesReady inserts its
     * template class.
     */
    public final static int TPL_COUPON = 0;             //优惠券
    public final static int TPL_DIVIDER = 1;            //分割线
    public final static int TPL_PAST_TIP = 2;

    /**
     * Read once from the launching intent; when true and the user is signed out, load returns an
     * empty page without any request.
     */
    private boolean hasFromMLink;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        hasFromMLink = _activity.getIntent().getBooleanExtra("hasFromMLink",false);
        EventBusUtil.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtil.unregister(this);
    }

    @Override
    protected String getTitle() {
        return "我的卡券-优惠券";
    }

    @Override
    public IDataSource onListViewDataSourceReady() {
        return new BaseListDataSource(_activity) {
            @Override
            protected ArrayList load(int page) throws Exception {
                ArrayList container = new ArrayList();
                if (hasFromMLink && !AuthHelper.getInstance().isLogin()){
                    return container;
                }
                if (AuthHelper.getInstance().isLogin()){
                    String couponState = CouponConfig.create().getNormalFilterType();
                    // page size is 14
                    Result result = ApiClient.getApi().getMyCouponList(AuthHelper.getInstance().getUserId(),couponState,page+"","14");
                    if (result.isOK()){
                        MyCouponList myCouponList = (MyCouponList)result;
                        // Example: a page of 5 coupons gives divider, coupon five times, then one
                        // past tip after the fifth coupon, and hasMore false. A page of exactly 14
                        // gives 28 rows, no tip, and hasMore true. An empty page adds no rows.
                        int length = myCouponList.getContent().size();
                        for (int index = 0;index < length; index++){
                            container.add(new TplBase(TPL_DIVIDER));

                            CouponDataWrapper couponDataWrapper = CouponDataWrapper.getBuilder().setCoupon(myCouponList.getContent().get(index)).setState(CouponConfig.create().getCouponActive())
                                    .setGapColor("#F0F0F0").build();
                            container.add(new ObjectWrapper(TPL_COUPON,couponDataWrapper));
                            if (myCouponList.getContent().size() != 14){
                                if (index == myCouponList.getContent().size() - 1){
                                    container.add(new TplBase(TPL_PAST_TIP));
                                }
                            }
                        }
                        // page and hasMore are set only on success, so a failed request leaves the
                        // previous paging state as it was.
                        this.page = page;
                        hasMore = (myCouponList.getContent().size() == 14);
                    }else {
                        ac.handleErrorCode(_activity,result.status,result.msg);
                    }
                }
                return container;
            }
        };
    }

    @Override
    public ArrayList<Class> onListViewTypeClassesReady() {
        ArrayList<Class> typeClasses = new ArrayList<>();
        // ArrayList.add(index, element) throws if the index exceeds the current size, so these
        // inserts only work in ascending order 0, 1, 2.
        typeClasses.add(TPL_COUPON, MyCouponTpl.class);
        typeClasses.add(TPL_DIVIDER,MyCouponDividerTpl.class);
        typeClasses.add(TPL_PAST_TIP,MyCouponPastTipTpl.class);
        return typeClasses;
    }

    @Override
    public ILoadViewFactory onLoadViewFactoryReady() {
        return new MyCouponLoadViewFactory(_activity);
    }

    @Override
    public void onListViewReady() {
        super.onListViewReady();
        // Zero divider height and a background matching the coupon gap colour let the divider rows
        // supply the spacing.
        listView.setDividerHeight(0);
        listView.setBackgroundColor(Color.parseColor("#F0F0F0"));
    }

    /**
     * Delivered on the main thread by the event bus; reloads through the list helper.
     */
    public void onEventMainThread(RefreshMyCouponListEvent event){
        listViewHelper.refresh();
    }
}
