/*
 * Search header above a group contact list. Typed text is passed to the list adapter's filter, and
 * a clear button shows only while the field is focused and not empty. An overlay image covers the
 * field until tapped, and the field expands to full width. Scrolling the list hides the keyboard
 * and collapses the field back when it is empty. The typed text goes to GroupContactConfig when
 * the activity saves its state and comes back on restore. bind must be called before any typing or
 * clear click, because both use the bound helper's adapter.
 */
package com.t20000.lvji.holder;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.t20000.lvji.R;
import com.t20000.lvji.adapter.SimpleScrollAdapter;
import com.t20000.lvji.adapter.TextWatcherAdapter;
import com.t20000.lvji.base.BaseListAdapter;
import com.t20000.lvji.config.base.ConfigFactory;
import com.t20000.lvji.config.user.GroupContactConfig;
import com.t20000.lvji.util.TDevice;
import com.t20000.lvji.widget.pulltorefresh.helper.ListViewHelper;

public class GroupContactHeader extends BaseListViewHeaderHolder {

    @BindView(R.id.input)
    EditText input;
    @BindView(R.id.clearInput)
    ImageView clearInput;
    @BindView(R.id.inputOverlay)
    ImageView inputOverlay;

    /**
     * Set by bind; its adapter is cast to BaseListAdapter to reach the filter.
     */
    private ListViewHelper listViewHelper;

    /**
     * Created in onLayoutAfter, or lazily on save if saving comes first.
     */
    private GroupContactConfig config;

    public GroupContactHeader(Context context) {
        super(context);
    }

    @Override
    protected void onActivitySaveInstanceState(Bundle outState) {
        super.onActivitySaveInstanceState(outState);
        if (config == null) {
            config = ConfigFactory.create(GroupContactConfig.class);
        }
        // Saves an empty string when the input view is not bound yet.
        config.saveInput(input == null ? "" : input.getText().toString());
    }

    @Override
    protected void onActivityRestoreInstanceState(Bundle savedInstanceState) {
        super.onActivityRestoreInstanceState(savedInstanceState);
        // The field may still be unbound on restore, so the view is looked up directly.
        if (input == null) {
            input = (EditText) findView(R.id.input);
        }
        String savedInput = config.getInput();
        input.setText(savedInput);
        // Puts the caret at the end, e.g. restoring "abc" places it at position 3.
        input.setSelection(savedInput.length());
    }

    @Override
    public void onLayoutAfter() {
        config = ConfigFactory.create(GroupContactConfig.class);
        //搜索change监听
        input.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // INVISIBLE rather than GONE keeps the clear button's space, so the field does not
                // shift as it appears and disappears.
                clearInput.setVisibility(input.isFocused() && s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
                ((BaseListAdapter) GroupContactHeader.this.listViewHelper.getAdapter()).getFilter().filter(s);
            }
        });
        // Show the clear button only while the input is focused and not empty
        input.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Recomputed on focus changes too, since the text watcher fires only when the text
                // is edited.
                clearInput.setVisibility(input.isFocused() && input.length() > 0 ? View.VISIBLE : View.INVISIBLE);
            }
        });
    }

    @OnClick({R.id.clearInput, R.id.inputOverlay})
    public void onClick(View view) {
        int id = view.getId();
        if (id == R.id.clearInput) {
            // setText fires the text watcher, which already filters with the empty text; the
            // following call filters again directly.
            input.setText("");
            ((BaseListAdapter) listViewHelper.getAdapter()).getFilter().filter("");
        } else if (id == R.id.inputOverlay) {
            // Expands the field: the overlay goes away, the field becomes focusable and gets the
            // keyboard, and its width becomes MATCH_PARENT, which requestLayout applies.
            inputOverlay.setVisibility(View.GONE);
            input.setFocusable(true);
            input.setFocusableInTouchMode(true);
            input.setClickable(true);
            input.requestFocus();
            TDevice.showSoftKeyboard(input);
            input.setCursorVisible(true);
            input.getLayoutParams().width = LinearLayout.LayoutParams.MATCH_PARENT;
            input.requestLayout();
        }
    }

    public void bind(ListViewHelper listViewHelper) {
        this.listViewHelper = listViewHelper;
        //滚动隐藏键盘对象滚动监听
        this.listViewHelper.addOnScrollListener(new SimpleScrollAdapter() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Reacts only when a drag or fling starts, not when scrolling goes idle.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL
                        || scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING) {
                    TDevice.hideSoftKeyboard(input);
                    //取消全屏效果
                    if (input.length() == 0) {
                        // Reverses each step of the overlay tap, but only for an empty field, so a
                        // typed query stays expanded.
                        inputOverlay.setVisibility(View.VISIBLE);
                        input.setFocusable(false);
                        input.setFocusableInTouchMode(false);
                        input.setClickable(false);
                        input.setCursorVisible(false);
                        input.getLayoutParams().width = LinearLayout.LayoutParams.WRAP_CONTENT;
                        input.requestLayout();
                    }
                }
            }
        });
    }

    @Override
    public int onLayoutId() {
        return R.layout.view_group_contact_header;
    }

}
