package com.t20000.lvji.tpl;

import android.widget.TextView;

import com.t20000.lvji.R;
import com.t20000.lvji.base.BaseTpl;
import com.t20000.lvji.bean.ObjectWrapper;

// Business circle heading over its area services; the wrapped object is the circle's name.
public class AreaServiceBizTpl extends BaseTpl<ObjectWrapper> {
    private TextView title;

    @Override
    public int onLayoutId() {
        return R.layout.item_sub_scenic_title;
    }

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();
        title = (TextView) root.findViewById(R.id.title);
    }

    @Override
    public void render() {
        title.setText((String) bean.getObject());
    }
}
