/*
 * Shows a date separator row in the chat list by setting its single text view to the string form
 * of the bound ObjectWrapper's object.
 */
package com.t20000.lvji.ui.chat.tpl;

import android.widget.TextView;

import butterknife.BindView;

import com.t20000.lvji.R;
import com.t20000.lvji.R.ViewIds;
import com.t20000.lvji.base.BaseTpl;
import com.t20000.lvji.bean.ObjectWrapper;

public class ChatDateTpl extends BaseTpl<ObjectWrapper>{

    @BindView(ViewIds.date) TextView date;

    @Override
    public int onLayoutId() {
        return R.layout.item_chat_date;
    }

    @Override
    public void render() {
        date.setText(bean.getObject().toString());
    }
}
