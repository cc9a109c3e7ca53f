/*
 * Lets the user set an account name once. The top bar's save action is enabled only while the
 * input is non-empty. Save checks length and format locally, asks for confirmation, then sends the
 * name through updateUserInfo. The API callbacks do the rest: onApiStart disables save and shows a
 * wait dialog, and onApiSuccess or onApiError re-enable it. A successful result stores the trimmed
 * name under the User.account property and finishes with RESULT_OK.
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
import com.t20000.lvji.widget.ConfirmDialog;
import com.t20000.lvji.widget.TopBarView;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 修改用户名界面
 */
public class ModifyAccountActivity extends BaseActivity {

    public static final int REQUEST_CODE = 1002;

    @BindView(R.ViewIds.topBar)//
            TopBarView topBar;
    @BindView(R.ViewIds.input)//
            EditText    input;
    @BindView(R.ViewIds.clearInput)//
            ImageView    clearInput;

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();

        topBar.setTitle(getString(R.string.str_account_num))
                .setLeftText("取消", UIHelper.finish(this))
                .setRightText("保存", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {

                        // Uses the untrimmed length, so surrounding spaces can pass this check and
                        // still fail the pattern below once trimmed; for example "  ab " has
                        // length 5 but trims to "ab".
                        if (input.length() < 5) {
                            AppContext.showToast(R.string.tip_input_lvji_name_range);
                            return;
                        }

                        // Accepts 5 to 20 characters that start with an ASCII letter followed only
                        // by letters, digits or underscores: "a_123" matches, "1abcd" fails on its
                        // first character, and a 21-character name fails on length.
                        Pattern pattern = Pattern.compile("^[a-zA-Z][a-zA-Z0-9_]{4,19}$");
                        Matcher matcher = pattern.matcher(input.getText().toString().trim());
                        if (!matcher.matches()) {
                            AppContext.showToast(R.string.tip_input_lvji_name_format_error);
                            return;
                        }

                        // Nothing is sent until the dialog's confirm listener runs; its message
                        // joins the account title with a note that the choice cannot be changed
                        // afterwards.
                        ConfirmDialog dialog = new ConfirmDialog(_activity).render(getString(R.string.str_account_num)
                                        .concat("一经确认，将不可修改"),
                                new View.OnClickListener() {
                                    @Override
                                    public void onClick(View v) {
                                        // Of the twelve values before the user id, only the
                                        // twelfth, the trimmed input, is non-null; the input is
                                        // read when confirm is pressed, not when save was pressed.
                                        ApiClient.getApi().updateUserInfo(ModifyAccountActivity.this,
                                                null,
                                                null,
                                                null,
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
                                                AuthHelper.getInstance()
                                                        .getUserId());
                                    }
                                });

                        dialog.show();
                    }
                })
                .toggleRightTextBg(true);

        input.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon and the save action both follow whether the text is empty, so
                // clearing the field also disables save.
                clearInput.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);

                if (s.length() > 0) {
                    topBar.enableRightText();
                } else {
                    topBar.disableRightText();
                }
            }
        });

        input.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Leaving the field hides the clear icon even when it holds text; regaining focus
                // shows the icon again only if text exists.
                clearInput.setVisibility(hasFocus && input.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });

        //默认右上角按钮灰色不可点
        topBar.disableRightText();
    }

    @OnClick(R.ViewIds.clearInput)
    public void clear() {
        // Emptying the field also fires the text watcher, which hides this icon and disables save.
        input.setText("");
    }

    @Override
    public void finish() {
        super.finish();
        // Replaces the exit transition with no enter animation for the screen underneath and
        // activity_close for this one, on both cancel and successful save.
        overridePendingTransition(0, R.anim.activity_close);
    }

    @Override
    public int onLayoutId() {
        return R.layout.activity_modifyaccount;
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
            // The stored value is re-read from the field rather than taken from the response.
            AppContext.setProperty("User.account", input.getText().toString().trim());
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
