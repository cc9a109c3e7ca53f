/*
 * Row shown when a group search finds nothing; render turns the wrapped object, the search term,
 * into a message meaning no group contains that term.
 */
package com.t20000.lvji.ui.user.tpl;

import android.widget.TextView;

import butterknife.BindView;

import com.t20000.lvji.R;
import com.t20000.lvji.base.BaseTpl;
import com.t20000.lvji.bean.ObjectWrapper;

/**
 * 群组搜索没有结果提示
 */

public class GroupContactEmptyTpl extends BaseTpl<ObjectWrapper> {
    @BindView(R.id.text)
    TextView text;

    @Override
    public int onLayoutId() {
        return R.layout.item_group_contact_empty;
    }

    @Override
    public void render() {
        // toString is called on the wrapped object, so the bean must wrap a non-null value.
        text.setText("未找到含“" + bean.getObject().toString() + "”的群组");
    }
}
