/*
 * Renders a conversation list row for the special system conversations and opens the matching
 * screen on tap. render() picks the icon and title from the chat id, then fills in the last
 * message text, its time and an unread indicator. onItemClick routes by the same ids. Ids other
 * than "1", "-1", "-2" and "-3" leave the avatar and title unchanged and do nothing on tap.
 */
package com.t20000.lvji.ui.chat.tpl;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.t20000.lvji.R;
import com.t20000.lvji.base.BaseTpl;
import com.t20000.lvji.bean.ObjectWrapper;
import com.t20000.lvji.db.Conversation;
import com.t20000.lvji.util.ImageDisplayUtil;
import com.t20000.lvji.util.TimeUtil;
import com.t20000.lvji.util.UIHelper;

public class ConversationTpl extends BaseTpl<ObjectWrapper> {
    @BindView(R.id.avatar)
    ImageView avatar;
    @BindView(R.id.vip)
    ImageView vip;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.date)
    TextView date;
    @BindView(R.id.hasNewMsg)
    ImageView hasNewMsg;
    private Conversation conv;

    @Override
    public int onLayoutId() {
        return R.layout.item_main_conversation;
    }

    @Override
    public void render() {
        conv = (Conversation) bean.getObject();
        // Id "1" is customer service; the negative ids are the feed notices, headlines and
        // official announcements.
        if ("1".equals(conv.getChatId())) {
            ImageDisplayUtil.displayResource(R.mipmap.ic_conversation_customer_service, avatar);
            title.setText(_activity.getString(R.string.str_customer_service_name));
        } else if ("-1".equals(conv.getChatId())) {
            ImageDisplayUtil.displayResource(R.mipmap.ic_conversation_circle_notice, avatar);
            title.setText("动态消息");
        } else if ("-2".equals(conv.getChatId())) {
            ImageDisplayUtil.displayResource(R.mipmap.ic_conversation_lvji_header_line, avatar);
            title.setText(_activity.getString(R.string.str_app_headline));
        } else if ("-3".equals(conv.getChatId())) {
            ImageDisplayUtil.displayResource(R.mipmap.ic_conversation_official_notice, avatar);
            title.setText("官方公告");
        }
        content.setText(conv.getLastMsg());
        // The last message time must be non-null, since it is unboxed with longValue.
        date.setText(TimeUtil.getInstance().getTime(conv.getLastMsgTime().longValue()));
        int unReadCount = conv.getUnReadMsgCount();
        // Only the presence of unread messages is shown, not the count.
        hasNewMsg.setVisibility(unReadCount > 0 ? View.VISIBLE : View.GONE);
    }

    @Override
    protected void onItemClick() {
        // Tapping "1" opens the customer service screen; each negative id opens its own notice
        // list.
        if ("-1".equals(conv.getChatId())) {
            UIHelper.showNotifyMessage(_activity);
        } else if ("-2".equals(conv.getChatId())) {
            UIHelper.showLvjiHeadLine(_activity);
        } else if ("1".equals(conv.getChatId())) {
            UIHelper.showUDeskService(_activity);
        } else if ("-3".equals(conv.getChatId())) {
            UIHelper.showOfficialNotice(_activity);
        }
    }
}
