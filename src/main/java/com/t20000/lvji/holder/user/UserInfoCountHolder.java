/*
 * Shows the signed-in user's counters for contacts, posts, collections and coupons, plus a red dot
 * on contacts, and opens the matching list screen when a tile is tapped. toggleLogin fills the
 * counters from UserCountConfig, and it runs on every activity resume and on login or logout
 * events. The holder listens on the event bus only while its view is attached to a window, so its
 * event handlers run only between attach and detach. Two things drive the contact dot: a stored
 * flag for each user, and the new-request and recommended-contact events.
 */
package com.t20000.lvji.holder.user;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.t20000.lvji.AppContext;
import com.t20000.lvji.R;
import com.t20000.lvji.config.user.UserCountConfig;
import com.t20000.lvji.event.LoginEvent;
import com.t20000.lvji.event.LogoutEvent;
import com.t20000.lvji.event.NewRequestEvent;
import com.t20000.lvji.event.RecommendContactEvent;
import com.t20000.lvji.holder.BaseHolder;
import com.t20000.lvji.util.AuthHelper;
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.util.UIHelper;

public class UserInfoCountHolder extends BaseHolder {

    public UserInfoCountHolder(Context context) {
        super(context);
    }

    public UserInfoCountHolder(Context context, ViewGroup root) {
        super(context, root);
    }

    @BindView(R.id.contactCount)
    TextView contactCount;
    @BindView(R.id.contactRedDot)
    ImageView contactRedDot;
    @BindView(R.id.showContact)
    LinearLayout showContact;
    @BindView(R.id.postCount)
    TextView postCount;
    @BindView(R.id.postRedDot)
    ImageView postRedDot;
    @BindView(R.id.showMyPost)
    LinearLayout showMyPost;
    @BindView(R.id.collectCount)
    TextView collectCount;
    @BindView(R.id.collectRedDot)
    ImageView collectRedDot;
    @BindView(R.id.showMyCollect)
    LinearLayout showMyCollect;
    @BindView(R.id.couponCount)
    TextView couponCount;
    @BindView(R.id.couponRedDot)
    ImageView couponRedDot;
    @BindView(R.id.showMyCoupon)
    LinearLayout showMyCoupon;


    @Override
    public int onLayoutId() {
        return R.layout.view_user_info_count_holder;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        super.onViewAttachedToWindow(v);
        // Registering on attach and unregistering on detach ties the subscription to the view's
        // lifetime; without either side, events would go unhandled or reach a detached view.
        EventBusUtil.register(this);
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        super.onViewDetachedFromWindow(v);
        EventBusUtil.unregister(this);
    }

    @Override
    protected void onActivityResume() {
        super.onActivityResume();
        // Skips the refresh when there is no activity or it is finishing, so a closing screen's
        // views are not updated.
        if (_activity == null || _activity.isFinishing()) return;

        // The login state is read again on each resume, so the counters follow a login or logout
        // made on another screen.
        toggleLogin(AuthHelper.getInstance().isLogin());
    }

    @OnClick({R.id.showContact, R.id.showMyPost, R.id.showMyCollect, R.id.showMyCoupon})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.showContact:
                // Each tile opens its screen only when checkIsLogin returns true; otherwise this
                // handler does nothing more.
                if(AuthHelper.getInstance().checkIsLogin(_activity)){
                    UIHelper.showMyContactList(_activity);
                }
                break;
            case R.id.showMyPost:
                if(AuthHelper.getInstance().checkIsLogin(_activity)){
                    UIHelper.showMyCircleList(_activity);
                }
                break;
            case R.id.showMyCollect:
                if(AuthHelper.getInstance().checkIsLogin(_activity)){
                    UIHelper.showMyCollect(_activity);
                }
                break;
            case R.id.showMyCoupon:
                if(AuthHelper.getInstance().checkIsLogin(_activity)){
                    UIHelper.showMyCardRoll(_activity,"",false);
                }
                break;
        }
    }

    /**
     * When logged in, the texts come from a freshly created UserCountConfig, and the dot reads a
     * stored int whose key is the user id plus "hasNewRequest" (for id 42 the key is
     * "42hasNewRequest"); when logged out, every counter reads "0" and the dot is hidden.
     */
    private void toggleLogin(boolean isLogin) {
        if (isLogin) {
            UserCountConfig config = UserCountConfig.create();
            contactCount.setText(config.getMyFriendCount());
            postCount.setText(config.getMyTravelCount());
            collectCount.setText(config.getMyCollectCount());
            couponCount.setText( config.getMyCouponCount());

            //管理申请列表的红色圆点
            if (AppContext.getProperty(AuthHelper.getInstance().getUserId() + "hasNewRequest", 0) == 0) {
                // A stored 0, which is also the default when the key is absent, hides the dot; any
                // other value shows it.
                contactRedDot.setVisibility(View.GONE);
            } else {
                contactRedDot.setVisibility(View.VISIBLE);
            }
        } else {
            contactCount.setText("0");
            postCount.setText("0");
            collectCount.setText("0");
            couponCount.setText("0");
            contactRedDot.setVisibility(View.GONE);
        }
    }

    public void onEventMainThread(LogoutEvent event) {
        toggleLogin(false);
    }

    public void onEventMainThread(LoginEvent event) {
        toggleLogin(true);
    }

    /**
     * A zero count hides the dot and writes 0 to the user's flag, so later resumes keep it hidden;
     * a nonzero count only shows the dot and leaves the flag as it was, so the next toggleLogin
     * shows whatever the flag holds.
     */
    public void onEventMainThread(NewRequestEvent event) {
        if (event.getCount() == 0) {
            contactRedDot.setVisibility(View.GONE);
            AppContext.setProperty(AuthHelper.getInstance().getUserId() + "hasNewRequest", 0);
        } else {
            contactRedDot.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Toggles the same contact dot but never writes the flag, so its effect lasts only until
     * toggleLogin next reads the stored value.
     */
    public void onEventMainThread(RecommendContactEvent event) {
        if (event.getCount() == 0) {
            contactRedDot.setVisibility(View.GONE);
        } else {
            contactRedDot.setVisibility(View.VISIBLE);
        }
    }
}
