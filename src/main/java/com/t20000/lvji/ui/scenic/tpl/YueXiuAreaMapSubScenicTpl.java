/*
 * Shows one row of an area map's sub-scenic list and handles a tap on it. render takes the first
 * detail that is present in the wrapped ScenicsBean, checking scenic, then marker, then sub. It
 * sets the name and voice icon, starts or stops the playing animation, and keeps the chosen detail
 * in a field. onItemClick checks the bean again but uses that stored detail, so render must
 * already have run for the current bean.
 */
package com.t20000.lvji.ui.scenic.tpl;

import android.graphics.drawable.AnimationDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.t20000.lvji.AppContext;
import com.t20000.lvji.R;
import com.t20000.lvji.base.BaseTpl;
import com.t20000.lvji.bean.AreaMapDetail;
import com.t20000.lvji.bean.ObjectWrapper;
import com.t20000.lvji.bean.ScenicNameMap;
import com.t20000.lvji.event.MusicEvent;
import com.t20000.lvji.event.area.ToggleAreaMapSubScenicListEvent;
import com.t20000.lvji.event.indoor.ShowScenicMapScenicInfoWindowEvent;
import com.t20000.lvji.util.TDevice;
import com.t20000.lvji.util.UIHelper;

import de.greenrobot.event.EventBus;

import java.util.ArrayList;

public class YueXiuAreaMapSubScenicTpl extends BaseTpl<ObjectWrapper> {

  @BindView(R.ViewIds.hasVoice)
  ImageView hasVoice;

  @BindView(R.ViewIds.name)
  TextView name;

  @BindView(R.ViewIds.voiceIndicator)
  ImageView voiceIndicator;

  /**
   * These hold the detail chosen by the last render. onItemClick reads them, not the bean.
   */
  private AreaMapDetail.Scenic scenic;
  private AreaMapDetail.Marker marker;
  private AreaMapDetail.Sub sub;

  @Override
  public int onLayoutId() {
    return R.layout.item_area_map_subscenic;
  }

  @Override
  public void render() {
    // This stays false for a sub detail and for any object that is not a ScenicsBean, so those
    // rows always end with the indicator stopped and hidden.
    boolean isCurrentPlaying = false;
    if (bean.getObject() instanceof ScenicNameMap.ScenicsBean) {
      ScenicNameMap.ScenicsBean scenicsBean = (ScenicNameMap.ScenicsBean) bean.getObject();
      if (scenicsBean.getScenicDetail() != null) {
        scenic = scenicsBean.getScenicDetail();
        name.setText(scenic.getName());
        hasVoice.setVisibility(View.INVISIBLE);
        isCurrentPlaying = MusicEvent.isCurrentPlaying(scenic.getPlayId());
      } else if (scenicsBean.getMarkerDetail() != null) {
        marker = scenicsBean.getMarkerDetail();
        name.setText(marker.getTitle());
        // For example, a marker whose voice list is null or empty gets INVISIBLE, and one with a
        // single voice gets VISIBLE.
        hasVoice.setVisibility(marker.getVoices() != null && marker.getVoices().size() > 0 ? View.VISIBLE : View.INVISIBLE);
        isCurrentPlaying = MusicEvent.isCurrentPlaying(marker.getPlayId());
      } else if (scenicsBean.getSubDetail() != null) {
        sub = scenicsBean.getSubDetail();
        name.setText(sub.getName());
        hasVoice.setVisibility(View.INVISIBLE);
      }
    }

    if (isCurrentPlaying) {
      voiceIndicator.setVisibility(View.VISIBLE);
      // The layout must give voiceIndicator an AnimationDrawable, or this cast throws.
      AnimationDrawable voiceAnimation = (AnimationDrawable) voiceIndicator.getDrawable();
      voiceAnimation.start();
    } else {
      // The animation is stopped as well as hidden, so a row that last showed a playing item does
      // not keep animating.
      AnimationDrawable voiceAnimation = (AnimationDrawable) voiceIndicator.getDrawable();
      voiceAnimation.stop();
      voiceIndicator.setVisibility(View.INVISIBLE);
    }
  }

  @Override
  protected void onItemClick() {
    super.onItemClick();
    // This runs before any branch, so the list closes on every tap, even when nothing then opens.
    ToggleAreaMapSubScenicListEvent.send(false);
    TDevice.hideSoftKeyboard(hasVoice);
    if (bean.getObject() instanceof ScenicNameMap.ScenicsBean) {
      ScenicNameMap.ScenicsBean scenicsBean = (ScenicNameMap.ScenicsBean) bean.getObject();
      if (scenicsBean.getScenicDetail() != null) {
        ArrayList<AreaMapDetail.VoiceScale> voiceScales = scenic.getVoiceScales();
        if (voiceScales != null && voiceScales.size() > 0) {
          // Only the first voice scale provides the big picture. A null or empty list falls
          // through silently, with no toast.
          AreaMapDetail.VoiceScale voiceScale = voiceScales.get(0);
          if (voiceScale != null) {
            UIHelper.showAreaMapInner(_activity, null, scenic.getId(), voiceScale.getBigPicName(), scenic.getName());
          } else {
            AppContext.showToast("手绘图不存在");
          }
        }
      } else if (scenicsBean.getMarkerDetail() != null) {
        EventBus.getDefault().post(new ShowScenicMapScenicInfoWindowEvent(marker));
      } else if (scenicsBean.getSubDetail() != null) {
        ArrayList<AreaMapDetail.VoiceScale> voiceScales = sub.getVoiceScales();
        if (voiceScales != null && voiceScales.size() > 0) {
          AreaMapDetail.VoiceScale voiceScale = voiceScales.get(0);
          if (voiceScale != null) {
            // The sub id goes in the slot where the scenic branch passes null, and the scenic id
            // goes in the slot that is null here.
            UIHelper.showAreaMapInner(_activity, sub.getId(), null, voiceScale.getBigPicName(), sub.getName());
          } else {
            AppContext.showToast("手绘图不存在");
          }
        }
      }
    }
  }
}
