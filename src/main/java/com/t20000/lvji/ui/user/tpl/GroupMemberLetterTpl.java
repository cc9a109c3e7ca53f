/*
 * Section header row in the group member list; render writes the wrapped object's text, an index
 * letter, into its single text view.
 */
package com.t20000.lvji.ui.user.tpl;

import android.widget.TextView;

import butterknife.BindView;

import com.t20000.lvji.R;
import com.t20000.lvji.base.BaseTpl;
import com.t20000.lvji.bean.ObjectWrapper;

/**
 * 群成员首字母排序 索引字母
 */

public class GroupMemberLetterTpl extends BaseTpl<ObjectWrapper> {
    @BindView(R.id.text)
    TextView text;

    @Override
    public int onLayoutId() {
        return R.layout.item_group_member_letter;
    }

    @Override
    public void render() {
        // Whatever the wrapped value's toString returns is shown as is.
        text.setText(bean.getObject().toString());
    }
}
