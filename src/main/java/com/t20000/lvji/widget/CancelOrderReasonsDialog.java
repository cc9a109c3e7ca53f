/*
 * A bottom sheet that asks why an order is being cancelled and sends the cancellation. showSelf()
 * records the order id. On first use it fetches the reason list from the API behind a wait dialog;
 * it then builds one radio row per reason and shows the sheet. Tapping a row sends cancelOrder
 * with the order id, the reason id and the signed-in user id, and closes the sheet right away. A
 * successful reply broadcasts an OrderStateUpdateEvent and shows a toast. The context must be a
 * BaseActivity.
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
import com.t20000.lvji.bean.CancelOrderReasonList;
import com.t20000.lvji.bean.Result;
import com.t20000.lvji.event.OrderStateUpdateEvent;
import com.t20000.lvji.util.AuthHelper;
import com.t20000.lvji.util.MethodCompat;
import com.t20000.lvji.util.TDevice;

import java.util.ArrayList;

/**
 * 取消订单的原因
 */
public class CancelOrderReasonsDialog extends BaseBottomSheetDialog {
    @BindView(R.id.choices)
    RadioGroup choices;
    @BindView(R.id.title)
    TextView title;

    private BaseActivity _activity;
    private AppContext ac;
    private String orderId;
    /**
     * Static, so after one successful fetch every later dialog in the process reuses this list and
     * showSelf() never calls the API again.
     */
    private static ArrayList<CancelOrderReasonList.Reason> reasons;

    public CancelOrderReasonsDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void init(Context context) {
        // Throws ClassCastException unless the dialog is built with a BaseActivity. Both fields
        // are set before super.init runs.
        _activity = (BaseActivity) context;
        ac = ((AppContext) context.getApplicationContext());
        super.init(context);
    }

    @Override
    public void onLayoutBefore() {
        super.onLayoutBefore();
        setCancelable(true);

    }

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();
        title.setText("取消订单的理由");
    }

    /**
     * Clears this instance's references but leaves the shared static reason list in place.
     */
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

    @Override
    public int onLayoutId() {
        return R.layout.dialog_order_choices;

    }

    /**
     * Entry point in place of show(). The sheet appears either at once from the cached list or
     * only after a successful fetch.
     */
    public void showSelf(String orderId) {
        this.orderId = orderId;
        if (reasons != null) {
            render();
            show();

        } else {
            ApiClient.getApi().getCancelOrderReasonList(new ApiCallbackAdapter() {
                @Override
                public void onApiStart(String tag) {
                    _activity.showWaitDialog();
                }

                @Override
                public void onApiSuccess(Result result, String tag) {

                    _activity.hideWaitDialog();
                    if (result.isOK()) {
                        reasons = ((CancelOrderReasonList) result).getContent();
                        render();
                        show();
                    } else {
                        // On a non-OK result the sheet is never shown; the app-wide handler deals
                        // with the status and message.
                        ac.handleErrorCode(_activity, result.status, result.msg);
                    }

                }

                @Override
                public void onApiFailure(Throwable t, int errorNo, String strMsg, String tag) {
                    // A network failure only hides the wait indicator, and the sheet is not shown.
                    super.onApiFailure(t, errorNo, strMsg, tag);
                    _activity.hideWaitDialog();
                }
            });
        }


    }

    /**
     * Adds, for each reason, a divider line followed by its radio button. For example, 3 reasons
     * give 6 children: divider, button, divider, button, divider, button. Only the last button
     * gets the bottom-item background.
     */
    private void render() {
        for (int i = 0; i < reasons.size(); i++) {
            ImageView v = new ImageView(_activity);
            v.setBackgroundResource(R.drawable.base_divider_line);
            ViewGroup.LayoutParams lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            choices.addView(v, lp);
            final CancelOrderReasonList.Reason reason = reasons.get(i);
            RadioButton btn = (RadioButton) View.inflate(_activity, R.layout.item_dialog_order_choice, null);

            // Each button gets a fresh unique id because the inflated rows all share one layout,
            // and RadioGroup tracks the checked button by id.
            btn.setId(MethodCompat.generateViewId());
            btn.setText(reason.getReason());
            btn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // orderId is read from the field when the row is tapped, so it is the one
                    // passed to the latest showSelf().
                    ApiClient.getApi().cancelOrder(new ApiCallbackAdapter() {
                        @Override
                        public void onApiStart(String tag) {
                            _activity.showWaitDialog();
                        }

                        @Override
                        protected void onApiError(String strMsg) {
                            super.onApiError(strMsg);
                            _activity.hideWaitDialog();
                        }

                        @Override
                        public void onApiSuccess(Result result, String tag) {
                            _activity.hideWaitDialog();
                            if (result.isOK()) {
                                // Tells other screens that this order's state has changed, using
                                // the state value given here.
                                OrderStateUpdateEvent.send(orderId, "3");
                                AppContext.showToast(R.string.tip_cancel_order_success);
                            } else {
                                ac.handleErrorCode(_activity, result.status, result.msg);
                            }

                        }
                    }, orderId, reason.getId(), AuthHelper.getInstance().getUserId());
                    // Closes the sheet right after sending, without waiting for the response; the
                    // callbacks above still use the stored activity to hide the wait dialog.
                    dismiss();
                }
            });
            if (i == (reasons.size() - 1)) {
                btn.setBackgroundResource(R.drawable.dialog_last_item_bg);
            } else {
                btn.setBackgroundResource(R.drawable.dialog_middle_item_bg);
            }
            // Each reason row is a fixed 48dp high, converted to pixels for the current screen.
            lp = new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, (int) TDevice.dpToPixel(48));
            choices.addView(btn, lp);
        }
    }
}
