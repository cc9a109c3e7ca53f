/*
 * Connects a KeyBoardHolder to the keys of its keypad layout. The constructor looks up each key
 * under the given source view, stores the fifteen text keys in the holder's fields and sends every
 * key's click to the holder's onItemClick; the delete key also sends long clicks to
 * onItemLongClick. Each looked-up view is also kept in a private field so that unbind can later
 * detach its listeners without searching the layout again. The constructor runs once, on the UI
 * thread, before the holder uses its key fields. unbind may then run once, and after it those
 * fields are null.
 */
package com.t20000.lvji.currency.view;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.t20000.lvji.R;

public class KeyBoardHolder_ViewBinding implements Unbinder {
  /**
   * Holder whose fields and callbacks are wired up. unbind sets it to null, which is how a second
   * unbind call is detected.
   */
  private KeyBoardHolder target;

  /**
   * Each of the following view fields keeps one looked-up key until unbind. The last one holds the
   * delete key, the only key that has no field in the holder.
   */
  private View view2131296496;

  private View view2131296497;

  private View view2131296498;

  private View view2131296507;

  private View view2131296499;

  private View view2131296500;

  private View view2131296501;

  private View view2131296512;

  private View view2131296502;

  private View view2131296503;

  private View view2131296504;

  private View view2131296511;

  private View view2131296510;

  private View view2131296495;

  private View view2131296509;

  private View view2131296508;

  /**
   * Takes the holder's root view as source. A missing key id, or a key that is not a TextView,
   * throws IllegalStateException, and any keys handled before it stay wired.
   */
  @UiThread
  public KeyBoardHolder_ViewBinding(final KeyBoardHolder target, View source) {
    this.target = target;

    // One local is reused for every key. Each block looks a key up, casts and stores it, remembers
    // it and attaches its listener, and the next block then overwrites the local.
    View view;
    // The description string is used only in the exception message when the id cannot be found
    // under source.
    view = Utils.findRequiredView(source, R.id.btn_1, "field 'btn1' and method 'onItemClick'");
    target.btn1 = Utils.castView(view, R.id.btn_1, "field 'btn1'", TextView.class);
    view2131296496 = view;
    // The debouncing listener drops a click that arrives while an earlier click from such a
    // listener is still being handled, so a fast double tap reaches onItemClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // All keys share this one handler, so onItemClick must tell the keys apart from the view
        // it receives.
        target.onItemClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_2, "field 'btn2' and method 'onItemClick'");
    target.btn2 = Utils.castView(view, R.id.btn_2, "field 'btn2'", TextView.class);
    view2131296497 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItemClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_3, "field 'btn3' and method 'onItemClick'");
    target.btn3 = Utils.castView(view, R.id.btn_3, "field 'btn3'", TextView.class);
    view2131296498 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItemClick(v);
      }
    });
    // The operator keys (add here, then subtract, multiply and divide) and the dot take the same
    // path as the digits; only the holder decides what each one does.
    view = Utils.findRequiredView(source, R.id.btn_add, "field 'btnAdd' and method 'onItemClick'");
    target.btnAdd = Utils.castView(view, R.id.btn_add, "field 'btnAdd'", TextView.class);
    view2131296507 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItemClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_4, "field 'btn4' and method 'onItemClick'");
    target.btn4 = Utils.castView(view, R.id.btn_4, "field 'btn4'", TextView.class);
    view2131296499 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItemClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_5, "field 'btn5' and method 'onItemClick'");
    target.btn5 = Utils.castView(view, R.id.btn_5, "field 'btn5'", TextView.class);
    view2131296500 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItemClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_6, "field 'btn6' and method 'onItemClick'");
    target.btn6 = Utils.castView(view, R.id.btn_6, "field 'btn6'", TextView.class);
    view2131296501 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItemClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sub, "field 'btnSub' and method 'onItemClick'");
    target.btnSub = Utils.castView(view, R.id.btn_sub, "field 'btnSub'", TextView.class);
    view2131296512 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItemClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_7, "field 'btn7' and method 'onItemClick'");
    target.btn7 = Utils.castView(view, R.id.btn_7, "field 'btn7'", TextView.class);
    view2131296502 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItemClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_8, "field 'btn8' and method 'onItemClick'");
    target.btn8 = Utils.castView(view, R.id.btn_8, "field 'btn8'", TextView.class);
    view2131296503 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItemClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_9, "field 'btn9' and method 'onItemClick'");
    target.btn9 = Utils.castView(view, R.id.btn_9, "field 'btn9'", TextView.class);
    view2131296504 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItemClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_mul, "field 'btnMul' and method 'onItemClick'");
    target.btnMul = Utils.castView(view, R.id.btn_mul, "field 'btnMul'", TextView.class);
    view2131296511 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItemClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_dot, "field 'btnDot' and method 'onItemClick'");
    target.btnDot = Utils.castView(view, R.id.btn_dot, "field 'btnDot'", TextView.class);
    view2131296510 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItemClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_0, "field 'btn0' and method 'onItemClick'");
    target.btn0 = Utils.castView(view, R.id.btn_0, "field 'btn0'", TextView.class);
    view2131296495 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItemClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_div, "field 'btnDiv' and method 'onItemClick'");
    target.btnDiv = Utils.castView(view, R.id.btn_div, "field 'btnDiv'", TextView.class);
    view2131296509 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItemClick(v);
      }
    });
    // The delete key is looked up only for its listeners, so it gets no holder field and no
    // castView check, and any view type is accepted.
    view = Utils.findRequiredView(source, R.id.btn_del, "method 'onItemClick' and method 'onItemLongClick'");
    view2131296508 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onItemClick(v);
      }
    });
    // Long clicks are not debounced. The boolean from onItemLongClick goes back to the framework,
    // and true consumes the press so that no click follows it.
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View v) {
        return target.onItemLongClick(v);
      }
    });
  }

  /**
   * Releases the bindings in two phases: the holder's fields first, then the listeners and the
   * remembered views, so neither side keeps the other reachable.
   */
  @Override
  @CallSuper
  public void unbind() {
    KeyBoardHolder target = this.target;
    // Reading target into a local before nulling the field lets the rest of the method still reach
    // the holder, while a second call finds the field null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // From here on the holder must not use its key fields; they stay null unless a new binding is
    // made.
    target.btn1 = null;
    target.btn2 = null;
    target.btn3 = null;
    target.btnAdd = null;
    target.btn4 = null;
    target.btn5 = null;
    target.btn6 = null;
    target.btnSub = null;
    target.btn7 = null;
    target.btn8 = null;
    target.btn9 = null;
    target.btnMul = null;
    target.btnDot = null;
    target.btn0 = null;
    target.btnDiv = null;

    // Clearing each listener drops the anonymous listener that captures target, so the views no
    // longer keep the holder alive.
    view2131296496.setOnClickListener(null);
    view2131296496 = null;
    view2131296497.setOnClickListener(null);
    view2131296497 = null;
    view2131296498.setOnClickListener(null);
    view2131296498 = null;
    view2131296507.setOnClickListener(null);
    view2131296507 = null;
    view2131296499.setOnClickListener(null);
    view2131296499 = null;
    view2131296500.setOnClickListener(null);
    view2131296500 = null;
    view2131296501.setOnClickListener(null);
    view2131296501 = null;
    view2131296512.setOnClickListener(null);
    view2131296512 = null;
    view2131296502.setOnClickListener(null);
    view2131296502 = null;
    view2131296503.setOnClickListener(null);
    view2131296503 = null;
    view2131296504.setOnClickListener(null);
    view2131296504 = null;
    view2131296511.setOnClickListener(null);
    view2131296511 = null;
    view2131296510.setOnClickListener(null);
    view2131296510 = null;
    view2131296495.setOnClickListener(null);
    view2131296495 = null;
    view2131296509.setOnClickListener(null);
    view2131296509 = null;
    // The delete key carries two listeners, so both are removed before its reference is dropped.
    view2131296508.setOnClickListener(null);
    view2131296508.setOnLongClickListener(null);
    view2131296508 = null;
  }
}
