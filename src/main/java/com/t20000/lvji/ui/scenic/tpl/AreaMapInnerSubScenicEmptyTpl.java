/*
 * Fills the no-result row of the area map's scenic list by placing the wrapped object's text
 * inside a fixed Chinese message.
 */
package com.t20000.lvji.ui.scenic.tpl;

import android.widget.TextView;

import butterknife.BindView;

import com.t20000.lvji.R;
import com.t20000.lvji.base.BaseTpl;
import com.t20000.lvji.bean.ObjectWrapper;

/**
 * 区域地图底部Tab-景点列表-搜索无结果
 */
public class AreaMapInnerSubScenicEmptyTpl extends BaseTpl<ObjectWrapper> {
  @BindView(R.ViewIds.text)
  TextView text;

  @Override
  public void render() {
    // The wrapped object must be non-null, since toString is called on it directly.
    String content = bean.getObject().toString();
    text.setText("未找到含“" + content + "”的景点或目的地");
  }

  @Override
  public int onLayoutId() {
    return R.layout.item_area_map_inner_subscenic_empty;
  }
}
