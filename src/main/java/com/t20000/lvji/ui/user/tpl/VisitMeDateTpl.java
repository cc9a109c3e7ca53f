/*
 * Shows one date heading in the visitor list. render casts the bound object to a String and puts
 * it in the date text view.
 */
package com.t20000.lvji.ui.user.tpl;

import android.widget.TextView;

import butterknife.BindView;

import com.t20000.lvji.R;
import com.t20000.lvji.base.BaseTpl;
import com.t20000.lvji.bean.ObjectWrapper;

public class VisitMeDateTpl extends BaseTpl<ObjectWrapper> {

    @BindView(R.ViewIds.date)
    TextView date;

    @Override
    public int onLayoutId() {
        return R.layout.item_visit_me_date;
    }

    @Override
    public void render() {
        date.setText((String) bean.getObject());
    }
}
