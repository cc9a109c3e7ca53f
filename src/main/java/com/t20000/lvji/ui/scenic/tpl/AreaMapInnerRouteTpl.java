/*
 * Renders one route row in an area map's bottom list and toggles its selection on click. A row
 * holds either an area route or a scenic route. The adapter's checked position is the one
 * selection shared by every row. A click collapses the bottom list. Then, if a sticky map-config
 * event exists, the click clears or moves the selection and posts an event telling the map to hide
 * or show the route for that config's area and inner ids.
 */
package com.t20000.lvji.ui.scenic.tpl;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.t20000.lvji.R;
import com.t20000.lvji.base.BaseTpl;
import com.t20000.lvji.bean.AreaMapDetail;
import com.t20000.lvji.bean.ObjectWrapper;
import com.t20000.lvji.bean.ScenicRoute;
import com.t20000.lvji.event.area.ToggleAreaMapInnerBottomListEvent;
import com.t20000.lvji.event.scenic.AreaMapConfigEvent;
import com.t20000.lvji.event.scenic.ShowOrHideScenicMapRouteEvent;
import com.t20000.lvji.util.EventBusUtil;

/**
 * 区域地图底部Tab-路线
 */
public class AreaMapInnerRouteTpl extends BaseTpl<ObjectWrapper> {
  @BindView(R.ViewIds.orderNum)
  TextView orderNum;
  @BindView(R.ViewIds.name)
  TextView name;
  @BindView(R.ViewIds.isChecked)
  ImageView isChecked;

  /**
   * render sets only the field that matches the bound object's type; the other keeps whatever an
   * earlier render stored.
   */
  private AreaMapDetail.AreaRoute areaRoute;
  private ScenicRoute scenicRoute;

  @Override
  public void render() {
    Object object = bean.getObject();
    if (object instanceof AreaMapDetail.AreaRoute) {
      areaRoute = (AreaMapDetail.AreaRoute) object;
      // The number is 1-based: position 0 shows "1". The check mark appears only on the row whose
      // position equals the adapter's checked position.
      orderNum.setText((position + 1) + "");
      name.setText(areaRoute.getName());
      isChecked.setVisibility(listViewAdapter.getCheckedItemPosition() == position ? View.VISIBLE : View.GONE);
    } else if (object instanceof ScenicRoute) {
      scenicRoute = (ScenicRoute) object;
      orderNum.setText((position + 1) + "");
      name.setText(scenicRoute.getName());
      isChecked.setVisibility(listViewAdapter.getCheckedItemPosition() == position ? View.VISIBLE : View.GONE);
    }
  }

  @Override
  protected void onItemClick() {
    super.onItemClick();
    ToggleAreaMapInnerBottomListEvent.send(0, false);
    // Without a sticky config event the click only collapses the list: the selection stays as it
    // was and no map event is posted.
    AreaMapConfigEvent event = EventBusUtil.getStickyEvent(AreaMapConfigEvent.class);
    if (event != null) {
      // Tapping the already-checked row deselects it. -1 marks no selection, and the adapter
      // refresh redraws every row so their check marks agree.
      if (listViewAdapter.getCheckedItemPosition() == position) {
        isChecked.setVisibility(View.GONE);
        listViewAdapter.setCheckedItemPosition(-1);
        listViewAdapter.notifyDataSetChanged();
        if (bean.getObject() instanceof AreaMapDetail.AreaRoute) {
          EventBusUtil.post(new ShowOrHideScenicMapRouteEvent.Builder().setType(ShowOrHideScenicMapRouteEvent.TYPE_AREA_INNER).setShow(false)
              .setAreaId(event.getAreaId()).setAreaInnerId(event.getInnerId()).create());
        } else if (bean.getObject() instanceof ScenicRoute) {
          // scenic routes only get the common hide event below
        }
        // This hide event carries no route object, only the area and inner ids, and it is posted
        // for either route type.
        EventBusUtil.post(new ShowOrHideScenicMapRouteEvent.Builder().setType(ShowOrHideScenicMapRouteEvent.TYPE_AREA_INNER).setShow(false)
            .setAreaId(event.getAreaId()).setAreaInnerId(event.getInnerId()).create());
      } else {
        // Tapping another row makes it the only checked one; the refresh removes the mark from the
        // row that was checked before.
        listViewAdapter.setCheckedItemPosition(position);
        listViewAdapter.notifyDataSetChanged();
        if (bean.getObject() instanceof AreaMapDetail.AreaRoute) {
          // The show event carries the route object that render stored for this row, so render
          // must have run for the current bean first.
          EventBusUtil.post(new ShowOrHideScenicMapRouteEvent.Builder().setType(ShowOrHideScenicMapRouteEvent.TYPE_AREA_INNER).setShow(true)
              .setAreaId(event.getAreaId()).setAreaInnerId(event.getInnerId())
              .setAreaRoute(areaRoute).create());
        } else if (bean.getObject() instanceof ScenicRoute) {
          EventBusUtil.post(new ShowOrHideScenicMapRouteEvent.Builder().setType(ShowOrHideScenicMapRouteEvent.TYPE_AREA_INNER).setShow(true)
              .setAreaId(event.getAreaId()).setAreaInnerId(event.getInnerId())
              .setScenicRoute(scenicRoute).create());
        }
      }
    }
  }

  @Override
  public int onLayoutId() {
    return R.layout.item_area_map_inner_route;
  }
}
