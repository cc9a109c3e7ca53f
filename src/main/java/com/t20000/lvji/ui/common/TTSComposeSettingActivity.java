/*
 * Edits the speech-synthesis settings held by the TTSComposeHelper singleton: background audio on
 * or off, start and end offsets in whole seconds, and the content and background volume weights.
 * onLayoutAfter first reads each stored value into its view. Only then does it attach the listener
 * that writes changes back, so later user changes are stored right away. Plus and minus buttons in
 * onViewClicked step the offsets by one second within 0 to 20, storing each new value and then
 * updating its label.
 */
package com.t20000.lvji.ui.common;

import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.t20000.lvji.AppContext;
import com.t20000.lvji.R;
import com.t20000.lvji.base.BaseActivity;
import com.t20000.lvji.util.TTSComposeHelper;
import com.t20000.lvji.widget.ToggleButton;
import com.t20000.lvji.widget.TopBarView;

public class TTSComposeSettingActivity extends BaseActivity {

    @BindView(R.ViewIds.topBar)
    TopBarView topBar;
    @BindView(R.ViewIds.bgOpenToggle)
    ToggleButton bgOpenToggle;
    @BindView(R.ViewIds.startOffset)
    TextView startOffset;
    @BindView(R.ViewIds.endOffset)
    TextView endOffset;
    @BindView(R.ViewIds.contentVolumeSeekBar)
    SeekBar contentVolumeSeekBar;
    @BindView(R.ViewIds.bgVolumeSeekBar)
    SeekBar bgVolumeSeekBar;

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();
        topBar.setTitle("语音合成设置", true);
        // This is a placeholder listener; it is replaced further down once the stored on/off state
        // has been applied.
        bgOpenToggle.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
            }
        });
        int startAudioOffset = TTSComposeHelper.getInstance().getStartAudioOffset();
        // Each label shows the stored whole-second value followed by the seconds unit character.
        startOffset.setText(startAudioOffset + "秒");
        int endAudioOffset = TTSComposeHelper.getInstance().getEndAudioOffset();
        endOffset.setText(endAudioOffset + "秒");
        // The stored state is applied before the writing listener is attached in the next step, so
        // setting it here never calls setBgOpen.
        if (TTSComposeHelper.getInstance().isBgOpen())
            bgOpenToggle.setToggleOn();
        else
            bgOpenToggle.setToggleOff();
        bgOpenToggle.setOnToggleChanged(new ToggleButton.OnToggleChanged() {
            @Override
            public void onToggle(boolean on) {
                TTSComposeHelper.getInstance().setBgOpen(on);
            }
        });
        float contentAudioWeight = TTSComposeHelper.getInstance().getContentAudioWeight();
        // Weights are floats and the bar works in hundredths: a weight of 0.5 sets progress 50,
        // and the int cast drops any fraction finer than one hundredth.
        contentVolumeSeekBar.setProgress((int) (contentAudioWeight * 100));
        // This listener is attached after setProgress, so the initial value is not written back.
        // Every later change stores progress / 100 whether or not fromUser is set; for example, 40
        // becomes 0.4f.
        contentVolumeSeekBar.setOnSeekBarChangeListener(new SimpleOnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                TTSComposeHelper.getInstance().setContentAudioWeight(progress * 1.0f / 100);
            }
        });

        float bgAudioWeight = TTSComposeHelper.getInstance().getBgAudioWeight();
        bgVolumeSeekBar.setProgress((int) (bgAudioWeight * 100));
        // Uses the same hundredths mapping as the content bar, applied to the background weight.
        bgVolumeSeekBar.setOnSeekBarChangeListener(new SimpleOnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                TTSComposeHelper.getInstance().setBgAudioWeight(progress * 1.0f / 100);
            }
        });
    }

    @Override
    public int onLayoutId() {
        return R.layout.activity_tts_compose_setting;
    }

    @OnClick({R.ViewIds.selectBg, R.ViewIds.plusStartOffset, R.ViewIds.minusStartOffset, R.ViewIds.plusEndOffset, R.ViewIds.minusEndOffset})
    public void onViewClicked(View v) {
        switch (v.getId()) {
            // This case only shows a tip toast.
            case R.ViewIds.selectBg:
                AppContext.showToast(R.string.tip_select_bg_music);
                break;
            case R.ViewIds.plusStartOffset: {
                int startAudioOffset = TTSComposeHelper.getInstance().getStartAudioOffset();
                // The upper limit is 20 seconds. A tap at 19 stores 20, and a further tap leaves
                // the offset unchanged and shows a toast formatted with 20.
                if (startAudioOffset < 20) {
                    TTSComposeHelper.getInstance().setStartAudioOffset(startAudioOffset + 1);
                    // The addition runs before string concatenation because evaluation goes left
                    // to right, so offset 4 shows as 5 plus the unit, not 41.
                    startOffset.setText(startAudioOffset + 1 + "秒");
                } else {
                    AppContext.showToast(String.format(AppContext.string(R.string.tip_max_plus_start_offset), 20));
                }
            }
            break;
            case R.ViewIds.minusStartOffset: {
                int startAudioOffset = TTSComposeHelper.getInstance().getStartAudioOffset();
                // The lower limit is 0. Minus at 0 leaves the offset unchanged and shows a toast
                // formatted with 0.
                if (startAudioOffset > 0) {
                    TTSComposeHelper.getInstance().setStartAudioOffset(startAudioOffset - 1);
                    // Evaluated left to right, so 5 is shown as 4 followed by the unit.
                    startOffset.setText(startAudioOffset - 1 + "秒");
                } else {
                    AppContext.showToast(String.format(AppContext.string(R.string.tip_min_start_offset), 0));
                }
            }
            break;
            // The end offset uses the same 0 to 20 range and one-second steps as the start offset.
            case R.ViewIds.plusEndOffset: {
                int endAudioOffset = TTSComposeHelper.getInstance().getEndAudioOffset();
                if (endAudioOffset < 20) {
                    TTSComposeHelper.getInstance().setEndAudioOffset(endAudioOffset + 1);
                    endOffset.setText(endAudioOffset + 1 + "秒");
                } else {
                    AppContext.showToast(String.format(AppContext.string(R.string.tip_max_plus_end_offset), 20));
                }
            }
            break;
            case R.ViewIds.minusEndOffset: {
                int endAudioOffset = TTSComposeHelper.getInstance().getEndAudioOffset();
                if (endAudioOffset > 0) {
                    TTSComposeHelper.getInstance().setEndAudioOffset(endAudioOffset - 1);
                    endOffset.setText(endAudioOffset - 1 + "秒");
                } else {
                    AppContext.showToast(String.format(AppContext.string(R.string.tip_min_end_offset), 0));
                }
            }
            break;
            default:
                break;
        }
    }

    /**
     * Gives an empty body to all three seek bar callbacks, so the listeners above override only
     * onProgressChanged.
     */
    public class SimpleOnSeekBarChangeListener implements SeekBar.OnSeekBarChangeListener {

        @Override
        public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {

        }

        @Override
        public void onStartTrackingTouch(SeekBar seekBar) {

        }

        @Override
        public void onStopTrackingTouch(SeekBar seekBar) {

        }
    }
}
