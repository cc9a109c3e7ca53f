/*
 * Builds the settings footer of a group chat screen and connects each action to local storage, the
 * chat SDK and the server. The group id comes from the launching intent. After layout, the pin and
 * auto-translate toggles are seeded from stored values and given listeners. Group detail and the
 * member list are not loaded here. They are copied from the shared GroupChatHelper when a detail
 * or refresh event arrives or bindData is called, and only if both belong to this group. Every tap
 * and toggle handler first checks the helper's removed flag and, when it is set, shows a toast
 * instead of acting.
 */
package com.t20000.lvji.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hyphenate.chat.EMClient;
import com.hyphenate.chat.EMConversation;
import com.t20000.lvji.AppContext;
import com.t20000.lvji.AppManager;
import com.t20000.lvji.R;
import com.t20000.lvji.adapter.ApiCallbackAdapter;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.base.util.ThreadManager;
import com.t20000.lvji.bean.ChatGroupDetail;
import com.t20000.lvji.bean.ChatGroupMemberList;
import com.t20000.lvji.bean.Result;
import com.t20000.lvji.db.Conversation;
import com.t20000.lvji.db.ConversationDaoOperate;
import com.t20000.lvji.db.DaoOperate;
import com.t20000.lvji.event.ChangeGroupChatNameEvent;
import com.t20000.lvji.event.ChatGroupMsgDetailEvent;
import com.t20000.lvji.event.ClearConversationAllMessageEvent;
import com.t20000.lvji.event.ConversationDeleteEvent;
import com.t20000.lvji.event.RefreshMemberListEvent;
import com.t20000.lvji.event.UserHasRemovedEvent;
import com.t20000.lvji.ui.chat.GroupChatActivity;
import com.t20000.lvji.ui.chat.event.ConversationUpdateEvent;
import com.t20000.lvji.util.AuthHelper;
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.util.GroupChatHelper;
import com.t20000.lvji.util.UIHelper;
import com.t20000.lvji.widget.ConfirmDialog;
import com.t20000.lvji.widget.ToggleButton;

public class NewChatGroupMsgFooterHolder extends BaseHolder {

    @BindView(R.id.showMoreNumbers)
    FrameLayout showMoreNumbers;
    @BindView(R.id.groupChatName)
    TextView groupChatName;
    @BindView(R.id.groupChatNameContent)
    LinearLayout groupChatNameContent;
    @BindView(R.id.groupQrCode)
    LinearLayout groupQrCode;
    @BindView(R.id.chatTopToggle)
    ToggleButton chatTopToggle;
    @BindView(R.id.autoTransToggle)
    ToggleButton autoTransToggle;
    @BindView(R.id.clearChatHistory)
    TextView clearChatHistory;
    @BindView(R.id.report)
    TextView report;
    @BindView(R.id.quitGroup)
    TextView quitGroup;

    /**
     * Group id used by every lookup, event filter and server call in this holder.
     */
    private String groupChatId;

    /**
     * Both fields are set only by the detail event handler and stay null until data for this group
     * has been accepted.
     */
    private ChatGroupDetail chatGroupDetail;
    private ChatGroupMemberList groupMemberList;

    /**
     * True when the group detail marks the name as custom; the name row then shows the room name,
     * and the flag is passed on to the rename screen.
     */
    private boolean isConfirmChatName;
    /**
     * True only when the detail's creator flag is the string "1"; it picks the member threshold
     * and is passed to the member list screen.
     */
    private boolean isOwner;
    /**
     * Member count above which the show-more view appears: 58 for the owner, 59 for everyone else.
     */
    private int maxMemberCount;

    /**
     * The event bus subscription lasts only from attach to detach, so the event handlers below run
     * only while the footer is on screen.
     */
    @Override
    public void onViewAttachedToWindow(View v) {
        super.onViewAttachedToWindow(v);
        EventBusUtil.register(this);
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        super.onViewDetachedFromWindow(v);
        EventBusUtil.unregister(this);
    }

    public NewChatGroupMsgFooterHolder(Context context) {
        super(context);
    }

    public NewChatGroupMsgFooterHolder(Context context, ViewGroup parent) {
        super(context, parent);
    }

    @Override
    protected ViewGroup.LayoutParams onGetLayoutParams() {
        // List-child parameters: full width, with the height fitted to the content.
        return new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutBefore() {
        super.onLayoutBefore();
        // Reads the group id from the intent's "chatId" extra; the conversation lookup, the event
        // filters and the server calls all rely on this value.
        groupChatId = _intent.getStringExtra("chatId");
    }

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();
        // The conversation is read once here and captured by the pin listener; if it is null,
        // turning the pin toggle on or off changes nothing.
        final Conversation conv = DaoOperate.getInstance().getConversation(groupChatId, AuthHelper.getInstance().getUserId());
        // A null isTop counts as not pinned; the toggle starts on only for an explicit true.
        if (conv != null && conv.getIsTop() != null && conv.getIsTop()) {
            chatTopToggle.setToggleOn(false);
        } else {
            chatTopToggle.setToggleOff(false);
        }
        chatTopToggle.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                if (!GroupChatHelper.getInstance().getHasRemoved()) {
                    if (conv == null) {
                        return;
                    }
                    // Pinning stores the current time as the pin time; unpinning stores false and
                    // a pin time of zero.
                    if (on) {
                        conv.setTopTime(System.currentTimeMillis());
                        conv.setIsTop(true);
                    } else {
                        conv.setIsTop(false);
                        conv.setTopTime(0L);
                    }
                    // The write runs on a worker thread while the delete event is sent at once, so
                    // listeners may receive the event before the stored row has changed.
                    ThreadManager.getInstance().executeShortTask(new Runnable() {
                        @Override
                        public void run() {
                            DaoOperate.getInstance().updateConversation(conv);
                        }
                    });
                    ConversationDeleteEvent.send(conv.getChatId());
                } else {
                    // When the user has been removed, the toggle is forced back off and nothing is
                    // stored.
                    chatTopToggle.setToggleOff();
                    AppContext.showToast(R.string.tip_user_is_removed);
                }
            }
        });
        // The stored flag is the reverse of the toggle: "1", which is also the default, shows it
        // off, and "0" shows it on.
        if (AppContext.getProperty("User.AutoTrans", "1").equals("1")) {
            autoTransToggle.setToggleOff();
        } else {
            autoTransToggle.setToggleOn();
        }
        autoTransToggle.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                if (!GroupChatHelper.getInstance().getHasRemoved()) {
                    // Turning it on shows a one-button notice and stores "0" at once, without
                    // waiting for the dialog to be dismissed; turning it off stores "1".
                    if (on) {
                        new ConfirmDialog(_activity)
                                .render("消耗少量流量，即可实现自动翻译", "我知道了", new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {

                                    }
                                })
                                .setSingleBtn()
                                .show();

                        AppContext.setProperty("User.AutoTrans", "0");
                    } else {
                        AppContext.setProperty("User.AutoTrans", "1");
                    }
                } else {
                    // A removed user cannot turn translation on; the toggle snaps back off and the
                    // stored flag is left unchanged.
                    autoTransToggle.setToggleOff();
                    AppContext.showToast(R.string.tip_user_is_removed);
                }
            }
        });
    }

    @Override
    public int onLayoutId() {
        return R.layout.view_new_chat_group_msg_footer;
    }

    @OnClick({R.id.groupQrCode, R.id.clearChatHistory, R.id.groupChatNameContent, R.id.quitGroup, R.id.report, R.id.showMoreNumbers})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.showMoreNumbers:
                if (!GroupChatHelper.getInstance().getHasRemoved()) {
                    // Opens the member list and passes along whether this user owns the group.
                    UIHelper.showGroupChatMemberList(_activity, groupChatId, isOwner);
                } else {
                    AppContext.showToast(R.string.tip_user_is_removed);
                }
                break;
            case R.id.groupChatNameContent:
                if (!GroupChatHelper.getInstance().getHasRemoved()) {
                    // The detail is assigned only by the detail event handler below, so this tap
                    // does nothing until a matching event has arrived; the same holds for the QR
                    // code.
                    if (chatGroupDetail == null) {
                        break;
                    }
                    UIHelper.showModifyGroupChatName(_activity, groupChatId, chatGroupDetail.getContent().getRoomName(), isConfirmChatName);
                } else {
                    AppContext.showToast(R.string.tip_user_is_removed);
                }
                break;
            case R.id.groupQrCode:
                if (!GroupChatHelper.getInstance().getHasRemoved()) {
                    if (chatGroupDetail == null) {
                        break;
                    }
                    // The QR payload wraps the room QR code as is, with no quotes added: a code of
                    // abc gives {"LvJiGroupChat":abc}. The end-day text is parsed with
                    // Integer.valueOf, which throws on non-numeric text.
                    UIHelper.showGroupQrCode(_activity, chatGroupDetail.getContent().getRoomName(),
                            "{\"LvJiGroupChat\":".concat(chatGroupDetail.getContent().getRoomQRCode()).concat("}"),
                            Integer.valueOf(chatGroupDetail.getContent().getQRCodeEndDay()));
                } else {
                    AppContext.showToast(R.string.tip_user_is_removed);
                }
                break;
            case R.id.report:
                if (!GroupChatHelper.getInstance().getHasRemoved()) {
                    // The report screen receives the group id and the fixed type "2".
                    UIHelper.showReportGroupChat(_activity, groupChatId, "2");
                } else {
                    AppContext.showToast(R.string.tip_user_is_removed);
                }
                break;
            case R.id.clearChatHistory:
                if (!GroupChatHelper.getInstance().getHasRemoved()) {
                    // Nothing is cleared until the user confirms; then both the app's own message
                    // table and the SDK conversation are emptied on a worker thread.
                    new ConfirmDialog(_activity)
                            .render("你确定要清空聊天记录吗？", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ThreadManager.getInstance().executeShortTask(new Runnable() {
                                        @Override
                                        public void run() {
                                            DaoOperate.getInstance().clearChatMessage(AuthHelper.getInstance().getUserId(), groupChatId);
                                            final EMConversation conv = ConversationDaoOperate.getInstance().getConversation(groupChatId);

                                            // The SDK conversation may be absent locally, in which
                                            // case only the app's table is cleared.
                                            if (conv != null) {
                                                ConversationDaoOperate.getInstance().clearAllMessages(conv);
                                            }
                                            // The toast and the clear and update events sit in a
                                            // second runnable that is created only after both
                                            // stores are cleared, so listeners reload an empty
                                            // history.
                                            ac.post(new Runnable() {
                                                @Override
                                                public void run() {
                                                    AppContext.showToastWithIcon(R.string.tip_clear_chat_cache_success);
                                                    ClearConversationAllMessageEvent.send(groupChatId);
                                                    ConversationUpdateEvent.send();
                                                }
                                            });
                                        }
                                    });
                                }
                            })
                            .show();
                } else {
                    AppContext.showToast(R.string.tip_user_is_removed);
                }

                break;
            case R.id.quitGroup:
                if (!GroupChatHelper.getInstance().getHasRemoved()) {
                    new ConfirmDialog(_activity)
                            .render("是否退出该群?", new View.OnClickListener() {
                                @Override
                                public void onClick(final View v) {
                                    // The server call starts only after confirmation; the button
                                    // stays unclickable and the wait dialog stays up from start
                                    // until success or error.
                                    ApiClient.getApi().quitChatRoom(new ApiCallbackAdapter() {
                                        @Override
                                        public void onApiStart(String callId) {
                                            quitGroup.setClickable(false);
                                            _activity.showWaitDialog();
                                        }

                                        @Override
                                        public void onApiSuccess(Result result, String callId) {
                                            quitGroup.setClickable(true);
                                            _activity.hideWaitDialog();
                                            // Only an OK result leaves the SDK chat room and wipes
                                            // local data; any other status goes to the shared
                                            // error handler with the server's status and message.
                                            if (result.isOK()) {
                                                EMClient.getInstance().chatroomManager().leaveChatRoom(groupChatId);
                                                // Cleanup runs on a worker thread in this order:
                                                // messages, then member rows, then the conversation
                                                // row together with the SDK conversation and its
                                                // messages. The update event is sent only if a
                                                // conversation row existed.
                                                ThreadManager.getInstance().executeShortTask(new Runnable() {
                                                    @Override
                                                    public void run() {
                                                        //将该聊天室下的聊天信息清空
                                                        DaoOperate.getInstance().clearChatMessage(AuthHelper.getInstance().getUserId(), groupChatId);
                                                        //将此会话下所有聊天群成员删除
                                                        DaoOperate.getInstance().clearAllChatGroupMemberInfo(AuthHelper.getInstance().getUserId(), groupChatId);

                                                        final Conversation conv = DaoOperate.getInstance().getConversation(groupChatId, AuthHelper.getInstance().getUserId());
                                                        if (conv != null) {
                                                            DaoOperate.getInstance().removeConversation(conv);
                                                            EMClient.getInstance().chatManager().deleteConversation(conv.getChatId(), true);
                                                            ConversationUpdateEvent.send();
                                                        }
                                                    }
                                                });
                                                // The helper cache is cleared and both this screen
                                                // and any open GroupChatActivity are finished at
                                                // once, without waiting for the worker cleanup to
                                                // end.
                                                GroupChatHelper.getInstance().clearCache();
                                                AppContext.showToastWithIcon(R.string.tip_leave_chat_room_success);
                                                _activity.finish();
                                                AppManager.getAppManager().finishActivity(GroupChatActivity.class);
                                            } else {
                                                ac.handleErrorCode(_activity, result.status, result.msg);
                                            }
                                        }

                                        @Override
                                        protected void onApiError(String callId) {
                                            quitGroup.setClickable(true);
                                            _activity.hideWaitDialog();
                                        }
                                    }, AuthHelper.getInstance().getUserId(), groupChatId);

                                }
                            })
                            .show();
                } else {
                    AppContext.showToast(R.string.tip_user_is_removed);
                }
                break;
            default:
                break;
        }
    }

    /**
     * The event's own contents are never read; data always comes from the shared helper. Nothing
     * changes unless the detail and the member list both exist and both room ids equal
     * groupChatId.
     */
    public void onEventMainThread(ChatGroupMsgDetailEvent event) {
        GroupChatHelper helper = GroupChatHelper.getInstance();
        if (helper.getMemberList() != null && helper.getDetail() != null &&
                helper.getDetail().getContent().getRoomId().equals(groupChatId) &&
                helper.getMemberList().getRoomId().equals(groupChatId)) {
            chatGroupDetail = helper.getDetail();
            isConfirmChatName = chatGroupDetail.getContent().isCustomGroupName();
            isOwner = chatGroupDetail.getContent().getIsCreator().equals("1");
            groupMemberList = helper.getMemberList();

            // Example: with the owner threshold of 58, a list of 59 members shows the more view
            // and 58 hides it; for other members, 60 shows it and 59 hides it.
            maxMemberCount = isOwner ? 58 : 59;

            // An empty or missing member list leaves the more view's visibility as it was.
            if (groupMemberList != null && groupMemberList.getContent().size() > 0) {
                if (groupMemberList.getContent().size() > maxMemberCount) {
                    showMoreNumbers.setVisibility(View.VISIBLE);
                } else {
                    showMoreNumbers.setVisibility(View.GONE);
                }
            }
            // Without a custom name, a fixed placeholder text is shown instead of the room name.
            groupChatName.setText(isConfirmChatName ? chatGroupDetail.getContent().getRoomName() : "未命名");
        }
    }

    public void bindData(GroupChatHelper helper) {
        // Ignores its argument and reruns the detail handler with
        // ChatGroupMsgDetailEvent.getEvent(), which refills the footer from the helper's current
        // data.
        onEventMainThread(ChatGroupMsgDetailEvent.getEvent());
    }

    public void onEventMainThread(RefreshMemberListEvent event) {
        // A member list refresh is handled the same way as a new detail, so the more view and the
        // name are recomputed.
        onEventMainThread(ChatGroupMsgDetailEvent.getEvent());
    }

    public void onEventMainThread(ChangeGroupChatNameEvent event) {
        // Shows the new name directly, without checking which group it belongs to and without
        // changing isConfirmChatName.
        groupChatName.setText(event.getName());
    }

    public void onEventMainThread(UserHasRemovedEvent event) {
        // Only the toggles are reset; each handler still reads the removed flag from the helper,
        // not from this event.
        chatTopToggle.setToggleOff();
        autoTransToggle.setToggleOff();
    }
}
