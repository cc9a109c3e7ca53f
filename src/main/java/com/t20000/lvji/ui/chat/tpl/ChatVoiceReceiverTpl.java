/*
 * Shows a received voice message as one row of a chat list. render fills in the sender's name and
 * avatar, sizes the bubble by the clip's length, and animates the indicator only on the row whose
 * adapter position is stored under the adapter tag "voicePlayIndex". Tapping the bubble marks the
 * message listened and toggles playback. Playback then re-renders the row that was playing before
 * and this row. A long press offers to save the clip through the API. The sticky event-bus
 * registration lasts while the view is attached, and lets a user-info event fill in a sender that
 * was not cached.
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

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMVoiceMessageBody;
import com.t20000.lvji.AppContext;
import com.t20000.lvji.R;
import com.t20000.lvji.adapter.ApiCallbackAdapter;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.api.CachedUserInfoApiClient;
import com.t20000.lvji.base.BaseTpl;
import com.t20000.lvji.base.util.LogUtil;
import com.t20000.lvji.base.util.ThreadManager;
import com.t20000.lvji.bean.ObjectWrapper;
import com.t20000.lvji.bean.Result;
import com.t20000.lvji.bean.SimpleUserInfo;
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

public class ChatVoiceReceiverTpl extends BaseTpl<ObjectWrapper> {

    @BindView(R.ViewIds.avatar)
    ImageView avatar;
    @BindView(R.ViewIds.name)
    TextView name;
    @BindView(R.ViewIds.duration)
    TextView duration;
    @BindView(R.ViewIds.indicator)
    ImageView indicator;
    @BindView(R.ViewIds.contentLayout)
    RelativeLayout contentLayout;
    @BindView(R.ViewIds.unReadMark)
    ImageView unReadMark;

    /**
     * Set on each render from the bound wrapper; the click, long-press and event handlers read
     * these, so they assume render ran first.
     */
    private EMMessage message;
    private EMVoiceMessageBody messageBody;
    private Runnable playRunnable;

    /**
     * Frames of the playing animation, shown in order and looping back to the first.
     */
    private int[] voiceResIdArr = {R.mipmap.ic_chat_receiver_voice_1, R.mipmap.ic_chat_receiver_voice_2, R.mipmap.ic_chat_receiver_voice_3};
    /**
     * Index of the next frame to show; it stays within 0..2 across runs.
     */
    private int voiceResIdIndex = 0;

    @Override
    public int onLayoutId() {
        return R.layout.item_chat_voice_receiver;
    }

    @Override
    public void onViewAttachedToWindow(View view) {
        super.onViewAttachedToWindow(view);
        // Registered only while attached, so detached recycled rows do not receive user-info
        // events.
        EventBusUtil.registerSticky(this);
    }

    @Override
    public void onViewDetachedFromWindow(View view) {
        super.onViewDetachedFromWindow(view);
        EventBusUtil.unregister(this);
    }

    @Override
    public void onLayoutBefore() {
        // Built once per template. Each run shows frame voiceResIdIndex, advances it (0→1→2→0),
        // and schedules itself again after 200 ms, so the frame changes about every 200 ms until
        // it is removed.
        playRunnable = new Runnable() {
            @Override
            public void run() {
                indicator.setImageResource(voiceResIdArr[voiceResIdIndex]);
                voiceResIdIndex++;
                if (voiceResIdIndex > voiceResIdArr.length - 1) {
                    voiceResIdIndex = 0;
                }

                ac.postDelayed(this, 200);
            }
        };
    }

    @Override
    public void render() {
        message = (EMMessage) bean.getObject();
        messageBody = (EMVoiceMessageBody) message.getBody();

        // When the wrapper's second object is "1", the fixed customer-service name and icon are
        // used and no user lookup happens.
        if ("1".equals(bean.getObject2())) {
            name.setText(_activity.getString(R.string.str_customer_service_name));
            ImageDisplayUtil.displayResource(R.mipmap.ic_conversation_customer_service, avatar);
        }else {
            String avatarStr = message.getStringAttribute("avatar", null);
            String nickStr = message.getStringAttribute("nick", null);
            // Both attributes must be present to skip the lookup; if either is missing, the name
            // is cleared and the cache is consulted.
            if (avatarStr != null && nickStr != null) {
                name.setText(nickStr);
                ImageDisplayUtil.displayCircleAvatar(_activity, ApiClient.getFileUrl(avatarStr), avatar);
            } else {
                name.setText("");
                SimpleUserInfo info = CachedUserInfoApiClient.getApi().getCacheSimpleUserInfo(message.getFrom());
                if (info == null) {
                    // On a cache miss the row stays nameless; onEventMainThread fills it in when
                    // matching SimpleUserInfo arrives.
                    CachedUserInfoApiClient.getApi().getSimpleUserInfo(message.getFrom());
                } else {
                    // Copies the cached profile onto the message, so later renders take the
                    // attribute branch above.
                    message.setAttribute("avatar", info.getContent().getHeadPicThumbName());
                    message.setAttribute("nick", info.getContent().getNickname());
                    name.setText(info.getContent().getNickname());
                    ImageDisplayUtil.displayCircleAvatar(_activity, ApiClient.getFileUrl(info.getContent().getHeadPicThumbName()), avatar);
                }
            }
        }

        // The width grows linearly from 80 dp by 100 dp per 60 units of length. For example, a
        // length of 30 gives 80 + 30/60·100 = 130 dp, and a length of 60 gives 180 dp; there is no
        // upper bound.
        contentLayout.getLayoutParams().width = (int) (TDevice.dpToPixel(80) + messageBody.getLength() * 1.0f / 60 * TDevice.dpToPixel(100));
        contentLayout.requestLayout();
        duration.setText(messageBody.getLength() + "”");

        // Only the row whose position equals the stored play index runs the animation. The
        // runnable is removed before being posted so that re-rendering the playing row does not
        // start a second loop.
        if ((int)listViewAdapter.getTag("voicePlayIndex") == position) {
            ac.removeCallback(playRunnable);
            ac.post(playRunnable);
        } else {
            // Rows that are not playing are reset to the first frame and their loop is cancelled.
            indicator.setImageResource(R.mipmap.ic_chat_receiver_voice_1);
            ac.removeCallback(playRunnable);
        }

        if(message.isListened()) {
            unReadMark.setVisibility(View.GONE);
        } else {
            unReadMark.setVisibility(View.VISIBLE);
        }

        // The sender name is hidden in one-to-one chats and shown for group and room chats.
        if (message.getChatType() == EMMessage.ChatType.Chat) {
            name.setVisibility(View.GONE);
        } else {
            name.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.ViewIds.avatar})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.ViewIds.avatar:
                 // No user detail opens for the sender id "1".
                 if (!message.getFrom().equals("1")) {
                     RequestUserInfoWrapper userInfoWrapper = RequestUserInfoWrapper.getBuilder()
                             .setOtherUserId(message.getFrom())
                             .build();
                     UIHelper.showUserDetail(_activity, userInfoWrapper);
                 }
                break;
        }
    }

    @OnLongClick({R.ViewIds.contentLayout})
    public boolean longClick(View view) {
        // The dialog has a single item; choosing it (which == 0) saves the voice clip. Returning
        // true consumes the long press, so no click follows it.
        AlertDialog.Builder builder = new AlertDialog.Builder(_activity);
        final String[] items = new String[]{"收藏"};
        builder.setItems(items, new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                if (which == 0) {
                    // The message timestamp is formatted as local date and time before it is sent.
                    String msgTime = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault()).format(message.getMsgTime());
                    String originNickname = null;
                    if (message.getChatType() == EMMessage.ChatType.ChatRoom) {
                        // The original nickname is sent only for chat rooms and is read from the
                        // hosting intent. For other chats it stays null.
                        originNickname =  intentStr("nickname");
                    }
                    ApiClient.getApi().addChatCollect(new ApiCallbackAdapter() {
                                @Override
                                public void onApiStart(String tag) {
                                    _activity.showWaitDialog();
                                }

                                @Override
                                public void onApiSuccess(Result response, String tag) {
                                    _activity.hideWaitDialog();
                                    if (response.isOK()) {
                                        AppContext.showToastWithIcon(R.string.tip_add_collect_success);
                                    } else {
                                        ac.handleErrorCode(_activity, response.status, response.msg);
                                    }
                                }

                                @Override
                                protected void onApiError(String tag) {
                                    super.onApiError(tag);
                                    _activity.hideWaitDialog();
                                }
                            },
                            msgTime, message.getFrom(), AuthHelper.getInstance().getUserId(), originNickname, null, null, null, null, null, messageBody.getLength() + "", messageBody.getRemoteUrl());
                }
            }
        });
        builder.create().show();
        return true;
    }

    @OnClick({R.ViewIds.contentLayout})
    public void click(View view) {
        switch (view.getId()) {
            case R.ViewIds.contentLayout:
                // Marking the message listened runs off the main thread. The unread mark only
                // clears on a later render, after message.isListened() turns true.
                ThreadManager.getInstance().executeShortTask(new Runnable() {
                    @Override
                    public void run() {
                        if (!message.isListened()) {
                            EMClient.getInstance().chatManager().setVoiceMessageListened(message);
                        }
                    }
                });
                togglePlay();
                break;
        }
    }

    private void togglePlay() {
        // The position that was playing before this tap (-1 when none). The listener and the final
        // refresh use this captured value, not the current one.
        final int index = (int) listViewAdapter.getTag("voicePlayIndex");
        if (index == position) {
            //stop
            listViewAdapter.putTag("voicePlayIndex", -1);
            AudioPlayUtil.getInstance().stop();
        } else {
            //play
            listViewAdapter.putTag("voicePlayIndex", position);
            AudioPlayUtil.OnAudioPlayListener listener = new AudioPlayUtil.OnAudioPlayListener() {
                @Override
                public void onAudioPlayEnd(String token, String filePath) {
                    LogUtil.e("onAudioPlayEnd");
                    // The token is the string position this clip started with. The index is
                    // cleared only if it still matches, so a clip ending after another row took
                    // over does not stop that row's animation.
                    if (token.equals((int) listViewAdapter.getTag("voicePlayIndex") + "")) {
                        listViewAdapter.putTag("voicePlayIndex", -1);
                    }
                    // Re-renders the row that was playing before this one started, and this row.
                    updatePlayState(index);

                    // Output is returned to the speaker only when the "receiver_open" setting had
                    // switched it to the earpiece.
                    if (AppContext.getProperty("receiver_open", false)) {
                        AudioPlayUtil.getInstance().changeToSpeakerMode();
                    }
                }

                @Override
                public void onAudioException() {
                    LogUtil.e("onAudioException");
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
            // The downloaded local file is preferred when its path is set and exists; otherwise
            // the remote URL is passed to the player.
            if (!TextUtils.isEmpty(messageBody.getLocalUrl()) && new File(messageBody.getLocalUrl()).exists()) {
                AudioPlayUtil.getInstance().start(messageBody.getLocalUrl(), position + "", listener);
            } else {
                AudioPlayUtil.getInstance().start(messageBody.getRemoteUrl(), position + "", listener);
            }
        }
        updatePlayState(index);
    }

    /**
     * Re-renders the template at list position index if that row is on screen, then re-renders
     * this one. For example, with first visible position 10 and index 12, child 2 is used; an
     * index of -1 or an off-screen index skips straight to render().
     */
    private void updatePlayState(int index) {
        if (index >= listView.getFirstVisiblePosition() && index <= listView.getLastVisiblePosition()) {
            // The child view's tag holds its template, and only voice sender or receiver templates
            // are re-rendered.
            BaseTpl tpl = (BaseTpl) listView.getChildAt(index - listView.getFirstVisiblePosition()).getTag();
            if (tpl instanceof ChatVoiceSenderTpl) {
                tpl.render();
            } else if (tpl instanceof ChatVoiceReceiverTpl) {
                tpl.render();
            }
        }
        render();
    }

    public void onEventMainThread(SimpleUserInfo info) {
        // Events for other senders are ignored. For a match, the attributes are stored so render
        // takes the attribute branch.
        if (message.getFrom().equals(info.getContent().getId())) {
            message.setAttribute("avatar", info.getContent().getHeadPicThumbName());
            message.setAttribute("nick", info.getContent().getNickname());
            render();
        }
    }

}
