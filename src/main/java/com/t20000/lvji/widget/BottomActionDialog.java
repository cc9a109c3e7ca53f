/*
 * Shows a bottom sheet of text actions built at runtime inside the bound actions layout. Each row
 * is an inflated TextView followed by a one-pixel divider, except after the last row, so row i
 * ends up at child index 2i. Tapping a row reports its argv index to the listener and then
 * dismisses the dialog, and the cancel view only dismisses. render needs the bound views in place;
 * setActionTextAttrs restyles rows that render has already built.
 */
package com.t20000.lvji.widget;

import android.content.Context;
import android.graphics.Color;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.t20000.lvji.R;
import com.t20000.lvji.base.dialog.BaseBottomSheetDialog;
import com.t20000.lvji.util.TDevice;
import com.t20000.lvji.wrapper.BottomActionTextWrapper;

public class BottomActionDialog extends BaseBottomSheetDialog {

    /**
     * index is the action's position in the argv array passed to render.
     */
    public interface OnBottomActionClickListener {
        void onBottomActionClick(View view, int index);
    }

    @BindView(R.id.content)
    View content;
    @BindView(R.id.actions)
    LinearLayout actions;
    @BindView(R.id.cancel)
    TextView cancel;
    private OnBottomActionClickListener onBottomActionClickListener;

    public BottomActionDialog(@NonNull Context context) {
        super(context);
    }

    /**
     * Every row gets the normal text color and none is highlighted.
     */
    public BottomActionDialog render(String[] argv, OnBottomActionClickListener onBottomActionClickListener) {
        boolean[] enables = new boolean[argv.length];
        for (int i = 0; i < enables.length; i++) {
            enables[i] = false;
        }
        return render(argv, enables, onBottomActionClickListener);
    }

    /**
     * enables needs at least argv.length entries; a true entry gives that row the highlight color.
     */
    public BottomActionDialog render(String[] argv, boolean[] enables, OnBottomActionClickListener onBottomActionClickListener) {

        this.onBottomActionClickListener = onBottomActionClickListener;

        // Removing old rows lets render run again on the same dialog without stacking duplicate
        // rows.
        actions.removeAllViews();

        for (int i = 0; i < argv.length; i++) {
            TextView item = (TextView) View.inflate(getContext(), R.layout.item_dialog_bottom_action, null);

            if (enables[i]) {
                item.setTextColor(Color.parseColor("#FE3824"));
            } else {
                item.setTextColor(Color.parseColor("#202020"));
            }

            // Backgrounds depend on position (first, last, middle); a single row instead gets the
            // plain background set just below.
            if (i == 0) {
                item.setBackgroundResource(R.drawable.dialog_first_item_bg);
            } else if (i == argv.length - 1) {
                item.setBackgroundResource(R.drawable.dialog_last_item_bg);
            } else {
                item.setBackgroundResource(R.drawable.dialog_middle_item_bg);
            }

            if (argv.length == 1) {
                item.setBackgroundResource(R.drawable.dialog_item_bg);
            }

            item.setText(argv[i]);
            final int index = i;
            item.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // The listener is read at click time, so a later
                    // setOnBottomActionClickListener takes effect, and the dialog is dismissed
                    // even when no listener is set.
                    if (onBottomActionClickListener != null) {
                        onBottomActionClickListener.onBottomActionClick(view, index);
                    }
                    dismiss();
                }
            });

            ViewGroup.LayoutParams itemlp = new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    (int) TDevice.dpToPixel(48)
            );

            actions.addView(item, itemlp);


            // Dividers go only between rows, so n actions produce 2n - 1 children.
            if (i < argv.length - 1) {
                ImageView split = new ImageView(getContext());
                split.setBackgroundColor(Color.parseColor("#FFE6E6E6"));

                ViewGroup.LayoutParams splitlp = new ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        1
                );

                actions.addView(split, splitlp);

            }
        }

        return this;
    }


    /**
     * Only runs when there are at least argv.length + 1 children. Rows are read from the even
     * child indexes, skipping the dividers between them.
     */
    public BottomActionDialog setActionTextAttrs(BottomActionTextWrapper[] argv) {

        try {
            if (argv != null && actions.getChildCount() >= argv.length + 1) {
                for (int i = 0; i < argv.length; i++) {
                    // Row i sits at child 2i, e.g. the third action (i = 2) is child 4.
                    TextView item = (TextView) actions.getChildAt(i * 2);
                    item.setTextSize(argv[i].getTextSize());
                    // A color string that cannot be parsed throws to the outer catch, which stops
                    // the remaining rows while earlier rows keep their changes.
                    item.setTextColor(Color.parseColor(argv[i].getTextColor()));
                    item.setClickable(argv[i].isClickable());
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return this;

    }

    @OnClick(R.id.cancel)
    public void onClick() {
        dismiss();
    }

    public void setOnBottomActionClickListener(OnBottomActionClickListener onBottomActionClickListener) {
        this.onBottomActionClickListener = onBottomActionClickListener;
    }

    public OnBottomActionClickListener getOnBottomActionClickListener() {
        return onBottomActionClickListener;
    }

    @Override
    public void recycle() {
        // Drops the listener so the dialog no longer holds on to it.
        onBottomActionClickListener = null;
    }

    @Override
    public int onLayoutId() {
        return R.layout.dialog_bottom_action;
    }
}
