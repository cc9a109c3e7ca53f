/*
 * Shows the landscape face-to-face view: a Chinese panel and an English panel, each with two text
 * lines and a voice level view. Each new original and translation pair goes into the second line
 * of each panel; the language of the original and the isExchange flag decide which panel gets
 * which text. Updates happen only while isLoad is true, from onCreateView to onDestroyView. The
 * exchange button swaps the panels' texts, and the rotate button flips the English panel by 180
 * degrees.
 */
package com.t20000.lvji.translate.ui;

import android.animation.ObjectAnimator;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.BindView;
import butterknife.OnClick;

import com.t20000.lvji.R;
import com.t20000.lvji.base.BaseFragment;
import com.t20000.lvji.event.NetChangeEvent;
import com.t20000.lvji.translate.TranslateManager;
import com.t20000.lvji.translate.event.TongChuanEvent;
import com.t20000.lvji.translate.event.TranslateResultEvent;
import com.t20000.lvji.translate.event.VoiceViewStatusChangeEvent;
import com.t20000.lvji.translate.utils.TranslateUtil;
import com.t20000.lvji.translate.view.VoiceView;
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.util.NetworkUtil;
import com.t20000.lvji.util.ToastUtil;

public class TranslateLandFragment extends BaseFragment {
    @BindView(R.ViewIds.tv_zh_text_one)
    TextView tvZhTextOne;
    @BindView(R.ViewIds.tv_zh_text_two)
    TextView tvZhTextTwo;
    @BindView(R.ViewIds.iv_zh_recog)
    ImageView ivZhRecog;
    @BindView(R.ViewIds.tv_en_text_one)
    TextView tvEnTextOne;
    @BindView(R.ViewIds.tv_en_text_two)
    TextView tvEnTextTwo;
    @BindView(R.ViewIds.iv_en_recog)
    ImageView ivEnRecog;
    @BindView(R.ViewIds.voiceView_zh)
    VoiceView voiceViewZh;
    @BindView(R.ViewIds.viewSwitcher_zh)
    ViewSwitcher viewSwitcherZh;
    @BindView(R.ViewIds.voiceView_en)
    VoiceView voiceViewEn;
    @BindView(R.ViewIds.viewSwitcher_en)
    ViewSwitcher viewSwitcherEn;
    @BindView(R.ViewIds.iv_exchange)
    ImageView ivExchange;
    @BindView(R.ViewIds.iv_rotate)
    ImageView ivRotate;
    @BindView(R.ViewIds.rl_zh)
    RelativeLayout rlZh;
    @BindView(R.ViewIds.rl_en)
    RelativeLayout rlEn;
    /**
     * isExchange decides which panel later translations go to. The two rotation flags hold each
     * panel's current flip state.
     */
    private boolean isExchange = false;//是否交换中英文UI位置
    private boolean isRotationZh = false;//是否正向旋转中文UI
    private boolean isRotationEn = false;//是否正向旋转英文UI
    /**
     * Bus registration lasts from onCreate to onDestroy, which is longer than the view lives, so
     * handlers check this flag before touching views.
     */
    private boolean isLoad = false;

    @Override
    public int onLayoutId() {
        return R.layout.fragment_translate_land;
    }

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();
        // Both switchers start on child index 1.
        viewSwitcherZh.setDisplayedChild(1);
        viewSwitcherEn.setDisplayedChild(1);
        // Only the offline case shows a notice at start; when online, the panels stay empty until
        // an event arrives.
        checkNetwork();
    }

    @OnClick({R.ViewIds.iv_exchange,R.ViewIds.iv_rotate})
    public void onItemClick(View view){
        switch (view.getId()){
            case R.ViewIds.iv_exchange:
                //交换位置
                newExchangeUI();
                break;
            case R.ViewIds.iv_rotate:
                //旋转UI
                newRotationUI();
                break;
        }
    }

    /**
     * Swaps the texts between panels rather than moving the panels. Flipping isExchange makes
     * later updates follow the swap; for example, with isExchange true, an English original goes
     * to the Chinese panel.
     */
    private void newExchangeUI(){
        //交换文字
        String textZhTwo = tvZhTextTwo.getText().toString().trim();
        String textZhOne = tvZhTextOne.getText().toString().trim();
        String textEnTwo = tvEnTextTwo.getText().toString().trim();
        String textEnOne = tvEnTextOne.getText().toString().trim();
        tvZhTextOne.setText(textEnOne);
        tvZhTextTwo.setText(textEnTwo);
        tvEnTextOne.setText(textZhOne);
        tvEnTextTwo.setText(textZhTwo);
        isExchange = !isExchange;
    }

    /**
     * Only rlEn rotates. Its flag picks the next direction: 0 to -180, then -180 back to 0.
     */
    private void newRotationUI(){
        if(!isRotationEn){
            ObjectAnimator.ofFloat(rlEn, "rotation", 0f, -180f).start();
            isRotationEn = true;
        }else{
            ObjectAnimator.ofFloat(rlEn, "rotation", -180f, 0f).start();
            isRotationEn = false;
        }

    }

    public void onEventMainThread(TranslateResultEvent event){
        setTranslationText(event.getOriginalText(),event.getTargetText());
    }

    public void onEventMainThread(TongChuanEvent event){
    }

    public void onEventMainThread(NetChangeEvent event){
        if(event.isHasNet()){
            setTranslationText(getString(R.string.str_translate_connected_zh),getString(R.string.str_translate_connected_en));
        }else{
            setTranslationText(getString(R.string.str_translate_connect_failed_zh),getString(R.string.str_translate_connect_failed_en));
        }
    }

    private void checkNetwork(){
        if(!NetworkUtil.hasNetwork(_activity)){
            setTranslationText(getString(R.string.str_translate_connect_failed_zh),getString(R.string.str_translate_connect_failed_en));
        }
    }



    /**
     * Clears the first line of both panels and writes the pair into the second lines. Nothing
     * happens once the view is destroyed.
     */
    private void setTranslationText(String originalText,String targetText){
        if(isLoad) {
            tvZhTextOne.setText("");
            tvEnTextOne.setText("");
            setTranslationUpdateText(originalText,targetText);
        }
    }

    /**
     * Example: an English original with isExchange false puts the original in the English panel
     * and the translation in the Chinese panel. A Chinese original reverses that, and isExchange
     * true swaps both cases.
     */
    private void setTranslationUpdateText(String originalText,String targetText){
        if(TranslateUtil.isEnglishText(originalText)){
            //翻译是英文
            if(!isExchange){
                tvEnTextTwo.setText(originalText);
                tvZhTextTwo.setText(targetText);
            }else{
                tvEnTextTwo.setText(targetText);
                tvZhTextTwo.setText(originalText);
            }
        }else{
            //中文,翻译为英文
            if(!isExchange){
                tvEnTextTwo.setText(targetText);
                tvZhTextTwo.setText(originalText);
            }else{
                tvEnTextTwo.setText(originalText);
                tvZhTextTwo.setText(targetText);
            }
        }
    }



    @Override
    public void onDestroyView() {
        // Set before the view goes away, so any event that follows skips the views.
        isLoad = false;
        super.onDestroyView();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Set before inflation. The flags are reset because this instance can outlive its views,
        // and a new view starts unswapped and unrotated.
        isLoad = true;
        reset();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    private void reset(){
        isExchange = false;
        isRotationZh = false;
        isRotationEn = false;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBusUtil.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtil.unregister(this);
    }

    /**
     * The same volume drives both panels' voice views.
     */
    public void onEventMainThread(VoiceViewStatusChangeEvent event){
        if(isLoad) {
            voiceViewEn.setCurrentScale(event.getVolume());
            voiceViewZh.setCurrentScale(event.getVolume());
        }
    }

    /**
     * Turns simultaneous interpretation off freely, but turns it on only when a wired headset is
     * plugged in; otherwise it shows a toast. Each change cancels and restarts recognition so the
     * new setting takes effect.
     */
    private void toggleSimInterpretation(){
        if(TranslateManager.getInstance().getConfig().isSimInterpretation()){//当前是同传模式
            TranslateManager.getInstance().getConfig().setSimInterpretation(false);
            TranslateManager.getInstance().cancel();
            TranslateManager.getInstance().startRecog();
        }else{
            if(TranslateUtil.isWiredHeadsetOn(_activity)){//插入耳机
                TranslateManager.getInstance().getConfig().setSimInterpretation(true);
                TranslateManager.getInstance().cancel();
                TranslateManager.getInstance().startRecog();
            }else{
                ToastUtil.showToast("插入耳机才可体验同传效果");
            }
        }
    }

    /**
     * Slides each panel by its own width into the other's place. translationX animates to an
     * absolute value, so 0 moves them back.
     */
    private void exchangeUI(){
        if(!isExchange){
            ObjectAnimator.ofFloat(rlZh, "translationX", rlZh.getWidth()).start();
            ObjectAnimator.ofFloat(rlEn, "translationX", -rlEn.getWidth()).start();
            isExchange = true;
        }else{
            ObjectAnimator.ofFloat(rlEn, "translationX", 0).start();
            ObjectAnimator.ofFloat(rlZh, "translationX", 0).start();
            isExchange = false;
        }
    }

    /**
     * Flips rlEn when not exchanged and rlZh when exchanged, each with its own flag.
     */
    private void rotationUI(){
        if(!isExchange){
            if(!isRotationEn){
                ObjectAnimator.ofFloat(rlEn, "rotation", 0f, -180f).start();
                isRotationEn = true;
            }else{
                ObjectAnimator.ofFloat(rlEn, "rotation", -180f, 0f).start();
                isRotationEn = false;
            }
        }else{
            if(!isRotationZh){
                ObjectAnimator.ofFloat(rlZh,"rotation",0f,-180f).start();
                isRotationZh = true;
            }else{
                ObjectAnimator.ofFloat(rlZh,"rotation",-180f,0f).start();
                isRotationZh = false;
            }
        }

    }
}
