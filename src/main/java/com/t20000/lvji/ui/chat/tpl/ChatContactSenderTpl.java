/*
 * Renders a sent contact-card chat message with the sender's avatar and nickname, the shared
 * contact's card, and delivery and read indicators. render takes the EMMessage and chat id from
 * the bound ObjectWrapper and fills the views from attributes on the message. When an attribute is
 * missing it falls back to the user-info cache and writes any values it finds back as attributes.
 * While the row is attached it listens on the event bus: read and delivery acks set flags on the
 * message and refresh the list, and SimpleUserInfo updates for the sender or contact redraw the
 * row. Taps open user details, and a long press offers to delete the message.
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
import com.t20000.lvji.R.ViewIds;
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
import com.t20000.lvji.util.TDevice;
import com.t20000.lvji.util.UIHelper;
import com.t20000.lvji.wrapper.RequestUserInfoWrapper;

public class ChatContactSenderTpl extends BaseTpl<ObjectWrapper>{

    @BindView(ViewIds.avatar) ImageView avatar;
    @BindView(ViewIds.name) TextView name;
    @BindView(ViewIds.tipRead) TextView tipRead;
    @BindView(ViewIds.tipArrived) TextView tipArrived;
    @BindView(ViewIds.contactAvatar) ImageView contactAvatar;
    @BindView(ViewIds.contactName) TextView contactName;
    @BindView(ViewIds.contactContent) TextView contactContent;

    private String chatId;
    /**
     * render sets these fields, and the click, long-click, ack and user-info handlers read them,
     * so the handlers act on the message rendered last.
     */
    private EMMessage message;
    private String friendId;

    @Override
    public int onLayoutId() {
        return R.layout.item_chat_contact_sender;
    }

    @Override
    public void onViewAttachedToWindow(View holder) {
        super.onViewAttachedToWindow(holder);
        // Registering only while the row is attached limits ack and user-info events to rows
        // currently in the window.
        EventBusUtil.registerSticky(this);
    }

    @Override
    public void onViewDetachedFromWindow(View holder) {
        super.onViewDetachedFromWindow(holder);
        EventBusUtil.unregister(this);
    }

    @Override
    public void render() {
        // bean must hold an EMMessage as its object and a String chat id as object2, or these
        // casts throw ClassCastException.
        message = (EMMessage) bean.getObject();
        friendId = message.getStringAttribute("uid", null);
        EMTextMessageBody textMessageBody = (EMTextMessageBody) message.getBody();
        chatId = (String) bean.getObject2();

        // Chat id "1" always shows the customer-service name and icon instead of any sender
        // attributes.
        if ("1".equals(chatId)){
            name.setText(_activity.getString(R.string.str_customer_service_name));
            ImageDisplayUtil.displayResource(R.mipmap.ic_conversation_customer_service, avatar);
        }else {
            String avatarName = message.getStringAttribute("avatar", null);
            String nickName = message.getStringAttribute("nick", null);
            // The fast path needs both avatar and nick. If either is missing, the sender is looked
            // up in the cache.
            if (avatarName != null && nickName != null){
                name.setText(nickName);
                ImageDisplayUtil.displayCircleAvatar(_activity, ApiClient.getFileUrl(avatarName), avatar);
            }else {
                name.setText("");
                // On a miss the name stays blank, getSimpleUserInfo is requested, and
                // onEventMainThread redraws the row if a matching SimpleUserInfo later arrives.
                SimpleUserInfo userInfo = CachedUserInfoApiClient.getApi().getCacheSimpleUserInfo(message.getFrom());
                if (userInfo == null){
                    CachedUserInfoApiClient.getApi().getSimpleUserInfo(message.getFrom());
                }else {
                    // Writing the cached values onto the message lets the next render use the
                    // branch above without the cache.
                    message.setAttribute("avatar", userInfo.getContent().getHeadPicThumbName());
                    message.setAttribute("nick", userInfo.getContent().getNickname());
                    name.setText(userInfo.getContent().getNickname());
                    ImageDisplayUtil.displayCircleAvatar(_activity, ApiClient.getFileUrl(userInfo.getContent().getHeadPicThumbName()), avatar);
                }
            }
        }

        friendId = message.getStringAttribute("uid", null);
        String friendName = message.getStringAttribute("name", null);
        // With uid and name already on the message, only the contact's picture depends on the
        // cache.
        if (friendId != null && friendName != null){
            contactName.setText(friendName);
            contactContent.setText(message.getStringAttribute("travelSn", ""));
            SimpleUserInfo userInfo = CachedUserInfoApiClient.getApi().getCacheSimpleUserInfo(friendId);
            if (userInfo == null){
                CachedUserInfoApiClient.getApi().getSimpleUserInfo(friendId);
            }else {
                ImageDisplayUtil.displayCorner(_activity, ApiClient.getFileUrl(userInfo.getContent().getHeadPicThumbName()), contactAvatar, (int) TDevice.dpToPixel(4));
            }

        }else {
            // Without a name attribute, the card text is filled only on a cache hit; on a miss
            // contactName and contactContent keep whatever they showed before.
            SimpleUserInfo userInfo = CachedUserInfoApiClient.getApi().getCacheSimpleUserInfo(friendId);
            if (userInfo == null){
                CachedUserInfoApiClient.getApi().getSimpleUserInfo(friendId);
            }else {
                // Persisting uid and name means the next render takes the attribute branch for the
                // card text.
                message.setAttribute("uid", friendId);
                message.setAttribute("name", userInfo.getContent().getNickname());
                contactName.setText(userInfo.getContent().getNickname());
                contactContent.setText(message.getStringAttribute("travelSn", ""));
                ImageDisplayUtil.displayCorner(_activity, ApiClient.getFileUrl(userInfo.getContent().getHeadPicThumbName()), contactAvatar, (int)TDevice.dpToPixel(4));
            }
        }

        // Delivered alone shows tipArrived; the read check below may hide it again.
        if (message.isDelivered()) {
            tipArrived.setVisibility(View.VISIBLE);
        }else {
            tipArrived.setVisibility(View.GONE);
        }
        // Read takes priority over arrived. Delivered and acked shows only tipRead; delivered but
        // not acked shows only tipArrived; neither shows no indicator.
        if (message.isAcked()) {
            tipRead.setVisibility(View.VISIBLE);
            tipArrived.setVisibility(View.GONE);
        }else {
            tipRead.setVisibility(View.GONE);
        }

        // Only one-to-one chats hide the sender name.
        if (message.getChatType() == EMMessage.ChatType.Chat){
            name.setVisibility(View.GONE);
        }else {
            name.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(value = {ViewIds.avatar, ViewIds.contentLayout})
    public void onClick(View v) {
        switch (v.getId()){
            case ViewIds.avatar:
                // Unlike other paths here, the avatar tap does not check for sender "1".
                RequestUserInfoWrapper wrapper = RequestUserInfoWrapper.getBuilder()
                        .setOtherUserId(message.getFrom())
                        .build();
                UIHelper.showUserDetail(_activity, wrapper);
                break;
            case ViewIds.contentLayout:
                // The card opens the detail screen for the contact id captured in render.
                UIHelper.showUserDetail(_activity, RequestUserInfoWrapper.getBuilder().setOtherUserId(friendId).build());
                break;
        }
    }

    /**
     * Returning true consumes the long press, so the click on the content layout does not also
     * fire.
     */
    @OnLongClick(ViewIds.contentLayout)
    public boolean longClick(View view){
        AlertDialog.Builder builder = new AlertDialog.Builder(_activity);
        builder.setItems(new String[]{"删除"}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // The only item, at index 0, removes the message from the stored conversation for
                // chatId, then drops this row from the list data and refreshes the adapter.
                if (which == 0){
                    EMConversation conversation = ConversationDaoOperate.getInstance().getConversation(chatId);
                    ConversationDaoOperate.getInstance().removeMessage(conversation, message.getMsgId());
                    listViewData.remove(position);
                    listViewAdapter.notifyDataSetChanged();
                }
            }
        });
        builder.create().show();
        return true;
    }

    public void onEventMainThread(MessageReadAckReceivedEvent data){
        // Acks are matched by message id, so only the row showing the acknowledged message
        // changes.
        if (data.getEmMsg().getMsgId().equals(message.getMsgId())){
            // The flag is set on the row's own message object so the next render shows tipRead;
            // the posted Runnable then refreshes the list so the row is redrawn.
            message.setAcked(true);
            ac.post(new Runnable() {
                @Override
                public void run() {
                    listViewAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    public void onEventMainThread(MessageDeliveryAckReceivedEvent data){
        if (data.getEmMsg().getMsgId().equals(message.getMsgId())){
            // Delivery works the same way as the read ack, setting the flag that makes render show
            // tipArrived unless the message is also acked.
            message.setDelivered(true);
            ac.post(new Runnable() {
                @Override
                public void run() {
                    listViewAdapter.notifyDataSetChanged();
                }
            });
        }
    }

    /**
     * 消息发送者或名片联系人的信息发生了改变
     */
    public void onEventMainThread(SimpleUserInfo userInfo){
        // The sender and contact checks are independent. If both match the same id, for example
        // "42", both sets of attributes are updated and render runs twice.
        if (message.getFrom().equals(userInfo.getContent().getId())){
            message.setAttribute("avatar", userInfo.getContent().getHeadPicThumbName());
            message.setAttribute("nick", userInfo.getContent().getNickname());
            render();
        }
        // friendId is null when the message has no uid attribute, hence this guard.
        if (friendId != null && friendId.equals(userInfo.getContent().getId())){
            message.setAttribute("uid", userInfo.getContent().getId());
            message.setAttribute("name", userInfo.getContent().getNickname());
            render();
        }
    }
}
