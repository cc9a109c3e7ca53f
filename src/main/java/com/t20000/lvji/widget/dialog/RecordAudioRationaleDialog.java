/*
 * Configures the shared permission dialog for recording. The message is built from the app name,
 * and each button uses the listener returned by ClickUtil.nothingClick().
 */
package com.t20000.lvji.widget.dialog;

import android.content.Context;
import android.support.annotation.NonNull;

import com.t20000.lvji.AppContext;
import com.t20000.lvji.R;
import com.t20000.lvji.util.ClickUtil;

public class RecordAudioRationaleDialog extends BasePermRationaleDialog {

    public RecordAudioRationaleDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void init() {
        super.init();
        setTitle("权限申请");
        // The message is built by concatenation at construction time rather than read from a
        // string resource, so only the app name part follows the resources.
        setContent("在设置-应用-"+AppContext.getInstance().getString(R.string.app_name)+"-权限中开启录音权限，以正常使用即时翻译功能");
        setLeftButton("取消");
        setRightButton("确定");
        setLeftButtonClick(ClickUtil.getInstance().nothingClick());
        setRightButtonClick(ClickUtil.getInstance().nothingClick());
    }
}
