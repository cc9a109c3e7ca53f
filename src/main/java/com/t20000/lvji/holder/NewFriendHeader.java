/*
 * Shows a search box at the top of the new-friend list: typing filters the bound list's adapter,
 * and the typed text is kept in a NewFriendConfig so it survives activity save and restore. The
 * box has two states: collapsed behind an overlay image, and expanded to full width with focus and
 * the soft keyboard. Tapping the overlay expands it, and a fling or touch scroll of the list hides
 * the keyboard and collapses the box again if it is empty. onLayoutAfter installs the text
 * watcher, which reads listViewHelper, so bind must run before any text change reaches it,
 * including the one fired by restore.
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
import com.t20000.lvji.config.user.NewFriendConfig;
import com.t20000.lvji.util.TDevice;
import com.t20000.lvji.widget.pulltorefresh.helper.ListViewHelper;

public class NewFriendHeader extends BaseListViewHeaderHolder {

    @BindView(R.ViewIds.input)
    EditText input;
    @BindView(R.ViewIds.inputOverlay)
    ImageView inputOverlay;
    @BindView(R.ViewIds.clearInput)
    ImageView clearInput;

    /**
     * Normally created in onLayoutAfter, but both save and restore create it when still null, so
     * they work whichever runs first.
     */
    private NewFriendConfig config;
    private ListViewHelper listViewHelper;

    public NewFriendHeader(Context context) {
        super(context);
    }

    @Override protected void onActivitySaveInstanceState(Bundle outState) {
        super.onActivitySaveInstanceState(outState);

        if(config == null) {
            config = ConfigFactory.create(NewFriendConfig.class);
        }
        // Saves an empty string when the view fields are not bound, so getInput later has a
        // non-null value to restore.
        config.saveInput(input==null?"":input.getText().toString());
    }

    @Override protected void onActivityRestoreInstanceState(Bundle state) {
        super.onActivityRestoreInstanceState(state);

        // Falls back to a direct lookup when the bound field has not been filled yet.
        if(input == null) {
            input = (EditText) findView(R.ViewIds.input);
        }

        if(config == null) {
            config = ConfigFactory.create(NewFriendConfig.class);
        }
        String savedInput = config.getInput();
        // setText fires the text watcher, which filters the adapter, so the list comes back
        // already filtered by the saved text.
        input.setText(savedInput);
        // Puts the cursor after the last character; for "abc" the selection is 3.
        input.setSelection(savedInput.length());
    }

    @Override public int onLayoutId() {
        return R.layout.view_new_friend_header;
    }

    @Override public void onLayoutAfter() {
        super.onLayoutAfter();

        config = ConfigFactory.create(NewFriendConfig.class);

        input.addTextChangedListener(new TextWatcherAdapter () {
            @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear button shows only while the box has focus and holds text; INVISIBLE
                // rather than GONE keeps its space, so the box does not shift.
                clearInput.setVisibility(input.isFocused() && input.length() > 0 ? View.VISIBLE : View.INVISIBLE);
                BaseListAdapter adapter = (BaseListAdapter) listViewHelper.getAdapter();
                // Filtering runs through the adapter's own Filter, and notifyDataSetChanged then
                // asks the list to redraw.
                adapter.getFilter().filter(s);
                adapter.notifyDataSetChanged();
            }
        });
    }

    @OnClick({R.ViewIds.clearInput, R.ViewIds.inputOverlay})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.ViewIds.clearInput: {
                // Clearing goes through the text watcher, which resets the filter to empty and
                // hides this button.
                input.setText("");
                break;
            } case R.ViewIds.inputOverlay: {
                // Expands the box: it becomes focusable and clickable, takes focus with the
                // keyboard shown, and stretches to full width; the scroll listener in bind
                // reverses each of these steps.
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
     * Stores the helper whose adapter the watcher filters, and hooks list scrolling to collapse
     * the box.
     */
    public void bind(ListViewHelper helper) {

        this.listViewHelper = helper;

        listViewHelper.addOnScrollListener(new SimpleScrollAdapter() {
            @Override public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Only active scrolling reacts; SCROLL_STATE_IDLE leaves the keyboard and the box
                // as they are.
                if(scrollState==AbsListView.OnScrollListener.SCROLL_STATE_FLING || scrollState==AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                    TDevice.hideSoftKeyboard(input);
                    // A non-empty box stays expanded, so the active filter text stays visible.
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
