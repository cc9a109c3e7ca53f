/*
 * Shows the settings screen for one chat partner. It reads the partner's user ID from the
 * launching intent, loads that user's summary through ApiClient, and fills in the avatar, nickname
 * and blacklist button from the result. The tagged callbacks onApiStart, onApiSuccess and
 * onApiError handle the "getSimpleUserInfo", "addBlack" and "deleteBlacks" requests, driving the
 * loading view, the wait dialog and the state updates. Pinning to top and clearing history work on
 * local conversation storage off the main thread, then post UI work back through ac. The
 * auto-translate switch persists to an app property, and info stays null until the first
 * successful detail load.
 */
package com.t20000.lvji.ui.chat;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.hyphenate.chat.EMConversation;
import com.t20000.lvji.AppContext;
import com.t20000.lvji.R;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.base.BaseActivity;
import com.t20000.lvji.base.util.ThreadManager;
import com.t20000.lvji.bean.ImageInfo;
import com.t20000.lvji.bean.Result;
import com.t20000.lvji.bean.SimpleUserInfo;
import com.t20000.lvji.db.Conversation;
import com.t20000.lvji.db.ConversationDaoOperate;
import com.t20000.lvji.db.DaoOperate;
import com.t20000.lvji.event.ClearConversationAllMessageEvent;
import com.t20000.lvji.event.DeleteContactEvent;
import com.t20000.lvji.event.UpdateUserMsgEvent;
import com.t20000.lvji.ui.chat.event.ConversationUpdateEvent;
import com.t20000.lvji.util.AuthHelper;
import com.t20000.lvji.util.ImageDisplayUtil;
import com.t20000.lvji.util.SimpleLoadViewHelper;
import com.t20000.lvji.util.TDevice;
import com.t20000.lvji.util.UIHelper;
import com.t20000.lvji.widget.ConfirmDialog;
import com.t20000.lvji.widget.ToggleButton;
import com.t20000.lvji.widget.TopBarView;

import java.util.ArrayList;

/**
 * 用户聊天设置界面
 */
public class ChatUserMsgActivity extends BaseActivity {

    /**
     * The partner's user ID. It is set in onLayoutBefore, before any view or request uses it.
     */
    private String userId;
    /**
     * Intent extra key that callers must fill with the partner's user ID.
     */
    public static final String BUNDLE_USER_ID = "userId";
    /**
     * Latest user summary. It is null until getSimpleUserInfo succeeds and is changed in place
     * when a blacklist request succeeds.
     */
    private SimpleUserInfo info;
    /**
     * Wraps contentLayout to switch between loading, fail, empty and normal states. Its retry
     * listener runs getDetail again.
     */
    private SimpleLoadViewHelper loadViewHelper;
    @BindView(R.id.topBar)
    TopBarView topBar;
    @BindView(R.id.contentLayout)
    LinearLayout contentLayout;
    @BindView(R.id.avatar)
    ImageView avatar;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.addBlack)
    TextView addBlackList;
    @BindView(R.id.chatTopToggle)
    ToggleButton chatTopToggle;
    @BindView(R.id.receivePushToggle)
    ToggleButton receivePushToggle;
    @BindView(R.id.clearChatHistory)
    TextView clearChatHistory;
    @BindView(R.id.Report)
    LinearLayout Report;
    @BindView(R.id.address)
    TextView address;//地址
    @BindView(R.id.autoTransToggle)
    ToggleButton autoTransToggle;
    /**
     * IDs sent with deleteBlacks. render adds the shown user's ID, and the contains check keeps
     * repeated renders from adding it twice.
     */
    private ArrayList<String> blackUserIds = new ArrayList<>();

    /**
     * Handles every clickable view in one place, dispatched on the view ID.
     */
    @OnClick({R.id.addBlack, R.id.avatar, R.id.Report, R.id.clearChatHistory, R.id.receivePushToggle,
            R.id.chatTopToggle, R.id.autoTransToggle})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.addBlack:
                // Reads info, which exists only after a successful detail load. When isBlack is
                // "1" the button reads as cancel-blacklist, so the click removes the block. When
                // it is "2" the click adds one, and any other value does nothing. The outcome
                // arrives in onApiSuccess or onApiError under the request's tag.
                if (info.getContent().getIsBlack().equals("1")) {
                    ApiClient.getApi().deleteBlacks(this, blackUserIds, AuthHelper.getInstance().getUserId());
                } else if (info.getContent().getIsBlack().equals("2")) {
                    ApiClient.getApi().addBlack(this, userId, AuthHelper.getInstance().getUserId());
                }
                break;
            case R.id.avatar:
                // If the user has no thumbnail name, the tap is ignored.
                if (!TextUtils.isEmpty(info.getContent().getHeadPicThumbName())) {
                    ArrayList<ImageInfo> imageInfos = new ArrayList<>();
                    ImageInfo imageInfo = new ImageInfo();
                    // The same URL serves as both the thumbnail and the large image.
                    String headUrl = ApiClient.getFileUrl(info.getContent().getHeadPicThumbName());
                    imageInfo.setThumbnailUrl(headUrl);
                    imageInfo.setBigImageUrl(headUrl);
                    // The 85 dp size and the window position of the avatar give the image viewer
                    // the rectangle it starts from.
                    imageInfo.setImageViewWidth((int) TDevice.dpToPixel(85));
                    imageInfo.setImageViewHeight((int) TDevice.dpToPixel(85));
                    int[] location = new int[2];

                    avatar.getLocationInWindow(location);
                    imageInfo.imageViewX = location[0];
                    imageInfo.imageViewY = location[1];
                    imageInfos.add(imageInfo);
                    UIHelper.showImages(_activity, imageInfos, 0);
                }
                break;
            // Toggling here fires the switch's OnToggleChanged listener from onLayoutAfter, and
            // that listener does the real work. The same holds for the push and auto-translate
            // switches.
            case R.id.chatTopToggle:
                chatTopToggle.toggle();
                break;
            case R.id.receivePushToggle:
                receivePushToggle.toggle();
                break;
            case R.id.clearChatHistory:
                // The clearing runs only after the user confirms the dialog.
                new ConfirmDialog(_activity).render("你确定要清空聊天记录吗？", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Database work runs on a worker thread. The toast and events go back to
                        // the UI through ac.post.
                        ThreadManager.getInstance().executeShortTask(new Runnable() {
                            @Override
                            public void run() {
                                //清理聊天记录
                                DaoOperate.getInstance().clearChatMessage(AuthHelper.getInstance().getUserId(), userId);
                                //清理本地环信库的聊天记录
                                EMConversation conversation=ConversationDaoOperate.getInstance().getConversation(userId);
                                // The IM library may hold no conversation for this user. In that
                                // case only the app's own message table is cleared.
                                if(conversation!=null){
                                    ConversationDaoOperate.getInstance().clearAllMessages(conversation);
                                }
                                ac.post(new Runnable() {
                                    @Override
                                    public void run() {
                                        AppContext.showToastWithIcon(R.string.tip_clear_chat_cache_success);
                                        // Lets screens listening for this user's messages drop
                                        // them. ConversationUpdateEvent then refreshes the
                                        // conversation list.
                                        ClearConversationAllMessageEvent.send(userId);
                                        ConversationUpdateEvent.send();//更新会话列表
                                    }
                                });

                            }
                        });
                    }
                }).show();
                break;
            case R.id.Report:
                // Uses the ID from the loaded user info, not userId.
                UIHelper.showReportChatUser(_activity, info.getContent().getId());
                break;
            case R.id.autoTransToggle:
                autoTransToggle.toggle();
                break;
        }
    }

    @Override
    public void onLayoutBefore() {
        super.onLayoutBefore();
        // Runs before the layout is set up, so userId is ready when onLayoutAfter builds the
        // listeners.
        userId = intentStr(BUNDLE_USER_ID);
    }

    @Override
    public int onLayoutId() {
        return R.layout.activity_chat_user_msg;
    }

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();
        topBar.setLeftText("关闭", UIHelper.finish(_activity))
                .setBgColor(getResources().getColor(R.color.titlebar_bg));

        loadViewHelper = new SimpleLoadViewHelper();
        // The retry in the fail view calls getDetail again.
        loadViewHelper.init(contentLayout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDetail();
            }
        });

        //置顶开关
        final Conversation conv = DaoOperate.getInstance().getConversation(userId, AuthHelper.getInstance().getUserId());
        // getIsTop returns a boxed value, and null counts as not pinned. The starting state is set
        // before the listener is attached, so it triggers no update.
        if (conv != null && conv.getIsTop() != null && conv.getIsTop()) {
            chatTopToggle.setToggleOn(false);
        } else {
            chatTopToggle.setToggleOff(false);
        }
        chatTopToggle.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                // With no stored conversation the switch changes on screen, but nothing is saved.
                if (conv == null) {
                    return;
                }
                if (on) {
                    // Pinning stores the current time as the top time. Unpinning resets it to 0.
                    conv.setTopTime(System.currentTimeMillis());
                    conv.setIsTop(true);
                } else {
                    conv.setIsTop(false);
                    conv.setTopTime(0L);
                }
                // The wait dialog covers the background update and is hidden by the runnable
                // posted afterwards.
                showWaitDialog("处理中");
                ThreadManager.getInstance().executeShortTask(new Runnable() {
                    @Override
                    public void run() {
                        DaoOperate.getInstance().updateConversation(conv);
                        // Sent from the worker thread right after the database update.
                        ConversationUpdateEvent.send();
                        ac.post(new Runnable() {
                            @Override
                            public void run() {
                                hideWaitDialog();
                            }
                        });
                    }
                });
            }
        });
        //接收推送开关
        receivePushToggle.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                // Only shows a toast. This listener stores no setting.
                if (on) {
                    AppContext.showToast(R.string.tip_receive_push);
                } else {
                    AppContext.showToast(R.string.tip_cancel_receive_push);
                }
            }
        });
        //自动翻译开关
        if (AppContext.getProperty("User.AutoTrans","1").equals("1")) {
            autoTransToggle.setToggleOff();
        } else {
            autoTransToggle.setToggleOn();
        }
        autoTransToggle.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                if (on) {
                    // The dialog's button does nothing. The property is written right after show,
                    // whatever the user does with the dialog.
                    new ConfirmDialog(_activity).render("消耗少量流量，即可实现自动翻译", "我知道了", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                        }
                    }).setSingleBtn().show();
                    AppContext.setProperty("User.AutoTrans","0");
                } else {
                    AppContext.setProperty("User.AutoTrans","1");
                }
            }
        });
        // Starts the first load once the views and listeners are ready.
        getDetail();
    }

    private void getDetail() {
        // The reply comes back through the API callbacks under the tag "getSimpleUserInfo".
        ApiClient.getApi().getSimpleUserInfo(this, userId, AuthHelper.getInstance().getUserId());
    }

    /**
     * Needs info to be non-null. It is called after each successful load and after each successful
     * blacklist change.
     */
    private void render() {
        if (!blackUserIds.contains(info.getContent().getId())) {
            blackUserIds.add(info.getContent().getId());
        }
        // For an isBlack value other than "1" or "2", the label keeps its previous text.
        if (info.getContent().getIsBlack().equals("1")) {
            addBlackList.setText("取消黑名单");
        } else if (info.getContent().getIsBlack().equals("2")) {
            addBlackList.setText("加入黑名单");
        }

        ImageDisplayUtil.displayCircleAvatar(_activity, ApiClient.getFileUrl(info.getContent().getHeadPicThumbName()), avatar);
        name.setText(info.getContent().getNickname());
    }

    @Override
    public void onApiStart(String tag) {
        // The detail load uses the in-layout loading view, while blacklist requests show a wait
        // dialog.
        if (tag.equals("getSimpleUserInfo")) {
            loadViewHelper.showLoading();
        } else if (tag.equals("addBlack")) {
            showWaitDialog("处理中...");
        } else if (tag.equals("deleteBlacks")) {
            showWaitDialog("处理中...");
        }
    }

    @Override
    public void onApiSuccess(Result result, String tag) {
        if (tag.equals("getSimpleUserInfo")) {
            if (result.isOK()) {
                loadViewHelper.restore();
                // The cast takes the result for this tag to be a SimpleUserInfo.
                // UpdateUserMsgEvent then passes the fresh data to other listeners.
                info = (SimpleUserInfo) result;
                UpdateUserMsgEvent.send(info);
                render();
            } else {
                loadViewHelper.restore();
                ac.handleErrorCode(_activity, result.status, result.msg);
            }
        } else if (tag.equals("addBlack")) {
            if (result.isOK()) {
                hideWaitDialog();
                AppContext.showToastWithIcon(R.string.tip_add_black_list_success);
                // Flips the local flag without reloading, so render switches the button to its
                // cancel label.
                info.getContent().setIsBlack("1");
                render();
                // Sent only when adding to the blacklist, not when removing.
                DeleteContactEvent.send();
            } else {
                hideWaitDialog();
                AppContext.showToast(R.string.tip_add_black_failure);
                ac.handleErrorCode(_activity, result.status, result.msg);
            }
        } else if (tag.equals("deleteBlacks")) {
            if (result.isOK()) {
                hideWaitDialog();
                AppContext.showToastWithIcon(R.string.tip_delete_black_success);
                // Setting the flag to "2" makes the next click send addBlack again.
                info.getContent().setIsBlack("2");
                render();
            } else {
                hideWaitDialog();
                AppContext.showToast(R.string.tip_cancel_add_black_failure);
                ac.handleErrorCode(_activity, result.status, result.msg);
            }
        }
    }

    @Override
    protected void onApiError(String tag) {
        if (tag.equals("getSimpleUserInfo")) {
            // With no data yet the fail view (with retry) is shown. If an earlier load succeeded,
            // the empty view is shown instead.
            if (info == null) {
                loadViewHelper.showFail();
            } else {
                loadViewHelper.showEmpty();
            }
        } else if (tag.equals("addBlack")) {
            // Both blacklist failures close the dialog so the screen is usable again.
            hideWaitDialog();
            AppContext.showToast(R.string.tip_add_black_failure);
        } else if (tag.equals("deleteBlacks")) {
            hideWaitDialog();
            AppContext.showToast(R.string.tip_add_black_failure);
        }
    }
}
