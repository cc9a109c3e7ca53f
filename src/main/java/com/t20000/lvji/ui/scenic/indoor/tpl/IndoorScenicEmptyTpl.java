/*
 * Renders the empty-search row: the wrapped object's text is placed inside a fixed Chinese "not
 * found" message in the single bound text view.
 */
package com.t20000.lvji.ui.scenic.indoor.tpl;

import android.widget.TextView;

import butterknife.BindView;

import com.t20000.lvji.R;
import com.t20000.lvji.base.BaseTpl;
import com.t20000.lvji.bean.ObjectWrapper;

public class IndoorScenicEmptyTpl extends BaseTpl<ObjectWrapper> {
  @BindView(R.ViewIds.text)
  TextView text;

  @Override
  public void render() {
    // The wrapped object must be non-null, because toString is called on it directly.
    String content = bean.getObject().toString();
    text.setText("未找到含“" + content + "”的景点或目的地");
  }

  @Override
  public int onLayoutId() {
    return R.layout.item_indoor_scenic_empty;
  }
}
