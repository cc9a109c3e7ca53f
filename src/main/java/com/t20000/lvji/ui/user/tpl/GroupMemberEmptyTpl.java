/*
 * Row shown when a group member search finds nothing; render writes a message meaning no member
 * contains the wrapped search term.
 */
package com.t20000.lvji.ui.user.tpl;

import android.widget.TextView;

import butterknife.BindView;

import com.t20000.lvji.R;
import com.t20000.lvji.base.BaseTpl;
import com.t20000.lvji.bean.ObjectWrapper;

/**
 * 群成员搜索没有结果提示
 */

public class GroupMemberEmptyTpl extends BaseTpl<ObjectWrapper> {
    @BindView(R.id.text)
    TextView text;

    @Override
    public int onLayoutId() {
        return R.layout.item_group_member_empty;
    }

    @Override
    public void render() {
        // The wrapped object must be non-null, since toString is called on it directly.
        text.setText("未找到含“" + bean.getObject().toString() + "”的群成员");
    }
}
