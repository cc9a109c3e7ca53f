/*
 * Binds the holder's views and its click handler to a given view tree. The constructor looks up
 * each required view by id, casts it to the field's type, and stores it in the holder's fields. It
 * routes clicks on picLayout to the holder's onClick. unbind() clears those fields and the
 * listener, and can run only once.
 */
package com.t20000.lvji.holder.scenic;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.SeekBar;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.t20000.lvji.R;

public class ScenicMapInfoVoiceHolder_ViewBinding implements Unbinder {
  private ScenicMapInfoVoiceHolder target;

  /**
   * Kept so unbind can remove the click listener it set.
   */
  private View picLayoutClickView;

  @UiThread
  public ScenicMapInfoVoiceHolder_ViewBinding(final ScenicMapInfoVoiceHolder target, View source) {
    this.target = target;

    // The findRequired lookups fail with the quoted field name when the id is absent from the
    // layout.
    target.pic = Utils.findRequiredViewAsType(source, R.id.pic, "field 'pic'", ImageView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.picLayout, "field 'picLayout' and method 'onClick'");
    target.picLayout = Utils.castView(view, R.id.picLayout, "field 'picLayout'", FrameLayout.class);
    picLayoutClickView = view;
    // The debouncing listener drops rapid repeated clicks before they reach onClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clicked) {
        target.onClick(clicked);
      }
    });
    target.subScenicName = Utils.findRequiredViewAsType(source, R.id.subScenicName, "field 'subScenicName'", TextView.class);
    target.distanceDesc = Utils.findRequiredViewAsType(source, R.id.distanceDesc, "field 'distanceDesc'", TextView.class);
    target.curTime = Utils.findRequiredViewAsType(source, R.id.curTime, "field 'curTime'", TextView.class);
    target.progress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'progress'", SeekBar.class);
    target.totalTime = Utils.findRequiredViewAsType(source, R.id.totalTime, "field 'totalTime'", TextView.class);
    target.playState = Utils.findRequiredViewAsType(source, R.id.playState, "field 'playState'", ImageView.class);
    target.ivScenicAtlas = Utils.findRequiredViewAsType(source, R.id.iv_scenic_atlas, "field 'ivScenicAtlas'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScenicMapInfoVoiceHolder target = this.target;
    // A second unbind throws, because target is cleared on the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.pic = null;
    target.picLayout = null;
    target.subScenicName = null;
    target.distanceDesc = null;
    target.curTime = null;
    target.progress = null;
    target.totalTime = null;
    target.playState = null;
    target.ivScenicAtlas = null;

    // Removes the listener so the view no longer refers back to the holder.
    picLayoutClickView.setOnClickListener(null);
    picLayoutClickView = null;
  }
}
