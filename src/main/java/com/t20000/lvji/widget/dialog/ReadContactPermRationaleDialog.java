/*
 * Configures the contacts-read rationale dialog. Its left button, labelled "不再提醒", also calls
 * setDontAskMeAgainReadContact() on a LocalContactConfig built by ConfigFactory.
 */
package com.t20000.lvji.widget.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import com.t20000.lvji.AppContext;
import com.t20000.lvji.R;
import com.t20000.lvji.config.base.ConfigFactory;
import com.t20000.lvji.config.user.LocalContactConfig;
import com.t20000.lvji.util.ClickUtil;

public class ReadContactPermRationaleDialog extends BasePermRationaleDialog {

    public ReadContactPermRationaleDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void init() {
        super.init();
        setTitle("权限申请");
        setContent(AppContext.getInstance().getString(R.string.str_read_permission_content));
        setLeftButton("不再提醒");
        setRightButton("确定");
        setLeftButtonClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The ClickUtil listener runs first, then the config call. The base onClick()
                // dismisses the dialog only after both return, so an exception from either one
                // leaves the dialog open.
                ClickUtil.getInstance().nothingClick().onClick(v);
                LocalContactConfig config = ConfigFactory.create(LocalContactConfig.class);
                config.setDontAskMeAgainReadContact();
            }
        });
        setRightButtonClick(ClickUtil.getInstance().nothingClick());
    }
}
