/*
 * Looks up the fourteen views by id and stores them in the fragment's fields. The exchange and
 * rotate buttons share one handler, onItemClick, which branches on the clicked view's id. Those
 * two button views are also kept in this object so unbind can remove their listeners after
 * clearing the fragment's fields. unbind works once, and a second call throws.
 */
package com.t20000.lvji.translate.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.t20000.lvji.R;
import com.t20000.lvji.translate.view.VoiceView;

public class TranslateLandFragment_ViewBinding implements Unbinder {
  private TranslateLandFragment target;

  /**
   * Holds the exchange button so unbind can clear its listener even after the fragment field is
   * set to null.
   */
  private View view2131296948;

  /**
   * Holds the rotate button for the same reason.
   */
  private View view2131296956;

  @UiThread
  public TranslateLandFragment_ViewBinding(final TranslateLandFragment target, View source) {
    this.target = target;

    View view;
    target.tvZhTextOne = Utils.findRequiredViewAsType(source, R.ViewIds.tv_zh_text_one, "field 'tvZhTextOne'", TextView.class);
    target.tvZhTextTwo = Utils.findRequiredViewAsType(source, R.ViewIds.tv_zh_text_two, "field 'tvZhTextTwo'", TextView.class);
    target.ivZhRecog = Utils.findRequiredViewAsType(source, R.ViewIds.iv_zh_recog, "field 'ivZhRecog'", ImageView.class);
    target.tvEnTextOne = Utils.findRequiredViewAsType(source, R.ViewIds.tv_en_text_one, "field 'tvEnTextOne'", TextView.class);
    target.tvEnTextTwo = Utils.findRequiredViewAsType(source, R.ViewIds.tv_en_text_two, "field 'tvEnTextTwo'", TextView.class);
    target.ivEnRecog = Utils.findRequiredViewAsType(source, R.ViewIds.iv_en_recog, "field 'ivEnRecog'", ImageView.class);
    target.voiceViewZh = Utils.findRequiredViewAsType(source, R.ViewIds.voiceView_zh, "field 'voiceViewZh'", VoiceView.class);
    target.viewSwitcherZh = Utils.findRequiredViewAsType(source, R.ViewIds.viewSwitcher_zh, "field 'viewSwitcherZh'", ViewSwitcher.class);
    target.voiceViewEn = Utils.findRequiredViewAsType(source, R.ViewIds.voiceView_en, "field 'voiceViewEn'", VoiceView.class);
    target.viewSwitcherEn = Utils.findRequiredViewAsType(source, R.ViewIds.viewSwitcher_en, "field 'viewSwitcherEn'", ViewSwitcher.class);
    // The view is looked up first and cast afterwards, because the same view is needed both for
    // the field and for attaching the listener.
    view = Utils.findRequiredView(source, R.ViewIds.iv_exchange, "field 'ivExchange' and method 'onItemClick'");
    target.ivExchange = Utils.castView(view, R.ViewIds.iv_exchange, "field 'ivExchange'", ImageView.class);
    view2131296948 = view;
    // DebouncingOnClickListener suppresses rapid repeat clicks before passing the clicked view to
    // onItemClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onItemClick(clicked);
      }
    });
    view = Utils.findRequiredView(source, R.ViewIds.iv_rotate, "field 'ivRotate' and method 'onItemClick'");
    target.ivRotate = Utils.castView(view, R.ViewIds.iv_rotate, "field 'ivRotate'", ImageView.class);
    view2131296956 = view;
    // Same forwarding for the rotate button; onItemClick tells the two apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onItemClick(clicked);
      }
    });
    target.rlZh = Utils.findRequiredViewAsType(source, R.ViewIds.rl_zh, "field 'rlZh'", RelativeLayout.class);
    target.rlEn = Utils.findRequiredViewAsType(source, R.ViewIds.rl_en, "field 'rlEn'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TranslateLandFragment target = this.target;
    // target is set to null right away, so a repeat call fails here instead of running twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvZhTextOne = null;
    target.tvZhTextTwo = null;
    target.ivZhRecog = null;
    target.tvEnTextOne = null;
    target.tvEnTextTwo = null;
    target.ivEnRecog = null;
    target.voiceViewZh = null;
    target.viewSwitcherZh = null;
    target.voiceViewEn = null;
    target.viewSwitcherEn = null;
    target.ivExchange = null;
    target.ivRotate = null;
    target.rlZh = null;
    target.rlEn = null;

    // Removing the listeners drops their reference to the fragment.
    view2131296948.setOnClickListener(null);
    view2131296948 = null;
    view2131296956.setOnClickListener(null);
    view2131296956 = null;
  }
}
