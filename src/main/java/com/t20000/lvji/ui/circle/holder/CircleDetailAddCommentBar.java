/*
 * Holds the add-comment bar. It supplies its layout id to BaseHolder and exposes the emoji toggle,
 * text input and send button as fields that CircleDetailAddCommentBar_ViewBinding fills in.
 */
package com.t20000.lvji.ui.circle.holder;

import android.content.Context;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.t20000.lvji.R;
import com.t20000.lvji.holder.BaseHolder;

public class CircleDetailAddCommentBar extends BaseHolder {

    @BindView(R.ViewIds.toggleEmoji)
    CheckBox toggleEmoji;
    @BindView(R.ViewIds.input)
    EditText input;
    @BindView(R.ViewIds.send)
    TextView send;

    public CircleDetailAddCommentBar(Context _context) {
        super(_context);
    }

    @Override
    public int onLayoutId() {
        return R.layout.view_circle_detail_add_comment_bar;
    }

    /**
     * Both buttons share this one handler and are told apart by v.getId().
     */
    @OnClick({R.ViewIds.toggleEmoji, R.ViewIds.send})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.ViewIds.toggleEmoji:
                break;
            case R.ViewIds.send:
                break;
        }
    }
}
