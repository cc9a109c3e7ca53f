/*
 * Shows the signed-in user's orders fetched with status "4" as a paged pull-to-refresh list,
 * titled as completed orders. BaseListFragment calls the on...Ready hooks for list styling, the
 * data source, the single row template and the load views. The fragment listens on the event bus
 * between onCreate and onDestroy, dropping deleted orders from listViewData and refreshing on
 * request.
 */
package com.t20000.lvji.ui.user.frag;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.base.BaseListDataSource;
import com.t20000.lvji.base.BaseListFragment;
import com.t20000.lvji.bean.MyOrderList;
import com.t20000.lvji.event.OrderDeleteEvent;
import com.t20000.lvji.event.RefreshOrderListEvent;
import com.t20000.lvji.loadview.OrderLoadViewFactory;
import com.t20000.lvji.ui.user.tpl.RefundedOrderTpl;
import com.t20000.lvji.util.AuthHelper;
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.util.TDevice;
import com.t20000.lvji.widget.pulltorefresh.helper.IDataSource;
import com.t20000.lvji.widget.pulltorefresh.helper.ILoadViewFactory;

import java.util.ArrayList;

public class RefundedOrderFragment extends BaseListFragment {

    @Override
    protected String getTitle() {
        return "已完成订单";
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

    @Override
    public void onListViewReady() {
        super.onListViewReady();
        // Transparent 10dp gaps between cards, plus a 12dp top padding that scrolls with the
        // content because clipping to padding is off.
        listView.setDivider(getResources().getDrawable(android.R.color.transparent));
        listView.setDividerHeight((int) TDevice.dpToPixel(10));
        listView.setPadding(0, (int) TDevice.dpToPixel(12), 0, 0);
        listView.setClipToPadding(false);
    }

    @Override
    public IDataSource onListViewDataSourceReady() {
        return new BaseListDataSource(_activity) {
            @Override
            protected ArrayList load(int page) throws Exception {
                ArrayList list = new ArrayList();
                // Page size is fixed at 14 and the page number is sent as a string; hasMore below
                // compares against the same 14.
                MyOrderList result = ApiClient.getApi().getMyOrderList(AuthHelper.getInstance().getUserId(),"4",page+"","14");
                if (result.isOK()) {
                    list.addAll(result.getContent());
                    // page and hasMore move only on success; a full page of 14 means more may
                    // follow, while fewer ends paging.
                    this.page = page;
                    this.hasMore = list.size() == 14;
                } else {
                    // A failed result is passed to the shared error handler and an empty list is
                    // returned.
                    ac.handleErrorCode(_activity, result.status, result.msg);
                }
                return list;
            }
        };
    }

    @Override
    public ArrayList<Class> onListViewTypeClassesReady() {
        ArrayList<Class> list = new ArrayList<>();
        list.add(RefundedOrderTpl.class);
        return list;
    }

    @Override
    public ILoadViewFactory onLoadViewFactoryReady() {
        return new OrderLoadViewFactory();
    }

    /**
     * 删除订单刷新列表
     */
    public void onEventMainThread(OrderDeleteEvent event) {
        // Only the first order with a matching id is removed; the adapter redraws whether or not
        // one matched.
        for (int i=0;i<listViewData.size();i++){
            MyOrderList.MyOrder myOrder=(MyOrderList.MyOrder)listViewData.get(i);
            if (myOrder.getId().equals(event.getOrderId())) {
                listViewData.remove(i);
                break;
            }
        }
        listViewAdapter.notifyDataSetChanged();
    }

    /**
     * 刷新订单
     */
    public void onEventMainThread(RefreshOrderListEvent event){
        // Scrolls to the top so the pull-to-refresh started next is visible.
        listView.setSelection(0);
        listViewHelper.doPullRefreshing();
    }
}
