/*
 * Shows one currency row of the converter and keeps it in step with the other rows through
 * EventBus events, which it receives only while attached to a window. Tapping the amount selects
 * the row, and the keypad then sends KeyBoardEvent for the selected code. Each amount change is
 * converted to USD and rebroadcast as an exchange event, from which every row derives its own
 * amount. Two endlessly repeating alpha animators make a cursor blink on either the amount or the
 * expression line. bindData must supply a non-null bean before any click or event, since every
 * handler dereferences mBean.
 */
package com.t20000.lvji.currency.view;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.t20000.lvji.R;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.currency.CurrencyInfoHelper;
import com.t20000.lvji.currency.bean.CurrencyInfoList;
import com.t20000.lvji.currency.event.CurrencyChangeEvent;
import com.t20000.lvji.currency.event.CurrencyExchangeEvent;
import com.t20000.lvji.currency.event.CurrencySelectEvent;
import com.t20000.lvji.currency.event.KeyBoardEvent;
import com.t20000.lvji.currency.utils.CalculateUtil;
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.util.ImageDisplayUtil;
import com.t20000.lvji.util.TDevice;
import com.t20000.lvji.util.UIHelper;

public class CurrencyItemView extends LinearLayout {

    @BindView(R.id.iv_currency_icon)
    ImageView ivCurrencyIcon;
    @BindView(R.id.ll_currency)
    LinearLayout llCurrency;
    @BindView(R.id.tv_currency_expression)
    TextView tvCurrencyExpression;
    @BindView(R.id.tv_currency_money)
    TextView tvCurrencyMoney;
    @BindView(R.id.tv_currency_name)
    TextView tvCurrencyName;
    @BindView(R.id.tv_currency_code)
    TextView tvCurrencyCode;
    @BindView(R.id.iv_expression_cursor)
    ImageView ivExpressionCursor;
    @BindView(R.id.iv_money_cursor)
    ImageView ivMoneyCursor;
    @BindView(R.id.ll_money)
    LinearLayout llMoney;

    private Context mContext;
    private View rootView;

    private CurrencyInfoList.CurrencyInfo mBean;

    private ObjectAnimator moneyAnimator;
    private ObjectAnimator expressionAnimator;
    /**
     * Record which animator was running at detach, read before cancel clears it, so
     * onAttachedToWindow restarts only those.
     */
    private boolean moneyAnimatorWasStarted;
    private boolean expressionAnimatorWasStarted;

    public CurrencyItemView(Context context) {
        super(context);
        initView(context);
    }

    public CurrencyItemView(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView(context);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        EventBusUtil.register(this);
        if (moneyAnimatorWasStarted) {
            moneyAnimator.start();
        }
        if (expressionAnimatorWasStarted) {
            expressionAnimator.start();
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        EventBusUtil.unregister(this);
        moneyAnimatorWasStarted = moneyAnimator.isStarted();
        expressionAnimatorWasStarted = expressionAnimator.isStarted();
        moneyAnimator.cancel();
        expressionAnimator.cancel();
    }

    private void initView(Context context) {
        mContext = context;
        LayoutInflater inflater
                = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        rootView = inflater.inflate(R.layout.item_currency_exchange, this);
        ButterKnife.bind(this, rootView);
        moneyAnimator = ObjectAnimator.ofFloat(ivMoneyCursor, "alpha", 0, 1);
        moneyAnimator.setRepeatCount(ValueAnimator.INFINITE);
        moneyAnimator.setDuration(1000);
        expressionAnimator = ObjectAnimator.ofFloat(ivExpressionCursor, "alpha", 0, 1);
        expressionAnimator.setRepeatCount(ValueAnimator.INFINITE);
        expressionAnimator.setDuration(1000);
    }

    public void bindData(CurrencyInfoList.CurrencyInfo bean) {
        // A null bean is ignored and the previous currency stays shown.
        if (bean == null) {
            return;
        }
        mBean = bean;
        ImageDisplayUtil.displayCorner(mContext, ApiClient.getFileUrl(bean.getPicName()), ivCurrencyIcon, (int) TDevice.dpToPixel(4));
        tvCurrencyCode.setText(bean.getCode());
        tvCurrencyName.setText(bean.getName());
    }

    @OnClick({R.id.ll_currency, R.id.ll_money})
    public void onClick(View v) {
        switch (v.getId()){
            case R.id.ll_currency:
                // The cast requires an Activity context. Storing this row's code on the shared
                // change event lets the CurrencyChangeEvent handler below, which matches by
                // getCode, pick this row.
                UIHelper.showSelectCurrency((Activity) mContext);
                CurrencyChangeEvent.getEvent().setCode(mBean.getCode());
                break;
            case R.id.ll_money:
                onCurrencySelect();
                break;
        }
    }

    private void onCurrencySelect() {
        // Tapping the already selected row does nothing. When the keypad has not marked the amount
        // as changed, the row restarts from 100 before its USD value is computed.
        if (!CurrencySelectEvent.getEvent().getCode().equals(mBean.getCode())) {
            if (!CurrencySelectEvent.getEvent().isChanged()) {
                tvCurrencyMoney.setText("100");
            }
            String money = tvCurrencyMoney.getText().toString().trim();
            String USAmoney = CalculateUtil.mul(money,
                    mBean.getToUSD());
            CurrencySelectEvent.getEvent().setCode(mBean.getCode())
                    .setMoney(money)
                    .send();
            // The flag is read again after the select event is sent, and the exchange goes out
            // only if it is still unset.
            if (!CurrencySelectEvent.getEvent().isChanged()) {
                CurrencyExchangeEvent.getEvent().setCode(mBean.getCode()).setMoney(money).setUsaMoney(USAmoney).send();
            }
        }
    }

    private void exchangeMoney() {
        // Converts the shown amount to USD with toUSD and broadcasts it, so every row recomputes
        // from one USD value.
        String money = tvCurrencyMoney.getText().toString().trim();
        String USAmoney = CalculateUtil.mul(money,
                mBean.getToUSD());
        CurrencyExchangeEvent.getEvent().setCode(mBean.getCode()).setMoney(money).setUsaMoney(USAmoney).send();
    }

    public void showSelectUI(boolean isSelected) {
        if (isSelected) {
            tvCurrencyMoney.setTextColor(0xFFFF9900);
            ivMoneyCursor.setVisibility(VISIBLE);
            moneyAnimator.start();
        } else {
            tvCurrencyMoney.setTextColor(0xFF202020);
            ivMoneyCursor.setVisibility(INVISIBLE);
            moneyAnimator.cancel();
        }
        // Both branches clear the expression line and hide its cursor, so a half-typed expression
        // is dropped when the selection moves.
        ivExpressionCursor.setVisibility(INVISIBLE);
        expressionAnimator.cancel();
        tvCurrencyExpression.setText("");
    }

    public void onEventMainThread(CurrencySelectEvent event) {
        // Every attached row gets this event, and only the row with the matching code shows the
        // highlighted amount and blinking cursor.
        if (mBean.getCode().equals(event.getCode())) {
            showSelectUI(true);
        } else {
            showSelectUI(false);
        }
    }

    public void onEventMainThread(CurrencyExchangeEvent event) {
        // Other rows convert the shared USD value back with fromUSD and round to 4. The sending
        // row shows its own typed amount, so the round trip cannot alter it. A result of "0.0" is
        // shown as "0".
        String money = CalculateUtil.round(CalculateUtil.mul(event.getUsaMoney(), mBean.getFromUSD()),4);
        if (mBean.getCode().equals(event.getCode())) {
            tvCurrencyMoney.setText(event.getMoney());
        } else {
            tvCurrencyMoney.setText(money);
        }
        if (tvCurrencyMoney.getText().toString().trim().equals("0.0")) {
            tvCurrencyMoney.setText("0");
        }
    }

    public void onEventMainThread(KeyBoardEvent event) {
        // Only the row of the keypad's current code reacts. With an operator the cursor moves to
        // the expression line; otherwise it goes back to the amount and the expression is cleared.
        // Either way the new amount is broadcast.
        if (mBean.getCode().equals(event.getCode())) {
            if (event.isHasOperationSymbol()) {
                tvCurrencyMoney.setText(event.getResult());
                tvCurrencyExpression.setText(event.getExpression());
                moneyAnimator.cancel();
                ivMoneyCursor.setVisibility(INVISIBLE);
                expressionAnimator.start();
                ivExpressionCursor.setVisibility(VISIBLE);
            } else {
                tvCurrencyMoney.setText(event.getResult());
                tvCurrencyExpression.setText("");
                moneyAnimator.start();
                ivMoneyCursor.setVisibility(VISIBLE);
                expressionAnimator.cancel();
                ivExpressionCursor.setVisibility(INVISIBLE);
            }
            exchangeMoney();
        }
    }

    public void onEventMainThread(CurrencyChangeEvent event) {
        // Only the row whose code onClick stored swaps to the new currency, updates the saved
        // settings, restarts at 100, selects itself and broadcasts the exchange. If the lookup
        // returns null, bindData keeps the old bean, so the events carry the old code.
        if (event.getCode().equals(mBean.getCode())) {
            bindData(CurrencyInfoHelper.getInstance().findCurrencyInfoByCode(event.getNewCode()));
            CurrencyInfoHelper.getInstance().replaceSettingCurrencyCode(event.getCode(), event.getNewCode());
            tvCurrencyMoney.setText("100");
            String money = tvCurrencyMoney.getText().toString().trim();
            String USAmoney = CalculateUtil.mul(money,
                    mBean.getToUSD());
            CurrencySelectEvent.getEvent().setCode(mBean.getCode())
                    .setMoney(money)
                    .send();
            CurrencyExchangeEvent.getEvent().setCode(mBean.getCode()).setMoney(money).setUsaMoney(USAmoney).send();
        }
    }
}
