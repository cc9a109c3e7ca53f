/*
 * Shows one correction reason as a text row whose behaviour depends on its type. Type "1" rows
 * carry a trailing arrow and open a further list of scenics. Other rows submit a correction
 * directly after confirmation. The submission callbacks show the wait dialog on start and hide it
 * on success or error. On success they toast and finish the activity; otherwise they hand status
 * and message to handleErrorCode.
 */
package com.t20000.lvji.tpl;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.t20000.lvji.AppContext;
import com.t20000.lvji.R;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.base.BaseTpl;
import com.t20000.lvji.bean.CorrectList;
import com.t20000.lvji.bean.Result;
import com.t20000.lvji.util.AuthHelper;
import com.t20000.lvji.util.UIHelper;
import com.t20000.lvji.widget.ConfirmDialog;

import java.util.ArrayList;

public class CorrectTpl extends BaseTpl<CorrectList.Correct> {

    @BindView(R.id.text)
    TextView text;

    @Override
    public void render() {
        text.setText(bean.getContent());
        // Only the exact string "1" matches; calling equals on the literal sends a null type to
        // the else branch without an exception.
        if ("1".equals(bean.getType())) {
            text.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_arrow_gray, 0);
        } else {
            text.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        }
    }

    @Override
    protected void onItemClick() {
        if ("1".equals(bean.getType())) {
            // The scenics list from this activity's intent is passed on unchanged, together with
            // the reason's text and id.
            ArrayList scenics = (ArrayList) _intent.getSerializableExtra("scenics");
            UIHelper.showCorrectScenics(_activity, bean.getContent(), bean.getId(), scenics);
        } else {

            ConfirmDialog confirmDialog = new ConfirmDialog(_activity);
            confirmDialog.render("纠错", "上报", new View.OnClickListener() {
                @Override
                public void onClick(View view) {

                    String scenicId = intentStr("scenicId");
                    String scenicName = intentStr("scenicName");

                    // The reason id goes first here, and the scenic id and name come from the
                    // hosting intent, read when confirm is tapped.
                    ApiClient.getApi().addCorrect(
                            CorrectTpl.this,
                            bean.getId(),
                            scenicId,
                            scenicName,
                            AuthHelper.getInstance().getUserId());
                }
            }).setSecondMessage(bean.getContent());
            confirmDialog.show();
        }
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
        return R.layout.item_correct;
    }
}
