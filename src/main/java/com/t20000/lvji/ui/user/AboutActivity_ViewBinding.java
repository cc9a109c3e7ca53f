/*
 * Binds AboutActivity to its layout. It looks up each view by id, stores it in the activity's
 * fields, and attaches click listeners that all call the activity's single onClick. The
 * constructor must run after the activity's content view is set, because every lookup is required.
 * unbind then reverses all of it exactly once: it clears the fields and detaches the listeners.
 */
package com.t20000.lvji.ui.user;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.t20000.lvji.R;
import com.t20000.lvji.widget.TopBarView;

public class AboutActivity_ViewBinding implements Unbinder {
  /**
   * This reference is set to null by unbind, so a null value means the bindings were already
   * cleared.
   */
  private AboutActivity target;

  /**
   * These clickable views are kept only so that unbind can remove their listeners. The
   * update-check and privacy views are stored here even though the activity has no field for them.
   */
  private View gradeAppClick;
  private View welcomePageClick;
  private View showAppIntroClick;
  private View reportAdviceClick;
  private View protocolClick;
  private View checkUpdateClick;
  private View secretAgreementClick;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target) {
    // The lookups search from the window's decor view, so any view in the activity's window can be
    // found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    // The required lookups throw if the id is missing or the view has the wrong type. The quoted
    // text names the member in that error message.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBarView.class);
    target.versionName = Utils.findRequiredViewAsType(source, R.id.versionName, "field 'versionName'", TextView.class);
    // One lookup serves both the field and the click listener. The error text therefore names both
    // of them.
    view = Utils.findRequiredView(source, R.id.gradeApp, "field 'gradeApp' and method 'onClick'");
    target.gradeApp = Utils.castView(view, R.id.gradeApp, "field 'gradeApp'", TextView.class);
    gradeAppClick = view;
    // The debouncing listener ignores taps that follow too quickly after a previous tap. This
    // stops a quick double tap from opening a screen twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.welcomePage, "field 'welcomePage' and method 'onClick'");
    target.welcomePage = Utils.castView(view, R.id.welcomePage, "field 'welcomePage'", TextView.class);
    welcomePageClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.showAppIntro, "field 'showAppIntro' and method 'onClick'");
    target.showAppIntro = Utils.castView(view, R.id.showAppIntro, "field 'showAppIntro'", TextView.class);
    showAppIntroClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.reportAdvice, "field 'reportAdvice' and method 'onClick'");
    target.reportAdvice = Utils.castView(view, R.id.reportAdvice, "field 'reportAdvice'", TextView.class);
    reportAdviceClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.copyright = Utils.findRequiredViewAsType(source, R.id.copyright, "field 'copyright'", TextView.class);
    target.company = Utils.findRequiredViewAsType(source, R.id.company, "field 'company'", TextView.class);
    view = Utils.findRequiredView(source, R.id.protocol, "field 'protocol' and method 'onClick'");
    target.protocol = Utils.castView(view, R.id.protocol, "field 'protocol'", TextView.class);
    protocolClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // This view gets only a listener and no activity field, so its error text mentions only the
    // method.
    view = Utils.findRequiredView(source, R.id.checkUpdate, "method 'onClick'");
    checkUpdateClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.secret_agreement, "method 'onClick'");
    secretAgreementClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutActivity target = this.target;
    // A second call to unbind fails here instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // The fields are set to null so the activity no longer holds views from the destroyed layout.
    target.topBar = null;
    target.versionName = null;
    target.gradeApp = null;
    target.welcomePage = null;
    target.showAppIntro = null;
    target.reportAdvice = null;
    target.copyright = null;
    target.company = null;
    target.protocol = null;

    // Removing each listener drops the view's reference to its anonymous listener, which in turn
    // refers to the activity.
    gradeAppClick.setOnClickListener(null);
    gradeAppClick = null;
    welcomePageClick.setOnClickListener(null);
    welcomePageClick = null;
    showAppIntroClick.setOnClickListener(null);
    showAppIntroClick = null;
    reportAdviceClick.setOnClickListener(null);
    reportAdviceClick = null;
    protocolClick.setOnClickListener(null);
    protocolClick = null;
    checkUpdateClick.setOnClickListener(null);
    checkUpdateClick = null;
    secretAgreementClick.setOnClickListener(null);
    secretAgreementClick = null;
  }
}
