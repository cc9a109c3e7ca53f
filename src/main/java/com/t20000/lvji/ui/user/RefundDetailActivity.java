/*
 * Shows the refund details of one order as a list with a header. The order id is read from the
 * launching intent before layout, and each load fetches the refund detail for that id and wraps it
 * as one row. The row's template is chosen by whether a refund end time is present.
 * onListViewReady creates the header, and onEndRefresh later passes it the detail stored by the
 * most recent load, so the header must exist before the first load completes.
 */
package com.t20000.lvji.ui.user;

import android.text.TextUtils;

import butterknife.BindView;

import com.t20000.lvji.R;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.base.BaseListActivity;
import com.t20000.lvji.base.BaseListDataSource;
import com.t20000.lvji.bean.ObjectWrapper;
import com.t20000.lvji.bean.RefundDetail;
import com.t20000.lvji.holder.OrderRefundHeader;
import com.t20000.lvji.ui.user.tpl.RefundedDetailTpl;
import com.t20000.lvji.ui.user.tpl.RefundingDetailTpl;
import com.t20000.lvji.widget.TopBarView;
import com.t20000.lvji.widget.pulltorefresh.helper.IDataAdapter;
import com.t20000.lvji.widget.pulltorefresh.helper.IDataSource;

import java.util.ArrayList;

public class RefundDetailActivity extends BaseListActivity {

    /**
     * Intent extra key the caller must set to the order id; onLayoutBefore reads it.
     */
    public static final String BUNDLE_KEY_ORDERID = "orderId";
    @BindView(R.ViewIds.topBar)
    TopBarView topBar;

    private RefundDetail detail;
    private OrderRefundHeader header;

    private String orderId;

    /**
     * These ids are also the insertion indexes used in onListViewTypeClassesReady, so they must
     * stay 0, 1, … in order; add(1, …) on a list of size 1 works, but an id of 2 there would throw
     * IndexOutOfBoundsException.
     */
    public static final int TPL_REFUNDING = 0;
    public static final int TPL_REFUNDED = 1;

    @Override
    public void onLayoutBefore() {
        super.onLayoutBefore();
        orderId = intentStr(BUNDLE_KEY_ORDERID);
    }

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();
        topBar.setTitle("退款详情", true);
    }

    @Override
    public IDataSource onListViewDataSourceReady() {
        return new BaseListDataSource(_activity) {
            @Override
            protected ArrayList load(int page) throws Exception {
                ArrayList<ObjectWrapper> data = new ArrayList();
                detail = ApiClient.getApi().getRefundOrderDetail(orderId);
                if (detail.isOK()) {
                    // no refund end time yet means the refund is still in progress
                    if (TextUtils.isEmpty(detail.getContent().getRefundEndTime())) {
                        data.add(new ObjectWrapper(TPL_REFUNDING, detail));
                    } else {
                        data.add(new ObjectWrapper(TPL_REFUNDED, detail));
                    }
                } else {
                    ac.handleErrorCode(_activity, detail.status, detail.msg);
                }
                return data;
            }
        };
    }

    @Override
    public ArrayList<Class> onListViewTypeClassesReady() {
        ArrayList<Class> classes = new ArrayList<>();
        classes.add(TPL_REFUNDING, RefundingDetailTpl.class);
        classes.add(TPL_REFUNDED, RefundedDetailTpl.class);
        return classes;
    }

    @Override
    public void onListViewReady() {
        super.onListViewReady();
        // Pull-to-refresh is turned off because the screen has only one row.
        pulltoRefreshListView.setPullRefreshEnabled(false);
        listView.setDividerHeight(0);
        listView.setSelector(android.R.color.transparent);
        header = new OrderRefundHeader(_activity);
        listView.addHeaderView(header.getRoot());
    }

    @Override
    public void onEndRefresh(IDataAdapter adapter, ArrayList datas) {
        // Passes the header whatever the last load assigned, which may be a response whose status
        // was not OK.
        header.setRefundType(detail);
    }

    @Override
    public int onLayoutId() {
        return R.layout.activity_refund_detail;
    }
}
