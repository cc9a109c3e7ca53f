/*
 * Shows a single row with a Chinese not-found message built around the wrapped object's text; that
 * object must be non-null.
 */
package com.t20000.lvji.ui.scenic.tpl;

import android.widget.TextView;

import butterknife.BindView;

import com.t20000.lvji.R;
import com.t20000.lvji.base.BaseTpl;
import com.t20000.lvji.bean.ObjectWrapper;

public class ScenicEmptyTpl extends BaseTpl<ObjectWrapper> {

    @BindView(R.id.text)
    TextView text;

    @Override
    public int onLayoutId() {
        return R.layout.item_scenic_empty;
    }

    @Override
    public void render() {
        text.setText("未找到含“" + bean.getObject().toString() + "”的景点或目的地");
    }
}
