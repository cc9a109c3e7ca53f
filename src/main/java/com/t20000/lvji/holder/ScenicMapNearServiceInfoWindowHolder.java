/*
 * Positions and animates a small popup card over a map marker for a nearby service, fills it with
 * the service's picture, title and optional distance, and opens a details page in the in-app
 * browser when tapped. onGetLayoutParams fixes the card's pixel width and height. updateArrow uses
 * them to pick one of six arrow backgrounds, together with a scale pivot and an offset from the
 * marker point, and updateLocation turns that offset into a view translation. showInfoWindow
 * stores the marker, places the card with the current offset, runs the pop-in animation and then
 * binds the data; hide runs the reverse animation. updateArrow should run before showInfoWindow,
 * since until then the pivot and offset are all 0 and the card's top-left corner sits on the
 * marker point.
 */
package com.t20000.lvji.holder;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.graphics.PointF;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.LinearInterpolator;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.location.AMapLocation;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.t20000.lvji.R;
import com.t20000.lvji.R.ViewIds;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.manager.LocationManager;
import com.t20000.lvji.util.Func;
import com.t20000.lvji.util.ImageDisplayUtil;
import com.t20000.lvji.util.TDevice;
import com.t20000.lvji.util.UIHelper;
import com.t20000.lvji.widget.mapview.bean.Marker;

import java.io.File;

public class ScenicMapNearServiceInfoWindowHolder extends BaseHolder {

    @BindView(ViewIds.infoWindow)
    LinearLayout infoWindow;

    @BindView(ViewIds.image)
    ImageView image;

    @BindView(ViewIds.title)
    TextView title;

    @BindView(ViewIds.distance)
    TextView distance;

    /**
     * Computed once, when the class is initialised.
     */
    private static final int IMAGE_CORNER_RADIUS = (int) TDevice.dpToPixel(4);


    private Marker marker;

    /**
     * Card size in pixels, set in onGetLayoutParams; updateArrow compares against these and builds
     * pivots and offsets from them, so they are 0 until the layout params have been requested.
     */
    private int width;
    private int height;

    /**
     * Last translation applied, so updateLocation can skip redundant setTranslation calls; both
     * start at 0, which matches an untranslated view.
     */
    private float lastX;
    private float lastY;

    /**
     * Point inside the card that the show and hide animations scale about; updateArrow places it
     * at the arrow tip.
     */
    private float pivotX;
    private float pivotY;

    /**
     * Distance from the card's top-left corner to the point that should land on the marker;
     * updateLocation subtracts it from the marker's screen point.
     */
    private float extraX;
    private float extraY;

    private static final int DIRECTION_BOTTOM_CENTER = 0;
    private static final int DIRECTION_BOTTOM_LEFT = 1;
    private static final int DIRECTION_BOTTOM_RIGHT = 2;
    private static final int DIRECTION_TOP_CENTER = 3;
    private static final int DIRECTION_TOP_LEFT = 4;
    private static final int DIRECTION_TOP_RIGHT = 5;

    /**
     * -1 matches none of the constants above, so the first updateArrow call always applies one of
     * the six layouts; later calls redo the work only when the choice changes.
     */
    private int direction = -1;

    public ScenicMapNearServiceInfoWindowHolder(Context context) {
        super(context);
    }

    public ScenicMapNearServiceInfoWindowHolder(Context context, ViewGroup parent) {
        super(context, parent);
    }


    @Override
    public int onLayoutId() {
        return R.layout.view_scenic_map_near_service_info_window;
    }

    @Override
    protected ViewGroup.LayoutParams onGetLayoutParams() {
        // At density 2.0, 183 dp gives 366 px and 81.3 dp gives 162 px, because the int cast drops
        // the fraction.
        width = (int) TDevice.dpToPixel(183);
        height = (int) TDevice.dpToPixel(81.3f);

        return new FrameLayout.LayoutParams(width, height);
    }

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();

        getRoot().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Opens the details page only for a marker that has a service with a non-empty
                // relative url, which is appended to a fixed site prefix.
                if(marker != null && marker.nearService != null && !TextUtils.isEmpty(marker.nearService.getUrl())){
                    UIHelper.showBrowser(_activity,"服务详情", "https://app.guide.example" + marker.nearService.getUrl(),
                            null,
                            true,
                            false);
                }
            }
        });
    }

    private boolean isShow;

    /**
     * Starts from scale 0 so the card grows out of the pivot; it is made visible only when the
     * animation starts, because hide leaves it GONE.
     */
    private void show() {
        getRoot().setScaleX(0);
        getRoot().setScaleY(0);

        getRoot().setPivotX(pivotX);
        getRoot().setPivotY(pivotY);

        getRoot().animate().setInterpolator(new LinearInterpolator())
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        getRoot().setVisibility(View.VISIBLE);
                    }
                })
                .setDuration(200)
                .alpha(1)
                .scaleX(1)
                .scaleY(1);

        // Set as soon as the animation is queued, not when it finishes, so isShow reports the
        // target state.
        isShow = true;
    }

    /**
     * Shrinks and fades the card about the same pivot and sets it GONE only when the 200 ms
     * animation ends, while isShow becomes false at once.
     */
    public void hide() {

        getRoot().setPivotX(pivotX);
        getRoot().setPivotY(pivotY);

        getRoot().animate().setInterpolator(new LinearInterpolator())
                .setListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        getRoot().setVisibility(View.GONE);
                    }
                })
                .setDuration(200)
                .alpha(0)
                .scaleX(0)
                .scaleY(0);

        isShow = false;
    }

    public boolean isShow() {
        return isShow;
    }

    /**
     * A null marker is ignored and the card keeps its previous state. The position is updated
     * before show so the card does not animate in at a stale spot.
     */
    public void showInfoWindow(Marker marker, boolean showDistance) {
        if (marker != null) {
            this.marker = marker;

            updateLocation();

            show();

            if (marker.nearService != null) {
                String infoPicName = marker.nearService.getInfoPicName();
                String base = null;
                String extra = null;
                if (marker.nearService.getScenicDetail() != null) {
                    base = marker.nearService.getScenicDetail().getBaseDirPath();
                    extra = marker.nearService.getScenicDetail().getEntireDirPath();
                }
                // When a service has both scenic and indoor details, the indoor paths win because
                // they are assigned last.
                if (marker.nearService.getIndoorDetail() != null) {
                    base = marker.nearService.getIndoorDetail().getBaseDirPath();
                    extra = marker.nearService.getIndoorDetail().getEntireDirPath();
                }
                displayImage(infoPicName, base, extra);
                title.setText(marker.nearService.getTitle());
                if (showDistance) {
                    AMapLocation location = LocationManager.getInstance().getLocation();
                    // Only a fix with positive latitude and longitude is used; otherwise, or when
                    // showDistance is false, the distance row is hidden. The straight-line
                    // distance is truncated to whole meters.
                    if (location != null && location.getLatitude() > 0 && location.getLongitude() > 0) {
                        int distance = (int) AMapUtils.calculateLineDistance(new LatLng(location.getLatitude(), location.getLongitude()), new LatLng(Func.toDouble(marker.nearService.getLat()), Func.toDouble(marker.nearService.getLon())));
                        this.distance.setText("距离:" + distance + "m");
                        this.distance.setVisibility(View.VISIBLE);
                    } else {
                        this.distance.setVisibility(View.GONE);
                    }
                } else {
                    this.distance.setVisibility(View.GONE);
                }
            }
        }
    }

    /**
     * Chooses a left, right or centre arrow from windowWidth and screenWidth, each compared with
     * half the card width, and a top or bottom arrow from windowHeight compared with the card
     * height. For a bottom-centre card at density 1, width 183 and height 81 give pivot (91, 81)
     * and offset (91, 90), so a marker at (300, 500) puts the card's top-left corner at (209,
     * 410), leaving a 9 dp gap between its bottom edge and the marker.
     */
    public void updateArrow(float windowWidth, float windowHeight, float screenWidth, float windowY) {
        // When windowWidth is below half the card width, the arrow sits 19 dp from the card's left
        // edge.
        if (windowWidth < width / 2) {
            if (windowHeight < height) {
                if (direction != DIRECTION_TOP_LEFT) {
                    direction = DIRECTION_TOP_LEFT;

                    getRoot().setBackgroundResource(R.drawable.bg_service_overlay_top_left);

                    pivotX = TDevice.dpToPixel(19);
                    pivotY = 0;

                    // Top variants use an offset y of 0, so the card hangs below the marker with
                    // its top edge on it.
                    extraX = TDevice.dpToPixel(19);
                    extraY = 0;
                }
            } else {
                if (direction != DIRECTION_BOTTOM_LEFT) {
                    direction = DIRECTION_BOTTOM_LEFT;

                    getRoot().setBackgroundResource(R.drawable.bg_service_overlay_bottom_left);

                    pivotX = TDevice.dpToPixel(19);
                    pivotY = height;

                    extraX = TDevice.dpToPixel(19);
                    extraY = height + TDevice.dpToPixel(9);
                }
            }
        } else {
            // Otherwise, when screenWidth is below half the card width, the arrow sits 19 dp from
            // the right edge; if neither holds, it is centred.
            if (screenWidth < width / 2) {
                if (windowHeight < height) {
                    if (direction != DIRECTION_TOP_RIGHT) {
                        direction = DIRECTION_TOP_RIGHT;

                        getRoot().setBackgroundResource(R.drawable.bg_service_overlay_top_right);

                        pivotX = width - TDevice.dpToPixel(19);
                        pivotY = 0;

                        extraX = width - TDevice.dpToPixel(19);
                        extraY = 0;
                    }
                } else {
                    if (direction != DIRECTION_BOTTOM_RIGHT) {
                        direction = DIRECTION_BOTTOM_RIGHT;

                        getRoot().setBackgroundResource(R.drawable.bg_service_overlay_bottom_right);

                        pivotX = width - TDevice.dpToPixel(19);
                        pivotY = height;

                        extraX = width - TDevice.dpToPixel(19);
                        extraY = height + TDevice.dpToPixel(9);
                    }
                }
            } else {
                if (windowHeight < height) {
                    if (direction != DIRECTION_TOP_CENTER) {
                        direction = DIRECTION_TOP_CENTER;

                        getRoot().setBackgroundResource(R.drawable.bg_service_overlay_top_center);

                        // width / 2 is integer division, so an odd pixel width rounds down.
                        pivotX = width / 2;
                        pivotY = 0;

                        extraX = width / 2;
                        extraY = 0;
                    }
                } else {
                    if (direction != DIRECTION_BOTTOM_CENTER) {
                        direction = DIRECTION_BOTTOM_CENTER;

                        getRoot().setBackgroundResource(R.drawable.bg_service_overlay_bottom_center);

                        pivotX = width / 2;
                        pivotY = height;

                        extraX = width / 2;
                        extraY = height + TDevice.dpToPixel(9);
                    }
                }
            }

        }
    }

    /**
     * Looks for the picture first under base, then under extra, and falls back to the remote file
     * URL from ApiClient when neither directory is set or holds the file.
     */
    private void displayImage(String infoPicName, String base, String extra) {
        String uri;

        if (!TextUtils.isEmpty(base) && new File(base + File.separator + infoPicName).exists()) {
            uri = "file://" + base + File.separator + infoPicName;
        } else if (!TextUtils.isEmpty(extra) && new File(extra + File.separator + infoPicName).exists()) {
            uri = "file://" + extra + File.separator + infoPicName;
        } else {
            uri = ApiClient.getFileUrl(infoPicName);
        }

        ImageDisplayUtil.displayCorner(_activity, uri, image, IMAGE_CORNER_RADIUS);
    }

    /**
     * Requires marker to be set, which showInfoWindow does before calling it. It can be run again
     * after the marker's vPoint changes, and the card moves only when the computed position
     * differs from the last one.
     */
    public void updateLocation() {
        PointF vPoint = marker.vPoint;

        float x = vPoint.x - extraX;
        float y = vPoint.y - extraY;

        if (lastX != x || lastY != y) {
            getRoot().setTranslationX(x);
            getRoot().setTranslationY(y);

            lastX = x;
            lastY = y;
        }

    }


    /**
     * Returns the marker last passed to showInfoWindow, or null before any.
     */
    public Marker getMarker() {
        return marker;
    }
}
