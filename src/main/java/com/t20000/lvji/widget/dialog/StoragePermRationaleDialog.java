/*
 * Configures the shared permission dialog for storage, with a resource message, a cancel button
 * and a second button labelled "去设置".
 */
package com.t20000.lvji.widget.dialog;

import android.content.Context;
import android.support.annotation.NonNull;

import com.t20000.lvji.AppContext;
import com.t20000.lvji.R;
import com.t20000.lvji.util.ClickUtil;

public class StoragePermRationaleDialog extends BasePermRationaleDialog{

    public StoragePermRationaleDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void init() {
        super.init();
        setTitle("权限申请");
        setContent(AppContext.getInstance().getString(R.string.str_storage_permission_content));
        setLeftButton("取消");
        setRightButton("去设置");
        // Each listener runs before the base onClick() dismisses the dialog.
        setLeftButtonClick(ClickUtil.getInstance().exitClick());
        setRightButtonClick(ClickUtil.getInstance().gotoAppSetting());
    }
}
