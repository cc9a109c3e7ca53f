/*
 * Offers new users a free VIP experience that is unlocked by sharing. Tapping the experience
 * button shares only when the user is logged in. A ShareStateEvent with fromType "12", channel 1
 * and state 0 shows a toast and calls active. active calls activeExperienceVip, saves the returned
 * expiry time in ExperienceVipConfig, sends the tip event with false, and posts the success event
 * with the result.
 */
package com.t20000.lvji.ui.frag;

import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Html;
import android.text.Spanned;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.t20000.lvji.AppContext;
import com.t20000.lvji.R;
import com.t20000.lvji.adapter.ApiCallbackAdapter;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.base.BaseFragment;
import com.t20000.lvji.bean.ActiveExperienceResult;
import com.t20000.lvji.bean.Result;
import com.t20000.lvji.config.user.ExperienceVipConfig;
import com.t20000.lvji.event.ToggleExperienceVipSuccessTipEvent;
import com.t20000.lvji.event.ToggleExperienceVipTipEvent;
import com.t20000.lvji.plugin.thirdshare.event.ShareStateEvent;
import com.t20000.lvji.share.utils.ShareManager;
import com.t20000.lvji.ui.main.MainActivity;
import com.t20000.lvji.util.AuthHelper;
import com.t20000.lvji.util.EventBusUtil;

public class ExperienceVipTipFragment extends BaseFragment {

    @BindView(R.id.topBg)
    ImageView topBg;
    @BindView(R.id.tv_title)
    TextView tvTitle;
    @BindView(R.id.prerogative)
    TextView prerogative;
    @BindView(R.id.experience)
    TextView experience;

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Uses plain, non-sticky registration in onCreate, so only share results posted while this
        // fragment exists reach onEventMainThread.
        EventBusUtil.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtil.unregister(this);
    }

    @Override
    public void onLayoutAfter() {
        // The free duration is coloured through Html.fromHtml and set on the prerogative label
        // once the layout is ready.
        Spanned ms = Html.fromHtml("新用户免费领取<font color='#F09141'>30</font>分钟VIP体验时长。");
        prerogative.setText(ms);
    }

    @OnClick(R.id.experience)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.experience:
                // When checkIsLogin returns false, no share is started.
                if (AuthHelper.getInstance().checkIsLogin(_activity))
                    share();
                break;
        }
    }

    private void share() {
        Resources res = AppContext.getInstance().getResources();
        // The logo is decoded from app resources and passed as the share image.
        Bitmap logo = BitmapFactory.decodeResource(res, R.mipmap._xxxhdpi);


        // The last two arguments, "12" and 1, are the same values that onEventMainThread checks
        // against fromType and channel, so they must be changed together.
        ShareManager.getInstance().share(_activity, "", "",logo, _activity.getString(R.string.str_experience_vip_tip_share_text), "眼看风景，耳听古今，非同凡享的旅行", "http://www.travel-guide.example",
                "12", 1);
    }


    private void active() {
        _activity.showWaitDialog();

        ApiCallbackAdapter callback = new ApiCallbackAdapter() {
            @Override
            public void onApiStart(String tag) {
                super.onApiStart(tag);
                _activity.showWaitDialog();
            }

            @Override
            public void onApiSuccess(Result result, String tag) {
                super.onApiSuccess(result, tag);
                _activity.hideWaitDialog();

                if (result.isOK()) {
                    ActiveExperienceResult r = (ActiveExperienceResult) result;
                    // The expiry time comes from the activation response; the other two arguments
                    // are fixed at "1".
                    ExperienceVipConfig.create().updateExperienceVip("1", r.getContent().getEffTime(), "1");
                    // The tip event is sent with false before the success event, and the success
                    // event carries the result and MainActivity's class name.
                    ToggleExperienceVipTipEvent.send(false);
                    ToggleExperienceVipSuccessTipEvent.send(r, true, MainActivity.class.getName());
                } else {
                    ac.handleErrorCode(_activity, result.status, result.msg);
                }
            }

            @Override
            protected void onApiError(String tag) {
                super.onApiError(tag);
                _activity.hideWaitDialog();
            }
        };

        // The activation request passes null as its second argument, along with the logged-in
        // user's id.
        ApiClient.getApi().activeExperienceVip(callback, null, AuthHelper.getInstance().getUserId());
    }

    public void onEventMainThread(ShareStateEvent event) {
        // Each check returns early, so active runs only for a share with fromType "12", channel 1
        // and state 0.
        if (!event.getFromType().equals("12")) {
            return;
        }

        if (event.getChannel() != 1) {
            return;
        }

        if (event.getState() != 0) {
            return;
        }

        AppContext.showToastWithIcon(R.string.tip_share_success);
        active();
    }

    @Override
    public int onLayoutId() {
        return R.layout.frag_experience_vip_tip;
    }

}
