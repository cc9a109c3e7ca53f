/*
 * Renders a section divider row whose label is the wrapped object's text, reusing the city
 * picker's divider layout.
 */
package com.t20000.lvji.currency.tpl;

import android.widget.TextView;

import butterknife.BindView;

import com.t20000.lvji.R;
import com.t20000.lvji.base.BaseTpl;
import com.t20000.lvji.bean.ObjectWrapper;

public class SelectCurrencyDividerTpl extends BaseTpl<ObjectWrapper> {


    @BindView(R.ViewIds.text)
    TextView text;

    @Override
    public void render() {
        text.setText(bean.getObject().toString());
        // A null wrapped object makes toString throw. The opaque ARGB color is set in code after
        // the layout loads.
        text.setBackgroundColor(0xfff7f8fa);
    }

    @Override
    public int onLayoutId() {
        return R.layout.item_select_city_divider;
    }
}
