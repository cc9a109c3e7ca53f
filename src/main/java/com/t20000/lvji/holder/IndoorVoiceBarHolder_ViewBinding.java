/*
 * Connects IndoorVoiceBarHolder's view fields and click handler to the views of its inflated
 * layout. The constructor looks up seven fields by id and routes clicks on closeVoice,
 * contentLayout and back through debouncing listeners to target.onClick, keeping those three views
 * for unbind. back has no field of its own; it is looked up only to attach the click. unbind
 * clears the fields and listeners and may run only once.
 */
package com.t20000.lvji.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.t20000.lvji.R;

public class IndoorVoiceBarHolder_ViewBinding implements Unbinder {
  /**
   * Non-null between construction and unbind; null marks that the bindings have been cleared.
   */
  private IndoorVoiceBarHolder target;

  @UiThread
  public IndoorVoiceBarHolder_ViewBinding(final IndoorVoiceBarHolder target, View source) {
    this.target = target;

    View view;
    // Each lookup fails with an exception naming the field if the layout lacks the id or the view
    // has another type.
    target.voiceIndicator = Utils.findRequiredViewAsType(source, R.id.voiceIndicator, "field 'voiceIndicator'", ImageView.class);
    target.pause = Utils.findRequiredViewAsType(source, R.id.pause, "field 'pause'", ImageView.class);
    target.loading = Utils.findRequiredViewAsType(source, R.id.loading, "field 'loading'", ImageView.class);
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", TextView.class);
    view = Utils.findRequiredView(source, R.id.closeVoice, "field 'closeVoice' and method 'onClick'");
    target.closeVoice = Utils.castView(view, R.id.closeVoice, "field 'closeVoice'", ImageView.class);
    view2131296608 = view;
    // Clicks pass through the debouncing listener to the holder's onClick, which tells the three
    // views apart by id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    target.barLayout = Utils.findRequiredViewAsType(source, R.id.barLayout, "field 'barLayout'", RelativeLayout.class);
    view = Utils.findRequiredView(source, R.id.contentLayout, "field 'contentLayout' and method 'onClick'");
    target.contentLayout = Utils.castView(view, R.id.contentLayout, "field 'contentLayout'", RelativeLayout.class);
    view2131296655 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // back is required by the layout only for its click binding, so no holder field is set.
    view = Utils.findRequiredView(source, R.id.back, "method 'onClick'");
    view2131296429 = view;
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
    IndoorVoiceBarHolder target = this.target;
    // A second unbind throws instead of clearing again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.voiceIndicator = null;
    target.pause = null;
    target.loading = null;
    target.content = null;
    target.closeVoice = null;
    target.barLayout = null;
    target.contentLayout = null;

    // Detaching the three listeners drops the views' references to the holder.
    view2131296608.setOnClickListener(null);
    view2131296608 = null;
    view2131296655.setOnClickListener(null);
    view2131296655 = null;
    view2131296429.setOnClickListener(null);
    view2131296429 = null;
  }

  /**
   * Kept only so unbind can remove the click listener from the back view.
   */
  private View view2131296429;

  private View view2131296655;

  private View view2131296608;
}
