/*
 * Connects BettingHolder to its inflated layout by looking up each required view by id and
 * assigning it to the holder's field. For the five clickable views it also installs a listener
 * that forwards to BettingHolder.onClick. unbind() reverses this by nulling every field and
 * removing those listeners. It can run only once.
 */
package com.t20000.lvji.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.t20000.lvji.R;

public class BettingHolder_ViewBinding implements Unbinder {
  /**
   * Becomes null in unbind(), and that null is how a second unbind is detected.
   */
  private BettingHolder target;

  /**
   * The clickable views are kept here so unbind() can detach their listeners after the holder's
   * fields are cleared.
   */
  private View dimClickView;
  private View answerOneLayoutClickView;
  private View answerTwoLayoutClickView;
  private View cancelClickView;
  private View bettingClickView;

  @UiThread
  public BettingHolder_ViewBinding(final BettingHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws when the id is absent from the layout. The text argument names the
    // field and method in that error.
    view = Utils.findRequiredView(source, R.id.dim, "field 'dim' and method 'onClick'");
    target.dim = view;
    dimClickView = view;
    // DebouncingOnClickListener is ButterKnife's listener that ignores a click following
    // immediately after another, so rapid double taps reach onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    target.answerOne = Utils.findRequiredViewAsType(source, R.id.answerOne, "field 'answerOne'", LinearLayout.class);
    target.answerSymbolOne = Utils.findRequiredViewAsType(source, R.id.answerSymbolOne, "field 'answerSymbolOne'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.answerOneLayout, "field 'answerOneLayout' and method 'onClick'");
    // castView checks that the found view has the field's type and throws with the given
    // description if it does not.
    target.answerOneLayout = Utils.castView(view, R.id.answerOneLayout, "field 'answerOneLayout'", RelativeLayout.class);
    answerOneLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.answerTwo = Utils.findRequiredViewAsType(source, R.id.answerTwo, "field 'answerTwo'", LinearLayout.class);
    target.answerSymbolTwo = Utils.findRequiredViewAsType(source, R.id.answerSymbolTwo, "field 'answerSymbolTwo'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.answerTwoLayout, "field 'answerTwoLayout' and method 'onClick'");
    target.answerTwoLayout = Utils.castView(view, R.id.answerTwoLayout, "field 'answerTwoLayout'", RelativeLayout.class);
    answerTwoLayoutClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.goldenPeasCount = Utils.findRequiredViewAsType(source, R.id.goldenPeasCount, "field 'goldenPeasCount'", TextView.class);
    target.bettingSeekBar = Utils.findRequiredViewAsType(source, R.id.bettingSeekBar, "field 'bettingSeekBar'", SeekBar.class);
    target.myGoldenPeas = Utils.findRequiredViewAsType(source, R.id.myGoldenPeas, "field 'myGoldenPeas'", TextView.class);
    target.answerGoldenPeas = Utils.findRequiredViewAsType(source, R.id.answerGoldenPeas, "field 'answerGoldenPeas'", TextView.class);
    view = Utils.findRequiredView(source, R.id.cancel, "field 'cancel' and method 'onClick'");
    target.cancel = Utils.castView(view, R.id.cancel, "field 'cancel'", TextView.class);
    cancelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.betting, "field 'betting' and method 'onClick'");
    target.betting = Utils.castView(view, R.id.betting, "field 'betting'", TextView.class);
    bettingClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", LinearLayout.class);
    target.answerOneText = Utils.findRequiredViewAsType(source, R.id.answerOneText, "field 'answerOneText'", TextView.class);
    target.answerOneRate = Utils.findRequiredViewAsType(source, R.id.answerOneRate, "field 'answerOneRate'", TextView.class);
    target.answerTwoText = Utils.findRequiredViewAsType(source, R.id.answerTwoText, "field 'answerTwoText'", TextView.class);
    target.answerTwoRate = Utils.findRequiredViewAsType(source, R.id.answerTwoRate, "field 'answerTwoRate'", TextView.class);
  }

  /**
   * Throws IllegalStateException on a second call. It clears the target first, then the view
   * fields, then the listeners.
   */
  @Override
  @CallSuper
  public void unbind() {
    BettingHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dim = null;
    target.title = null;
    target.content = null;
    target.answerOne = null;
    target.answerSymbolOne = null;
    target.answerOneLayout = null;
    target.answerTwo = null;
    target.answerSymbolTwo = null;
    target.answerTwoLayout = null;
    target.goldenPeasCount = null;
    target.bettingSeekBar = null;
    target.myGoldenPeas = null;
    target.answerGoldenPeas = null;
    target.cancel = null;
    target.betting = null;
    target.contentLayout = null;
    target.answerOneText = null;
    target.answerOneRate = null;
    target.answerTwoText = null;
    target.answerTwoRate = null;

    // Removing the listeners drops their references to the holder, so the views no longer call
    // into it after unbinding.
    dimClickView.setOnClickListener(null);
    dimClickView = null;
    answerOneLayoutClickView.setOnClickListener(null);
    answerOneLayoutClickView = null;
    answerTwoLayoutClickView.setOnClickListener(null);
    answerTwoLayoutClickView = null;
    cancelClickView.setOnClickListener(null);
    cancelClickView = null;
    bettingClickView.setOnClickListener(null);
    bettingClickView = null;
  }
}
