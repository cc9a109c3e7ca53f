/*
 * Binds a received location message row. render resolves the sender name and avatar in the same
 * order as the other chat rows. It then loads a static map image for the message's latitude and
 * longitude into content, with rounded corners, and shows the address. The location body is kept
 * so that a tap on the map can open a map screen at the same coordinates. Tapping the avatar opens
 * the sender's profile unless the sender id is "1". A long press deletes the message, and a
 * matching profile event re-renders the row while it is attached.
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
import com.hyphenate.chat.EMLocationMessageBody;
import com.hyphenate.chat.EMMessage;
import com.t20000.lvji.R;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.api.CachedUserInfoApiClient;
import com.t20000.lvji.base.BaseTpl;
import com.t20000.lvji.bean.ObjectWrapper;
import com.t20000.lvji.bean.SimpleUserInfo;
import com.t20000.lvji.db.ConversationDaoOperate;
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.util.Func;
import com.t20000.lvji.util.ImageDisplayUtil;
import com.t20000.lvji.util.TDevice;
import com.t20000.lvji.util.UIHelper;
import com.t20000.lvji.wrapper.RequestUserInfoWrapper;

public class ChatLocationReceiver extends BaseTpl<ObjectWrapper> {
    @BindView(R.ViewIds.avatar)
    ImageView avatar;
    @BindView(R.ViewIds.name)
    TextView name;
    @BindView(R.ViewIds.content)
    ImageView content;
    @BindView(R.ViewIds.locationName)
    TextView locationName;
    private EMMessage message;
    private String chatId;
    /**
     * This is set by render and read by onClick, so render must have run before a tap on the map
     * is handled.
     */
    private EMLocationMessageBody messageBody;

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
        message = (EMMessage) bean.getObject();
        // The cast requires a location body. A message of any other body type would throw
        // ClassCastException here.
        messageBody = (EMLocationMessageBody) message.getBody();
        chatId = (String) bean.getObject2();

        // chat id "1" is the customer service conversation
        if ("1".equals(chatId)) {
            name.setText(_activity.getString(R.string.str_customer_service_name));
            ImageDisplayUtil.displayResource(R.mipmap.ic_conversation_customer_service, avatar);
        } else {
            String headPicThumb = message.getStringAttribute("avatar", null);
            String nickName = message.getStringAttribute("nick", null);
            // Both attributes are needed for the fast path. With either one missing, the code
            // falls back to the profile cache.
            if (headPicThumb != null && nickName != null) {
                name.setText(nickName);
                ImageDisplayUtil.displayCircleAvatar(_activity, ApiClient.getFileUrl(headPicThumb), avatar);
            } else {
                // The name is cleared so a reused row does not show the last sender while the
                // profile is unavailable.
                name.setText("");
                SimpleUserInfo userInfo = CachedUserInfoApiClient.getApi().getCacheSimpleUserInfo(message.getFrom());
                if (userInfo == null) {
                    // On a cache miss the name stays empty until onEventMainThread receives this
                    // sender's profile.
                    CachedUserInfoApiClient.getApi().getSimpleUserInfo(message.getFrom());
                } else {
                    // Storing the cached profile on the message lets later renders use the
                    // attribute path.
                    message.setAttribute("avatar", userInfo.getContent().getHeadPicThumbName());
                    message.setAttribute("nick", userInfo.getContent().getNickname());
                    name.setText(userInfo.getContent().getNickname());
                    ImageDisplayUtil.displayCircleAvatar(_activity,
                            ApiClient.getFileUrl(userInfo.getContent().getHeadPicThumbName()), avatar);
                }
            }
        }

        // The coordinates are turned into strings by concatenation, so latitude 39.9 becomes
        // "39.9". The 4dp corner radius is converted to pixels for the device density.
        ImageDisplayUtil.displayCorner(_activity, ApiClient.getApi().getChatAmapStaticMapUrl(messageBody.getLatitude()
                + "", messageBody.getLongitude() + ""), content, (int) TDevice.dpToPixel(4));
        locationName.setText(messageBody.getAddress());

        // The sender name is hidden for one-to-one Chat and shown for every other chat type.
        if (message.getChatType() == EMMessage.ChatType.Chat) {
            name.setVisibility(View.GONE);
        } else {
            name.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.ViewIds.content, R.ViewIds.avatar})
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.ViewIds.content) {
            // The address is passed for both trailing arguments, along with the same coordinates
            // used for the map image.
            Func.goToMap(_activity, messageBody.getLatitude(), messageBody.getLongitude(), messageBody.getAddress(),
                         messageBody
                                 .getAddress());
        } else if (id == R.ViewIds.avatar) {
            // A sender id of "1" opens nothing. Any other id opens that user's detail screen.
            if (!message.getFrom().equals("1")) {
                RequestUserInfoWrapper requestUserInfoWrapper = RequestUserInfoWrapper.getBuilder()
                        .setOtherUserId(message.getFrom()).build();
                UIHelper.showUserDetail(_activity, requestUserInfoWrapper);
            }
        }
    }

    @OnLongClick(R.ViewIds.contentLayout)
    public boolean longClick(View view) {
        // The menu has one entry, index 0. The message is deleted from the stored conversation
        // found by chatId, then this row is removed from the list data and the adapter redrawn.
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
        // Returning true consumes the long press, so it does not also count as a click.
        return true;
    }

    public void onEventMainThread(SimpleUserInfo userInfo) {
        // Only a profile whose id matches the sender is applied. It is written onto the message,
        // and render redraws the name and avatar from those attributes.
        if (message.getFrom().equals(userInfo.getContent().getId())) {
            message.setAttribute("avatar", userInfo.getContent().getHeadPicThumbName());
            message.setAttribute("nick", userInfo.getContent().getNickname());
            render();
        }
    }

    @Override
    public int onLayoutId() {
        return R.layout.item_chat_location_receiver;
    }
}
