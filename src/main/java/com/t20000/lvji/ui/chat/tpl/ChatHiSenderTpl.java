/*
 * Binds one sent chat message row. render resolves the sender name and avatar from the
 * customer-service values, the message attributes, the cached profile, or a profile request, in
 * that order. It then shows the delivered and read tips from the message's flags. While the row is
 * attached, three handlers keep it current. Read and delivery acknowledgements that match this
 * message's id set the matching flag and refresh the adapter. A matching sender profile is written
 * onto the message before rendering again. A long press deletes the message from storage and the
 * list, and an avatar tap opens the sender's detail screen.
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
import com.t20000.lvji.ui.chat.event.MessageDeliveryAckReceivedEvent;
import com.t20000.lvji.ui.chat.event.MessageReadAckReceivedEvent;
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.util.ImageDisplayUtil;
import com.t20000.lvji.util.UIHelper;
import com.t20000.lvji.wrapper.RequestUserInfoWrapper;

public class ChatHiSenderTpl extends BaseTpl<ObjectWrapper> {
    @BindView(R.ViewIds.avatar)
    ImageView avatar;
    @BindView(R.ViewIds.name)
    TextView name;
    @BindView(R.ViewIds.content)
    ImageView content;
    @BindView(R.ViewIds.tipRead)
    TextView tipRead;
    @BindView(R.ViewIds.tipArrived)
    TextView tipArrived;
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
        // The first object of the bean is the message and the second is the conversation id. The
        // acknowledgement and deletion handlers both depend on these fields being set.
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
            // Both attributes must be present for the fast path. A message with only a nickname
            // still goes to the cache.
            if (headPicThumb != null && nickName != null) {
                name.setText(nickName);
                ImageDisplayUtil.displayCircleAvatar(_activity, ApiClient.getFileUrl(headPicThumb), avatar);
            } else {
                // Clearing the name first keeps a reused row from showing the previous sender
                // while the profile is missing.
                name.setText("");
                SimpleUserInfo userInfo = CachedUserInfoApiClient.getApi().getCacheSimpleUserInfo(message.getFrom());
                if (userInfo == null) {
                    // On a cache miss the name stays empty until the SimpleUserInfo handler sees a
                    // profile with this sender's id.
                    CachedUserInfoApiClient.getApi().getSimpleUserInfo(message.getFrom());
                } else {
                    // Copying the cached profile onto the message lets later renders skip the
                    // cache lookup.
                    message.setAttribute("avatar", userInfo.getContent().getHeadPicThumbName());
                    message.setAttribute("nick", userInfo.getContent().getNickname());
                    name.setText(userInfo.getContent().getNickname());
                    ImageDisplayUtil.displayCircleAvatar(_activity,
                            ApiClient.getFileUrl(userInfo.getContent().getHeadPicThumbName()), avatar);
                }
            }
        }

        // For example, a message that is delivered but not acked shows "arrived" only. An acked
        // message shows "read" only, whether or not it is delivered. A message with neither flag
        // shows no tip.
        if (message.isDelivered()) {
            tipArrived.setVisibility(View.VISIBLE);
        } else {
            tipArrived.setVisibility(View.GONE);
        }
        // a read receipt replaces the delivered tip
        if (message.isAcked()) {
            tipRead.setVisibility(View.VISIBLE);
            // This must run after the delivered check above. Placed earlier, isDelivered would
            // turn tipArrived back on.
            tipArrived.setVisibility(View.GONE);
        } else {
            tipRead.setVisibility(View.GONE);
        }

        // The sender name is hidden for one-to-one Chat and shown for every other chat type.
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
            // There is no sender-id filter here, so the detail screen opens for whatever id the
            // message carries.
            RequestUserInfoWrapper requestUserInfoWrapper = RequestUserInfoWrapper.getBuilder()
                    .setOtherUserId(message.getFrom()).build();
            UIHelper.showUserDetail(_activity, requestUserInfoWrapper);
        }
    }

    @OnLongClick(R.ViewIds.contentLayout)
    public boolean longClick(View view) {
        // The menu has one entry, index 0. The message is removed from the stored conversation
        // first, then this position is dropped from the list data and the adapter is redrawn.
        AlertDialog.Builder builder = new AlertDialog.Builder(_activity);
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
        // Returning true consumes the long press, so no click follows it.
        return true;
    }

    public void onEventMainThread(MessageReadAckReceivedEvent event) {
        // Every attached sender row receives each read acknowledgement, so matching on message id
        // picks out this row. Setting the flag alone changes nothing on screen. The posted adapter
        // refresh makes render run again and read isAcked.
        if (event.getEmMsg().getMsgId().equals(message.getMsgId())) {
            message.setAcked(true);
            ac.post(new Runnable() {
                @Override
                public void run() {
                    listViewAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    public void onEventMainThread(MessageDeliveryAckReceivedEvent event) {
        if (event.getEmMsg().getMsgId().equals(message.getMsgId())) {
            // This works the same way as the read handler, but for delivery. After the refresh,
            // render shows tipArrived unless the message is also acked.
            message.setDelivered(true);
            ac.post(new Runnable() {
                @Override
                public void run() {
                    listViewAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    public void onEventMainThread(SimpleUserInfo userInfo) {
        // A profile for another user is skipped. A match is stored on the message so render takes
        // the attribute path.
        if (message.getFrom().equals(userInfo.getContent().getId())) {
            message.setAttribute("avatar", userInfo.getContent().getHeadPicThumbName());
            message.setAttribute("nick", userInfo.getContent().getNickname());
            render();
        }
    }

    @Override
    public int onLayoutId() {
        return R.layout.item_chat_hi_sender;
    }
}
