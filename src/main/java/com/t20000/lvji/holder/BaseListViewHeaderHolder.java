/*
 * Base for holders whose root is used as a ListView header: the root gets AbsListView layout
 * params, full width and content height, which ListView requires for its child views.
 */
package com.t20000.lvji.holder;

import android.content.Context;
import android.view.ViewGroup;
import android.widget.AbsListView;

abstract public class BaseListViewHeaderHolder extends BaseHolder {

    public BaseListViewHeaderHolder(Context context) {
        super(context);
    }

    public BaseListViewHeaderHolder(Context context, ViewGroup parent) {
        super(context, parent);
    }

    @Override
    protected ViewGroup.LayoutParams onGetLayoutParams() {
        return new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }
}
