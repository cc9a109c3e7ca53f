/*
 * Lets the current user report a chat user. On layout it fetches the list of report reasons and
 * builds one radio button per reason, with a divider between neighbours. On submit it sends the
 * chosen reason, the trimmed remark, the reported user's id and the current user's id. The
 * activity is itself the callback for the reason-list request, so onApiStart, onApiSuccess and
 * onApiError drive the load view and whether submit can be tapped; the submit request uses its own
 * callback adapter. reasonId is shared by the list builder, the per-button listeners and the
 * submit call, and isSubmitting blocks a second submit while one is running.
 */
package com.t20000.lvji.ui.chat;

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
import com.t20000.lvji.util.AuthHelper;
import com.t20000.lvji.util.MethodCompat;
import com.t20000.lvji.util.SimpleLoadViewHelper;
import com.t20000.lvji.widget.TopBarView;

import java.util.ArrayList;

public class ReportChatUserActivity extends BaseActivity {
    /**
     * Intent extra key under which the caller passes the id of the user being reported.
     */
    public static final String BUNDLE_KEY_REPORTED_USERID = "reportedUserId";
    private String reportedUserId;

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
     * Id of the selected reason. It is set to the first reason when the list loads, replaced on
     * each reason click, and sent with the report.
     */
    private String reasonId;
    /**
     * True from the moment submit is tapped until that request succeeds or errors; taps in between
     * return early.
     */
    private boolean isSubmitting = false;

    @Override
    public void onLayoutBefore() {
        super.onLayoutBefore();
        // Read before the layout is built, so the id is ready by the time onClick sends the
        // report.
        reportedUserId = intentStr(BUNDLE_KEY_REPORTED_USERID);
    }

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();
        topBar.setTitle("举报原因", true);
        loadViewHelper = new SimpleLoadViewHelper();
        // Tapping the failure view calls this listener, which re-requests the reason list.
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
        // While the reason list loads, submit cannot be tapped; it becomes tappable again on
        // success or error.
        submit.setClickable(false);
        loadViewHelper.showLoading();
    }

    @Override
    public void onApiSuccess(Result result, String method) {
        submit.setClickable(true);
        // The method name is checked before the result is cast to ReportChatReasonList.
        if (method.equals("getReportReasonChatList")) {
            if (result.isOK()) {
                ArrayList<ReportChatReasonList.Reason> content = ((ReportChatReasonList) result).getContent();
                for (int i = 0; i < content.size(); i++) {
                    // Each button gets a freshly generated id so that RadioGroup.check can address
                    // it and the group keeps a single selection.
                    RadioButton radioButton = (RadioButton) View.inflate(_activity, R.layout.view_report_chat_reason, null);
                    radioButton.setId(MethodCompat.generateViewId());
                    final ReportChatReasonList.Reason reason = content.get(i);
                    // The first reason is preselected both on screen and in reasonId, so for
                    // reasons [A, B, C] an untouched form reports A's id.
                    if (i == 0) {
                        reasonId = reason.getId();
                        radioButton.setChecked(true);
                    }
                    radioButton.setText(reason.getReason());
                    // The listener captures this row's reason, so a click stores that reason's id
                    // and checks the button through the group, which unchecks the others.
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
                    // Dividers go only between buttons: three reasons give the group five children
                    // (button, divider, button, divider, button).
                    if (i < content.size() - 1) {
                        radioGroup.addView(imageView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                    }
                }
                // Leaves the loading state once every button has been added.
                loadViewHelper.restore();
            } else {
                // On a non-OK result the failure view is shown, and tapping it retries through the
                // listener set in onLayoutAfter.
                ac.handleErrorCode(_activity, result.status, result.msg);
                loadViewHelper.showFail();
                LogUtil.d("获取举报用户理由失败");
            }
        }
    }

    @Override
    protected void onApiError(String method) {
        // Runs when the reason-list request errors instead of returning a result. It re-enables
        // submit and shows the failure view so the user can retry.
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
        // Blocks double submission; both callbacks below clear the flag again.
        if (isSubmitting) {
            return;
        }
        isSubmitting = true;
        String mRemark = remark.getText().toString().trim();
        // After the callback, the arguments are reasonId, the trimmed remark, the reported user's
        // id and the current user's id, in that order.
        ApiClient.getApi().reportChatUser(new ApiCallbackAdapter() {
                                              @Override
                                              public void onApiStart(String method) {
                                                  showWaitDialog();
                                              }

                                              @Override
                                              public void onApiSuccess(Result result, String method) {
                                                  // Both outcomes dismiss the wait dialog and clear
                                                  // isSubmitting so the user can try again; only an OK
                                                  // result shows the success toast and closes the
                                                  // screen.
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
                                          }, reasonId, mRemark, reportedUserId, AuthHelper.getInstance().getUserId());

    }
}
