/*
 * Renders the no-results row for a currency search. It shows the search text inside a message
 * meaning no currency containing it was found.
 */
package com.t20000.lvji.currency.tpl;

import android.widget.TextView;

import butterknife.BindView;

import com.t20000.lvji.R;
import com.t20000.lvji.base.BaseTpl;
import com.t20000.lvji.bean.ObjectWrapper;

public class SelectCurrencyEmptyTpl extends BaseTpl<ObjectWrapper> {

    @BindView(R.ViewIds.text)
    TextView text;

    @Override
    public int onLayoutId() {
        return R.layout.item_select_city_empty;
    }

    @Override
    public void render() {
        text.setText("未找到含“"+bean.getObject()+"”的货币");
    }
}
