/*
 * Lets the user rename a group chat from a text field and a confirm button in the top bar. The
 * group id, current name and a prefill flag are read from the intent before layout, and the
 * listeners are wired after it. Confirm rejects blank input, closes the screen when the trimmed
 * text matches the current name, and otherwise calls editChatRoom with this activity as the
 * callback. The three API callbacks toggle the confirm button and a wait dialog; on success a
 * ChangeGroupChatNameEvent carries the new name and the screen closes. Event-bus registration
 * lasts from onCreate to onDestroy, so a UserHasRemovedEvent also closes the screen.
 */
package com.t20000.lvji.ui.chat;

import android.os.Bundle;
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
import com.t20000.lvji.event.ChangeGroupChatNameEvent;
import com.t20000.lvji.event.UserHasRemovedEvent;
import com.t20000.lvji.util.AuthHelper;
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.util.UIHelper;
import com.t20000.lvji.widget.TopBarView;

public class ModifyGroupChatNameActivity extends BaseActivity{

    /**
     * Intent extra keys read in onLayoutBefore; a caller must put the group id and current name
     * under these strings.
     */
    public static final String BUNDLE_KEY_CHAT_ID = "groupId";
    public static final String BUNDLE_KEY_CHAT_NAME = "groupName";
    /**
     * Boolean extra that defaults to false when absent; only when it is true is the current name
     * prefilled into the input.
     */
    public static final String BUNDLE_KEY_IS_CONFIRM_CHAT_NAME = "isCustomGroupName";

    private String groupId;
    private String groupName;
    private boolean isConfirmChatName;

    @BindView(R.ViewIds.topBar) TopBarView topbar;
    @BindView(R.ViewIds.input) EditText input;
    @BindView(R.ViewIds.clearInput) ImageView clearInput;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with the unregister in onDestroy, so onEventMainThread only receives events while
        // the activity exists.
        EventBusUtil.register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtil.unregister(this);
    }

    @Override
    public int onLayoutId() {
        return R.layout.activity_modifyname;
    }

    @Override
    public void onLayoutBefore() {
        super.onLayoutBefore();
        // These run before the layout is built, so onLayoutAfter sees them. A missing name stays
        // null, and the confirm handler checks for null before comparing.
        groupId = _intent.getStringExtra(BUNDLE_KEY_CHAT_ID);
        groupName = _intent.getStringExtra(BUNDLE_KEY_CHAT_NAME);
        isConfirmChatName = _intent.getBooleanExtra(BUNDLE_KEY_IS_CONFIRM_CHAT_NAME, false);
    }

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();
        topbar.setTitle("群聊名称").setLeftText("取消", UIHelper.finish(this))
                .setRightText("确认", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The trimmed text is used for every check and for the request, so a name
                        // made only of spaces is rejected here.
                        if (TextUtils.isEmpty(input.getText().toString().trim())) {
                            AppContext.showToast(R.string.tip_please_input_group_name);
                            return;
                        }
                        // An unchanged name skips the network call: with groupName "Trip" and
                        // input " Trip ", both trim to "Trip", so the screen just closes.
                        if (groupName != null && groupName.equals(input.getText().toString().trim())) {
                            finish();
                        } else {
                            // The activity is the callback, so progress and the result come back
                            // through onApiStart, onApiSuccess and onApiError below.
                            ApiClient.getApi().editChatRoom(ModifyGroupChatNameActivity.this, null, null, null, groupId, input.getText().toString().trim(), AuthHelper.getInstance().getUserId());
                        }
                    }
                }).toggleRightTextBg(true);
        input.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear icon follows the raw length but confirm follows the trimmed length, so
                // typing "   " shows the icon and leaves confirm disabled.
                clearInput.setVisibility(s.length() > 0 ? View.VISIBLE : View.GONE);
                if (s.toString().trim().length() > 0) {
                    topbar.enableRightText();
                } else {
                    topbar.disableRightText();
                }
            }
        });
        input.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // The clear icon is shown only while the field has focus and holds text.
                clearInput.setVisibility(hasFocus && input.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });
        // setText fires the text watcher above, which enables confirm for a non-blank name.
        if (isConfirmChatName) {
            input.setText(groupName);
            input.setSelection(input.length());
        }
        // This runs last, after any prefill has enabled confirm, so confirm starts disabled and
        // turns on only once the user edits the text.
        topbar.disableRightText();
    }

    @Override
    public void finish() {
        super.finish();
        // Every close, whether by cancel, after a successful save or on removal, uses the close
        // animation; 0 means no enter animation.
        overridePendingTransition(0, R.anim.activity_close);
    }

    @OnClick(R.ViewIds.clearInput)
    public void clear () {
        input.setText("");
    }

    @Override
    public void onApiStart(String url) {
        super.onApiStart(url);
        // The button stays disabled while the request runs, which blocks repeat submissions until
        // success or error re-enables it.
        topbar.disableRightText();
        showWaitDialog("正在保存...");
    }

    @Override
    public void onApiSuccess(Result result, String url) {
        super.onApiSuccess(result, url);
        topbar.enableRightText();
        hideWaitDialog();
        if (result.isOK()) {
            // The new name is read again from the input when the response arrives, not taken from
            // the value that was sent.
            String newRoomName = input.getText().toString().trim();
            ChangeGroupChatNameEvent.getEvent().send(groupId, newRoomName);
            finish();
        } else {
            // A non-OK result goes to the shared error handler and the screen stays open, with
            // confirm re-enabled above so the user can retry.
            ac.handleErrorCode(_activity, result.status, result.msg);
        }
    }

    @Override
    protected void onApiError(String url) {
        super.onApiError(url);
        topbar.enableRightText();
        hideWaitDialog();
    }

    /**
     * Called on the main thread when a UserHasRemovedEvent is posted; it closes the editor through
     * the animated finish above.
     */
    public void onEventMainThread(UserHasRemovedEvent event) {
        finish();
    }
}
