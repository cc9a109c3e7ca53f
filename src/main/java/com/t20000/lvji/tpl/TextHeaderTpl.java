/*
 * Header row that shows the string form of the wrapped object. getObject must return non-null,
 * because toString is called on the result.
 */
package com.t20000.lvji.tpl;

import android.widget.TextView;

import butterknife.BindView;

import com.t20000.lvji.R;
import com.t20000.lvji.base.BaseTpl;
import com.t20000.lvji.bean.ObjectWrapper;

public class TextHeaderTpl extends BaseTpl<ObjectWrapper> {

    @BindView(R.ViewIds.text)
    TextView text_tv;

    @Override
    public void render() {
        text_tv.setText(bean.getObject().toString());
    }

    @Override
    public int onLayoutId() {
        return R.layout.item_text_header;
    }

}
