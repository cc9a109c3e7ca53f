/*
 * Shows the result of a QR scan that arrives as a ScanResultWrapper. For a group-chat code it
 * parses the code; a logged-in user is first checked for membership and sent straight into the
 * chat if already in it, otherwise the room details are fetched. Once details arrive,
 * GroupChatCompositeHelper builds a composite avatar and reports back through CompositeImageEvent,
 * which fills in the icon, name and member count. The join button requires login and opens the
 * chat after a successful join. chatDetail and compositeBitmap record how far loading got, and the
 * load view's retry click resumes from that point.
 */
package com.t20000.lvji.ui.common;

import android.graphics.Bitmap;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.t20000.lvji.AppContext;
import com.t20000.lvji.AppException;
import com.t20000.lvji.R;
import com.t20000.lvji.R.ViewIds;
import com.t20000.lvji.adapter.SimpleApiCallback;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.base.BaseActivity;
import com.t20000.lvji.bean.GroupChatQrCodeBean;
import com.t20000.lvji.bean.IsUserInGroupChat;
import com.t20000.lvji.bean.Result;
import com.t20000.lvji.bean.SimpleGroupChatDetail;
import com.t20000.lvji.event.CompositeImageEvent;
import com.t20000.lvji.event.GroupChatMemberIsZeroEvent;
import com.t20000.lvji.event.InviterQuitGroupChatEvent;
import com.t20000.lvji.event.LoginEvent;
import com.t20000.lvji.util.AuthHelper;
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.util.GroupChatCompositeHelper;
import com.t20000.lvji.util.GroupChatHelper;
import com.t20000.lvji.util.SimpleLoadViewHelper;
import com.t20000.lvji.util.TDevice;
import com.t20000.lvji.util.UIHelper;
import com.t20000.lvji.widget.TopBarView;
import com.t20000.lvji.wrapper.ScanResultWrapper;

public class ScanResultActivity extends BaseActivity {
    /**
     * Intent extra key for the ScanResultWrapper read in onLayoutBefore.
     */
    public static final String BUNDLE_KEY_DATA_WRAPPER = "wrapper";

    @BindView(ViewIds.topBar)
    TopBarView topBar;
    @BindView(ViewIds.root)
    LinearLayout root;

    @BindView(ViewIds.joinGroupContent)
    LinearLayout joinGroupContent;
    @BindView(ViewIds.groupIcon)
    ImageView groupIcon;
    @BindView(ViewIds.groupName)
    TextView groupName;
    @BindView(ViewIds.count)
    TextView count;
    @BindView(ViewIds.qrCodeExpired)
    TextView qrCodeExpired;
    @BindView(ViewIds.joinGroup)
    TextView joinGroup;

    /**
     * Covers joinGroupContent with loading and fail states, and its retry click resumes loading.
     */
    private SimpleLoadViewHelper loadViewHelper;

    private ScanResultWrapper wrapper;
    /**
     * Parsed from the wrapper's code string; it supplies the room id and inviter id for every
     * request.
     */
    private GroupChatQrCodeBean qrCodeBean;

    /**
     * Room details from chatRoomAbout, null until fetched. Non-null marks that the first load
     * finished, which switches later progress from the full load view to a wait dialog.
     */
    private SimpleGroupChatDetail chatDetail;

    /**
     * Composite group avatar, null while not yet built or when building failed.
     */
    private Bitmap compositeBitmap;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBusUtil.register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtil.unregister(this);
        GroupChatHelper.getInstance().unRegister();
    }

    @Override
    public void onLayoutBefore() {
        super.onLayoutBefore();
        // Read before layout so that onLayoutAfter can branch on its result type.
        wrapper = (ScanResultWrapper) _intent.getSerializableExtra(BUNDLE_KEY_DATA_WRAPPER);
    }

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();
        topBar.setTitle("扫描结果", true);
        loadViewHelper = new SimpleLoadViewHelper();
        // Retry resumes where loading stopped. When logged in, having details but no avatar
        // rebuilds only the avatar; otherwise membership is checked again. When logged out,
        // details are fetched first, or the avatar is rebuilt if details already exist.
        loadViewHelper.init(joinGroupContent, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                //已登录-检查是否已加入群聊
                if (AuthHelper.getInstance().isLogin()) {
                    if (chatDetail != null && compositeBitmap == null) {
                        loadViewHelper.showLoading();
                        GroupChatCompositeHelper.getInstance().getUserAvatarsAndComposite(qrCodeBean.getLvJiGroupChat().getRoomId(), qrCodeBean.getLvJiGroupChat()
                            .getInviterId());
                    } else {
                        checkUserIsJoinChatRoom();
                    }
                } else {
                    //未登录
                    if (chatDetail == null) {
                        //获取群聊信息
                        chatRoomAbout();
                    } else if (compositeBitmap == null) {
                        loadViewHelper.showLoading();
                        GroupChatCompositeHelper.getInstance().getUserAvatarsAndComposite(qrCodeBean.getLvJiGroupChat().getRoomId(), qrCodeBean.getLvJiGroupChat()
                            .getInviterId());
                    }
                }
            }
        });
        // A failed scan toasts and closes. A user code leaves the screen as laid out.
        if (wrapper.getResultType() == ScanResultWrapper.State.FAILURE) {
            AppContext.showToast(R.string.tip_scan_error);
            finish();
        } else if (wrapper.getResultType() == ScanResultWrapper.State.FAILURE) {
            AppContext.showToast(R.string.tip_scan_error);
            finish();
        } else if (wrapper.getResultType() == ScanResultWrapper.State.SUCCESS_USER) {

        } else if (wrapper.getResultType() == ScanResultWrapper.State.SUCCESS_GROUP) {
            //群聊二维码
            qrCodeBean = null;
            try {
                // A parse error is printed and leaves qrCodeBean null, which the check below turns
                // into a toast and close.
                qrCodeBean = GroupChatQrCodeBean.parse(wrapper.getQrCodeStr());
            } catch (AppException e) {
                e.printStackTrace();
            }
            if (qrCodeBean == null) {
                AppContext.showToast(R.string.tip_scan_error);
                finish();
            } else {
                //已登录-检查是否已加入群聊
                if (AuthHelper.getInstance().isLogin()) {
                    // Membership is checked first for logged-in users, so existing members skip
                    // the join card.
                    checkUserIsJoinChatRoom();
                } else {
                    //未登录
                    if (chatDetail == null) {
                        //获取群聊信息
                        chatRoomAbout();
                    } else if (compositeBitmap == null) {
                        loadViewHelper.showLoading();
                        GroupChatCompositeHelper.getInstance().getUserAvatarsAndComposite(qrCodeBean.getLvJiGroupChat().getRoomId(), qrCodeBean.getLvJiGroupChat()
                            .getInviterId());
                    }
                }
            }
        } else if (wrapper.getResultType() == ScanResultWrapper.State.QRCODE_EXPIRED) {
            // An expired code hides the join section and shows only the notice.
            qrCodeExpired.setText("二维码已（失效）过期");
            qrCodeExpired.setVisibility(View.VISIBLE);
            joinGroupContent.setVisibility(View.GONE);
        }
    }

    @OnClick({ViewIds.joinGroup})
    public void onClick(View view) {
        if (view.getId() == ViewIds.joinGroup) {
            // Joins only when checkIsLogin reports a logged-in user.
            if (AuthHelper.getInstance().checkIsLogin(_activity)) {
                joinRoomChat();
            }
        }
    }

    private void checkUserIsJoinChatRoom() {
        ApiClient.getApi().checkUserIsJoinChatRoom(new SimpleApiCallback() {
            @Override
            public void onApiStart(String apiName) {
                super.onApiStart(apiName);
                // Before details exist, the whole section shows a loading state; afterwards only a
                // dialog appears, so the loaded card stays visible.
                if (chatDetail == null) {
                    loadViewHelper.showLoading();
                } else {
                    showWaitDialog();
                }
            }

            @Override
            public void onApiSuccess(Result result, String apiName) {
                super.onApiSuccess(result, apiName);
                if (result.isOK()) {
                    // An isJoin of "1" opens the chat and closes this screen.
                    if (((IsUserInGroupChat) result).getContent().getIsJoin().equals("1")) {
                        UIHelper.showGroupChat(_activity, qrCodeBean.getLvJiGroupChat().getRoomId(), false);
                        finish();
                    } else {
                        // Otherwise details are fetched if missing; if present, the dialog is
                        // dismissed and the join button is left to act.
                        if (chatDetail == null) {
                            chatRoomAbout();
                        } else {
                            hideWaitDialog();
                        }
                    }
                } else {
                    ac.handleErrorCode(_activity, result.status, result.msg);
                    if (chatDetail == null) {
                        loadViewHelper.showFail();
                    } else {
                        hideWaitDialog();
                    }
                }
            }

            @Override
            protected void onApiError(String apiName) {
                super.onApiError(apiName);

                // The toast separates a server error from a lack of connectivity.
                if (TDevice.hasInternet()) {
                    AppContext.showToast(R.string.tip_service_error);
                } else {
                    AppContext.showToast(R.string.tip_network_exception);
                }
                if (chatDetail == null) {
                    loadViewHelper.showFail();
                } else {
                    hideWaitDialog();
                }
            }
        }, AuthHelper.getInstance().getUserId(), qrCodeBean.getLvJiGroupChat().getRoomId());
    }

    private void chatRoomAbout() {
        ApiClient.getApi().chatRoomAbout(new SimpleApiCallback() {
            @Override
            public void onApiStart(String apiName) {
                super.onApiStart(apiName);
                // For logged-in users checkUserIsJoinChatRoom already showed the loading state, so
                // this shows it only for logged-out ones.
                if (!AuthHelper.getInstance().isLogin()) {
                    loadViewHelper.showLoading();
                }
            }

            @Override
            public void onApiSuccess(Result result, String apiName) {
                if (result.isOK()) {
                    // Keeps the details and starts the avatar composite. The loading state stays
                    // until CompositeImageEvent arrives.
                    chatDetail = ((SimpleGroupChatDetail) result);
                    GroupChatCompositeHelper.getInstance().getUserAvatarsAndComposite(qrCodeBean.getLvJiGroupChat().getRoomId(), qrCodeBean.getLvJiGroupChat()
                        .getInviterId());
                } else {
                    ac.handleErrorCode(_activity, result.status, result.msg);
                    loadViewHelper.showFail();
                }
            }

            @Override
            protected void onApiError(String apiName) {
                super.onApiError(apiName);

                if (TDevice.hasInternet()) {
                    AppContext.showToast(R.string.tip_service_error);
                } else {
                    AppContext.showToast(R.string.tip_network_exception);
                }
                loadViewHelper.showFail();
            }
        }, qrCodeBean.getLvJiGroupChat().getRoomId());
    }

    private void joinRoomChat() {
        ApiClient.getApi().joinChatRoom(new SimpleApiCallback() {
            @Override
            public void onApiStart(String apiName) {
                super.onApiStart(apiName);
                showWaitDialog();
            }

            @Override
            public void onApiSuccess(Result result, String apiName) {
                super.onApiSuccess(result, apiName);
                hideWaitDialog();
                if (result.isOK()) {
                    UIHelper.showGroupChat(_activity, qrCodeBean.getLvJiGroupChat().getRoomId(), false);
                    finish();
                } else {
                    ac.handleErrorCode(_activity, result.status, result.msg);
                }
            }

            @Override
            protected void onApiError(String apiName) {
                super.onApiError(apiName);
                hideWaitDialog();
                if (TDevice.hasInternet()) {
                    AppContext.showToast(R.string.tip_service_error);
                } else {
                    AppContext.showToast(R.string.tip_network_exception);
                }
            }
        }, AuthHelper.getInstance().getUserId(), qrCodeBean.getLvJiGroupChat().getRoomId(), "1", qrCodeBean.getLvJiGroupChat().getInviterId());
    }

    /**
     * After login, membership is checked so that an existing member goes straight to the chat.
     */
    public void onEventMainThread(LoginEvent event) {
        checkUserIsJoinChatRoom();
    }

    public void onEventMainThread(CompositeImageEvent event) {
        // A null bitmap shows the fail state, and its retry rebuilds the avatar.
        compositeBitmap = event.getCompositeBitmap();
        if (compositeBitmap == null) {
            loadViewHelper.showFail();
        } else {
            loadViewHelper.restore();
            qrCodeExpired.setVisibility(View.GONE);
            joinGroupContent.setVisibility(View.VISIBLE);
            groupIcon.setImageBitmap(compositeBitmap);
            groupName.setText(chatDetail.getContent().getRoomName());
            // Member count text; for example, a join count of 12 yields "(共12人)".
            count.setText("(共".concat(chatDetail.getContent().getJoinCount()).concat("人)"));
        }
    }

    /**
     * This event and the next one both show the same notice and hide the join section instead of
     * the group card.
     */
    public void onEventMainThread(InviterQuitGroupChatEvent event) {
        loadViewHelper.restore();
        qrCodeExpired.setText("邀请人已退群");
        qrCodeExpired.setVisibility(View.VISIBLE);
        joinGroupContent.setVisibility(View.GONE);
    }

    public void onEventMainThread(GroupChatMemberIsZeroEvent event) {
        loadViewHelper.restore();
        qrCodeExpired.setText("邀请人已退群");
        qrCodeExpired.setVisibility(View.VISIBLE);
        joinGroupContent.setVisibility(View.GONE);
    }

    @Override
    public int onLayoutId() {
        return R.layout.activity_scan_result;
    }

}
