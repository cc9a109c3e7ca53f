/*
 * Connects the fields of PrePayInfoActivity to views in its layout and sends their clicks to the
 * activity's select and onClick methods, using Butterknife. The constructor looks up each required
 * view by id, casts it to the field's type and stores it on the target. The five clickable views
 * are also kept in this object's fields so unbind can detach their listeners later. unbind clears
 * the target's view fields and those listeners, and a second call throws because target is already
 * null.
 */
package com.t20000.lvji.ui.pay;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.t20000.lvji.R;
import com.t20000.lvji.widget.ObservableScrollView;
import com.t20000.lvji.widget.TopBarView;

public class PrePayInfoActivity_ViewBinding implements Unbinder {
  /**
   * Non-null only between construction and unbind, so a null value here marks the bindings as
   * already cleared.
   */
  private PrePayInfoActivity target;

  /**
   * Holds the selectScenic view only so unbind can remove the listener that calls select.
   */
  private View view2131297448;

  /**
   * Holds chooseCouponLayout so unbind can detach its onClick listener.
   */
  private View view2131296572;

  /**
   * Holds payNow so unbind can detach its onClick listener.
   */
  private View view2131297194;

  /**
   * Holds paySubtract, which has no field on the activity, so this is the only reference unbind
   * can use to clear its listener.
   */
  private View view2131297196;

  /**
   * Holds payAdd, which likewise has no field on the activity, for clearing its listener in
   * unbind.
   */
  private View view2131297191;

  @UiThread
  public PrePayInfoActivity_ViewBinding(PrePayInfoActivity target) {
    // Searches the whole window hierarchy through the decor view, so the activity's content must
    // already be set when this runs.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PrePayInfoActivity_ViewBinding(final PrePayInfoActivity target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws when the id is missing or the view has another type, and the
    // quoted text names the field in that error.
    target.topBar = Utils.findRequiredViewAsType(source, R.id.topBar, "field 'topBar'", TopBarView.class);
    target.avatar = Utils.findRequiredViewAsType(source, R.id.avatar, "field 'avatar'", ImageView.class);
    target.activeName = Utils.findRequiredViewAsType(source, R.id.activeName, "field 'activeName'", TextView.class);
    target.scenicDesc = Utils.findRequiredViewAsType(source, R.id.scenicDesc, "field 'scenicDesc'", TextView.class);
    target.scenicPrice = Utils.findRequiredViewAsType(source, R.id.scenicPrice, "field 'scenicPrice'", TextView.class);
    target.count = Utils.findRequiredViewAsType(source, R.id.count, "field 'count'", TextView.class);
    target.userName = Utils.findRequiredViewAsType(source, R.id.userName, "field 'userName'", EditText.class);
    target.phoneNumber = Utils.findRequiredViewAsType(source, R.id.phoneNumber, "field 'phoneNumber'", EditText.class);
    target.payInfoScroll = Utils.findRequiredViewAsType(source, R.id.payInfoScroll, "field 'payInfoScroll'", ObservableScrollView.class);
    // The field is scenicCheckBox but the id is R.id.scenicCheckbox, with a different letter case,
    // and both must stay as written.
    target.scenicCheckBox = Utils.findRequiredViewAsType(source, R.id.scenicCheckbox, "field 'scenicCheckBox'", ImageView.class);
    // One lookup serves as both the field and the click source, so the error text names both uses.
    view = Utils.findRequiredView(source, R.id.selectScenic, "field 'selectScenic' and method 'select'");
    target.selectScenic = Utils.castView(view, R.id.selectScenic, "field 'selectScenic'", ViewGroup.class);
    view2131297448 = view;
    // The debouncing listener drops rapid repeated clicks before they reach the target.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.select(v);
      }
    });
    target.payCount = Utils.findRequiredViewAsType(source, R.id.payCount, "field 'payCount'", TextView.class);
    // The layout id is R.id.ValidDays with a capital V, while the field is validDays.
    target.validDays = Utils.findRequiredViewAsType(source, R.id.ValidDays, "field 'validDays'", TextView.class);
    // chooseCouponLayout, payNow, paySubtract and payAdd all call the same onClick, which has to
    // tell them apart by the id of v.
    view = Utils.findRequiredView(source, R.id.chooseCouponLayout, "field 'chooseCouponLayout' and method 'onClick'");
    target.chooseCouponLayout = Utils.castView(view, R.id.chooseCouponLayout, "field 'chooseCouponLayout'", LinearLayout.class);
    view2131296572 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.recommendVipLayout = Utils.findRequiredViewAsType(source, R.id.recommendVipLayout, "field 'recommendVipLayout'", FrameLayout.class);
    target.couponEnableLayout = Utils.findRequiredViewAsType(source, R.id.couponEnableLayout, "field 'couponEnableLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.payNow, "field 'payNow' and method 'onClick'");
    target.payNow = Utils.castView(view, R.id.payNow, "field 'payNow'", TextView.class);
    view2131297194 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    target.price = Utils.findRequiredViewAsType(source, R.id.price, "field 'price'", TextView.class);
    target.couponTip = Utils.findRequiredViewAsType(source, R.id.couponTip, "field 'couponTip'", TextView.class);
    target.couponPrice = Utils.findRequiredViewAsType(source, R.id.couponPrice, "field 'couponPrice'", TextView.class);
    target.authLayout = Utils.findRequiredViewAsType(source, R.id.authLayout, "field 'authLayout'", FrameLayout.class);
    target.prePayPartLayout = Utils.findRequiredViewAsType(source, R.id.prePayPartLayout, "field 'prePayPartLayout'", LinearLayout.class);
    target.level = Utils.findRequiredViewAsType(source, R.id.level, "field 'level'", TextView.class);
    // Binds only a click listener, because the activity has no paySubtract field.
    view = Utils.findRequiredView(source, R.id.paySubtract, "method 'onClick'");
    view2131297196 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.payAdd, "method 'onClick'");
    view2131297191 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PrePayInfoActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clears the reference before nulling the fields, so any later call hits the exception above.
    this.target = null;

    target.topBar = null;
    target.avatar = null;
    target.activeName = null;
    target.scenicDesc = null;
    target.scenicPrice = null;
    target.count = null;
    target.userName = null;
    target.phoneNumber = null;
    target.payInfoScroll = null;
    target.scenicCheckBox = null;
    target.selectScenic = null;
    target.payCount = null;
    target.validDays = null;
    target.chooseCouponLayout = null;
    target.recommendVipLayout = null;
    target.couponEnableLayout = null;
    target.payNow = null;
    target.price = null;
    target.couponTip = null;
    target.couponPrice = null;
    target.authLayout = null;
    target.prePayPartLayout = null;
    target.level = null;

    // Removing each listener drops the anonymous listener, and with it the listener's reference to
    // the activity.
    view2131297448.setOnClickListener(null);
    view2131297448 = null;
    view2131296572.setOnClickListener(null);
    view2131296572 = null;
    view2131297194.setOnClickListener(null);
    view2131297194 = null;
    view2131297196.setOnClickListener(null);
    view2131297196 = null;
    view2131297191.setOnClickListener(null);
    view2131297191 = null;
  }
}
