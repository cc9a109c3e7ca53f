/*
 * Header holder for the golden peas list that only supplies its layout id. Its two constructors
 * pass either just a context, or a context and parent view group, on to the base holder.
 */
package com.t20000.lvji.holder;

import android.content.Context;
import android.view.ViewGroup;

import com.t20000.lvji.R;

public class MyGoldenPeasListHeaderHolder extends BaseListViewHeaderHolder {
    public MyGoldenPeasListHeaderHolder(Context context) {
        super(context);
    }

    public MyGoldenPeasListHeaderHolder(Context context, ViewGroup root) {
        super(context, root);
    }

    @Override
    public int onLayoutId() {
        return R.layout.view_my_golden_peas_list_header;
    }
}
