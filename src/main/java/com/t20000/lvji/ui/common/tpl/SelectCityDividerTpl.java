/*
 * Renders a section row in the city picker list showing the wrapped object's string form.
 */
package com.t20000.lvji.ui.common.tpl;

import android.widget.TextView;

import butterknife.BindView;

import com.t20000.lvji.R;
import com.t20000.lvji.R.ViewIds;
import com.t20000.lvji.base.BaseTpl;
import com.t20000.lvji.bean.ObjectWrapper;

public class SelectCityDividerTpl extends BaseTpl<ObjectWrapper> {
    @BindView(ViewIds.text)
    TextView text;

    @Override
    public int onLayoutId() {
        return R.layout.item_select_city_divider;
    }

    @Override
    public void render() {
        // A null wrapped object would throw here.
        text.setText(bean.getObject().toString());
    }
}
