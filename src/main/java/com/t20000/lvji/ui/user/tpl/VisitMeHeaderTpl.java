/*
 * Shows the visitor count header. render joins the bound object and its second object into one
 * fixed label through string concatenation, so a null value shows as "null".
 */
package com.t20000.lvji.ui.user.tpl;

import android.widget.TextView;

import butterknife.BindView;

import com.t20000.lvji.R;
import com.t20000.lvji.base.BaseTpl;
import com.t20000.lvji.bean.ObjectWrapper;

public class VisitMeHeaderTpl extends BaseTpl<ObjectWrapper> {

    @BindView(R.ViewIds.countInfo)
    TextView countInfo;

    @Override
    public int onLayoutId() {
        return R.layout.item_visit_me_header;
    }

    @Override
    public void render() {
        countInfo.setText("*总浏览量：" + bean.getObject() +"  今日浏览量: " + bean.getObject2());
    }
}
