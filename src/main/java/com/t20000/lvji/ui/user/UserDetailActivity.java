/*
 * Shows another user's profile page: onLayoutBefore reads the viewed user's id from the
 * "userReason" extra, and onLayoutAfter starts the profile request and waits for the
 * travel-picture container to get a width before building that block. Each later change updates
 * the isBlack or isFriend flag on the cached info and re-runs render, instead of fetching the
 * profile again. Those changes are a blacklist toggle, a friend deletion, or a friend-accepted or
 * contact-deleted event. The activity itself is the callback for the deleteFriend request, while
 * the profile and blacklist requests use their own anonymous adapters. A successful profile load
 * also copies the fresh avatar and nickname into any stored local user record and the user-info
 * cache on a background task.
 */
package com.t20000.lvji.ui.user;

import android.os.Build;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.t20000.lvji.AppContext;
import com.t20000.lvji.R;
import com.t20000.lvji.adapter.ApiCallbackAdapter;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.base.BaseActivity;
import com.t20000.lvji.base.util.LogUtil;
import com.t20000.lvji.base.util.ThreadManager;
import com.t20000.lvji.bean.ChatGroupTypeInfo;
import com.t20000.lvji.bean.ImageInfo;
import com.t20000.lvji.bean.OtherUserInfo;
import com.t20000.lvji.bean.Result;
import com.t20000.lvji.bean.SimpleUserInfo;
import com.t20000.lvji.cache.base.CacheFactory;
import com.t20000.lvji.cache.base.CacheParamsFactory;
import com.t20000.lvji.cache.params.UserInfoCacheParams;
import com.t20000.lvji.cache.user.UserInfoCache;
import com.t20000.lvji.db.Conversation;
import com.t20000.lvji.db.DaoOperate;
import com.t20000.lvji.event.AcceptAddFriendEvent;
import com.t20000.lvji.event.AddUserBlackEvent;
import com.t20000.lvji.event.CancelUserBlackEvent;
import com.t20000.lvji.event.DeleteContactEvent;
import com.t20000.lvji.holder.user.UserTravelPicHolder;
import com.t20000.lvji.util.AsyncExecutor;
import com.t20000.lvji.util.AuthHelper;
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.util.ImageDisplayUtil;
import com.t20000.lvji.util.SimpleLoadViewHelper;
import com.t20000.lvji.util.TDevice;
import com.t20000.lvji.util.UIHelper;
import com.t20000.lvji.widget.BottomActionDialog;
import com.t20000.lvji.widget.ConfirmDialog;
import com.t20000.lvji.widget.TopBarView;
import com.t20000.lvji.wrapper.RequestUserInfoWrapper;

import java.util.ArrayList;

public class UserDetailActivity extends BaseActivity {
    @BindView(R.id.topBar)
    TopBarView topBar;
    @BindView(R.id.avatar)
    ImageView avatar;
    @BindView(R.id.avatarSwitcher)
    RelativeLayout avatarSwitcher;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.address)
    TextView address;
    @BindView(R.id.age)
    TextView age;
    @BindView(R.id.sex)
    TextView sex;
    @BindView(R.id.sign)
    TextView sign;
    @BindView(R.id.travelMsgLayout)
    LinearLayout travelMsgLayout;
    @BindView(R.id.travelLayout)
    LinearLayout travelLayout;
    @BindView(R.id.sendGreeting)
    TextView sendGreeting;
    @BindView(R.id.contentLayout)
    LinearLayout contentLayout;
    private SimpleLoadViewHelper loadViewHelper;

    /**
     * Id of the profile being viewed, set once in onLayoutBefore; it drives the profile request
     * and the travel pictures, and filters AcceptAddFriendEvent.
     */
    private String otherUserId;
    /**
     * Last OK profile response; stays null until the first success, and its flags are edited in
     * place after actions so render can redraw without a new request.
     */
    private OtherUserInfo info;
    /**
     * Menu labels and the matching per-entry flags passed together to BottomActionDialog.render;
     * both are rebuilt on every tap and always have the same length.
     */
    private String[] actionArr;
    private boolean[] colorArr;

    private UserTravelPicHolder userTravelPicHolder;
    /**
     * Width of travelMsgLayout taken from the first layout pass that reports a non-zero width.
     */
    private int travelLayoutWidth;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so the onEventMainThread handlers only receive
        // events while this activity exists.
        EventBusUtil.register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtil.unregister(this);
    }

    @Override
    public int onLayoutId() {
        return R.layout.activity_new_friend_detail;
    }

    @Override
    public void onLayoutBefore() {
        super.onLayoutBefore();
        // Requires the launching intent to carry a RequestUserInfoWrapper under "userReason";
        // otherUserId comes only from it.
        RequestUserInfoWrapper wrapper = (RequestUserInfoWrapper) _intent.getSerializableExtra("userReason");
        otherUserId = wrapper.getOtherUserId();
    }

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();

        topBar.setTitle("", true)
            .setBgColor(getResources().getColor(R.color.titlebar_bg));
        loadViewHelper = new SimpleLoadViewHelper();
        // The retry click re-issues getDetail, which is the only way back from the fail view that
        // onApiError shows.
        loadViewHelper.init(contentLayout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDetail();
            }
        });
        // The travel-picture block only needs otherUserId, so it is set up without waiting for the
        // profile response.
        addTravelPic();
        getDetail();

    }

    private void addTravelPic() {
        // Widths are unknown until layout has run, so the holder is built from a layout callback
        // rather than directly.
        travelMsgLayout.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                travelLayoutWidth = travelMsgLayout.getWidth();
                // Passes that report width 0 are ignored, and the listener stays attached until a
                // real width arrives.
                if (travelLayoutWidth > 0) {
                    LogUtil.d("travelLayoutWidth:::" + travelLayoutWidth);
                    // Removing the listener first means the holder is created and added only once,
                    // even though layout passes keep coming; removeGlobalOnLayoutListener is the
                    // older name for API levels below 16.
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                        travelMsgLayout.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                    } else {
                        travelMsgLayout.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                    }
                    userTravelPicHolder = new UserTravelPicHolder(_activity);
                    userTravelPicHolder.load( travelLayoutWidth, otherUserId);
                    travelMsgLayout.addView(userTravelPicHolder.getRoot());
                }
            }
        });

    }

    private void getDetail() {
        // Asks for the viewed user's profile on behalf of the logged-in user; it runs on first
        // layout and again from the retry click.
        ApiClient.getApi().getOtherUserInfo(new ApiCallbackAdapter() {
            @Override
            public void onApiStart(String apiName) {
                super.onApiStart(apiName);
                loadViewHelper.showLoading();
            }

            @Override
            public void onApiSuccess(Result result, String apiName) {
                super.onApiSuccess(result, apiName);
                // The loading view is restored for both OK and non-OK results; only a transport
                // error leaves the fail view with its retry.
                loadViewHelper.restore();
                if (result.isOK()) {
                    // On success the Result object is itself the OtherUserInfo, so it is cast
                    // rather than unwrapped.
                    info = (OtherUserInfo) result;
                    render();
                    // The database and cache are updated off the main thread, and only when a
                    // stored record for this user already exists; a user with no stored record is
                    // not inserted.
                    ThreadManager.getInstance().executeShortTask(new Runnable() {
                        @Override
                        public void run() {
                            SimpleUserInfo simpleUserInfo = DaoOperate.getInstance().getUserInfo(info.getContent().getId());
                            if (simpleUserInfo != null) {
                                simpleUserInfo.getContent().setHeadPicThumbName(info.getContent().getPicName());
                                simpleUserInfo.getContent().setHeadPicThumbSuffix(info.getContent().getPicSuffix());
                                simpleUserInfo.getContent().setNickname(info.getContent().getNickname());
                                DaoOperate.getInstance().updateUserInfo(simpleUserInfo);
                                // The cache entry is keyed by the same user id, so cached lookups
                                // return the row that was just updated.
                                CacheFactory.create(UserInfoCache.class).put(CacheParamsFactory.create(
                                    UserInfoCacheParams.class).putUserId(simpleUserInfo.getContent().getId()), simpleUserInfo);
                            }
                        }
                    });
                } else {
                    // A non-OK status leaves the previous rendering in place and hands the status
                    // and message to the shared error handler.
                    AppContext.showToast(R.string.tip_load_user_info_failure);
                    ac.handleErrorCode(_activity, result.status, result.msg);
                }
            }

            @Override
            protected void onApiError(String apiName) {
                super.onApiError(apiName);
                AppContext.showToast(R.string.tip_load_user_info_failure);
                loadViewHelper.showFail();
            }
        }, otherUserId, AuthHelper.getInstance().getUserId());
    }

    /**
     * Redraws the whole page from info and runs again after every local flag change, so each
     * branch sets both the shown and the hidden state instead of relying on the initial layout.
     */
    private void render() {
        // Nothing to draw until a profile has loaded.
        if (info == null || info.getContent() == null) {
            return;
        }

        // The more-menu is attached only when the viewed id is neither "1" nor the logged-in user.
        // Each render sets the button again with a fresh listener, which reads the current flags
        // when it is tapped.
        if (!info.getContent().getId().equals("1") && !info.getContent().getId().equals(AuthHelper.getInstance().getUserId())) {
            topBar.setTitle("", true)
                .setRightImageButton(R.mipmap.ic_titlebar_more, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (AuthHelper.getInstance().checkIsLogin(_activity)) {
                            // The first entry always toggles the blacklist, and a second
                            // delete-friend entry is added only when isFriend is "1"; e.g. a
                            // blacklisted friend gets two entries, remove-from-blacklist and
                            // delete-friend.
                            if (info.getContent().getIsBlack().equals("1")) {
                                if (info.getContent().getIsFriend().equals("1")) {
                                    //是黑名单的好友
                                    actionArr = new String[]{"取消黑名单", "删除好友"};
                                    colorArr = new boolean[]{false, true};
                                } else {
                                    //是黑名单，但不是好友
                                    actionArr = new String[]{"取消黑名单"};
                                    colorArr = new boolean[]{false};
                                }
                            } else {
                                if (info.getContent().getIsFriend().equals("1")) {
                                    //不是黑名单的好友
                                    actionArr = new String[]{"加入黑名单", "删除好友"};
                                    colorArr = new boolean[]{false, true};
                                } else {
                                    //不是黑名单，也不是好友
                                    actionArr = new String[]{"加入黑名单"};
                                    colorArr = new boolean[]{false};
                                }
                            }
                            new BottomActionDialog(_activity)
                                .render(actionArr, colorArr, new BottomActionDialog.OnBottomActionClickListener() {
                                    @Override
                                    public void onBottomActionClick(View parent, int position) {
                                        // Position 0 is always the blacklist toggle, and isBlack
                                        // read at click time decides whether the user is removed
                                        // or added.
                                        switch (position) {
                                            case 0:
                                                toggleBlack(info.getContent().getIsBlack().equals("1"));
                                                break;

                                            // Position 1 exists only for friends and asks for
                                            // confirmation before the request is sent.
                                            case 1:
                                                //删除好友
                                                new ConfirmDialog(_activity)
                                                    .render("是否删除好友?", new View.OnClickListener() {
                                                        @Override
                                                        public void onClick(View v) {
                                                            // The activity is passed as the callback, so the
                                                            // result lands in its own onApiSuccess under the
                                                            // name "deleteFriend".
                                                            ApiClient.getApi().deleteFriend(UserDetailActivity.this, info.getContent().getId(), AuthHelper.getInstance().getUserId());
                                                        }
                                                    })
                                                    .show();
                                                break;
                                        }
                                    }
                                })
                                .show();
                        }
                    }
                });
        }

        // Travel pictures are hidden for id "1" and for blacklisted users, and shown again when a
        // later render finds the block lifted.
        if (info.getContent().getId().equals("1") || info.getContent().getIsBlack().equals("1")) {
            travelLayout.setVisibility(View.GONE);
        } else {
            travelLayout.setVisibility(View.VISIBLE);
        }

        // Id "1" always shows a fixed local icon, and every other id loads its circular avatar
        // from the file URL.
        if (info.getContent().getId().equals("1")){
            avatar.setImageResource(R.mipmap.ic_conversation_customer_service);
        } else {
            ImageDisplayUtil.displayCircleAvatar(_activity, ApiClient.getFileUrl(info.getContent().getPicName()), avatar);
        }
        setText(info.getContent().getNickname(), name);
        setTextWithDefault(info.getContent().getAge(), "保密", age);
        // An empty sex value is first mapped to the placeholder; then "0" shows female, "1" shows
        // male, and any other value shows the placeholder.
        String sex = TextUtils.isEmpty(info.getContent().getSex()) ? "保密" : info.getContent().getSex();
        if (sex.equals("0")) {
            this.sex.setText("女");
        } else if (sex.equals("1")) {
            this.sex.setText("男");
        } else {
            this.sex.setText("保密");
        }
        setText(info.getContent().getSign(), sign);

        String isFriend = "";
        if (!TextUtils.isEmpty(info.getContent().getIsFriend())) {
            isFriend = info.getContent().getIsFriend();
        }
        // Missing names become empty strings so they can be compared: province A with city A shows
        // "A", province A with city B shows "A B", and both empty shows a single space.
        String provinceName = TextUtils.isEmpty(info.getContent().getProvinceName()) ? "" : info.getContent().getProvinceName();
        String cityName = TextUtils.isEmpty(info.getContent().getCityName()) ? "" : info.getContent().getCityName();

        if (TextUtils.isEmpty(provinceName) && TextUtils.isEmpty(cityName)){
            address.setText(" ");
        } else if (provinceName.equals(cityName)){
            address.setText(cityName);
        } else {
            address.setText(provinceName + " " + cityName);
        }

        sendGreeting.setVisibility(View.GONE);
    }

    /**
     * Adds the viewed user to the blacklist or removes them from it. When isCurrentBlackUser is
     * true, deleteBlacks is called with a one-element list; otherwise addBlack is called. One
     * callback serves both requests and tells them apart by apiName.
     */
    private void toggleBlack(boolean isCurrentBlackUser) {
        ApiCallbackAdapter apiCallback = new ApiCallbackAdapter() {
            @Override
            public void onApiStart(String apiName) {
                super.onApiStart(apiName);
                _activity.showWaitDialog("正在处理");
            }

            @Override
            public void onApiSuccess(Result result, String apiName) {
                super.onApiSuccess(result, apiName);
                // On success the local isBlack flag is set ("1" when added, "2" when removed) and
                // render redraws, then the change is broadcast with the user's id.
                if (apiName.equals("addBlack")) {
                    _activity.hideWaitDialog();
                    if (result.isOK()) {
                        AppContext.showToastWithIcon(R.string.tip_add_black_list_success);
                        info.getContent().setIsBlack("1");
                        render();
                        AddUserBlackEvent.send(info.getContent().getId());
                    } else {
                        AppContext.showToast(R.string.tip_add_black_failure);
                        ac.handleErrorCode(_activity, result.status, result.msg);
                    }

                } else if (apiName.equals("deleteBlacks")) {
                    _activity.hideWaitDialog();
                    if (result.isOK()) {
                        AppContext.showToastWithIcon(R.string.tip_delete_black_success);
                        info.getContent().setIsBlack("2");
                        render();
                        CancelUserBlackEvent.send(info.getContent().getId());
                    } else {
                        ac.handleErrorCode(_activity, result.status, result.msg);
                    }
                }
            }

            @Override
            protected void onApiError(String apiName) {
                super.onApiError(apiName);
                // A transport error only closes the wait dialog; info and the page are left
                // unchanged.
                _activity.hideWaitDialog();
            }
        };

        if (isCurrentBlackUser) {
            ArrayList<String> list = new ArrayList<>();
            list.add(info.getContent().getId());
            ApiClient.getApi().deleteBlacks(apiCallback, list, AuthHelper.getInstance().getUserId());
        } else {
            ApiClient.getApi().addBlack(apiCallback, info.getContent().getId(), AuthHelper.getInstance().getUserId());
        }
    }

    @OnClick({R.id.avatar, R.id.sendGreeting})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.avatar:
                // The viewer opens only when a picture name exists. It gets one ImageInfo whose
                // thumbnail and large URLs are the same, plus the avatar's window position and an
                // 85dp square size.
                if (!TextUtils.isEmpty(info.getContent().getPicName())) {
                    ArrayList<ImageInfo> list = new ArrayList<>();
                    ImageInfo imageInfo = new ImageInfo();
                    String url = ApiClient.getFileUrl(info.getContent().getPicName());
                    imageInfo.setThumbnailUrl(url);
                    imageInfo.setBigImageUrl(url);
                    imageInfo.setImageViewWidth((int) TDevice.dpToPixel(85));
                    imageInfo.setImageViewHeight((int) TDevice.dpToPixel(85));
                    int[] points = new int[2];
                    // Fills the array with the x and then the y of the avatar's top-left corner in
                    // the window.
                    avatar.getLocationInWindow(points);
                    imageInfo.imageViewX = points[0];
                    imageInfo.imageViewY = points[1];
                    list.add(imageInfo);
                    UIHelper.showImages(_activity, list, 0);
                }
                break;

            case R.id.sendGreeting:
                if (AuthHelper.getInstance().checkIsLogin(_activity)) {
                    // Friends go straight to a chat through addConversation with type 0, and
                    // others go to the add-friend-reason screen.
                    if (this.info.getContent().getIsFriend().equals("1")) {
                        addConversation(this.info.getContent().getId(), this.info.getContent().getNickname(), this.info.getContent().getPicName(), 0);
                    } else {
                        UIHelper.showAddFriendReason(_activity, this.info.getContent().getId());
                    }
                }
                break;
        }
    }

    /**
     * Makes sure a local conversation row exists for this chat and the logged-in user, then opens
     * the chat. The lookup and insert run in running() off the UI thread, and the wait dialog
     * covers the whole operation.
     */
    private void addConversation(final String mChatId, final String mNickName, final String mAvatar, final int mType) {

        AsyncExecutor.getInstance().execute(_activity, new AsyncExecutor.AsyncCallback<Void>() {
            @Override
            protected void runBefore() {
                super.runBefore();
                _activity.showWaitDialog();
            }

            @Override
            protected Void running() {

                Conversation conversation = DaoOperate.getInstance().getConversation(mChatId, AuthHelper.getInstance().getUserId());
                if (conversation == null) {
                    String mIsChatGroup = "";
                    // Only type 1 asks the server whether the id is a chat group, and a failure
                    // there leaves the flag empty instead of stopping. Callers on this screen pass
                    // 0, so that request is skipped.
                    if (mType == 1) {
                        try {
                            ChatGroupTypeInfo groupTypeInfo = ApiClient.getApi().checkIsChatGroup(mChatId, AuthHelper.getInstance().getUserId());
                            mIsChatGroup = groupTypeInfo.getContent().getIsChatGroup();
                        } catch (Exception e) {
                            mIsChatGroup = "";
                            e.printStackTrace();
                        }
                    } else {
                        mIsChatGroup = "";
                    }
                    // Both long timestamps take the current time, and the remaining arguments are
                    // zeros, empty strings or false.
                    conversation = new Conversation(null, System.currentTimeMillis(), mNickName, mAvatar, mIsChatGroup, mType, mChatId, System.currentTimeMillis(), false, 0l, 0, "", 0, "", AuthHelper.getInstance().getUserId(), "", "1", false, false, false);
                    DaoOperate.getInstance().addConversation(conversation);
                }

                return null;
            }

            @Override
            protected void runAfter(Void aVoid) {
                // The chat opens whether the row already existed or was just created.
                UIHelper.showChat(_activity, mChatId, mNickName, mAvatar, 0);
                _activity.hideWaitDialog();
            }
        });

    }

    @Override
    public void onApiStart(String apiName) {
        // These activity-level callbacks serve only requests that pass this activity as their
        // callback, which on this screen is deleteFriend.
        _activity.showWaitDialog("正在处理");
    }

    @Override
    public void onApiSuccess(Result result, String apiName) {
        // Other api names are ignored. A successful deletion sets isFriend to "2", so the next
        // menu tap no longer offers delete-friend.
        if (apiName.equals("deleteFriend")) {
            _activity.hideWaitDialog();
            if (result.isOK()) {
                AppContext.showToastWithIcon(R.string.tip_delete_friend_success);
                info.getContent().setIsFriend("2");
                render();
            } else {
                AppContext.showToast(R.string.tip_delete_friend_failure);
                ac.handleErrorCode(_activity, result.status, result.msg);
            }
        }
    }

    @Override
    protected void onApiError(String apiName) {
        // Closes the wait dialog opened in onApiStart when the deleteFriend request fails to
        // complete.
        _activity.hideWaitDialog();
    }

    /**
     * 接受添加好友的消息
     */
    public void onEventMainThread(AcceptAddFriendEvent event) {
        // Only an event for the viewed user marks them as a friend, and render then refreshes the
        // page.
        if (event.getUserId().equals(otherUserId)) {
            info.getContent().setIsFriend("1");
            render();
        }
    }

    public void onEventMainThread(DeleteContactEvent event) {
        // Marks the viewed user as no longer a friend and redraws.
        info.getContent().setIsFriend("2");
        render();
    }

}
