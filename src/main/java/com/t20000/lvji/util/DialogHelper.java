/*
 * Builds a two-button confirm dialog telling the user their account has been signed in on another
 * device; each button only shows a toast with its own label.
 */
package com.t20000.lvji.util;

import android.content.Context;
import android.text.Html;
import android.text.Spanned;
import android.view.View;

import com.t20000.lvji.AppContext;
import com.t20000.lvji.widget.ConfirmDialog;

public class DialogHelper {
    /**
     * 账号在其他设备登录的提示对话框
     */
    public static void showLoginAnotherDeviceTip(Context mContext) {
        // Html.fromHtml turns the font tag into a red span on the words for the other device.
        Spanned msg = Html.fromHtml("你的驴迹账号已在<font color='#E71006'>其他设备</font>上登录。" + "如非本人操作，则密码可能已泄露，建议紧急修改密码。");
        final ConfirmDialog dialog = new ConfirmDialog(mContext);
        dialog.render(msg, "重新登录", "退出", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppContext.showToast("重新登录");
            }
        }, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppContext.showToast("退出");
            }
        });
    }
}
