/*
 * Shows a parent content item's name as a section title; render casts the wrapped object to the
 * content type and writes its name.
 */
package com.t20000.lvji.ui.scenic.indoor.tpl;

import android.widget.TextView;

import butterknife.BindView;

import com.t20000.lvji.R;
import com.t20000.lvji.base.BaseTpl;
import com.t20000.lvji.bean.IndoorChildScenicDetail;
import com.t20000.lvji.bean.ObjectWrapper;

/**
 * 父景点
 */
public class IndoorSubScenicTitleTpl extends BaseTpl<ObjectWrapper> {
  @BindView(R.ViewIds.title)
  TextView title;

  @Override
  public void render() {
    // Any other wrapped type fails this cast with a ClassCastException.
    IndoorChildScenicDetail.Content content = (IndoorChildScenicDetail.Content)bean.getObject();
    title.setText(content.getName());
  }

  @Override
  public int onLayoutId() {
    return R.layout.item_sub_scenic_title;
  }
}
