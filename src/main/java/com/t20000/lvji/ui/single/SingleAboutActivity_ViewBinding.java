/*
 * Connects SingleAboutActivity to its layout. The constructor looks up each view and stores the
 * typed ones in the activity's fields. Each clickable row also gets a listener that forwards to
 * the activity's onClick. The binding keeps its own reference to every clickable view so that
 * unbind can detach the listeners after clearing the fields. unbind may run once, and a second
 * call throws.
 */
package com.t20000.lvji.ui.single;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.t20000.lvji.R;
import com.t20000.lvji.widget.TopBarView;

public class SingleAboutActivity_ViewBinding implements Unbinder {
  private SingleAboutActivity target;

  /**
   * These exist only so unbind can detach listeners. checkUpdateView is the binding's only handle
   * on that row, because the activity stores no field for it.
   */
  private View gradeAppView;
  private View welcomePageView;
  private View showAppIntroView;
  private View reportAdviceView;
  private View protocolView;
  private View checkUpdateView;

  @UiThread
  public SingleAboutActivity_ViewBinding(SingleAboutActivity target) {
    // This uses the window's decor view as the search root, so it finds the rows only after the
    // activity has set its content view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SingleAboutActivity_ViewBinding(final SingleAboutActivity target, View source) {
    this.target = target;

    target.topBar = Utils.findRequiredViewAsType(source, R.ViewIds.topBar, "field 'topBar'", TopBarView.class);
    target.versionName = Utils.findRequiredViewAsType(source, R.ViewIds.versionName, "field 'versionName'", TextView.class);
    View view;
    // Clickable rows are looked up untyped first, so the same view can be cast for its field and
    // also given a listener. The message names both uses for the error thrown when the id is
    // missing.
    view = Utils.findRequiredView(source, R.ViewIds.gradeApp, "field 'gradeApp' and method 'onClick'");
    target.gradeApp = Utils.castView(view, R.ViewIds.gradeApp, "field 'gradeApp'", TextView.class);
    gradeAppView = view;
    // A DebouncingOnClickListener ignores clicks on any debounced view until a task it posts to
    // the main thread re-enables them. A fast double tap therefore calls onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.ViewIds.welcomePage, "field 'welcomePage' and method 'onClick'");
    target.welcomePage = Utils.castView(view, R.ViewIds.welcomePage, "field 'welcomePage'", TextView.class);
    welcomePageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.ViewIds.showAppIntro, "field 'showAppIntro' and method 'onClick'");
    target.showAppIntro = Utils.castView(view, R.ViewIds.showAppIntro, "field 'showAppIntro'", TextView.class);
    showAppIntroView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.ViewIds.reportAdvice, "field 'reportAdvice' and method 'onClick'");
    target.reportAdvice = Utils.castView(view, R.ViewIds.reportAdvice, "field 'reportAdvice'", TextView.class);
    reportAdviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.copyright = Utils.findRequiredViewAsType(source, R.ViewIds.copyright, "field 'copyright'", TextView.class);
    target.company = Utils.findRequiredViewAsType(source, R.ViewIds.company, "field 'company'", TextView.class);
    view = Utils.findRequiredView(source, R.ViewIds.protocol, "field 'protocol' and method 'onClick'");
    target.protocol = Utils.castView(view, R.ViewIds.protocol, "field 'protocol'", TextView.class);
    protocolView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // No cast is done because no field stores this view, but a missing id still throws.
    view = Utils.findRequiredView(source, R.ViewIds.checkUpdate, "method 'onClick'");
    checkUpdateView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SingleAboutActivity target = this.target;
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

    // Listeners are detached after the fields are cleared, so a later tap cannot reach onClick on
    // an activity whose view fields are now null.
    gradeAppView.setOnClickListener(null);
    gradeAppView = null;
    welcomePageView.setOnClickListener(null);
    welcomePageView = null;
    showAppIntroView.setOnClickListener(null);
    showAppIntroView = null;
    reportAdviceView.setOnClickListener(null);
    reportAdviceView = null;
    protocolView.setOnClickListener(null);
    protocolView = null;
    checkUpdateView.setOnClickListener(null);
    checkUpdateView = null;
  }
}
