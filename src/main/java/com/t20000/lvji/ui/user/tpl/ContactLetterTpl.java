/*
 * Renders a single-text row from an ObjectWrapper, showing the wrapped object's toString result in
 * the item_contact_letter layout.
 */
package com.t20000.lvji.ui.user.tpl;

import android.widget.TextView;

import butterknife.BindView;

import com.t20000.lvji.R;
import com.t20000.lvji.base.BaseTpl;
import com.t20000.lvji.bean.ObjectWrapper;

public class ContactLetterTpl extends BaseTpl<ObjectWrapper> {
    @BindView(R.id.text)    TextView  text;

    @Override
    public void render() {
        text.setText(bean.getObject().toString());
    }

    @Override
    public int onLayoutId() {
        return R.layout.item_contact_letter;
    }
}
