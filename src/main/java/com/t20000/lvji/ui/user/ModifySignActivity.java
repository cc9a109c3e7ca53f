/*
 * Edits the user's signature with a live "n/35" character counter. The field starts with the
 * stored User.sign, and save either closes at once when the trimmed text equals that value or
 * sends it through updateUserInfo. While the request runs, save is disabled behind a wait dialog.
 * An OK result writes the trimmed text back to User.sign and finishes with RESULT_OK; other
 * results go to ac.handleErrorCode.
 */
package com.t20000.lvji.ui.user;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.t20000.lvji.AppContext;
import com.t20000.lvji.R;
import com.t20000.lvji.adapter.TextWatcherAdapter;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.base.BaseActivity;
import com.t20000.lvji.bean.Result;
import com.t20000.lvji.util.AuthHelper;
import com.t20000.lvji.widget.TopBarView;

/**
 * 修改签名界面
 */
public class ModifySignActivity extends BaseActivity {

    public static final int REQUEST_CODE = 1005;

    @BindView(R.ViewIds.topBar)//
            TopBarView topBar;
    @BindView(R.ViewIds.input)//
            EditText   input;
    @BindView(R.ViewIds.letterCount)//
            TextView  letterCount;

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();

        topBar.setTitle("个性签名")
                .setLeftText("取消", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                })
                .setRightText("保存", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String sign = AppContext.getProperty("User.sign", "");
                        // The comparison is on trimmed text, so adding only surrounding spaces
                        // leaves nothing to save and no result is set.
                        if (sign.equals(input.getText().toString().trim())) {
                            finish();
                            return;
                        }
                        // The signature is the ninth of the twelve values before the user id; the
                        // others are null.
                        ApiClient.getApi()
                                .updateUserInfo(ModifySignActivity.this,
                                        null,
                                        null,
                                        null,
                                        null,
                                        null,
                                        null,
                                        null,
                                        null,
                                        input.getText()
                                                .toString()
                                                .trim(),
                                        null,
                                        null,
                                        null,
                                        AuthHelper.getInstance().getUserId());
                    }
                })
                .toggleRightTextBg(true);

        input.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Counts the untrimmed characters of the whole field, so 12 characters shows
                // "12/35"; this code only displays the count and does not itself cap it.
                letterCount.setText(s.length() + "/35");
            }
        });

        // Set after the watcher is attached so the counter shows the loaded signature's length;
        // unlike the name and account screens, nothing here disables save afterwards.
        input.setText(AppContext.getProperty("User.sign", ""));
        input.setSelection(input.length());
    }

    @Override
    public void finish() {
        super.finish();
        // No enter animation for the screen that is revealed and activity_close for this one, on
        // every exit path.
        overridePendingTransition(0, R.anim.activity_close);
    }

    @Override
    public int onLayoutId() {
        return R.layout.activity_modifysign;
    }

    @Override
    public void onApiStart(String tag) {
        super.onApiStart(tag);

        topBar.disableRightText();
        showWaitDialog("正在保存...");
    }

    @Override
    public void onApiSuccess(Result result, String tag) {
        super.onApiSuccess(result, tag);
        topBar.enableRightText();
        hideWaitDialog();
        if (result.isOK()) {
            // Stores the field's current trimmed text, which the unchanged check compares against
            // on the next visit.
            AppContext.setProperty("User.sign", input.getText().toString().trim());
            setResult(RESULT_OK);
            finish();
        } else {
            ac.handleErrorCode(_activity, result.status, result.msg);
        }
    }

    @Override
    protected void onApiError(String tag) {
        super.onApiError(tag);
        topBar.enableRightText();
        hideWaitDialog();
    }
}
