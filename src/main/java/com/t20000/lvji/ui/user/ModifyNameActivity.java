/*
 * Edits the user's display name. The field starts with the stored User.nickname, and save sends
 * the trimmed text through updateUserInfo unless it equals the stored value, in which case the
 * screen simply closes. onApiStart disables save and shows a wait dialog, and both callbacks undo
 * that. On an OK result the trimmed text replaces User.nickname before finishing with RESULT_OK;
 * other results go to ac.handleErrorCode with their status and message.
 */
package com.t20000.lvji.ui.user;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.t20000.lvji.AppContext;
import com.t20000.lvji.R;
import com.t20000.lvji.adapter.TextWatcherAdapter;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.base.BaseActivity;
import com.t20000.lvji.bean.Result;
import com.t20000.lvji.util.AuthHelper;
import com.t20000.lvji.util.UIHelper;
import com.t20000.lvji.widget.TopBarView;

/**
 * 修改名字界面
 */
public class ModifyNameActivity extends BaseActivity {

    public static final int REQUEST_CODE = 1001;

    @BindView(R.ViewIds.topBar)//
            TopBarView topbar;
    @BindView(R.ViewIds.input)//
            EditText    input;
    @BindView(R.ViewIds.clearInput)//
            ImageView    clearInput;

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();

        topbar.setTitle("名字")
                .setLeftText("取消", UIHelper.finish(this))
                .setRightText("保存", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        String nickName = AppContext.getProperty("User.nickname", "");
                        // Unchanged input closes without a request and without setResult, so the
                        // caller sees no RESULT_OK; " abc " against a stored "abc" counts as
                        // unchanged after trimming.
                        if (nickName.equals(input.getText().toString().trim())) {
                            finish();
                            return;
                        }
                        // The name is the fifth of the twelve values before the user id; the rest
                        // are null.
                        ApiClient.getApi()
                                .updateUserInfo(ModifyNameActivity.this,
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
                                        null,
                                        null,
                                        null,
                                        null,
                                        AuthHelper.getInstance().getUserId());
                    }
                })
                .toggleRightTextBg(true);//右上角可切换绿灰状态

        input.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                clearInput.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);

                if (s.length() > 0) {
                    topbar.enableRightText();
                } else {
                    topbar.disableRightText();
                }
            }
        });

        input.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The clear icon shows only while the field both has focus and holds text.
                clearInput.setVisibility(hasFocus && input.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });

        // Set after the listeners are attached, so the watcher reacts to the loaded name by
        // showing the clear icon and enabling save when the name is non-empty.
        input.setText(AppContext.getProperty("User.nickname", ""));
        input.setSelection(input.length());

        // Runs after the loading setText, so save starts disabled even though the watcher just
        // enabled it; the first edit enables it again.
        topbar.disableRightText();
    }

    @OnClick(R.ViewIds.clearInput)
    public void clear() {
        input.setText("");
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.activity_close);
    }

    @Override
    public int onLayoutId() {
        return R.layout.activity_modifyname;
    }

    @Override
    public void onApiStart(String tag) {
        super.onApiStart(tag);

        topbar.disableRightText();
        showWaitDialog("正在保存...");
    }

    @Override
    public void onApiSuccess(Result result, String tag) {
        super.onApiSuccess(result, tag);
        topbar.enableRightText();
        hideWaitDialog();
        if (result.isOK()) {
            // Updates the local copy so a reopened screen and the unchanged check both see the new
            // name.
            AppContext.setProperty("User.nickname", input.getText().toString().trim());
            setResult(RESULT_OK);
            finish();
        } else {
            ac.handleErrorCode(_activity, result.status, result.msg);
        }
    }

    @Override
    protected void onApiError(String tag) {
        super.onApiError(tag);
        topbar.enableRightText();
        hideWaitDialog();

    }
}
