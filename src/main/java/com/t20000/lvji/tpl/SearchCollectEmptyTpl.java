/*
 * Placeholder row for an empty collect search. It shows the wrapped object's string form
 * unchanged, so the caller supplies the whole message.
 */
package com.t20000.lvji.tpl;

import android.widget.TextView;

import butterknife.BindView;

import com.t20000.lvji.R;
import com.t20000.lvji.base.BaseTpl;
import com.t20000.lvji.bean.ObjectWrapper;

public class SearchCollectEmptyTpl extends BaseTpl<ObjectWrapper> {

    @BindView(R.ViewIds.text)
    TextView text;

    @Override
    public void render() {
        text.setText(bean.getObject().toString());
    }

    @Override
    public int onLayoutId() {
        return R.layout.item_search_collect_empty;
    }

}
