/*
 * Shows one gold-bean exchange record from a wrapper bean. render copies date, state, title,
 * count, description and extra info into text views and loads the type icon as a circle.
 */
package com.t20000.lvji.ui.user.tpl;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.t20000.lvji.R;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.base.BaseTpl;
import com.t20000.lvji.bean.wrapper.GoldenPeaExchangeRecordWrapper;
import com.t20000.lvji.util.ImageDisplayUtil;

public class GoldenPeaExchangeRecordTpl extends BaseTpl<GoldenPeaExchangeRecordWrapper> {

    @BindView(R.id.date) TextView date;
    @BindView(R.id.state) TextView state;
    @BindView(R.id.typeIcon) ImageView typeIcon;
    @BindView(R.id.recordTitle) TextView recordTitle;
    @BindView(R.id.count) TextView count;
    @BindView(R.id.recordDesc) TextView recordDesc;
    @BindView(R.id.extraInfo) TextView extraInfo;


    @Override
    public void render() {
        date.setText(bean.getDate());
        state.setText(bean.getState());
        // The icon URL comes from ApiClient.getFileUrl applied to the bean's picture name, then
        // drawn circular into typeIcon.
        ImageDisplayUtil.displayCircleAvatar(_activity, ApiClient.getFileUrl(bean.getPicName()), typeIcon);
        recordTitle.setText(bean.getRecordTitle());
        count.setText(bean.getCount());
        recordDesc.setText(bean.getRecordDesc());
        extraInfo.setText(bean.getExtraInfo());
    }

    @Override
    public int onLayoutId() {
        return R.layout.item_golden_pea_exchange_record;
    }
}
