/*
 * Section header that shows the name of a ChildScenicDetail.Content wrapped in the bound
 * ObjectWrapper; the item's object must be that type or the cast in render fails.
 */
package com.t20000.lvji.ui.scenic.tpl;

import android.widget.TextView;

import butterknife.BindView;

import com.t20000.lvji.R;
import com.t20000.lvji.base.BaseTpl;
import com.t20000.lvji.bean.ChildScenicDetail;
import com.t20000.lvji.bean.ObjectWrapper;

public class SubScenicTitleTpl extends BaseTpl<ObjectWrapper> {

    @BindView(R.id.title)
    TextView title;

    @Override
    public void render() {
        ChildScenicDetail.Content content = (ChildScenicDetail.Content) bean.getObject();
        title.setText(content.getName());
    }

    @Override
    public int onLayoutId() {
        return R.layout.item_sub_scenic_title;
    }
}
