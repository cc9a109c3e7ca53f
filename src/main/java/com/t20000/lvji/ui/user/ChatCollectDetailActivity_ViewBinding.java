/*
 * Binds the chat-collection detail screen's views into the activity's fields and routes clicks on
 * the avatar and the content area to the activity's single onClick handler. The constructor looks
 * up every view under a root view, which is the window's decor view unless a root is given, and
 * stores each one on the activity. It keeps the two clickable views so that unbind can detach
 * their listeners. unbind may run only once: it clears every field and listener, and a second call
 * throws.
 */
package com.t20000.lvji.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.t20000.lvji.R;
import com.t20000.lvji.widget.ExpandableTextView;
import com.t20000.lvji.widget.TopBarView;
import com.t20000.lvji.widget.picker.NineGridView;

public class ChatCollectDetailActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and cleared by unbind; a null value here is how a repeated unbind is
   * detected.
   */
  private ChatCollectDetailActivity target;

  /**
   * The avatar and content layout views are held only so unbind can remove the click listeners set
   * on them.
   */
  private View avatarClickView;
  private View contentLayoutClickView;

  @UiThread
  public ChatCollectDetailActivity_ViewBinding(ChatCollectDetailActivity target) {
    // With no root given, the whole window is searched, so every bound id must exist somewhere in
    // the activity's layout.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ChatCollectDetailActivity_ViewBinding(final ChatCollectDetailActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup fails with an exception when the id is absent or the view is not of the
    // stated class; the quoted text names the field in that error.
    target.topBar = Utils.findRequiredViewAsType(source, R.ViewIds.topBar, "field 'topBar'", TopBarView.class);
    view = Utils.findRequiredView(source, R.ViewIds.avatar, "field 'avatar' and method 'onClick'");
    target.avatar = Utils.castView(view, R.ViewIds.avatar, "field 'avatar'", ImageView.class);
    avatarClickView = view;
    // A debouncing listener drops repeated clicks that arrive before the first one has been
    // handled, so a fast double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.name = Utils.findRequiredViewAsType(source, R.ViewIds.name, "field 'name'", TextView.class);
    target.date = Utils.findRequiredViewAsType(source, R.ViewIds.date, "field 'date'", TextView.class);
    target.expandableText = Utils.findRequiredViewAsType(source, R.ViewIds.expandableText, "field 'expandableText'", ExpandableTextView.class);
    target.fromSource = Utils.findRequiredViewAsType(source, R.ViewIds.fromSource, "field 'fromSource'", TextView.class);
    target.nineGrid = Utils.findRequiredViewAsType(source, R.ViewIds.nineGrid, "field 'nineGrid'", NineGridView.class);
    view = Utils.findRequiredView(source, R.ViewIds.contentLayout, "field 'contentLayout' and method 'onClick'");
    target.contentLayout = Utils.castView(view, R.ViewIds.contentLayout, "field 'contentLayout'", RelativeLayout.class);
    contentLayoutClickView = view;
    // Same handler as the avatar, so onClick must tell the two apart by the clicked view.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.indicator = Utils.findRequiredViewAsType(source, R.ViewIds.indicator, "field 'indicator'", ImageView.class);
    target.duration = Utils.findRequiredViewAsType(source, R.ViewIds.duration, "field 'duration'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ChatCollectDetailActivity target = this.target;
    // unbind is one-shot; calling it again after the bindings are gone throws instead of silently
    // doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.avatar = null;
    target.name = null;
    target.date = null;
    target.expandableText = null;
    target.fromSource = null;
    target.nineGrid = null;
    target.contentLayout = null;
    target.indicator = null;
    target.duration = null;

    // Removing the listeners drops the anonymous classes that capture the activity, so the views
    // no longer reach it after unbind.
    avatarClickView.setOnClickListener(null);
    avatarClickView = null;
    contentLayoutClickView.setOnClickListener(null);
    contentLayoutClickView = null;
  }
}
