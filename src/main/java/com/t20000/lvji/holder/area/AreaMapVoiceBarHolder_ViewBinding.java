/*
 * Attaches AreaMapVoiceBarHolder to its views. The constructor assigns the holder's nine view
 * fields from source and sends clicks on the avatar, voice strip, back and close views to the
 * holder's onClick. It keeps each clicked view so that unbind can remove its listener and clear
 * every reference.
 */
package com.t20000.lvji.holder.area;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.t20000.lvji.R;

public class AreaMapVoiceBarHolder_ViewBinding implements Unbinder {
  private AreaMapVoiceBarHolder target;

  private View avatarView;
  private View voiceLayoutView;
  private View backView;
  private View closeVoiceView;

  /**
   * Each required lookup throws if its id is missing from source or the view has another type, so
   * the layout must define all ten ids referenced here.
   */
  @UiThread
  public AreaMapVoiceBarHolder_ViewBinding(final AreaMapVoiceBarHolder target, View source) {
    this.target = target;

    View view;
    // A view with both a field and a click handler is looked up once, cast to the field's type and
    // then given a listener; voiceLayout and back follow the same pattern.
    view = Utils.findRequiredView(source, R.id.avatar, "field 'avatar' and method 'onClick'");
    target.avatar = Utils.castView(view, R.id.avatar, "field 'avatar'", ImageView.class);
    this.avatarView = view;
    // The debouncing listener ignores any click that comes before the re-enable step it posts has
    // run on the main thread, so a quick second tap on avatar or back is usually dropped.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.backArrow = Utils.findRequiredViewAsType(source, R.id.backArrow, "field 'backArrow'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, R.id.title, "field 'title'", TextView.class);
    target.voiceIndicator = Utils.findRequiredViewAsType(source, R.id.voiceIndicator, "field 'voiceIndicator'", ImageView.class);
    target.pause = Utils.findRequiredViewAsType(source, R.id.pause, "field 'pause'", ImageView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", ImageView.class);
    target.playName = Utils.findRequiredViewAsType(source, R.id.playName, "field 'playName'", TextView.class);
    view = Utils.findRequiredView(source, R.id.voiceLayout, "field 'voiceLayout' and method 'onClick'");
    target.voiceLayout = Utils.castView(view, R.id.voiceLayout, "field 'voiceLayout'", LinearLayout.class);
    this.voiceLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.id.back, "field 'back' and method 'onClick'");
    target.back = Utils.castView(view, R.id.back, "field 'back'", LinearLayout.class);
    this.backView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    // closeVoice only has a click handler, so no holder field is set for it.
    view = Utils.findRequiredView(source, R.id.closeVoice, "method 'onClick'");
    this.closeVoiceView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
  }

  /**
   * A second call throws because target is already null. Otherwise it nulls all nine holder fields
   * and removes the four click listeners, so neither side keeps the other's views alive.
   */
  @Override
  @CallSuper
  public void unbind() {
    AreaMapVoiceBarHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.avatar = null;
    target.backArrow = null;
    target.title = null;
    target.voiceIndicator = null;
    target.pause = null;
    target.loading = null;
    target.playName = null;
    target.voiceLayout = null;
    target.back = null;

    avatarView.setOnClickListener(null);
    avatarView = null;
    voiceLayoutView.setOnClickListener(null);
    voiceLayoutView = null;
    backView.setOnClickListener(null);
    backView = null;
    closeVoiceView.setOnClickListener(null);
    closeVoiceView = null;
  }
}
