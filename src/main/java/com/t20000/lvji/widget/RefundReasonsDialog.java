/*
 * Shows refund reasons as a bottom-sheet list of radio buttons and submits a refund for one order
 * when a reason is tapped. showSelf stores the order id and fetches the reason list only while the
 * cached list is null. After a successful fetch it builds the rows with render and shows the
 * dialog. Tapping a row sends the order id, the reason id and the user id to the refund API and
 * dismisses the dialog at once. The reply then drives a wait dialog, an OrderStateUpdateEvent and
 * a toast through the host BaseActivity.
 */
package com.t20000.lvji.widget;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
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
import com.t20000.lvji.base.dialog.BaseBottomSheetDialog;
import com.t20000.lvji.bean.RefundReasonList;
import com.t20000.lvji.bean.Result;
import com.t20000.lvji.event.OrderStateUpdateEvent;
import com.t20000.lvji.util.AuthHelper;
import com.t20000.lvji.util.MethodCompat;
import com.t20000.lvji.util.TDevice;

import java.util.ArrayList;

public class RefundReasonsDialog extends BaseBottomSheetDialog  {

    public RefundReasonsDialog(@NonNull Context context) {
        super(context);
    }

    private BaseActivity _activity;
    @BindView(R.id.choices) RadioGroup choices;
    @BindView(R.id.title) TextView title;
    /**
     * Cache of the fetched reasons; stays null until a fetch returns an OK result, and recycle
     * does not clear it.
     */
    private ArrayList<RefundReasonList.Reason> reasons;
    /**
     * Read inside each row's click listener when the click happens, so a tap always uses the id
     * from the latest showSelf call.
     */
    private String orderId;
    private AppContext ac;

    @Override
    protected void init(Context context) {
        // The dialog must be built with a BaseActivity, otherwise this cast throws; that activity
        // shows and hides the wait dialog and receives error handling.
        _activity = (BaseActivity) context;
        ac = (AppContext) context.getApplicationContext();
        super.init(context);
    }

    @Override
    public int onLayoutId() {
        return R.layout.dialog_order_choices;
    }

    @Override
    public void onLayoutBefore() {
        super.onLayoutBefore();
        setCancelable(true);
    }

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();
        title.setText("退款理由");
    }

    @Override
    public void recycle() {
        _activity = null;
        ac = null;
        orderId = null;
    }

    @OnClick(R.id.cancel)
    public void onClick() {
        dismiss();
    }

    public void showSelf(String orderId) {
        this.orderId = orderId;
        if (reasons != null) {
            render();
            show();
            return;
        }
        // Network path: a wait dialog covers the request. An OK result is cast to
        // RefundReasonList, cached, rendered and shown. Any other status goes to handleErrorCode,
        // and a failure only hides the wait dialog, so in both cases the dialog stays hidden.
        ApiClient.getApi().getRefundReasonList(new ApiCallbackAdapter() {

            @Override
            public void onApiStart(String url) {
                _activity.showWaitDialog();
            }

            @Override
            public void onApiSuccess(Result result, String url) {
                _activity.hideWaitDialog();
                if (result.isOK()){
                    RefundReasonList list = (RefundReasonList) result;
                    reasons= list.getContent();
                    render();
                    show();
                }else
                ac.handleErrorCode(_activity,result.status,result.msg);

            }

            @Override
            public void onApiFailure(Throwable t, int errorNo, String url, String strMsg) {
                super.onApiFailure(t, errorNo, url, strMsg);
                _activity.hideWaitDialog();
            }
        });
    }

    /**
     * Appends one divider and one 48 dp radio button per reason. With three reasons the group gets
     * divider, button, divider, button, divider, button, and only the third button takes the
     * last-item background.
     */
    private void render() {
        for (int i = 0; i < reasons.size(); i ++) {
            ImageView divider = new ImageView(_activity);
            divider.setBackgroundResource(R.drawable.base_divider_line);
            ViewGroup.LayoutParams layoutParams = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            choices.addView(divider, layoutParams);
            RefundReasonList.Reason reason= reasons.get(i);
            RadioButton btn = (RadioButton) View.inflate(_activity, R.layout.item_dialog_order_choice, null);
            // Each button gets its own fresh id because RadioGroup tracks its checked child by
            // view id.
            btn.setId(MethodCompat.generateViewId());
            btn.setText(reason.getReason());
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The reason is captured per row, so each button sends its own reason id
                    // together with the current order id and the signed-in user id.
                    ApiClient.getApi().refundOrder(new ApiCallbackAdapter() {
                        @Override
                        public void onApiStart(String url) {
                            _activity.showWaitDialog();
                        }

                        @Override
                        public void onApiSuccess(Result result, String url) {
                            _activity.hideWaitDialog();
                            if (result.isOK()) {
                                // On success, listeners get the order id with state "5" so they
                                // can refresh that order.
                                OrderStateUpdateEvent.send(orderId,"5");
                                AppContext.showToast(R.string.tip_refund_order_success);
                                } else
                                    ac.handleErrorCode(_activity,result.status,result.msg);
                            }

                        @Override
                        protected void onApiError(String err) {
                            super.onApiError(err);
                            _activity.hideWaitDialog();
                        }
                    },orderId,reason.getId(),AuthHelper.getInstance().getUserId());
                    // Dismissal does not wait for the reply; the result is reported only through
                    // the wait dialog, the toast or handleErrorCode.
                    dismiss();
                }
            });
            if (i == reasons.size() - 1) {
                btn.setBackgroundResource(R.drawable.dialog_last_item_bg);
            } else {
                btn.setBackgroundResource(R.drawable.dialog_middle_item_bg);
            }
            ViewGroup.LayoutParams params1 = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) TDevice.dpToPixel(48));
            choices.addView(btn, params1);
        }
    }
}
