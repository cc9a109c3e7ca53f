/*
 * Fetches the report reasons from the server, shows them as radio buttons, and submits the chosen
 * reason, an optional remark and the travel id for the logged-in user. The travel id is read from
 * the intent before layout. After layout the reasons load behind a load-view helper, which also
 * receives a listener that reloads them. The selected reason lives in reasonId: it is set to the
 * first reason on load and updated on each tap, and the submit handler reads it along with the
 * trimmed remark.
 */
package com.t20000.lvji.ui.circle;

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
import com.t20000.lvji.R.ViewIds;
import com.t20000.lvji.adapter.ApiCallbackAdapter;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.base.BaseActivity;
import com.t20000.lvji.bean.ReportCircleReasonList;
import com.t20000.lvji.bean.Result;
import com.t20000.lvji.util.AuthHelper;
import com.t20000.lvji.util.MethodCompat;
import com.t20000.lvji.util.SimpleLoadViewHelper;
import com.t20000.lvji.util.TDevice;
import com.t20000.lvji.widget.TopBarView;

import java.util.ArrayList;

public class ReportCircleActivity extends BaseActivity {
    @BindView(ViewIds.topBar)
    TopBarView topBar;
    @BindView(ViewIds.contentLayout)
    View contentLayout;
    @BindView(ViewIds.radioGroup)
    RadioGroup radioGroup;
    @BindView(ViewIds.remark)
    EditText remark;
    @BindView(ViewIds.submit)
    TextView submit;
    private SimpleLoadViewHelper loadViewHelper;
    /**
     * Id of the item being reported, read from the "travelId" intent extra and sent with the
     * report.
     */
    private String travelId;
    /**
     * Id of the selected reason; nothing sets it until the reason list has loaded with at least
     * one entry.
     */
    private String reasonId;

    @Override
    public void onLayoutBefore() {
        super.onLayoutBefore();
        travelId = intentStr("travelId");
    }

    @Override
    public int onLayoutId() {
        return R.layout.activity_report_circle;
    }

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();
        topBar.setTitle("举报原因", true);
        loadViewHelper = new SimpleLoadViewHelper();
        // The listener given here calls getReportReasonList again, so whatever the helper attaches
        // it to reloads the list.
        loadViewHelper.init(contentLayout, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                getReportReasonList();
            }
        });
        getReportReasonList();
    }

    public void getReportReasonList() {
        ApiClient.getApi().getReportCircleReasonList(new ApiCallbackAdapter() {
            @Override
            public void onApiStart(String url) {
                loadViewHelper.showLoading();
            }

            @Override
            public void onApiSuccess(Result result, String url) {
                // Each reason becomes one inflated RadioButton, followed by a divider except after
                // the last; for three reasons the group gets button, divider, button, divider,
                // button, which is five children.
                if (result.isOK()) {
                    ArrayList<ReportCircleReasonList.Reason> list = ((ReportCircleReasonList) result).getContent();
                    for (int i = 0; i < list.size(); i++) {
                        final RadioButton item = (RadioButton) View.inflate(_activity, R.layout.view_report_circle_reason, null);
                        // Each button needs its own id because RadioGroup.check selects by id, and
                        // buttons inflated from one layout would otherwise share an id.
                        item.setId(MethodCompat.generateViewId());
                        final ReportCircleReasonList.Reason reason = list.get(i);
                        // The first reason is preselected and stored, so a submit without any tap
                        // still sends a reason.
                        if (i == 0) {
                            reasonId = reason.getId();
                            item.setChecked(true);
                        }
                        item.setText(reason.getReason());
                        // A tap records the button's reason id and checks that button by id in the
                        // group, keeping reasonId and the visible selection in step.
                        item.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                reasonId = reason.getId();
                                radioGroup.check(item.getId());
                            }
                        });
                        ImageView divider = new ImageView(_activity);
                        divider.setBackgroundResource(R.drawable.base_divider_line);
                        radioGroup.addView(item, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        if (i < list.size() - 1) {
                            radioGroup.addView(divider, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                        }
                    }
                    loadViewHelper.restore();
                } else {
                    // A non-OK result passes its status and message to the app's error handler and
                    // switches the content to the fail state.
                    ac.handleErrorCode(_activity, result.status, result.msg);
                    loadViewHelper.showFail();
                }
            }

            @Override
            protected void onApiError(String url) {
                loadViewHelper.showFail();
            }
        });
    }

    @OnClick(ViewIds.submit)
    public void onClick() {
        // Nothing is sent unless the login check passes; the remark is trimmed, so text made only
        // of spaces is sent as an empty string.
        if (AuthHelper.getInstance().checkIsLogin(_activity)) {
            String remarkStr = remark.getText().toString().trim();
            ApiClient.getApi().reportCircle(new ApiCallbackAdapter() {
                @Override
                public void onApiStart(String url) {
                    // The submit view stays unclickable while the request runs, so a second tap
                    // can't send a duplicate report; both the success and the error callbacks make
                    // it clickable again.
                    submit.setClickable(false);
                    showWaitDialog();
                }

                @Override
                public void onApiSuccess(Result result, String url) {
                    submit.setClickable(true);
                    hideWaitDialog();
                    if (result.isOK()) {
                        AppContext.showToastWithIcon(R.string.tip_submit_success);
                        // On success the toast is shown and the screen closes.
                        finish();
                    } else {
                        ac.handleErrorCode(_activity, result.status, result.msg);
                    }
                }

                @Override
                protected void onApiError(String url) {
                    submit.setClickable(true);
                    hideWaitDialog();
                }
            }, reasonId, remarkStr, travelId, AuthHelper.getInstance().getUserId());
        }
    }

    @Override
    public void finish() {
        super.finish();
        // Hides the soft keyboard that belongs to the remark field as the screen closes.
        TDevice.hideSoftKeyboard(remark);
    }
}
