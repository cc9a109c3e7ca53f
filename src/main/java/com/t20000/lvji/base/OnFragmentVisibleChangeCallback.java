package com.t20000.lvji.base;

/**
 * Told when a BaseFragment becomes visible to the user or stops being visible.
 */
public interface OnFragmentVisibleChangeCallback {
    void onFragmentVisibleChange(boolean isVisible);
}
