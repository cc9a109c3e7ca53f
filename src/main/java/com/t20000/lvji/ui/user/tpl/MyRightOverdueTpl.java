/*
 * Shows a header row whose single date line comes from a wrapped string, and hides that line when
 * there is no text.
 */
package com.t20000.lvji.ui.user.tpl;

import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.t20000.lvji.R;
import com.t20000.lvji.base.BaseTpl;
import com.t20000.lvji.bean.ObjectWrapper;

public class MyRightOverdueTpl extends BaseTpl<ObjectWrapper> {
    @BindView(R.id.date) TextView date;


    @Override
    public void render() {
        // The wrapped object must be a String or the cast throws. Null and empty text both hide
        // the date, since TextUtils.isEmpty covers both cases.
        String dateText = (String) bean.getObject();
        if (TextUtils.isEmpty(dateText)) {
            date.setVisibility(View.GONE);
        } else {
            // Visibility is set in each branch, so the result depends only on the current bean.
            date.setText(dateText);
            date.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public int onLayoutId() {
        return R.layout.item_my_rights_header;
    }
}
