/*
 * Provides a search bar header that filters the contact list as the user types. The input starts
 * inactive behind an overlay image. Tapping the overlay activates the input and opens the
 * keyboard, and scrolling the list hides the keyboard and, when the input is empty, puts the
 * overlay back. bind must be called with the list's helper before any text is typed, because the
 * text watcher reaches the adapter through it and bind installs the scroll handling.
 */
package com.t20000.lvji.holder;

import android.content.Context;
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
import com.t20000.lvji.util.TDevice;
import com.t20000.lvji.widget.pulltorefresh.helper.ListViewHelper;

public class SearchContactListHolder extends BaseListViewHeaderHolder {

    public SearchContactListHolder(Context context) {
        super(context);
    }

    public SearchContactListHolder(Context context, ViewGroup viewGroup) {
        super(context, viewGroup);
    }

    @BindView(R.id.clearInput)
    ImageView clearInput;
    @BindView(R.id.input)
    EditText input;
    @BindView(R.id.inputOverlay)
    ImageView inputOverlay;

    @Override
    public int onLayoutId() {
        return R.layout.view_select_contact_searchbar;
    }

    @Override
    public void onLayoutAfter() {
        // Each change passes the whole current text to the adapter's filter, so clearing the field
        // filters with an empty string.
        input.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // The clear button shows only for a focused, non-empty input. The focus listener
                // below applies the same rule, because focus can change without the text changing.
                clearInput.setVisibility(input.isFocused() && s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
                ((BaseListAdapter)listViewHelper.getAdapter()).getFilter().filter(s);
            }
        });
        input.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                clearInput.setVisibility(input.isFocused() && input.length() > 0 ? View.VISIBLE : View.INVISIBLE);
            }
        });
    }

    @OnClick({R.id.clearInput, R.id.inputOverlay})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.clearInput:
                // Setting empty text fires onTextChanged, which hides the clear button and filters
                // again with the empty text.
                input.setText("");
                break;
            case  R.id.inputOverlay:
                // These steps are reversed by the scroll listener in bind, which brings the
                // overlay back and shrinks the input to wrap content.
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

    private ListViewHelper listViewHelper;

    public void bind(ListViewHelper helper) {
        this.listViewHelper = helper;
        listViewHelper.addOnScrollListener(new SimpleScrollAdapter(){
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Only drag and fling scrolls react; the idle state at the end of a scroll changes
                // nothing.
                if(scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING ||
                        scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                    TDevice.hideSoftKeyboard(input);
                    // Typed text is kept: with a non-empty input the field stays active and only
                    // the keyboard is hidden.
                    if(input.length() == 0) {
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
