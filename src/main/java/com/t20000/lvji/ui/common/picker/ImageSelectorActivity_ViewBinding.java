/*
 * Looks up six views by id for ImageSelectorActivity through Butter Knife and stores them in its
 * fields. unbind later clears them.
 */
package com.t20000.lvji.ui.common.picker;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.t20000.lvji.R;
import com.t20000.lvji.widget.TopBarView;

public class ImageSelectorActivity_ViewBinding implements Unbinder {
  private ImageSelectorActivity target;

  @UiThread
  public ImageSelectorActivity_ViewBinding(ImageSelectorActivity target) {
    // The whole decor view of the activity's window is used as the root of the lookup.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ImageSelectorActivity_ViewBinding(ImageSelectorActivity target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has the wrong type, and the
    // quoted text names the field in that error.
    target.doneText = Utils.findRequiredViewAsType(source, R.ViewIds.done_text, "field 'doneText'", TextView.class);
    target.topBarView = Utils.findRequiredViewAsType(source, R.ViewIds.topBarView, "field 'topBarView'", TopBarView.class);
    target.folderList = Utils.findRequiredViewAsType(source, R.ViewIds.folder_list, "field 'folderList'", RecyclerView.class);
    target.folderName = Utils.findRequiredViewAsType(source, R.ViewIds.folder_name, "field 'folderName'", TextView.class);
    target.folderLayout = Utils.findRequiredViewAsType(source, R.ViewIds.folder_layout, "field 'folderLayout'", LinearLayout.class);
    target.previewText = Utils.findRequiredViewAsType(source, R.ViewIds.preview_text, "field 'previewText'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ImageSelectorActivity target = this.target;
    // A second unbind throws, because the first one already cleared the target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Clearing the fields stops the activity from holding on to its views after unbinding.
    target.doneText = null;
    target.topBarView = null;
    target.folderList = null;
    target.folderName = null;
    target.folderLayout = null;
    target.previewText = null;
  }
}
