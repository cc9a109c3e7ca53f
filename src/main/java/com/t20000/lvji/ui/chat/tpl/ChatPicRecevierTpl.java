/*
 * Renders one received image message in a chat list and handles its taps. onLayoutBefore sets
 * maxSize to half the screen width, and onLayoutAfter caps the image view with it. render fills in
 * the sender's name and avatar, then uses maxSize to size the thumbnail by the picture's aspect
 * ratio. Tapping the image opens a viewer over every picture message in the list, starting at this
 * one, and a long press offers to save the image to the collection through the API or to delete
 * it. Sender info arriving on the event bus re-renders the row while it is attached.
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

/**
 * 聊天, 收到的图片消息
 *
 */

public class ChatPicRecevierTpl extends BaseTpl<ObjectWrapper> {
    @BindView(R.id.avatar)
    ImageView avatar;

    @BindView(R.id.name)
    TextView name;

    @BindView(R.id.content)
    ImageView content;

    private EMMessage message;
    private EMImageMessageBody messageBody;
    private String chatId;
    /**
     * Half the screen width in pixels, used as the longest side of the thumbnail; it stays 0 until
     * onLayoutBefore runs.
     */
    private int maxSize;

    @Override
    public void onViewAttachedToWindow(View view) {
        super.onViewAttachedToWindow(view);
        // The row handles SimpleUserInfo events only between attach and detach.
        EventBusUtil.registerSticky(this);
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
        super.onViewDetachedFromWindow(view);
        EventBusUtil.unregister(this);
    }

    @Override
    public int onLayoutId() {
        return R.layout.item_chat_pic_receiver;
    }


    @Override
    public void onLayoutBefore() {
        // Must run before onLayoutAfter and render, which both read maxSize.
        maxSize = (int) (TDevice.getScreenWidth() / 2f);
    }

    @Override
    public void onLayoutAfter() {
        // Caps the view at maxSize on each side even if its layout params would allow more.
        content.setMaxWidth(maxSize);
        content.setMaxHeight(maxSize);
    }

    @Override
    public void render() {
        message = (EMMessage) bean.getObject();
        messageBody = (EMImageMessageBody) message.getBody();
        chatId = (String) bean.getObject2();

        // The chat id "1" shows the customer-service name and the local icon, and no sender lookup
        // is made.
        if ("1".equals(chatId)) {
            name.setText(_activity.getString(R.string.str_customer_service_name));
            ImageDisplayUtil.displayResource(R.mipmap.ic_conversation_customer_service, avatar);
        } else {
            String headPicThumb = message.getStringAttribute("avatar", null);
            String nick = message.getStringAttribute("nick", null);

            // Stored nick and avatar attributes skip the lookup. Otherwise the cache is tried, and
            // if it misses, a request is made whose result comes back through the SimpleUserInfo
            // handler.
            if (headPicThumb != null && nick != null) {
                name.setText(nick);
                ImageDisplayUtil.displayCircleAvatar(_activity, ApiClient.getFileUrl(headPicThumb), avatar);
            } else {
                name.setText("");
                SimpleUserInfo simpleUserInfo = CachedUserInfoApiClient.getApi().getCacheSimpleUserInfo(message.getFrom());
                if (simpleUserInfo == null) {
                    CachedUserInfoApiClient.getApi().getSimpleUserInfo(message.getFrom());
                } else {
                    message.setAttribute("avatar", simpleUserInfo.getContent().getHeadPicThumbName());
                    message.setAttribute("nick", simpleUserInfo.getContent().getNickname());
                    name.setText(simpleUserInfo.getContent().getNickname());
                    ImageDisplayUtil.displayCircleAvatar(_activity, ApiClient.getFileUrl(simpleUserInfo.getContent().getHeadPicThumbName()), avatar);
                }
            }
        }

        // A zero width or height would divide by zero below, so such images get a square box of
        // maxSize.
        if (messageBody.getHeight() == 0 || messageBody.getWidth() == 0) {
            content.getLayoutParams().height = maxSize;
            content.getLayoutParams().width = maxSize;
        } else {
            // The longer side gets maxSize and the other is scaled in integer math. With maxSize
            // 540, a 1000x500 image gets width 540 and height 540*500/1000 = 270, and a 400x800
            // image gets height 540 and width 270. A square image gets 540 for both, because
            // neither side is greater.
            content.getLayoutParams().height = messageBody.getHeight() > messageBody.getWidth() ? maxSize : maxSize * messageBody.getHeight() / messageBody.getWidth();
            content.getLayoutParams().width = messageBody.getWidth() > messageBody.getHeight() ? maxSize : maxSize * messageBody.getWidth() / messageBody.getHeight();
        }
        // The layout params were changed in place, so a new layout pass is requested to apply
        // them.
        content.requestLayout();

        // The thumbnail is stretched with fit-XY into the box sized above, with corners rounded by
        // 4dp.
        ImageDisplayUtil.displayCornerFitXY(_activity, messageBody.getThumbnailUrl(), content, (int) TDevice.dpToPixel(4));

        // The name is shown only for chat types other than a one-to-one Chat.
        if (message.getChatType() == EMMessage.ChatType.Chat) {
            name.setVisibility(View.GONE);
        } else {
            name.setVisibility(View.VISIBLE);
        }
    }


    @OnClick({R.id.avatar, R.id.contentLayout})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.contentLayout:
                handleClickPic();
                break;
            case R.id.avatar:
                // Avatar taps do nothing when the sender id is "1".
                if (!message.getFrom().equals("1")) {
                    RequestUserInfoWrapper wrapper = RequestUserInfoWrapper.getBuilder()
                            .setOtherUserId(message.getFrom())
                            .build();
                    UIHelper.showUserDetail(_activity, wrapper);
                }
                break;
        }
    }


    @Deprecated
    private void handleClickImage() {
        ArrayList<ImageInfo> imgInfos = new ArrayList<>();
        ImageInfo info = new ImageInfo();
        if (!TextUtils.isEmpty(messageBody.getLocalUrl()) && new File(messageBody.getLocalUrl()).exists()) {
            info.setBigImageUrl(messageBody.getLocalUrl());
        } else {
            info.setBigImageUrl(messageBody.getRemoteUrl());
        }
        info.setThumbnailUrl(messageBody.getThumbnailUrl());
        info.setImageViewWidth(content.getLayoutParams().width);
        info.setImageViewHeight(content.getLayoutParams().height);
        int[] location = new int[2];
        content.getLocationInWindow(location);
        info.imageViewX = location[0];
        info.imageViewY = location[1];
        imgInfos.add(info);

        UIHelper.showImages(_activity, imgInfos, 0);
    }

    /**
     * 点击图片,查看时, 查看该聊天所有图片
     */
    private void handleClickPic() {
        ArrayList<ImageInfo> imgInfos = new ArrayList<>();
        int pos = 0;
        // Walks every row; only picture rows, received or sent, become viewer entries, kept in
        // list order.
        for (int i = 0; i < listViewData.size(); i++) {
            ObjectWrapper wrapper = (ObjectWrapper) listViewData.get(i);
            // view types 5 and 6 are the sent and received picture messages
            if (wrapper.getViewType() == ChatActivity.TPL_PIC_RECEIVER || wrapper.getViewType() == ChatActivity.TPL_PIC_SENDER) {
                ImageInfo info = new ImageInfo();
                EMImageMessageBody imageMsgBody = (EMImageMessageBody) ((EMMessage) wrapper.getObject()).getBody();
                // The local file is used only if its path is non-empty and the file still exists;
                // otherwise the remote URL is used.
                if (!TextUtils.isEmpty(imageMsgBody.getLocalUrl()) && new File(imageMsgBody.getLocalUrl()).exists()) {
                    info.setBigImageUrl(imageMsgBody.getLocalUrl());
                } else {
                    info.setBigImageUrl(imageMsgBody.getRemoteUrl());
                }
                info.setThumbnailUrl(imageMsgBody.getThumbnailUrl());
                // Each entry takes its size and window position from this row's content view, not
                // from the row that holds that picture.
                info.setImageViewWidth(content.getLayoutParams().width);
                info.setImageViewHeight(content.getLayoutParams().height);
                int[] location = new int[2];
                content.getLocationInWindow(location);
                info.imageViewX = location[0];
                info.imageViewY = location[1];
                imgInfos.add(info);

                // A reference comparison finds this row's own wrapper, and its index in imgInfos
                // is the starting page. For rows text, picture A, text, picture B, with this row
                // being B, imgInfos holds A and B and pos is 1.
                if (bean == wrapper) {
                    pos = imgInfos.size() - 1;
                }
            }
        }
        // If this row's wrapper is never matched, pos stays 0 and the viewer opens at the first
        // picture.
        UIHelper.showImages(_activity, imgInfos, pos);
    }

    @OnLongClick(R.id.contentLayout)
    public boolean longClick(View view) {

        AlertDialog.Builder builder = new AlertDialog.Builder(_activity);
        String[] items = new String[]{"收藏", "删除"};
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {

                switch (which) {
                    case 0:
                        // The message time is formatted with the device's default locale and sent
                        // as text.
                        String timeStr = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(message.getMsgTime());
                        String originUserNickname = null;
                        // Only chat-room messages carry an origin nickname, read from the intent
                        // extra "nickname"; for other types it stays null.
                        if (message.getChatType() == EMMessage.ChatType.ChatRoom) {
                            originUserNickname = intentStr("nickname");
                        }

                        // The wait dialog shown at start is hidden on both success and error. A
                        // result that is not OK goes to handleErrorCode with its status and
                        // message.
                        ApiClient.getApi().addChatCollect(new ApiCallbackAdapter() {
                            @Override
                            public void onApiStart(String tag) {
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
                        }, timeStr, message.getFrom(), AuthHelper.getInstance().getUserId(), originUserNickname, null, messageBody.getHeight() + "", messageBody.getWidth() + "", messageBody.getThumbnailUrl() + "", messageBody.getRemoteUrl(), null, null);
                        break;
                    case 1:
                        // Removes the message from the stored conversation, then this row from
                        // listViewData at its position, then refreshes the adapter.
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
        // Returning true consumes the long press, so the contentLayout click does not also open
        // the viewer.
        return true;
    }

    /**
     * Applies only info for this sender. Storing the nick and avatar on the message lets render
     * take the attribute branch, and render redraws this row at once.
     */
    public void onEventMainThread(SimpleUserInfo simpleUserInfo) {
        if (message.getFrom().equals(simpleUserInfo.getContent().getId())) {
            message.setAttribute("avatar", simpleUserInfo.getContent().getHeadPicThumbName());
            message.setAttribute("nick", simpleUserInfo.getContent().getNickname());
            render();
        }
    }

}
