/*
 * Renders one outgoing image message in a chat list cell. The bean's wrapper holds the EMMessage
 * and the chat id, and render uses them to fill the sender name and avatar. It sizes the picture
 * to fit within half the screen width, loads it from a local file or the thumbnail URL, and shows
 * read or delivered tips. Clicks open the sender's profile or a viewer over every picture in the
 * list, and a long press offers saving to a collection or deleting. While attached, the cell
 * listens on the event bus for read and delivery acknowledgements and fetched user info, and it
 * re-renders or refreshes the list when one matches its message.
 */
package com.t20000.lvji.ui.chat.tpl;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMImageMessageBody;
import com.hyphenate.chat.EMMessage;
import com.t20000.lvji.AppContext;
import com.t20000.lvji.R;
import com.t20000.lvji.adapter.ApiCallbackAdapter;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.api.CachedUserInfoApiClient;
import com.t20000.lvji.base.BaseTpl;
import com.t20000.lvji.bean.ImageInfo;
import com.t20000.lvji.bean.ObjectWrapper;
import com.t20000.lvji.bean.Result;
import com.t20000.lvji.bean.SimpleUserInfo;
import com.t20000.lvji.db.ConversationDaoOperate;
import com.t20000.lvji.ui.chat.ChatActivity;
import com.t20000.lvji.ui.chat.event.MessageDeliveryAckReceivedEvent;
import com.t20000.lvji.ui.chat.event.MessageReadAckReceivedEvent;
import com.t20000.lvji.util.AuthHelper;
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.util.ImageDisplayUtil;
import com.t20000.lvji.util.TDevice;
import com.t20000.lvji.util.UIHelper;
import com.t20000.lvji.wrapper.RequestUserInfoWrapper;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

public class ChatPicSenderTpl extends BaseTpl<ObjectWrapper> {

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

    /**
     * Set by render from the current bean and read later by the click, long-press and event
     * handlers, so those handlers act on the message last rendered into this cell.
     */
    private EMImageMessageBody messageBody;
    private EMMessage message;
    /**
     * Half the screen width, set in onLayoutBefore; it bounds both the view's maximum size and the
     * layout size computed in render.
     */
    private int maxSize; // 单位px

    private String chatId;

    @Override
    public void onViewAttachedToWindow(View view) {
        super.onViewAttachedToWindow(view);
        // A sticky registration also delivers the latest sticky event of each subscribed type at
        // once, so an acknowledgement posted before attachment can still update this cell.
        EventBusUtil.registerSticky(this);
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
        super.onViewDetachedFromWindow(view);
        // Unregistering on detach stops a detached cell from reacting to events while it is off
        // screen.
        EventBusUtil.unregister(this);
    }

    @Override
    public void onLayoutBefore() {
        // For example, a screen width of 1080 px gives 540.
        maxSize = (int) (TDevice.getScreenWidth() / 2F);
    }

    @Override
    public void onLayoutAfter() {
        content.setMaxWidth(maxSize);
        content.setMaxHeight(maxSize);
    }

    @Override
    public void render() {
        message = (EMMessage) bean.getObject();
        messageBody = (EMImageMessageBody) message.getBody();
        chatId = (String) bean.getObject2();

        // Chat id "1" is shown with the fixed customer-service name and icon instead of the
        // sender's details.
        if ("1".equals(chatId)) {
            name.setText(_activity.getString(R.string.str_customer_service_name));
            ImageDisplayUtil.displayResource(R.mipmap.ic_conversation_customer_service, avatar);
        } else {
            // When both attributes are present, the name and avatar come straight from the
            // message. Otherwise the cached user info is used, and on a cache miss a fetch is
            // started and the name stays empty until a matching SimpleUserInfo event re-renders
            // the cell.
            String headerPicName = message.getStringAttribute("avatar", null);
            String nick = message.getStringAttribute("nick", null);
            if (headerPicName != null && nick != null) {
                name.setText(nick);
                ImageDisplayUtil.displayCircleAvatar(_activity, ApiClient.getFileUrl(headerPicName), avatar);
            } else {
                name.setText("");
                SimpleUserInfo userInfo = CachedUserInfoApiClient.getApi().getCacheSimpleUserInfo(message.getFrom());
                if (userInfo == null) {
                    CachedUserInfoApiClient.getApi().getSimpleUserInfo(message.getFrom());
                } else {
                    // Storing the looked-up values on the message lets later renders take the
                    // attribute path above.
                    message.setAttribute("avatar", userInfo.getContent().getHeadPicThumbName());
                    message.setAttribute("nick", userInfo.getContent().getNickname());
                    name.setText(userInfo.getContent().getNickname());
                    ImageDisplayUtil.displayCircleAvatar(_activity, ApiClient.getFileUrl(userInfo.getContent().getHeadPicThumbName()), avatar);
                }
            }
        }

        // The longer side is set to maxSize and the other side keeps the aspect ratio, using
        // integer division. For example, maxSize 540 and an 800x600 (width x height) image give
        // width 540 and height 540*600/800 = 405, while a square image gives 540 on both sides.
        // Zero dimensions are excluded first, which avoids division by zero.
        if (messageBody.getHeight() != 0 && messageBody.getWidth() != 0) {
            content.getLayoutParams().height = messageBody.getHeight() > messageBody.getWidth()
                    ? maxSize
                    : (maxSize * messageBody.getHeight() / messageBody.getWidth());
            content.getLayoutParams().width = messageBody.getWidth() > messageBody.getHeight()
                    ? maxSize
                    : (maxSize * messageBody.getWidth() / messageBody.getHeight());
        } else {
            // When the body carries no size, the imageWidth and imageHeight attributes are tried.
            // If either is missing or zero, the view becomes a maxSize square.
            int width = message.getIntAttribute("imageWidth", 0);
            int height = message.getIntAttribute("imageHeight", 0);
            if (width == 0 || height == 0) {
                content.getLayoutParams().height = maxSize;
                content.getLayoutParams().width = maxSize;
            } else {
                content.getLayoutParams().height = height > width ? maxSize : (maxSize * height / width);
                content.getLayoutParams().width = width > height ? maxSize : (maxSize * width / height);
            }
        }
        // Needed because the layout params were changed in place, which alone does not trigger a
        // new layout pass.
        content.requestLayout();

        // The local file is used only when its path is non-empty and the file still exists;
        // otherwise the thumbnail URL is loaded. Both cases use 4dp rounded corners.
        if (!TextUtils.isEmpty(messageBody.getLocalUrl()) && (new File(messageBody.getLocalUrl()).exists())) {
            ImageDisplayUtil.displayCornerFitXY(_activity, messageBody.getLocalUrl(), content, (int)TDevice.dpToPixel(4));
        } else {
            ImageDisplayUtil.displayCornerFitXY(_activity, messageBody.getThumbnailUrl(), content, (int)TDevice.dpToPixel(4));
        }

        if (message.isDelivered()) {
            tipArrived.setVisibility(View.VISIBLE);
        } else {
            tipArrived.setVisibility(View.GONE);
        }

        // A read acknowledgement outranks delivery: when the message is acked, only the read tip
        // shows, even if delivered is also set.
        if (message.isAcked()) {
            tipRead.setVisibility(View.VISIBLE);
            tipArrived.setVisibility(View.GONE);
        } else {
            tipRead.setVisibility(View.GONE);
        }

		// Names are hidden in one-to-one chats and shown for every other chat type.
		if(message.getChatType()==EMMessage.ChatType.Chat){
			name.setVisibility(View.GONE);
		} else {
			name.setVisibility(View.VISIBLE);
		}
    }

    @OnClick({R.ViewIds.avatar, R.ViewIds.contentLayout})
    public void onClick(View view) {
        switch (view.getId()){
            case R.ViewIds.avatar: {
                // The profile opened is that of the message's sender, taken from
                // message.getFrom().
                RequestUserInfoWrapper wrapper = RequestUserInfoWrapper.getBuilder().setOtherUserId(message.getFrom()).build();
                UIHelper.showUserDetail(_activity, wrapper);
                break;
            }
            case R.ViewIds.contentLayout: {
                handleClickPic(); // 列表预览
                break;
            }
        }
    }

    @Deprecated
    private void handleClickImage() {
        ArrayList<ImageInfo> imgInfos = new ArrayList<>();
        ImageInfo info = new ImageInfo();
        if (!TextUtils.isEmpty(messageBody.getLocalUrl()) && (new File(messageBody.getLocalUrl()).exists())) {
            info.setBigImageUrl(messageBody.getLocalUrl());
        } else {
            info.setBigImageUrl(messageBody.getRemoteUrl());
        }
        info.setThumbnailUrl(messageBody.getThumbnailUrl());

        info.setImageViewWidth(content.getLayoutParams().width);
        info.setImageViewHeight(content.getLayoutParams().height);
        int[] loc = new int[2];
        content.getLocationInWindow(loc);
        info.imageViewX = loc[0];
        info.imageViewY = loc[1];
        imgInfos.add( info );
        UIHelper.showImages(_activity, imgInfos, 0);
    }

    /**
     * Builds one ImageInfo per picture item in listViewData, sender or receiver alike, in list
     * order, then opens the viewer at this cell's entry. The index is found by comparing bean with
     * each wrapper by identity. For example, if items 0, 2 and 5 are pictures and this cell shows
     * item 2, the index is 1; if bean is not in the list, the index stays 0.
     */
    private void handleClickPic() {
        ArrayList<ImageInfo> imgInfos = new ArrayList<>();
        int index = 0;
        for (int i = 0; i < listViewData.size(); i++) {
            ObjectWrapper wrapper = (ObjectWrapper) listViewData.get(i);
            if (wrapper.getViewType() == ChatActivity.TPL_PIC_RECEIVER || wrapper.getViewType() == ChatActivity.TPL_PIC_SENDER) {
                ImageInfo info = new ImageInfo();
                EMImageMessageBody body = (EMImageMessageBody) ((EMMessage)wrapper.getObject()).getBody();
                // Same local-file check as render, but the fallback is the full remote URL rather
                // than the thumbnail.
                if (!TextUtils.isEmpty(body.getLocalUrl()) && (new File(body.getLocalUrl()).exists())) {
                    info.setBigImageUrl(body.getLocalUrl());
                } else {
                    info.setBigImageUrl(body.getRemoteUrl());
                }
                info.setThumbnailUrl(body.getThumbnailUrl());

                info.setImageViewWidth(content.getLayoutParams().width);
                info.setImageViewHeight(content.getLayoutParams().height);
                int[] loc = new int[2];
                content.getLocationInWindow(loc);
                info.imageViewX = loc[0];
                info.imageViewY = loc[1];
                imgInfos.add( info);
                if (bean == wrapper) {
                    index = imgInfos.size() - 1;
                }
            }
        }
        UIHelper.showImages(_activity, imgInfos, index);
    }
    /**
     * Returning true consumes the long press, so the content layout's click handler does not also
     * fire.
     */
    @OnLongClick(R.ViewIds.contentLayout)
    public boolean longClick(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(_activity );
        // Item 0 saves the picture to the user's collection through addChatCollect, and item 1
        // deletes the message.
        builder.setItems(new String[]{"收藏", "删除"}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0: {
                        // The send time is formatted with the device's default locale and time
                        // zone.
                        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                        String sendDate = sdf.format(message.getMsgTime());
                        String nickName = null;
                        // A nickname is sent only for chat-room messages, read through intentStr;
                        // otherwise it stays null.
                        if (message.getChatType() == EMMessage.ChatType.ChatRoom) {
                            nickName = intentStr("nickname");
                        }
                        ApiClient.getApi().addChatCollect(new ApiCallbackAdapter(){
                            @Override
                            public void onApiStart(String tag) {
                                // The wait dialog opened here is closed in both the success and
                                // the error callbacks.
                                _activity.showWaitDialog();
                            }

                            @Override
                            public void onApiSuccess(Result result, String tag) {
                                _activity.hideWaitDialog();
                                if (result.isOK()) {
                                    AppContext.showToastWithIcon(R.string.tip_add_collect_success);
                                } else {
                                    ac.handleErrorCode(_activity, result.status, result.msg);
                                }
                            }

                            @Override
                            protected void onApiError(String tag) {
                                super.onApiError(tag);
                                _activity.hideWaitDialog();
                            }
                        }, sendDate, message.getFrom(), AuthHelper.getInstance().getUserId(), nickName, null, messageBody.getHeight()+"", messageBody.getWidth()+""
                                , "" + messageBody.getThumbnailUrl(), messageBody.getRemoteUrl(), null, null);
                        break;
                    }
                    case 1: {

                        // The message is removed from the stored conversation first, then from the
                        // list at this cell's position. The adapter is then told to redraw.
                        EMConversation conversation = ConversationDaoOperate.getInstance().getConversation(chatId);
                        ConversationDaoOperate.getInstance().removeMessage(conversation, message.getMsgId());
                        listViewData.remove(position);
                        listViewAdapter.notifyDataSetChanged();
                        break;
                    }
                }
            }
        });
        builder.create().show();
        return true;
    }

    /**
     * Matches by message id, marks this cell's message as read, and posts a refresh of the whole
     * list so render can show the read tip.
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
     * Same as the read handler, but it sets the delivered flag that drives the arrived tip.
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
     * When a SimpleUserInfo for this message's sender arrives, its avatar and nickname are stored
     * on the message and this cell re-renders directly, taking the attribute path in render.
     */
    public void onEventMainThread(SimpleUserInfo userInfo) {
        if (message.getFrom().equals(userInfo.getContent().getId())) {
            message.setAttribute("avatar", userInfo.getContent().getHeadPicThumbName());
            message.setAttribute("nick", userInfo.getContent().getNickname());
            render();
        }
    }

    @Override
    public int onLayoutId() {
        return R.layout.item_chat_pic_sender;
    }
}
