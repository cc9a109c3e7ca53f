/*
 * Shows a group-chat notice that a member has left. The bean's object text is wrapped in quotes
 * and followed by a fixed suffix, and only the quoted text is recoloured.
 */
package com.t20000.lvji.ui.chat.tpl;

import android.graphics.Color;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import butterknife.BindView;

import com.t20000.lvji.R;
import com.t20000.lvji.base.BaseTpl;
import com.t20000.lvji.bean.ObjectWrapper;

public class ChatQuitGroupChatTpl extends BaseTpl<ObjectWrapper> {

    @BindView(R.ViewIds.user)
    TextView user;

    @Override
    public void render() {
        String text = "\"".concat(bean.getObject().toString()).concat("\"")
                .concat("  已退出群聊");
        // The span runs from index 1 to length + 1, just inside the quotes. For example, the name
        // Ann puts a quote at index 0 and Ann at indices 1 to 3, so the span 1..4 covers exactly
        // Ann.
        SpannableString spanStr = new SpannableString(text);
        //如下为使spanStr部分变色
        spanStr.setSpan(new ForegroundColorSpan( Color.parseColor("#0E0000")),1,bean.getObject().toString().length() + 1, Spanned.SPAN_INCLUSIVE_EXCLUSIVE);
        user.setText(spanStr);
    }

    @Override
    public int onLayoutId() {
        return R.layout.item_group_chat_tip;
    }
}
