/*
 * Configures the shared permission dialog for the camera permission, with a resource message, a
 * cancel button and a confirm button.
 */
package com.t20000.lvji.widget.dialog;

import android.content.Context;
import android.support.annotation.NonNull;

import com.t20000.lvji.AppContext;
import com.t20000.lvji.R;
import com.t20000.lvji.util.ClickUtil;

public class CameraPermRationaleDialog extends BasePermRationaleDialog {

    public CameraPermRationaleDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void init() {
        super.init();
        setTitle("权限申请");
        setContent(AppContext.getInstance().getString(R.string.str_camera_permission_content));
        setLeftButton("取消");
        setRightButton("确定");
        // This uses the activity that the base constructor stored before it called init(), which
        // is why the field is already set here.
        setLeftButtonClick(ClickUtil.getInstance().finishClick(activity));
        setRightButtonClick(ClickUtil.getInstance().nothingClick());
    }
}
