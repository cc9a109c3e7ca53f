/*
 * Header for the contact list. It holds a search box that filters the list adapter on every edit,
 * a badge counting new friend requests, and shortcuts to add a friend, view requests and start a
 * group chat. bind must supply the letter index layout and list helper before the user types or
 * taps clear, because the text watcher and clear handler dereference both. onLayoutAfter registers
 * on the event bus and detaching unregisters, so the onEventMainThread handlers update the badge
 * only in between. The typed query is saved to and restored from MyContactListConfig with the
 * activity's instance state.
 */
package com.t20000.lvji.holder;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.t20000.lvji.AppContext;
import com.t20000.lvji.R;
import com.t20000.lvji.adapter.SimpleScrollAdapter;
import com.t20000.lvji.adapter.TextWatcherAdapter;
import com.t20000.lvji.base.BaseListAdapter;
import com.t20000.lvji.config.base.ConfigFactory;
import com.t20000.lvji.config.user.MyContactListConfig;
import com.t20000.lvji.event.NewRequestEvent;
import com.t20000.lvji.event.RecommendContactEvent;
import com.t20000.lvji.util.AuthHelper;
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.util.Func;
import com.t20000.lvji.util.TDevice;
import com.t20000.lvji.util.UIHelper;
import com.t20000.lvji.widget.pulltorefresh.helper.ListViewHelper;

public class MyContactHeader extends BaseListViewHeaderHolder {

  @BindView(R.id.input) EditText input;
  @BindView(R.id.clearInput) ImageView clearInput;
  @BindView(R.id.inputOverlay) ImageView inputOverlay;
  @BindView(R.id.newFriendRedDot) TextView newFriendRedDot;

  /**
   * Also created on demand in the save and restore callbacks, which may run before onLayoutAfter
   * assigns it.
   */
  private MyContactListConfig config;
  /**
   * Shown only while the search text is empty.
   */
  private View letterLayout;
  private ListViewHelper listViewHelper;

  public MyContactHeader(Context context) {
    super(context);
  }

  @Override protected void onActivitySaveInstanceState(Bundle outState) {
    super.onActivitySaveInstanceState(outState);
    if (config == null) config = ConfigFactory.create(MyContactListConfig.class);
    // If the input view is not bound yet, an empty string is saved.
    config.saveInput(input == null ? "" : input.getText().toString());
  }

  @Override protected void onActivityRestoreInstanceState(Bundle savedInstanceState) {
    super.onActivityRestoreInstanceState(savedInstanceState);
    // Restore may come before binding, so the input is looked up directly from the layout.
    if (this.input == null) this.input = (EditText) this.findView(R.id.input);
    if (config == null) config = ConfigFactory.create(MyContactListConfig.class);
    String savedInput = config.getInput();
    this.input.setText(savedInput);
    // Puts the caret after the restored text; for example, "abc" places it at index 3.
    this.input.setSelection(savedInput.length());
  }

  @Override public void onViewDetachedFromWindow(View view) {
    EventBusUtil.unregister(this);
  }

  @Override public void onLayoutAfter() {
    EventBusUtil.register(this);
    config = ConfigFactory.create(MyContactListConfig.class);
    // The stored count is kept per user, under the user id followed by "hasNewRequest", and
    // defaults to 0.
    int count = AppContext.getProperty(AuthHelper.getInstance().getUserId() + "hasNewRequest", 0);
    if (count == 0){
      newFriendRedDot.setVisibility(View.GONE);
    } else {
      // A badge already showing "99+" stays as it is and nothing is added to it.
      if (newFriendRedDot.getText().toString().equals("99+")){
        newFriendRedDot.setText("99+");
        newFriendRedDot.setVisibility(View.VISIBLE);
      } else {
        // A count of exactly 1000 sets the badge to "1" instead of adding to it.
        if (count == 1000){
          newFriendRedDot.setText("1");
        } else {
          // Adds the count to the badge's current number, read with Func.toInt, and caps the
          // display. A badge of "5" plus 3 shows "8"; "40" plus 70 gives 110, which shows "99+".
          int myCount = count + Func.toInt(newFriendRedDot.getText().toString());
          if (myCount > 99) {
            newFriendRedDot.setText("99+");
          } else {
            newFriendRedDot.setText(myCount + "");
          }
        }
        newFriendRedDot.setVisibility(View.VISIBLE);
      }
    }
    // On every edit, the clear button shows only while the input is focused and non-empty. The
    // letter index hides during a search, and the adapter is filtered by the new text.
    input.addTextChangedListener(new TextWatcherAdapter() {
      @Override public void onTextChanged(CharSequence s, int start, int before, int count) {
        clearInput.setVisibility(input.isFocused() && s.length() > 0 ? View.VISIBLE : View.INVISIBLE);
        if (s.length() == 0) {
          letterLayout.setVisibility(View.VISIBLE);
        } else {
          letterLayout.setVisibility(View.GONE);
        }
        BaseListAdapter adapter = (BaseListAdapter) listViewHelper.getAdapter();
        adapter.getFilter()
            .filter(s);
      }
    });
    // The text watcher does not fire on focus changes, so clear-button visibility is checked again
    // here.
    input.setOnFocusChangeListener(new View.OnFocusChangeListener() {
      @Override
      public void onFocusChange(View v, boolean hasFocus) {
        clearInput.setVisibility(input.isFocused() && input.length() > 0 ? View.VISIBLE : View.INVISIBLE);
      }
    });
  }

  @OnClick({ R.id.clearInput, R.id.inputOverlay, R.id.addNewFriend, R.id.newFriend, R.id.groupChat })
  public void onClick(View view) {
    switch (view.getId()) {
      case R.id.clearInput:
        // Clearing the text also fires the watcher, which shows the letter index again.
        input.setText("");
        BaseListAdapter adapter = (BaseListAdapter) listViewHelper.getAdapter();
        adapter.getFilter()
            .filter("");
        break;
      case R.id.inputOverlay:
        // Turns the collapsed, non-focusable input into a full-width editable box with the
        // keyboard open. This is the reverse of the collapse in bind's scroll listener.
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
      case R.id.addNewFriend:
        UIHelper.showAddNewFriend(_activity);
        break;
      case R.id.newFriend:
        UIHelper.showNewFriend(_activity);
        // Opening the requests screen resets the badge. The zero count is passed on through
        // NewRequestEvent, and the badge is also reset and hidden here.
        NewRequestEvent.send(0);
        newFriendRedDot.setText("0");
        newFriendRedDot.setVisibility(View.GONE);
        break;
      case R.id.groupChat: {
        UIHelper.showNewGroupContact(_activity);
        break;
      }
    }
  }

  /**
   * Must be called before any typing or clear tap, since both paths use letterLayout and
   * listViewHelper.
   */
  public void bind(LinearLayout layout, ListViewHelper helper) {
    this.letterLayout = layout;
    this.listViewHelper = helper;
    this.listViewHelper.addOnScrollListener(new SimpleScrollAdapter() {
      @Override public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Only touch scrolling and flinging collapse the input; an idle state is ignored.
        switch (scrollState) {
          case AbsListView.OnScrollListener.SCROLL_STATE_FLING:
          case AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL:
            TDevice.hideSoftKeyboard(input);
            // The input collapses back behind the overlay only when it is empty, so a typed query
            // stays visible.
            if (input.length() == 0) {
              inputOverlay.setVisibility(View.VISIBLE);
              input.setFocusable(false);
              input.setFocusableInTouchMode(false);
              input.setClickable(false);
              input.setCursorVisible(false);
              input.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
              input.requestLayout();
            }
            break;
        }
      }
    });
  }

  /**
   * Uses the same badge rules as onLayoutAfter: 0 hides the badge, "99+" stays, 1000 shows "1",
   * and other counts are added and capped at 99.
   */
  public void onEventMainThread(NewRequestEvent event){
    if (event.getCount() == 0){
      newFriendRedDot.setText("0");
      newFriendRedDot.setVisibility(View.GONE);
    } else {
      if (newFriendRedDot.getText().toString().equals("99+")){
        newFriendRedDot.setText("99+");
        newFriendRedDot.setVisibility(View.VISIBLE);
      }else {
        if (event.getCount() == 1000){
          newFriendRedDot.setText("1");
        }else {
          int count = event.getCount() + Func.toInt(newFriendRedDot.getText().toString());
          if (count > 99){
            newFriendRedDot.setText("99+");
          } else {
            newFriendRedDot.setText(count + "");
          }
        }
        newFriendRedDot.setVisibility(View.VISIBLE);
      }
    }
  }

  /**
   * Unlike the request event, there is no 1000 case and no cap here: "98" plus 5 shows "103". A
   * badge already at "99+" is still left unchanged.
   */
  public void onEventMainThread(RecommendContactEvent event){
    if (event.getCount() == 0){
      newFriendRedDot.setText("0");
      newFriendRedDot.setVisibility(View.GONE);
    } else {
      if (newFriendRedDot.getText().toString().equals("99+")){
        newFriendRedDot.setText("99+");
        newFriendRedDot.setVisibility(View.VISIBLE);
      } else {
        int count = event.getCount() + Func.toInt(newFriendRedDot.getText().toString());
        newFriendRedDot.setText(count+"");
        newFriendRedDot.setVisibility(View.VISIBLE);
      }
    }
  }

  @Override
  public int onLayoutId() {
    return R.layout.view_my_contact_header;
  }
}
