/*
 * Connects ScenicInfoDetailActivity to its layout by looking up the top bar and the WebView by id
 * and assigning them. unbind() sets both fields back to null.
 */
package com.t20000.lvji.ui.scenic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.webkit.WebView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.t20000.lvji.R;
import com.t20000.lvji.widget.TopBarView;

public class ScenicInfoDetailActivity_ViewBinding implements Unbinder {
  private ScenicInfoDetailActivity target;

  @UiThread
  public ScenicInfoDetailActivity_ViewBinding(ScenicInfoDetailActivity target) {
    // This constructor uses the window's decor view as the root to search.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScenicInfoDetailActivity_ViewBinding(ScenicInfoDetailActivity target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBarView.class);
    target.webView = Utils.findRequiredViewAsType(source, R.id.webView, "field 'webView'", WebView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScenicInfoDetailActivity target = this.target;
    // Calling unbind twice throws, because the target reference is cleared after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topBar = null;
    target.webView = null;

    this.target = null;
  }
}
