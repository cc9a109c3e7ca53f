/*
 * Lets the user write a note and send a friend request to one user through the Hyphenate contact
 * manager. The target id comes from the launching intent before layout. The top bar's send action
 * checks the text, shows a wait dialog and runs addContact through AsyncExecutor. On success it
 * posts an AddRecommendContactEvent and closes the screen. Every exit path goes through finish(),
 * which hides the keyboard first.
 */
package com.t20000.lvji.ui.user;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;

import com.hyphenate.chat.EMClient;
import com.hyphenate.exceptions.HyphenateException;
import com.t20000.lvji.AppContext;
import com.t20000.lvji.R;
import com.t20000.lvji.R.ViewIds;
import com.t20000.lvji.base.BaseActivity;
import com.t20000.lvji.base.util.LogUtil;
import com.t20000.lvji.event.AddRecommendContactEvent;
import com.t20000.lvji.util.AsyncExecutor;
import com.t20000.lvji.util.TDevice;
import com.t20000.lvji.widget.ConfirmDialog;
import com.t20000.lvji.widget.TopBarView;

public class AddFriendReasonActivity extends BaseActivity {
  @BindView(ViewIds.topBar) TopBarView topBar;
  @BindView(ViewIds.content) EditText content;

  /**
   * Intent extra key for the id of the user who receives the request.
   */
  public static final String BUNDLE_TO_USER_ID = "toUserId";

  private String toUserId;

  @Override
  public void onLayoutBefore() {
    super.onLayoutBefore();
    // Read before the layout is built, so the id is set before any send can happen.
    toUserId = intentStr(BUNDLE_TO_USER_ID);
  }

  @Override
  public void onLayoutAfter() {
    super.onLayoutAfter();
    topBar.setTitle("备注信息").setBack("返回", R.mipmap.ic_titlebar_back, new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        // The trimmed text decides whether to ask for confirmation. The field starts as "我是" plus
        // the nickname, so even with an empty nickname it holds "我是" and back still asks, unless
        // the user clears the field.
        if(!TextUtils.isEmpty(content.getText().toString().trim())) {
          new ConfirmDialog(_activity).render("是否取消发送?", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
              finish();
            }
          }).show();
        } else {
          finish();
        }
      }
    }).setRightText("发送", new View.OnClickListener() {
      @Override
      public void onClick(View v) {
        sendReason();
      }
    }).toggleRightTextBg(true);
    content.setText("我是" + AppContext.getProperty("User.nickname", ""));
    // Puts the cursor at the end of the text; for "我是" the selection is 2.
    content.setSelection(content.getText().toString().length());
  }

  private void sendReason() {
    // Text made only of whitespace counts as empty and is rejected before any request is made.
    if(TextUtils.isEmpty(content.getText().toString().trim())) {
      AppContext.showToast(R.string.tip_add_friend_reason);
      return;
    }
    // Send stays disabled while the request runs, so a second tap can't start another request; the
    // failure and success paths both enable it again.
    topBar.disableRightText();
    showWaitDialog("正在发送");

    AsyncExecutor.AsyncCallback<Void> asyncCallback = new AsyncExecutor.AsyncCallback<Void>() {
      // Set in running() when addContact throws, and read in runAfter().
      private volatile boolean failed;

      @Override
      protected Void running() {
        try {
          EMClient.getInstance().contactManager().addContact(toUserId, content.getText().toString().trim());
        } catch (HyphenateException e) {
          e.printStackTrace();
          failed = true;
          ac.post(new Runnable() {
            @Override
            public void run() {
              topBar.enableRightText();
              hideWaitDialog();
              LogUtil.d("发送备注信息失败");
              AppContext.showToast(R.string.tip_send_add_friend_reason_failure);
            }
          });
        }
        return null;
      }

      @Override
      protected void runAfter(Void data) {
        // runAfter also runs after a caught failure, because running() returns null either way, so
        // the success path here is skipped when addContact failed.
        if (failed) {
          return;
        }
        // The 500 ms delay keeps the wait dialog up briefly before the success toast, the event
        // and finish().
        ac.postDelayed(new Runnable() {
          @Override
          public void run() {
            topBar.enableRightText();
            hideWaitDialog();
            AppContext.showToastWithIcon(R.string.tip_send_success);
            AddRecommendContactEvent.send(toUserId, content.getText().toString().trim());
            finish();
          }
        }, 500);
      }
    };

    AsyncExecutor.getInstance().execute(_activity, asyncCallback);
  }

  @Override
  public void finish() {
    // Hiding the keyboard here covers back, a confirmed cancel and a successful send alike.
    TDevice.hideSoftKeyboard(content);
    super.finish();
  }

  @Override
  public int onLayoutId() {
    return R.layout.activity_add_friend_reason;
  }
}
