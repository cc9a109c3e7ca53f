/*
 * Shows one group conversation from the Hyphenate chat SDK as a reversed list of template rows,
 * and sends text, emoji, voice, image, contact, location and "hi" messages into it. onLayoutBefore
 * reads the group id from the intent and opens the conversation. The list data source then builds
 * rows from stored messages, inserting a date row wherever two messages are more than three
 * minutes apart, and keeps command messages only when hasHandleCmdData finds the member names they
 * need in GroupChatHelper. Sent and received messages are appended straight to listViewData after
 * checkAddDate, and scrollToBottom redraws the list. A global layout listener measures the soft
 * keyboard and sizes contentLayout and bottomFlipper, which the three toggle check boxes, list
 * scrolling and the back key also switch between a big and a small height. EventBus events from
 * other screens feed in received messages, member-list changes, translation updates, mentions and
 * picked contacts or locations.
 */
package com.t20000.lvji.ui.chat;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Bundle;
import android.support.v4.util.ArrayMap;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMCmdMessageBody;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.util.ImageUtils;
import com.t20000.lvji.AppContext;
import com.t20000.lvji.R;
import com.t20000.lvji.adapter.SimpleScrollAdapter;
import com.t20000.lvji.adapter.TextWatcherAdapter;
import com.t20000.lvji.base.BaseListActivity;
import com.t20000.lvji.base.BaseListDataSource;
import com.t20000.lvji.base.util.LogUtil;
import com.t20000.lvji.bean.ChatGroupMemberList;
import com.t20000.lvji.bean.CmdPush;
import com.t20000.lvji.bean.ObjectWrapper;
import com.t20000.lvji.config.base.ConfigFactory;
import com.t20000.lvji.config.chat.GroupChatConfig;
import com.t20000.lvji.db.ConversationDaoOperate;
import com.t20000.lvji.emoji.GlobalOnItemClickManagerUtils;
import com.t20000.lvji.emoji.SpanStringUtils;
import com.t20000.lvji.event.AtGroupMemberEvent;
import com.t20000.lvji.event.AutoTransMessageEvent;
import com.t20000.lvji.event.ChatGroupMsgDetailEvent;
import com.t20000.lvji.event.ClearConversationAllMessageEvent;
import com.t20000.lvji.event.RefreshGroupChatTip;
import com.t20000.lvji.event.RefreshMemberListEvent;
import com.t20000.lvji.event.TransMessageEvent;
import com.t20000.lvji.event.UserHasRemovedEvent;
import com.t20000.lvji.manager.delegate.listener.PermissionCallback;
import com.t20000.lvji.ui.chat.event.ChatSendContact;
import com.t20000.lvji.ui.chat.event.ChatSendLocation;
import com.t20000.lvji.ui.chat.event.ConversationUpdateEvent;
import com.t20000.lvji.ui.chat.event.MessageReceivedEvent;
import com.t20000.lvji.ui.chat.tpl.ChatContactReceiverTpl;
import com.t20000.lvji.ui.chat.tpl.ChatContactSenderTpl;
import com.t20000.lvji.ui.chat.tpl.ChatDateTpl;
import com.t20000.lvji.ui.chat.tpl.ChatHiRecevierTpl;
import com.t20000.lvji.ui.chat.tpl.ChatHiSenderTpl;
import com.t20000.lvji.ui.chat.tpl.ChatLocationReceiver;
import com.t20000.lvji.ui.chat.tpl.ChatLocationSender;
import com.t20000.lvji.ui.chat.tpl.ChatPicRecevierTpl;
import com.t20000.lvji.ui.chat.tpl.ChatPicSenderTpl;
import com.t20000.lvji.ui.chat.tpl.ChatTextReceiverTpl;
import com.t20000.lvji.ui.chat.tpl.ChatTextSenderTpl;
import com.t20000.lvji.ui.chat.tpl.ChatVoiceReceiverTpl;
import com.t20000.lvji.ui.chat.tpl.ChatVoiceSenderTpl;
import com.t20000.lvji.ui.chat.tpl.GroupChatTipTpl;
import com.t20000.lvji.ui.common.picker.ImageSelectorActivity;
import com.t20000.lvji.util.AudioPlayUtil;
import com.t20000.lvji.util.AudioRecordUtil;
import com.t20000.lvji.util.AuthHelper;
import com.t20000.lvji.util.ClickUtil;
import com.t20000.lvji.util.Const;
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.util.GroupChatHelper;
import com.t20000.lvji.util.TDevice;
import com.t20000.lvji.util.TimeUtil;
import com.t20000.lvji.util.TranslateHelper;
import com.t20000.lvji.util.UIHelper;
import com.t20000.lvji.widget.TopBarView;
import com.t20000.lvji.widget.dialog.AudioPermRationaleDialog;
import com.t20000.lvji.widget.pulltorefresh.helper.IDataAdapter;
import com.t20000.lvji.widget.pulltorefresh.helper.IDataSource;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public  class GroupChatActivity extends BaseListActivity implements AudioRecordUtil.OnAudioRecordListener {
    /**
     * Row view types. Each value is also the index at which onListViewTypeClassesReady inserts its
     * template class, so the numbers must stay dense from 0 and follow that method's add order.
     */
    public static final int TPL_DATE = 0;
    public static final int TPL_TEXT_RECEIVER = 1;
    public static final int TPL_TEXT_SENDER = 2;
    public static final int TPL_VOICE_RECEIVER = 3;
    public static final int TPL_VOICE_SENDER = 4;
    public static final int TPL_PIC_RECEIVER = 5;
    public static final int TPL_PIC_SENDER = 6;
    public static final int TPL_CONTACT_RECEIVER = 7;
    public static final int TPL_CONTACT_SENDER = 8;
    public static final int TPL_LOCATION_RECEIVER = 9;
    public static final int TPL_LOCATION_SENDER = 10;
    public static final int TPL_HI_RECEIVER = 11;
    public static final int TPL_HI_SENDER = 12;
    /**
     * Used for CMD messages, which are shown as group tip rows and are filtered through
     * hasHandleCmdData when the list loads.
     */
    private static final int TPL_GROUP_CHAT_TIP = 13;
    public static final String BUNDLE_KEY_GROUP_CHAT_ID = "chatId";
    /**
     * Adapter tag holding the list index of the voice row that is playing, or -1 for none.
     * onListViewReady sets it to -1, and onDestroy reads it to decide whether playback must be
     * stopped.
     */
    public static final String KEY_VOICE_PLAY_INDEX = "voicePlayIndex";
    /**
     * Intent extra, read with a default of false. When it is true, initTopBar adds no group
     * details button.
     */
    public static final String BUNDLE_KEY_HAS_REMOVED = "hasRemoved";
    @BindView(R.id.recordVoice)
    TextView recordVoice;
    @BindView(R.id.toggleMoreAction)
    CheckBox toggleMoreAction;
    @BindView(R.id.toggleEmoji)
    CheckBox toggleEmoji;
    @BindView(R.id.toggleRecordVoice)
    CheckBox toggleRecordVoice;
    @BindView(R.id.input)
    EditText input;
    @BindView(R.id.send)
    TextView send;
    @BindView(R.id.contentLayout)
    View contentLayout;
    @BindView(R.id.bottomFlipper)
    ViewFlipper bottomFlipper;
    @BindView(R.id.voiceRecordTipFlipper)
    ViewFlipper voiceRecordTipFlipper;
    @BindView(R.id.voiceIndicatorOne)
    ImageView voiceIndicatorOne;
    @BindView(R.id.voiceIndicatorTwo)
    ImageView voiceIndicatorTwo;
    @BindView(R.id.voiceIndicatorThree)
    ImageView voiceIndicatorThree;
    @BindView(R.id.voiceIndicatorFour)
    ImageView voiceIndicatorFour;
    @BindView(R.id.voiceIndicatorFive)
    ImageView voiceIndicatorFive;
    @BindView(R.id.voiceIndicatorSix)
    ImageView voiceIndicatorSix;
    @BindView(R.id.topBar)
    TopBarView topBar;

    /**
     * Set to GroupChat in onLayoutBefore. Every send method returns null while it is still null.
     */
    private EMMessage.ChatType chatType;
    protected String chatId;
    protected EMConversation conversation;
    /**
     * False until the first refresh ends in onEndRefresh. After that, onScroll calls hasMore
     * whenever the top row is visible.
     */
    protected boolean isReadyLoadMore;
    /**
     * Compared with the new length in the text watcher to tell a one-character insertion from a
     * deletion or replacement.
     */
    protected int preInputLength = 0;//记录输入之前的个数
    protected boolean isKeyboardShow;
    protected int rootHeightNoKeyboard;//未弹出键盘页面高度
    protected int rootHeightWithKeyboard;//弹出键盘页面高度
    protected int keyboardHeight;//键盘高度
    protected int lastKeyboardHeight;
    protected int contentLayoutBigHeight;//全屏时内容高度
    protected int contentLayoutSmallHeight;//正常时内容高度
    protected AudioRecordUtil recordUtil;
    /**
     * Both rects are in screen coordinates and are rebuilt on every layout pass, so handleVoice
     * can hit-test the raw touch coordinates against them.
     */
    protected Rect voiceRecordTipRect;
    protected Rect recordVoiceRect;
    /**
     * When true, the next event passed to handleVoice is rewritten to ACTION_CANCEL and the
     * recording is cancelled. It is reset to false after ACTION_UP or ACTION_CANCEL.
     */
    protected boolean audioRecordCancel;
    /**
     * True from an ACTION_DOWN on the record button made without the audio permission until that
     * gesture's ACTION_UP or ACTION_CANCEL arrives.
     */
    protected boolean recordTouchDown;
    /**
     * Cached from GroupChatHelper. It may be null, and it is replaced when the detail event or the
     * member-refresh event arrives.
     */
    private ChatGroupMemberList memberList;
    private boolean hasRemoved;
    /**
     * Holds the unsent input draft. It is created in onCreate and created lazily in the save and
     * restore hooks if it is still null there.
     */
    private GroupChatConfig config;

    @Override
    protected void onSaveInstanceState(Bundle savedInstanceState) {
        super.onSaveInstanceState(savedInstanceState);
        if (config == null) {
            config = ConfigFactory.create(GroupChatConfig.class);
        }
        // Only the plain text is stored, so emoji spans are rebuilt from their text form on
        // restore. An unbound input saves an empty draft.
        config.saveInput(input == null ? "" : input.getText().toString());
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        // The view is looked up by id if binding has not filled the field yet.
        if (input == null) {
            input = (EditText) findView(R.id.input);
        }
        if (config == null) {
            config = ConfigFactory.create(GroupChatConfig.class);
        }
        String draft = config.getInput();
        // The stored draft is turned back into emoji spans, and the caret is placed at the raw
        // draft's length.
        input.setText(SpanStringUtils.getEmotionContent(AppContext.getInstance(), input, draft));
        input.setSelection(draft.length());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration lets the onEventMainThread handlers below receive events. It is undone in
        // onDestroy.
        EventBusUtil.register(this);
        // Runs after super.onCreate, with whatever values chatId and hasRemoved hold at that
        // point. onLayoutBefore is the code that sets them from the intent.
        GroupChatHelper.getInstance().init(chatId, hasRemoved);
        config = ConfigFactory.create(GroupChatConfig.class);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtil.unregister(this);
        GroupChatHelper.getInstance().unRegister();
        // Undoes the setCurChatId call made in onLayoutBefore by storing an empty id.
        ac.getManagerFactory().getChatManager().setCurChatId("");
        // The tag is unboxed to an int. A value of 0 or more means a voice row is playing, so the
        // tag is reset to -1, rows are redrawn and the shared player is stopped.
        if ((int) listViewAdapter.getTag(KEY_VOICE_PLAY_INDEX) >= 0) {
            listViewAdapter.putTag(KEY_VOICE_PLAY_INDEX, -1);
            listViewAdapter.notifyDataSetChanged();
            AudioPlayUtil.getInstance().stop();
        }
        //将会话列表中该会话内的未读消息置为已读状态
        EMConversation conversation = ConversationDaoOperate.getInstance().getConversation(chatId);
        if (conversation != null) {
            ConversationDaoOperate.getInstance().markAllMessagesAsRead(conversation);
            ConversationUpdateEvent.send();
        }
        // Releases the helper that onLayoutBefore initialised with this chat id and a weak
        // reference to the activity.
        TranslateHelper.getInstance().release();
    }

    @Override
    public int onLayoutId() {
        return R.layout.activity_chat;
    }

    /**
     * Works out the keyboard height from changes in the window's visible frame, then sizes the
     * bottom panel and the message area from it. Example: a bottom of 1920 with no keyboard and
     * 1100 with the keyboard gives keyboardHeight 820.
     */
    protected ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            LogUtil.d("onGlobalLayout");
            //确定当前应用程序可见的部分
            Rect rect = new Rect();

            // The visible display frame shrinks when the soft keyboard covers part of the window,
            // so its bottom edge follows the keyboard.
            getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);

            //可见部分的底部位置
            int currentHeight = rect.bottom;

            //记录不弹出键盘高度
            if (rootHeightNoKeyboard == 0) {
                rootHeightNoKeyboard = currentHeight;
            }

            // Any later bottom above the baseline is recorded as the keyboard-up height. The last
            // such value is kept.
            if (rootHeightNoKeyboard != 0 && currentHeight < rootHeightNoKeyboard) {
                rootHeightWithKeyboard = currentHeight;
            }

            if (rootHeightNoKeyboard != 0 && rootHeightWithKeyboard != 0) {
                keyboardHeight = rootHeightNoKeyboard - rootHeightWithKeyboard;
            }

            // There are three cases. If the keyboard is hidden and its height is known, the panel
            // gets the keyboard's exact height so the emoji or more-action panel can take the
            // keyboard's place. If the keyboard is hidden and its height is unknown, or the
            // keyboard is showing, the panel is a fixed 260dp.
            if (!isKeyboardShow && keyboardHeight != 0) {
                // Big is the screen height minus the status bar and the 44dp top bar. Small also
                // subtracts the panel. Example at density 3 with screen 1920 and status bar 72:
                // big = 1920-72-132 = 1716, and with a keyboard of 820, small = 896.
                contentLayoutBigHeight = (int) (TDevice.getScreenHeight() - TDevice.getStatusBarHeight() - TDevice.dpToPixel(44));
                contentLayoutSmallHeight = (int) (TDevice.getScreenHeight() - keyboardHeight - TDevice.getStatusBarHeight() - TDevice.dpToPixel(44));

                if (bottomFlipper.getLayoutParams().height != keyboardHeight) {
                    bottomFlipper.getLayoutParams().height = keyboardHeight;
                    bottomFlipper.requestLayout();
                }
            } else if (!isKeyboardShow) {//未知键盘高度时使用固定高度
                contentLayoutBigHeight = (int) (TDevice.getScreenHeight() - TDevice.getStatusBarHeight() - TDevice.dpToPixel(44));
                contentLayoutSmallHeight = (int) (TDevice.getScreenHeight() - TDevice.dpToPixel(260) - TDevice.getStatusBarHeight() - TDevice.dpToPixel(44));

                if (bottomFlipper.getLayoutParams().height != (int) TDevice.dpToPixel(260)) {
                    bottomFlipper.getLayoutParams().height = (int) TDevice.dpToPixel(260);
                    bottomFlipper.requestLayout();
                }
            } else {
                contentLayoutBigHeight = (int) (TDevice.getScreenHeight() - TDevice.getStatusBarHeight() - TDevice.dpToPixel(44));
                contentLayoutSmallHeight = (int) (TDevice.getScreenHeight() - TDevice.dpToPixel(260) - TDevice.getStatusBarHeight() - TDevice.dpToPixel(44));


                if (bottomFlipper.getLayoutParams().height != (int) TDevice.dpToPixel(260)) {
                    bottomFlipper.getLayoutParams().height = (int) TDevice.dpToPixel(260);
                    bottomFlipper.requestLayout();
                }
            }

            // A bottom equal to the baseline means the keyboard is hidden. The area grows to full
            // height only if the keyboard was up and no emoji or more-action panel is checked,
            // because a checked panel keeps using the small height.
            if (currentHeight == rootHeightNoKeyboard) {
                if (isKeyboardShow && !toggleEmoji.isChecked() && !toggleMoreAction.isChecked() && contentLayout.getLayoutParams().height != contentLayoutBigHeight) {
                    contentLayout.getLayoutParams().height = contentLayoutBigHeight;
                    contentLayout.requestLayout();
                    scrollToBottom();
                }
                isKeyboardShow = false;
            } else {
                // This branch runs only on the switch from hidden to shown. It shrinks the message
                // area once and unchecks all three toggles, so no panel stays selected under the
                // keyboard.
                if (!isKeyboardShow) {
                    if (contentLayout.getLayoutParams().height != contentLayoutSmallHeight) {
                        contentLayout.getLayoutParams().height = contentLayoutSmallHeight;
                        contentLayout.requestLayout();
                        scrollToBottom();
                    }
                    toggleRecordVoice.setChecked(false);
                    toggleEmoji.setChecked(false);
                    toggleMoreAction.setChecked(false);
                }
                isKeyboardShow = true;
            }
        }
    };

    @Override
    public void onLayoutBefore() {
        // The recorder is created before layout, and this activity receives its start, volume, end
        // and cancel callbacks.
        recordUtil = new AudioRecordUtil();
        recordUtil.setOnSoundRecordListener(this);
        // onNewIntent calls this method again, so every field set here is refreshed when a new
        // group is opened in the same activity.
        chatId = intentStr(BUNDLE_KEY_GROUP_CHAT_ID);
        hasRemoved = _intent.getBooleanExtra(BUNDLE_KEY_HAS_REMOVED, false);
        chatType = EMMessage.ChatType.GroupChat;
        // The conversation is fetched only when the SDK client and its chat manager exist.
        // Otherwise the field keeps its earlier value, which is null on first creation, and load
        // then returns no stored messages.
        if (EMClient.getInstance() != null && EMClient.getInstance().chatManager() != null)
            conversation = ConversationDaoOperate.getInstance().getConversation(chatId, EMConversation.EMConversationType.GroupChat, true);
        // Marks this group as the current chat. onDestroy clears it again.
        ac.getManagerFactory().getChatManager().setCurChatId(chatId);
        TranslateHelper.getInstance().init(chatId, new WeakReference<>(this));
    }

    @Override
    public void onLayoutAfter() {
        // The result may be null or may belong to another room. initTopBar handles both cases.
        memberList = GroupChatHelper.getInstance().getMemberList();
        initTopBar(hasRemoved);
        // This listener is registered again on every toggle click.
        // It is never removed.
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);
        // Runs on every layout pass of the tip view. Releasing the finger inside this rect cancels
        // a recording, and moving over it shows tip child 2.
        voiceRecordTipFlipper.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int[] location = new int[2];
                voiceRecordTipFlipper.getLocationOnScreen(location);
                voiceRecordTipRect = new Rect();
                voiceRecordTipRect.left = location[0];
                voiceRecordTipRect.top = location[1];
                voiceRecordTipRect.right = location[0] + voiceRecordTipFlipper.getWidth();
                voiceRecordTipRect.bottom = location[1] + voiceRecordTipFlipper.getHeight();
            }
        });

        // The hit area starts 30dp above the record button's top, so a finger that drifts slightly
        // upward still counts as on the button. Its width and height are taken from
        // voiceRecordTipFlipper.
        recordVoice.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int[] location = new int[2];
                recordVoice.getLocationOnScreen(location);
                recordVoiceRect = new Rect();
                recordVoiceRect.left = location[0];
                recordVoiceRect.top = (int) (location[1] - TDevice.dpToPixel(30));
                recordVoiceRect.right = location[0] + voiceRecordTipFlipper.getWidth();
                recordVoiceRect.bottom = location[1] + voiceRecordTipFlipper.getHeight();
            }
        });
        input.requestFocus();
        input.setCursorVisible(true);

        // Switches between the send button and the more-action toggle as the text becomes empty or
        // non-empty.
        input.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                if (s.length() == 0) {
                    toggleMoreAction.setVisibility(View.VISIBLE);
                    send.setVisibility(View.GONE);
                    preInputLength = s.length();
                } else {
                    toggleMoreAction.setVisibility(View.GONE);
                    send.setVisibility(View.VISIBLE);
                    // a typed "@" opens the member list to pick whom to mention
                    if (count == 1 && s.length() > preInputLength && s.charAt(start) == '@') {
                        UIHelper.showAtGroupMember(_activity, chatId);
                    }
                    // The length is updated on every change so the next comparison uses the
                    // current text.
                    preInputLength = s.length();
                }
            }
        });

        recordVoice.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, final MotionEvent event) {
                // The touch is consumed whether or not the permission is granted. Without the
                // permission, only ACTION_DOWN triggers a request. On grant, the saved DOWN event
                // is replayed so that recording starts, but only while the finger is still down.
                if (AppContext.getInstance().getManagerFactory().getPermissionManager().isAccept(_activity, Manifest.permission.RECORD_AUDIO)) {
                    // With the permission granted, every touch phase goes to handleVoice, which
                    // drives start, move feedback, stop and cancel.
                    handleVoice(event);
                } else {
                    // Lifting or cancelling clears the flag, so a grant that arrives after the
                    // finger is lifted does not start a recording.
                    if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                        recordTouchDown = false;
                    }
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        recordTouchDown = true;
                        // The click helper is captured here because the dialog's button handlers
                        // need it inside the callback.
                        final ClickUtil clickUtil = AppContext.getInstance().getManagerFactory().getUtilManager().getClickUtil();

                        AppContext.getInstance().getManagerFactory().getPermissionManager().requestRecordAudio(_activity, new PermissionCallback() {
                            @Override
                            public void onGranted() {
                                if (recordTouchDown) {
                                    handleVoice(event);
                                }
                            }

                            @Override
                            public void onDenied(List<String> permissions) {
                                // On denial, a rationale dialog is shown whose two buttons both
                                // use clickUtil.nothingClick().
                                new AudioPermRationaleDialog(_activity).setLeftButtonClick(clickUtil.nothingClick()).setRightButtonClick(clickUtil.nothingClick()).show();
                            }
                        });
                    }
                }
                // The touch is always consumed so that the following MOVE, UP and CANCEL events
                // keep arriving at this listener.
                return true;
            }
        });
        GlobalOnItemClickManagerUtils.getInstance(AppContext.getInstance()).attachToEditText(input);
    }

    /**
     * The title shows the member count, for example "群聊(5)" for five members, only when the cached
     * list belongs to this chat. With no list the title is blank, and a list for another room
     * leaves the title unchanged.
     */
    protected void initTopBar(boolean hasRemoved) {
        if (memberList == null) {
            topBar.setTitle("", true);
        } else if (memberList.getRoomId().equals(chatId)) {
            topBar.setTitle("群聊(" + String.valueOf(memberList.getContent().size()) + ")", true);
        }

        // The details button is added only for a member who has not been removed.
        if (!hasRemoved) {
            topBar.setRightImageButton(R.mipmap.ic_titlebar_group_chat_more, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UIHelper.showNewChatGroupMsg(_activity, chatId);
                }
            });
        }
    }

    protected void handleVoice(MotionEvent event) {
        try {
            // The cancel flag turns whatever event arrives into ACTION_CANCEL, so the switch below
            // takes the cancel branch and clears the flag.
            if (audioRecordCancel) {
                event.setAction(MotionEvent.ACTION_CANCEL);
                recordVoice.setBackgroundResource(R.drawable.bg_chat_record_btn_normal);
                recordUtil.cancel();
            }
            // Raw screen coordinates are used because the two rects are in screen coordinates too.
            int x = (int) event.getRawX();
            int y = (int) event.getRawY();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    // Pressing the button starts a recording and shows the pressed background.
                    recordUtil.start(_activity);
                    recordVoice.setBackgroundResource(R.drawable.bg_chat_record_btn_pressed);
                    break;
                case MotionEvent.ACTION_UP:
                    recordVoice.setBackgroundResource(R.drawable.bg_chat_record_btn_normal);
                    // Releasing over the tip view cancels the recording. Releasing anywhere else
                    // calls stop().
                    if (voiceRecordTipRect.contains(x, y)) {
                        recordUtil.cancel();
                    } else {
                        recordUtil.stop();
                    }
                    audioRecordCancel = false;

                    break;
                case MotionEvent.ACTION_MOVE:
                    // The button area is checked first and wins where the two rects overlap. Tip
                    // child 0 shows inside the button area, 2 over the tip view, and 1 anywhere
                    // else.
                    if (recordVoiceRect.contains(x, y)) {
                        voiceRecordTipFlipper.setDisplayedChild(0);
                    } else if (voiceRecordTipRect.contains(x, y)) {
                        voiceRecordTipFlipper.setDisplayedChild(2);
                    } else {
                        voiceRecordTipFlipper.setDisplayedChild(1);
                    }
                    break;
                case MotionEvent.ACTION_CANCEL:
                    recordVoice.setBackgroundResource(R.drawable.bg_chat_record_btn_normal);
                    recordUtil.cancel();
                    audioRecordCancel = false;
                    break;
            }
        } catch (Exception e) {
            e.printStackTrace();
            recordVoice.setBackgroundResource(R.drawable.bg_chat_record_btn_normal);
            voiceRecordTipFlipper.setVisibility(View.INVISIBLE);
            AppContext.showToast(R.string.tip_voice_record_failure);
        }
    }

    @Override
    public void onListViewReady() {
        // Both pulls are disabled. Older messages come only through the onScroll hasMore path, and
        // the list is reversed.
        pulltoRefreshListView.setPullRefreshEnabled(false);
        pulltoRefreshListView.setPullLoadEnabled(false);
        listViewHelper.setReverse(true);
        listView.setDividerHeight(0);
        // No voice row plays at start. This must be set before any adapter code reads the tag as
        // an int.
        listViewAdapter.putTag(KEY_VOICE_PLAY_INDEX, -1);
        listViewHelper.addOnScrollListener(new SimpleScrollAdapter() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Only drags and flings made by the user count here. They hide the keyboard, and
                // if the area is small they restore full height and uncheck every panel toggle.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING || scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                    TDevice.hideSoftKeyboard(input);
                    if (contentLayout.getLayoutParams().height == contentLayoutSmallHeight) {
                        contentLayout.getLayoutParams().height = contentLayoutBigHeight;
                        contentLayout.requestLayout();
                        toggleRecordVoice.setChecked(false);
                        toggleEmoji.setChecked(false);
                        toggleMoreAction.setChecked(false);
                    }

                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                // Stays inactive until the first refresh ends, so the load performed while the
                // list is first filled does not trigger it.
                if (firstVisibleItem == 0 && isReadyLoadMore) {
                    listViewDataSource.hasMore();
                }
            }
        });
        // The base setup runs after this configuration.
        super.onListViewReady();
    }

    @Override
    public IDataSource onListViewDataSourceReady() {
        // Builds the row list for a page. Only page 1 reads stored messages, so any other page
        // contains at most the welcome row.
        return new BaseListDataSource(_activity) {
            @Override
            protected ArrayList load(int page) throws Exception {
                ArrayList results = new ArrayList();

                List<EMMessage> listMsg = new ArrayList<>();
                if (conversation != null && 1 == page) {
                    // The anchor is whichever of the latest message from others and the overall
                    // last message is later. Example: times 100 and 200 give the last message. If
                    // there is nothing from others, the last message is used.
                    EMMessage firstMsg = ConversationDaoOperate.getInstance().getLatestMessageFromOthers(conversation);
                    EMMessage lastMsg = ConversationDaoOperate.getInstance().getLastMessage(conversation);

                    // 取出最新的一条消息
                    if (firstMsg != null && lastMsg != null && !firstMsg.equals(lastMsg)) {
                        if (firstMsg.getMsgTime() < lastMsg.getMsgTime()) {
                            firstMsg = lastMsg;
                        }
                    } else if (firstMsg == null) {
                        firstMsg = lastMsg;
                    }

                    if (firstMsg != null) {
                        listMsg.add(firstMsg);
                        // The anchor is added first. The messages returned for its id with a count
                        // of 500 are then inserted at index 0, so the anchor stays at the end.
                        listMsg.addAll(0, ConversationDaoOperate.getInstance().loadMoreMsgFromDB(conversation,firstMsg.getMsgId(), 500));
                    }
                }
                // For chat id "1", a received text message carrying the welcome constant is built
                // on every load with the current time and placed first.
                if ("1".equals(chatId)) {//创建一个假的人工客服 欢迎语
                    EMMessage emMessage = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
                    emMessage.setFrom("1");
                    emMessage.setTo(AuthHelper.getInstance().getUserId());
                    emMessage.setUnread(false);
                    emMessage.setMsgTime(System.currentTimeMillis());
                    emMessage.addBody(new EMTextMessageBody(Const.Chat.CUSTOMER_SERVICE_WELCOME));
                    listMsg.add(0,emMessage);
                }
                // Tracks the previous non-tip message. Tip rows neither get a date row nor reset
                // the three-minute gap.
                EMMessage lastMsg = null;
                for (int i = 0; i < listMsg.size(); i++) {
                    EMMessage msg = listMsg.get(i);
                    int viewType = getViewType(msg);
                    // A command row is skipped when the member names it depends on are not
                    // available yet.
                    if (viewType == TPL_GROUP_CHAT_TIP && !hasHandleCmdData(msg))
                        continue;
                    if (viewType != TPL_GROUP_CHAT_TIP) {
                        if (lastMsg == null) {
                            //第一个消息是时间戳
                            results.add(new ObjectWrapper(TPL_DATE, TimeUtil.getInstance().getTime(msg.getMsgTime())));
                        } else {
                            //判断两个消息时间是否超过3分钟
                            if (msg.getMsgTime() - lastMsg.getMsgTime() > 3 * 60 * 1000l) {
                                results.add(new ObjectWrapper(TPL_DATE, TimeUtil.getInstance().getTime(msg.getMsgTime())));
                            }
                        }
                        lastMsg = msg;
                    }

                    if (viewType == TPL_TEXT_RECEIVER || viewType == TPL_TEXT_SENDER) {
                        EMTextMessageBody body = (EMTextMessageBody) msg.getBody();
                        // Text rows carry an emoji span built at 18sp, so templates receive
                        // ready-made text.
                        SpannableString spStr = SpanStringUtils.getEmotionContent(AppContext.getInstance(), TDevice.spToPixel(18), body.getMessage());
                        results.add(new ObjectWrapper(viewType, msg, spStr, chatId));
                    } else {
                        results.add(new ObjectWrapper(viewType, msg, chatId));
                    }
                }
                return results;
            }
        };
    }

    /**
     * Parses the command body's action as CmdPush JSON and decides by subtype whether the user ids
     * a tip refers to have names in userNamesMap. It returns false when the member list is missing
     * or belongs to another room, and for any subtype other than "1" to "7".
     */
    private boolean hasHandleCmdData(EMMessage msg) {
        ArrayMap<String, String> userNamesMap = GroupChatHelper.getInstance().getUserNamesMap();
        EMCmdMessageBody body = (EMCmdMessageBody) msg.getBody();
        CmdPush.CmdData data = JSON.parseObject(body.action(), CmdPush.class).getData();

        ChatGroupMemberList memberList = GroupChatHelper.getInstance().getMemberList();
        if (memberList == null || !memberList.getRoomId().equals(chatId))
            return false;

        // For "1", only the case where the current user is the data's group user id returns true.
        // Every other case falls through to false at the end.
        if ("1".equals(data.getSubType())) {
            if (AuthHelper.getInstance().getUserId().equals(data.getGroupUserId())) {
                return true;
            }
        } else if ("2".equals(data.getSubType())) {
            if (AuthHelper.getInstance().getUserId().equals(data.getUserId())) {
                return true;
            }

            return userNamesMap.get(data.getUserId()) != null;
        } else if ("3".equals(data.getSubType()) || "4".equals(data.getSubType())) {
            if (data.getUserIds().contains(AuthHelper.getInstance().getUserId()) && !AuthHelper.getInstance().getUserId().equals(data.getUserId())) {
                return userNamesMap.get(data.getGroupUserId()) != null;
            }

            if (!AuthHelper.getInstance().getUserId().equals(data.getUserId())) {
                return userNamesMap.get(AuthHelper.getInstance().getUserId()) != null;
            } else {
                // A list of one element reads index 0 directly. For longer lists the loop returns
                // false at the first missing name and true once the last index has a name.
                // Example: ids [a, b, c] with b missing returns false at i = 1.
                if (data.getUserIds().size() <= 1) {
                    return userNamesMap.get(data.getUserIds().get(0)) != null;
                } else {
                    for (int i = 0; i < data.getUserIds().size(); i++) {
                        String name = userNamesMap.get(data.getUserIds().get(i));
                        if (name != null) {
                            if (i == data.getUserIds().size() - 1) {
                                return true;
                            }
                        } else {
                            return false;
                        }
                    }
                }
            }
        } else if ("5".equals(data.getSubType())) {
            // Subtype "5" returns false straight away while no member names are loaded.
            if (userNamesMap == null || userNamesMap.size() == 0)
                return false;

            // When the current user is both the actor and the group user id, every id in userIds
            // needs a name, checked the same way as above.
            if (AuthHelper.getInstance().getUserId().equals(data.getUserId()) && AuthHelper.getInstance().getUserId().equals(data.getGroupUserId())) {
                if (data.getUserIds().size() <= 1) {
                    return userNamesMap.get(data.getUserIds().get(0)) != null;
                } else {
                    for (int i = 0; i < data.getUserIds().size(); i++) {
                        String name = userNamesMap.get(data.getUserIds().get(i));
                        if (name != null) {
                            if (i == data.getUserIds().size() - 1) {
                                return true;
                            }
                        } else {
                            return false;
                        }
                    }
                }
            } else {
                // Otherwise the tip is shown only if the current user is in userIds and either the
                // group user id's name or the current user's own name is known.
                if (data.getUserIds().contains(AuthHelper.getInstance().getUserId())) {
                    //判断群聊成员列表是否有自己和群主
                    String ownerName = userNamesMap.get(data.getGroupUserId());
                    if (ownerName != null)
                        return true;

                    String selfName = userNamesMap.get(AuthHelper.getInstance().getUserId());
                    return selfName != null;
                } else {
                    return false;
                }
            }

        } else if ("6".equals(data.getSubType())) {
            // Subtype "6" follows the same rule as "2".
            if (AuthHelper.getInstance().getUserId().equals(data.getUserId())) {
                return true;
            }

            return userNamesMap.get(data.getUserId()) != null;
        } else if ("7".equals(data.getSubType())) {
            if (AuthHelper.getInstance().getUserId().equals(data.getUserId())) {
                return true;
            }
            if (AuthHelper.getInstance().getUserId().equals(data.getUserIds().get(0))) {
                String value = userNamesMap.get(data.getUserIds().get(0));
                return value != null;
            }

            String selfName = userNamesMap.get(AuthHelper.getInstance().getUserId());
            String firstName = userNamesMap.get(data.getUserIds().get(0));

            return selfName != null && firstName != null;
        }

        return false;
    }

    @Override
    public ArrayList<Class> onListViewTypeClassesReady() {
        // ArrayList.add(index, element) inserts at the given index and throws when the index
        // exceeds the list's size, so the calls must run in ascending constant order starting at
        // 0.
        ArrayList<Class> types = new ArrayList<>();
        types.add(TPL_DATE, ChatDateTpl.class);
        types.add(TPL_TEXT_RECEIVER, ChatTextReceiverTpl.class);
        types.add(TPL_TEXT_SENDER, ChatTextSenderTpl.class);
        types.add(TPL_VOICE_RECEIVER, ChatVoiceReceiverTpl.class);
        types.add(TPL_VOICE_SENDER, ChatVoiceSenderTpl.class);
        types.add(TPL_PIC_RECEIVER, ChatPicRecevierTpl.class);
        types.add(TPL_PIC_SENDER, ChatPicSenderTpl.class);
        types.add(TPL_CONTACT_RECEIVER, ChatContactReceiverTpl.class);
        types.add(TPL_CONTACT_SENDER, ChatContactSenderTpl.class);
        types.add(TPL_LOCATION_RECEIVER, ChatLocationReceiver.class);
        types.add(TPL_LOCATION_SENDER, ChatLocationSender.class);
        types.add(TPL_HI_RECEIVER, ChatHiRecevierTpl.class);
        types.add(TPL_HI_SENDER, ChatHiSenderTpl.class);
        types.add(TPL_GROUP_CHAT_TIP, GroupChatTipTpl.class);
        return types;
    }

    @Override
    public void onEndRefresh(IDataAdapter adapter, ArrayList dataSource) {
        // After the first load the footer shows no-more, the list jumps to the newest row when
        // there are rows, and scroll-triggered loading is enabled.
        listViewHelper.getLoadMoreView().showNomore();
        if (dataSource != null && dataSource.size() > 0) {
            scrollToBottom();
        }
        listViewDataSource.hasMore();
        isReadyLoadMore = true;
    }

    @Override
    public void onStartRefresh(IDataAdapter adapter) {
        // The footer shows no-more while a refresh runs as well.
        listViewHelper.getLoadMoreView().showNomore();
    }

    @Override
    public void onEndLoadMore(IDataAdapter adapter, ArrayList dataSource) {
        // Only checks hasMore. The loaded rows are handled by the base class.
        listViewDataSource.hasMore();
    }

    /**
     * Opens a picker for the tapped action. takePhoto and selectPic differ in the maximum count (1
     * and 9) and in the fourth argument. A picked contact or location comes back as an event, and
     * images come back through onActivityResult.
     */
    @OnClick({R.id.takePhoto, R.id.selectContact, R.id.selectPic, R.id.selectLoc, R.id.sayHi})
    public void select(View v) {
        switch (v.getId()) {
            case R.id.takePhoto:
                //拍照
                ImageSelectorActivity.start(_activity, 1, ImageSelectorActivity.MODE_MULTIPLE, true, true, true, false);
                break;
            case R.id.selectContact:
                UIHelper.showSelectContact(_activity);
                break;
            case R.id.selectPic:
                ImageSelectorActivity.start(_activity, 9, ImageSelectorActivity.MODE_MULTIPLE, true, false, true, false);
                break;
            case R.id.selectLoc:
                UIHelper.showSelectLocation(_activity);
                break;
            case R.id.sayHi:
                sendSayHi();
                break;
        }
    }

    @OnClick({R.id.toggleRecordVoice, R.id.toggleEmoji, R.id.toggleMoreAction})
    public void click(View view) {
        // The layout listener is added again before any toggle is handled.
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);
        // The emoji and more-action cases both show the text input at the small height. A checked
        // panel replaces the keyboard with that panel, and an unchecked one brings the keyboard
        // back. The record case switches between the hold-to-talk button at full height and the
        // text input at the small height.
        switch (view.getId()) {
            case R.id.toggleEmoji:
                recordVoice.setVisibility(View.GONE);
                input.setVisibility(View.VISIBLE);
                contentLayout.getLayoutParams().height = contentLayoutSmallHeight;
                contentLayout.requestLayout();
                input.requestFocus();
                input.setCursorVisible(true);
                // The send button and the more-action toggle are set here from the current text,
                // because the text watcher only runs when the text changes.
                if (input.length() > 0) {
                    send.setVisibility(View.VISIBLE);
                    toggleMoreAction.setVisibility(View.GONE);
                } else {
                    send.setVisibility(View.GONE);
                    toggleMoreAction.setVisibility(View.VISIBLE);
                }

                if (toggleEmoji.isChecked()) {
                    // Flipper child 1 is the emoji panel and child 0 is the more-action panel.
                    // Checking one panel unchecks the other two toggles.
                    bottomFlipper.setDisplayedChild(1);
                    TDevice.hideSoftKeyboard(input);
                    toggleRecordVoice.setChecked(false);
                    toggleMoreAction.setChecked(false);
                } else {
                    TDevice.showSoftKeyboard(input);
                }
                break;
            case R.id.toggleMoreAction:
                recordVoice.setVisibility(View.GONE);
                input.setVisibility(View.VISIBLE);
                contentLayout.getLayoutParams().height = contentLayoutSmallHeight;
                contentLayout.requestLayout();
                input.requestFocus();
                input.setCursorVisible(true);
                if (toggleMoreAction.isChecked()) {
                    bottomFlipper.setDisplayedChild(0);
                    TDevice.hideSoftKeyboard(input);
                    toggleRecordVoice.setChecked(false);
                    toggleEmoji.setChecked(false);
                } else {
                    TDevice.showSoftKeyboard(input);
                }
                break;
            case R.id.toggleRecordVoice:
                if (toggleRecordVoice.isChecked()) {
                    // Voice mode hides the input and the keyboard, expands the message area, and
                    // always shows the more-action toggle in place of send.
                    contentLayout.getLayoutParams().height = contentLayoutBigHeight;
                    contentLayout.requestLayout();
                    recordVoice.setVisibility(View.VISIBLE);
                    input.setVisibility(View.GONE);
                    TDevice.hideSoftKeyboard(input);
                    toggleEmoji.setChecked(false);
                    toggleMoreAction.setChecked(false);
                    send.setVisibility(View.GONE);
                    toggleMoreAction.setVisibility(View.VISIBLE);
                } else {
                    contentLayout.getLayoutParams().height = contentLayoutSmallHeight;
                    contentLayout.requestLayout();
                    recordVoice.setVisibility(View.GONE);
                    input.setVisibility(View.VISIBLE);
                    input.requestFocus();
                    input.setCursorVisible(true);
                    TDevice.showSoftKeyboard(input);

                    if (input.length() > 0) {
                        send.setVisibility(View.VISIBLE);
                        toggleMoreAction.setVisibility(View.GONE);
                    } else {
                        send.setVisibility(View.GONE);
                        toggleMoreAction.setVisibility(View.VISIBLE);
                    }
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful image picker result is handled. Its "outputList" paths are sent one
        // image at a time.
        if (resultCode == Activity.RESULT_OK && requestCode == ImageSelectorActivity.REQUEST_IMAGE) {//图片
            ArrayList<String> localPaths = (ArrayList<String>) data.getSerializableExtra("outputList");
            sendPics(localPaths);
        }
    }

    /**
     * Maps a message to a row type. TXT messages use their int attribute "type" (0 or missing
     * means text, 1 contact, 2 hi), and the sender or receiver side is chosen by comparing the
     * message's from field with the current user id. Example: a TXT message with type 1 from
     * someone else gives TPL_CONTACT_RECEIVER, which is 7. An unmatched type gives TPL_DATE.
     */
    private int getViewType(EMMessage msg) {
        String userId = AuthHelper.getInstance().getUserId();
        EMMessage.Type type = msg.getType();
        int viewType = TPL_DATE;
        switch (type) {
            case TXT: {
                int actionType = msg.getIntAttribute("type", 0);
                switch (actionType) {
                    case 0: {
                        //是聊天
                        viewType = msg.getFrom().equals(userId) ? TPL_TEXT_SENDER : TPL_TEXT_RECEIVER;
                    }
                    break;
                    case 1: {
                        //名片
                        viewType = msg.getFrom().equals(userId) ? TPL_CONTACT_SENDER : TPL_CONTACT_RECEIVER;
                        break;
                    }
                    case 2: {
                        //hi
                        viewType = msg.getFrom().equals(userId) ? TPL_HI_SENDER : TPL_HI_RECEIVER;
                        break;
                    }
                }
            }
            break;
            case IMAGE: {
                viewType = msg.getFrom().equals(userId) ? TPL_PIC_SENDER : TPL_PIC_RECEIVER;
            }
            break;
            case VOICE: {
                viewType = msg.getFrom().equals(userId) ? TPL_VOICE_SENDER : TPL_VOICE_RECEIVER;
            }
            break;
            case LOCATION: {
                //位置
                viewType = msg.getFrom().equals(userId) ? TPL_LOCATION_SENDER : TPL_LOCATION_RECEIVER;
            }
            break;
            case CMD: {
                viewType = TPL_GROUP_CHAT_TIP;
            }
            break;
        }
        return viewType;
    }

    /**
     * Adds a date row before a new message when the list is empty or the last row's message is
     * more than three minutes older. Any exception, for example from the cast when the last row
     * does not wrap an EMMessage, is caught and no date row is added.
     */
    private void checkAddDate(EMMessage msg) {
        try {
            //判断两个消息时间是否超过3分钟
            if (listViewData.size() == 0) {
                //第一个肯定显示时间
                listViewData.add(new ObjectWrapper(TPL_DATE, TimeUtil.getInstance().getTime(msg.getMsgTime())));

            } else {
                //非第一个消息就要和上一个消息判断时间大小
                ObjectWrapper objectWrapper = (ObjectWrapper) listViewData.get(listViewData.size() - 1);
                EMMessage lastMsg = (EMMessage) objectWrapper.getObject();
                if (msg.getMsgTime() - lastMsg.getMsgTime() > 3 * 60 * 1000l) {
                    listViewData.add(new ObjectWrapper(TPL_DATE, TimeUtil.getInstance().getTime(msg.getMsgTime())));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.send)
    public void sendText() {
        // The text is trimmed before sending. Clearing the input fires the watcher, which shows
        // the more-action toggle again.
        String text = input.getText().toString().trim();
        input.setText("");
        EMMessage msg = sendText(text);
        checkAddDate(msg);
        SpannableString spStr = SpanStringUtils.getEmotionContent(AppContext.getInstance(), TDevice.spToPixel(18), text);
        listViewData.add(new ObjectWrapper(TPL_TEXT_SENDER, msg, spStr, chatId));
        scrollToBottom();
    }

    public void sendPics(ArrayList<String> localPaths) {
        if (chatType == null)
            return;
        // Each path becomes its own message, with its own date check and a scroll after it is
        // appended.
        for (int i = 0; i < localPaths.size(); i++) {
            EMMessage msg = sendImage(localPaths.get(i));
            checkAddDate(msg);
            listViewData.add(new ObjectWrapper(TPL_PIC_SENDER, msg, chatId));
            scrollToBottom();
        }
    }

    public void sendSayHi() {
        if (chatType == null)
            return;
        EMMessage msg = sendHi();
        checkAddDate(msg);
        listViewData.add(new ObjectWrapper(TPL_HI_SENDER, msg, chatId));
        scrollToBottom();
    }

    /**
     * Handles a picked location by sending it and appending a sender row.
     */
    public void onEventMainThread(ChatSendLocation event) {
        if (chatType == null)
            return;
        EMMessage msg = sendLocation(event.getLat(), event.getLon(), event.getAddress());
        checkAddDate(msg);
        listViewData.add(new ObjectWrapper(TPL_LOCATION_SENDER, msg, chatId));
        scrollToBottom();
    }

    public void onEventMainThread(ChatSendContact event) {
        if (chatType == null)
            return;
        EMMessage msg = sendContact(event.getUid(), event.getName(), event.getTravelSn());
        // A null message means nothing was sent, so no row is added.
        if (msg == null)
            return;
        checkAddDate(msg);
        listViewData.add(new ObjectWrapper(TPL_CONTACT_SENDER, msg, chatId));
        scrollToBottom();
    }

    /**
     * A contact is a text message with the body "[名片]" and the attribute type 1, which getViewType
     * maps to contact rows. The uid, name and travelSn values are stored as extra attributes.
     */
    public EMMessage sendContact(String uid, String name, String travelSn) {
        if (chatType == null)
            return null;
        EMMessage txt = EMMessage.createTxtSendMessage("[名片]", chatId);
        txt.setAttribute("type", 1);
        txt.setAttribute("uid", uid);
        txt.setAttribute("name", name);
        txt.setAttribute("travelSn", travelSn);
        txt.setChatType(chatType);
        EMClient.getInstance().chatManager().sendMessage(txt);

        return txt;
    }

    public EMMessage sendHi() {
        if (chatType == null)
            return null;

        // Text body "[Hi]" with the attribute type 2, which getViewType maps to hi rows.
        EMMessage hi = EMMessage.createTxtSendMessage("[Hi]", chatId);
        hi.setAttribute("type", 2);
        hi.setChatType(chatType);
        EMClient.getInstance().chatManager().sendMessage(hi);

        return hi;
    }

    public EMMessage sendText(String text) {
        if (chatType == null)
            return null;
        // Plain text sets no type attribute, so getViewType's default of 0 makes it a text row.
        EMMessage message = EMMessage.createTxtSendMessage(text, chatId);
        message.setChatType(chatType);
        EMClient.getInstance().chatManager().sendMessage(message);
        return message;
    }

    public EMMessage sendVoice(String filePath, int length) {
        if (chatType == null)
            return null;
        EMMessage message = EMMessage.createVoiceSendMessage(filePath, length, chatId);
        message.setChatType(chatType);
        EMClient.getInstance().chatManager().sendMessage(message);
        return message;
    }

    public EMMessage sendImage(String imgPath) {
        if (chatType == null)
            return null;
        // The image's pixel size is read from its bitmap options and stored as imageWidth and
        // imageHeight attributes next to the file.
        BitmapFactory.Options bm = ImageUtils.getBitmapOptions(imgPath);
        EMMessage message = EMMessage.createImageSendMessage(imgPath, false, chatId);
        message.setAttribute("imageWidth", bm.outWidth);
        message.setAttribute("imageHeight", bm.outHeight);
        message.setChatType(chatType);
        EMClient.getInstance().chatManager().sendMessage(message);
        return message;
    }

    public EMMessage sendLocation(double lat, double lon, String address) {
        if (chatType == null)
            return null;
        EMMessage location = EMMessage.createLocationSendMessage(lat, lon, address, chatId);
        location.setChatType(chatType);
        EMClient.getInstance().chatManager().sendMessage(location);
        return location;
    }

    @Override
    public void onAudioRecordStart() {
        // Makes the recording tip visible and starts it on child 0, the same child shown while the
        // finger is over the button.
        voiceRecordTipFlipper.setVisibility(View.VISIBLE);
        voiceRecordTipFlipper.setDisplayedChild(0);
    }

    @Override
    public void onAudioRecordTime(int second) {
    }

    /**
     * Each of the six bars scales a maximum height, in the symmetric pattern 20, 40, 55, 55, 40,
     * 20 dp, by db/100. Example at density 3 with db 50: the 55dp bar is 165 * 50 / 100 = 82 px
     * and the 20dp bar is 30 px.
     */
    @Override
    public void onAudioRecordDb(double db) {
        LogUtil.d("音量:" + db);

        voiceIndicatorOne.getLayoutParams().height = (int) (TDevice.dpToPixel(20) * db / 100);
        voiceIndicatorOne.requestLayout();

        voiceIndicatorTwo.getLayoutParams().height = (int) (TDevice.dpToPixel(40) * db / 100);
        voiceIndicatorTwo.requestLayout();

        voiceIndicatorThree.getLayoutParams().height = (int) (TDevice.dpToPixel(55) * db / 100);
        voiceIndicatorThree.requestLayout();

        voiceIndicatorFour.getLayoutParams().height = (int) (TDevice.dpToPixel(55) * db / 100);
        voiceIndicatorFour.requestLayout();

        voiceIndicatorFive.getLayoutParams().height = (int) (TDevice.dpToPixel(40) * db / 100);
        voiceIndicatorFive.requestLayout();

        voiceIndicatorSix.getLayoutParams().height = (int) (TDevice.dpToPixel(20) * db / 100);
        voiceIndicatorSix.requestLayout();
    }

    @Override
    public void onAudioRecordEnd(String filePath, int length) {
        voiceRecordTipFlipper.setVisibility(View.GONE);
        EMMessage msg = sendVoice(filePath, length);
        listViewData.add(new ObjectWrapper(TPL_VOICE_SENDER, msg, chatId));
        listViewAdapter.notifyDataSetChanged();
    }

    @Override
    public void onAudioRecordCancel() {
        // The tip is hidden and nothing is sent.
        voiceRecordTipFlipper.setVisibility(View.GONE);
    }

    /**
     * Applies new group details only when the helper's member list belongs to this chat. The top
     * bar is rebuilt and the list reloaded, so command tips can be checked again against the new
     * names.
     */
    public void onEventMainThread(ChatGroupMsgDetailEvent event) {
        GroupChatHelper instance = GroupChatHelper.getInstance();
        if (instance.getMemberList() != null && this.chatId.equals(instance.getMemberList().getRoomId())) {
            this.memberList = instance.getMemberList();
            initTopBar(GroupChatHelper.getInstance().getHasRemoved());
            listViewHelper.refresh();
        }
    }

    public void onEventMainThread(ClearConversationAllMessageEvent event) {
        // Only a clear event for this chat empties the rows. Stored messages are not touched here.
        if (event.getId().equals(chatId)) {
            listViewData.clear();
            listViewAdapter.notifyDataSetChanged();
        }
    }

    public void onEventMainThread(MessageReceivedEvent event) {
        EMMessage msg = event.getEmMsg();
        // A single-chat message matches on the sender's user name and a group message matches on
        // its to field, each compared with chatId ignoring case. Only matching messages are shown
        // and acknowledged as read.
        boolean touch =
                msg.getChatType() == EMMessage.ChatType.Chat &&
                        msg.getUserName().equalsIgnoreCase(
                                chatId);
        boolean touchGroup =
                msg.getChatType() == EMMessage.ChatType.GroupChat &&
                        msg.getTo().equalsIgnoreCase(chatId);
        //过滤消息
        if (touch || touchGroup) {
            checkAddDate(msg);
            // Translation runs only when the "User.AutoTrans" property reads "0", which is not its
            // default of "1", and only for plain text with a type attribute of 0.
            if (AppContext.getProperty("User.AutoTrans", "1").equals("0") && msg.getType().equals(EMMessage.Type.TXT) && msg.getIntAttribute("type", 0) == 0) {
                TranslateHelper.getInstance().translate(msg, ((EMTextMessageBody) msg.getBody()).getMessage(), null);
            }
            // The row is added without the chat id, unlike rows for sent messages.
            listViewData.add(new ObjectWrapper(getViewType(msg), msg));
            try {
                EMClient.getInstance().chatManager().ackMessageRead(chatId, msg.getMsgId());
            } catch (HyphenateException e) {
                e.printStackTrace();
            }
        }
        // This runs for every received message, including ones for other chats.
        scrollToBottom();
    }

    /**
     * The adapter is notified before the last row is selected, so the selection index refers to
     * the current data.
     */
    private void scrollToBottom() {
        if (listViewData.size() > 0) {
            listViewAdapter.notifyDataSetChanged();
            listView.setSelection(listViewData.size() - 1);
        }
        listView.requestLayout();
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // The new intent replaces the stored one before onLayoutBefore runs, so the new chat id,
        // conversation and current-chat marker are read from it. This also creates a new recorder,
        // and the list is not reloaded here.
        _intent = intent;
        setIntent(intent);
        onLayoutBefore();
        memberList = GroupChatHelper.getInstance().getMemberList();
        initTopBar(hasRemoved);
    }

    @Override
    public void onBackPressed() {
        TDevice.hideSoftKeyboard(input);
        // If the message area is small or the emoji panel is checked, back first restores full
        // height and unchecks the toggles. Only a second press leaves the screen.
        if (contentLayout.getLayoutParams().height == contentLayoutSmallHeight || toggleEmoji.isChecked()) {
            contentLayout.getLayoutParams().height = contentLayoutBigHeight;
            contentLayout.requestLayout();
            toggleRecordVoice.setChecked(false);
            toggleEmoji.setChecked(false);
            toggleMoreAction.setChecked(false);
        } else {
            super.onBackPressed();
        }
    }

    public void onEventMainThread(AtGroupMemberEvent event) {
        if (!TextUtils.isEmpty(event.getNickNames())) {
            // The mention text is appended to the end of the input, wherever the caret was, and
            // the caret is moved after it.
            String content = input.getText().toString() + event.getNickNames();
            input.setText(content);
            input.setSelection(content.length());
        }

    }

    public void onEventMainThread(TransMessageEvent event) {
        // Redraws the rows so templates can show the updated translation.
        listViewAdapter.notifyDataSetChanged();
    }

    public void onEventMainThread(AutoTransMessageEvent event) {
        // Event types 0 to 4 redraw the rows. Any other type is ignored.
        switch (event.getType()) {
            case 0:
            case 1:
            case 2:
            case 3:
            case 4:
                listViewAdapter.notifyDataSetChanged();
                break;
        }
    }

    public void onEventMainThread(RefreshMemberListEvent event) {
        // The member list is re-read from the helper; it is null when no list has loaded.
        memberList = GroupChatHelper.getInstance().getMemberList();
        if (memberList != null) {
            // The title is set without checking the room id, unlike initTopBar. The list is then
            // reloaded so command tips are checked against the new names.
            topBar.setTitle("群聊(" + String.valueOf(memberList.getContent().size()) + ")", true);
        }
        listViewHelper.refresh();
    }

    public void onEventMainThread(RefreshGroupChatTip event) {
        // Reloads the list so command tips are filtered again.
        listViewHelper.refresh();
    }

    public void onEventMainThread(UserHasRemovedEvent event) {
        // Rebuilds the top bar from the helper's removed flag.
        initTopBar(GroupChatHelper.getInstance().getHasRemoved());
    }
}
