/*
 * Header above a grouped-scenic list, showing a group picture, a row of shortcuts (search,
 * toilets, wifi, weather, travel notes) and a horizontal strip of recommended scenic items. The
 * group id is read from the hosting activity's intent in onLayoutBefore, and the city id arrives
 * later through bindData. The latest location comes from LocationInfoEvent while the view is
 * attached. Each click reads whatever of these values has been set so far, and getTop,
 * getInputHeight and getImage expose layout positions and the picture view to the caller.
 */
package com.t20000.lvji.holder.group;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HorizontalScrollView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.amap.api.location.AMapLocation;
import com.t20000.lvji.AppContext;
import com.t20000.lvji.R;
import com.t20000.lvji.base.util.LogUtil;
import com.t20000.lvji.bean.GroupScenicRecommend;
import com.t20000.lvji.bean.ScenicRecommendInfo;
import com.t20000.lvji.event.common.LocationInfoEvent;
import com.t20000.lvji.holder.BaseListViewHeaderHolder;
import com.t20000.lvji.holder.GroupScenicHotRecommendItemHolder;
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.util.ImageDisplayUtil;
import com.t20000.lvji.util.ResourceUtil;
import com.t20000.lvji.util.TDevice;
import com.t20000.lvji.util.UIHelper;

public class GroupScenicHeaderHolder extends BaseListViewHeaderHolder {

    @BindView(R.ViewIds.image)
    ImageView image;
    @BindView(R.ViewIds.input)
    TextView input;
    @BindView(R.ViewIds.toilet)
    TextView toilet;
    @BindView(R.ViewIds.wifi)
    TextView wifi;
    @BindView(R.ViewIds.weather)
    TextView weather;
    @BindView(R.ViewIds.hotTravelNote)
    TextView hotTravelNote;

    @BindView(R.ViewIds.recommendTitle)
    TextView recommendTitle;
    @BindView(R.ViewIds.horizontalScrollView)
    HorizontalScrollView horizontalScrollView;
    @BindView(R.ViewIds.content)
    LinearLayout content;

    /**
     * Read from the intent extra before layout; null when the activity was started without it, and
     * then passed to search as is.
     */
    private String groupId;
    /**
     * Most recent location delivered on the event bus; null until the first event after attach.
     */
    private AMapLocation location;
    private LinearLayout.LayoutParams params;
    /**
     * Set by bindData; until then the travel-note entry falls back to an empty string.
     */
    private String cityId;

    public GroupScenicHeaderHolder(Context context) {
        super(context);
    }

    public GroupScenicHeaderHolder(Context context, ViewGroup parent) {
        super(context, parent);
    }

    @Override
    public int onLayoutId() {
        return R.layout.view_group_scenic_header;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        super.onViewAttachedToWindow(v);
        // Location events reach the holder only between attach and detach, so a location sent
        // while detached is not stored.
        EventBusUtil.register(this);
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        super.onViewDetachedFromWindow(v);
        EventBusUtil.unregister(this);
    }

    @Override
    public void onLayoutBefore() {
        super.onLayoutBefore();
        // Runs before layout, so groupId is in place before any click can reach onClick.
        groupId=_activity.getIntent().getStringExtra("groupId");
    }

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();
    }

    @OnClick({
            R.ViewIds.input,
            R.ViewIds.toilet,
            R.ViewIds.wifi,
            R.ViewIds.weather,
            R.ViewIds.hotTravelNote
    })
    public void onClick(View view) {
        switch (view.getId()) {
            case R.ViewIds.input:
                UIHelper.showHomeSearch(_activity,groupId);
                break;
            case R.ViewIds.toilet:
                UIHelper.showNearToilet(_activity);
                break;
            case R.ViewIds.wifi:
                UIHelper.showNearWifi(_activity);
                break;
            case R.ViewIds.weather:
                // Weather is opened with the stored location, or 0.0 coordinates when none has
                // arrived yet.
                UIHelper.showGroupScenicWeather(_activity,
                        location==null?0.0:location.getLatitude(),
                        location==null?0.0:location.getLongitude());
                break;
            case R.ViewIds.hotTravelNote:
                // cityId is null until bindData runs; the empty string is sent in its place.
                UIHelper.showTravelNote(_activity,null,cityId==null?"":cityId);
                break;
            default:
                break;
        }
    }

    public int getTop() {
        // Top of the header's root view relative to its parent, in pixels.
        return root.getTop();
    }

    public int getInputHeight() {
        // Zero until the input has been laid out.
        return input.getHeight();
    }

    public ImageView getImage() {
        return image;
    }

    public void bindData(GroupScenicRecommend data) {
        cityId = data.getCityId();
        // The title and strip are made visible here, so they appear only once data is bound.
        recommendTitle.setVisibility(View.VISIBLE);
        horizontalScrollView.setVisibility(View.VISIBLE);
        // The picture is looked up by resource name. A result of 0 is treated as not found and
        // only logged, which leaves the previous image in place.
        int picId = ResourceUtil.getMipmapId(AppContext.getInstance(), data.getGroupPicName());
        if (picId != 0) {
            // Corners are rounded with a 5 dp radius converted to pixels for this screen, e.g. 10
            // px at density 2.
            ImageDisplayUtil.displayCorner(_activity, picId, image, (int) TDevice.dpToPixel(5));
        } else {
            LogUtil.v("GetResource " + data.getGroupPicName());
        }
        // Clearing first makes each bindData replace the strip instead of appending to it; an
        // empty info list leaves the strip empty while the title stays visible.
        content.removeAllViews();
        for (int i = 0; i < data.getInfos().size(); i++) {
            ScenicRecommendInfo info = data.getInfos().get(i);
            // One new item holder is created per info and added in list order, so the strip
            // mirrors getInfos().
            GroupScenicHotRecommendItemHolder itemHolder = new GroupScenicHotRecommendItemHolder(_activity);
            itemHolder.bindData(info);
            content.addView(itemHolder.getRoot());
        }
    }

    public void onEventMainThread(LocationInfoEvent event) {
        // Keeps only the newest location, which the weather click reads.
        location = event.getLocation();
    }
}
