/*
 * Hosts the face-to-face group creation screen, built from two holders: one for entering a code
 * and one for waiting to join the group. Each holder attaches to its own container. The activity
 * listens for AuthRoomKeyEvent between onCreate and onDestroy and keeps the room info from the
 * latest event whose auth state is 0. On leaving, both the top-bar back button and the system back
 * key return the temporary room ID when that info exists, each with a different result code.
 */
package com.t20000.lvji.ui.chat;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.t20000.lvji.R;
import com.t20000.lvji.base.BaseActivity;
import com.t20000.lvji.bean.AuthRoomKeyInfo;
import com.t20000.lvji.event.AuthRoomKeyEvent;
import com.t20000.lvji.holder.InputCodeHolder;
import com.t20000.lvji.holder.WaitEnterGroupChatHolder;
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.widget.TopBarView;

/**
 * 面对面建群
 */
public class CreateGroupChatForCodeActivity extends BaseActivity {

    @BindView(R.id.topBar)
    TopBarView topBar;
    @BindView(R.id.inputCodeContent)
    FrameLayout inputCodeContent;
    @BindView(R.id.waitEnterGroupChat)
    FrameLayout waitEnterGroupChat;
    /**
     * Set only by events with auth state 0. While it is null, nothing is returned to the caller.
     */
    private AuthRoomKeyInfo info;
    /**
     * Extra key for the temporary room ID in the result intent.
     */
    public static final String BUNDLE_KEY_TEMPORARY_ID = "temporaryRoomId";
    /**
     * Used as the result code by the top-bar back handler.
     */
    public static final int REQUEST_CODE = 2001;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered in onCreate and removed in onDestroy, so events reach only a live screen.
        EventBusUtil.register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtil.unregister(this);
    }

    @Override
    public int onLayoutId() {
        return R.layout.activity_create_group_chat_for_code;
    }

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();
        topBar.setBgColor(Color.parseColor("#1C1502"))
                .setTitle("面对面建群", Color.parseColor("#FFFFFF"))
                .setBack("返回", R.mipmap.ic_titlebar_back_white, Color.parseColor("#FFFFFF"), new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Without room info the screen closes with no result data.
                        if (info != null) {
                            Intent intent = new Intent();
                            intent.putExtra(BUNDLE_KEY_TEMPORARY_ID, info.getContent().getTemporaryRoomId());
                            setResult(REQUEST_CODE, intent);
                        }
                        finish();
                    }
                });

        // The holders are not kept in fields; each one attaches to the container it is given.
        new InputCodeHolder(_activity, inputCodeContent);
        new WaitEnterGroupChatHolder(_activity, waitEnterGroupChat);

    }

    public void onEventMainThread(AuthRoomKeyEvent event) {
        // Events with any other auth state leave the stored info as it was.
        if (event.getAuthState() == 0) {
            info = event.getAuthRoomKeyInfo();
        }
    }

    @Override
    public void onBackPressed() {
        if (info != null) {
            Intent intent = new Intent();
            intent.putExtra(BUNDLE_KEY_TEMPORARY_ID, info.getContent().getTemporaryRoomId());
            // This path reports RESULT_OK, while the top-bar path reports REQUEST_CODE. The caller
            // therefore sees a different result code depending on which back control was used.
            setResult(RESULT_OK, intent);
        }
        super.onBackPressed();
    }
}
