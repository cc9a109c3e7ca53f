/*
 * Shows one sub-scenic as a text row in a correction flow. Tapping it opens a confirm dialog whose
 * second message joins the sub-scenic's name with the reason text from the hosting intent.
 * Confirming submits a correction through the API with this template as the callback. The
 * callbacks show and hide the activity's wait dialog. On success they toast, set RESULT_OK and
 * finish; otherwise they pass status and message to handleErrorCode.
 */
package com.t20000.lvji.tpl;

import android.app.Activity;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.t20000.lvji.AppContext;
import com.t20000.lvji.R;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.base.BaseTpl;
import com.t20000.lvji.bean.Result;
import com.t20000.lvji.bean.SubScenic;
import com.t20000.lvji.util.AuthHelper;
import com.t20000.lvji.widget.ConfirmDialog;

public class CorrectScenicTpl extends BaseTpl<SubScenic> {
    @BindView(R.id.text)
    TextView text;

    @Override
    public void render() {
        text.setText(bean.getName());
    }

    @Override
    protected void onItemClick() {
        ConfirmDialog confirmDialog = new ConfirmDialog(_activity);
        String msg = bean.getName() + intentStr("reason");
        confirmDialog.render("纠错", "上报", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The correction type comes from the intent's reasonId, read when confirm is
                // tapped, while the sub-scenic's own id and name fill the next two arguments.
                String typeId = intentStr("reasonId");

                ApiClient.getApi().addCorrect(
                        CorrectScenicTpl.this,
                        typeId,
                        bean.getId(),
                        bean.getName(),
                        AuthHelper.getInstance().getUserId());
            }
        }).setSecondMessage(msg);
        confirmDialog.show();
    }

    @Override
    public void onApiStart(String flag) {
        super.onApiStart(flag);
        _activity.showWaitDialog();
    }

    @Override
    public void onApiSuccess(Result rs, String flag) {
        super.onApiSuccess(rs, flag);
        _activity.hideWaitDialog();
        if (rs.isOK()) {
            AppContext.showToastWithIcon(R.string.tip_submit_error_message_success);
            _activity.setResult(Activity.RESULT_OK);
            _activity.finish();
        } else {
            ac.handleErrorCode(_activity, rs.status, rs.msg);
        }
    }

    @Override
    protected void onApiError(String flag) {
        super.onApiError(flag);
        _activity.hideWaitDialog();
    }

    @Override
    public int onLayoutId() {
        return R.layout.item_correct_scenic;
    }
}
