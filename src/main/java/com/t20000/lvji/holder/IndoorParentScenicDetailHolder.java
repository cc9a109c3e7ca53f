/*
 * Drives a drop-down panel of details for an indoor parent scenic spot, opened and closed through
 * ToggleIndoorParentScenicDetailEvent. A show request with a marker either reuses a detail cached
 * by sub-scenic id or asks the API for it. The success callback fills in, caches and displays that
 * detail. handleData builds the list rows and the panel height, while show and hide animate the
 * content and the dim layer together. The cache and the current marker are reset when the map
 * config's area index changes.
 */
package com.t20000.lvji.holder;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.support.v4.util.ArrayMap;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.t20000.lvji.R;
import com.t20000.lvji.anim.interpolator.ViscousFluidInterpolator;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.base.BaseListAdapter;
import com.t20000.lvji.bean.IndoorChildScenicDetail;
import com.t20000.lvji.bean.ObjectWrapper;
import com.t20000.lvji.bean.Result;
import com.t20000.lvji.event.ToggleIndoorParentScenicDetailEvent;
import com.t20000.lvji.event.indoor.IndoorMapConfigEvent;
import com.t20000.lvji.ui.scenic.indoor.tpl.IndoorSubScenicSetItemTpl;
import com.t20000.lvji.ui.scenic.indoor.tpl.IndoorSubScenicTitleTpl;
import com.t20000.lvji.util.DetailGenerator;
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.util.TDevice;
import com.t20000.lvji.widget.mapview.bean.Marker;

import java.util.ArrayList;
import java.util.List;

/**
 * 室内父景点详情
 */
public class IndoorParentScenicDetailHolder extends BaseHolder{

    @BindView(R.id.dim)
    View dim;
    @BindView(R.id.list)
    ListView list;
    @BindView(R.id.content)
    LinearLayout content;
    @BindView(R.id.backUp)
    RelativeLayout backUp;
    @BindView(R.id.dividerLine)
    ImageView dividerLine;

    /**
     * Adapter whose data list handleData replaces; each row is an ObjectWrapper tagged TPL_TITLE
     * or TPL_SUB_SCENIC_SET.
     */
    private BaseListAdapter listAdapter;
    private IndoorParentScenicHeaderHolder headerHolder;
    /**
     * Details keyed by sub-scenic id, filled after each successful request and cleared when the
     * area index changes.
     */
    private ArrayMap<String, IndoorChildScenicDetail> map;
    /**
     * Marker from the latest show event; lastMarker is the marker whose detail the list currently
     * holds, so the same marker can reopen the panel without a rebuild.
     */
    private Marker marker;
    private Marker lastMarker;
    /**
     * Id sent with the latest detail request and used as the cache key when the response arrives.
     */
    private String subScenicId;
    /**
     * Area index seen at the previous toggle event, starting at 0.
     */
    private int areaIndex;

    /**
     * These values are also the list positions used when filling listTplClzs, so each type must
     * match its template's index.
     */
    private static final int TPL_TITLE = 0;
    private static final int TPL_SUB_SCENIC_SET = 1;

    /**
     * Heights are measured once after layout and stay 0 until then; handleData adds them into the
     * panel height.
     */
    private int backUpHeight;
    private int dividerLineHeight;
    private float scenicSetItemHeight;
    private int headerHeight; //topHeader高度

    public IndoorParentScenicDetailHolder(Context context) {
        super(context);
    }

    public IndoorParentScenicDetailHolder(Context context, ViewGroup parent) {
        super(context, parent);
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        super.onViewAttachedToWindow(v);
        EventBusUtil.registerSticky(this);
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        super.onViewDetachedFromWindow(v);
        EventBusUtil.unregister(this);
        // Cancels any running root animation once the view leaves the window.
        getRoot().animate().cancel();
    }

    @Override
    protected ViewGroup.LayoutParams onGetLayoutParams() {
        return new RelativeLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
    }

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();
        headerHolder = new IndoorParentScenicHeaderHolder(_activity);
        // The panel starts a full screen height above its place, so show slides it down to
        // translation 0.
        content.setTranslationY(-TDevice.getScreenHeight());

        ArrayList listTplClzs = new ArrayList<>();
        listTplClzs.add(TPL_TITLE, IndoorSubScenicTitleTpl.class);
        listTplClzs.add(TPL_SUB_SCENIC_SET,IndoorSubScenicSetItemTpl.class);
        listAdapter = new BaseListAdapter<>(list, _activity, new ArrayList(), listTplClzs, null);
        list.setAdapter(listAdapter);
        list.addHeaderView(headerHolder.getRoot());

        map = new ArrayMap<>();

        // One set row is a quarter of the width left after three 6dp gaps and two 10dp margins,
        // plus 30dp; for example, a 360px screen at density 1 gives (360 - 18 - 20) / 4 + 30 =
        // 110.5px.
        scenicSetItemHeight = (TDevice.getScreenWidth() - TDevice.dpToPixel(6) * 3 - TDevice.dpToPixel(10) * 2) / 4 + TDevice.dpToPixel(30);

        // Global layout fires repeatedly, so the listener stays until the view reports a non-zero
        // height, then records it and removes itself.
        backUp.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (backUp.getHeight() > 0){
                    backUpHeight = backUp.getHeight();
                    backUp.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });

        dividerLine.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                if (dividerLine.getHeight() > 0){
                    dividerLineHeight = dividerLine.getHeight();
                    dividerLine.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                }
            }
        });
    }

    @Override
    public void onApiStart(String url) {
        super.onApiStart(url);
        _activity.showWaitDialog();
    }

    @Override
    public void onApiSuccess(Result result, String url) {
        super.onApiSuccess(result, url);
        _activity.hideWaitDialog();

        if (result.isOK()){
            // A successful result is cast to IndoorChildScenicDetail, so this request must return
            // that type.
            IndoorChildScenicDetail indoorDetail = (IndoorChildScenicDetail) result;
            // Fills the detail from the current map config and the area at the config's current
            // index before the list converts it.
            DetailGenerator.generateIndoorChildScenicDetail(IndoorMapConfigEvent.getEvent().getDetail(),indoorDetail,
                    IndoorMapConfigEvent.getEvent().getDetail().getContent().getAreas().get(IndoorMapConfigEvent.getEvent().getAreaIndex()));
            handleData(indoorDetail);

            // The detail is cached under the id saved at request time, and the marker is recorded
            // as shown, so the same marker next time only reopens the panel.
            map.put(subScenicId,indoorDetail);
            lastMarker = marker;
            show();
        } else {
            // A non-OK result leaves the panel as it was and passes status and message on to
            // handleErrorCode.
            ac.handleErrorCode(_activity, result.status, result.msg);
        }
    }

    @Override
    protected void onApiError(String url) {
        super.onApiError(url);
        _activity.hideWaitDialog();
    }

    private void show(){
        // The animations are posted to the list so they start after the pending list and height
        // changes have been queued.
        list.post(new Runnable() {
            @Override
            public void run() {
                // The content turns VISIBLE only when its slide starts, then slides over 450ms to
                // translation 0.
                content.animate().setListener(new AnimatorListenerAdapter(){
                    @Override
                    public void onAnimationStart(Animator animation) {
                        content.setVisibility(View.VISIBLE);
                    }
                }).setDuration(450).setInterpolator(new ViscousFluidInterpolator()).translationY(0).start();

                dim.animate().setListener(new AnimatorListenerAdapter(){
                    @Override
                    public void onAnimationStart(Animator animation) {
                        dim.setVisibility(View.VISIBLE);
                    }
                }).setDuration(450).alpha(1);
            }
        });
    }

    private void hide(){
        // Slides the content back one screen height up and sets it GONE when done, while the dim
        // fades to 0 and also goes GONE at the end.
        content.animate().setListener(new AnimatorListenerAdapter(){
            @Override
            public void onAnimationEnd(Animator animation) {
                content.setVisibility(View.GONE);
            }
        }).setDuration(450).setInterpolator(new ViscousFluidInterpolator()).translationY(-TDevice.getScreenHeight());

        dim.animate().setListener(new AnimatorListenerAdapter(){
            @Override
            public void onAnimationEnd(Animator animation) {
                dim.setVisibility(View.GONE);
            }
        }).setDuration(450).alpha(0);
    }

    @OnClick({R.id.dim, R.id.backUp})
    public void onClick(View view){
        switch (view.getId()){
            case R.id.dim:
            case R.id.backUp:
                // Both taps call hide on the shared toggle event instance instead of hiding the
                // panel directly.
                ToggleIndoorParentScenicDetailEvent.getInstance().hide();
                break;
        }
    }

    public void onEventMainThread(ToggleIndoorParentScenicDetailEvent event){
        // A changed area index drops everything tied to the old area: the config's child detail,
        // the marker and the cache.
        if (areaIndex != IndoorMapConfigEvent.getEvent().getAreaIndex()){
            IndoorMapConfigEvent.getEvent().setIndoorChildScenicDetail(null);
            marker = null;
            map.clear();
        }
        areaIndex = IndoorMapConfigEvent.getEvent().getAreaIndex();
        if (event.isShow()){
            marker = event.getMarker();
            // A show event without a marker does nothing.
            if (marker != null) {
                // A new or different marker needs its detail: a cache hit rebuilds the list and
                // shows at once, and a miss sends a request whose success shows the panel. The
                // same marker as before only reopens the panel.
                if (lastMarker == null || !marker.equals(lastMarker)) {
                    IndoorChildScenicDetail indoorChildScenicDetail = map.get(marker.indoorScenic.getId());
                    if (indoorChildScenicDetail == null) {
                        subScenicId = marker.indoorScenic.getId();
                        ApiClient.getApi().indoorChildScenicDetail(this,subScenicId);
                    } else {
                        handleData(indoorChildScenicDetail);
                        show();
                        lastMarker = marker;
                    }
                } else {
                    show();
                }
            }
        } else {
            hide();
        }
    }

    private void handleData(IndoorChildScenicDetail indoorDetail){

        // The list works on the grouped form, which is also stored in the map config.
        final IndoorChildScenicDetail detail = IndoorChildScenicDetail.convertToGroupChildScenic(indoorDetail);
        IndoorMapConfigEvent.getEvent().setIndoorChildScenicDetail(detail);

        List<ObjectWrapper> data = new ArrayList<>();
        if (data.size() > 0){
            data.clear();
        }

        List<IndoorChildScenicDetail.Content> groupContent = detail.getContent();
        // Height is summed in pixels: 35dp for each group title (25dp plus a 10dp gap), and
        // scenicSetItemHeight plus 10dp for each set row. Each += truncates to int, so one group
        // with two rows at density 1 and a 110.5px row gives 275.
        int height = 0;
        if (headerHeight == 0){
            // The header height is read again on each call until it comes back non-zero, then
            // kept.
            headerHeight = headerHolder.getHeight();
        }
        for (int i = 0; i < groupContent.size(); i++){
            IndoorChildScenicDetail.Content content = groupContent.get(i);
            data.add(new ObjectWrapper(TPL_TITLE,content));
            height += TDevice.dpToPixel(25);
            height += TDevice.dpToPixel(10);
            for (int j = 0; j < content.getGroupChildScenic().size(); j++){
                data.add(new ObjectWrapper(TPL_SUB_SCENIC_SET,content.getGroupChildScenic().get(j)));
                height += scenicSetItemHeight;
                height += TDevice.dpToPixel(10);
            }
        }
        height += headerHeight;
        height += dividerLineHeight;
        height += backUpHeight;

        // The panel height is capped at the screen height minus 73dp; for example, a 1920px screen
        // at density 3 caps it at 1701px.
        if ((height) > (TDevice.getScreenHeight() - TDevice.dpToPixel(73))){
            height = (int) (TDevice.getScreenHeight() - TDevice.dpToPixel(73));
        }
        this.content.getLayoutParams().height = height;

        // Rows are replaced in the adapter's own list and then notified, so the list keeps the
        // same adapter.
        listAdapter.getListViewData().clear();
        listAdapter.getListViewData().addAll(data);

        // The header shows the marker of the current show request.
        this.headerHolder.bindData(marker);

        listAdapter.notifyDataSetChanged();

    }

    @Override
    public int onLayoutId() {
        return R.layout.view_parent_scenic_detail;
    }
}
