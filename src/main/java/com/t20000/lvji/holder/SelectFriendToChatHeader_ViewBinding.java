/*
 * Binds the SelectFriendToChatHeader's views from a source view, sends taps on three of them to
 * the header's onClick, and undoes all of it in unbind. The constructor looks up each required
 * view by id, casts it to the field's type and stores it on the target. The three clickable views
 * are also kept here so unbind can detach their listeners. unbind works only once per instance: a
 * second call finds target null and throws.
 */
package com.t20000.lvji.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.t20000.lvji.R;
import com.t20000.lvji.base.widget.HorizontalListView;

public class SelectFriendToChatHeader_ViewBinding implements Unbinder {
  private SelectFriendToChatHeader target;

  /**
   * Kept only so unbind can remove the click listeners; they are the same objects as the target's
   * searchText, selectGroupChat and createGroupChatForFace fields.
   */
  private View searchTextView;
  private View selectGroupChatView;
  private View createGroupChatForFaceView;

  @UiThread
  public SelectFriendToChatHeader_ViewBinding(final SelectFriendToChatHeader target,
      View source) {
    this.target = target;

    // Each required lookup throws, naming the field, if the id is missing from the inflated layout
    // or has the wrong type, so the layout and the fields must stay in step.
    target.createGroupContent = Utils.findRequiredViewAsType(source, R.id.createGroupContent, "field 'createGroupContent'", LinearLayout.class);
    View view;
    view = Utils.findRequiredView(source, R.id.searchText, "field 'searchText' and method 'onClick'");
    target.searchText = Utils.castView(view, R.id.searchText, "field 'searchText'", TextView.class);
    searchTextView = view;
    // The listener is debounced, so a burst of taps produces one onClick call. All three clickable
    // views share the same onClick, which must tell them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.input = Utils.findRequiredViewAsType(source, R.id.input, "field 'input'", EditText.class);
    target.searchIcon = Utils.findRequiredViewAsType(source, R.id.searchIcon, "field 'searchIcon'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.selectGroupChat, "field 'selectGroupChat' and method 'onClick'");
    target.selectGroupChat = Utils.castView(view, R.id.selectGroupChat, "field 'selectGroupChat'", TextView.class);
    selectGroupChatView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.createGroupChatForFace, "field 'createGroupChatForFace' and method 'onClick'");
    target.createGroupChatForFace = Utils.castView(view, R.id.createGroupChatForFace, "field 'createGroupChatForFace'", TextView.class);
    createGroupChatForFaceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.horizontalListView = Utils.findRequiredViewAsType(source, R.id.horizontalListView, "field 'horizontalListView'", HorizontalListView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    SelectFriendToChatHeader target = this.target;
    // Clearing target before nulling the fields makes any repeat unbind fail fast instead of
    // touching stale views.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.createGroupContent = null;
    target.searchText = null;
    target.input = null;
    target.searchIcon = null;
    target.selectGroupChat = null;
    target.createGroupChatForFace = null;
    target.horizontalListView = null;

    // Removing the listeners stops these views from holding references back to the header through
    // the anonymous click handlers.
    searchTextView.setOnClickListener(null);
    searchTextView = null;
    selectGroupChatView.setOnClickListener(null);
    selectGroupChatView = null;
    createGroupChatForFaceView.setOnClickListener(null);
    createGroupChatForFaceView = null;
  }
}
