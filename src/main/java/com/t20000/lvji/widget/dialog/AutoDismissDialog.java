/*
 * Shows a short message in a centered dialog that closes itself two seconds after show() and then
 * notifies an optional listener. The constructor inflates the layout, sizes it from the screen
 * width and binds the message and content views. render() therefore has to run after construction
 * and before show() for the text to appear. The listener is read only when the timer fires, so
 * calling render() while the dialog is showing changes which listener gets notified.
 */
package com.t20000.lvji.widget.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.t20000.lvji.R;
import com.t20000.lvji.util.TDevice;

/*
 * 自动消失弹窗
 * */
public class AutoDismissDialog extends Dialog {
    @BindView(R.id.message)
    TextView message;
    @BindView(R.id.content)
    LinearLayout content;
    /**
     * Because this handler is bound to the main looper, the auto-dismiss callback runs on the main
     * thread.
     */
    private Handler handler = new Handler(Looper.getMainLooper());
    private AutoDismissListener listener;

    public AutoDismissDialog(@NonNull Context context) {
        super(context,R.style.confirm_dialog);
        init(context);
    }

    private void init(Context context) {
        Window window = getWindow();
        WindowManager.LayoutParams params = window.getAttributes();
        params.gravity = Gravity.CENTER;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        params.width = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(params);
        // Only outside touches are blocked. The dialog stays cancelable, so the back key can still
        // close it before the timer fires.
        setCanceledOnTouchOutside(false);
        View renderView = View.inflate(context, R.layout.dialog_auto_dismiss,null);
        setContentView(renderView);
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) renderView.getLayoutParams();
        // Width is 80% of the screen with 8% margins on each side. For example, a 1080 px screen
        // gives 864 px of width and 86 px margins, because the int cast truncates 86.4.
        layoutParams.width = (int) (TDevice.getScreenWidth()*0.8f);
        layoutParams.leftMargin = (int) (TDevice.getScreenWidth()*0.08f);
        layoutParams.rightMargin = (int) (TDevice.getScreenWidth()*0.08f);
        layoutParams.topMargin = (int) (TDevice.getScreenWidth()*0.08f);
        layoutParams.bottomMargin = (int) (TDevice.getScreenWidth()*0.08f);
        renderView.setLayoutParams(layoutParams);
        ButterKnife.bind(this,renderView);
    }

    /**
     * The message text is set on the bound view. The method returns this, so a call such as
     * render(...).show() can be chained.
     */
    public AutoDismissDialog render(String message, AutoDismissListener listener){
        this.message.setText(message);
        this.listener = listener;
        return this;
    }

    @Override
    public void show() {
        // Each call to show() replaces the 2 s timer of an earlier showing, so only the last
        // showing is closed and notified. Dismissing early does not cancel the pending callback.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                dismiss();
                if (listener!=null){
                    listener.onDismiss();
                }
            }
        }, 2000);
        super.show();
    }

    public interface AutoDismissListener{
        void onDismiss();
    }
}
