/*
 * List header that inflates the collection search bar layout and opens the collection search
 * screen when its root layout is tapped.
 */
package com.t20000.lvji.holder;

import android.content.Context;
import android.view.View;

import butterknife.OnClick;

import com.t20000.lvji.R;
import com.t20000.lvji.util.UIHelper;

public class MyCollectHeader extends BaseListViewHeaderHolder {
  public MyCollectHeader(Context context) {
    super(context);
  }

  /**
   * Wired to rootLayout by MyCollectHeader_ViewBinding, through a debouncing listener.
   */
  @OnClick(R.id.rootLayout)
  public void onClick(View view) {
      UIHelper.showCollectSearch(_activity);
  }

  @Override
  public int onLayoutId() {
    return R.layout.view_my_collect_searchbar;
  }
}
