/*
 * Renders one sent location message in a chat list. render reads the EMMessage and the chat id
 * from the row's ObjectWrapper, then shows the sender's name and avatar, a rounded static map
 * image, the address and the delivered or read tip. While the row is attached to a window it is
 * subscribed on the event bus. Read and delivery acknowledgements and arriving user info then
 * update the message and trigger a redraw. Taps open the user detail screen or a map, and a long
 * press offers to delete the message from the stored conversation and from the list.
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
import com.t20000.lvji.ui.chat.event.MessageDeliveryAckReceivedEvent;
import com.t20000.lvji.ui.chat.event.MessageReadAckReceivedEvent;
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.util.Func;
import com.t20000.lvji.util.ImageDisplayUtil;
import com.t20000.lvji.util.TDevice;
import com.t20000.lvji.util.UIHelper;
import com.t20000.lvji.wrapper.RequestUserInfoWrapper;

/**
 *
 * 聊天, 发送的地理位置 模板
 */
public class ChatLocationSender extends BaseTpl<ObjectWrapper> {

    @BindView(R.id.avatar)
    ImageView avatar;

    @BindView(R.id.name)
    TextView name;

    @BindView(R.id.content)
    ImageView content;

    @BindView(R.id.locationName)
    TextView locationName;

    @BindView(R.id.tipRead)
    TextView tipRead;

    @BindView(R.id.tipArrived)
    TextView tipArrived;

    /**
     * Set by render and read by every click and event handler, so those handlers rely on render
     * having run first.
     */
    private EMMessage message;
    private EMLocationMessageBody messageBody;
    private String chatId;

    @Override
    public void onViewAttachedToWindow(View view) {
        super.onViewAttachedToWindow(view);
        // Subscribing only while attached keeps rows that have left the window from handling
        // events.
        EventBusUtil.registerSticky(this);
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
        super.onViewDetachedFromWindow(view);
        EventBusUtil.unregister(this);
    }

    @Override
    public int onLayoutId() {
        return R.layout.item_chat_location_sender;
    }

    @Override
    public void render() {
        // getObject holds the EMMessage and getObject2 holds the chat id; the casts expect a
        // wrapper built for a location message.
        message = (EMMessage) bean.getObject();
        messageBody = (EMLocationMessageBody) message.getBody();
        chatId = (String) bean.getObject2();

        // The chat id "1" shows the customer-service name and the local icon instead of looking up
        // the sender.
        if ("1".equals(chatId)) {
            name.setText(_activity.getString(R.string.str_customer_service_name));
            ImageDisplayUtil.displayResource(R.mipmap.ic_conversation_customer_service, avatar);
        } else {

            // A nick and avatar already stored as message attributes skip the lookup. Both must be
            // present; otherwise the cache is tried, then a request.
            String headPicThumb = message.getStringAttribute("avatar", null);
            String nick = message.getStringAttribute("nick", null);

            if (headPicThumb != null && nick != null) {
                name.setText(nick);
                ImageDisplayUtil.displayCircleAvatar(_activity, ApiClient.getFileUrl(headPicThumb), avatar);
            } else {
                // The name is cleared first so that a reused row does not keep showing the
                // previous sender while the lookup is pending.
                name.setText("");
                SimpleUserInfo simpleUserInfo = CachedUserInfoApiClient.getApi().getCacheSimpleUserInfo(message.getFrom());
                if (simpleUserInfo == null) {
                    // Nothing is drawn here; the SimpleUserInfo handler below re-renders the row
                    // when info for this sender arrives.
                    CachedUserInfoApiClient.getApi().getSimpleUserInfo(message.getFrom());
                } else {
                    // Storing the cached info on the message lets the next render take the
                    // attribute branch.
                    message.setAttribute("avatar", simpleUserInfo.getContent().getHeadPicThumbName());
                    message.setAttribute("nick", simpleUserInfo.getContent().getNickname());
                    name.setText(simpleUserInfo.getContent().getNickname());
                    ImageDisplayUtil.displayCircleAvatar(_activity, ApiClient.getFileUrl(simpleUserInfo.getContent().getHeadPicThumbName()), avatar);
                }
            }
        }

        // The coordinates are turned into strings by concatenation to build the static map URL;
        // the corner radius is 4dp converted to pixels.
        ImageDisplayUtil.displayCorner(_activity, ApiClient.getApi().getChatAmapStaticMapUrl(messageBody.getLatitude() + "", messageBody.getLongitude() + ""),
                content, (int) TDevice.dpToPixel(4));

        locationName.setText(messageBody.getAddress());

        if (message.isDelivered()) {
            tipArrived.setVisibility(View.VISIBLE);
        } else {
            tipArrived.setVisibility(View.GONE);
        }

        // Read wins over arrived: a message that is both delivered and acked shows only tipRead,
        // because tipArrived is hidden again here.
        if (message.isAcked()) {
            tipRead.setVisibility(View.VISIBLE);
            tipArrived.setVisibility(View.GONE);
        } else {
            tipRead.setVisibility(View.GONE);
        }

        // The name is shown only for chat types other than a one-to-one Chat.
        if (message.getChatType() == EMMessage.ChatType.Chat) {
            name.setVisibility(View.GONE);
        } else {
            name.setVisibility(View.VISIBLE);
        }

    }


    @OnClick({R.id.avatar, R.id.content})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.avatar:
                RequestUserInfoWrapper wrapper = RequestUserInfoWrapper.getBuilder()
                        .setOtherUserId(message.getFrom())
                        .build();
                UIHelper.showUserDetail(_activity, wrapper);
                break;

            case R.id.content:
                // The address is passed as both of the two text arguments, along with the message
                // coordinates.
                Func.goToMap(_activity, messageBody.getLatitude(), messageBody.getLongitude(), messageBody.getAddress(), messageBody.getAddress());
                break;
        }
    }

    @OnLongClick(R.id.contentLayout)
    public boolean longClick(View view) {

        AlertDialog.Builder builder = new AlertDialog.Builder(_activity);
        String[] items = new String[]{"删除"};
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                switch (which) {
                    case 0:
                        // Removes the message from the stored conversation first, then this row
                        // from listViewData at its position, then tells the adapter so the list
                        // redraws.
                        EMConversation conversation = ConversationDaoOperate.getInstance().getConversation(chatId);
                        ConversationDaoOperate.getInstance().removeMessage(conversation, message.getMsgId());
                        // 刷新界面
                        listViewData.remove(position);
                        listViewAdapter.notifyDataSetChanged();
                        break;
                }
            }
        });
        builder.create().show();
        // Returning true consumes the long press, so it is not also handled as a click.
        return true;

    }

    /**
     * Events for other messages are skipped by comparing message ids. A match sets acked and posts
     * a full adapter refresh, so render redraws the read tip.
     */
    public void onEventMainThread(MessageReadAckReceivedEvent event) {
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

    /**
     * Same matching for delivery: the delivered flag makes render show tipArrived unless the
     * message is also acked.
     */
    public void onEventMainThread(MessageDeliveryAckReceivedEvent event) {
        if (event.getEmMsg().getMsgId().equals(message.getMsgId())) {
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
     * Only info whose id matches the sender is applied. It is stored on the message and render is
     * called directly, so this row updates without refreshing the list.
     */
    public void onEventMainThread(SimpleUserInfo simpleUserInfo) {
        if (message.getFrom().equals(simpleUserInfo.getContent().getId())) {
            message.setAttribute("avatar", simpleUserInfo.getContent().getHeadPicThumbName());
            message.setAttribute("nick", simpleUserInfo.getContent().getNickname());
            render();
        }
    }

}
