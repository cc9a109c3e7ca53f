/*
 * Renders one outgoing voice message row in a chat list and controls its playback. render() reads
 * the EMMessage and chat id from the bound ObjectWrapper. It fills the sender name and avatar from
 * message attributes, from the cached user info, or from a fetch whose result arrives later as a
 * SimpleUserInfo event. It also sizes the bubble by clip length and shows delivered or read tips.
 * Rows share which one is playing through the adapter tag "voicePlayIndex": togglePlay sets or
 * clears it and starts or stops AudioPlayUtil, and render animates the indicator only on the row
 * whose position matches. EventBus registration follows window attach and detach, so ack and
 * user-info events reach only attached rows.
 */
package com.t20000.lvji.ui.chat.tpl;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMVoiceMessageBody;
import com.t20000.lvji.AppContext;
import com.t20000.lvji.R;
import com.t20000.lvji.adapter.ApiCallbackAdapter;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.api.CachedUserInfoApiClient;
import com.t20000.lvji.base.BaseTpl;
import com.t20000.lvji.base.util.LogUtil;
import com.t20000.lvji.bean.ObjectWrapper;
import com.t20000.lvji.bean.Result;
import com.t20000.lvji.bean.SimpleUserInfo;
import com.t20000.lvji.db.ConversationDaoOperate;
import com.t20000.lvji.ui.chat.event.MessageDeliveryAckReceivedEvent;
import com.t20000.lvji.ui.chat.event.MessageReadAckReceivedEvent;
import com.t20000.lvji.util.AudioPlayUtil;
import com.t20000.lvji.util.AuthHelper;
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.util.ImageDisplayUtil;
import com.t20000.lvji.util.TDevice;
import com.t20000.lvji.util.UIHelper;
import com.t20000.lvji.wrapper.RequestUserInfoWrapper;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Locale;

public class ChatVoiceSenderTpl extends BaseTpl<ObjectWrapper> {
    @BindView(R.id.avatar)
    ImageView avatar;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.duration)
    TextView duration;
    @BindView(R.id.indicator)
    ImageView indicator;
    @BindView(R.id.contentLayout)
    RelativeLayout contentLayout;
    @BindView(R.id.tipRead)
    TextView tipRead;
    @BindView(R.id.tipArrived)
    TextView tipArrived;
    private EMMessage message;
    private EMVoiceMessageBody messageBody;
    private String chatId;
    /**
     * Animation frames that playRunnable cycles through while this row's clip is playing.
     */
    private int[] voiceResIdArr = {R.mipmap.ic_chat_sender_voice_1, R.mipmap.ic_chat_sender_voice_2, R.mipmap
            .ic_chat_sender_voice_3};
    /**
     * Index of the next frame to show; it wraps back to 0 after the last frame.
     */
    private int voiceResIdIndex = 0;
    /**
     * Built in onLayoutBefore, then posted and removed through ac by render.
     */
    private Runnable playRunnable;

    @Override
    public void onViewAttachedToWindow(View view) {
        super.onViewAttachedToWindow(view);
        // Sticky registration means the most recent sticky event of a subscribed type can be
        // delivered as soon as the row attaches.
        EventBusUtil.registerSticky(this);
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
        super.onViewDetachedFromWindow(view);
        EventBusUtil.unregister(this);
    }

    @Override
    public void onLayoutBefore() {
        // Shows the current frame, advances the index and reposts itself after 200 ms, so it loops
        // until removeCallback is called; the frames show in the order 0, 1, 2, 0, ...
        this.playRunnable = new Runnable() {
            @Override
            public void run() {
                indicator.setImageResource(voiceResIdArr[voiceResIdIndex]);
                voiceResIdIndex++;
                // With three frames, once frame 2 is shown the index becomes 3, which is greater
                // than 2, so it resets to 0.
                if (voiceResIdIndex > voiceResIdArr.length - 1) {
                    voiceResIdIndex = 0;
                }
                ac.postDelayed(this, 200);
            }
        };
    }

    @Override
    public int onLayoutId() {
        return R.layout.item_chat_voice_sender;
    }

    @Override
    public void render() {
        message = (EMMessage) bean.getObject();
        messageBody = (EMVoiceMessageBody) message.getBody();
        chatId = (String) bean.getObject2();
        // Chat id "1" is the customer service conversation (ConversationTpl routes it to the
        // service screen), so a fixed name and icon are used instead of sender data.
        if ("1".equals(chatId)) {
            name.setText(_activity.getString(R.string.str_customer_service_name));
            ImageDisplayUtil.displayResource(R.mipmap.ic_conversation_customer_service, avatar);
        } else {
            // Avatar and nick are cached on the message as attributes; both must be present to
            // take this fast path.
            String headPicThumb = message.getStringAttribute("avatar", null);
            String nick = message.getStringAttribute("nick", null);
            if (headPicThumb != null && nick != null) {
                name.setText(nick);
                ImageDisplayUtil.displayCircleAvatar(_activity, ApiClient.getFileUrl(headPicThumb), avatar);
            } else {
                // Clear the name so no earlier text stays visible while the lookup runs; a fetched
                // result comes back through onEventMainThread(SimpleUserInfo).
                name.setText("");
                SimpleUserInfo simpleUserInfo = CachedUserInfoApiClient.getApi().getCacheSimpleUserInfo(message
                        .getFrom());
                if (simpleUserInfo == null) {
                    // Cache miss: request the info; this render leaves the avatar untouched.
                    CachedUserInfoApiClient.getApi().getSimpleUserInfo(message.getFrom());
                } else {
                    // Store the cached values on the message so the next render uses the attribute
                    // path.
                    message.setAttribute("avatar", simpleUserInfo.getContent().getHeadPicThumbName());
                    message.setAttribute("nick", simpleUserInfo.getContent().getNickname());
                    name.setText(simpleUserInfo.getContent().getNickname());
                    ImageDisplayUtil.displayCircleAvatar(_activity, ApiClient.getFileUrl(simpleUserInfo.getContent()
                            .getHeadPicThumbName()), avatar);
                }
            }
        }
        // Width is 80 dp plus 100 dp scaled by length over 60, so a length of 30 gives 80 + 30/60
        // × 100 = 130 dp, and a length of 60 gives 180 dp.
        contentLayout.getLayoutParams().width = (int) (TDevice.dpToPixel(80) + messageBody.getLength() * 1f / 60f *
                TDevice.dpToPixel(100));
        contentLayout.requestLayout();
        duration.setText(messageBody.getLength() + "”");

        // The adapter must already hold an Integer under this key, or the unboxing cast fails; -1
        // means no row is playing.
        int index = (int) listViewAdapter.getTag("voicePlayIndex");
        if (index == position) {
            // Remove before posting so repeated renders never queue more than one copy of the
            // loop, which would speed up the animation.
            ac.removeCallback(playRunnable);
            ac.post(playRunnable);
        } else {
            // Not the playing row: show the first frame and stop any running animation.
            indicator.setImageResource(R.mipmap.ic_chat_sender_voice_1);
            ac.removeCallback(playRunnable);
        }

        if (message.isDelivered()) {
            tipArrived.setVisibility(View.VISIBLE);
        } else {
            tipArrived.setVisibility(View.GONE);
        }
        // Read overrides arrived: an acked message hides the arrived tip even when it was
        // delivered.
        if (message.isAcked()) {
            tipRead.setVisibility(View.VISIBLE);
            tipArrived.setVisibility(View.GONE);
        } else {
            tipRead.setVisibility(View.GONE);
        }
        // One-to-one chats hide the sender name; other chat types show it.
        if (message.getChatType() == EMMessage.ChatType.Chat) {
            name.setVisibility(View.GONE);
        } else {
            name.setVisibility(View.VISIBLE);
        }
    }

    @OnClick(R.id.avatar)
    public void onClick(View v) {
        // Opens the profile of the message's sender.
        if (v.getId() == R.id.avatar) {
            RequestUserInfoWrapper wrapper = RequestUserInfoWrapper.getBuilder()
                    .setOtherUserId(message.getFrom())
                    .build();
            UIHelper.showUserDetail(_activity, wrapper);
        }
    }

    @OnLongClick(R.id.contentLayout)
    public boolean longClick(View view) {
        // Long press shows a two-item menu: item 0 saves the clip as a collected item, and item 1
        // deletes the message.
        AlertDialog.Builder builder = new AlertDialog.Builder(_activity);
        builder.setItems(new String[]{"收藏", "删除"}, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                switch (which) {
                case 0:
                    String time = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(message
                            .getMsgTime());
                    String nickname = null;
                    // A nickname is sent only for chat-room messages, using what intentStr returns
                    // for "nickname"; otherwise it stays null.
                    if (message.getChatType() == EMMessage.ChatType.ChatRoom) {
                        nickname = intentStr("nickname");
                    }
                    // The wait dialog shows at start and is hidden on both success and error; a
                    // reply that is not OK is passed to handleErrorCode with its status and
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
                    }, time, message.getFrom(), AuthHelper.getInstance().getUserId(), nickname, null, null, null,
                            null, null, "" + messageBody.getLength(), messageBody.getRemoteUrl());
                    break;
                case 1:
                    // Removes the message from the stored conversation by id, then from the list
                    // data at this position, then refreshes the adapter so the rows rebind.
                    EMConversation conv = ConversationDaoOperate.getInstance().getConversation(chatId);
                    ConversationDaoOperate.getInstance().removeMessage(conv, message.getMsgId());
                    listViewData.remove(position);
                    listViewAdapter.notifyDataSetChanged();
                    break;
                }
            }
        });
        builder.create().show();
        return true;
    }

    /**
     * Handles taps on the content bubble; avatar taps are handled by onClick.
     */
    @OnClick(R.id.contentLayout)
    public void click(View v) {
        // Only the content bubble is bound to this handler.
        switch (v.getId()) {
        case R.id.contentLayout:
            togglePlay();
            break;
        }
    }

    /**
     * Tapping the playing row stops it and sets the tag to -1; tapping another row sets the tag to
     * this position and starts its clip under the id "" + position. The captured index is the
     * previously playing row. For example, if row 3 is playing and row 5 is tapped, the tag
     * becomes 5 and updatePlayState(3) re-renders row 3 with a static frame and row 5 with the
     * animation.
     */
    private void togglePlay() {
        int index = (int) listViewAdapter.getTag("voicePlayIndex");
        if (index == position) {
            listViewAdapter.putTag("voicePlayIndex", -1);
            AudioPlayUtil.getInstance().stop();
        } else {
            listViewAdapter.putTag("voicePlayIndex", position);
            AudioPlayUtil.OnAudioPlayListener listener = new AudioPlayUtil.OnAudioPlayListener() {
                @Override
                public void onAudioPlayEnd(String id, String audioPath) {
                    LogUtil.e("onAudioPlayEnd");
                    // Clears the tag only if the ended clip's id equals the current playing
                    // position, so a row chosen later keeps its state.
                    if (id.equals("" + (int) listViewAdapter.getTag("voicePlayIndex"))) {
                        listViewAdapter.putTag("voicePlayIndex", -1);
                    }
                    updatePlayState(index);

                    // Playback switched to the earpiece when receiver_open is set, so the speaker
                    // is restored once the clip ends.
                    if (AppContext.getProperty("receiver_open", false)) {
                        AudioPlayUtil.getInstance().changeToSpeakerMode();
                    }
                }

                @Override
                public void onAudioException() {
                    LogUtil.e("onAudioException");
                    // On error the tag is cleared whatever row it holds.
                    listViewAdapter.putTag("voicePlayIndex", -1);
                    updatePlayState(index);

                    if (AppContext.getProperty("receiver_open", false)) {
                        AudioPlayUtil.getInstance().changeToSpeakerMode();
                    }
                }
            };
            if (AppContext.getProperty("receiver_open", false)) {
                AudioPlayUtil.getInstance().changeToEarpieceMode();
            }

            // Prefers the local file when its path is non-empty and the file exists; otherwise it
            // streams the remote URL.
            if (!TextUtils.isEmpty(messageBody.getLocalUrl()) && new File(messageBody.getLocalUrl()).exists()) {
                AudioPlayUtil.getInstance().start(messageBody.getLocalUrl(), "" + position, listener);
            } else {
                AudioPlayUtil.getInstance().start(messageBody.getRemoteUrl(), "" + position, listener);
            }
        }
        updatePlayState(index);
    }

    /**
     * Maps an adapter position to a visible child by subtracting the first visible position: with
     * first visible 10, index 12 is child 2. Positions off screen, including -1, are skipped, and
     * then this row always re-renders.
     */
    private void updatePlayState(int index) {
        if (index >= listView.getFirstVisiblePosition() && index <= listView.getLastVisiblePosition()) {
            BaseTpl tpl = (BaseTpl) listView.getChildAt(index - listView.getFirstVisiblePosition()).getTag();
            // Only voice rows are re-rendered, since only they react to the play tag.
            if (tpl instanceof ChatVoiceSenderTpl || tpl instanceof ChatVoiceReceiverTpl) {
                tpl.render();
            }
        }
        render();
    }

    public void onEventMainThread(MessageReadAckReceivedEvent event) {
        // Events are matched by message id; the flag is set on this message and a full adapter
        // refresh is posted so every row rebinds.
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
        // Same as the read-ack handler, but it marks delivery.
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

    public void onEventMainThread(SimpleUserInfo simpleUserInfo) {
        // Applies only when the fetched user is this message's sender; it caches the name and
        // avatar on the message and then re-renders.
        if (message.getFrom().equals(simpleUserInfo.getContent().getId())) {
            message.setAttribute("avatar", simpleUserInfo.getContent().getHeadPicThumbName());
            message.setAttribute("nick", simpleUserInfo.getContent().getNickname());
            render();
        }
    }
}
