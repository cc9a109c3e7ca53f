/*
 * Shows one golden-pea record row: render copies the bean's description, date and pea count into
 * three text views bound from the row layout.
 */
package com.t20000.lvji.ui.user.tpl;

import android.widget.TextView;

import butterknife.BindView;

import com.t20000.lvji.R;
import com.t20000.lvji.base.BaseTpl;
import com.t20000.lvji.bean.wrapper.MyGoldenPeaWrapper;

public class MyGoldenPeasTpl extends BaseTpl<MyGoldenPeaWrapper>{

    @BindView(R.id.desc) TextView desc;
    @BindView(R.id.date) TextView date;
    @BindView(R.id.peaCount) TextView peaCount;

    @Override
    public int onLayoutId() {
        return R.layout.item_my_golden_peas;
    }

    @Override
    public void render() {
        //说明
        desc.setText(bean.getDesc());
        //日期
        date.setText(bean.getDate());
        //金豆数量
        peaCount.setText(bean.getPeaCount());
    }
}
