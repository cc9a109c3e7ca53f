package com.t20000.lvji.share.utils;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.text.TextUtils;

import com.t20000.lvji.AppContext;
import com.t20000.lvji.R;
import com.t20000.lvji.manager.base.BaseManager;
import com.t20000.lvji.manager.interf.IManager;
import com.t20000.lvji.manager.interf.IManagerFactory;
import com.t20000.lvji.plugin.thirdshare.ShareChannel;
import com.t20000.lvji.plugin.thirdshare.event.ShareStateEvent;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.t20000.lvji.util.Const;

// Shares to WeChat through its SDK, otherwise through the system share sheet (whose outcome is unknown, so
// no ShareStateEvent is posted).
public class ShareManager extends BaseManager {

    private static final String WX_APP_ID = "YOUR_WX_APP_ID";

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
     * WeChat channels go through the WeChat SDK (a missing WeChat is said and reported as a failed share);
     * the other channels have no SDK here, so the share sheet lets the user choose.
     */
    public void share(Activity activity, String dialogTitle, String imageUrl, Bitmap bitmap, String title,
                      String content, String shareUrl, String fromType, int channel) {
        if (channel != ShareChannel.TYPE_WEIXIN && channel != ShareChannel.TYPE_WEIXIN_CIRCLE) {
            share(activity, dialogTitle, imageUrl, bitmap, title, content, shareUrl, fromType);
            return;
        }
        IWXAPI wx = WXAPIFactory.createWXAPI(activity, WX_APP_ID);
        if (!wx.isWXAppInstalled()) {
            AppContext.showToast(R.string.tip_wx_not_installed);
            ShareStateEvent.send(fromType, channel, ShareStateEvent.FAILURE);
            return;
        }
        WXMediaMessage msg = new WXMediaMessage(new WXWebpageObject(shareUrl));
        msg.title = title;
        msg.description = content;
        if (bitmap != null) msg.setThumbImage(bitmap);
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        req.transaction = "webpage" + System.currentTimeMillis();
        req.message = msg;
        req.scene = channel == ShareChannel.TYPE_WEIXIN ? SendMessageToWX.Req.WXSceneSession : SendMessageToWX.Req.WXSceneTimeline;
        wx.sendReq(req);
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
