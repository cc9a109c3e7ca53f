/*
 * Bottom-sheet dialog that offers repost targets for a post. initShareUtil stores the post id and
 * the topic id. A tap on a platform button closes the dialog and publishes a SelectRepostTypeEvent
 * carrying both ids and the platform constant, leaving the repost itself to whoever receives the
 * event. Views and click handling are wired through the dialog's binding class, and recycle drops
 * the stored references.
 */
package com.t20000.lvji.widget;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Bitmap;
import android.support.annotation.NonNull;
import android.view.View;

import butterknife.OnClick;

import com.t20000.lvji.AppContext;
import com.t20000.lvji.R;
import com.t20000.lvji.base.dialog.BaseBottomSheetDialog;
import com.t20000.lvji.event.SelectRepostTypeEvent;
import com.t20000.lvji.util.Const;

public class CircleShareDialog extends BaseBottomSheetDialog {

    private AppContext ac;
    private Activity _activity;
    private String id, topicId;

    @Override
    public void recycle() {
        // After this, a tap would send null ids, so initShareUtil must run again before the dialog
        // is reused.
        ac = null;
        _activity = null;
        id = null;
        topicId = null;
    }

    public CircleShareDialog(@NonNull Context context) {
        super(context);
    }

    @Override
    protected void init(Context context) {
        // The context must be an Activity whose application is an AppContext, or these casts throw
        // ClassCastException.
        ac = (AppContext) context.getApplicationContext();
        _activity = (Activity) context;
        super.init(context);
    }

    @Override
    public void onLayoutBefore() {
        super.onLayoutBefore();
        // The back key may close the sheet; closing it that way sends no event, because only
        // clickAction publishes one.
        setCancelable(true);
        setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
            }
        });
    }

    /**
     * The dialog is closed first on every tap, including cancel; a platform tap reposts this post
     * to that platform.
     */
    @OnClick({R.ViewIds.alipay, R.ViewIds.qzone, R.ViewIds.wechat, R.ViewIds.wechatMoment, R.ViewIds.qq, R.ViewIds.weibo, R.ViewIds.cancel})
    public void clickAction(View view) {
        if (isShowing()) {
            dismiss();
        }
        switch (view.getId()) {
            case R.ViewIds.alipay:
                SelectRepostTypeEvent.send(topicId, id, Const.REPOST_TYPE_ALIPAY);
                break;
            case R.ViewIds.qzone:
                SelectRepostTypeEvent.send(topicId, id, Const.REPOST_TYPE_QZONE);
                break;
            case R.ViewIds.wechat:
                SelectRepostTypeEvent.send(topicId, id, Const.REPOST_TYPE_WECHAT);
                break;
            case R.ViewIds.wechatMoment:
                SelectRepostTypeEvent.send(topicId, id, Const.REPOST_TYPE_WECHAT_CIRCLE);
                break;
            case R.ViewIds.qq:
                SelectRepostTypeEvent.send(topicId, id, Const.REPOST_TYPE_QQ);
                break;
            case R.ViewIds.weibo:
                SelectRepostTypeEvent.send(topicId, id, Const.REPOST_TYPE_SINA);
                break;
            case R.ViewIds.cancel:
                break;
        }
    }

    /**
     * Stores the post id and topic id that clickAction later forwards with the chosen platform;
     * call it before the user can tap a button.
     */
    public void initShareUtil(String id, String topicId, String title, Bitmap bitmap, String shareUrl, String destUrl, String pageTitle) {
        this.id = id;
        this.topicId = topicId;
    }

    @Override
    public int onLayoutId() {
        // The layout must contain all seven ids listed on clickAction, because the binding
        // requires each of them.
        return R.layout.dialog_scenic_share;
    }
}
