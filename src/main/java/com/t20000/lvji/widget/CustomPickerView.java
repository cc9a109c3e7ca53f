/*
 * An OptionsPickerView that remembers whether its last show call was animated and passes that flag
 * to an optional listener when it is dismissed. CustomBuilder's build returns this subclass, so
 * views built through it carry this behaviour.
 */
package com.t20000.lvji.widget;

import android.content.Context;
import android.view.View;

import com.bigkoo.pickerview.OptionsPickerView;

public class CustomPickerView extends OptionsPickerView{
    private OnCustomDismissListener listener;
    /**
     * Stays true until a show call sets it, so a dismiss without a prior show reports animated.
     */
    private boolean isAnim = true;
    public CustomPickerView(Builder builder) {
        super(builder);
    }

    private boolean dismissing;

    public OnCustomDismissListener getListener() {
        return listener;
    }

    public void setListener(OnCustomDismissListener listener) {
        this.listener = listener;
    }

    @Override
    public void dismiss() {
        if(listener != null){
            // The listener runs before the base dismissal starts.
            listener.onCustomDismiss(isAnim);
        }
        super.dismiss();
    }

    @Override
    public void show(View contentView, boolean isAnim) {
        super.show(contentView, isAnim);
        this.isAnim = isAnim;
    }

    @Override
    public void show(boolean isAnim) {
        super.show(isAnim);
        this.isAnim = isAnim;
    }

    public interface OnCustomDismissListener{
        void onCustomDismiss(boolean isAnim);
    }

    public static class CustomBuilder extends Builder{
            public CustomBuilder(Context context, OnOptionsSelectListener listener) {
            super(context, listener);
        }

        @Override
        public OptionsPickerView build() {
            return new CustomPickerView(this);
        }
    }
}
