/*
 * Wires up the bottom holder's views. It looks up the four required views in the source view,
 * assigns them to the holder's fields, and routes clicks on the input-type and mode buttons to the
 * holder's onClick through debouncing listeners. The two clickable views are kept here so unbind
 * can remove their listeners after nulling every field. A second unbind throws.
 */
package com.t20000.lvji.translate.ui;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.t20000.lvji.R;
import com.t20000.lvji.translate.view.VoiceView;

public class TranslateBottomHolder_ViewBinding implements Unbinder {
  private TranslateBottomHolder target;

  private View tvInputTypeView;

  private View tvTranslateModeView;

  @UiThread
  public TranslateBottomHolder_ViewBinding(final TranslateBottomHolder target, View source) {
    this.target = target;

    View view;
    // A required lookup throws an exception naming the field and method if the view is missing
    // from the layout.
    view = Utils.findRequiredView(source, R.id.tv_input_type, "field 'tvInputType' and method 'onClick'");
    target.tvInputType = Utils.castView(view, R.id.tv_input_type, "field 'tvInputType'", TextView.class);
    tvInputTypeView = view;
    // Both buttons share one onClick, which tells them apart by view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.etTranslate = Utils.findRequiredViewAsType(source, R.id.et_translate, "field 'etTranslate'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_translate_mode, "field 'tvTranslateMode' and method 'onClick'");
    target.tvTranslateMode = Utils.castView(view, R.id.tv_translate_mode, "field 'tvTranslateMode'", TextView.class);
    tvTranslateModeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    target.voiceView = Utils.findRequiredViewAsType(source, R.id.voice_view, "field 'voiceView'", VoiceView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TranslateBottomHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.tvInputType = null;
    target.etTranslate = null;
    target.tvTranslateMode = null;
    target.voiceView = null;

    // Listeners are removed so the views no longer hold a reference back to the holder.
    tvInputTypeView.setOnClickListener(null);
    tvInputTypeView = null;
    tvTranslateModeView.setOnClickListener(null);
    tvTranslateModeView = null;
  }
}
