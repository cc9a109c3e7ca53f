/*
 * Shows three notification switches and sends each user change to the server through
 * updateUserPushStatus. Each switch starts from a stored boolean property that defaults to true.
 * The new value is written back to the matching property and to MNotificationManager only when the
 * server answers OK. Otherwise the result status and message go to the shared error handler. The
 * three switches differ only in the property key, the manager setter and the type code they send:
 * "1", "2" or "4".
 */
package com.t20000.lvji.ui.common;

import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.t20000.lvji.AppContext;
import com.t20000.lvji.R;
import com.t20000.lvji.adapter.SimpleApiCallback;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.base.BaseActivity;
import com.t20000.lvji.bean.Result;
import com.t20000.lvji.util.AuthHelper;
import com.t20000.lvji.util.MNotificationManager;
import com.t20000.lvji.widget.ToggleButton;
import com.t20000.lvji.widget.TopBarView;

public class NoticeSetActivity extends BaseActivity {

    @BindView(R.id.topBar)
    TopBarView topBar;
    @BindView(R.id.acceptNoticeState)
    TextView acceptNoticeState;
    @BindView(R.id.acceptNotice_ll)
    LinearLayout acceptNoticeLl;
    @BindView(R.id.showNoticeDetailToggle)
    ToggleButton showNoticeDetailToggle;
    @BindView(R.id.acceptDynamicNoticeToggle)
    ToggleButton acceptDynamicNoticeToggle;
    @BindView(R.id.acceptOfficialNoticeToggle)
    ToggleButton acceptOfficialNoticeToggle;

    @Override
    public int onLayoutId() {
        return R.layout.activity_notice_set;
    }

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();
        topBar.setTitle("消息通知", true, "设置");

        // Initial states are set before any listener is attached below, so restoring them sends no
        // request to the server.
        if (AppContext.getProperty("show_notice_detail", true)) {
            showNoticeDetailToggle.setToggleOn(false);
        } else {
            showNoticeDetailToggle.setToggleOff(false);
        }

        if (AppContext.getProperty("accept_dynamic_notice", true)) {
            acceptDynamicNoticeToggle.setToggleOn(false);
        } else {
            acceptDynamicNoticeToggle.setToggleOff(false);
        }

        if (AppContext.getProperty("accept_official_notice", true)) {
            acceptOfficialNoticeToggle.setToggleOn(false);
        } else {
            acceptOfficialNoticeToggle.setToggleOff(false);
        }

        showNoticeDetailToggle.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(final boolean on) {
                // The server takes "1" for on and "2" for off. For example, switching the detail
                // toggle off sends state "2" with type "1" and the current user id.
                String state = on ? "1" : "2";
                ApiClient.getApi().updateUserPushStatus(new SimpleApiCallback() {
                    @Override
                    public void onApiSuccess(Result result, String url) {
                        if (result.isOK()) {
                            // The property and the manager change only after an OK reply, so a
                            // failed request leaves the stored setting as it was.
                            AppContext.setProperty("show_notice_detail", on);
                            MNotificationManager.getInstance().setShowNoticeDetail(on);
                        } else {
                            ac.handleErrorCode(_activity, result.status, result.msg);
                        }
                    }
                }, state, "1", AuthHelper.getInstance().getUserId());
            }
        });
        // Same flow as the detail toggle, with type code "2", stored under accept_dynamic_notice
        // and passed to setAcceptDynamicNotice.
        acceptDynamicNoticeToggle.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(final boolean on) {
                String state = on ? "1" : "2";
                ApiClient.getApi().updateUserPushStatus(new SimpleApiCallback() {
                    @Override
                    public void onApiSuccess(Result result, String url) {
                        if (result.isOK()) {
                            AppContext.setProperty("accept_dynamic_notice", on);
                            MNotificationManager.getInstance().setAcceptDynamicNotice(on);
                        } else {
                            ac.handleErrorCode(_activity, result.status, result.msg);
                        }
                    }
                }, state, "2", AuthHelper.getInstance().getUserId());
            }
        });
        // Same flow again, with type code "4", stored under accept_official_notice and passed to
        // setAcceptOfficialNotice.
        acceptOfficialNoticeToggle.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(final boolean on) {
                String state = on ? "1" : "2";
                ApiClient.getApi().updateUserPushStatus(new SimpleApiCallback() {
                    @Override
                    public void onApiSuccess(Result result, String url) {
                        if (result.isOK()) {
                            AppContext.setProperty("accept_official_notice", on);
                            MNotificationManager.getInstance().setAcceptOfficialNotice(on);
                        } else {
                            ac.handleErrorCode(_activity, result.status, result.msg);
                        }
                    }
                }, state, "4", AuthHelper.getInstance().getUserId());  //4-接收官方公告
            }
        });
    }

    /**
     * Tapping the accept-notice row only shows a confirmation toast. It sends no request and
     * changes no property.
     */
    @OnClick({R.id.acceptNotice_ll})
    public void onClick() {
        AppContext.showToast(R.string.tip_accept_notice_success);
    }
}
