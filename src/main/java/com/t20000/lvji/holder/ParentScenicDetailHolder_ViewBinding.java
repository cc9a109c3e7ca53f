/*
 * Binds ParentScenicDetailHolder's views in ButterKnife's generated style. The constructor looks
 * each view up in source by id, assigns it to the holder's field, and sends dim and backUp clicks
 * through DebouncingOnClickListener to target.onClick. unbind undoes all of it once.
 */
package com.t20000.lvji.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.t20000.lvji.R;

public class ParentScenicDetailHolder_ViewBinding implements Unbinder {
  private ParentScenicDetailHolder target;

  /**
   * Kept so that unbind can detach the click listeners after the holder's fields are nulled.
   */
  private View viewDim;

  private View viewBackUp;

  @UiThread
  public ParentScenicDetailHolder_ViewBinding(final ParentScenicDetailHolder target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent; the text names the field and the method that
    // need it.
    view = Utils.findRequiredView(source, R.id.dim, "field 'dim' and method 'onClick'");
    target.dim = view;
    viewDim = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.list = Utils.findRequiredViewAsType(source, R.id.list, "field 'list'", ListView.class);
    target.dividerLine = Utils.findRequiredViewAsType(source, R.id.dividerLine, "field 'dividerLine'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.backUp, "field 'backUp' and method 'onClick'");
    // castView checks that the view found is a RelativeLayout before it is assigned.
    target.backUp = Utils.castView(view, R.id.backUp, "field 'backUp'", RelativeLayout.class);
    viewBackUp = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.content = Utils.findRequiredViewAsType(source, R.id.content, "field 'content'", LinearLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    ParentScenicDetailHolder target = this.target;
    // A second unbind throws, because target is cleared on the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.dim = null;
    target.list = null;
    target.dividerLine = null;
    target.backUp = null;
    target.content = null;

    viewDim.setOnClickListener(null);
    viewDim = null;
    viewBackUp.setOnClickListener(null);
    viewBackUp = null;
  }
}
