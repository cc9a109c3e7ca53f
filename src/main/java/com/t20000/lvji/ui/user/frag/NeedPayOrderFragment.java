/*
 * Shows the signed-in user's orders fetched with status "1" as a paged pull-to-refresh list titled
 * as orders awaiting payment, and keeps that list in step with order events. BaseListFragment
 * calls the on...Ready hooks to style the list and to get the data source, the single row template
 * and the load views. The data source fetches each page and stamps every order with its creation
 * time in milliseconds. Event-bus registration runs from onCreate to onDestroy, and the handlers
 * edit listViewData in place or start a refresh.
 */
package com.t20000.lvji.ui.user.frag;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.base.BaseListDataSource;
import com.t20000.lvji.base.BaseListFragment;
import com.t20000.lvji.bean.MyOrderList;
import com.t20000.lvji.event.OrderDeleteEvent;
import com.t20000.lvji.event.OrderStateUpdateEvent;
import com.t20000.lvji.event.RefreshOrderListEvent;
import com.t20000.lvji.loadview.OrderLoadViewFactory;
import com.t20000.lvji.ui.user.tpl.NeedPayOrderTpl;
import com.t20000.lvji.util.AuthHelper;
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.util.TDevice;
import com.t20000.lvji.widget.pulltorefresh.helper.IDataSource;
import com.t20000.lvji.widget.pulltorefresh.helper.ILoadViewFactory;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

public class NeedPayOrderFragment extends BaseListFragment {

    @Override
    protected String getTitle() {
        return "待支付订单";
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
        // Transparent 10dp gaps separate the cards; with clipping to padding turned off, the 12dp
        // top padding scrolls away with the content.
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
                // The page number is sent as a string and the page size is fixed at 14, the same
                // 14 that decides hasMore below.
                MyOrderList result = ApiClient.getApi().getMyOrderList(AuthHelper.getInstance().getUserId(),"1",page+"","14");
                if (result.isOK()) {
                    //为每个订单添加创建时间的时间戳
                    for (int i=0;i<result.getContent().size();i++){
                        MyOrderList.MyOrder myOrder=result.getContent().get(i);
                        // Parses createTime in the device's default locale and time zone; a value
                        // not matching this pattern makes parse throw, and the exception leaves
                        // load through its throws clause.
                        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                        myOrder.setTimestamp(format.parse(myOrder.getCreateTime()).getTime());
                    }
                    list.addAll(result.getContent());
                    // page and hasMore change only on success, so a failed request keeps the last
                    // good page; for example 14 orders back gives hasMore true and 9 gives false.
                    this.page = page;
                    this.hasMore = list.size() == 14;
                } else {
                    // On a failed result the shared handler reports the error and an empty list is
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
        list.add(NeedPayOrderTpl.class);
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
        // Removes only the first order whose id equals the event's id; the adapter is told to
        // redraw even when nothing matched.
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
     * 订单状态变化刷新列表
     */
    public void onEventMainThread(OrderStateUpdateEvent event) {
        // An order whose state changed no longer fits this list, so it is dropped the same way as
        // on delete.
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
        // Jumps to the top first so the refresh started next is visible.
        listView.setSelection(0);
        listViewHelper.doPullRefreshing();
    }
}
