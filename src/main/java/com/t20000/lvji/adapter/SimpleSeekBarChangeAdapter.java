/*
 * Implements every SeekBar change callback as a no-op so a subclass can override only the ones it
 * cares about.
 */
package com.t20000.lvji.adapter;

import android.widget.SeekBar;

/**
 * 描述:SeekBar监听器的简单实现适配器
 */

public class SimpleSeekBarChangeAdapter implements SeekBar.OnSeekBarChangeListener {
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
