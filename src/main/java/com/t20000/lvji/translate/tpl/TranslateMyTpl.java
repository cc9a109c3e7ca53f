/*
 * Shows one of the user's own translations as a list row with the original and target text, two
 * play icons and a long-press popup. render reads a TranslationInfo bean and sizes both text views
 * to one shared width. It then starts or stops the speaker animations from playing flags kept on
 * the bean, so a reused row shows the right state. Tapping a play icon clears the flags of every
 * row in the list, cancels TranslateManager, animates the tapped icon and speaks its text through
 * TTSHelper. A SpeechFinishEvent clears the flags again, and onLayoutAfter must run before a long
 * press because it builds the popup.
 */
package com.t20000.lvji.translate.tpl;

import android.graphics.drawable.AnimationDrawable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.t20000.lvji.R;
import com.t20000.lvji.base.BaseTpl;
import com.t20000.lvji.bean.TplBase;
import com.t20000.lvji.db.TranslationInfo;
import com.t20000.lvji.translate.TranslateManager;
import com.t20000.lvji.translate.event.SpeechFinishEvent;
import com.t20000.lvji.translate.ui.TranslatePopupWindow;
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.util.TDevice;
import com.t20000.lvji.util.TTSHelper;

public class TranslateMyTpl extends BaseTpl<TranslationInfo> {

    @BindView(R.ViewIds.tv_original_text)
    TextView tvOriginalText;
    @BindView(R.ViewIds.ll_item_translate)
    LinearLayout llItemTranslate;
    @BindView(R.ViewIds.iv_original_play)
    ImageView ivOriginalPlay;
    @BindView(R.ViewIds.iv_target_play)
    ImageView ivTargetPlay;
    @BindView(R.ViewIds.tv_target_text)
    TextView tvTargetText;
    @BindView(R.ViewIds.ll_original)
    LinearLayout llOriginal;
    @BindView(R.ViewIds.ll_target)
    LinearLayout llTarget;
    /**
     * Built once per template in onLayoutAfter and given the current bean again on each long
     * press.
     */
    private TranslatePopupWindow translatePopupWindow;
    /**
     * Frame animations taken from the play icons in render; null when an icon has no drawable, and
     * the start and stop methods then do nothing.
     */
    private AnimationDrawable animOriginal, animTarget;
    /**
     * Text of the current bean; targetText becomes "." when the bean has none, so
     * calculateTextWidth measures a non-empty target string.
     */
    private String originalText, targetText;

    @Override
    public int onLayoutId() {
        return R.layout.item_translate_my;
    }

    @Override
    public void onLayoutAfter() {
        // Registers for SpeechFinishEvent, so the end of speech resets the playing icons.
        EventBusUtil.register(this);
        translatePopupWindow = new TranslatePopupWindow(_activity);
        translatePopupWindow.initView();
    }

    @Override
    public void render() {

        originalText = bean.getOriginalText();
        targetText = bean.getTargetText();
        if(!TextUtils.isEmpty(originalText))
            tvOriginalText.setText(originalText);
        // Without a translation the target row is made INVISIBLE rather than GONE, so it keeps its
        // space. The long press and the original play icon are disabled, and the "." placeholder
        // gives the text view and the width measurement a non-empty string.
        if(!TextUtils.isEmpty(targetText)){
            tvTargetText.setText(targetText);
            llTarget.setVisibility(View.VISIBLE);
            llItemTranslate.setEnabled(true);
            ivOriginalPlay.setEnabled(true);
        }else{
            targetText = ".";
            tvTargetText.setText(targetText);
            llTarget.setVisibility(View.INVISIBLE);
            llItemTranslate.setEnabled(false);
            ivOriginalPlay.setEnabled(false);
        }
        calculateTextWidth();
        // The casts require the play icons to hold AnimationDrawable images; any other drawable
        // type throws ClassCastException.
        animOriginal = (AnimationDrawable) ivOriginalPlay.getDrawable();
        animTarget = (AnimationDrawable) ivTargetPlay.getDrawable();
        // Animation state is read from the bean, not the view, because rows are reused: a row
        // rebound after notifyDataSetChanged starts or stops its icons to match the flags.
        if (bean.isOriginalPlaying())
            startOriginalPlay();
        else
            stopOriginalPlay();
        if (bean.isTargetPlaying())
            startTargetPlay();
        else
            stopTargetPlay();
        // A first-loaded bean has its target animation started at once; playTargetUI clears every
        // row's firstLoad flag first, so this happens on one render only.
        if (bean.isFirstLoad())
            playTargetUI();
    }

    @OnLongClick(R.ViewIds.ll_item_translate)
    public boolean onLongClick(View v) {
        switch (v.getId()) {
            case R.ViewIds.ll_item_translate:
                translatePopupWindow.bindData(bean);
                translatePopupWindow.showMyPopup(v);
                break;
        }
        // Returning false leaves the long press unconsumed by this handler.
        return false;
    }

    private void playTargetUI(){
        resetPlayingState();
        startTargetPlay();
    }

    @OnClick({R.ViewIds.iv_original_play, R.ViewIds.iv_target_play})
    public void onItemClick(View v) {
        switch (v.getId()) {
            case R.ViewIds.iv_original_play:
                // Order matters: flags are cleared and the list refresh requested first, then
                // startOriginalPlay marks this bean playing. The rebind that follows therefore
                // shows this row as playing and every other row as stopped.
                resetPlayingState();
                TranslateManager.getInstance().cancel();
                startOriginalPlay();
                TTSHelper.getInstance().playTranslation(originalText);
                break;
            case R.ViewIds.iv_target_play:
                resetPlayingState();
                TranslateManager.getInstance().cancel();
                startTargetPlay();
                TTSHelper.getInstance().playTranslation(targetText);
                break;
        }
    }

    private void resetPlayingState(){
        // Every entry must be a TranslationInfo or the cast throws, and with a null or empty list
        // no refresh is requested. Example: with three rows where row 2 is playing, all three
        // flags end false and the adapter rebinds them, which stops row 2's icon through render.
        if(listViewData != null && listViewData.size() > 0){
            for(TplBase tplBase : listViewData){
                TranslationInfo translationInfo = (TranslationInfo)tplBase;
                translationInfo.setOriginalPlaying(false);
                translationInfo.setTargetPlaying(false);
                translationInfo.setFirstLoad(false);
            }
            listViewAdapter.notifyDataSetChanged();
        }
    }

    /**
     * Runs when speech ends; clearing every row's flags makes the next rebind return all icons to
     * their resting frame.
     */
    public void onEventMainThread(SpeechFinishEvent event) {
        resetPlayingState();
    }

    private void startOriginalPlay() {
        if (animOriginal != null) {
            animOriginal.start();
            // The playing flag is recorded only when an animation exists, so the bean never claims
            // a state the icon cannot show.
            bean.setOriginalPlaying(true);
        }
    }

    private void startTargetPlay() {
        if (animTarget != null) {
            animTarget.start();
            bean.setTargetPlaying(true);
        }
    }

    private void stopOriginalPlay() {
        if (animOriginal != null) {
            // Selecting frame 0 before stopping leaves the icon on its first frame instead of
            // whichever frame was showing.
            animOriginal.selectDrawable(0);
            animOriginal.stop();
        }
    }

    private void stopTargetPlay() {
        if (animTarget != null) {
            animTarget.selectDrawable(0);
            animTarget.stop();
        }
    }

    /**
     * Both text views get the width of the longer text, capped at dpToPixel(200). Example:
     * original 150 px and target 320 px give 320 px for both; if the cap is 400 px, a 500 px
     * target gives 400 px.
     */
    private void calculateTextWidth(){
        int originalTextWidth = (int)tvOriginalText.getPaint().measureText(originalText);
        int targetTextWidth = (int)tvTargetText.getPaint().measureText(targetText);
        int width = originalTextWidth > targetTextWidth ? originalTextWidth : targetTextWidth;
        if(width > TDevice.dpToPixel(200)){
            width = (int)TDevice.dpToPixel(200);
        }
        ViewGroup.LayoutParams originalParams = tvOriginalText.getLayoutParams();
        originalParams.width = width;
        tvOriginalText.setLayoutParams(originalParams);
        ViewGroup.LayoutParams targetParams = tvTargetText.getLayoutParams();
        targetParams.width = width;
        tvTargetText.setLayoutParams(targetParams);
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        // Stops the animations when the row leaves the window but keeps the bean flags, so render
        // starts them again if the row is rebound while still marked playing.
        stopOriginalPlay();
        stopTargetPlay();
        super.onViewDetachedFromWindow(v);
    }
}
