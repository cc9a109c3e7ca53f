/*
 * Butter Knife binding that assigns the grid view from the inflated layout to the fragment and
 * clears it on unbind.
 */
package com.t20000.lvji.emoji;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.GridView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.t20000.lvji.R;

public class EmojiGridFragment_ViewBinding implements Unbinder {
  private EmojiGridFragment target;

  @UiThread
  public EmojiGridFragment_ViewBinding(EmojiGridFragment target, View source) {
    this.target = target;

    // Throws if the layout lacks a GridView with this id; the quoted field name is used in that
    // message.
    target.emojiGridView = Utils.findRequiredViewAsType(source, R.id.emojiGridView, "field 'emojiGridView'", GridView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    EmojiGridFragment target = this.target;
    // Unbinding takes effect once; any later call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.emojiGridView = null;
  }
}
