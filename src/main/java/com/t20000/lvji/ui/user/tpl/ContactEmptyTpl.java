/*
 * Fills the empty-result row, putting the wrapped object's toString text into a message saying
 * that no friend containing it was found.
 */
package com.t20000.lvji.ui.user.tpl;

import android.widget.TextView;

import butterknife.BindView;

import com.t20000.lvji.R;
import com.t20000.lvji.base.BaseTpl;
import com.t20000.lvji.bean.ObjectWrapper;

public class ContactEmptyTpl extends BaseTpl<ObjectWrapper> {
    @BindView(R.id.text)    TextView  text;

    @Override
    public void render() {
        text.setText("未找到含“" + bean.getObject().toString() + "”的好友");
    }

    @Override
    public int onLayoutId() {
        return R.layout.item_contact_empty;
    }
}
