/*
 * Fills the empty-result row of the friend-request list by quoting the wrapped object's text
 * inside a fixed "not found" message.
 */
package com.t20000.lvji.ui.user.tpl;

import android.widget.TextView;

import butterknife.BindView;

import com.t20000.lvji.R;
import com.t20000.lvji.base.BaseTpl;
import com.t20000.lvji.bean.ObjectWrapper;

public class RequestFriendEmptyTpl extends BaseTpl<ObjectWrapper> {

    @BindView(R.ViewIds.text)
    TextView text;

    @Override
    public void render() {
        // The bean and its wrapped object must be non-null; otherwise toString throws a
        // NullPointerException.
        text.setText("未找到含“"+bean.getObject().toString()+"”的好友申请");
    }

    @Override
    public int onLayoutId() {
        return R.layout.item_request_friend_empty;
    }
}
