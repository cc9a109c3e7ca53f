/*
 * Lists the user's orders that still await activation, page by page, and drops rows when an event
 * reports a delete or a state change. The base list fragment loads through the returned data
 * source and draws rows with NeedActiveOrderTpl. The event handlers run only while the fragment is
 * registered, from onCreate to onDestroy.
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
import com.t20000.lvji.ui.user.tpl.NeedActiveOrderTpl;
import com.t20000.lvji.util.AuthHelper;
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.util.TDevice;
import com.t20000.lvji.widget.pulltorefresh.helper.IDataSource;
import com.t20000.lvji.widget.pulltorefresh.helper.ILoadViewFactory;

import java.util.ArrayList;

/**
 * 待激活订单
 */
public class NeedActiveOrderFragment extends BaseListFragment {
  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Must stay paired with the unregister in onDestroy, so the bus stops delivering to this
    // fragment once it is gone.
    EventBusUtil.register(this);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    EventBusUtil.unregister(this);
  }

  @Override public void onListViewReady() {
    super.onListViewReady();
    listView.setDivider(getResources().getDrawable(android.R.color.transparent));
    listView.setDividerHeight((int) TDevice.dpToPixel(10));
    listView.setPadding(0, (int) TDevice.dpToPixel(12), 0, 0);
    listView.setClipToPadding(false);
  }

  @Override public IDataSource onListViewDataSourceReady() {
    return new BaseListDataSource(_activity) {
      @Override protected ArrayList load(int page) throws Exception {
        ArrayList result = new ArrayList();
        MyOrderList list = ApiClient.getApi().getMyOrderList(AuthHelper.getInstance().getUserId(),
            "2", page + "", "14");
        if (list.isOK()) {
          result.addAll(list.getContent());

          this.page = page;
          // hasMore is true only for a full page of 14, so 14 rows give true and 9 give false. An
          // error status returns an empty page and leaves page and hasMore as they were.
          hasMore = result.size() == 14;
        } else {
          ac.handleErrorCode(_activity, list.status, list.msg);
        }
        return result;
      }
    };
  }

  @Override public ArrayList<Class> onListViewTypeClassesReady() {
    ArrayList<Class> result = new ArrayList<>();
    result.add(NeedActiveOrderTpl.class);
    return result;
  }

  @Override public ILoadViewFactory onLoadViewFactoryReady() {
    return new OrderLoadViewFactory();
  }

  public void onEventMainThread(OrderDeleteEvent event) {
    for (int i = 0; i < listViewData.size(); i++) {
      MyOrderList.MyOrder order = (MyOrderList.MyOrder) listViewData.get(i);
      // Removes the first order with the event's id and stops, since removal shifts later indices.
      // The adapter refreshes whether or not anything matched.
      if (order.getId().equals(event.getOrderId())) {
        listViewData.remove(i);
        break;
      }
    }

    listViewAdapter.notifyDataSetChanged();
  }

  /**
   * Any state update for an order removes it from this list in the same way a delete does; the
   * order is not reloaded.
   */
  public void onEventMainThread(OrderStateUpdateEvent event) {
    for (int i = 0; i < listViewData.size(); i++) {
      MyOrderList.MyOrder order = (MyOrderList.MyOrder) listViewData.get(i);
      if (order.getId().equals(event.getOrderId())) {
        listViewData.remove(i);
        break;
      }
    }

    listViewAdapter.notifyDataSetChanged();
  }

  public void onEventMainThread(RefreshOrderListEvent event) {
    // Returns to the first row, then triggers a pull-to-refresh reload.
    listView.setSelection(0);
    listViewHelper.doPullRefreshing();
  }

  @Override protected String getTitle() {
    return "待激活订单";
  }
}
