/*
 * Shows a three-currency converter screen. On layout it sets up the top bar, fetches the currency
 * list from the API and attaches a keypad. On success the list is saved through CurrencyInfoHelper
 * and shown. On failure the locally saved list is used only if it was last updated today;
 * otherwise the error view with its refresh button is shown. fitData binds the user's three chosen
 * currencies and sends events that start the conversion at 100 units of the first currency.
 */
package com.t20000.lvji.currency;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.t20000.lvji.R;
import com.t20000.lvji.adapter.SimpleApiCallback;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.base.BaseActivity;
import com.t20000.lvji.bean.Result;
import com.t20000.lvji.currency.bean.CurrencyInfoList;
import com.t20000.lvji.currency.event.CurrencyExchangeEvent;
import com.t20000.lvji.currency.event.CurrencySelectEvent;
import com.t20000.lvji.currency.utils.CalculateUtil;
import com.t20000.lvji.currency.view.CurrencyItemView;
import com.t20000.lvji.currency.view.KeyBoardHolder;
import com.t20000.lvji.util.TimeUtil;
import com.t20000.lvji.widget.TopBarView;

import java.util.List;

public class CurrencyExchangeActivity extends BaseActivity {

    /**
     * Starting amount, in the first chosen currency, used when data is bound.
     */
    private static final String DEFAULT_MONEY = "100";

    @BindView(R.id.topBar)
    TopBarView topBar;
    @BindView(R.id.civ_one)
    CurrencyItemView civOne;
    @BindView(R.id.civ_two)
    CurrencyItemView civTwo;
    @BindView(R.id.civ_three)
    CurrencyItemView civThree;
    @BindView(R.id.ll_keyboard)
    LinearLayout llKeyboard;

    private CurrencyInfoHelper helper;

    private CurrencyInfoList currencyInfoList;
    @BindView(R.id.ll_content)
    LinearLayout llContent;
    @BindView(R.id.ll_error)
    RelativeLayout llError;
    @BindView(R.id.refresh)
    TextView refresh;

    @Override
    public void onLayoutAfter() {

        topBar.setBgColor(_activity.getResources().getColor(R.color.white));
        topBar.setTitle("货币兑换", _activity.getResources().getColor(R.color.black_222222));
        topBar.setBack("返回", R.mipmap.ic_titlebar_black_back, _activity.getResources().getColor(R.color.black_222222),
                new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        _activity.finish();
                    }
                });

        // helper must be set before getCurrencyList, because both API callbacks use it.
        helper = CurrencyInfoHelper.getInstance();
        getCurrencyList();
        // The holder is created without keeping a reference; it is given this activity and the
        // keyboard container.
        new KeyBoardHolder(this, llKeyboard);

    }

    private void getCurrencyList() {
        ApiClient.getApi().getCurrencyList(new SimpleApiCallback() {

            @Override
            public void onApiStart(String type) {
                showWaitDialog();
            }

            @Override
            public void onApiSuccess(Result result, String type) {
                hideWaitDialog();
                llContent.setVisibility(View.VISIBLE);
                llError.setVisibility(View.GONE);
                // saveLocalCurrencyList stamps today's date before persisting, so a later failed
                // fetch on the same day can still use this list.
                currencyInfoList = (CurrencyInfoList) result;
                helper.saveLocalCurrencyList(currencyInfoList);
                fitData();
            }

            @Override
            protected void onApiError(String errorMessage) {
                hideWaitDialog();
                // Offline fallback: a list saved today is shown, while one saved on an earlier day
                // is treated as stale and the error view appears instead.
                currencyInfoList = helper.findLocalCurrencyList();
                String today = TimeUtil.getInstance().getToday();
                if (currencyInfoList != null && currencyInfoList.getLastUpdateTime().equals(today)) {
                    llContent.setVisibility(View.VISIBLE);
                    llError.setVisibility(View.GONE);
                    fitData();
                } else {
                    llError.setVisibility(View.VISIBLE);
                    llContent.setVisibility(View.GONE);
                }
            }
        });
    }

    private void fitData() {
        // Exactly three entries are needed, one for each item view; any other count leaves the
        // views unbound.
        List<CurrencyInfoList.CurrencyInfo> lists = helper.findSettingCurrencyList();
        if (lists == null || lists.size() != 3) {
            return;
        }
        civOne.bindData(lists.get(0));
        civTwo.bindData(lists.get(1));
        civThree.bindData(lists.get(2));

        // The first currency's USD rate multiplied by 100 through string arithmetic; for example,
        // a toUSD of 0.14 gives 14.
        String usaMoney = CalculateUtil.mul(lists.get(0).getToUSD(), DEFAULT_MONEY);
        // The selection event carries the first code and the amount 100 and is flagged as not
        // changed.
        CurrencySelectEvent.getEvent()
                .setCode(lists.get(0).getCode())
                .setMoney(DEFAULT_MONEY)
                .setChanged(false)
                .send();

        //用以加载其他货币的显示
        CurrencyExchangeEvent.getEvent()
                .setCode(lists.get(0).getCode())
                .setMoney(DEFAULT_MONEY)
                .setUsaMoney(usaMoney)
                .send();
    }


    @Override
    public int onLayoutId() {
        return R.layout.activity_currency_exchange;
    }

    /**
     * Retry follows the same fetch path, including the wait dialog and the fallback on failure.
     */
    @OnClick(R.id.refresh)
    public void onClick(View view) {
        getCurrencyList();
    }
}
