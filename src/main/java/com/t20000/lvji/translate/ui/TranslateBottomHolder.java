/*
 * Drives the translator's bottom bar: switching between voice and keyboard input, cycling the
 * target-language mode, and sending typed text for translation. The chosen type and mode are kept
 * in fields that mirror TranslateConfig. Each change is written back to the config, the recogniser
 * is cancelled or restarted to match, and then the matching UI is redrawn. While attached, the
 * holder listens on the event bus for voice-level events that resize the voice animation.
 */
package com.t20000.lvji.translate.ui;

import android.content.Context;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.t20000.lvji.R;
import com.t20000.lvji.holder.BaseHolder;
import com.t20000.lvji.translate.TranslateConfig;
import com.t20000.lvji.translate.TranslateManager;
import com.t20000.lvji.translate.event.RecogResultEvent;
import com.t20000.lvji.translate.event.TranslateModeChangeEvent;
import com.t20000.lvji.translate.event.VoiceViewStatusChangeEvent;
import com.t20000.lvji.translate.translate.NewTranslateHelper;
import com.t20000.lvji.translate.view.VoiceView;
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.util.NetworkUtil;
import com.t20000.lvji.util.ToastUtil;

public class TranslateBottomHolder extends BaseHolder {

    //type
    private int current_type;
    //mode
    private int current_mode;
    /**
     * 识别类型
     */
    @BindView(R.id.tv_input_type)
    TextView tvInputType;
    /**
     * 输入框
     */
    @BindView(R.id.et_translate)
    EditText etTranslate;
    /**
     * 目标语言
     */
    @BindView(R.id.tv_translate_mode)
    TextView tvTranslateMode;
    /**
     * 语音识别动态View
     */
    @BindView(R.id.voice_view)
    VoiceView voiceView;

    public TranslateBottomHolder(Context context) {
        super(context);
    }

    public TranslateBottomHolder(Context context, ViewGroup root) {
        super(context, root);
    }

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();
        // The UI must reflect the stored config before the listeners can change it.
        initUI();
        initListener();
    }

    private void initUI() {
        current_type = TranslateManager.getInstance().getConfig().getCurrentType();
        current_mode = TranslateManager.getInstance().getConfig().getCurrentMode();
        selectTypeUi();
        selectModeUi();
    }

    private void initListener() {
        etTranslate.setOnEditorActionListener(new TextView.OnEditorActionListener() {
            @Override
            public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
                // Only the IME send action translates. Returning false leaves the event to the
                // default handling.
                if (actionId == EditorInfo.IME_ACTION_SEND) {
                    if (NetworkUtil.hasNetwork(_activity)) {
                        final String text = etTranslate.getText().toString().trim();
                        if (!TextUtils.isEmpty(text)) {
                            // The text is announced as if it had been recognised from speech, then
                            // translated, and the box is cleared. Empty or whitespace-only input
                            // does nothing.
                            RecogResultEvent.getEvent().setOriginalText(text).send();
                            NewTranslateHelper.getInstance().translate(text);
                            etTranslate.setText("");
                        }
                    } else {
                        ToastUtil.showToast("网络不给力，请稍后再试");
                    }

                }
                return false;
            }
        });

        // The voice animation is only visible in voice mode, so tapping it switches to keyboard
        // input, just like the type button.
        voiceView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                changeInputType();
            }
        });
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        super.onViewAttachedToWindow(v);
        // Registration is tied to attach and detach, so each register has a matching unregister
        // and events arrive only while the view is attached.
        EventBusUtil.register(this);
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        super.onViewDetachedFromWindow(v);
        EventBusUtil.unregister(this);
    }

    @OnClick({R.id.tv_input_type, R.id.tv_translate_mode})
    public void onClick(View v) {
        // Handle clicks for this Holder
        switch (v.getId()) {
            case R.id.tv_input_type:
                changeInputType();
                break;
            case R.id.tv_translate_mode:
                changeTranslateMode();
                break;
            default:
        }
    }

    /**
     * 改变输入类型
     */
    private void changeInputType() {

        // Keyboard input cancels recognition and voice input starts it. The config is updated
        // before the recogniser is touched.
        if (current_type == TranslateConfig.INPUT_TYPE_VOICE) {
            current_type = TranslateConfig.INPUT_TYPE_KEYBOARD;
            //键盘输入
            TranslateManager.getInstance().getConfig().setCurrentType(current_type);
            TranslateManager.getInstance().cancel();
        } else {
            current_type = TranslateConfig.INPUT_TYPE_VOICE;
            //语音输入
            TranslateManager.getInstance().getConfig().setCurrentType(current_type);
            TranslateManager.getInstance().startRecog();
        }
        selectTypeUi();
    }

    /**
     * 更改 目标语言类型
     */
    private void changeTranslateMode() {
        // The mode cycles ZH_TO_EN, then EN_TO_ZH, then AUTO, and back. An unknown value stays as
        // it is but is still posted and saved.
        if (current_mode == TranslateConfig.MODE_ZH_TO_EN) {
            current_mode = TranslateConfig.MODE_EN_TO_ZH;
        } else if (current_mode == TranslateConfig.MODE_EN_TO_ZH) {
            current_mode = TranslateConfig.MODE_AUTO;
        } else if (current_mode == TranslateConfig.MODE_AUTO) {
            current_mode = TranslateConfig.MODE_ZH_TO_EN;
        }
        EventBusUtil.post(new TranslateModeChangeEvent(current_mode));
        TranslateManager.getInstance().getConfig().setCurrentMode(current_mode);
        // Cancel, then restart, so recognition begins afresh after the mode change.
        TranslateManager.getInstance().cancel();
        TranslateManager.getInstance().startRecog();
        selectModeUi();
    }

    /**
     * 改变UI
     */
    private void selectTypeUi() {
        // The button shows the type it would switch to: in keyboard mode it offers voice, and the
        // reverse in voice mode. Keyboard mode also resets the hidden voice animation.
        switch (current_type) {
            case TranslateConfig.INPUT_TYPE_KEYBOARD:
                tvInputType.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(_activity, R.mipmap.translate_input_voice), null, null);
                tvInputType.setText("语音");
                etTranslate.setVisibility(View.VISIBLE);
                voiceView.setVisibility(View.GONE);
                voiceView.reset();
                break;
            case TranslateConfig.INPUT_TYPE_VOICE:
                tvInputType.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(_activity, R.mipmap.translate_input_keyboard), null, null);
                tvInputType.setText("键盘");
                etTranslate.setVisibility(View.GONE);
                voiceView.setVisibility(View.VISIBLE);
                break;
        }
    }

    /**
     * 更改模式ui
     */
    private void selectModeUi() {
        // The label names the mode now active; an unknown mode leaves the button unchanged.
        switch (current_mode) {
            case TranslateConfig.MODE_ZH_TO_EN:
                tvTranslateMode.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(_activity, R.mipmap.translate_mode_ch), null, null);
                tvTranslateMode.setText("中文");
                break;
            case TranslateConfig.MODE_EN_TO_ZH:
                tvTranslateMode.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(_activity, R.mipmap.translate_mode_en), null, null);
                tvTranslateMode.setText("英文");

                break;
            case TranslateConfig.MODE_AUTO:
                tvTranslateMode.setCompoundDrawablesWithIntrinsicBounds(null, ContextCompat.getDrawable(_activity, R.mipmap.translate_mode_auto), null, null);
                tvTranslateMode.setText("自动");
                break;
        }
    }

    /**
     * The event bus calls this on the main thread by naming convention. A volume of 0, as
     * NewTranslateHelper posts after a result, sets the animation to its waiting scale.
     */
    public void onEventMainThread(VoiceViewStatusChangeEvent event) {
        voiceView.setCurrentScale(event.getVolume());
    }

    @Override
    public int onLayoutId() {
        return R.layout.view_translate_bottom;
    }

}
