/*
 * Shows one friend-request row, reading a MyRequestFriend and an optional phone string from an
 * ObjectWrapper, and lets the user accept the request or open an add-friend reason screen. render
 * maps request states "0" to "3" onto the action button's text and style. Accepting calls
 * addFriend on a background task with this template as the API callback, and a success marks the
 * request "1" and broadcasts the change. The event handlers keep request state in step across
 * rows: each updates the matching user's request and then redraws the list or rebroadcasts.
 */
package com.t20000.lvji.ui.user.tpl;

import android.graphics.Color;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.t20000.lvji.AppContext;
import com.t20000.lvji.R;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.base.BaseTpl;
import com.t20000.lvji.base.util.ThreadManager;
import com.t20000.lvji.bean.MyRequestFriend;
import com.t20000.lvji.bean.ObjectWrapper;
import com.t20000.lvji.bean.Result;
import com.t20000.lvji.event.AddRecommendContactEvent;
import com.t20000.lvji.event.NewRequestEvent;
import com.t20000.lvji.event.UpdateRequestStateEvent;
import com.t20000.lvji.event.UpdateUserRequestEvent;
import com.t20000.lvji.util.AuthHelper;
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.util.ImageDisplayUtil;
import com.t20000.lvji.util.UIHelper;
import com.t20000.lvji.wrapper.RequestUserInfoWrapper;

public class NewFriendTpl extends BaseTpl<ObjectWrapper> {
    @BindView(R.id.avatar)
    ImageView avatar;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.message)
    TextView message;
    @BindView(R.id.action)
    TextView action;

    /**
     * Set from bean on every render and by the UpdateRequestStateEvent handler. onClick,
     * onItemClick and the event handlers all read it, so they rely on render having run first.
     */
    private MyRequestFriend request;

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();
        // Registered after layout and again on reattach, unregistered on detach, so events only
        // reach rows currently shown.
        EventBusUtil.register(this);
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        EventBusUtil.register(this);
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        EventBusUtil.unregister(this);
    }

    @Override
    public int onLayoutId() {
        return R.layout.item_new_friend;
    }

    @Override
    public void render() {
        // The casts expect object to hold a MyRequestFriend and object2 a String phone.
        this.request=(MyRequestFriend)bean.getObject();
        String phone=(String) bean.getObject2();

        ImageDisplayUtil.displayCircleAvatar(_activity, ApiClient.getFileUrl(request.getHead()), avatar);
        name.setText(request.getNickName());

        message.setText("请求添加你为好友");
        // The phone line replaces the default message only when isContact is "1" and the phone is
        // non-empty. For example, isContact "1" with an empty phone keeps "请求添加你为好友".
        if (!TextUtils.isEmpty(request.getIsContact()) &&
                request.getIsContact().equals("1") &&
                !TextUtils.isEmpty(phone)) {
            message.setText("手机联系人:" + phone);
        } else {
            message.setText("请求添加你为好友");
        }

        // State "0" shows a yellow accept button, "1" and "2" show grey labels on a transparent
        // background, and "3" shows a grey add button. Any other value leaves the action view as
        // it was.
        if (request.getRequestState().equals("0")) {//申请人状态
            action.setText("接受");
            action.setTextColor(Color.parseColor("#72400B"));
            action.setBackgroundResource(R.drawable.bg_c_yellow_btn);
        } else if (request.getRequestState().equals("1")) {
            action.setText("已添加");
            action.setTextColor(Color.parseColor("#B6B6B6"));
            action.setBackgroundResource(R.drawable.bg_c_transparent_btn);
        } else if (request.getRequestState().equals("2")) {
            action.setText("已忽略");
            action.setTextColor(Color.parseColor("#B6B6B6"));
            action.setBackgroundResource(R.drawable.bg_c_transparent_btn);
        } else if (request.getRequestState().equals("3")){//发出者
            action.setText("添加");
            action.setTextColor(Color.parseColor("#202020"));
            action.setBackgroundResource(R.drawable.bg_c_gray_btn);
        }

    }

    @OnClick({R.id.action})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.action:
                // Only states "0" and "3" react to the button; taps in other states do nothing.
                if (request.getRequestState().equals("0")) {
                    // The addFriend request is started from a short background task. Its progress
                    // and result return through onApiStart and onApiSuccess below because this
                    // template is passed as the callback.
                    ThreadManager.getInstance().executeShortTask(new Runnable() {
                        @Override
                        public void run() {
                            ApiClient.getApi().addFriend(NewFriendTpl.this, request.getUserId(), AuthHelper.getInstance().getUserId());
                        }
                    });
                } else if (request.getRequestState().equals("3")) {//原因
                    UIHelper.showAddFriendReason(_activity,request.getUserId());
                }
                break;
        }
    }

    @Override
    public void onApiStart(String method) {
        _activity.showWaitDialog();
    }

    @Override
    public void onApiSuccess(Result result, String method) {
        _activity.hideWaitDialog();
        // On success the local request becomes "1". UpdateUserRequestEvent then carries the
        // request object, and UpdateRequestStateEvent carries the new state with the user id,
        // which matching rows handle below.
        if (result.isOK()) {
            AppContext.showToastWithIcon(R.string.tip_accept_friend_success);
            request.setRequestState("1");
            UpdateUserRequestEvent.send(request);
            UpdateRequestStateEvent.send("1",request.getUserId());
        } else {
            ac.handleErrorCode(_activity, result.status, result.msg);
        }
    }

    @Override
    protected void onItemClick() {
        RequestUserInfoWrapper wrapper = RequestUserInfoWrapper.getBuilder()
                .setOtherUserId(request.getUserId())
                .setRequestReason(request.getReason())
                .setRequestCode("1")
                .build();

        // A request in state "0" opens the reason detail screen; every other state opens the plain
        // user detail. Both use request code "1".
        if (request.getRequestState().equals("0")) {//对方：拒绝 接受
            UIHelper.showUserReasonDetail(_activity, wrapper);
        } else {
            UIHelper.showUserDetail(_activity, wrapper);
        }
    }

    public void onEventMainThread(UpdateRequestStateEvent event) {
        // Rows ignore events for other users. The request is reread from bean so the new state is
        // written into the adapter's data before the list redraws.
        if (!event.getUserId().equals(request.getUserId())) {
            return;
        }
        this.request=(MyRequestFriend) bean.getObject();


        request.setRequestState(event.getRequestState());
        bean.setObject(request);
        listViewAdapter.notifyDataSetChanged();
    }

    public void onEventMainThread(NewRequestEvent event) {
        // A null user id is ignored. On a match the request returns to "0" and
        // UpdateUserRequestEvent is sent before the list redraws.
        if (event.getUserId() == null) return;

        if (event.getUserId().equals(request.getUserId())) {
            request.setRequestState("0");
            UpdateUserRequestEvent.send(request);
            listViewAdapter.notifyDataSetChanged();
        }
    }

    public void onEventMainThread(AddRecommendContactEvent event) {
        // Null or empty user ids are skipped. On a match the request becomes "1" and takes the
        // event's reason. No redraw happens here; the UpdateRequestStateEvent sent next reaches
        // the handler above, which calls notifyDataSetChanged.
        if (TextUtils.isEmpty(event.getUserId()))return;

        if (event.getUserId().equals(request.getUserId())) {
            request.setRequestState("1");
            request.setReason(event.getReason());
            UpdateUserRequestEvent.send(request);
            UpdateRequestStateEvent.send("1",request.getUserId());
        }
    }
}
