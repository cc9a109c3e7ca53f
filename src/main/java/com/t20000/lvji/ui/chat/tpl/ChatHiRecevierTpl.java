/*
 * Binds one received chat message row. render takes the message and its conversation id from the
 * wrapped bean, then fills the sender name and avatar from one of three sources, tried in order:
 * the fixed customer-service values, attributes stored on the message, or the cached user profile.
 * If none of these has the sender, it requests the profile and leaves the name blank. While the
 * row is attached, the SimpleUserInfo handler copies a matching profile onto the message and
 * renders again. A long press offers deletion, and tapping the avatar opens the sender's profile.
 */
package com.t20000.lvji.ui.chat.tpl;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.t20000.lvji.R;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.api.CachedUserInfoApiClient;
import com.t20000.lvji.base.BaseTpl;
import com.t20000.lvji.bean.ObjectWrapper;
import com.t20000.lvji.bean.SimpleUserInfo;
import com.t20000.lvji.db.ConversationDaoOperate;
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.util.ImageDisplayUtil;
import com.t20000.lvji.util.UIHelper;
import com.t20000.lvji.wrapper.RequestUserInfoWrapper;

public class ChatHiRecevierTpl extends BaseTpl<ObjectWrapper> {
    @BindView(R.ViewIds.avatar)
    ImageView avatar;
    @BindView(R.ViewIds.name)
    TextView name;
    @BindView(R.ViewIds.content)
    ImageView content;
    private EMMessage message;
    private String chatId;

    @Override
    public void onViewAttachedToWindow(View v) {
        super.onViewAttachedToWindow(v);
        EventBusUtil.registerSticky(this);
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        super.onViewDetachedFromWindow(v);
        EventBusUtil.unregister(this);
    }

    @Override
    public void render() {
        // The bean carries the message as its first object and the conversation id as its second.
        // Both are kept in fields because the click, long-press and event handlers read them
        // later.
        message = (EMMessage) bean.getObject();
        EMTextMessageBody messageBody = (EMTextMessageBody) message.getBody();
        chatId = (String) bean.getObject2();

        // chat id "1" is the customer service conversation
        if ("1".equals(chatId)) {
            name.setText(_activity.getString(R.string.str_customer_service_name));
            ImageDisplayUtil.displayResource(R.mipmap.ic_conversation_customer_service, avatar);
        } else {
            String headPicThumb = message.getStringAttribute("avatar", null);
            String nickName = message.getStringAttribute("nick", null);
            // The fast path needs both attributes. If only one is set, the code falls through to
            // the cache lookup.
            if (headPicThumb != null && nickName != null) {
                name.setText(nickName);
                ImageDisplayUtil.displayCircleAvatar(_activity, ApiClient.getFileUrl(headPicThumb), avatar);
            } else {
                // The name is cleared first so a reused row does not keep the previous sender's
                // name while the profile is missing.
                name.setText("");
                SimpleUserInfo userInfo = CachedUserInfoApiClient.getApi().getCacheSimpleUserInfo(message.getFrom());
                if (userInfo == null) {
                    // On a cache miss, the row stays nameless until onEventMainThread receives a
                    // profile whose id equals this sender.
                    CachedUserInfoApiClient.getApi().getSimpleUserInfo(message.getFrom());
                } else {
                    // Storing the cached profile on the message lets the next render take the
                    // attribute path without touching the cache.
                    message.setAttribute("avatar", userInfo.getContent().getHeadPicThumbName());
                    message.setAttribute("nick", userInfo.getContent().getNickname());
                    name.setText(userInfo.getContent().getNickname());
                    ImageDisplayUtil.displayCircleAvatar(_activity,
                            ApiClient.getFileUrl(userInfo.getContent().getHeadPicThumbName()), avatar);
                }
            }
        }

        // A one-to-one Chat hides the name label, since only one other party exists. Any other
        // chat type shows it.
        if (message.getChatType() == EMMessage.ChatType.Chat) {
            name.setVisibility(View.GONE);
        } else {
            name.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.ViewIds.avatar})
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.ViewIds.avatar) {
            // A sender id of "1" makes the avatar tap do nothing. Any other sender opens the
            // detail screen for that id.
            if (!message.getFrom().equals("1")) {
                RequestUserInfoWrapper requestUserInfoWrapper = RequestUserInfoWrapper.getBuilder()
                        .setOtherUserId(message.getFrom()).build();
                UIHelper.showUserDetail(_activity, requestUserInfoWrapper);
            }
        }
    }

    @OnLongClick(R.ViewIds.contentLayout)
    public boolean longClick(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(_activity);
        // The menu has a single entry, so index 0 is the only case. The message is removed from
        // the stored conversation found by chatId first, then the row at this holder's position is
        // dropped and the whole adapter refreshed.
        builder.setItems(new String[]{"删除"}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:
                        EMConversation conversation = ConversationDaoOperate.getInstance().getConversation(chatId);
                        ConversationDaoOperate.getInstance().removeMessage(conversation, message.getMsgId());
                        listViewData.remove(position);
                        listViewAdapter.notifyDataSetChanged();
                        break;
                }
            }
        });
        builder.create().show();
        // Returning true consumes the long press, so the view does not also treat it as a click.
        return true;
    }

    public void onEventMainThread(SimpleUserInfo userInfo) {
        // Profiles for other users are ignored. A match is written onto the message, and render
        // then takes the attribute path.
        if (message.getFrom().equals(userInfo.getContent().getId())) {
            message.setAttribute("avatar", userInfo.getContent().getHeadPicThumbName());
            message.setAttribute("nick", userInfo.getContent().getNickname());
            render();
        }
    }

    @Override
    public int onLayoutId() {
        return R.layout.item_chat_hi_receiver;
    }
}
