/*
 * Connects ScenicAtlasActivity to its layout. The constructor looks up each required view by id
 * and assigns it to the matching field, and it routes clicks on the upload text to the activity's
 * onClick. unbind() undoes this and clears the fields.
 */
package com.t20000.lvji.ui.scenic;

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
import com.t20000.lvji.widget.TopBarView;

public class ScenicAtlasActivity_ViewBinding implements Unbinder {
  private ScenicAtlasActivity target;

  private View viewTvUploadPic;

  @UiThread
  public ScenicAtlasActivity_ViewBinding(ScenicAtlasActivity target) {
    // With no source view given, the window's decor view is searched, so the content must already
    // be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ScenicAtlasActivity_ViewBinding(final ScenicAtlasActivity target, View source) {
    this.target = target;

    View view;
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBarView.class);
    // The upload text is looked up once and used both as the field and as the click target. The
    // view is kept so unbind can detach its listener.
    view = Utils.findRequiredView(source, R.id.tv_upload_pic, "field 'tvUploadPic' and method 'onClick'");
    target.tvUploadPic = Utils.castView(view, R.id.tv_upload_pic, "field 'tvUploadPic'", TextView.class);
    viewTvUploadPic = view;
    // The debouncing listener drops repeated clicks that arrive together, so one tap opens the
    // dialog only once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.tvEmpty = Utils.findRequiredViewAsType(source, R.id.tv_empty, "field 'tvEmpty'", TextView.class);
    target.llEmpty = Utils.findRequiredViewAsType(source, R.id.ll_empty, "field 'llEmpty'", LinearLayout.class);
    target.ivImg = Utils.findRequiredViewAsType(source, R.id.iv_img, "field 'ivImg'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScenicAtlasActivity target = this.target;
    // A second unbind throws, because target is set to null at the end of the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.topBar = null;
    target.tvUploadPic = null;
    target.tvEmpty = null;
    target.llEmpty = null;
    target.ivImg = null;

    viewTvUploadPic.setOnClickListener(null);
    viewTvUploadPic = null;

    this.target = null;
  }
}
