/*
 * Shows a one-to-one or group chat built on the Hyphenate client and keeps the screen layout in
 * step with the soft keyboard. onLayoutBefore reads the peer or group id and chat type from the
 * intent and opens the stored conversation; the list data source then turns stored messages into
 * rows, putting a date row before the first message and wherever two messages are more than three
 * minutes apart. Sending methods build an EMMessage, hand it to the chat manager and append a row
 * through checkAddDate. Incoming messages, contact or location picks, title lookups and
 * translation updates arrive as EventBus onEventMainThread calls between the register in onCreate
 * and the unregister in onDestroy. A global layout listener infers the keyboard height and resizes
 * the content area and the bottom panel, while touches on the record button drive AudioRecordUtil,
 * whose callbacks animate the level bars and send the voice message.
 */
package com.t20000.lvji.ui.chat;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.graphics.Rect;
import android.os.Bundle;
import android.text.SpannableString;
import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.AbsListView;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.ViewFlipper;

import butterknife.BindView;
import butterknife.OnClick;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.hyphenate.chat.EMMessage;
import com.hyphenate.chat.EMTextMessageBody;
import com.hyphenate.exceptions.HyphenateException;
import com.hyphenate.util.ImageUtils;
import com.t20000.lvji.AppContext;
import com.t20000.lvji.R;
import com.t20000.lvji.adapter.SimpleScrollAdapter;
import com.t20000.lvji.adapter.TextWatcherAdapter;
import com.t20000.lvji.api.CachedGroupDetailApiClient;
import com.t20000.lvji.api.CachedUserInfoApiClient;
import com.t20000.lvji.base.BaseListActivity;
import com.t20000.lvji.base.BaseListDataSource;
import com.t20000.lvji.base.util.LogUtil;
import com.t20000.lvji.bean.ObjectWrapper;
import com.t20000.lvji.bean.ScenicChatGroupDetail;
import com.t20000.lvji.bean.SimpleUserInfo;
import com.t20000.lvji.config.base.ConfigFactory;
import com.t20000.lvji.config.chat.ChatConfig;
import com.t20000.lvji.db.ConversationDaoOperate;
import com.t20000.lvji.emoji.GlobalOnItemClickManagerUtils;
import com.t20000.lvji.emoji.SpanStringUtils;
import com.t20000.lvji.event.AtGroupMemberEvent;
import com.t20000.lvji.event.AutoTransMessageEvent;
import com.t20000.lvji.event.ClearConversationAllMessageEvent;
import com.t20000.lvji.event.TransMessageEvent;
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
import com.t20000.lvji.ui.common.picker.ImageSelectorActivity;
import com.t20000.lvji.util.AudioPlayUtil;
import com.t20000.lvji.util.AudioRecordUtil;
import com.t20000.lvji.util.AuthHelper;
import com.t20000.lvji.util.ClickUtil;
import com.t20000.lvji.util.Const;
import com.t20000.lvji.util.EventBusUtil;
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

public class ChatActivity extends BaseListActivity implements AudioRecordUtil.OnAudioRecordListener {

    /**
     * Intent extra keys read in onLayoutBefore; the chat type extra is 0 for a single chat and 1
     * for a group, and any other value leaves chatType null.
     */
    public static final String BUNDLE_KEY_CHAT_USERNAME = "username";
    public static final String BUNDLE_KEY_CHAT_NICKNAME = "nickname";
    public static final String BUNDLE_KEY_CHAT_TYPE = "chatType";
    public static final String BUNDLE_KEY_CHAT_AVATAR = "avatar";

    /**
     * Adapter tag holding the position of the voice row now playing, or -1 when none is;
     * onListViewReady sets it to -1 and onDestroy reads it back as an Integer.
     */
    public static final String KEY_VOICE_PLAY_INDEX = "voicePlayIndex";
    /**
     * Row view types; each value is also the index of its template class in
     * onListViewTypeClassesReady, so they must stay contiguous from 0 in this order.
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
     * The input's length after the last change, so that only a newly typed "@" opens the member list.
     */
    protected int preInputLength = 0;
    protected boolean isAutoTrans = true;
    /**
     * Bottom of the visible window frame as first measured (taken as keyboard hidden) and as
     * measured while it is smaller; their difference gives keyboardHeight.
     */
    protected int rootHeightNoKeyboard;
    protected int rootHeightWithKeyboard;
    protected boolean isKeyboardShow;
    protected int keyboardHeight;
    protected int lastKeyboardHeight;
    /**
     * Heights for contentLayout: big fills the screen below the status bar and the 44dp top bar,
     * small also leaves room for the keyboard or the bottom panel.
     */
    protected int contentLayoutBigHeight;
    protected int contentLayoutSmallHeight;
    protected AudioRecordUtil recordUtil;
    /**
     * Screen-space rectangles tested against raw touch coordinates in handleVoice: dropping the
     * finger inside the tip rect cancels the recording, and moving inside the record rect keeps
     * the normal tip.
     */
    protected Rect voiceRecordTipRect;
    protected Rect recordVoiceRect;
    protected boolean audioRecordCancel;//取消录音
    /**
     * True from an ACTION_DOWN on the record button made without the audio permission until that
     * gesture's ACTION_UP or ACTION_CANCEL arrives.
     */
    protected boolean recordTouchDown;
    /**
     * Stays null when the chat type extra is neither 0 nor 1; every send method then returns null
     * without sending.
     */
    protected EMMessage.ChatType chatType;
    protected boolean isReadyLoadMore;//是否已经准备好加载更多
    @BindView(R.id.topBar)
    TopBarView topBar;
    @BindView(R.id.contentLayout)
    View contentLayout;
    @BindView(R.id.recordVoice)
    TextView recordVoice;
    @BindView(R.id.toggleRecordVoice)
    CheckBox toggleRecordVoice;
    @BindView(R.id.toggleEmoji)
    CheckBox toggleEmoji;
    @BindView(R.id.input)
    EditText input;
    @BindView(R.id.toggleMoreAction)
    CheckBox toggleMoreAction;
    @BindView(R.id.send)
    TextView send;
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
    /**
     * 聊天对象的用户名或群id
     */
    protected String userName;
    /**
     * 聊天对象的昵称或群名称
     */
    protected String nickName;
    /**
     * Also chooses the top bar variant in initTopBar and enables the "@" member picker in the
     * input watcher only when it is 1.
     */
    protected int type;//0单聊1群聊
    /**
     * Opened in onLayoutBefore; when it is null the data source loads no stored history.
     */
    protected EMConversation conversation;

    /**
     * 检测键盘状态
     */
    protected ViewTreeObserver.OnGlobalLayoutListener onGlobalLayoutListener = new ViewTreeObserver.OnGlobalLayoutListener() {
        @Override
        public void onGlobalLayout() {
            LogUtil.d("onGlobalLayout");
            // Runs on every layout pass of the window. The first pass fixes the no-keyboard
            // bottom; later passes with a smaller bottom are taken as the keyboard being up.
            // Example: bottom 1920 without keyboard and 1100 with it gives keyboardHeight 820.
            Rect r = new Rect();
            //获取当前界面可视部分
            ChatActivity.this.getWindow().getDecorView().getWindowVisibleDisplayFrame(r);
            //可视部分的底部位置
            int screenHeight = r.bottom;
            //计算键盘高度=键盘未弹出高度-键盘弹出高度
            if (rootHeightNoKeyboard == 0) {
                rootHeightNoKeyboard = screenHeight;
            }

            //键盘弹出后
            if (rootHeightNoKeyboard != 0 && screenHeight < rootHeightNoKeyboard) {
                rootHeightWithKeyboard = screenHeight;
            }

            if (rootHeightNoKeyboard != 0 && rootHeightWithKeyboard != 0) {
                keyboardHeight = rootHeightNoKeyboard - rootHeightWithKeyboard;
            }

            //键盘高度未知或键盘已弹出时使用默认高度
            if (isKeyboardShow || keyboardHeight == 0) {
                // Before any keyboard height is known, the bottom panel is sized to a fixed 260dp
                // and the small content height subtracts that same 260dp, so panel and content
                // still add up to the screen.
                contentLayoutBigHeight = (int) (TDevice.getScreenHeight() - TDevice.getStatusBarHeight() - TDevice.dpToPixel(44));
                contentLayoutSmallHeight = (int) (TDevice.getScreenHeight() - TDevice.dpToPixel(260) - TDevice.getStatusBarHeight() - TDevice.dpToPixel(44));
                if (bottomFlipper.getLayoutParams().height != (int) TDevice.dpToPixel(260)) {
                    bottomFlipper.getLayoutParams().height = (int) TDevice.dpToPixel(260);
                    bottomFlipper.requestLayout();
                }
            } else {
                contentLayoutBigHeight = (int) (TDevice.getScreenHeight() - TDevice.getStatusBarHeight() - TDevice.dpToPixel(44));
                // With a measured height, the emoji and more-action panel takes exactly the
                // keyboard's height, so switching between keyboard and panel does not move the
                // input bar.
                contentLayoutSmallHeight = (int) (TDevice.getScreenHeight() - keyboardHeight - TDevice.getStatusBarHeight() - TDevice.dpToPixel(44));
                if (bottomFlipper.getLayoutParams().height != keyboardHeight) {
                    bottomFlipper.getLayoutParams().height = keyboardHeight;
                    bottomFlipper.requestLayout();
                }
            }

            // Back at full height, the content is enlarged only when the keyboard was up and no
            // emoji or more panel replaced it, because those panels still need the small height.
            if (screenHeight == rootHeightNoKeyboard) {
                if (isKeyboardShow && !toggleEmoji.isChecked() && !toggleMoreAction.isChecked() && contentLayout.getLayoutParams().height != contentLayoutBigHeight) {
                    contentLayout.getLayoutParams().height = contentLayoutBigHeight;
                    contentLayout.requestLayout();
                    scrollToBottom();
                }
                isKeyboardShow = false;
            } else {
                // Runs once per show: shrinks the list area, scrolls to the newest row and
                // unchecks every panel toggle, since the keyboard now occupies the panel's space.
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

    /**
     * Persists the unsent input draft across instance state saves; it is created lazily in both
     * save and restore so either can run before the field is set.
     */
    private ChatConfig config;

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (config == null) {
            config = ConfigFactory.create(ChatConfig.class);
        }
        // The draft goes to ChatConfig rather than into the Bundle; a destroyed input view saves
        // an empty draft.
        config.saveInput(input == null ? "" : input.getText().toString());
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (input == null) {
            input = (EditText) findView(R.id.input);
        }
        if (config == null) {
            config = ConfigFactory.create(ChatConfig.class);
        }
        String draft = config.getInput();
        // Restores the draft with emoji codes turned back into image spans and puts the cursor
        // after the last character.
        this.input.setText(SpanStringUtils.getEmotionContent(AppContext.getInstance(), this.input, draft));
        this.input.setSelection(draft.length());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // EventBus registration makes every onEventMainThread method below live until onDestroy
        // unregisters it.
        EventBusUtil.register(this);
        config = ConfigFactory.create(ChatConfig.class);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtil.unregister(this);
        // Clears the open chat id that onLayoutBefore set for the chat manager.
        ac.getManagerFactory().getChatManager().setCurChatId("");
        //stop play audio
        boolean playing = (Integer) listViewAdapter.getTag(KEY_VOICE_PLAY_INDEX) >= 0;
        if (playing) {
            listViewAdapter.putTag(KEY_VOICE_PLAY_INDEX, -1);
            listViewAdapter.notifyDataSetChanged();
            AudioPlayUtil.getInstance().stop();
        }
        //set all message as read
        EMConversation conversation = ConversationDaoOperate.getInstance().getConversation(userName);
        if (conversation != null) {
            ConversationDaoOperate.getInstance().markAllMessagesAsRead(conversation);
            ConversationUpdateEvent.send();
        }
        // Releases the translation helper that onLayoutBefore initialised with a weak reference to
        // this activity.
        TranslateHelper.getInstance().release();
    }

    @Override
    public void onLayoutBefore() {
        // Runs before the layout is built and again from onNewIntent, so every field it sets is
        // rebuilt for the new intent.
        recordUtil = new AudioRecordUtil();
        recordUtil.setOnSoundRecordListener(this);
        userName = intentStr(BUNDLE_KEY_CHAT_USERNAME);
        nickName = intentStr(BUNDLE_KEY_CHAT_NICKNAME);
        intentStr(BUNDLE_KEY_CHAT_AVATAR);

        type = getIntent().getIntExtra(BUNDLE_KEY_CHAT_TYPE, 0);
        switch (type) {
            case 0:
                chatType = EMMessage.ChatType.Chat;
                break;
            case 1:
                chatType = EMMessage.ChatType.GroupChat;
                break;
        }
        // An unknown type stops setup here, so the conversation, the open chat id and the
        // translation helper are left as they were.
        if (chatType == null) {
            LogUtil.d("chatType ::: 类型错误");
            return;
        }
        // The conversation is opened only when the Hyphenate client and its chat manager exist;
        // otherwise it stays null and no history loads.
        if (EMClient.getInstance() != null && EMClient.getInstance().chatManager() != null) {
            conversation = ConversationDaoOperate.getInstance().getConversation(userName);
        }
        ac.getManagerFactory().getChatManager().setCurChatId(userName);
        // The helper holds this activity only weakly, so it does not keep a finished screen in
        // memory.
        TranslateHelper.getInstance().init(userName, new WeakReference<>(this));
    }

    @Override
    public void onLayoutAfter() {
        initTopBar();
        // Starts the keyboard tracking that sizes contentLayout and bottomFlipper.
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);
        voiceRecordTipFlipper.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                // Recomputed on every layout of the tip view, so the hit rectangle follows it as
                // the keyboard or panels move it.
                int[] local = new int[2];
                voiceRecordTipFlipper.getLocationOnScreen(local);
                voiceRecordTipRect = new Rect();
                voiceRecordTipRect.left = local[0];
                voiceRecordTipRect.top = local[1];
                voiceRecordTipRect.right = local[0] + voiceRecordTipFlipper.getWidth();
                voiceRecordTipRect.bottom = local[1] + voiceRecordTipFlipper.getHeight();
            }
        });
        recordVoice.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                int[] local = new int[2];
                recordVoice.getLocationOnScreen(local);
                recordVoiceRect = new Rect();
                recordVoiceRect.left = local[0];
                // The record hit area starts 30dp above the button's top and takes its width and
                // height from the tip flipper, not from the button.
                recordVoiceRect.top = (int) (local[1] - TDevice.dpToPixel(30));
                recordVoiceRect.right = local[0] + voiceRecordTipFlipper.getWidth();
                recordVoiceRect.bottom = local[1] + voiceRecordTipFlipper.getHeight();
            }
        });
        input.requestFocus();
        input.setCursorVisible(true);
        input.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The more-action button and the send button swap places: more shows only for
                // empty input and send only while there is text.
                if (s.length() == 0) {
                    toggleMoreAction.setVisibility(View.VISIBLE);
                    send.setVisibility(View.GONE);
                    preInputLength = s.length();
                } else {
                    toggleMoreAction.setVisibility(View.GONE);
                    send.setVisibility(View.VISIBLE);
                    // in a group chat a typed "@" opens the member list to pick whom to mention
                    if (type == 1 && count == 1 && s.length() > preInputLength && s.charAt(start) == '@') {
                        UIHelper.showAtGroupMember(_activity, userName);
                    }
                    preInputLength = s.length();
                }
            }
        });
        recordVoice.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, final MotionEvent event) {
                // Without the audio permission, only ACTION_DOWN triggers the request. On grant,
                // the stored DOWN event starts the recording only while the finger is still down.
                if (AppContext.getInstance().getManagerFactory().getPermissionManager().isAccept(_activity, Manifest.permission.RECORD_AUDIO)) {
                    handleVoice(event);
                } else {
                    if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                        recordTouchDown = false;
                    }
                    if (event.getAction() == MotionEvent.ACTION_DOWN) {
                        recordTouchDown = true;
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
                                // Shown after a denial; both of its buttons only close it.
                                new AudioPermRationaleDialog(_activity).setLeftButtonClick(clickUtil.nothingClick())
                                        .setRightButtonClick(clickUtil.nothingClick()).show();
                            }
                        });
                    }
                }
                //return false 页面会接着执行onclick，需要拦截防止执行oncLick
                return true;
            }
        });

        GlobalOnItemClickManagerUtils.getInstance(AppContext.getInstance()).attachToEditText(input);
    }

    protected void initTopBar() {
        // User name "1" is the customer service account: its top bar gets a fixed title and a call
        // button instead of the user details button.
        if (type == 0) {
            //单聊
            if ("1".equals(userName)) {
                //客服
                topBar.setTitle(getString(R.string.str_customer_service_name), true).setRightImageButton(R.mipmap.ic_conversation_call_customer, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        AppContext.getInstance().getManagerFactory().getCommonFunManager().callServicePhone(_activity);
                    }
                });
            } else {
                //单聊用户
                if (TextUtils.isEmpty(nickName)) {
                    //设置topbar
                    topBar.setTitle("", true);
                    // A cache hit sets the title at once; a miss starts a fetch, and the title may
                    // later be set by the SimpleUserInfo event handler once matching info arrives.
                    SimpleUserInfo info = CachedUserInfoApiClient.getApi().getCacheSimpleUserInfo(userName);
                    if (info == null) {
                        CachedUserInfoApiClient.getApi().getSimpleUserInfo(userName);
                    } else {
                        nickName = info.getContent().getNickname();
                        topBar.setTitle(nickName);
                    }
                } else {
                    topBar.setTitle(nickName, true);
                }

                topBar.setRightImageButton(R.mipmap.ic_chat_titlebar_more, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        UIHelper.showChatUserMsg(_activity, userName);
                    }
                });
            }
        } else if (type == 1) {
            //群聊
            if (TextUtils.isEmpty(nickName)) {
                //设置topbar
                topBar.setTitle("", true);
                // Same cache-then-fetch pattern for a group name, with ScenicChatGroupDetail
                // events able to set the title later.
                ScenicChatGroupDetail detail = CachedGroupDetailApiClient.getApi().getCacheGroupDetail(userName);
                if (detail == null) {
                    CachedGroupDetailApiClient.getApi().getGroupDetail(userName);
                } else {
                    nickName = detail.getContent().getName();
                    topBar.setTitle(nickName);
                }
            } else {
                topBar.setTitle(nickName, true);
            }
            topBar.setRightImageButton(R.mipmap.ic_titlebar_more, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UIHelper.showChatGroupMsg(_activity, userName);
                }
            });
        }
    }

    /**
     * Drives one recording gesture: DOWN starts recording, MOVE picks the tip to show, UP stops or
     * cancels by where the finger is released, and CANCEL discards.
     */
    protected void handleVoice(MotionEvent event) {
        try {
            // When the cancel flag is set the event is rewritten to ACTION_CANCEL, so the switch
            // below takes the cancel branch and clears the flag.
            if (audioRecordCancel) {
                event.setAction(MotionEvent.ACTION_CANCEL);
                recordVoice.setBackgroundResource(R.drawable.bg_chat_record_btn_normal);
                recordUtil.cancel();
            }
            int rawX = (int) event.getRawX();
            int rawY = (int) event.getRawY();
            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN:
                    recordUtil.start(_activity);
                    recordVoice.setBackgroundResource(
                            R.drawable.bg_chat_record_btn_pressed);
                    break;
                case MotionEvent.ACTION_UP:
                    recordVoice.setBackgroundResource(R.drawable.bg_chat_record_btn_normal);
                    // Releasing over the tip area discards the clip; releasing anywhere else stops
                    // recording normally.
                    if (voiceRecordTipRect.contains(rawX, rawY)) {
                        recordUtil.cancel();
                    } else {
                        recordUtil.stop();
                    }
                    audioRecordCancel = false;
                    break;
                case MotionEvent.ACTION_MOVE:
                    // Tip child 0 while the finger stays near the button, child 2 while over the
                    // tip rectangle, child 1 anywhere else.
                    if (recordVoiceRect.contains(rawX, rawY)) {
                        voiceRecordTipFlipper.setDisplayedChild(0);
                    } else if (voiceRecordTipRect.contains(rawX, rawY)) {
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
        // Pull refresh and pull load are both off; older history is loaded in a single page and
        // the list is reversed so it grows from the bottom.
        pulltoRefreshListView.setPullRefreshEnabled(false);
        pulltoRefreshListView.setPullLoadEnabled(false);
        listViewHelper.setReverse(true);
        listView.setDividerHeight(0);
        // Set before the base setup runs because onDestroy reads this tag as an Integer and
        // compares it with 0.
        listViewAdapter.putTag(KEY_VOICE_PLAY_INDEX, -1);
        //设置滑动时关闭键盘
        listViewHelper.addOnScrollListener(new SimpleScrollAdapter() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // A drag or fling hides the keyboard and, if the list was shrunk, gives it back
                // the full height and unchecks every panel toggle.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL || scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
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
                // Reaching the top row after the first refresh asks the data source whether more
                // data exists.
                if (firstVisibleItem == 0 && isReadyLoadMore) {
                    listViewDataSource.hasMore();
                }
            }
        });
        super.onListViewReady();
    }

    @Override
    public IDataSource onListViewDataSourceReady() {
        return new BaseListDataSource(_activity) {

            @Override
            protected ArrayList load(int page) throws Exception {
                ArrayList<ObjectWrapper> results = new ArrayList<ObjectWrapper>();
                List<EMMessage> messages = new ArrayList<>();
                /**
                 * 如果从数据库加载数据，获取聊天记录
                 * */
                if (conversation != null && 1 == page) {
                    EMMessage lastMsg = ConversationDaoOperate.getInstance().getLastMessage(conversation);
                    if (lastMsg != null) {
                        messages.add(lastMsg);
                        List<EMMessage> list = ConversationDaoOperate.getInstance().
                                loadMoreMsgFromDB(conversation, lastMsg.getMsgId(), 500);
                        messages.addAll(0,list);
                    }
                }

                // The customer service chat always gets a welcome text placed first, stamped with
                // the current time and marked read.
                if ("1".equals(userName)) {
                    EMMessage ems = EMMessage.createReceiveMessage(EMMessage.Type.TXT);
                    ems.setFrom("1");
                    ems.setTo(AuthHelper.getInstance().getUserId());
                    ems.setUnread(false);
                    ems.setMsgTime(System.currentTimeMillis());
                    ems.addBody(new EMTextMessageBody(Const.Chat.CUSTOMER_SERVICE_WELCOME));
                    messages.add(0, ems);
                }

                EMMessage lastEMMsg = null;
                for (int i = 0; i < messages.size(); i++) {
                    EMMessage emMsg = messages.get(i);
                    if (lastEMMsg == null) {
                        results.add(new ObjectWrapper(TPL_DATE, TimeUtil.getInstance().getTime(emMsg.getMsgTime())));
                    } else {
                        //超过三分钟加时间
                        if ((emMsg.getMsgTime() - lastEMMsg.getMsgTime()) > 1000 * 60 * 3) {
                            results.add(new ObjectWrapper(TPL_DATE, TimeUtil.getInstance().getTime(emMsg.getMsgTime())));
                        }
                    }
                    int viewType = getViewType(emMsg);
                    if (viewType == TPL_TEXT_RECEIVER || viewType == TPL_TEXT_SENDER) {
                        //处理包含表情的，包含大表情现在不包含在内，需要后期完成
                        EMTextMessageBody textMessageBody = (EMTextMessageBody) emMsg.getBody();
                        // Emoji codes in text bodies are rendered as image spans sized for 18sp
                        // text; other types pass only the message and peer id.
                        SpannableString spannableString = SpanStringUtils.getEmotionContent(AppContext.getInstance(), TDevice.spToPixel(18), textMessageBody.getMessage());
                        results.add(new ObjectWrapper(viewType, emMsg, spannableString, userName));
                    } else {
                        results.add(new ObjectWrapper(viewType, emMsg, userName));
                    }
                    lastEMMsg = emMsg;
                }
                return results;
            }
        };
    }


    @Override
    public ArrayList<Class> onListViewTypeClassesReady() {
        // ArrayList.add(index, element) is called with indexes in ascending order 0 to 12, so each
        // template's list position equals its TPL constant; adding them out of order would throw
        // or shift the mapping.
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
        return types;
    }

    @Override
    public void onEndRefresh(IDataAdapter adapter, ArrayList data) {
        // The footer always shows "no more"; the list scrolls to the newest row only when rows
        // were loaded, and isReadyLoadMore then lets onScroll query for more.
        listViewHelper.getLoadMoreView().showNomore();
        if (data != null && data.size() > 0) {
            scrollToBottom();
        }
        listViewDataSource.hasMore();
        isReadyLoadMore = true;
    }


    @Override
    public void onStartRefresh(IDataAdapter adapter) {
        //消除刷新没有加载到数据时，底部加载时出现的滚动条
        listViewHelper.getLoadMoreView().showNomore();
    }

    @Override
    public void onEndLoadMore(IDataAdapter adapter, ArrayList data) {
        listViewDataSource.hasMore();
    }

    @OnClick({R.id.sayHi, R.id.selectContact, R.id.selectLoc, R.id.selectPic, R.id.takePhoto})
    public void select(View v) {
        switch (v.getId()) {
            case R.id.sayHi:
                sendSayHi();
                break;
            case R.id.selectContact:
                UIHelper.showSelectContact(_activity);
                break;
            case R.id.selectLoc:
                UIHelper.showSelectLocation(_activity);
                break;
            case R.id.selectPic:
                // Gallery pick allows up to 9 images and the camera option 1; both results come
                // back through onActivityResult.
                ImageSelectorActivity.start(_activity, 9, ImageSelectorActivity.MODE_MULTIPLE, true, false, true, false);
                break;
            case R.id.takePhoto:
                ImageSelectorActivity.start(_activity, 1, ImageSelectorActivity.MODE_MULTIPLE, true, true, true, false);
                break;
        }
    }

    @OnClick({R.id.toggleRecordVoice, R.id.toggleEmoji, R.id.toggleMoreAction})
    public void click(View v) {
        // Registers the same keyboard layout listener again on every toggle click.
        getWindow().getDecorView().getViewTreeObserver().addOnGlobalLayoutListener(onGlobalLayoutListener);
        switch (v.getId()) {
            case R.id.toggleRecordVoice:
                // Voice mode hides the text input and keyboard, gives the list full height and
                // unchecks the other toggles; leaving it restores the input, shrinks the list for
                // the keyboard and picks send or more by whether text exists.
                if (toggleRecordVoice.isChecked()) {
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
                    //内容填充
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
            case R.id.toggleEmoji:
                recordVoice.setVisibility(View.GONE);
                input.setVisibility(View.VISIBLE);
                //内容填充
                contentLayout.getLayoutParams().height = contentLayoutSmallHeight;
                contentLayout.requestLayout();
                input.requestFocus();
                input.setCursorVisible(true);
                if (input.length() > 0) {
                    send.setVisibility(View.VISIBLE);
                    toggleMoreAction.setVisibility(View.GONE);
                } else {
                    send.setVisibility(View.GONE);
                    toggleMoreAction.setVisibility(View.VISIBLE);
                }
                // Checked shows the emoji page (flipper child 1) in place of the keyboard;
                // unchecked brings the keyboard back over the same space.
                if (toggleEmoji.isChecked()) {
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
                //内容填充
                contentLayout.getLayoutParams().height = contentLayoutSmallHeight;
                contentLayout.requestLayout();
                input.requestFocus();
                input.setCursorVisible(true);
                // Checked shows the more-actions page (flipper child 0) in place of the keyboard.
                if (toggleMoreAction.isChecked()) {
                    bottomFlipper.setDisplayedChild(0);
                    TDevice.hideSoftKeyboard(input);
                    toggleRecordVoice.setChecked(false);
                    toggleEmoji.setChecked(false);
                } else {
                    TDevice.showSoftKeyboard(input);
                }
                break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Only a successful image selection is handled; each returned path is sent as its own
        // image message.
        if (resultCode == Activity.RESULT_OK) {
            switch (requestCode) {
                case ImageSelectorActivity.REQUEST_IMAGE:
                    // Get the result list of select image paths
                    ArrayList<String> imgPathList = (ArrayList<String>) data.getSerializableExtra("outputList");
                    sendPics(imgPathList);
                    break;
                default:
                    break;
            }
        }
    }

    /**
     * Chooses the row type from the message type, plus its int "type" attribute for text (0 plain,
     * 1 contact, 2 hi), using the sender variant when the sender id equals the logged-in user id.
     * Example: a TXT with type 1 from someone else gives TPL_CONTACT_RECEIVER; FILE messages or
     * other attribute values fall back to TPL_DATE.
     */
    private int getViewType(EMMessage emMsg) {
        String userId = AuthHelper.getInstance().getUserId();
        int type = TPL_DATE;
        switch (emMsg.getType()) {
            case VOICE:
                type = TPL_VOICE_SENDER;
                if (!emMsg.getFrom().equals(userId)) {
                    type = TPL_VOICE_RECEIVER;
                }
                break;
            case IMAGE:
                type = TPL_PIC_SENDER;
                if (!emMsg.getFrom().equals(userId)) {
                    type = TPL_PIC_RECEIVER;
                }
                break;
            case TXT:
                int actionType = emMsg.getIntAttribute("type", 0);
                switch (actionType) {
                    case 0:
                        type = TPL_TEXT_SENDER;
                        if (!emMsg.getFrom().equals(userId)) {
                            type = TPL_TEXT_RECEIVER;
                        }
                        break;
                    case 1:
                        type = TPL_CONTACT_SENDER;
                        if (!emMsg.getFrom().equals(userId)) {
                            type = TPL_CONTACT_RECEIVER;
                        }
                        break;
                    case 2:
                        type = TPL_HI_SENDER;
                        if (!emMsg.getFrom().equals(userId)) {
                            type = TPL_HI_RECEIVER;
                        }
                        break;
                }
                break;
            case LOCATION:
                type = TPL_LOCATION_SENDER;
                if (!emMsg.getFrom().equals(userId)) {
                    type = TPL_LOCATION_RECEIVER;
                }
                break;
            case FILE:
                break;
        }
        return type;
    }

    /**
     * Adds a date row before a new message when the list is empty or the last row's message is
     * more than three minutes older.
     */
    private void checkAddDate(EMMessage msg) {
        try {
            if (listViewData.size() == 0) {
                listViewData.add(new ObjectWrapper(TPL_DATE, TimeUtil.getInstance().getTime(msg.getMsgTime())));
            } else {
                ObjectWrapper objWrapper = (ObjectWrapper) listViewData.get(listViewData.size() - 1);
                // When the last row is a date row its object is not an EMMessage; the failed cast
                // is caught and no date row is added.
                EMMessage lastMsg = (EMMessage) objWrapper.getObject();
                if ((msg.getMsgTime() - lastMsg.getMsgTime()) > 1000 * 60 * 3) {
                    listViewData.add(new ObjectWrapper(TPL_DATE, TimeUtil.getInstance().getTime(msg.getMsgTime())));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @OnClick(R.id.send)
    public void sendText() {
        // The text is trimmed and the input cleared before sending, and the row shows the same
        // text with emoji spans.
        String content = input.getText().toString().trim();
        input.setText("");
        EMMessage emMsg = sendText(content);
        checkAddDate(emMsg);
        SpannableString spannableString = SpanStringUtils.getEmotionContent(AppContext.getInstance(), TDevice.spToPixel(18), content);
        listViewData.add(new ObjectWrapper(TPL_TEXT_SENDER, emMsg, spannableString, userName));
        scrollToBottom();
    }

    public void sendPics(ArrayList<String> paths) {
        if (chatType == null) {
            return;
        }
        // Each selected path becomes its own image message and row, scrolling after every one.
        for (int i = 0; i < paths.size(); i++) {
            EMMessage emMsg = sendImage(paths.get(i));
            checkAddDate(emMsg);
            listViewData.add(new ObjectWrapper(TPL_PIC_SENDER, emMsg, userName));
            scrollToBottom();
        }
    }

    public void sendSayHi() {
        if (chatType == null) {
            return;
        }
        EMMessage emMsg = sendHi();
        checkAddDate(emMsg);
        listViewData.add(new ObjectWrapper(TPL_HI_SENDER, emMsg, userName));
        scrollToBottom();
    }

    public void onEventMainThread(ChatSendLocation event) {
        if (chatType == null) {
            return;
        }
        EMMessage emMsg = sendLocation(event.getLat(), event.getLon(), event.getAddress());
        checkAddDate(emMsg);
        listViewData.add(new ObjectWrapper(TPL_LOCATION_SENDER, emMsg, userName));
        scrollToBottom();
    }


    public void onEventMainThread(ChatSendContact event) {
        if (chatType == null) {
            return;
        }
        EMMessage emMsg = sendContact(event.getUid(), event.getName(), event.getTravelSn());
        // sendContact returns null when the chat type is unknown, so nothing is appended in that
        // case.
        if (emMsg == null) {
            return;
        }
        checkAddDate(emMsg);
        listViewData.add(new ObjectWrapper(TPL_CONTACT_SENDER, emMsg, userName));
        scrollToBottom();
    }
    public EMMessage sendContact(String uid, String name, String travelSn) {
        if(chatType == null){
            return null;
        }
        // The body is fixed placeholder text; receivers read the contact from the "type" 1
        // attribute and the uid, name and travelSn attributes.
        EMMessage msg = EMMessage.createTxtSendMessage("[名片]", userName);
        msg.setAttribute("type", 1);
        msg.setAttribute("uid", uid);
        msg.setAttribute("name", name);
        msg.setAttribute("travelSn", travelSn);
        msg.setChatType(chatType);
        EMClient.getInstance().chatManager().sendMessage(msg);
        return msg;
    }
    public EMMessage sendHi() {
        if(chatType == null){
            return null;
        }
        // Attribute "type" 2 is what makes getViewType draw this as a hi row rather than plain
        // text.
        EMMessage msg = EMMessage.createTxtSendMessage("[Hi]", userName);
        msg.setAttribute("type", 2);
        msg.setChatType(chatType);
        EMClient.getInstance().chatManager().sendMessage(msg);
        return msg;
    }

    public EMMessage sendText(String content) {
        if (chatType == null) {
            return null;
        }
        EMMessage msg = EMMessage.createTxtSendMessage(content, userName);
        msg.setChatType(chatType);
        EMClient.getInstance().chatManager().sendMessage(msg);
        return msg;
    }

    public EMMessage sendVoice(String path, int duration) {
        if (chatType == null) {
            return null;
        }
        EMMessage msg = EMMessage.createVoiceSendMessage(path, duration, userName);
        msg.setChatType(chatType);
        EMClient.getInstance().chatManager().sendMessage(msg);
        return msg;
    }

    public EMMessage sendImage(String path) {
        if (chatType == null) {
            return null;
        }
        // Reads the image's pixel size from its file and attaches it as imageWidth and imageHeight
        // attributes for the receiving side.
        BitmapFactory.Options options = ImageUtils.getBitmapOptions(path);
        EMMessage msg = EMMessage.createImageSendMessage(path, false, userName);
        msg.setAttribute("imageWidth", options.outWidth);
        msg.setAttribute("imageHeight", options.outHeight);
        msg.setChatType(chatType);
        EMClient.getInstance().chatManager().sendMessage(msg);
        return msg;
    }

    public EMMessage sendLocation(double lat, double lon, String address) {
        if (chatType == null) {
            return null;
        }
        EMMessage msg = EMMessage.createLocationSendMessage(lat, lon, address, userName);
        msg.setChatType(chatType);
        EMClient.getInstance().chatManager().sendMessage(msg);
        return msg;
    }

    @Override
    public void onAudioRecordStart() {
        voiceRecordTipFlipper.setVisibility(View.VISIBLE);
        voiceRecordTipFlipper.setDisplayedChild(0);
    }

    @Override
    public void onAudioRecordTime(int second) {

    }

    /**
     * Scales six level bars in a 20, 40, 55, 55, 40, 20 dp pattern by db / 100. Example: db 50
     * makes the tallest bars 27.5dp, converted to pixels and truncated to int.
     */
    @Override
    public void onAudioRecordDb(double db) {
        // 按音量缩放各指示条高度
        LogUtil.d("音量:" + db);
        ViewGroup.LayoutParams vip1Params = voiceIndicatorOne.getLayoutParams();
        vip1Params.height = (int) (TDevice.dpToPixel(20) * db / 100.0);
        voiceIndicatorOne.requestLayout();

        ViewGroup.LayoutParams vip2Params = voiceIndicatorTwo.getLayoutParams();
        vip2Params.height = (int) (TDevice.dpToPixel(40) * db / 100.0);
        voiceIndicatorTwo.requestLayout();

        ViewGroup.LayoutParams vip3Params = voiceIndicatorThree.getLayoutParams();
        vip3Params.height = (int) (TDevice.dpToPixel(55) * db / 100.0);
        voiceIndicatorThree.requestLayout();

        ViewGroup.LayoutParams vip4Params = voiceIndicatorFour.getLayoutParams();
        vip4Params.height = (int) (TDevice.dpToPixel(55) * db / 100.0);
        voiceIndicatorFour.requestLayout();

        ViewGroup.LayoutParams vip5Params = voiceIndicatorFive.getLayoutParams();
        vip5Params.height = (int) (TDevice.dpToPixel(40) * db / 100.0);
        voiceIndicatorFive.requestLayout();

        ViewGroup.LayoutParams vip6Params = voiceIndicatorSix.getLayoutParams();
        vip6Params.height = (int) (TDevice.dpToPixel(20) * db / 100.0);
        voiceIndicatorSix.requestLayout();
    }

    @Override
    public void onAudioRecordEnd(String path, int second) {
        // Hides the tip, sends the finished clip and appends its row, then redraws the list
        // without scrolling or a date check.
        voiceRecordTipFlipper.setVisibility(View.GONE);
        EMMessage emMsg = sendVoice(path, second);
        listViewData.add(new ObjectWrapper(TPL_VOICE_SENDER, emMsg, userName));
        listViewAdapter.notifyDataSetChanged();
    }

    @Override
    public void onAudioRecordCancel() {
        voiceRecordTipFlipper.setVisibility(View.GONE);
    }

    /**
     * 请求用户信息
     */
    public void onEventMainThread(SimpleUserInfo info) {
        // Only a single-chat conversation whose id matches the info's id takes the nickname, so
        // lookups for other users leave the title as it is.
        if (conversation != null && info != null && info.getContent() != null && !TextUtils.isEmpty(info.getContent().getNickname()) && conversation.getType() == EMConversation.EMConversationType.Chat && conversation.conversationId().equals(info.getContent().getId())) {
            nickName = info.getContent().getNickname();
            topBar.setTitle(nickName);
        }
    }

    /**
     * 请求群信息
     */
    public void onEventMainThread(ScenicChatGroupDetail detail) {
        if (userName.equals(detail.getContent().getGroupId())) {
            nickName = detail.getContent().getName();
            topBar.setTitle(nickName);
        }
    }

    public void onEventMainThread(ClearConversationAllMessageEvent event) {
        // Clears the rows only when the cleared conversation is the one on screen.
        if (event.getId().equals(userName)) {
            listViewData.clear();
            listViewAdapter.notifyDataSetChanged();
        }
    }

    /**
     * 接收消息
     */
    public void onEventMainThread(MessageReceivedEvent event) {
        EMMessage emMsg = event.getEmMsg();
        boolean sent = false;
        // A single-chat message matches by its user name, a group message by its recipient,
        // compared without regard to case.
        if (emMsg.getChatType() == EMMessage.ChatType.Chat && emMsg.getUserName().equalsIgnoreCase(userName)) {
            sent = true;
        } else if (emMsg.getChatType() == EMMessage.ChatType.GroupChat && emMsg.getTo().equalsIgnoreCase(userName)) {
            sent = true;
        }
        if (sent) {
            checkAddDate(emMsg);
            // Plain text messages (type attribute 0) are translated when the "User.AutoTrans"
            // property is "0".
            if (AppContext.getProperty("User.AutoTrans", "1").equals("0") && emMsg.getType().equals(EMMessage.Type.TXT) && emMsg.getIntAttribute("type", 0) == 0) {
                EMTextMessageBody msgBody = (EMTextMessageBody) emMsg.getBody();
                TranslateHelper.getInstance().translate(emMsg, msgBody.getMessage(), null);
            }
            listViewData.add(new ObjectWrapper(getViewType(emMsg), emMsg));
            try {
                // Tells the server the message was read; a failure is only logged.
                EMClient.getInstance().chatManager().ackMessageRead(this.userName, emMsg.getMsgId());
            } catch (HyphenateException e) {
                e.printStackTrace();
            }
        }
        // Runs for every received message, including ones for other conversations.
        scrollToBottom();
    }

    /**
     * Refreshes the adapter and selects the last row so the newest message is visible; with no
     * rows it only requests a layout.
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
        // Replaces the stored intent before re-running setup, so onLayoutBefore reads the new peer
        // and type, then the list reloads.
        _intent = intent;
        this.setIntent(intent);
        onLayoutBefore();
        onLayoutAfter();
        listViewHelper.refresh();
    }

    @Override
    public void onBackPressed() {
        TDevice.hideSoftKeyboard(input);
        // Back first closes an open keyboard or panel and restores the full list height; only a
        // second press leaves the screen.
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
        // Appends the picked nicknames to the input end and moves the cursor after them; the whole
        // text counts as changed, so the "@" check in the input watcher does not fire for a
        // multi-character result.
        if (!TextUtils.isEmpty(event.getNickNames())) {
            String inputstr = input.getText().toString();
            inputstr += event.getNickNames();
            input.setText(inputstr);
            input.setSelection(inputstr.length());
        }
    }

    @Override
    public int onLayoutId() {
        return R.layout.activity_chat;
    }

    /**
     * Re-renders the rows so a translation result shows on its message.
     */
    public void onEventMainThread(TransMessageEvent event) {
        listViewAdapter.notifyDataSetChanged();
    }

    public void onEventMainThread(AutoTransMessageEvent event) {
        // Event types 0 to 4 refresh the list; any other type is ignored.
        switch (event.getType()) {
            case 1:
            case 2:
            case 3:
            case 4:
            case 0:
                listViewAdapter.notifyDataSetChanged();
                break;
        }
    }
}
