/*
 * Holder that only supplies the add-comment panel's layout id to BaseHolder; it binds no views and
 * adds no behaviour.
 */
package com.t20000.lvji.ui.circle.holder;

import android.content.Context;

import com.t20000.lvji.R;
import com.t20000.lvji.holder.BaseHolder;

public class CircleDetailAddCommentPanel extends BaseHolder {
    public CircleDetailAddCommentPanel(Context _context) {
        super(_context);
    }

    @Override
    public int onLayoutId() {
        return R.layout.view_circle_detail_add_comment_panel;
    }
}
