/*
 * Shows an empty-result row that quotes the search term, using the string form of the bound
 * object.
 */
package com.t20000.lvji.ui.chat.tpl;

import android.widget.TextView;

import butterknife.BindView;

import com.t20000.lvji.R;
import com.t20000.lvji.base.BaseTpl;
import com.t20000.lvji.bean.ObjectWrapper;

public class CreateGroupChatSearchEmptyTpl extends BaseTpl<ObjectWrapper> {
    @BindView(R.id.text)
    TextView text;

    @Override
    public int onLayoutId() {
        return R.layout.item_create_group_chat_search_empty;
    }

    @Override
    public void render() {
        // The message embeds whatever toString returns for the bound object.
        text.setText("没有找到“" + bean.getObject().toString() + "”相关结果");
    }
}
