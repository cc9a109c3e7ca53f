/*
 * Shows the current user's golden pea exchange records as a paged list, using BaseListActivity's
 * setup hooks. The data source fetches one page per pageIndex and wraps each record for the single
 * row template. It also updates the base class's page and hasMore state, which decide whether
 * another page is requested.
 */
package com.t20000.lvji.ui.user.peas;

import butterknife.BindView;

import com.t20000.lvji.R;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.base.BaseListActivity;
import com.t20000.lvji.base.BaseListDataSource;
import com.t20000.lvji.bean.GoldenPeaExchangeRecordList;
import com.t20000.lvji.bean.wrapper.GoldenPeaExchangeRecordWrapper;
import com.t20000.lvji.loadview.GoldenPeaExchangeRecordLoadViewFactory;
import com.t20000.lvji.ui.user.tpl.GoldenPeaExchangeRecordTpl;
import com.t20000.lvji.util.AuthHelper;
import com.t20000.lvji.util.TDevice;
import com.t20000.lvji.widget.TopBarView;
import com.t20000.lvji.widget.pulltorefresh.helper.IDataSource;
import com.t20000.lvji.widget.pulltorefresh.helper.ILoadViewFactory;

import java.util.ArrayList;

public class GoldenPeaExchangeRecordActivity extends BaseListActivity {
  @BindView(R.id.topBar) TopBarView topBar;

  @Override public void onLayoutAfter() {
    super.onLayoutAfter();
    topBar.setTitle("兑换记录", true);
  }

  @Override public void onListViewReady() {
    super.onListViewReady();
    // A transparent divider with an 8dp height leaves an empty gap between rows.
    listView.setDivider(getResources().getDrawable(android.R.color.transparent));
    listView.setDividerHeight((int) TDevice.dpToPixel(8));
  }

  @Override public IDataSource onListViewDataSourceReady() {
    return new BaseListDataSource(_activity) {
      @Override protected ArrayList load(int pageIndex) throws Exception {
        ArrayList<Object> goldenPeaExchangeRecordWrapperList = new ArrayList<>();
        // The page index is sent as a string, and the page size is fixed at "14" to match the
        // hasMore check below.
        GoldenPeaExchangeRecordList goldenPeaExchangeRecordList = ApiClient.getApi()
            .getGoldenPeaExchangeRecordList(AuthHelper.getInstance().getUserId(), (pageIndex + ""),
                "14");
        if (goldenPeaExchangeRecordList.isOK()) {
          ArrayList<GoldenPeaExchangeRecordList.Record> records =
              goldenPeaExchangeRecordList.getContent();
          if (records != null) {
            for (int i = 0; i < records.size(); i++) {
              GoldenPeaExchangeRecordList.Record record = records.get(i);
              goldenPeaExchangeRecordWrapperList.add(new GoldenPeaExchangeRecordWrapper(record));
            }
          }
        } else {
          // When the request fails, the error is handed to handleErrorCode and an empty list is
          // returned. Because 0 is not 14, hasMore becomes false.
          ac.handleErrorCode(_activity, goldenPeaExchangeRecordList.status,
              goldenPeaExchangeRecordList.msg);
        }
        // For example, a page with 14 rows sets hasMore to true, while a page with 9 rows sets it
        // to false. If the last page has exactly 14 rows, one more request is made, and it returns
        // 0 rows.
        page = pageIndex;
        // a full page of 14 items means more may follow
        hasMore = goldenPeaExchangeRecordWrapperList.size() == 14;
        return goldenPeaExchangeRecordWrapperList;
      }
    };
  }

  /**
   * Only one row class is listed, and it matches the GoldenPeaExchangeRecordWrapper items that
   * load produces.
   */
  @Override public ArrayList<Class> onListViewTypeClassesReady() {
    ArrayList<Class> classes = new ArrayList<>();
    classes.add(GoldenPeaExchangeRecordTpl.class);
    return classes;
  }

  @Override public ILoadViewFactory onLoadViewFactoryReady() {
    return new GoldenPeaExchangeRecordLoadViewFactory();
  }
}
