package com.t20000.lvji.base;

/**
 * A screen shown as a dialog over the previous one; its content comes from onDialogLayoutId().
 */
public abstract class BaseDialogActivity extends BaseActivity {

    protected abstract int onDialogLayoutId();

    @Override
    public int onLayoutId() {
        return onDialogLayoutId();
    }

    /**
     * Closes the dialog, fading out when animate is true.
     */
    public void hide(boolean animate) {
        finish();
        overridePendingTransition(0, animate ? android.R.anim.fade_out : 0);
    }
}
