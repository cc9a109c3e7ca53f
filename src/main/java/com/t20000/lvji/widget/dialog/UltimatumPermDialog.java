/*
 * Configures the final permission dialog. Its left button uses the ClickUtil exit listener. Its
 * right button runs the ClickUtil settings listener and then ends the process.
 */
package com.t20000.lvji.widget.dialog;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.View;

import cn.veltelio.Session;

import com.t20000.lvji.AppContext;
import com.t20000.lvji.R;
import com.t20000.lvji.util.ClickUtil;

public class UltimatumPermDialog extends BasePermRationaleDialog{
    public UltimatumPermDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void init() {
        super.init();
        setTitle("权限申请");
        setContent(AppContext.getInstance().getString(R.string.str_ultimatum_permission_content));
        // Chaining works because each setter returns the dialog itself.
        setLeftButton("取消").setLeftButtonClick(ClickUtil.getInstance().exitClick());
        setRightButton("去设置").setRightButtonClick(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ClickUtil.getInstance().gotoAppSetting().onClick(v);
                // The order is Session.onKillProcess() first, then System.exit(0). When the exit
                // succeeds it does not return, so the dismiss() in the base onClick() is not
                // reached.
                Session.onKillProcess();
                System.exit(0);
            }
        });
    }
}
