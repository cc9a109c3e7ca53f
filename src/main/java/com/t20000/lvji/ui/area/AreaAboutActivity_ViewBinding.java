/*
 * Binds the About screen's views and clicks. The constructor looks up each view by id in the
 * source view, stores it in the activity's fields, and gives each clickable row a listener that
 * forwards to the activity's onClick. Each clickable view is also kept in a private field so
 * unbind can detach its listener later; checkUpdate has only this private field, because the
 * activity declares no field for it. unbind may be called once, to drop all these references.
 */
package com.t20000.lvji.ui.area;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.t20000.lvji.R;
import com.t20000.lvji.widget.TopBarView;

public class AreaAboutActivity_ViewBinding implements Unbinder {
  private AreaAboutActivity target;

  /**
   * Each of these fields holds one clicked view from the constructor and exists only so unbind can
   * remove its listener and release the view.
   */
  private View view2131296848;

  private View view2131297985;

  private View view2131297478;

  private View view2131297342;

  private View view2131297280;

  private View view2131296565;

  @UiThread
  public AreaAboutActivity_ViewBinding(AreaAboutActivity target) {
    // Without an explicit source, views are searched in the whole window through its decor view,
    // so this works only after the activity's content view is set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AreaAboutActivity_ViewBinding(final AreaAboutActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw an exception naming the field if the id is missing from the
    // layout or the view has a different type.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBarView.class);
    target.versionName = Utils.findRequiredViewAsType(source, R.id.versionName, "field 'versionName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.gradeApp, "field 'gradeApp' and method 'onClick'");
    target.gradeApp = Utils.castView(view, R.id.gradeApp, "field 'gradeApp'", TextView.class);
    view2131296848 = view;
    // The debouncing listener ignores clicks that arrive before the previous one has been handled,
    // so a quick double tap calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.welcomePage, "field 'welcomePage' and method 'onClick'");
    target.welcomePage = Utils.castView(view, R.id.welcomePage, "field 'welcomePage'", TextView.class);
    view2131297985 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.showAppIntro, "field 'showAppIntro' and method 'onClick'");
    target.showAppIntro = Utils.castView(view, R.id.showAppIntro, "field 'showAppIntro'", TextView.class);
    view2131297478 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.reportAdvice, "field 'reportAdvice' and method 'onClick'");
    target.reportAdvice = Utils.castView(view, R.id.reportAdvice, "field 'reportAdvice'", TextView.class);
    view2131297342 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.copyright = Utils.findRequiredViewAsType(source, R.id.copyright, "field 'copyright'", TextView.class);
    target.company = Utils.findRequiredViewAsType(source, R.id.company, "field 'company'", TextView.class);
    view = Utils.findRequiredView(source, R.id.protocol, "field 'protocol' and method 'onClick'");
    target.protocol = Utils.castView(view, R.id.protocol, "field 'protocol'", TextView.class);
    view2131297280 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // The description names only the method because checkUpdate is bound for clicks alone, with no
    // field in the activity.
    view = Utils.findRequiredView(source, R.id.checkUpdate, "method 'onClick'");
    view2131296565 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AreaAboutActivity target = this.target;
    // Clearing target first makes a second unbind fail here instead of touching fields that are
    // already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.versionName = null;
    target.gradeApp = null;
    target.welcomePage = null;
    target.showAppIntro = null;
    target.reportAdvice = null;
    target.copyright = null;
    target.company = null;
    target.protocol = null;

    // Each anonymous listener holds the activity, so removing the listeners keeps a view that
    // outlives the binding from keeping the activity in memory.
    view2131296848.setOnClickListener(null);
    view2131296848 = null;
    view2131297985.setOnClickListener(null);
    view2131297985 = null;
    view2131297478.setOnClickListener(null);
    view2131297478 = null;
    view2131297342.setOnClickListener(null);
    view2131297342 = null;
    view2131297280.setOnClickListener(null);
    view2131297280 = null;
    view2131296565.setOnClickListener(null);
    view2131296565 = null;
  }
}
