/*
 * Shows a small copy, share and delete popup for one translation record and runs the chosen action
 * on it. The caller builds the popup once with initView, sets the record with bindData, then shows
 * it above an anchor view with showMyPopup (right-aligned) or showOfficialPopup (left-aligned).
 * Both show methods use mPopup directly, so initView must come first. Each button click runs its
 * action on the bound record and then dismisses the popup.
 */
package com.t20000.lvji.translate.ui;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.t20000.lvji.R;
import com.t20000.lvji.R.ViewIds;
import com.t20000.lvji.db.DaoOperate;
import com.t20000.lvji.db.TranslationInfo;
import com.t20000.lvji.share.utils.ShareManager;
import com.t20000.lvji.translate.event.RefreshListEvent;
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.util.TDevice;
import com.t20000.lvji.util.ToastUtil;

/**
 * @description 翻译记录的popWindow
 */
public class TranslatePopupWindow implements View.OnClickListener {

    /**
     * Used for inflation, the clipboard and toasts; share casts it to Activity, so it must be an
     * Activity when sharing.
     */
    private final Context mContext;
    private PopupWindow mPopup;
    /**
     * The record that copy, share and delete act on; bindData must set it before any button is
     * clicked.
     */
    private TranslationInfo translationInfo;

    public TranslatePopupWindow(Context context) {
        this.mContext = context;
    }

    /**
     * 初始化view mPopup
     */
    public void initView() {
        View view = LayoutInflater.from(mContext).inflate(R.layout.item_translate_popup, null);

        int popupWidth = (int) TDevice.dpToPixel(200);
        int popupHeight = (int) TDevice.dpToPixel(30);
        mPopup = new PopupWindow(view, popupWidth, popupHeight);
        mPopup.setOutsideTouchable(true);
        mPopup.setAnimationStyle(android.R.style.Animation_Dialog);
        // An empty background is set so that, together with outside-touchable, a tap outside the
        // popup can dismiss it.
        mPopup.setBackgroundDrawable(new BitmapDrawable());

        TextView tv_copy = ((TextView) view.findViewById(ViewIds.tv_copy));
        TextView tv_share = ((TextView) view.findViewById(ViewIds.tv_share));
        TextView tv_delete = ((TextView) view.findViewById(ViewIds.tv_delete));

        tv_copy.setOnClickListener(this);
        tv_share.setOnClickListener(this);
        tv_delete.setOnClickListener(this);
    }

    /**
     * 绑定数据
     */
    public void bindData(TranslationInfo translationInfo) {
        this.translationInfo = translationInfo;
    }

    /**
     * 显示我方部分的popupwindow
     */
    public void showMyPopup(View parent) {
        int[] location = new int[2];
        parent.getLocationOnScreen(location);

        // The popup is 200 dp wide, so x = screen width minus 210 dp leaves a 10 dp right margin;
        // e.g. 1080 px at 3x density gives x = 1080 - 630 = 450, spanning 450..1050 px. The 33 dp
        // lift puts the 30 dp tall popup 3 dp above the anchor's top.
        int x = (int) (TDevice.getScreenWidth() - TDevice.dpToPixel(200 + 10));
        int y = (int) (location[1] - TDevice.dpToPixel(33));

        mPopup.showAtLocation(parent, Gravity.NO_GRAVITY, x, y);
        // Focusable is changed while the popup is already showing, so update() is needed to apply
        // it.
        mPopup.setFocusable(true);
        mPopup.update();
    }

    /**
     * 显示对方部分的popupwindow
     */
    public void showOfficialPopup(View parent) {
        int[] location = new int[2];
        parent.getLocationOnScreen(location);

        // Mirror of showMyPopup: 10 dp from the left screen edge, with the same 3 dp gap above the
        // anchor.
        int x = (int) TDevice.dpToPixel(10);
        int y = (int) (location[1] - TDevice.dpToPixel(33));

        mPopup.showAtLocation(parent, Gravity.NO_GRAVITY, x, y);
        mPopup.setFocusable(true);
        mPopup.update();
    }

    /**
     * 隐藏popWindow
     */
    public void hideView() {
        if (mPopup != null && mPopup.isShowing())
            mPopup.dismiss();
    }

    @Override
    public void onClick(View view) {
        switch (view.getId()) {
            case ViewIds.tv_copy://复制
                copy();
                break;
            case ViewIds.tv_share://分享
                share();
                break;
            case ViewIds.tv_delete://删除
                delete();
                break;
            default:
                break;
        }
        // Dismisses after every click, including ids that match no case.
        hideView();
    }

    //复制
    public void copy() {
        String txt = translationInfo.getTargetText();
        ClipboardManager clipboard = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
        ClipData clip = ClipData.newPlainText("Label", txt);
        if (clipboard != null && clip != null) {
            clipboard.setPrimaryClip(clip);
        }
        ToastUtil.showToast("复制成功");
    }

    //分享 只用分享Text即可
    public void share() {
        String firstStr = translationInfo.getOriginalText();
        String secondStr = translationInfo.getTargetText();
        // The original text, a newline, the translation and a fixed sign-off form one plain-text
        // message.
        String shareStr = firstStr + "\n" + secondStr + "  --来自@示例应用";
        ShareManager.getInstance().share((Activity) mContext, shareStr);
    }

    //删除
    public void delete() {
        // The record is deleted before the event is posted, so listeners that refresh from the
        // database no longer see it.
        DaoOperate.getInstance().deleteTranslation(translationInfo);
        ToastUtil.showToast("删除成功");
        //通知列表刷新
        EventBusUtil.post(new RefreshListEvent(translationInfo));

    }
}
