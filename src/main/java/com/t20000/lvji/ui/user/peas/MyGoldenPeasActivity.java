/*
 * Shows the user's golden pea balance above a paged history of pea entries. Three buttons open the
 * shop, the earning page and the exchange history. For each page, load fetches the data, hands the
 * balance text to AppContext.post, and wraps each entry for the one row template. When a refresh
 * ends, HasGainGoldenPeasEvent is sent with 0, and a header row is added if the refreshed list has
 * items.
 */
package com.t20000.lvji.ui.user.peas;

import android.os.Build;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.t20000.lvji.AppContext;
import com.t20000.lvji.R;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.base.BaseListActivity;
import com.t20000.lvji.base.BaseListDataSource;
import com.t20000.lvji.bean.MyGoldenPeaList;
import com.t20000.lvji.bean.wrapper.MyGoldenPeaWrapper;
import com.t20000.lvji.event.HasGainGoldenPeasEvent;
import com.t20000.lvji.holder.MyGoldenPeasListHeaderHolder;
import com.t20000.lvji.loadview.MyGoldenPeasLoadViewFactory;
import com.t20000.lvji.ui.user.tpl.MyGoldenPeasTpl;
import com.t20000.lvji.util.AuthHelper;
import com.t20000.lvji.util.TDevice;
import com.t20000.lvji.util.UIHelper;
import com.t20000.lvji.widget.TopBarView;
import com.t20000.lvji.widget.pulltorefresh.helper.IDataAdapter;
import com.t20000.lvji.widget.pulltorefresh.helper.IDataSource;
import com.t20000.lvji.widget.pulltorefresh.helper.ILoadViewFactory;

import java.util.ArrayList;

public class MyGoldenPeasActivity extends BaseListActivity {
  @BindView(R.id.topBar) TopBarView topBar;
  @BindView(R.id.topLayout) View topLayout;
  @BindView(R.id.hasPeaCount) TextView hasPeaCount;

  @Override public int onLayoutId() {
    return R.layout.activity_my_golden_peas;
  }

  @Override public void onLayoutAfter() {
    super.onLayoutAfter();
    // From Lollipop onward, the top layout is 144dp tall. On older versions the status bar height
    // is subtracted. For example, at density 2 with a 50px status bar, the height is 288 - 50 =
    // 238px.
    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
      topLayout.getLayoutParams().height = (int) TDevice.dpToPixel(144f);
      topLayout.requestLayout();
    } else {
      topLayout.getLayoutParams().height =
          (int) (TDevice.dpToPixel(144f) - TDevice.getStatusBarHeight());
      topLayout.requestLayout();
    }
    // The bar is made transparent so the top layout shows behind the title.
    topBar.setTitle("我的金豆", true).setBgResource(android.R.color.transparent);
  }

  /**
   * These ids get debounced listeners from the binding class. Any other id reaching this method
   * falls to default and does nothing.
   */
  @OnClick({ R.id.goldenPeaShop, R.id.earnGoldenPea, R.id.goldenPeaExchangeHistory })
  public void onClick(View v) {
    int id = v.getId();
    switch (id) {
      case R.id.goldenPeaExchangeHistory:
        UIHelper.showGoldenPeaExchangeHistory(_activity);
        break;
      case R.id.goldenPeaShop:
        UIHelper.showGoldenPeaShop(_activity);
        break;
      case R.id.earnGoldenPea:
        UIHelper.showEarnGoldenPea(_activity);
        break;
      default:
        break;
    }
  }

  @Override public void onListViewReady() {
    super.onListViewReady();
    // Turns off the pull gesture, so this list is not refreshed by pulling down.
    pulltoRefreshListView.setPullRefreshEnabled(false);
    listView.setHeaderDividersEnabled(true);
  }

  @Override public IDataSource onListViewDataSourceReady() {
    return new BaseListDataSource(_activity) {
      @Override protected ArrayList load(int pageIndex) throws Exception {
        ArrayList<Object> wrapperArrayList = new ArrayList<>();
        MyGoldenPeaList myGoldenPeaList = ApiClient.getApi()
            .getMyGoldenPeas(AuthHelper.getInstance().getUserId(), (pageIndex + ""), "14");
        if (myGoldenPeaList.isOK()) {
          // The balance is set inside a Runnable passed to AppContext.post, not directly in load.
          // Every page that loads successfully rewrites the balance text.
          AppContext.getInstance()
              .post(new Runnable() {
                @Override public void run() {
                  hasPeaCount.setText(myGoldenPeaList.getContent().getHaveBeans());
                }
              });
          ArrayList<MyGoldenPeaList.MyGoldenPea> myGoldenPeas = myGoldenPeaList.getContent().getBeanDetails();
          if (myGoldenPeas != null) {
            for (int i = 0; i < myGoldenPeas.size(); i++) {
              MyGoldenPeaList.MyGoldenPea myGoldenPea = myGoldenPeas.get(i);
              wrapperArrayList.add(new MyGoldenPeaWrapper(myGoldenPea));
            }
          }
        } else {
          ac.handleErrorCode(_activity, myGoldenPeaList.status, myGoldenPeaList.msg);
        }
        // As in the exchange record list, hasMore is true only when the page holds exactly 14
        // entries. A failed request yields 0 entries and stops paging.
        page = pageIndex;
        // a full page of 14 items means more may follow
        hasMore = wrapperArrayList.size() == 14;
        return wrapperArrayList;
      }
    };
  }

  @Override public ArrayList<Class> onListViewTypeClassesReady() {
    ArrayList<Class> classes = new ArrayList<>();
    classes.add(MyGoldenPeasTpl.class);
    return classes;
  }

  @Override public ILoadViewFactory onLoadViewFactoryReady() {
    return new MyGoldenPeasLoadViewFactory();
  }

  /**
   * HasGainGoldenPeasEvent.send(0) runs at the end of every refresh, whether or not the list is
   * empty.
   */
  @Override public void onEndRefresh(final IDataAdapter adapter, final ArrayList list) {
    HasGainGoldenPeasEvent.send(0);
    // The header from MyGoldenPeasListHeaderHolder is added only when the refreshed list has at
    // least one item. An empty result adds no header.
    if (list != null && list.size() > 0) {
      MyGoldenPeasListHeaderHolder headerHolder = new MyGoldenPeasListHeaderHolder(this);
      listView.addHeaderView(headerHolder.getRoot());
    }
  }
}
