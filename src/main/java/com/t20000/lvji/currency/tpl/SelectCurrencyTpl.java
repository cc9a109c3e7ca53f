/*
 * Renders one selectable currency row and handles taps on it. A currency already in the list shows
 * a status label and cannot be picked. Any other currency shows a select or unselect mark based on
 * the adapter's checked position. Tapping such a row marks it, posts CurrencyChangeEvent with the
 * new code and closes the activity.
 */
package com.t20000.lvji.currency.tpl;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.t20000.lvji.R;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.base.BaseTpl;
import com.t20000.lvji.currency.bean.CurrencyInfoList;
import com.t20000.lvji.currency.event.CurrencyChangeEvent;
import com.t20000.lvji.util.ImageDisplayUtil;
import com.t20000.lvji.util.TDevice;
import com.t20000.lvji.util.ToastUtil;

public class SelectCurrencyTpl extends BaseTpl<CurrencyInfoList.CurrencyInfo>{

    @BindView(R.ViewIds.iv_currency_icon)
    ImageView ivCurrencyIcon;
    @BindView(R.ViewIds.tv_currency_name)
    TextView tvCurrencyName;
    @BindView(R.ViewIds.tv_currency_code)
    TextView tvCurrencyCode;
    @BindView(R.ViewIds.ll_currency)
    LinearLayout llCurrency;
    @BindView(R.ViewIds.tv_currency_status)
    TextView tvCurrencyStatus;
    @BindView(R.ViewIds.iv_currency_status)
    ImageView ivCurrencyStatus;

    @Override
    public void render() {
        // The corner radius is 4dp converted to pixels for the device density.
        ImageDisplayUtil.displayCorner(_activity, ApiClient.getFileUrl(bean.getPicName()),
                ivCurrencyIcon, (int) TDevice.dpToPixel(4));
        tvCurrencyCode.setText(bean.getCode());
        tvCurrencyName.setText(bean.getName());
        if (bean.isExist()) {
            tvCurrencyStatus.setVisibility(View.VISIBLE);
            // INVISIBLE rather than GONE keeps the icon's space in the layout.
            ivCurrencyStatus.setVisibility(View.INVISIBLE);
        }else {
            tvCurrencyStatus.setVisibility(View.INVISIBLE);
            ivCurrencyStatus.setVisibility(View.VISIBLE);
            // Only the row whose position equals the adapter's checked position gets the selected
            // mark. For example, with checked position 2, only row 2 shows it.
            if (listViewAdapter.getCheckedItemPosition() == position) {
                ivCurrencyStatus.setImageResource(R.mipmap.ic_currency_select);
            }else {
                ivCurrencyStatus.setImageResource(R.mipmap.ic_currency_unselect);
            }
        }
    }

    @Override
    protected void onItemClick() {
        if (bean.isExist()) {
            ToastUtil.showToast("当前货币已存在");
        }else {
            // Marking the row and refreshing happen before finish. The event carries only newCode,
            // so its code field keeps whatever an earlier sender set.
            listViewAdapter.setCheckedItemPosition(position);
            listViewAdapter.notifyDataSetChanged();
            CurrencyChangeEvent.getEvent()
                    .setNewCode(bean.getCode())
                    .send();
            _activity.finish();
        }
    }

    @Override
    public int onLayoutId() {
        return R.layout.item_select_currency;
    }
}
