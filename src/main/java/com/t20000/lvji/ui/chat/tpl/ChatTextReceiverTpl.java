/*
 * Renders one received text chat message as a list row: the sender's name and avatar, the
 * emoji-expanded body, and an optional translation area, with long-press actions on the body.
 * render() fills the views from the bound bean, whose first object is the EMMessage, second a
 * cached SpannableString of the body, and third a flag string where "1" selects the
 * customer-service identity. When neither the message attributes nor the user cache give a sender,
 * render() requests the info, and a matching SimpleUserInfo event, received only while the row is
 * attached, stores avatar and nickname on the message and renders again. Translation state comes
 * from a shared TranslateHelper map keyed by message id.
 */
package com.t20000.lvji.ui.chat.tpl;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.t20000.lvji.AppContext;
import com.t20000.lvji.R;
import com.t20000.lvji.adapter.ApiCallbackAdapter;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.api.CachedUserInfoApiClient;
import com.t20000.lvji.base.BaseTpl;
import com.t20000.lvji.base.util.ThreadManager;
import com.t20000.lvji.bean.ObjectWrapper;
import com.t20000.lvji.bean.Result;
import com.t20000.lvji.bean.SimpleUserInfo;
import com.t20000.lvji.db.ChatMessage;
import com.t20000.lvji.db.ConversationDaoOperate;
import com.t20000.lvji.db.DaoOperate;
import com.t20000.lvji.emoji.SpanStringUtils;
import com.t20000.lvji.util.AuthHelper;
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.util.ImageDisplayUtil;
import com.t20000.lvji.util.TDevice;
import com.t20000.lvji.util.TranslateHelper;
import com.t20000.lvji.util.UIHelper;
import com.t20000.lvji.wrapper.RequestUserInfoWrapper;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Locale;

public class ChatTextReceiverTpl extends BaseTpl<ObjectWrapper> {
    @BindView(R.id.avatar)
    ImageView avatar;
    @BindView(R.id.name)
    TextView  name;
    @BindView(R.id.content)
    TextView  content;
    @BindView(R.id.divider)
    View divider;
    @BindView(R.id.transLanguage)
    TextView transLanguage;
    @BindView(R.id.transState)
    TextView transState;
    @BindView(R.id.contentLayout)
    LinearLayout contentLayout;

    private EMMessage           message;
    private EMTextMessageBody   messageBody;
    /**
     * Translation record for the current message, or null when the shared map has none; looked up
     * again on every render and reused by the translate and hide actions in longClick.
     */
    private ChatMessage         chatMessage;
    private ArrayList<String> arrayList;

    @Override
    public void onViewAttachedToWindow(View holder) {
        super.onViewAttachedToWindow(holder);
        // Registration is tied to attach and detach, so only rows on screen receive user-info
        // events and a detached row stops re-rendering.
        EventBusUtil.registerSticky(this);
    }

    @Override
    public void onViewDetachedFromWindow(View holder) {
        super.onViewDetachedFromWindow(holder);
        EventBusUtil.unregister(this);
    }

    @Override
    public int onLayoutId() {
        return R.layout.item_chat_text_receiver;
    }

    @Override
    public void render() {
        message = (EMMessage) bean.getObject();
        messageBody = (EMTextMessageBody)message.getBody();
        // Object3 equal to "1" marks a customer-service conversation: a fixed name string and
        // local icon replace any sender lookup.
        if ("1".equals((String)bean.getObject3())) {
            name.setText(_activity.getString(R.string.str_customer_service_name));
            ImageDisplayUtil.displayResource(R.mipmap.ic_conversation_customer_service, avatar);
        } else {

            // Avatar and nickname are kept as message attributes, so once they are set here or in
            // onEventMainThread, later renders skip the user lookup.
            String headPicThumb = message.getStringAttribute("avatar", null);
            String nickName = message.getStringAttribute("nick", null);
            if (headPicThumb != null && nickName != null) {
                name.setText(nickName);
                ImageDisplayUtil.displayCircleAvatar(_activity,
                                                     ApiClient.getFileUrl(headPicThumb),
                                                     avatar);
            } else {
                // Clear the name so a previous value is not left showing while the sender is
                // unknown.
                name.setText("");
                SimpleUserInfo simpleUserInfo = CachedUserInfoApiClient.getApi().getCacheSimpleUserInfo(message.getFrom());
                if (simpleUserInfo == null) {
                    // Cache miss: request the info and leave the avatar as it is;
                    // onEventMainThread re-renders when a SimpleUserInfo event for this sender
                    // arrives.
                    CachedUserInfoApiClient.getApi().getSimpleUserInfo(message.getFrom());
                } else {
                    // Copy the cached values onto the message so the attribute branch above
                    // handles the next render.
                    message.setAttribute("avatar",
                                         simpleUserInfo.getContent().getHeadPicThumbName());
                    message.setAttribute("nick",
                                         simpleUserInfo.getContent().getNickname());
                    name.setText(simpleUserInfo.getContent().getNickname());
                    ImageDisplayUtil.displayCircleAvatar(_activity,
                                                         ApiClient.getFileUrl(simpleUserInfo.getContent().getHeadPicThumbName()),
                                                         avatar);
                }
            }
        }

        // Object2 caches the emoji-expanded body, so the conversion runs once per bean; the copy
        // action in longClick reads and fills the same cache.
        if (bean.getObject2() != null) {
            SpannableString spannableString = (SpannableString)bean.getObject2();

            content.setText(spannableString);
        } else {
            // Converts emoji codes in the raw body text into spans, using an 18sp size.
            SpannableString spannableString = SpanStringUtils.getEmotionContent(_activity,
                                                                                TDevice.spToPixel(18.0F),
                                                                                messageBody.getMessage());
            bean.setObject2(spannableString);
            content.setText(spannableString);
        }
        // One-to-one chats hide the sender name; every other chat type shows it.
        if (message.getChatType() == EMMessage.ChatType.Chat) {
            name.setVisibility(View.GONE);
        } else {
            name.setVisibility(View.VISIBLE);
        }
        chatMessage = TranslateHelper.getInstance().getChatMessageMap().get(message.getMsgId());
        // A null hide flag counts as not hidden, so a record shows its translation until the hide
        // action sets the flag to true.
        if (chatMessage != null && (chatMessage.getHasHideTrans() == null || !chatMessage.getHasHideTrans())) {
            String language = chatMessage.getLanguage();
            // Three states: a stored translation shows the success icon, state text and translated
            // text; a pending one shows only progress text with the icon removed; otherwise the
            // area collapses.
            if (!TextUtils.isEmpty(language)) {
                SpannableString spannableString = SpanStringUtils.getEmotionContent(AppContext.getInstance(),
                                                                                    TDevice.spToPixel(18.0F),
                                                                                    language);
                transState.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_chat_trans_success,
                        0,
                        0,
                        0);
                transState.setText(_activity.getString(R.string.str_chat_translate_state));
                transLanguage.setText(spannableString);

                divider.setVisibility(View.VISIBLE);
                transState.setVisibility(View.VISIBLE);
                transLanguage.setVisibility(View.VISIBLE);
            } else if (chatMessage.getHasTransing()) {
                transState.setCompoundDrawablesWithIntrinsicBounds(0,
                        0,
                        0,
                        0);
                transState.setText("正翻译中...");

                divider.setVisibility(View.VISIBLE);
                transState.setVisibility(View.VISIBLE);
                transLanguage.setVisibility(View.GONE);
            } else {
                divider.setVisibility(View.GONE);
                transState.setVisibility(View.GONE);
                transLanguage.setVisibility(View.GONE);
            }
        } else {
            // No record, or a record the user hid: collapse the divider and both translation
            // views.
            divider.setVisibility(View.GONE);
            transState.setVisibility(View.GONE);
            transLanguage.setVisibility(View.GONE);
        }
    }

    /**
     * Tapping the avatar opens the sender's profile, except when the sender id is "1".
     */
    @OnClick({R.id.avatar})
    public void onClick(View view) {
        if (view.getId() == R.id.avatar) {
            if (!message.getFrom().equals("1")) {
                RequestUserInfoWrapper wrapper = RequestUserInfoWrapper.getBuilder().
                                  setOtherUserId(message.getFrom()).
                                  build();
                UIHelper.showUserDetail(_activity, wrapper);
            }
        }
    }

    /**
     * Shows a four-item action dialog for the body or the translated text; the third label depends
     * on whether the translation is visible, and returning true consumes the long press.
     */
    @OnLongClick({R.id.content, R.id.transLanguage})
    public boolean longClick(View view) {
        AlertDialog.Builder builder = new AlertDialog.Builder(_activity);
        builder.setItems(new String[]{"收藏", "复制", transLanguage.getVisibility() == View.GONE ? "翻译" : "隐藏翻译", "删除"}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                    case 0:

                        // Case 0 stores the message remotely as a collected item: send time as a
                        // local date-time string, sender, current user, body text, and in chat
                        // rooms a nickname from intentStr.
                        String timestamp = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss",
                                                                Locale.getDefault()).format(message.getMsgTime());
                        String nick = null;
                        if (message.getChatType() == EMMessage.ChatType.ChatRoom) {
                            nick = intentStr("nickname");
                        }
                        // The wait dialog opens when the call starts and closes on success or
                        // error; a non-OK result is passed with its status and message to
                        // handleErrorCode.
                        ApiClient.getApi().addChatCollect(new ApiCallbackAdapter() {
                            @Override
                            public void onApiStart(String key) {
                                _activity.showWaitDialog();
                            }

                            @Override
                            public void onApiSuccess(Result result, String key) {
                                _activity.hideWaitDialog();
                                if (result.isOK()) {
                                    AppContext.showToastWithIcon(R.string.tip_add_collect_success);
                                } else {
                                    ac.handleErrorCode(_activity, result.status, result.msg);
                                }
                            }

                            @Override
                            protected void onApiError(String key) {
                                super.onApiError(key);
                                _activity.hideWaitDialog();
                            }
                        }, timestamp, message.getFrom(),
                           AuthHelper.getInstance().getUserId(),
                           nick,
                           messageBody.getMessage(),
                           null,
                           null,
                           null,
                           null,
                           null,
                           null);

                        break;
                    case 1:
                        // Case 1 copies the plain characters of the cached span, building and
                        // caching the span first if render has not.
                        if (bean.getObject2() != null) {
                            TDevice.copyTextToBoard(((SpannableString)bean.getObject2()).toString());
                        } else {
                            SpannableString spannableString = SpanStringUtils.getEmotionContent(_activity,
                                                                                                TDevice.spToPixel(18.0F),
                                                                                                messageBody.getMessage());
                            bean.setObject2(spannableString);
                            TDevice.copyTextToBoard(spannableString.toString());
                        }
                        break;
                    case 2:
                        // Case 2 toggles the translation: a GONE translation view means show or
                        // request it, otherwise hide it.
                        if (transLanguage.getVisibility() == View.GONE) {
                            if (chatMessage != null) {
                                chatMessage.setHasHideTrans(false);
                                // Only request a translation when none is stored; with a stored
                                // one, clearing the hide flag and refreshing the list is enough
                                // for render to show it.
                                if (TextUtils.isEmpty(chatMessage.getLanguage())) {
                                    transState.setText("正翻译中...");
                                    transState.setCompoundDrawablesWithIntrinsicBounds(0,
                                                                                       0,
                                                                                       0,
                                                                                       0);
                                    transState.setVisibility(View.VISIBLE);
                                    TranslateHelper.getInstance().translate(message,
                                                                            messageBody.getMessage(),
                                                                            chatMessage);
                                }

                                // Persist the changed hide flag off the main thread.
                                ThreadManager.getInstance().executeShortTask(new Runnable() {
                                    @Override
                                    public void run() {
                                        DaoOperate.getInstance().updateChatMessage(chatMessage);
                                    }
                                });

                                // Refresh the list so the row reflects the cleared hide flag.
                                listViewAdapter.notifyDataSetChanged();
                            } else {
                                // No record yet: show progress text and request a translation with
                                // null as the record.
                                transState.setText("正翻译中...");
                                transState.setCompoundDrawablesWithIntrinsicBounds(0,
                                                                                   0,
                                                                                   0,
                                                                                   0);
                                transState.setVisibility(View.VISIBLE);
                                TranslateHelper.getInstance().translate(message,
                                                                        messageBody.getMessage(),
                                                                        null);
                            }

                        } else {

                            // Hiding sets the flag true and persists it, so render keeps the area
                            // collapsed on later redraws; without a record only the views are
                            // collapsed.
                            if (chatMessage != null) {
                                chatMessage.setHasHideTrans(true);

                                ThreadManager.getInstance().executeShortTask(new Runnable() {
                                    @Override
                                    public void run() {
                                        DaoOperate.getInstance().updateChatMessage(chatMessage);
                                    }
                                });
                            }
                            divider.setVisibility(View.GONE);
                            transState.setVisibility(View.GONE);
                            transLanguage.setVisibility(View.GONE);
                        }
                        break;
                    case 3:
                        //删除聊天记录
                        EMConversation conversation = ConversationDaoOperate.getInstance().getConversation(
                                message.conversationId());
                        // Removes the message from the SDK conversation, then the row at this
                        // template's position, then the app's stored record for the current user,
                        // and finally refreshes the list.
                        ConversationDaoOperate.getInstance().removeMessage(conversation, message.getMsgId());
                        listViewData.remove(position);

                        DaoOperate.getInstance().removeChatMessage(AuthHelper.getInstance().getUserId(),
                                                                   message.conversationId(),
                                                                   message.getMsgId());
                        listViewAdapter.notifyDataSetChanged();
                        break;
                }
            }
        });
        builder.create().show();
        return true;
    }

    /**
     * User-info event handler: events for other senders are ignored; a match stores avatar and
     * nickname on the message before re-rendering, so the attribute branch in render takes over.
     */
    public void onEventMainThread(SimpleUserInfo userInfo) {
        if (message.getFrom().equals(userInfo.getContent().getId())) {
            message.setAttribute("avatar",
                                 userInfo.getContent().getHeadPicThumbName());
            message.setAttribute("nick",
                                 userInfo.getContent().getNickname());
            render();
        }
    }
}
