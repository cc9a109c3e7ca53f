/*
 * Supplies the shared permission dialog: a non-cancelable, centered window with a title, a message
 * and two buttons, which subclasses fill in by overriding init(). The constructor stores the host
 * activity and then calls init(), which inflates and sizes the layout and binds the views. The
 * text setters dereference those bound views, so an overriding init() must call super.init()
 * before using them. A button press runs the listener stored for that button, if there is one, and
 * then dismisses the dialog.
 */
package com.t20000.lvji.widget.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.t20000.lvji.R;
import com.t20000.lvji.util.TDevice;

public abstract class BasePermRationaleDialog extends Dialog {

    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.leftButton)
    TextView leftButton;
    @BindView(R.id.rightButton)
    TextView rightButton;
    protected final Activity activity;

    private View.OnClickListener leftButtonClick;
    private View.OnClickListener rightButtonClick;

    public BasePermRationaleDialog(@NonNull Context context) {
        super(context, R.style.permission_dialog);
        // The context must be an Activity, or this cast throws. It is stored before init() runs so
        // that subclass init() code can pass it to listeners.
        this.activity = (Activity) context;
        init();
    }

    protected void init(){
        // The back key and outside touches are both ignored, so the user can leave only through
        // one of the two buttons.
        setCancelable(false);
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        View renderView = getLayoutInflater().inflate(R.layout.view_base_permission_dialog,null);
        window.setContentView(renderView);
        // The cast relies on the layout params the window attached to the view when it was set as
        // the content view.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) renderView.getLayoutParams();
        // The dialog takes 80% of the screen width plus an 8% margin per side. A 720 px screen
        // gives 576 px of width and 57 px margins, since 57.6 is truncated.
        layoutParams.width = (int) (TDevice.getScreenWidth()*0.8f);
        layoutParams.leftMargin = (int) (TDevice.getScreenWidth()*0.08f);
        layoutParams.rightMargin = (int) (TDevice.getScreenWidth()*0.08f);
        layoutParams.topMargin = (int) (TDevice.getScreenWidth()*0.08f);
        layoutParams.bottomMargin = (int) (TDevice.getScreenWidth()*0.08f);
        renderView.setLayoutParams(layoutParams);
        ButterKnife.bind(this,renderView);
    }

    /**
     * Every setter returns this so that calls can be chained. Every setter also needs init() to
     * have already bound the views.
     */
    public BasePermRationaleDialog setTitle(String title){
        this.title.setText(title);
        return this;
    }

    public BasePermRationaleDialog setContent(String content){
        this.content.setText(content);
        return this;
    }

    public BasePermRationaleDialog setLeftButton(String left){
        this.leftButton.setText(left);
        return this;
    }

    public BasePermRationaleDialog setRightButton(String right){
        this.rightButton.setText(right);
        return this;
    }

    public BasePermRationaleDialog setLeftButtonClick(View.OnClickListener leftButtonClick) {
        this.leftButtonClick = leftButtonClick;
        return this;
    }

    public BasePermRationaleDialog setRightButtonClick(View.OnClickListener rightButtonClick) {
        this.rightButtonClick = rightButtonClick;
        return this;
    }

    /**
     * Both buttons share this handler. The stored listener runs first, and the dismiss follows
     * whether or not a listener was set, so a null listener just closes the dialog.
     */
    @OnClick({R.id.leftButton, R.id.rightButton})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.leftButton:
                if (leftButtonClick != null) {
                    leftButtonClick.onClick(view);
                }
                dismiss();
                break;
            case R.id.rightButton:
                if (rightButtonClick != null) {
                    rightButtonClick.onClick(view);
                }
                dismiss();
                break;
        }
    }

}
