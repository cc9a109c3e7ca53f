/*
 * Placeholder row for a scenic search with no results. render inserts the searched text, taken
 * from the wrapper, into a fixed message.
 */
package com.t20000.lvji.tpl;

import android.widget.TextView;

import butterknife.BindView;

import com.t20000.lvji.R;
import com.t20000.lvji.base.BaseTpl;
import com.t20000.lvji.bean.ObjectWrapper;

public class SearchScenicEmptyTpl extends BaseTpl<ObjectWrapper> {

    @BindView(R.ViewIds.text)
    TextView text;

    @Override
    public void render() {
        text.setText("未找到含“" + bean.getObject().toString() + "”的景区/城市/国家");
    }

    @Override
    public int onLayoutId() {
        return R.layout.item_search_scenic_empty;
    }

}
