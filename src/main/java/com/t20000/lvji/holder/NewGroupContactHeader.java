/*
 * Shows a search box at the top of the group-contact list: typing filters the bound list's
 * adapter, and the typed text is kept in a GroupContactConfig so it survives activity save and
 * restore. The box is either collapsed behind an overlay image or expanded with focus, keyboard
 * and full width. Tapping the overlay expands it, and a fling or touch scroll collapses it again
 * when empty. The text watcher and the clear click both read listViewHelper, so bind must run
 * before text changes or clicks. A focus listener keeps the clear button in step when focus moves
 * without the text changing.
 */
package com.t20000.lvji.holder;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;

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

public class NewGroupContactHeader extends BaseListViewHeaderHolder {

    @BindView(R.ViewIds.input)
    EditText input;
    @BindView(R.ViewIds.inputOverlay)
    ImageView inputOverlay;
    @BindView(R.ViewIds.clearInput)
    ImageView clearInput;

    /**
     * Set in onLayoutAfter, or by save when still null; restore reads it without creating it, so
     * one of those must have run first.
     */
    private GroupContactConfig config;
    private ListViewHelper listViewHelper;

    public NewGroupContactHeader(Context context) {
        super(context);
    }

    @Override protected void onActivitySaveInstanceState(Bundle outState) {
        super.onActivitySaveInstanceState(outState);

        if(config == null) {
            config = ConfigFactory.create(GroupContactConfig.class);
        }
        // Saves an empty string when the view fields are not bound.
        config.saveInput(input==null?"":input.getText().toString());
    }

    @Override protected void onActivityRestoreInstanceState(Bundle state) {
        super.onActivityRestoreInstanceState(state);

        // Falls back to a direct lookup when the bound field has not been filled yet.
        if(input == null) {
            input = (EditText) findView(R.ViewIds.input);
        }

        String savedInput = config.getInput();
        // setText fires the watcher, so restoring also reapplies the saved text as the list
        // filter.
        input.setText(savedInput);
        // Puts the cursor after the last character; for "abc" the selection is 3.
        input.setSelection(savedInput.length());
    }

    @Override public int onLayoutId() {
        return R.layout.view_new_group_contact_header;
    }

    @Override public void onLayoutAfter() {
        config = ConfigFactory.create(GroupContactConfig.class);

        input.addTextChangedListener(new TextWatcherAdapter() {
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear button shows only while the box has focus and holds text; INVISIBLE
                // keeps its space, so the box does not shift.
                clearInput.setVisibility(input.isFocused() && s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
                BaseListAdapter adapter = (BaseListAdapter) listViewHelper.getAdapter();
                // Filtering goes through the adapter's Filter alone; no extra notifyDataSetChanged
                // is issued here.
                adapter.getFilter().filter(s);
            }
        });

        input.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                // Focus changes do not fire the text watcher, so the clear button is recomputed
                // here as well, e.g. hidden once focus leaves a box that still holds "ab".
                clearInput.setVisibility(input.isFocused() && input.length() > 0 ? View.VISIBLE : View.INVISIBLE);
            }
        });
    }

    @OnClick({R.ViewIds.clearInput, R.ViewIds.inputOverlay})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.ViewIds.clearInput: {
                // Besides the watcher's own filter call, the list is filtered with an empty string
                // directly, so all items show again.
                input.setText("");
                BaseListAdapter adapter = (BaseListAdapter) listViewHelper.getAdapter();
                adapter.getFilter().filter("");
                break;
            } case R.ViewIds.inputOverlay: {
                // Expands the box: it becomes focusable and clickable, takes focus with the
                // keyboard shown, and stretches to full width; the scroll listener in bind
                // reverses each step.
                inputOverlay.setVisibility(View.GONE);
                input.setFocusable(true);
                input.setFocusableInTouchMode(true);
                input.setClickable(true);
                input.requestFocus();
                TDevice.showSoftKeyboard(input);
                input.setCursorVisible(true);
                input.getLayoutParams().width = ViewGroup.LayoutParams.MATCH_PARENT;
                input.requestLayout();
                break;
            }
        }
    }

    /**
     * Stores the helper whose adapter gets filtered, and hooks list scrolling to collapse the box.
     */
    public void bind(ListViewHelper helper) {

        this.listViewHelper = helper;

        listViewHelper.addOnScrollListener(new SimpleScrollAdapter() {
            @Override public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Only active scrolling reacts; SCROLL_STATE_IDLE leaves the keyboard and the box
                // as they are.
                if(scrollState==AbsListView.OnScrollListener.SCROLL_STATE_FLING || scrollState==AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                    TDevice.hideSoftKeyboard(input);
                    // A non-empty box stays expanded, so the current filter text stays visible.
                    if(input.length()==0) {//输入筐失去焦点，回复
                        inputOverlay.setVisibility(View.VISIBLE);
                        input.setFocusable(false);
                        input.setFocusableInTouchMode(false);
                        input.setClickable(false);
                        input.setCursorVisible(false);
                        input.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
                        input.requestLayout();
                    }
                }
            }
        });
    }

}
