/*
 * List row that shows the wrapped object's string form followed by a fixed suffix, using the
 * layout returned by onLayoutId.
 */
package com.t20000.lvji.tpl;

import android.widget.TextView;

import butterknife.BindView;

import com.t20000.lvji.R;
import com.t20000.lvji.base.BaseTpl;
import com.t20000.lvji.bean.ObjectWrapper;

public class SearchCityResultLabelTpl extends BaseTpl<ObjectWrapper> {

    @BindView(R.ViewIds.name)
    TextView name;

    @Override
    public void render() {
        name.setText(bean.getObject().toString() + "所有的景区");
    }

    @Override
    public int onLayoutId() {
        return R.layout.item_search_city_result_label;
    }

}
