/*
 * Configures the shared permission dialog for video recording, with a resource message, and with
 * cancel and confirm buttons that both use the same ClickUtil listener.
 */
package com.t20000.lvji.widget.dialog;

import android.content.Context;
import android.support.annotation.NonNull;

import com.t20000.lvji.AppContext;
import com.t20000.lvji.R;
import com.t20000.lvji.util.ClickUtil;

public class RecordVideoPermRationaleDialog extends BasePermRationaleDialog {

    public RecordVideoPermRationaleDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void init() {
        super.init();
        setTitle("权限申请");
        setContent(AppContext.getInstance().getString(R.string.str_record_video_permission_content));
        setLeftButton("取消");
        setRightButton("确定");
        // Both buttons share nothingClick(), so either press ends with the base class dismissing
        // the dialog.
        setLeftButtonClick(ClickUtil.getInstance().nothingClick());
        setRightButtonClick(ClickUtil.getInstance().nothingClick());
    }
}
