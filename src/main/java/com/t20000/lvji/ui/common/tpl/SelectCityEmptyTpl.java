/*
 * Renders the city picker's empty-result row by inserting the wrapped object's string form into a
 * fixed message.
 */
package com.t20000.lvji.ui.common.tpl;

import android.widget.TextView;

import butterknife.BindView;

import com.t20000.lvji.R;
import com.t20000.lvji.R.ViewIds;
import com.t20000.lvji.base.BaseTpl;
import com.t20000.lvji.bean.ObjectWrapper;

public class SelectCityEmptyTpl extends BaseTpl<ObjectWrapper> {
    @BindView(ViewIds.text)
    TextView text;

    @Override
    public int onLayoutId() {
        return R.layout.item_select_city_empty;
    }

    @Override
    public void render() {
        // String concatenation turns a null object into the text "null" rather than throwing.
        text.setText("未找到含“" + bean.getObject() + "”的城市");
    }
}
