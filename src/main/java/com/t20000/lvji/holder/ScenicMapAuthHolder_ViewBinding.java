package com.t20000.lvji.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.t20000.lvji.R;

public class ScenicMapAuthHolder_ViewBinding implements Unbinder {
  private ScenicMapAuthHolder target;

  private View view2131296723;

  private View view2131296603;

  private View view2131296590;

  private View view2131297402;

  private View view2131297403;

  private View view2131296413;

  private View view2131296519;

  @UiThread
  public ScenicMapAuthHolder_ViewBinding(final ScenicMapAuthHolder target, View source) {
    this.target = target;

    View view;
    DebouncingOnClickListener click = new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    };
    target.authLayout = Utils.findRequiredViewAsType(source, R.id.authLayout, "field 'authLayout'", LinearLayout.class);
    target.titleLayout = Utils.findRequiredViewAsType(source, R.id.titleLayout, "field 'titleLayout'", RelativeLayout.class);
    target.contentLayout = Utils.findRequiredViewAsType(source, R.id.contentLayout, "field 'contentLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.dim, "field 'dim' and method 'onClick'");
    target.dim = Utils.castView(view, R.id.dim, "field 'dim'", ImageView.class);
    view2131296723 = view;
    view.setOnClickListener(click);
    view = Utils.findRequiredView(source, R.id.close, "field 'close' and method 'onClick'");
    target.close = Utils.castView(view, R.id.close, "field 'close'", ImageView.class);
    view2131296603 = view;
    view.setOnClickListener(click);
    target.authCode = Utils.findRequiredViewAsType(source, R.id.authCode, "field 'authCode'", EditText.class);
    view = Utils.findRequiredView(source, R.id.clearAuthCode, "field 'clearAuthCode' and method 'onClick'");
    target.clearAuthCode = Utils.castView(view, R.id.clearAuthCode, "field 'clearAuthCode'", ImageView.class);
    view2131296590 = view;
    view.setOnClickListener(click);
    view = Utils.findRequiredView(source, R.id.scanAuth, "field 'scanAuth' and method 'onClick'");
    target.scanAuth = Utils.castView(view, R.id.scanAuth, "field 'scanAuth'", ImageView.class);
    view2131297402 = view;
    view.setOnClickListener(click);
    view = Utils.findRequiredView(source, R.id.scanAuth2, "field 'scanAuth2' and method 'onClick'");
    target.scanAuth2 = Utils.castView(view, R.id.scanAuth2, "field 'scanAuth2'", ImageView.class);
    view2131297403 = view;
    view.setOnClickListener(click);
    view = Utils.findRequiredView(source, R.id.authNow, "field 'authNow' and method 'onClick'");
    target.authNow = Utils.castView(view, R.id.authNow, "field 'authNow'", TextView.class);
    view2131296413 = view;
    view.setOnClickListener(click);
    target.buyNowLayout = Utils.findRequiredViewAsType(source, R.id.buyNowLayout, "field 'buyNowLayout'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.buyNow, "method 'onClick'");
    view2131296519 = view;
    view.setOnClickListener(click);
  }

  @Override
  @CallSuper
  public void unbind() {
    ScenicMapAuthHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.authLayout = null;
    target.titleLayout = null;
    target.contentLayout = null;
    target.dim = null;
    target.close = null;
    target.authCode = null;
    target.clearAuthCode = null;
    target.scanAuth = null;
    target.scanAuth2 = null;
    target.authNow = null;
    target.buyNowLayout = null;

    view2131296723.setOnClickListener(null);
    view2131296723 = null;
    view2131296603.setOnClickListener(null);
    view2131296603 = null;
    view2131296590.setOnClickListener(null);
    view2131296590 = null;
    view2131297402.setOnClickListener(null);
    view2131297402 = null;
    view2131297403.setOnClickListener(null);
    view2131297403 = null;
    view2131296413.setOnClickListener(null);
    view2131296413 = null;
    view2131296519.setOnClickListener(null);
    view2131296519 = null;
  }
}
