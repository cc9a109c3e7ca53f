/*
 * Shows another user's profile with the reason they gave for a request, and lets the signed-in
 * user accept it, ignore it or toggle that user on the blacklist. onLayoutBefore reads the request
 * wrapper from the intent. onLayoutAfter then sets up the loading helper and calls getDetail,
 * whose callback stores the fetched OtherUserInfo in info and calls render to fill the views.
 * render also rebuilds the top-bar menu, so toggleUserBlack updates info's black flag and
 * re-renders after each successful change. Accepting calls addFriend with the activity itself as
 * callback, so the activity-level onApiStart, onApiSuccess and onApiError handle that response;
 * accepting or ignoring posts an UpdateRequestStateEvent and closes the screen.
 */
package com.t20000.lvji.ui.user;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.t20000.lvji.AppContext;
import com.t20000.lvji.R;
import com.t20000.lvji.adapter.ApiCallbackAdapter;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.base.BaseActivity;
import com.t20000.lvji.bean.ImageInfo;
import com.t20000.lvji.bean.OtherUserInfo;
import com.t20000.lvji.bean.Result;
import com.t20000.lvji.db.DaoOperate;
import com.t20000.lvji.event.AddUserBlackEvent;
import com.t20000.lvji.event.CancelUserBlackEvent;
import com.t20000.lvji.event.UpdateRequestStateEvent;
import com.t20000.lvji.util.AuthHelper;
import com.t20000.lvji.util.ImageDisplayUtil;
import com.t20000.lvji.util.SimpleLoadViewHelper;
import com.t20000.lvji.util.TDevice;
import com.t20000.lvji.util.UIHelper;
import com.t20000.lvji.widget.BottomActionDialog;
import com.t20000.lvji.widget.ConfirmDialog;
import com.t20000.lvji.widget.TopBarView;
import com.t20000.lvji.wrapper.RequestUserInfoWrapper;

import java.util.ArrayList;

public class UserReasonDetailActivity extends BaseActivity {
    @BindView(R.ViewIds.topBar)
    TopBarView topBar;
    @BindView(R.ViewIds.avatar)
    ImageView avatar;
    @BindView(R.ViewIds.name)
    TextView name;
    @BindView(R.ViewIds.address)
    TextView address;
    @BindView(R.ViewIds.age)
    TextView age;
    @BindView(R.ViewIds.sex)
    TextView sex;
    @BindView(R.ViewIds.sign)
    TextView sign;
    @BindView(R.ViewIds.reason)
    TextView message;
    @BindView(R.ViewIds.reasonLayout)
    LinearLayout reasonLayout;
    @BindView(R.ViewIds.contentLayout)
    LinearLayout contentLayout;
    @BindView(R.ViewIds.actionLayout)
    LinearLayout actionLayout;

    /**
     * Profile from the last OK getOtherUserInfo response; click handlers that can run before the
     * first load check it for null.
     */
    private OtherUserInfo info;
    /**
     * Id of the user being viewed; sent to getOtherUserInfo and addFriend and carried in every
     * UpdateRequestStateEvent this screen posts.
     */
    private String otherUserId;
    /**
     * Request reason from the intent; it is shown after the nickname only when the stored request
     * state is "0" and the text is non-empty.
     */
    private String requestReason;
    /**
     * Switches contentLayout between loading, failure and normal content; its retry listener
     * reruns getDetail.
     */
    private SimpleLoadViewHelper loadViewHelper;


    @Override
    public void onLayoutBefore() {
        super.onLayoutBefore();
        // The intent must carry a RequestUserInfoWrapper under "userReason"; getDetail relies on
        // otherUserId being set here before onLayoutAfter runs.
        RequestUserInfoWrapper data = (RequestUserInfoWrapper) _intent.getSerializableExtra("userReason");
        otherUserId = data.getOtherUserId();
        requestReason = data.getRequestReason();
    }

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();
        // The title stays empty here; render adds the right-hand menu button once the user's id is
        // known.
        topBar.setTitle("", true).setBgColor(getResources().getColor(R.color.titlebar_bg));
        this.loadViewHelper = new SimpleLoadViewHelper();
        this.loadViewHelper.init(contentLayout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getDetail();
            }
        });
        getDetail();
    }

    /**
     * Fetches otherUserId's profile as seen by the signed-in user. The start callback shows the
     * loading view, a network error shows the failure view with retry, and any response restores
     * the content; a non-OK status goes to the shared error handler.
     */
    private void getDetail() {
        ApiClient.getApi().getOtherUserInfo(new ApiCallbackAdapter() {
            @Override
            public void onApiStart(String act) {
                super.onApiStart(act);
                loadViewHelper.showLoading();
            }

            @Override
            public void onApiSuccess(Result result, String act) {
                super.onApiSuccess(result, act);
                loadViewHelper.restore();
                // Only an OK result is cast to OtherUserInfo; until one arrives info stays null.
                if (result.isOK()) {
                    info = (OtherUserInfo) result;
                    render();
                } else {
                    ac.handleErrorCode(_activity, result.status, result.msg);
                }
            }

            @Override
            protected void onApiError(String act) {
                super.onApiError(act);
                loadViewHelper.showFail();
            }
        }, otherUserId, AuthHelper.getInstance().getUserId());
    }

    /**
     * Fills the views from info. It runs again after every successful blacklist change, which
     * replaces the top-bar menu button so it reflects the new flag.
     */
    private void render() {

        // The menu button is added only for a user whose id is neither "1" nor the signed-in
        // user's id, so there is no blacklist option on one's own profile or on id "1".
        if (!info.getContent().getId().equals("1") && !info.getContent().getId().equals(AuthHelper.getInstance().getUserId())) {
            topBar.setTitle("", true).setRightImageButton(R.mipmap.ic_titlebar_more, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The label and the action both read isBlack at click time, so after a toggle
                    // the next click offers the opposite action: "1" selects removal from the
                    // blacklist, any other value selects adding.
                    if (AuthHelper.getInstance().checkIsLogin(_activity)) {
                        String[] strings;
                        if (info.getContent().getIsBlack().equals("1")) {
                            strings = new String[]{"取消黑名单"};
                        } else {
                            strings = new String[]{"加入黑名单"};
                        }
                        new BottomActionDialog(_activity).render(strings, new BottomActionDialog.OnBottomActionClickListener() {
                            @Override
                            public void onBottomActionClick(View v, int position) {
                                // The dialog holds a single entry, so position 0 is the only
                                // action.
                                if (position == 0) {
                                    toggleUserBlack(info.getContent().getIsBlack().equals("1"));
                                }
                            }
                        }).show();
                    }
                }
            });
        }
        // Id "1" gets a bundled icon instead of a downloaded circular avatar.
        if (info.getContent().getId().equals("1")) {
            avatar.setImageResource(R.mipmap.ic_conversation_customer_service);
        } else {
            ImageDisplayUtil.displayCircleAvatar(_activity, ApiClient.getFileUrl(info.getContent().getPicName()), avatar);
        }
        setText(info.getContent().getNickname(), name);
        setTextWithDefault(info.getContent().getAge(), "保密", age);
        String sexCode;
        // An empty sex code becomes the private label, which matches neither "0" nor "1" and so
        // falls through to the private label; only "0" and "1" map to the female and male labels.
        if (TextUtils.isEmpty(info.getContent().getSex())) {
            sexCode = "保密";
        } else {
            sexCode = info.getContent().getSex();
        }


        if (sexCode.equals("0")) {
            sex.setText("女");
        } else if (sexCode.equals("1")) {
            sex.setText("男");
        } else {
            sex.setText("保密");
        }
        setText(info.getContent().getSign(), sign);

        String isFriend;
        if (TextUtils.isEmpty(info.getContent().getIsFriend())) {
            isFriend = "";
        } else {
            isFriend = info.getContent().getIsFriend();
        }
        String provinceName;
        if (TextUtils.isEmpty(info.getContent().getProvinceName())) {
            provinceName = "";
        } else {
            provinceName = info.getContent().getProvinceName();
        }
        String cityName;
        if (TextUtils.isEmpty(info.getContent().getCityName())) {
            cityName = "";
        } else {
            cityName = info.getContent().getCityName();
        }

        // Both names empty gives an empty text; equal names are shown once (province "X", city "X"
        // gives "X"); otherwise both are joined with a space, so province "X" with no city gives
        // "X " with a trailing space.
        if (TextUtils.isEmpty(provinceName) && TextUtils.isEmpty(cityName)) {
            address.setText("");
        } else if (provinceName.equals(cityName)) {
            address.setText(cityName);
        } else {
            address.setText(provinceName + " " + cityName);
        }
        // On one's own profile the reason and the accept/ignore buttons are hidden.
        if (info.getContent().getId().equals(AuthHelper.getInstance().getUserId())) {
            reasonLayout.setVisibility(View.GONE);
            actionLayout.setVisibility(View.GONE);
        } else {
            // The locally stored request state between this user and the signed-in user decides
            // the rest: "1" hides the reason and actions, "0" shows them, and any other value
            // leaves their visibility as it was.
            String requestState = DaoOperate.getInstance().getUserRequestState(info.getContent().getId(), AuthHelper.getInstance().getUserId());
            if (requestState.equals("1")) {
                reasonLayout.setVisibility(View.GONE);
                actionLayout.setVisibility(View.GONE);
            } else if (requestState.equals("0")) {
                reasonLayout.setVisibility(View.VISIBLE);
                actionLayout.setVisibility(View.VISIBLE);
                // The reason line is written only when the reason is non-empty; otherwise the text
                // view keeps whatever it already holds.
                if (!TextUtils.isEmpty(requestReason)) {
                    message.setText(info.getContent().getNickname() + ": " + requestReason);
                }
            }
        }

    }

    /**
     * Sends deleteBlacks when isBlack is true and addBlack otherwise, with one shared callback
     * that tells the two calls apart by act. On success it sets the local flag to "1" or "2",
     * re-renders so the menu matches, and posts an event with the user's id. The wait dialog
     * opened at start is closed on success, on a failure status and on a network error.
     */
    private void toggleUserBlack(boolean isBlack) {
        ApiCallbackAdapter apiCallbackAdapter = new ApiCallbackAdapter() {
            @Override
            public void onApiStart(String act) {
                super.onApiStart(act);
                _activity.showWaitDialog("正在处理");
            }

            @Override
            public void onApiSuccess(Result result, String act) {
                super.onApiSuccess(result, act);
                if (act.equals("addBlack")) {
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
                } else if (act.equals("deleteBlacks")) {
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
            protected void onApiError(String act) {
                super.onApiError(act);
                _activity.hideWaitDialog();
            }
        };
        // deleteBlacks takes a list, so the single id is wrapped in a one-element list.
        if (isBlack) {
            ArrayList<String> ids = new ArrayList<>();
            ids.add(info.getContent().getId());
            ApiClient.getApi().deleteBlacks(apiCallbackAdapter, ids, AuthHelper.getInstance().getUserId());
        } else {
            ApiClient.getApi().addBlack(apiCallbackAdapter, info.getContent().getId(), AuthHelper.getInstance().getUserId());
        }
    }

    /**
     * These activity-level callbacks receive the addFriend call in onClick, because it passes this
     * as the callback.
     */
    @Override
    public void onApiStart(String act) {
        _activity.showWaitDialog("正在处理");
    }

    /**
     * On an OK accept, the local friend flag is set if info has loaded, state "1" is posted for
     * otherUserId and the screen closes; a failure status shows a toast and keeps the screen open.
     */
    @Override
    public void onApiSuccess(Result result, String act) {
        _activity.hideWaitDialog();
        if (result.isOK()) {
            AppContext.showToastWithIcon(R.string.tip_accept_friend_success);
            if (info != null) {
                info.getContent().setIsFriend("1");
            }
            UpdateRequestStateEvent.send("1", otherUserId);
            finish();
        } else {
            AppContext.showToast(R.string.tip_accept_friend_failure);
            ac.handleErrorCode(_activity, result.status, result.msg);
        }
    }

    @Override
    protected void onApiError(String act) {
        _activity.hideWaitDialog();
    }

    @Override
    public int onLayoutId() {
        return R.layout.activity_user_reason_detail;
    }

    /**
     * Ignore asks for confirmation and then posts state "2" and closes without any network call;
     * accept calls addFriend. Both first require the user to be logged in.
     */
    @OnClick({R.ViewIds.ignore, R.ViewIds.accept, R.ViewIds.avatar})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.ViewIds.ignore:
                if (AuthHelper.getInstance().checkIsLogin(_activity)) {
                    new ConfirmDialog(_activity).render("是否忽略?", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            UpdateRequestStateEvent.send("2", otherUserId);
                            finish();
                        }
                    }).show();
                }
                break;
            case R.ViewIds.accept:
                if (AuthHelper.getInstance().checkIsLogin(_activity)) {
                    ApiClient.getApi().addFriend(this, otherUserId, AuthHelper.getInstance().getUserId());
                }
                break;
            case R.ViewIds.avatar:
                // Tapping the avatar does nothing when there is no picture. It also does nothing
                // before a successful load, while info is still null.
                if (info != null && !TextUtils.isEmpty(info.getContent().getPicName())) {
                    ArrayList<ImageInfo> imgList = new ArrayList<>();
                    ImageInfo imageInfo = new ImageInfo();
                    String imgUrl = ApiClient.getFileUrl(info.getContent().getPicName());
                    imageInfo.setThumbnailUrl(imgUrl);
                    imageInfo.setBigImageUrl(imgUrl);
                    // The avatar's window position from getLocationInWindow and a fixed 85dp size
                    // are passed to the image viewer along with the URL.
                    imageInfo.setImageViewWidth((int) TDevice.dpToPixel(85));
                    imageInfo.setImageViewHeight((int) TDevice.dpToPixel(85));
                    int[] imgLocation = new int[2];
                    avatar.getLocationInWindow(imgLocation);
                    imageInfo.imageViewX = imgLocation[0];
                    imageInfo.imageViewY = imgLocation[1];
                    imgList.add(imageInfo);
                    // The same URL serves as thumbnail and full image, and index 0 opens the only
                    // entry.
                    UIHelper.showImages(_activity, imgList, 0);
                }
                break;
        }
    }
}
