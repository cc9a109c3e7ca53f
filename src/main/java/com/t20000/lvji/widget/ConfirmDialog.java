/*
 * Centered confirmation dialog with a message, an optional second message, and ok and cancel
 * buttons. The constructor inflates the layout, sizes it from the screen width and binds the
 * views, so the render overloads and setters can be called right away and chained before show. A
 * button tap may close the dialog and then calls the listener stored by the last render call.
 * Whether it closes depends on the cancelable and isDismiss flags.
 */
package com.t20000.lvji.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.t20000.lvji.AppContext;
import com.t20000.lvji.R;
import com.t20000.lvji.util.TDevice;

/**
 * 确认
 *
 */
public class ConfirmDialog extends Dialog {
    @BindView(R.ViewIds.message)
    TextView message;
    @BindView(R.ViewIds.secondMessage)
    TextView secondMessage;
    @BindView(R.ViewIds.cancel)
    TextView cancel;
    @BindView(R.ViewIds.ok)
    TextView ok;
    @BindView(R.ViewIds.divider)
    ImageView divider;
    @BindView(R.ViewIds.content)
    LinearLayout content;

    private View.OnClickListener okListener;
    private View.OnClickListener cancelListener;
    /**
     * Holds the last value given to setCancelable and is read by onClick.
     */
    private boolean cancelable = true;
    /**
     * Only setCancelableWithBtnDismiss changes this. When it and cancelable are both false, the
     * buttons no longer close the dialog.
     */
    private boolean isDismiss = true;

    public ConfirmDialog(Context context) {
        super(context, R.style.confirm_dialog);
        init(context);
    }

    private void init(Context context) {
        // These casts require an Activity context whose application is an AppContext.
        final Activity _activity = (Activity) context;
        final AppContext ac = (AppContext) context.getApplicationContext();

        Window window = getWindow();
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        // The window wraps its content and is centered; the real size comes from the layout params
        // set on the inflated view below.
        layoutParams.gravity = Gravity.CENTER;
        layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        layoutParams.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);

        setCanceledOnTouchOutside(true);
        View view = View.inflate(context, R.layout.dialog_confirm, null);
        setContentView(view);

        // Example: on a 1080 px wide screen the panel is 864 px wide with 86 px margins on every
        // side, since 0.08 × 1080 = 86.4 and the int cast truncates it.
        ViewGroup.MarginLayoutParams vParams = (ViewGroup.MarginLayoutParams) view.getLayoutParams();
        vParams.width = (int) (TDevice.getScreenWidth() * 0.8f);
        vParams.leftMargin = (int) (TDevice.getScreenWidth() * 0.08f);
        vParams.rightMargin = (int) (TDevice.getScreenWidth() * 0.08f);
        vParams.topMargin = (int) (TDevice.getScreenWidth() * 0.08f);
        vParams.bottomMargin = (int) (TDevice.getScreenWidth() * 0.08f);
        view.setLayoutParams(vParams);

        // Binding comes after setContentView, so the bound fields point at the views actually
        // shown.
        ButterKnife.bind(this, view);
    }

    @OnClick({R.ViewIds.cancel, R.ViewIds.ok})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.ViewIds.cancel: {
                // Example: after setCancelableWithBtnDismiss(true) both buttons still close the
                // dialog even though platform cancelling is off. After
                // setCancelableWithBtnDismiss(false) neither button closes it, and the listener
                // must dismiss it.
                if (cancelable || isDismiss) {
                    dismiss();
                }
                // The listener runs after the dismiss; with a null listener the tap only closes
                // the dialog.
                if (cancelListener != null) {
                    cancelListener.onClick(v);
                }
                break;
            }
            case R.ViewIds.ok: {
                if (cancelable || isDismiss) {
                    dismiss();
                }
                if (okListener != null) {
                    okListener.onClick(v);
                }
                break;
            }
        }
    }

    public ConfirmDialog render(CharSequence content, CharSequence ok, CharSequence cancel, View.OnClickListener okListener, View.OnClickListener cancelListener) {
        this.ok.setText(ok);
        this.cancel.setText(cancel);
        this.message.setText(content);
        this.okListener = okListener;
        this.cancelListener = cancelListener;
        return this;
    }

    public ConfirmDialog render(CharSequence content, View.OnClickListener okListener) {
        this.ok.setText("确认");
        this.cancel.setText("取消");
        this.message.setText(content);
        this.okListener = okListener;
        // The shorter overloads reset cancelListener to null, so a listener from an earlier render
        // does not carry over.
        this.cancelListener = null;
        return this;
    }

    public ConfirmDialog render(CharSequence content, CharSequence ok, View.OnClickListener okListener) {
        this.ok.setText(ok);
        this.cancel.setText("取消");
        this.message.setText(content);
        this.okListener = okListener;
        this.cancelListener = null;
        return this;
    }

    public ConfirmDialog setSecondMessage(String text) {
        // Adds 20 dp of padding above and 29 dp below while making the second line visible.
        this.content.setPadding(0, (int) TDevice.dpToPixel(20f), 0, (int) TDevice.dpToPixel(29f));
        this.secondMessage.setVisibility(View.VISIBLE);
        this.secondMessage.setText(text);
        return this;
    }

    public ConfirmDialog setSingleBtn(){
        cancel.setVisibility(View.GONE);
        divider.setVisibility(View.GONE);
        this.ok.setBackgroundResource(R.drawable.bg_dialog_single_btn);
        return this;
    }

    @Override
    public void setCancelable(boolean flag) {
        super.setCancelable(flag);
        // Kept in step with the platform flag so onClick sees the same value.
        this.cancelable = flag;
    }

    public void setMessageLeftAlign(){
        this.secondMessage.setGravity(Gravity.LEFT);
    }

    public void setCancelableWithBtnDismiss(boolean dismiss){
        // Turns off platform cancelling, and leaves isDismiss alone to decide whether the buttons
        // close the dialog.
        setCancelable(false);
        this.isDismiss = dismiss;
    }

    public TextView getCancel() {
        return cancel;
    }

    public void setCancel(TextView cancel) {
        this.cancel = cancel;
    }

    public TextView getOk() {
        return ok;
    }

    public void setOk(TextView ok) {
        this.ok = ok;
    }
}
