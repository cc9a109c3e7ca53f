/*
 * Renders one scenic entry in an area map's bottom list and reacts to taps on it. The wrapped
 * object is a scenic, a marker, a markers group, a sub item or a sub scenic. render stores it in
 * the matching field and shows its name. It also shows a voice icon when the object has voices,
 * and an animated indicator when its play id is the one currently playing. onItemClick collapses
 * the list and hides the keyboard. Then, using the field render stored, it either opens a scenic
 * page or posts an event that shows a map info window.
 */
package com.t20000.lvji.ui.scenic.tpl;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.t20000.lvji.R;
import com.t20000.lvji.base.BaseTpl;
import com.t20000.lvji.bean.AreaMapDetail;
import com.t20000.lvji.bean.ObjectWrapper;
import com.t20000.lvji.bean.SubScenic;
import com.t20000.lvji.event.MusicEvent;
import com.t20000.lvji.event.area.ToggleAreaMapInnerBottomListEvent;
import com.t20000.lvji.event.indoor.ShowScenicMapScenicInfoWindowEvent;
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.util.TDevice;
import com.t20000.lvji.util.UIHelper;

public class AreaMapInnerSubScenicTpl extends BaseTpl<ObjectWrapper> {
  @BindView(R.ViewIds.hasVoice)
  ImageView hasVoice;
  @BindView(R.ViewIds.name)
  TextView name;
  @BindView(R.ViewIds.voiceIndicator)
  ImageView voiceIndicator;
  @BindView(R.ViewIds.hasIbeacon)
  TextView hasIbeacon;
  @BindView(R.ViewIds.isIndoor)
  TextView isIndoor;

  private AreaMapDetail.Scenic scenic;
  private AreaMapDetail.MarkersGroup markersGroup;
  private AreaMapDetail.Marker marker;
  private AreaMapDetail.Sub sub;
  private SubScenic subScenic;

  @Override
  public void render() {
    boolean isCurrentPlaying = false;

    Object obj = bean.getObject();
    // Beacon and indoor tags are hidden on every render and are never made visible in this class.
    hasIbeacon.setVisibility(View.GONE);
    isIndoor.setVisibility(View.GONE);
    if (obj instanceof AreaMapDetail.Scenic) {
      scenic = (AreaMapDetail.Scenic) obj;
      name.setText(scenic.getName());
      // A null or empty voice list gives INVISIBLE, which keeps the icon's space in the layout.
      hasVoice.setVisibility(scenic.getVoices() != null && scenic.getVoices().size() > 0 ? View.VISIBLE : View.INVISIBLE);
      isCurrentPlaying = MusicEvent.isCurrentPlaying(scenic.getPlayId());
    } else if (obj instanceof AreaMapDetail.Marker) {
      marker = (AreaMapDetail.Marker) obj;
      name.setText(marker.getTitle());
      hasVoice.setVisibility(marker.getVoices() != null && marker.getVoices().size() > 0 ? View.VISIBLE : View.INVISIBLE);
      isCurrentPlaying = MusicEvent.isCurrentPlaying(marker.getPlayId());
    } else if (obj instanceof AreaMapDetail.MarkersGroup) {
      markersGroup = (AreaMapDetail.MarkersGroup) obj;
      name.setText(markersGroup.getTitle());
      hasVoice.setVisibility(markersGroup.getVoice() != null && markersGroup.getVoice().size() > 0 ? View.VISIBLE : View.INVISIBLE);
      isCurrentPlaying = MusicEvent.isCurrentPlaying(markersGroup.getPlayId());
    } else if (obj instanceof AreaMapDetail.Sub) {
      sub = (AreaMapDetail.Sub) obj;
      name.setText(sub.getName());
      // Sub items never show a voice icon and leave isCurrentPlaying false, so their indicator is
      // always stopped and hidden.
      hasVoice.setVisibility(View.INVISIBLE);
    } else if (obj instanceof SubScenic) {
      subScenic = (SubScenic) obj;
      name.setText(subScenic.getName());
      hasVoice.setVisibility(subScenic.getVoices() != null && subScenic.getVoices().size() > 0 ? View.VISIBLE : View.INVISIBLE);
      isCurrentPlaying = MusicEvent.isCurrentPlaying(subScenic.getPlayId());
    }
    // The indicator's drawable must be an AnimationDrawable or the cast throws. The indicator is
    // shown before the animation starts, and the animation is stopped before the view is hidden.
    if (isCurrentPlaying) {
      voiceIndicator.setVisibility(View.VISIBLE);
      ((AnimationDrawable) voiceIndicator.getDrawable()).start();
    } else {
      ((AnimationDrawable) voiceIndicator.getDrawable()).stop();
      voiceIndicator.setVisibility(View.INVISIBLE);
    }
  }

  @Override
  protected void onItemClick() {
    super.onItemClick();
    ToggleAreaMapInnerBottomListEvent.send(1, false);
    TDevice.hideSoftKeyboard(hasVoice);
    Object obj = bean.getObject();

    // Each branch reads the field render stored for this same object. Scenic and sub items open a
    // scenic page by id; marker, markers group and sub scenic post an info-window event carrying
    // the object.
    if (obj instanceof AreaMapDetail.Scenic) {
      UIHelper.showScenic(_activity, scenic.getId());
    } else if (bean.getObject() instanceof AreaMapDetail.Marker) {
      EventBusUtil.post(new ShowScenicMapScenicInfoWindowEvent(marker));
    } else if (bean.getObject() instanceof AreaMapDetail.MarkersGroup) {
      EventBusUtil.post(new ShowScenicMapScenicInfoWindowEvent(markersGroup));
    } else if (bean.getObject() instanceof AreaMapDetail.Sub) {
      UIHelper.showScenic(_activity, sub.getId());
    } else if (bean.getObject() instanceof SubScenic) {
      EventBusUtil.post(new ShowScenicMapScenicInfoWindowEvent(subScenic));
    }
  }

  @Override
  public int onLayoutId() {
    return R.layout.item_area_map_inner_subscenic;
  }
}
