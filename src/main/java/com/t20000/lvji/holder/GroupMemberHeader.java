/*
 * Provides a list header with a member search field that filters the attached list's adapter as
 * text changes. An overlay image covers the field until it is tapped, which makes the field
 * focusable, full-width and ready for typing. bind attaches a scroll listener: when the user
 * starts scrolling, it hides the keyboard and, if the field is empty, restores the overlay and the
 * collapsed field. bind must run before any text is entered, because the watcher reads the adapter
 * through the helper it stores.
 */
package com.t20000.lvji.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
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
import com.t20000.lvji.util.TDevice;
import com.t20000.lvji.widget.pulltorefresh.helper.ListViewHelper;

public class GroupMemberHeader extends BaseListViewHeaderHolder {


    @BindView(R.ViewIds.input)
    EditText input;

    @BindView(R.ViewIds.clearInput)
    ImageView clearInput;
    @BindView(R.ViewIds.inputOverlay)
    ImageView inputOverlay;
    /**
     * Stays null until bind is called. The text watcher dereferences it on every change.
     */
    private ListViewHelper listViewHelper;

    public GroupMemberHeader(Context context) {
        super(context);
    }

    @Override
    public int onLayoutId() {
        return R.layout.view_group_member_header;
    }

    @Override
    public void onLayoutAfter() {
        input.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // INVISIBLE rather than GONE keeps the icon's space, so the field does not shift
                // when the icon appears. Each change is passed to the adapter's filter, and an
                // empty string is passed on as well when the text is cleared.
                clearInput.setVisibility(input.isFocused() && s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
                ((BaseListAdapter) listViewHelper.getAdapter()).getFilter().filter(s);
            }
        });
        input.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                clearInput.setVisibility(input.isFocused() && input.length() > 0 ? View.VISIBLE : View.INVISIBLE);
            }
        });
    }

    @OnClick({R.ViewIds.clearInput, R.ViewIds.inputOverlay})
    public void onClick(final View v) {
        switch (v.getId()) {
            case R.ViewIds.clearInput:
                input.setText("");
                break;
            // Undoes the collapsed state set during scrolling. The field becomes focusable and
            // clickable, takes focus with the keyboard shown, and widens to match its parent.
            case R.ViewIds.inputOverlay:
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

    /**
     * The layout argument is not used. Only the helper is stored, and it receives a scroll
     * listener.
     */
    public void bind(LinearLayout layout, final ListViewHelper listViewHelper) {
        this.listViewHelper = listViewHelper;
        this.listViewHelper.addOnScrollListener(new SimpleScrollAdapter() {
            @Override
            public void onScrollStateChanged(AbsListView absListView, int scrollState) {
                // Only fling and touch-scroll trigger this. An idle state leaves the field as it
                // is.
                if (scrollState ==AbsListView.OnScrollListener.SCROLL_STATE_FLING
                        ||scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
                    TDevice.hideSoftKeyboard(input);
                    // The field collapses back behind the overlay only when empty, so a typed
                    // filter stays visible and editable after scrolling.
                    if (input.length()==0) {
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
