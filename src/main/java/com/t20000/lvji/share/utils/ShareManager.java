package com.t20000.lvji.share.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.t20000.lvji.R;
import com.t20000.lvji.manager.base.BaseManager;
import com.t20000.lvji.manager.interf.IManager;
import com.t20000.lvji.manager.interf.IManagerFactory;
import com.t20000.lvji.util.Const;

// Shares through the system share sheet (no social SDK in this build). The outcome is unknown, so
// no ShareStateEvent is posted.
public class ShareManager extends BaseManager {

    private ShareManager() {
    }

    public static ShareManager getInstance() {
        return Singleton.instance;
    }

    private static class Singleton {
        private static final ShareManager instance = new ShareManager();
    }

    @Override
    public IManager init(IManagerFactory factory) {
        super.init(factory);
        return this;
    }

    public void share(Activity activity, String text) {
        send(activity, null, text);
    }

    public void share(Activity activity, String imageUrl, Bitmap bitmap, String title, String content, String shareUrl) {
        share(activity, null, imageUrl, bitmap, title, content, shareUrl, null);
    }

    public void share(Activity activity, String dialogTitle, String imageUrl, Bitmap bitmap, String title,
                      String content, String shareUrl, String fromType) {
        StringBuilder text = new StringBuilder();
        for (String part : new String[]{title, content, shareUrl}) {
            if (!TextUtils.isEmpty(part)) {
                text.append(text.length() == 0 ? "" : "\n").append(part);
            }
        }
        send(activity, dialogTitle, text.toString());
    }

    /**
     * The channel cannot be picked without its SDK; the share sheet lets the user choose.
     */
    public void share(Activity activity, String dialogTitle, String imageUrl, Bitmap bitmap, String title,
                      String content, String shareUrl, String fromType, int channel) {
        share(activity, dialogTitle, imageUrl, bitmap, title, content, shareUrl, fromType);
    }

    /**
     * Invites a friend to the app with its download link.
     */
    public void inviteFriend(Activity activity) {
        share(activity, null, null, null, activity.getString(R.string.app_name),
                "景区自动语音导游，带你听懂每一处风景", Const.COMPLETE_APP_DOWNLOAD_URL, null);
    }

    private void send(Activity activity, String dialogTitle, String text) {
        if (activity == null || activity.isFinishing()) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_TEXT, text);
        activity.startActivity(Intent.createChooser(intent, TextUtils.isEmpty(dialogTitle) ? "分享到" : dialogTitle));
    }
}
