package com.t20000.lvji.base.dialog;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import com.t20000.lvji.R;

/**
 * Dialog across the bottom of the screen whose content slides up on show and down on dismiss.
 */
public abstract class BaseBottomSheetDialog extends AbsDialog {
    private static final long DURATION = 250;
    private boolean hiding;

    public BaseBottomSheetDialog(@NonNull Context context) {
        super(context, R.style.confirm_dialog);
        Window window = getWindow();
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(WindowManager.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    protected void animateShow() {
        final View content = getContentView();
        hiding = false;
        content.setVisibility(View.INVISIBLE);
        content.post(new Runnable() {
            @Override
            public void run() {
                content.setTranslationY(content.getHeight());
                content.setVisibility(View.VISIBLE);
                content.animate().translationY(0).setDuration(DURATION).setListener(null).start();
            }
        });
    }

    @Override
    protected void animateHide() {
        if (hiding) {
            return;
        }
        hiding = true;
        View content = getContentView();
        content.animate().translationY(content.getHeight()).setDuration(DURATION)
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        startDismissDialog();
                    }
                }).start();
    }
}
