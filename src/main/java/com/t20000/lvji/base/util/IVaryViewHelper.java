/*
 * Declares view-swapping operations with no behaviour of their own: showLayout takes either a View
 * or a layout id.
 */
package com.t20000.lvji.base.util;

import android.content.Context;
import android.view.View;

public interface IVaryViewHelper {
   public View getCurrentLayout();

   public void restoreView();

   public void showLayout(View view);

   public View inflate(int layoutId);

   public View getView();

   public Context getContext();

   public void showLayout(int layoutId);

}
