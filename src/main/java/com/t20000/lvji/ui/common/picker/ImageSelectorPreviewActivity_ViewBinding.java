/*
 * Wires the views of the image selector preview screen into fields of ImageSelectorPreviewActivity
 * and later clears them. A constructor finds each view by ID under a root view and casts it to the
 * field's type. unbind detaches from the activity and sets each field back to null, so it must
 * follow binding and can run only once per instance.
 */
package com.t20000.lvji.ui.common.picker;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.t20000.lvji.R.ViewIds;
import com.t20000.lvji.widget.TopBarView;
import com.t20000.lvji.widget.picker.PreviewViewPager;

public class ImageSelectorPreviewActivity_ViewBinding implements Unbinder {
  private ImageSelectorPreviewActivity target;

  @UiThread
  public ImageSelectorPreviewActivity_ViewBinding(ImageSelectorPreviewActivity target) {
    // Using the window's decor view as the root lets the lookups reach any view in the activity's
    // content.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImageSelectorPreviewActivity_ViewBinding(ImageSelectorPreviewActivity target, View source) {
    this.target = target;

    // Each lookup throws with the quoted field name if the ID is absent or the view has another
    // type, so a layout change fails here instead of leaving a null field.
    target.doneText = Utils.findRequiredViewAsType(source, ViewIds.done_text, "field 'doneText'", TextView.class);
    target.topBarView = Utils.findRequiredViewAsType(source, ViewIds.topBarView, "field 'topBarView'", TopBarView.class);
    target.barLayout = Utils.findRequiredViewAsType(source, ViewIds.bar_layout, "field 'barLayout'", LinearLayout.class);
    target.previewPager = Utils.findRequiredViewAsType(source, ViewIds.preview_pager, "field 'previewPager'", PreviewViewPager.class);
    target.checkboxSelect = Utils.findRequiredViewAsType(source, ViewIds.checkbox_select, "field 'checkboxSelect'", CheckBox.class);
    target.selectBarLayout = Utils.findRequiredViewAsType(source, ViewIds.select_bar_layout, "field 'selectBarLayout'", RelativeLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageSelectorPreviewActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the reference before the fields makes any repeat call fail at the null check above.
    this.target = null;

    target.doneText = null;
    target.topBarView = null;
    target.barLayout = null;
    target.previewPager = null;
    target.checkboxSelect = null;
    target.selectBarLayout = null;
  }
}
