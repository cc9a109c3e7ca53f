/*
 * Builds the user's location marker view, showing the logged-in user's avatar or a default
 * picture, and keeps the AMap marker's icon in step by re-rendering the view into it. It listens
 * for login and logout events so the picture follows the session; the constructor registers it,
 * and unRegister() must be called when the marker is discarded to drop the bus reference.
 */
package com.t20000.lvji.amap;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.amap.api.maps.model.BitmapDescriptorFactory;
import com.amap.api.maps.model.Marker;
import com.t20000.lvji.AppContext;
import com.t20000.lvji.R;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.event.LoginEvent;
import com.t20000.lvji.event.LogoutEvent;
import com.t20000.lvji.util.AuthHelper;
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.util.ImageDisplayUtil;
import com.t20000.lvji.util.TDevice;

import java.lang.ref.WeakReference;

public class LocMarkerHolder {
  ImageView avatar;
  RelativeLayout markerLayout;

  private final View markerView;
  /**
   * Held weakly so this holder does not keep a removed marker alive; icon updates are skipped once
   * it is gone.
   */
  private final WeakReference<Marker> locMarkerRef;

  public LocMarkerHolder(Marker locationMarker, Context context) {
    locMarkerRef = new WeakReference<Marker>(locationMarker);
    markerView = View.inflate(context, R.layout.view_scenic_amap_loc, null);
    avatar = (ImageView) markerView.findViewById(R.id.avatar);
    markerLayout = (RelativeLayout) markerView.findViewById(R.id.markerLayout);

    if (AuthHelper.getInstance().isLogin()) {
      displayAvatar();
    } else {
      displayNoAvatar();
    }

    register();
  }

  public View getMarkerView() {
    return markerView;
  }

  public void register() {
    EventBusUtil.register(this);
  }

  public void unRegister() {
    EventBusUtil.unregister(this);
  }

  private void displayAvatar() {
    String url = AppContext.getProperty("User.picName", "");
    // The default picture fills the ImageView while the 35dp avatar loads, but the marker icon
    // itself changes only when loading succeeds.
    avatar.setImageResource(R.mipmap.ic_scenic_map_loc_default_avatar);
    ImageDisplayUtil.loadImage(markerView.getContext(), ApiClient.getFileUrl(url),
        (int) TDevice.dpToPixel(35), (int) TDevice.dpToPixel(35),
        new ImageDisplayUtil.LoadCallback() {
          @Override public void onLoad(Bitmap bitmap) {
            avatar.setImageBitmap(bitmap);
            if (locMarkerRef.get() != null) {
              // The marker takes a bitmap, so the view is rendered into a new descriptor, then
              // detached from any parent because a View can have only one parent and it may be
              // rendered again.
              locMarkerRef.get().setIcon(BitmapDescriptorFactory.fromView(getMarkerView()));
              ViewParent viewParent = getMarkerView().getParent();
              if (viewParent != null && viewParent instanceof ViewGroup) {
                ((ViewGroup) viewParent).removeView(getMarkerView());
              }
            }
          }

          @Override public void onLoadFailed(Exception e) {

          }
        });
  }

  private void displayNoAvatar() {
    ImageDisplayUtil.displayResource(R.mipmap.ic_scenic_map_loc_default_avatar, avatar);
    if (locMarkerRef.get() != null) {
      locMarkerRef.get().setIcon(BitmapDescriptorFactory.fromView(markerView));
      ViewParent viewParent = getMarkerView().getParent();
      if (viewParent != null && viewParent instanceof ViewGroup) {
        ((ViewGroup) viewParent).removeView(getMarkerView());
      }
    }
  }

  /**
   * Runs on the main thread for each login posted while registered, reloading the avatar.
   */
  public void onEventMainThread(LoginEvent le) {
    displayAvatar();
  }

  public void onEventMainThread(LogoutEvent le) {
    displayNoAvatar();
  }
}
