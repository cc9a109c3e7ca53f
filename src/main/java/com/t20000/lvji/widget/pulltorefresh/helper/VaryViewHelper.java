package com.t20000.lvji.widget.pulltorefresh.helper;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.t20000.lvji.base.util.IVaryViewHelper;

// Swaps a view in its parent for another one (same slot, same layout params) and back.
class VaryViewHelper implements IVaryViewHelper {
    private final View view;
    private ViewGroup parentView;
    private int viewIndex;
    private ViewGroup.LayoutParams params;
    private View currentView;

    VaryViewHelper(View view) {
        this.view = view;
        this.currentView = view;
    }

    private void init() {
        params = view.getLayoutParams();
        parentView = (ViewGroup) view.getParent();
        viewIndex = parentView.indexOfChild(view);
    }

    @Override
    public View getCurrentLayout() {
        return currentView;
    }

    @Override
    public void restoreView() {
        showLayout(view);
    }

    @Override
    public void showLayout(View layout) {
        if (parentView == null) {
            init();
        }
        // The slot is where the shown view is now: the parent's other children may have moved.
        int index = parentView.indexOfChild(currentView);
        if (index >= 0) {
            viewIndex = index;
        }
        currentView = layout;
        if (parentView.getChildAt(viewIndex) != layout) {
            ViewGroup oldParent = (ViewGroup) layout.getParent();
            if (oldParent != null) {
                oldParent.removeView(layout);
            }
            parentView.removeViewAt(viewIndex);
            parentView.addView(layout, viewIndex, params);
        }
    }

    @Override
    public View inflate(int layoutId) {
        return LayoutInflater.from(view.getContext()).inflate(layoutId, null, false);
    }

    @Override
    public View getView() {
        return view;
    }

    @Override
    public Context getContext() {
        return view.getContext();
    }

    @Override
    public void showLayout(int layoutId) {
        showLayout(inflate(layoutId));
    }
}
