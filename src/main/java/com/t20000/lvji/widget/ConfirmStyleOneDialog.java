/*
 * Full-screen confirmation dialog with a title, a message and ok and cancel buttons, which opens
 * with a spring animation. On show, the content panel is measured and laid out by hand and drawn
 * into a bitmap. That snapshot is placed in animImage and scaled from zero to full size while the
 * real panel stays invisible. When the animation ends, the snapshot is hidden and the live panel
 * is shown. The render overloads fill in texts and listeners and can be chained before show;
 * hideAnim plays a shorter animation on the snapshot and then runs a callback.
 */
package com.t20000.lvji.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.t20000.lvji.AppContext;
import com.t20000.lvji.R;
import com.t20000.lvji.anim.interpolator.SpringInterpolator;
import com.t20000.lvji.anim.interpolator.SpringReverseInterpolator;
import com.t20000.lvji.util.TDevice;

/**
 * 确认
 *
 */
public class ConfirmStyleOneDialog extends Dialog {
    @BindView(R.ViewIds.title)
     TextView title;
    @BindView(R.ViewIds.message)
     TextView message;
    @BindView(R.ViewIds.cancel)
     TextView cancel;
    @BindView(R.ViewIds.ok)
     TextView ok;
    @BindView(R.ViewIds.content)
     View content;
    @BindView(R.ViewIds.animImage)
    ImageView animImage;

    private View.OnClickListener okListener;
    private View.OnClickListener cancelListener;

    public ConfirmStyleOneDialog(Context context) {
        super(context, R.style.confirm_dialog);
        init(context);
    }

    /**
     * Same setup as the one-argument constructor, but with a theme the caller chooses.
     */
    public ConfirmStyleOneDialog(Context context, int themeResId) {
        super(context, themeResId);
        init(context);
    }


    private void init(Context context) {
        final Activity _activity = (Activity) context;
        final AppContext ac = (AppContext) context.getApplicationContext();

        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);

        setCanceledOnTouchOutside(true);
        // The root is sized to the whole screen. The content panel gets its side margins only
        // after binding, because the content field is set by ButterKnife.bind.
        View view = View.inflate(context, R.layout.dialog_confirm_style_one, null);
        setContentView(view);

        ViewGroup.MarginLayoutParams vParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        vParams.width = (int) TDevice.getScreenWidth();
        vParams.height = (int) TDevice.getScreenHeight();
        view.setLayoutParams(vParams);

        ButterKnife.bind(this, view);

        vParams = (ViewGroup.MarginLayoutParams) content.getLayoutParams();
        // Example: on a 1080 px screen each side margin is 86 px, since 86.4 is truncated by the
        // int cast.
        vParams.leftMargin = (int) (TDevice.getScreenWidth() * 0.08f);
        vParams.rightMargin = (int) (TDevice.getScreenWidth() * 0.08f);
        content.setLayoutParams(vParams);
    }

    @OnClick({R.ViewIds.cancel, R.ViewIds.ok})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.ViewIds.cancel: {
                // Cancel always closes first and then notifies. Ok notifies first and closes only
                // when a listener is set, so with no ok listener the tap leaves the dialog open.
                dismiss();
                if (cancelListener != null) {
                    cancelListener.onClick(v);
                }
                break;
            }
            case R.ViewIds.ok: {
                if (okListener != null) {
                    okListener.onClick(v);
                    dismiss();
                }
                break;
            }
        }
    }

    @Override
    public void show() {
        super.show();
        // The width matches the panel's on-screen width, fixed exactly: on a 1080 px screen that
        // is 1080 − 2 × 86 = 908 px. The height is unspecified, so the panel takes its natural
        // height.
        int widthSpec = View.MeasureSpec.makeMeasureSpec((int) (TDevice.getScreenWidth() - ((int) (TDevice.getScreenWidth() * 0.08f)) * 2), View.MeasureSpec.EXACTLY);
        int heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
        content.measure(widthSpec, heightSpec);
        // The panel is laid out by hand so it has a measured size before its drawing cache is
        // built, instead of depending on the layout pass after show.
        content.layout(0, 0, content.getMeasuredWidth(), content.getMeasuredHeight());
        content.buildDrawingCache();
        Bitmap bitmap = Bitmap.createBitmap(content.getDrawingCache());
        // The snapshot view takes the bitmap's exact size, so the scale animation covers the same
        // footprint as the panel.
        animImage.getLayoutParams().height = bitmap.getHeight();
        animImage.getLayoutParams().width = bitmap.getWidth();
        animImage.requestLayout();
        animImage.setImageBitmap(bitmap);
        showAnim();
    }

    public ConfirmStyleOneDialog render(String titleParam, String messageParam, String okParam, String cancelParam, View.OnClickListener okListenerParam, View.OnClickListener cancelListenerParam) {
        title.setText(titleParam);
        ok.setText(okParam);
        cancel.setText(cancelParam);
        message.setText(messageParam);
        okListener = okListenerParam;
        cancelListener = cancelListenerParam;
        return this;
    }

    public ConfirmStyleOneDialog render(String title, String message, View.OnClickListener okListener) {
        this.title.setText(title);
        // The shorter overloads fall back to the fixed 确认 and 取消 labels and clear any cancel
        // listener from an earlier call.
        ok.setText("确认");
        cancel.setText("取消");
        this.message.setText(message);
        this.okListener = okListener;
        cancelListener = null;
        return this;
    }

    public ConfirmStyleOneDialog render(String title, String message, String okText, View.OnClickListener okListener) {
        this.title.setText(title);
        ok.setText(okText);
        cancel.setText("取消");
        this.message.setText(message);
        this.okListener = okListener;
        cancelListener = null;
        return this;
    }

    private void showAnim() {
        ObjectAnimator oAnimX = ObjectAnimator.ofFloat(animImage, "scaleX", 0.f, 1.f);
        ObjectAnimator oAnimY = ObjectAnimator.ofFloat(animImage, "scaleY", 0.f, 1.f);
        // Both scale animators share one set, so the 800 ms duration and the interpolator apply to
        // the pair.
        AnimatorSet animatorSet = new AnimatorSet();
        animatorSet.setDuration(800L);
        animatorSet.setInterpolator(new SpringInterpolator(0.65));
        animatorSet.playTogether(oAnimX, oAnimY);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animator) {
                // The live panel is INVISIBLE during the animation, so it keeps its space and
                // nothing shifts when it reappears at the end.
                content.setVisibility(View.INVISIBLE);
                animImage.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                animImage.setVisibility(View.INVISIBLE);
                content.setVisibility(View.VISIBLE);
            }
        });
        animatorSet.start();
    }

    private void hideAnim(Runnable runnable) {
        ObjectAnimator oAnimX = ObjectAnimator.ofFloat(animImage, "scaleX", 0.f, 1.f);
        ObjectAnimator oAnimY = ObjectAnimator.ofFloat(animImage, "scaleY", 0.f, 1.f);
        AnimatorSet animatorSet = new AnimatorSet();
        // Both axes animate together for 400 ms under SpringReverseInterpolator.
        animatorSet.setDuration(400L);
        animatorSet.setInterpolator(new SpringReverseInterpolator(0.5));
        animatorSet.playTogether(oAnimX, oAnimY);
        animatorSet.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animator) {
                // Here the panel is set GONE, so it gives up its space. The callback, if one was
                // given, runs only after the animation has ended.
                content.setVisibility(View.GONE);
                animImage.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAnimationEnd(Animator animator) {
                if (runnable != null) {
                    runnable.run();
                }
            }
        });
        animatorSet.start();
    }
}
