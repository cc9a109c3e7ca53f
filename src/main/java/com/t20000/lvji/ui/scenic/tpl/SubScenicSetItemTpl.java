/*
 * Shows one row of up to four child scenic spots from a ChildScenicDetail.GroupChildScenic.
 * onLayoutAfter creates four SubScenicSetItemHolder views once and adds them to the root, and
 * render binds the group's children to them in order, so render needs onLayoutAfter to have run
 * first.
 */
package com.t20000.lvji.ui.scenic.tpl;

import android.view.View;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.t20000.lvji.R;
import com.t20000.lvji.base.BaseTpl;
import com.t20000.lvji.bean.ChildScenicDetail;
import com.t20000.lvji.bean.ObjectWrapper;
import com.t20000.lvji.holder.SubScenicSetItemHolder;

import java.util.ArrayList;

public class SubScenicSetItemTpl extends BaseTpl<ObjectWrapper> {

    @BindView(R.id.subScenicSetLL)
    LinearLayout subScenicSetLL;

    private ArrayList<SubScenicSetItemHolder> holders;

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();
        holders = new ArrayList<>();
        // Fixed at four slots; the root view must be a LinearLayout for the cast below.
        for(int i = 0 ; i < 4; i++) {
            SubScenicSetItemHolder holder = new SubScenicSetItemHolder(_activity);
            holders.add(holder);
            ((LinearLayout)getRoot()).addView(holder.getRoot());
        }
    }

    @Override
    public void render() {
        ChildScenicDetail.GroupChildScenic groupChildScenic = (ChildScenicDetail.GroupChildScenic) bean.getObject();

        int size = groupChildScenic.getChildScenics().size();

        for(int i = 0; i< holders.size(); i++) {
            SubScenicSetItemHolder holder = holders.get(i);
            // Slots past the child count become INVISIBLE and keep their space: with 2 children,
            // slots 0 and 1 are bound and slots 2 and 3 are hidden. Children beyond the fourth are
            // not shown.
            if(i >= size) {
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
