/*
 * Builds the microphone rationale dialog on top of the shared permission dialog by filling its
 * title, message and button labels inside init(), which the base constructor calls.
 */
package com.t20000.lvji.widget.dialog;

import android.content.Context;
import android.support.annotation.NonNull;

import com.t20000.lvji.AppContext;
import com.t20000.lvji.R;
import com.t20000.lvji.util.ClickUtil;

/**
 * Rationale dialog whose two buttons only close it. The text asks for the microphone permission.
 */
public class AudioPermRationaleDialog extends BasePermRationaleDialog {

    public AudioPermRationaleDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void init() {
        super.init();
        setTitle("权限申请");
        // The app name comes from resources at construction time and is spliced into the settings
        // path that the message shows.
        setContent("在设置-应用-"+AppContext.getInstance().getString(R.string.app_name)+"-权限中开启麦克风权限，以正常使用录音功能");
        setLeftButton("取消");
        setRightButton("确定");
        setLeftButtonClick(ClickUtil.getInstance().nothingClick());
        setRightButtonClick(ClickUtil.getInstance().nothingClick());
    }
}
