/*
 * Connects the sidebar holder to its inflated layout. The constructor finds each required view by
 * id in source and assigns the four holder fields. It also gives eight views a debouncing click
 * listener that calls the holder's single onClick. unbind undoes all of this once, clearing the
 * holder's fields and the listeners; calling it a second time throws.
 */
package com.t20000.lvji.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.t20000.lvji.R;
import com.t20000.lvji.widget.ToggleButton;

public class ScenicMapSiderBarHolder_ViewBinding implements Unbinder {
  /**
   * Non-null from construction until unbind, and null afterwards marks the bindings as cleared.
   */
  private ScenicMapSiderBarHolder target;

  /**
   * Views are kept only so unbind can detach their listeners.
   */
  private View autoExplainToggleView;
  private View offlineLayoutView;
  private View autoExplainLayoutView;
  private View travelNoteView;
  private View ridingAdviceView;
  private View languageView;
  private View sosView;
  private View groupChatView;

  @UiThread
  public ScenicMapSiderBarHolder_ViewBinding(final ScenicMapSiderBarHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from source; the text names the field and method
    // for that error.
    view = Utils.findRequiredView(source, R.id.autoExplainToggle, "field 'autoExplainToggle' and method 'onClick'");
    // castView checks that the found view is a ToggleButton before assigning it to the holder
    // field.
    target.autoExplainToggle = Utils.castView(view, R.id.autoExplainToggle, "field 'autoExplainToggle'", ToggleButton.class);
    autoExplainToggleView = view;
    // The debouncing listener drops a click that arrives while an earlier one is still being
    // handled, so rapid taps run onClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.offlineLayout, "field 'offlineLayout' and method 'onClick'");
    target.offlineLayout = Utils.castView(view, R.id.offlineLayout, "field 'offlineLayout'", LinearLayout.class);
    offlineLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.autoExplainLayout, "field 'autoExplainLayout' and method 'onClick'");
    target.autoExplainLayout = Utils.castView(view, R.id.autoExplainLayout, "field 'autoExplainLayout'", LinearLayout.class);
    autoExplainLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // offlineState gets only a field and no listener, since it is not in the holder's click list.
    target.offlineState = Utils.findRequiredViewAsType(source, R.id.offlineState, "field 'offlineState'", TextView.class);
    // These views have no holder field; the reference is kept here only for cleanup.
    view = Utils.findRequiredView(source, R.id.travelNote, "method 'onClick'");
    travelNoteView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.ridingAdvice, "method 'onClick'");
    ridingAdviceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.language, "method 'onClick'");
    languageView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.sos, "method 'onClick'");
    sosView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.groupChat, "method 'onClick'");
    groupChatView = view;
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
    ScenicMapSiderBarHolder target = this.target;
    // Guards against a double unbind, which would otherwise hit null view references below.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After this, holder code that touches these fields gets null, so event handlers must not run
    // after unbind.
    target.autoExplainToggle = null;
    target.offlineLayout = null;
    target.autoExplainLayout = null;
    target.offlineState = null;

    // Removing each listener stops a view that outlives the binding from calling back into the
    // holder.
    autoExplainToggleView.setOnClickListener(null);
    autoExplainToggleView = null;
    offlineLayoutView.setOnClickListener(null);
    offlineLayoutView = null;
    autoExplainLayoutView.setOnClickListener(null);
    autoExplainLayoutView = null;
    travelNoteView.setOnClickListener(null);
    travelNoteView = null;
    ridingAdviceView.setOnClickListener(null);
    ridingAdviceView = null;
    languageView.setOnClickListener(null);
    languageView = null;
    sosView.setOnClickListener(null);
    sosView = null;
    groupChatView.setOnClickListener(null);
    groupChatView = null;
  }
}
