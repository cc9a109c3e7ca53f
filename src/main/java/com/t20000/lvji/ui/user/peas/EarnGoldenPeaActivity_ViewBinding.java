/*
 * Binds the views of EarnGoldenPeaActivity to its fields and connects eight clickable views to the
 * activity's single onClick method. The binding must be built after the activity's layout is in
 * place, and unbind can be called only once. Each clickable view is stored in both an activity
 * field and a private field here, so that unbind can later remove its listener. After unbind, the
 * activity's view fields are null, and any later use of them fails.
 */
package com.t20000.lvji.ui.user.peas;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.t20000.lvji.R;
import com.t20000.lvji.widget.TopBarView;

public class EarnGoldenPeaActivity_ViewBinding implements Unbinder {
  /**
   * Set on construction and cleared by unbind. A null value is what marks the bindings as already
   * cleared.
   */
  private EarnGoldenPeaActivity target;

  /**
   * Keeps the sign-in view so unbind can remove its click listener. Each of the other view fields
   * below keeps one clickable view for the same purpose.
   */
  private View view2131297528;

  private View view2131297140;

  private View view2131296730;

  private View view2131297530;

  private View view2131296684;

  private View view2131297243;

  private View view2131297239;

  private View view2131297247;

  @UiThread
  public EarnGoldenPeaActivity_ViewBinding(EarnGoldenPeaActivity target) {
    // Searches from the window's decor view, so any id in the activity's content can be found
    // without passing a root view.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public EarnGoldenPeaActivity_ViewBinding(final EarnGoldenPeaActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view has another type, and the
    // message names the field. A layout without any of these ids fails here instead of failing
    // later with a null field.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBarView.class);
    target.contentLayout = Utils.findRequiredView(source, R.id.contentLayout, "field 'contentLayout'");
    target.signInDayCount = Utils.findRequiredViewAsType(source, R.id.signInDayCount, "field 'signInDayCount'", TextView.class);
    // A view that is both a field and a click target is looked up once as a plain View and then
    // cast. The field and the stored listener view are therefore the same instance.
    view = Utils.findRequiredView(source, R.id.signInLayout, "field 'signInLayout' and method 'onClick'");
    target.signInLayout = Utils.castView(view, R.id.signInLayout, "field 'signInLayout'", ViewSwitcher.class);
    view2131297528 = view;
    // DebouncingOnClickListener ignores taps that follow one another too quickly, so a double tap
    // triggers doClick only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All eight listeners call the same target.onClick, so that method must tell the views
        // apart by v.getId().
        target.onClick(v);
      }
    });
    target.signInPeaCount = Utils.findRequiredViewAsType(source, R.id.signInPeaCount, "field 'signInPeaCount'", TextView.class);
    target.noviceTaskDescLayout = Utils.findRequiredView(source, R.id.noviceTaskDescLayout, "field 'noviceTaskDescLayout'");
    view = Utils.findRequiredView(source, R.id.noviceTaskState, "field 'noviceTaskState' and method 'onClick'");
    target.noviceTaskState = Utils.castView(view, R.id.noviceTaskState, "field 'noviceTaskState'", TextView.class);
    view2131297140 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.noviceTaskDesc = Utils.findRequiredViewAsType(source, R.id.noviceTaskDesc, "field 'noviceTaskDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.doNoviceTask, "field 'doNoviceTask' and method 'onClick'");
    target.doNoviceTask = Utils.castView(view, R.id.doNoviceTask, "field 'doNoviceTask'", TextView.class);
    view2131296730 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.signInReceivePeaCount, "field 'signInReceivePeaCount' and method 'onClick'");
    target.signInReceivePeaCount = Utils.castView(view, R.id.signInReceivePeaCount, "field 'signInReceivePeaCount'", TextView.class);
    view2131297530 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.signInTaskCount = Utils.findRequiredViewAsType(source, R.id.signInTaskCount, "field 'signInTaskCount'", TextView.class);
    target.signInTaskDesc = Utils.findRequiredViewAsType(source, R.id.signInTaskDesc, "field 'signInTaskDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.createPostReceivePeaCount, "field 'createPostReceivePeaCount' and method 'onClick'");
    target.createPostReceivePeaCount = Utils.castView(view, R.id.createPostReceivePeaCount, "field 'createPostReceivePeaCount'", TextView.class);
    view2131296684 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.createPostTaskCount = Utils.findRequiredViewAsType(source, R.id.createPostTaskCount, "field 'createPostTaskCount'", TextView.class);
    target.createPostTaskDesc = Utils.findRequiredViewAsType(source, R.id.createPostTaskDesc, "field 'createPostTaskDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.postLikedReceivePeaCount, "field 'postLikedReceivePeaCount' and method 'onClick'");
    target.postLikedReceivePeaCount = Utils.castView(view, R.id.postLikedReceivePeaCount, "field 'postLikedReceivePeaCount'", TextView.class);
    view2131297243 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.postLikedTaskCount = Utils.findRequiredViewAsType(source, R.id.postLikedTaskCount, "field 'postLikedTaskCount'", TextView.class);
    target.postLikedTaskDesc = Utils.findRequiredViewAsType(source, R.id.postLikedTaskDesc, "field 'postLikedTaskDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.postCommentReceivePeaCount, "field 'postCommentReceivePeaCount' and method 'onClick'");
    target.postCommentReceivePeaCount = Utils.castView(view, R.id.postCommentReceivePeaCount, "field 'postCommentReceivePeaCount'", TextView.class);
    view2131297239 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.postCommentTaskCount = Utils.findRequiredViewAsType(source, R.id.postCommentTaskCount, "field 'postCommentTaskCount'", TextView.class);
    target.postCommentTaskDesc = Utils.findRequiredViewAsType(source, R.id.postCommentTaskDesc, "field 'postCommentTaskDesc'", TextView.class);
    view = Utils.findRequiredView(source, R.id.postSharedReceivePeaCount, "field 'postSharedReceivePeaCount' and method 'onClick'");
    target.postSharedReceivePeaCount = Utils.castView(view, R.id.postSharedReceivePeaCount, "field 'postSharedReceivePeaCount'", TextView.class);
    view2131297247 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.postSharedTaskCount = Utils.findRequiredViewAsType(source, R.id.postSharedTaskCount, "field 'postSharedTaskCount'", TextView.class);
    target.postSharedTaskDesc = Utils.findRequiredViewAsType(source, R.id.postSharedTaskDesc, "field 'postSharedTaskDesc'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EarnGoldenPeaActivity target = this.target;
    // A second call to unbind finds target already null and throws, so the owner must call unbind
    // only once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // The reference is cleared before the fields are, so any later call fails the check above.
    this.target = null;

    // Nulling the fields drops the activity's references to the views. Code that reads these
    // fields after unbind gets null.
    target.topBar = null;
    target.contentLayout = null;
    target.signInDayCount = null;
    target.signInLayout = null;
    target.signInPeaCount = null;
    target.noviceTaskDescLayout = null;
    target.noviceTaskState = null;
    target.noviceTaskDesc = null;
    target.doNoviceTask = null;
    target.signInReceivePeaCount = null;
    target.signInTaskCount = null;
    target.signInTaskDesc = null;
    target.createPostReceivePeaCount = null;
    target.createPostTaskCount = null;
    target.createPostTaskDesc = null;
    target.postLikedReceivePeaCount = null;
    target.postLikedTaskCount = null;
    target.postLikedTaskDesc = null;
    target.postCommentReceivePeaCount = null;
    target.postCommentTaskCount = null;
    target.postCommentTaskDesc = null;
    target.postSharedReceivePeaCount = null;
    target.postSharedTaskCount = null;
    target.postSharedTaskDesc = null;

    // Each anonymous listener captures target. Removing the listeners stops the views from keeping
    // the activity reachable after unbind.
    view2131297528.setOnClickListener(null);
    view2131297528 = null;
    view2131297140.setOnClickListener(null);
    view2131297140 = null;
    view2131296730.setOnClickListener(null);
    view2131296730 = null;
    view2131297530.setOnClickListener(null);
    view2131297530 = null;
    view2131296684.setOnClickListener(null);
    view2131296684 = null;
    view2131297243.setOnClickListener(null);
    view2131297243 = null;
    view2131297239.setOnClickListener(null);
    view2131297239 = null;
    view2131297247.setOnClickListener(null);
    view2131297247 = null;
  }
}
