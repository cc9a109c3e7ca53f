/*
 * Binds TTSComposeSettingActivity's six view fields and routes taps on the select-background
 * button and the four offset plus and minus buttons to target.onViewClicked. The constructor looks
 * up every view by id under the given root and throws if one is missing or of the wrong type. The
 * five click views are held in fields only so that unbind can clear their listeners. unbind nulls
 * the activity's view fields, removes those listeners and throws if it runs a second time.
 */
package com.t20000.lvji.ui.common;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.t20000.lvji.R;
import com.t20000.lvji.widget.ToggleButton;
import com.t20000.lvji.widget.TopBarView;

public class TTSComposeSettingActivity_ViewBinding implements Unbinder {
  private TTSComposeSettingActivity target;

  private View view2131297443;

  private View view2131297235;

  private View view2131297081;

  private View view2131297234;

  private View view2131297080;

  @UiThread
  public TTSComposeSettingActivity_ViewBinding(TTSComposeSettingActivity target) {
    // Searches from the window's decor view, so ids anywhere in the activity's content are found.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TTSComposeSettingActivity_ViewBinding(final TTSComposeSettingActivity target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view is not of the given class.
    // A layout that lacks one of these ids therefore fails at binding time rather than later with
    // a null field.
    target.topBar = Utils.findRequiredViewAsType(source, R.ViewIds.topBar, "field 'topBar'", TopBarView.class);
    target.bgOpenToggle = Utils.findRequiredViewAsType(source, R.ViewIds.bgOpenToggle, "field 'bgOpenToggle'", ToggleButton.class);
    target.startOffset = Utils.findRequiredViewAsType(source, R.ViewIds.startOffset, "field 'startOffset'", TextView.class);
    target.endOffset = Utils.findRequiredViewAsType(source, R.ViewIds.endOffset, "field 'endOffset'", TextView.class);
    target.contentVolumeSeekBar = Utils.findRequiredViewAsType(source, R.ViewIds.contentVolumeSeekBar, "field 'contentVolumeSeekBar'", SeekBar.class);
    target.bgVolumeSeekBar = Utils.findRequiredViewAsType(source, R.ViewIds.bgVolumeSeekBar, "field 'bgVolumeSeekBar'", SeekBar.class);
    // None of the click views is also a field on the activity, so each is looked up with
    // findRequiredView and kept only here.
    view = Utils.findRequiredView(source, R.ViewIds.selectBg, "method 'onViewClicked'");
    view2131297443 = view;
    // Taps that arrive before the main thread has handled the first one are dropped, instead of
    // each one stepping the offset.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.ViewIds.plusStartOffset, "method 'onViewClicked'");
    view2131297235 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.ViewIds.minusStartOffset, "method 'onViewClicked'");
    view2131297081 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.ViewIds.plusEndOffset, "method 'onViewClicked'");
    view2131297234 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
    view = Utils.findRequiredView(source, R.ViewIds.minusEndOffset, "method 'onViewClicked'");
    view2131297080 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onViewClicked(p0);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TTSComposeSettingActivity target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.topBar = null;
    target.bgOpenToggle = null;
    target.startOffset = null;
    target.endOffset = null;
    target.contentVolumeSeekBar = null;
    target.bgVolumeSeekBar = null;

    // Clearing each listener drops the view's reference to the activity held by the anonymous
    // listener.
    view2131297443.setOnClickListener(null);
    view2131297443 = null;
    view2131297235.setOnClickListener(null);
    view2131297235 = null;
    view2131297081.setOnClickListener(null);
    view2131297081 = null;
    view2131297234.setOnClickListener(null);
    view2131297234 = null;
    view2131297080.setOnClickListener(null);
    view2131297080 = null;
  }
}
