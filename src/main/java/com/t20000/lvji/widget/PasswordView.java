package com.t20000.lvji.widget;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

// A row of four boxes, one character each, filled and emptied a character at a time (a room code).
public class PasswordView extends LinearLayout {
    private static final int ITEM_COUNT = 4;

    private final StringBuilder text = new StringBuilder();
    private final TextView[] items = new TextView[ITEM_COUNT];

    public PasswordView(Context context) {
        this(context, null);
    }

    public PasswordView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(HORIZONTAL);
        setGravity(Gravity.CENTER);
        float density = getResources().getDisplayMetrics().density;
        int size = (int) (48 * density);
        int gap = (int) (6 * density);
        for (int i = 0; i < ITEM_COUNT; i++) {
            TextView item = new TextView(context);
            item.setGravity(Gravity.CENTER);
            item.setTextColor(0xFF222222);
            item.setTextSize(TypedValue.COMPLEX_UNIT_SP, 24);
            GradientDrawable box = new GradientDrawable();
            box.setStroke((int) density, 0xFFCCCCCC);
            box.setCornerRadius(4 * density);
            item.setBackground(box);
            LayoutParams lp = new LayoutParams(size, size);
            lp.setMargins(gap, gap, gap, gap);
            addView(item, lp);
            items[i] = item;
        }
    }

    public int getItemCount() {
        return ITEM_COUNT;
    }

    public CharSequence getText() {
        return text.toString();
    }

    // Shows the code, cut to the number of boxes.
    public void setText(String code) {
        text.setLength(0);
        text.append(code, 0, Math.min(code.length(), ITEM_COUNT));
        refresh();
    }

    // Adds one character in the next empty box; ignored once all boxes are full.
    public void setItemText(String character) {
        if (text.length() < ITEM_COUNT) {
            text.append(character);
            refresh();
        }
    }

    public void removeItemText() {
        if (text.length() > 0) {
            text.setLength(text.length() - 1);
            refresh();
        }
    }

    public void removeText() {
        text.setLength(0);
        refresh();
    }

    private void refresh() {
        for (int i = 0; i < ITEM_COUNT; i++) {
            items[i].setText(i < text.length() ? String.valueOf(text.charAt(i)) : "");
        }
    }
}
