package com.t20000.lvji.util;

import android.content.Context;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/** Swaps a content view for a loading, failed (tap to retry) or empty view in the same place, and back. */
public class SimpleLoadViewHelper {
    private View content;
    private View current;
    private View.OnClickListener retry;
    private ViewGroup parent;
    private int index;
    private ViewGroup.LayoutParams params;
    private View loading;
    private View fail;
    private View empty;

    public void init(View content, View.OnClickListener retry) {
        this.content = content;
        this.current = content;
        this.retry = retry;
    }

    public void showLoading() {
        if (loading == null) {
            Context c = content.getContext();
            FrameLayout layout = new FrameLayout(c);
            layout.addView(new ProgressBar(c), new FrameLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER));
            loading = layout;
        }
        show(loading);
    }

    public void showFail() {
        if (fail == null) {
            fail = text("加载失败，点击重试");
            fail.setOnClickListener(retry);
        }
        show(fail);
    }

    public void showEmpty() {
        if (empty == null) {
            empty = text("暂无数据");
        }
        show(empty);
    }

    public void restore() {
        show(content);
    }

    private TextView text(String text) {
        TextView tv = new TextView(content.getContext());
        tv.setGravity(Gravity.CENTER);
        tv.setTextColor(Color.GRAY);
        tv.setText(text);
        return tv;
    }

    private void show(View view) {
        if (content == null || view == current) {
            return;
        }
        if (parent == null) {
            parent = (ViewGroup) content.getParent();
            if (parent == null) {
                return;
            }
            index = parent.indexOfChild(content);
            params = content.getLayoutParams();
        }
        parent.removeViewAt(index);
        parent.addView(view, index, params);
        current = view;
    }
}
