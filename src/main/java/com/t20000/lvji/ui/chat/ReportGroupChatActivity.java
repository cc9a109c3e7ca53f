/*
 * Lets the current user report a group chat, following the same reason-list and radio-button flow
 * as the chat-user report screen. On submit it sends the current user's id, the chosen reason, the
 * remark, the group chat id and the group chat type taken from the intent. The activity registers
 * with the event bus for its lifetime and closes itself when a UserHasRemovedEvent arrives.
 * reasonId is shared between the list builder, the button listeners and submit, and isSubmitting
 * blocks a second submit while one is running.
 */
package com.t20000.lvji.ui.chat;

import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.t20000.lvji.AppContext;
import com.t20000.lvji.R;
import com.t20000.lvji.adapter.ApiCallbackAdapter;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.base.BaseActivity;
import com.t20000.lvji.base.util.LogUtil;
import com.t20000.lvji.bean.ReportChatReasonList;
import com.t20000.lvji.bean.Result;
import com.t20000.lvji.event.UserHasRemovedEvent;
import com.t20000.lvji.util.AuthHelper;
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.util.MethodCompat;
import com.t20000.lvji.util.SimpleLoadViewHelper;
import com.t20000.lvji.widget.TopBarView;

import java.util.ArrayList;

public class ReportGroupChatActivity extends BaseActivity {
    /**
     * Intent extra keys for the reported group chat's id and type; both are read in
     * onLayoutBefore.
     */
    public static final String BUNDLE_KEY_REPORTED_GROUP_CHAT_ID = "reportedGroupChatId";
    public static final String BUNDLE_KEY_GROUP_CHAT_TYPE = "reportedGroupChatType";
    private String reportedGroupChatId;
    /**
     * Passed through unchanged as the last argument of the report request.
     */
    private String groupChatType;
    @BindView(R.id.topBar)
    TopBarView topBar;
    @BindView(R.id.contentLayout)
    View contentLayout;
    @BindView(R.id.radioGroup)
    RadioGroup radioGroup;
    @BindView(R.id.remark)
    EditText remark;
    @BindView(R.id.submit)
    TextView submit;
    private SimpleLoadViewHelper loadViewHelper;
    /**
     * Selected reason id. It is preset to the first reason when the list loads and overwritten by
     * each reason click.
     */
    private String reasonId;
    /**
     * Set when submit starts and cleared in both of the submit callbacks.
     */
    private boolean isSubmitting = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered on create and unregistered in onDestroy; onEventMainThread below is the
        // handler that this registration enables.
        EventBusUtil.register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtil.unregister(this);
    }

    @Override
    public void onLayoutBefore() {
        super.onLayoutBefore();
        reportedGroupChatId = intentStr(BUNDLE_KEY_REPORTED_GROUP_CHAT_ID);
        // Both extras are read before the layout is built, so they are ready when onClick sends
        // the report.
        groupChatType = intentStr(BUNDLE_KEY_GROUP_CHAT_TYPE);
    }

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();
        topBar.setTitle("举报原因", true);
        loadViewHelper = new SimpleLoadViewHelper();
        // Retry listener: tapping the failure view loads the reason list again.
        loadViewHelper.init(contentLayout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getReportReasonList();
            }
        });
        getReportReasonList();
    }

    public void getReportReasonList() {
        ApiClient.getApi().getReportReasonChatList(this);
    }

    @Override
    public void onApiStart(String method) {
        // Submit cannot be tapped while the reason list loads, and is re-enabled by both
        // onApiSuccess and onApiError.
        submit.setClickable(false);
        loadViewHelper.showLoading();
    }

    @Override
    public void onApiSuccess(Result result, String method) {
        submit.setClickable(true);
        // The method name is checked before the result is cast to the reason-list type.
        if (method.equals("getReportReasonChatList")) {
            if (result.isOK()) {
                ArrayList<ReportChatReasonList.Reason> content = ((ReportChatReasonList) result).getContent();
                for (int i = 0; i < content.size(); i++) {
                    RadioButton radioButton = (RadioButton) View.inflate(_activity, R.layout.view_report_chat_reason, null);
                    // Each button gets a freshly generated id so that RadioGroup.check can single
                    // it out and the group keeps one selection.
                    radioButton.setId(MethodCompat.generateViewId());
                    final ReportChatReasonList.Reason reason = content.get(i);
                    // The first reason is checked and stored in reasonId, so submitting straight
                    // away reports it.
                    if (i == 0) {
                        reasonId = reason.getId();
                        radioButton.setChecked(true);
                    }
                    radioButton.setText(reason.getReason());
                    // The click stores the captured reason's id and checks this button through the
                    // group, which clears the previous choice.
                    radioButton.setOnClickListener(new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            reasonId = reason.getId();
                            radioGroup.check(radioButton.getId());
                        }
                    });
                    ImageView imageView = new ImageView(_activity);
                    imageView.setBackgroundResource(R.drawable.base_divider_line);
                    radioGroup.addView(radioButton, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    // A divider follows every button except the last, so n reasons add 2n - 1
                    // children.
                    if (i < content.size() - 1) {
                        radioGroup.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    }
                }
                loadViewHelper.restore();
            } else {
                // On a non-OK result the failure view is shown; its retry listener requests the
                // list again.
                ac.handleErrorCode(_activity, result.status, result.msg);
                loadViewHelper.showFail();
                LogUtil.d("获取举报用户理由失败");
            }
        }
    }

    @Override
    protected void onApiError(String method) {
        // Runs when the reason-list request errors; it restores submit and shows the failure view
        // for retry.
        submit.setClickable(true);
        loadViewHelper.showFail();
        LogUtil.d("获取举报用户理由异常");
    }

    @Override
    public int onLayoutId() {
        return R.layout.activity_report_chat_user;
    }

    @OnClick({R.id.submit})
    public void onClick() {
        // Repeat taps are ignored while a report is in flight.
        if (isSubmitting) {
            return;
        }
        isSubmitting = true;
        remark.getText().toString().trim();
        // Unlike the user report, the current user's id comes first, followed by reasonId, the
        // remark text as typed, the group chat id and the type.
        ApiClient.getApi().reportChatGroup(new ApiCallbackAdapter() {
                                               @Override
                                               public void onApiStart(String method) {
                                                   showWaitDialog();
                                               }

                                               @Override
                                               public void onApiSuccess(Result result, String method) {
                                                   // Either outcome hides the dialog and clears the
                                                   // flag; only an OK result shows the toast and
                                                   // finishes.
                                                   hideWaitDialog();
                                                   isSubmitting = false;
                                                   if (result.isOK()) {
                                                       AppContext.showToastWithIcon(R.string.tip_submit_success);
                                                       finish();
                                                   } else {
                                                       ac.handleErrorCode(_activity, result.status, result.msg);
                                                   }
                                               }

                                               @Override
                                               protected void onApiError(String method) {
                                                   hideWaitDialog();
                                                   isSubmitting = false;
                                               }
                                           }, AuthHelper.getInstance().getUserId(), reasonId, remark.getText().toString(),
                reportedGroupChatId, groupChatType);
    }


    /**
     * Handler for UserHasRemovedEvent; it closes the report screen when the event arrives.
     */
    public void onEventMainThread(UserHasRemovedEvent event) {
        finish();
    }
}
