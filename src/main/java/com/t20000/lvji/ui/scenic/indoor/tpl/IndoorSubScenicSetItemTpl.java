/*
 * Shows one row of up to four child scenic items from a grouped list. onLayoutAfter creates four
 * holders once and adds their views to the root layout. render then reuses the same holders for
 * each bound group, binding one holder per child and hiding the unused ones.
 */
package com.t20000.lvji.ui.scenic.indoor.tpl;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.t20000.lvji.R;
import com.t20000.lvji.base.BaseTpl;
import com.t20000.lvji.bean.IndoorChildScenicDetail;
import com.t20000.lvji.bean.ObjectWrapper;
import com.t20000.lvji.holder.IndoorSubScenicSetItemHolder;

import java.util.ArrayList;

/**
 * 展示父景点下的所有子景点
 *
 * 分组展示，每行4个
 */
public class IndoorSubScenicSetItemTpl extends BaseTpl<ObjectWrapper> {
  @BindView(R.ViewIds.subScenicSetLL)
  LinearLayout subScenicSetLL;

  /**
   * Holds four slots, filled in onLayoutAfter; render relies on this list already existing.
   */
  private ArrayList<IndoorSubScenicSetItemHolder> holders;

  @Override
  public void onLayoutAfter() {
    super.onLayoutAfter();

    holders = new ArrayList<>();
    for (int i = 0; i < 4; i++) {
      IndoorSubScenicSetItemHolder holder = new IndoorSubScenicSetItemHolder(_activity);
      holders.add(holder);

      ((LinearLayout)getRoot()).addView(holder.getRoot());
    }
  }

  @Override
  public void render() {
    IndoorChildScenicDetail.GroupChildScenic groupChildScenic = (IndoorChildScenicDetail.GroupChildScenic)bean.getObject();
    int subScenicCount = groupChildScenic.getChildScenics().size();
    for (int i = 0; i < holders.size(); i++) {
      IndoorSubScenicSetItemHolder holder = holders.get(i);
      // With a group of 2 children, slots 0 and 1 are bound and slots 2 and 3 become INVISIBLE,
      // keeping their space so the shown items stay in their columns. Children after the fourth
      // are never displayed.
      if (i >= subScenicCount) {
        holder.getRoot().setVisibility(View.INVISIBLE);
      } else {
        holder.getRoot().setVisibility(View.VISIBLE);
        holder.bindData(groupChildScenic.getChildScenics().get(i));
      }
    }
  }

  @Override
  public int onLayoutId() {
    return R.layout.item_sub_scenic_set;
  }
}
