/*
 * Connects GroupAboutActivity to its layout. The constructor looks up each view by id under the
 * source root, stores it in the activity's fields, and gives every clickable row a debouncing
 * listener that forwards to the activity's onClick. Rows with a listener are also kept in this
 * object's own fields, because unbind must detach those listeners after clearing the activity's
 * view fields. The object is single-use: unbind may run once, and a second call throws.
 */
package com.t20000.lvji.ui.group;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.t20000.lvji.R;
import com.t20000.lvji.widget.TopBarView;

public class GroupAboutActivity_ViewBinding implements Unbinder {
  private GroupAboutActivity target;

  private View gradeAppClick;
  private View welcomePageClick;
  private View showAppIntroClick;
  private View reportAdviceClick;
  private View protocolClick;
  private View checkUpdateClick;
  private View downloadLvjiAppClick;

  @UiThread
  public GroupAboutActivity_ViewBinding(GroupAboutActivity target) {
    // With no explicit root, the activity window's decor view is the search root, so every id must
    // exist somewhere in the activity's content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GroupAboutActivity_ViewBinding(final GroupAboutActivity target, View source) {
    this.target = target;

    View view;
    // A required lookup throws when the id is absent or the view has another type; the quoted
    // description names the missing field in that error.
    target.topBar = Utils.findRequiredViewAsType(source, R.ViewIds.topBar, "field 'topBar'", TopBarView.class);
    target.versionName = Utils.findRequiredViewAsType(source, R.ViewIds.versionName, "field 'versionName'", TextView.class);
    view = Utils.findRequiredView(source, R.ViewIds.gradeApp, "field 'gradeApp' and method 'onClick'");
    target.gradeApp = Utils.castView(view, R.ViewIds.gradeApp, "field 'gradeApp'", TextView.class);
    gradeAppClick = view;
    // The debouncing listener drops clicks that arrive while an earlier click is still being
    // handled, so a fast double tap does not run onClick twice, for example by opening two browser
    // pages.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.ViewIds.welcomePage, "field 'welcomePage' and method 'onClick'");
    target.welcomePage = Utils.castView(view, R.ViewIds.welcomePage, "field 'welcomePage'", TextView.class);
    welcomePageClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.ViewIds.showAppIntro, "field 'showAppIntro' and method 'onClick'");
    target.showAppIntro = Utils.castView(view, R.ViewIds.showAppIntro, "field 'showAppIntro'", TextView.class);
    showAppIntroClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.ViewIds.reportAdvice, "field 'reportAdvice' and method 'onClick'");
    target.reportAdvice = Utils.castView(view, R.ViewIds.reportAdvice, "field 'reportAdvice'", TextView.class);
    reportAdviceClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.copyright = Utils.findRequiredViewAsType(source, R.ViewIds.copyright, "field 'copyright'", TextView.class);
    target.company = Utils.findRequiredViewAsType(source, R.ViewIds.company, "field 'company'", TextView.class);
    view = Utils.findRequiredView(source, R.ViewIds.protocol, "field 'protocol' and method 'onClick'");
    target.protocol = Utils.castView(view, R.ViewIds.protocol, "field 'protocol'", TextView.class);
    protocolClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // The update and download rows have no field in the activity, so only the view reference
    // needed for unbinding is kept.
    view = Utils.findRequiredView(source, R.ViewIds.checkUpdate, "method 'onClick'");
    checkUpdateClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.ViewIds.downloadLvjiApp, "method 'onClick'");
    downloadLvjiAppClick = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GroupAboutActivity target = this.target;
    // A null target means unbind already ran, so a repeated call fails fast instead of
    // dereferencing cleared fields.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the activity's fields means later code in the activity sees null views rather than
    // views of a torn-down layout.
    target.topBar = null;
    target.versionName = null;
    target.gradeApp = null;
    target.welcomePage = null;
    target.showAppIntro = null;
    target.reportAdvice = null;
    target.copyright = null;
    target.company = null;
    target.protocol = null;

    // Removing each listener drops the reference to the activity that the view held through the
    // anonymous listener.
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
    downloadLvjiAppClick.setOnClickListener(null);
    downloadLvjiAppClick = null;
  }
}
