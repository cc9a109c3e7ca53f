/*
 * Renders a received contact-card chat message, showing the sender's avatar and nickname above a
 * card with the shared contact's avatar, name and travelSn line. render takes the EMMessage and
 * the chat id from the bound ObjectWrapper and fills the views from attributes stored on the
 * message. When an attribute is missing, render falls back to the user-info cache and writes any
 * values it finds back onto the message, so later renders skip the lookup. While the row is
 * attached it is registered on the event bus, so onEventMainThread can redraw the row when user
 * info arrives after a cache miss. Taps open user details, and a long press offers to delete the
 * message.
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
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.util.ImageDisplayUtil;
import com.t20000.lvji.util.TDevice;
import com.t20000.lvji.util.UIHelper;
import com.t20000.lvji.wrapper.RequestUserInfoWrapper;

public class ChatContactReceiverTpl extends BaseTpl<ObjectWrapper>{

    @BindView(ViewIds.avatar) ImageView avatar;
    @BindView(ViewIds.name) TextView name;
    @BindView(ViewIds.contactAvatar) ImageView contactAvatar;
    @BindView(ViewIds.contactName) TextView contactName;
    @BindView(ViewIds.contactContent) TextView contactContent;

    /**
     * render sets these three fields, and the click, long-click and event handlers read them, so
     * those handlers always act on the message rendered last.
     */
    private EMMessage message;
    private String friendId;
    private String chatId;

    @Override
    public int onLayoutId(){
        return R.layout.item_chat_contact_receiver;
    }

    @Override
    public void onViewAttachedToWindow(View holder) {
        super.onViewAttachedToWindow(holder);
        // Registration follows attach and detach rather than render, so a row that is off the
        // window does not react to SimpleUserInfo events.
        EventBusUtil.registerSticky(this);
    }

    @Override
    public void onViewDetachedFromWindow(View holder) {
        super.onViewDetachedFromWindow(holder);
        EventBusUtil.unregister(this);
    }

    @Override
    public void render() {
        // bean must hold an EMMessage as its object and a String chat id as object2; any other
        // type makes these casts throw ClassCastException.
        message = (EMMessage) bean.getObject();
        friendId = message.getStringAttribute("uid", null);
        EMTextMessageBody textMessageBody = (EMTextMessageBody) message.getBody();
        chatId = (String) bean.getObject2();

        // A chat with id "1" always shows the customer-service name and the bundled icon, whatever
        // sender attributes the message carries.
        if ("1".equals(chatId)){
            name.setText(_activity.getString(R.string.str_customer_service_name));
            ImageDisplayUtil.displayResource(R.mipmap.ic_conversation_customer_service, avatar);
        }else {
            String avatarName = message.getStringAttribute("avatar", null);
            String nickName = message.getStringAttribute("nick", null);
            // Both attributes must be present. If either is null the sender is looked up again, so
            // a message with nick "Amy" but no avatar still goes to the cache.
            if (avatarName != null && nickName != null){
                name.setText(nickName);
                ImageDisplayUtil.displayCircleAvatar(_activity, ApiClient.getFileUrl(avatarName), avatar);
            }else {
                name.setText("");
                // On a cache miss the name stays empty and the avatar is left as it was.
                // getSimpleUserInfo is requested, and onEventMainThread redraws the row if a
                // matching SimpleUserInfo later arrives.
                SimpleUserInfo userInfo = CachedUserInfoApiClient.getApi().getCacheSimpleUserInfo(message.getFrom());
                if (userInfo == null){
                    CachedUserInfoApiClient.getApi().getSimpleUserInfo(message.getFrom());
                }else {
                    // Storing the cached values on the message lets the next render take the
                    // attribute branch above without consulting the cache.
                    message.setAttribute("avatar", userInfo.getContent().getHeadPicThumbName());
                    message.setAttribute("nick", userInfo.getContent().getNickname());
                    name.setText(userInfo.getContent().getNickname());
                    ImageDisplayUtil.displayCircleAvatar(_activity, ApiClient.getFileUrl(userInfo.getContent().getHeadPicThumbName()), avatar);
                }
            }
        }

        friendId = message.getStringAttribute("uid", null);
        String friendName = message.getStringAttribute("name", null);
        // When the card has both uid and name attributes, its text comes straight from those
        // attributes and only the contact's picture needs the cache.
        if (friendId != null && friendName != null){
            contactName.setText(friendName);
            contactContent.setText(message.getStringAttribute("travelSn", ""));
            SimpleUserInfo userInfo = CachedUserInfoApiClient.getApi().getCacheSimpleUserInfo(friendId);
            if (userInfo == null){
                CachedUserInfoApiClient.getApi().getSimpleUserInfo(friendId);
            }else {
                ImageDisplayUtil.displayCorner(_activity, ApiClient.getFileUrl(userInfo.getContent().getHeadPicThumbName()), contactAvatar, (int)TDevice.dpToPixel(4));
            }

        }else {
            // Without a name attribute the contact is looked up by uid. On a hit, uid and name are
            // written onto the message so the text lines below can pick them up.
            SimpleUserInfo userInfo = CachedUserInfoApiClient.getApi().getCacheSimpleUserInfo(friendId);
            if (userInfo == null){
                CachedUserInfoApiClient.getApi().getSimpleUserInfo(friendId);
            }else {
                message.setAttribute("uid", friendId);
                message.setAttribute("name", userInfo.getContent().getNickname());
                ImageDisplayUtil.displayCorner(_activity, ApiClient.getFileUrl(userInfo.getContent().getHeadPicThumbName()), contactAvatar, (int)TDevice.dpToPixel(4));
            }
        }

        // These lines run after both branches so the card text always reflects the attributes,
        // including any just written. If there is still no name, the line is cleared to "".
        contactName.setText(message.getStringAttribute("name", ""));

        contactContent.setText(message.getStringAttribute("travelSn", ""));

        // Only one-to-one chats hide the sender name; every other chat type shows it.
        if (message.getChatType() == EMMessage.ChatType.Chat){
            name.setVisibility(View.GONE);
        }else {
            name.setVisibility(View.VISIBLE);
        }
    }

    /**
     * One handler serves both bound views and dispatches on the id of the clicked view.
     */
    @OnClick(value = {ViewIds.avatar, ViewIds.contentLayout})
    public void onClick(View v) {
        switch (v.getId()){
            case ViewIds.avatar:
                // Tapping the avatar does nothing for messages from sender "1"; for any other
                // sender it opens that user's detail screen.
                if (!message.getFrom().equals("1")){
                    RequestUserInfoWrapper wrapper = RequestUserInfoWrapper.getBuilder()
                            .setOtherUserId(message.getFrom())
                            .build();
                    UIHelper.showUserDetail(_activity, wrapper);
                }
                break;
            case ViewIds.contentLayout:
                // The card opens the detail screen for the contact id that render captured.
                RequestUserInfoWrapper wrapper = RequestUserInfoWrapper.getBuilder()
                        .setOtherUserId(friendId)
                        .build();
                UIHelper.showUserDetail(_activity, wrapper);
                break;
        }
    }

    /**
     * Returning true consumes the long press, so the click listener on the same view does not fire
     * as well.
     */
    @OnLongClick(ViewIds.contentLayout)
    public boolean longClick(View view){
        AlertDialog.Builder builder = new AlertDialog.Builder(_activity);
        builder.setItems(new String[]{"删除"}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // Index 0 is the dialog's only item. It removes the message from the stored
                // conversation for chatId, then removes this template's row from the list data and
                // refreshes the adapter.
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

    /**
     * 消息发送者或名片联系人的信息发生了改变
     */
    public void onEventMainThread(SimpleUserInfo userInfo){
        // The two checks are independent. If the sender and the card contact share an id, for
        // example both "42", both sets of attributes are updated and render runs twice. Attributes
        // are written before render so that render takes its fast branches.
        if (message.getFrom().equals(userInfo.getContent().getId())){
            message.setAttribute("avatar", userInfo.getContent().getHeadPicThumbName());
            message.setAttribute("nick", userInfo.getContent().getNickname());
            render();
        }
        // friendId is null when the message has no uid attribute, so it is checked before being
        // compared.
        if (friendId != null && friendId.equals(userInfo.getContent().getId())){
            message.setAttribute("uid", userInfo.getContent().getId());
            message.setAttribute("name", userInfo.getContent().getNickname());
            render();
        }
    }
}
