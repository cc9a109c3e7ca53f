/*
 * Edits the user's own nickname inside one group. The current nickname and the group id come from
 * the intent; the input is prefilled and the save button starts disabled. Save sends the trimmed
 * text through updateGroupMemberSetting, with this activity as the callback. The API callbacks
 * toggle the button and a wait dialog. On success a toast is shown, a ModifyGroupNickNameEvent
 * carries the new name, and the screen closes; on failure a toast is shown and the shared error
 * handler is called.
 */
package com.t20000.lvji.ui.chat;

import android.text.TextUtils;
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
import com.t20000.lvji.event.ModifyGroupNickNameEvent;
import com.t20000.lvji.util.AuthHelper;
import com.t20000.lvji.widget.TopBarView;

public class ModifyNickNameActivity extends BaseActivity {

    public static final String BUNDLE_NICK_NAME = "nickName";
    public static final String BUNDLE_GROUP_ID = "groupId";
    private String nickName;
    private String groupId;

    @BindView(R.ViewIds.topBar)
    TopBarView topbar;
    @BindView(R.ViewIds.input)
    EditText input;
    @BindView(R.ViewIds.clearInput)
    ImageView clearInput;

    @Override
    public int onLayoutId() {
        return R.layout.activity_modify_nick_name;
    }

    @Override
    public void onLayoutBefore() {
        super.onLayoutBefore();
        // Read before the layout is built, so onLayoutAfter can prefill the input with the
        // nickname.
        nickName = intentStr(BUNDLE_NICK_NAME);
        groupId = intentStr(BUNDLE_GROUP_ID);
    }

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();
        topbar.setTitle("我的昵称", true).setRightText("保存", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The text watcher enables save on the untrimmed length, so a nickname of only
                // spaces reaches this check and is rejected with a toast.
                if (TextUtils.isEmpty(input.getText().toString().trim())) {
                    AppContext.showToast(R.string.tip_input_nickname);
                    return;
                }
                // Unlike the group-name screen, there is no unchanged-value check here, so saving
                // the same nickname still sends a request.
                ApiClient.getApi().updateGroupMemberSetting(ModifyNickNameActivity.this,
                        groupId, null, input.getText().toString().trim(),
                        AuthHelper.getInstance().getUserId());
            }
        });
        input.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                clearInput.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                // The length is untrimmed: "  " enables save, and the click handler above then
                // rejects it.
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
                clearInput.setVisibility(hasFocus && input.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });
        // setText fires the text watcher and enables save, and the cursor is placed after the last
        // character.
        input.setText(nickName);
        input.setSelection(input.length());
        // Turns save back off after the prefill, so it only becomes active after the user edits
        // the text.
        topbar.disableRightText();
    }

    @OnClick(R.ViewIds.clearInput)
    public void clear() {
        input.setText("");
    }

    @Override
    public void onApiStart(String url) {
        // Save is disabled for as long as the request is in flight.
        topbar.disableRightText();
        _activity.showWaitDialog();
    }

    @Override
    public void onApiSuccess(Result result, String url) {
        topbar.enableRightText();
        _activity.hideWaitDialog();
        if (result.isOK()) {
            AppContext.showToastWithIcon(R.string.tip_change_success);
            // Listeners get the trimmed input as read when the response arrives.
            ModifyGroupNickNameEvent.send(input.getText().toString().trim());
            finish();
        } else {
            AppContext.showToast(R.string.tip_change_failure);
            // The failure toast comes first, then the shared handler deals with the status code
            // and message; the screen stays open.
            ac.handleErrorCode(_activity, result.status, result.msg);
        }
    }

    @Override
    protected void onApiError(String url) {
        super.onApiError(url);
        topbar.enableRightText();
        _activity.hideWaitDialog();
    }
}
