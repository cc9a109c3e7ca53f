/*
 * Holder that inflates the QR code layout and shows a bitmap supplied by the caller in its bound
 * image view.
 */
package com.t20000.lvji.holder;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import butterknife.BindView;

import com.t20000.lvji.R;

public class QrCodeHolder extends BaseHolder {

  public QrCodeHolder(Context context) {
    super(context);
  }

  public QrCodeHolder(Context context, ViewGroup parent) {
    super(context, parent);
  }

  /**
   * Needs image to be bound already; before binding the field is null and this call fails.
   */
  public void setQrCode(Bitmap bitmap) {
    image.setImageBitmap(bitmap);
  }

  @Override
  public int onLayoutId() {
    return R.layout.view_qrcode;
  }

  @BindView(R.id.image) ImageView image;
  @BindView(R.id.content) LinearLayout content;
}
