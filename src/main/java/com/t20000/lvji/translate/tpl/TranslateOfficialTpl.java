/*
 * Shows one official translation as a list row with the original and target text and a long-press
 * popup, without playback controls. onLayoutAfter builds the popup once and sets the template as
 * the container's long-press listener, so the view fields must already be bound when it runs.
 * render copies the bean's text into the two text views.
 */
package com.t20000.lvji.translate.tpl;

import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.t20000.lvji.R;
import com.t20000.lvji.base.BaseTpl;
import com.t20000.lvji.db.TranslationInfo;
import com.t20000.lvji.translate.ui.TranslatePopupWindow;

public class TranslateOfficialTpl extends BaseTpl<TranslationInfo> implements View.OnLongClickListener {

    @BindView(R.ViewIds.tv_original_text)
    TextView tvOriginalText;
    @BindView(R.ViewIds.ll_item_translate)
    LinearLayout llItemTranslate;
    @BindView(R.ViewIds.tv_target_text)
    TextView tvTargetText;
    private TranslatePopupWindow translatePopupWindow;
    private String originalText,targetText;

    @Override
    public int onLayoutId() {
        return R.layout.item_translate_official;
    }

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();
        translatePopupWindow = new TranslatePopupWindow(_activity);
        translatePopupWindow.initView();
        llItemTranslate.setOnLongClickListener(this);
    }

    @Override
    public void render() {

        originalText = bean.getOriginalText();
        targetText = bean.getTargetText();
        if(!TextUtils.isEmpty(originalText))
            tvOriginalText.setText(originalText);
        if(!TextUtils.isEmpty(targetText))
            tvTargetText.setText(targetText);
    }

    @Override
    public boolean onLongClick(View v) {
        switch (v.getId()) {
            case R.ViewIds.ll_item_translate:
                translatePopupWindow.bindData(bean);
                translatePopupWindow.showOfficialPopup(v);
                break;
            default:
                break;
        }
        // Returning false leaves the long press unconsumed; any other view ID falls through
        // without showing the popup.
        return false;
    }
}
