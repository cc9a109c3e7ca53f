/*
 * Lists the user's finished orders page by page and keeps the list in step with order events. The
 * base list fragment loads data through the returned data source and draws each row with
 * FinishedOrderTpl. Delete and refresh events arrive through the event bus between onCreate and
 * onDestroy.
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
import com.t20000.lvji.ui.user.tpl.FinishedOrderTpl;
import com.t20000.lvji.util.AuthHelper;
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.util.TDevice;
import com.t20000.lvji.widget.pulltorefresh.helper.IDataSource;
import com.t20000.lvji.widget.pulltorefresh.helper.ILoadViewFactory;

import java.util.ArrayList;

/**
 * 已完成订单
 */
public class FinishedOrderFragment extends BaseListFragment {
  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    // Paired with the unregister in onDestroy; without that, the bus would keep delivering to, and
    // holding, a destroyed fragment.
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
    // Top padding with clipToPadding turned off leaves a 12dp gap above the first row, and the gap
    // scrolls away with the content.
    listView.setPadding(0, (int) TDevice.dpToPixel(12), 0, 0);
    listView.setClipToPadding(false);
  }

  @Override public IDataSource onListViewDataSourceReady() {
    return new BaseListDataSource(_activity) {
      @Override protected ArrayList load(int page) throws Exception {
        ArrayList result = new ArrayList();
        // Requests pages of 14 with a fixed status code; the page number is sent as a string.
        MyOrderList list = ApiClient.getApi().getMyOrderList(AuthHelper.getInstance().getUserId(),
            "3", page + "", "14");
        if (list.isOK()) {
          result.addAll(list.getContent());

          this.page = page;
          // A full page means more may follow: 14 rows give hasMore true, 9 rows give false. On an
          // error status the result is empty, and page and hasMore keep their old values.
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
    result.add(FinishedOrderTpl.class);
    return result;
  }

  @Override public ILoadViewFactory onLoadViewFactoryReady() {
    return new OrderLoadViewFactory();
  }

  public void onEventMainThread(OrderDeleteEvent event) {
    for (int i = 0; i < listViewData.size(); i++) {
      MyOrderList.MyOrder order = (MyOrderList.MyOrder) listViewData.get(i);
      // Removes only the first matching order, and stops there because removal shifts later
      // indices. The adapter is notified even when nothing matched.
      if (order.getId().equals(event.getOrderId())) {
        listViewData.remove(i);
        break;
      }
    }

    listViewAdapter.notifyDataSetChanged();
  }

  public void onEventMainThread(RefreshOrderListEvent event) {
    // Jumps back to the first row, then starts a pull-to-refresh reload.
    listView.setSelection(0);
    listViewHelper.doPullRefreshing();
  }

  @Override protected String getTitle() {
    return "已完成订单";
  }
}
