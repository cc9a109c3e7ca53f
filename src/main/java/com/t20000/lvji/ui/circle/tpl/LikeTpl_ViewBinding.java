/*
 * Binds a like row's avatar, name, date and bottom spacer to its template. Clicks on the avatar
 * and name go to showUserDetail and clicks on the spacer go to click. Each goes through a
 * debouncing listener that drops rapid repeats. References to the three clickable views are kept
 * here so unbind can detach their listeners after clearing the template's fields. A repeat unbind
 * throws because the target is nulled first.
 */
package com.t20000.lvji.ui.circle.tpl;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.t20000.lvji.R;

public class LikeTpl_ViewBinding implements Unbinder {
  private LikeTpl target;
  
  private View avatar;
  
  private View name;
  
  private View bottomSpace;
  
  @UiThread
  public LikeTpl_ViewBinding(final LikeTpl target, View source) {
    this.target = target;
    
    target.avatar = Utils.castView(Utils.findRequiredView(source, R.id.avatar, "field 'avatar' and method 'showUserDetail'"), R.id.avatar, "field 'avatar'", ImageView.class);
    avatar = target.avatar;
    avatar.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showUserDetail(p0);
      }
    });
    target.name = Utils.castView(Utils.findRequiredView(source, R.id.name, "field 'name' and method 'showUserDetail'"), R.id.name, "field 'name'", TextView.class);
    name = target.name;
    name.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.showUserDetail(p0);
      }
    });
    // Date has no listener, so no reference to it is kept.
    target.date = Utils.findRequiredViewAsType(source, R.id.date, "field 'date'", TextView.class);
    target.bottomSpace = Utils.findRequiredView(source, R.id.bottomSpace, "field 'bottomSpace' and method 'click'");
    bottomSpace = target.bottomSpace;
    bottomSpace.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.click();
      }
    });
  }
  
  @Override
  @CallSuper
  public void unbind() {
    LikeTpl target = this.target;
    // A null target means unbind already ran.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;
    
    target.avatar = null;
    target.name = null;
    target.date = null;
    target.bottomSpace = null;
    
    // The template's fields are null by now, so these retained references are what reach the
    // views.
    avatar.setOnClickListener(null);
    avatar = null;
    name.setOnClickListener(null);
    name = null;
    bottomSpace.setOnClickListener(null);
    bottomSpace = null;
  }
}
