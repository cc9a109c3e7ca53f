/*
 * Order shortcuts panel in which four entries open the order list at a tab index, and two badges
 * show pending-payment and pending-authorisation counts. It registers on the event bus only while
 * its view is attached. A RefreshUserInfoEvent stores the user info and redraws the badges from
 * it, and a LogoutEvent hides both badges. userInfo is set only by the refresh event, so
 * toggleLogin(true) needs such an event to have arrived first.
 */
package com.t20000.lvji.holder.user;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.t20000.lvji.R;
import com.t20000.lvji.bean.UserInfo;
import com.t20000.lvji.event.LogoutEvent;
import com.t20000.lvji.event.user.RefreshUserInfoEvent;
import com.t20000.lvji.holder.BaseHolder;
import com.t20000.lvji.util.AuthHelper;
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.util.UIHelper;

public class OrderDrawerHolder extends BaseHolder {

    @BindView(R.id.needPayRedDot)
    TextView needPayRedDot;
    @BindView(R.id.needActiveRedDot)
    TextView needActiveRedDot;

    /**
     * Last user info delivered by RefreshUserInfoEvent; null until one arrives.
     */
    private UserInfo userInfo;

    public OrderDrawerHolder(Context context) {
        super(context);
    }

    public OrderDrawerHolder(Context context, ViewGroup containerView) {
        super(context, containerView);
    }

    @OnClick({R.id.orderNeedPay, R.id.orderNeedAuth, R.id.orderAuthed, R.id.orderRefunded})
    public void onClick(View v) {
        // The switch runs only when checkIsLogin returns true; otherwise no order page is opened
        // here.
        if (AuthHelper.getInstance().checkIsLogin(_activity))
            switch (v.getId()) {
                case R.id.orderNeedPay:
                    // Tab indexes 1 to 4 follow the entries in order: need pay, need auth, authed,
                    // refunded.
                    UIHelper.showMyOrder(_activity, 1);
                    break;
                case R.id.orderNeedAuth:
                    UIHelper.showMyOrder(_activity, 2);
                    break;
                case R.id.orderAuthed:
                    UIHelper.showMyOrder(_activity, 3);
                    break;
                case R.id.orderRefunded:
                    UIHelper.showMyOrder(_activity, 4);
                    break;
            }
    }

    /**
     * Counts arrive as strings: "0" hides a badge, and any other non-empty value is shown as is,
     * e.g. "3" makes the badge visible with text 3.
     */
    public void toggleLogin(boolean isLogin) {
        if (isLogin) {
            String needPayCount = userInfo.getContent().getWaitPayCount();
            String needActiveCount = userInfo.getContent().getWaitAuthCount();
            // A null or empty count leaves that badge's visibility and text as they were.
            if (!TextUtils.isEmpty(needPayCount)) {
                if (needPayCount.equals("0")) {
                    needPayRedDot.setVisibility(View.GONE);
                } else {
                    needPayRedDot.setVisibility(View.VISIBLE);
                    needPayRedDot.setText(needPayCount);
                }
            }
            if (!TextUtils.isEmpty(needActiveCount)) {
                if (needActiveCount.equals("0")) {
                    needActiveRedDot.setVisibility(View.GONE);
                } else {
                    needActiveRedDot.setVisibility(View.VISIBLE);
                    needActiveRedDot.setText(needActiveCount);
                }
            }
        } else {
            // When logged out, both badges are hidden regardless of any stored counts.
            needPayRedDot.setVisibility(View.GONE);
            needActiveRedDot.setVisibility(View.GONE);
        }
    }

    @Override
    public int onLayoutId() {
        return R.layout.view_order_drawer_holder;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        super.onViewAttachedToWindow(v);
        // Events sent while the view is detached are missed, so the badges keep their last state
        // until the next event.
        EventBusUtil.register(this);
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        super.onViewDetachedFromWindow(v);
        EventBusUtil.unregister(this);
    }

    /**
     * 刷新用户信息
     */
    public void onEventMainThread(RefreshUserInfoEvent event) {
        // The event payload replaces the stored info before the badges are redrawn from it.
        userInfo = event.getUserInfo();
        toggleLogin(true);
    }

    /**
     * 退出登录
     */
    public void onEventMainThread(LogoutEvent event) {
        toggleLogin(false);
    }
}
