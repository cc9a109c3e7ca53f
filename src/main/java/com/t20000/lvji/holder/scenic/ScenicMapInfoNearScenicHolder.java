/*
 * Shows up to three spots nearest to the spot carried by a ScenicDetailDataEvent, as a row of
 * tappable thumbnails. load() picks the candidates by the event's data type: indoor spots of the
 * current area, ordered by squared offset on the x/y axes, or outdoor sub-spots and groups,
 * ordered by straight-line distance from latLng with ties broken by name. The comparator reads x,
 * y and latLng, so load() must set them before it sorts. Tapping a thumbnail posts a
 * ShowScenicMapScenicInfoWindowEvent with that candidate, and the root stays hidden until a row is
 * added.
 */
package com.t20000.lvji.holder.scenic;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.Space;
import android.widget.TextView;

import butterknife.BindView;

import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.t20000.lvji.R;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.bean.IndoorDetail;
import com.t20000.lvji.bean.IndoorScenic;
import com.t20000.lvji.bean.SubScenic;
import com.t20000.lvji.bean.SubScenicGroup;
import com.t20000.lvji.event.ScenicDetailDataEvent;
import com.t20000.lvji.event.indoor.IndoorMapConfigEvent;
import com.t20000.lvji.event.indoor.ShowScenicMapScenicInfoWindowEvent;
import com.t20000.lvji.event.scenic.ScenicMapConfigEvent;
import com.t20000.lvji.holder.BaseHolder;
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.util.Func;
import com.t20000.lvji.util.ImageDisplayUtil;

import java.text.Collator;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Locale;

public class ScenicMapInfoNearScenicHolder extends BaseHolder {

    @BindView(R.id.nearScenic)
    LinearLayout    nearScenic;

    private LayoutInflater              inflater;
    /**
     * Kept so the click listener can tell which candidate list a row's tag indexes into.
     */
    private ScenicDetailDataEvent       detailDataEvent;
    private ScenicMapConfigEvent        configEvent;
    /**
     * Filled by load() for indoor data; the row loop checks this list before subScenics.
     */
    private ArrayList<IndoorScenic>     indoorScenics;
    /**
     * Holds both SubScenic and SubScenicGroup objects, which is why its element type is Object.
     */
    private ArrayList<Object>           subScenics;
    /**
     * Reference point for outdoor sorting and distance labels; getDistance(String, String) returns
     * 0 while it is null.
     */
    private LatLng                      latLng;
    private double                      x;
    private double                      y;
    private LinearLayout.LayoutParams   params;
    private Collator                    collator;
    /**
     * Two indoor spots compare by squared offset from (x, y): with x = 0, y = 0, a spot at (3, 4)
     * scores 25 and one at (1, 1) scores 2, so the latter sorts first. Outdoor spots and groups
     * compare in meters from latLng. Any other pairing returns 0, and Collections.sort is stable,
     * so those keep their input order.
     */
    private Comparator<Object>          comparator = new Comparator<Object>() {
        @Override
        public int compare(Object o1, Object o2) {
            if(o1 instanceof IndoorScenic
                    && o2 instanceof IndoorScenic){
                IndoorScenic scenic1 = (IndoorScenic) o1;
                IndoorScenic scenic2 = (IndoorScenic) o2;
                double x1 = Math.abs(x - Func.toDouble(scenic1.getXaxis()));
                double y1 = Math.abs(y - Func.toDouble(scenic1.getYaxis()));
                double x2 = Math.abs(x - Func.toDouble(scenic2.getXaxis()));
                double y2 = Math.abs(y - Func.toDouble(scenic2.getYaxis()));
                double result1 = getDistance(x1, y1);
                double result2 = getDistance(x2, y2);
                return Double.compare(result1, result2);
            }else if((o1 instanceof SubScenic
                    ||  o1 instanceof SubScenicGroup)
                    &&
                    (o2 instanceof SubScenic
                            || o2 instanceof SubScenicGroup)){
                // A SubScenic gives its name and a SubScenicGroup its title, so both types can be
                // ranked in one list.
                String lat1, lon1, name1;
                String lat2, lon2, name2;
                if(o1 instanceof SubScenic){
                    SubScenic scenic = (SubScenic) o1;
                    lat1 = scenic.getLat();
                    lon1 = scenic.getLon();
                    name1 = scenic.getName();
                }else{
                    SubScenicGroup group = (SubScenicGroup) o1;
                    lat1 = group.getLat();
                    lon1 = group.getLon();
                    name1 = group.getTitle();
                }
                if(o2 instanceof SubScenic){
                    SubScenic scenic = (SubScenic) o2;
                    lat2 = scenic.getLat();
                    lon2 = scenic.getLon();
                    name2 = scenic.getName();
                }else{
                    SubScenicGroup group = (SubScenicGroup) o2;
                    lat2 = group.getLat();
                    lon2 = group.getLon();
                    name2 = group.getTitle();
                }
                double result1 = getDistance(lat1, lon1);
                double result2 = getDistance(lat2, lon2);
                int result3 = Double.compare(result1, result2);
                // Equal distances, such as two entries at the same coordinates, are ordered by
                // name under Chinese collation; the collator is created on first need and then
                // reused.
                if(result3 == 0){
                    if(collator == null){
                        collator = Collator.getInstance(Locale.CHINA);
                    }
                    return collator.compare(name1, name2);
                }
                return result3;
            }else{
                return 0;
            }
        }
    };

    public ScenicMapInfoNearScenicHolder(Context activity) {
        super(activity);
    }

    public ScenicMapInfoNearScenicHolder(Context activity, ViewGroup root) {
        super(activity, root);
    }

    @Override
    public int onLayoutId() {
        return R.layout.view_scenic_map_info_near_scenic_holder;
    }

    @Override
    public void onLayoutBefore() {
        super.onLayoutBefore();
        inflater = LayoutInflater.from(_activity);
        // load() dereferences this without a null check, so a sticky ScenicMapConfigEvent must
        // already be posted before layout.
        configEvent = EventBusUtil.getStickyEvent(ScenicMapConfigEvent.class);
    }

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();
        // Stays hidden until load() adds a row, so an empty or one-element candidate list shows
        // nothing.
        getRoot().setVisibility(View.GONE);
    }

    public void load(ScenicDetailDataEvent detailDataEvent){
        this.detailDataEvent = detailDataEvent;
        if(detailDataEvent.getData() instanceof IndoorScenic){
            IndoorScenic scenic = (IndoorScenic) detailDataEvent.getData();
            // x and y must be set before the sort below, because the comparator measures from
            // them.
            x = Func.toDouble(scenic.getXaxis());
            y = Func.toDouble(scenic.getYaxis());
            // The area index selects which area's indoor spots are the candidates, so only spots
            // in the current area are listed. Opened from the indoor map, the scenic map's config
            // holds no indoor detail; the indoor map's config does.
            IndoorMapConfigEvent indoorEvent = IndoorMapConfigEvent.getEvent();
            int position = configEvent.isIndoor() ? configEvent.getAreaIndex() : indoorEvent.getAreaIndex();
            IndoorDetail detail = configEvent.isIndoor() ? configEvent.getIndoorDetail() : indoorEvent.getDetail();
            IndoorDetail.Area area = detail.getContent().getAreas().get(position);
            indoorScenics = new ArrayList<>();
            indoorScenics.addAll(area.getIndoorScenics());
            Collections.sort(indoorScenics, comparator);
        }else if(detailDataEvent.getData() instanceof SubScenic){
            SubScenic scenic = (SubScenic) detailDataEvent.getData();
            String latStr = scenic.getLat();
            String lonStr = scenic.getLon();
            subScenics = new ArrayList<>();
            // Sub-spots are added first, then groups; the sort then interleaves them by distance.
            subScenics.addAll(configEvent.getDetail().getContent().getSubScenics());
            subScenics.addAll(configEvent.getDetail().getContent().getSubScenicGroups());
            // Assigned before sorting because the comparator's string-based getDistance reads
            // latLng.
            latLng = new LatLng(Func.toDouble(latStr), Func.toDouble(lonStr));
            Collections.sort(subScenics, comparator);
        }else if(detailDataEvent.getData() instanceof SubScenicGroup){
            SubScenicGroup group = (SubScenicGroup) detailDataEvent.getData();
            String latStr = group.getLat();
            String lonStr = group.getLon();
            subScenics = new ArrayList<>();
            subScenics.addAll(configEvent.getDetail().getContent().getSubScenics());
            subScenics.addAll(configEvent.getDetail().getContent().getSubScenicGroups());
            latLng = new LatLng(Func.toDouble(latStr), Func.toDouble(lonStr));
            Collections.sort(subScenics, comparator);
        }
        // Index i + 1 skips element 0, which is assumed to be the selected spot itself as the
        // nearest one.
        for(int i = 0; i < 3; i++){
            String url = null;
            String name = null;
            String distance = null;
            double lat = 0;
            double lon = 0;
            // For example, a sorted list of five shows elements 1, 2 and 3, while a list of two
            // shows only element 1 and skips rows i = 1 and 2.
            if(indoorScenics != null && indoorScenics.size() > i + 1){
                IndoorScenic scenic = indoorScenics.get(i + 1);
                url = ApiClient.getFileUrl(scenic.getPicName());
                name = scenic.getName();
            }else if(subScenics != null && subScenics.size() > i + 1){
                //景点距离
                if(subScenics.get(i + 1) instanceof SubScenic){
                    SubScenic scenic = (SubScenic) subScenics.get(i + 1);
                    url = ApiClient.getFileUrl(scenic.getPicThumbName());
                    name = scenic.getName();
                    lat = Func.toDouble(scenic.getLat());
                    lon = Func.toDouble(scenic.getLon());
                }else if(subScenics.get(i + 1) instanceof SubScenicGroup){
                    SubScenicGroup group = (SubScenicGroup) subScenics.get(i + 1);
                    url = ApiClient.getFileUrl(group.getPicThumbName());
                    name = group.getTitle();
                    lat = Func.toDouble(group.getLat());
                    lon = Func.toDouble(group.getLon());
                }else{
                    // An element of neither outdoor type gets no row.
                    continue;
                }
                if(latLng != null) {
                    LatLng latLng2 = new LatLng(lat, lon);
                    // Only outdoor rows get a distance; indoor rows leave distance null and hide
                    // the label.
                    distance = Func.createSubScenicDistance(latLng, latLng2);
                }
            }else{
                continue;
            }
            getRoot().setVisibility(View.VISIBLE);
            View child = inflater.inflate(R.layout.item_map_info_near_scenic, null);
            // The tag stores the list index i + 1, so the listener fetches the same element that
            // this row shows.
            child.setTag(i + 1);
            ImageView scenicPic = (ImageView) child.findViewById(R.id.scenicPic);
            TextView scenicName = (TextView) child.findViewById(R.id.scenicName);
            TextView scenicDistance = (TextView) child.findViewById(R.id.scenicDistance);
            ImageDisplayUtil.display(_activity, url, scenicPic);
            scenicName.setText(name);
            if(distance != null) {
                scenicDistance.setVisibility(View.VISIBLE);
                scenicDistance.setText("距离" + distance);
            }else{
                scenicDistance.setVisibility(View.GONE);
            }
            child.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // This i is the tag value and shadows the loop counter; the list is read at
                    // click time.
                    Integer i = (Integer) v.getTag();
                    ScenicDetailDataEvent current = ScenicMapInfoNearScenicHolder.this.detailDataEvent;
                    if(current.getData() instanceof IndoorScenic){
                        EventBusUtil.post(new ShowScenicMapScenicInfoWindowEvent(indoorScenics.get(i)));
                    }else if(current.getData() instanceof SubScenic
                            || current.getData() instanceof SubScenicGroup){
                        EventBusUtil.post(new ShowScenicMapScenicInfoWindowEvent(true, subScenics.get(i)));
                    }
                }
            });
            nearScenic.addView(child);
            // Weight-1 spacers spread the thumbnails across the width; one follows each added row
            // except the row at i == 2.
            if(i !=  2) {
                Space space = new Space(_activity);
                params = new LinearLayout.LayoutParams(0, 0, 1);
                space.setLayoutParams(params);
                nearScenic.addView(space);
            }
        }
    }

    /**
     * Squared Euclidean distance without a square root, which is enough for ordering: offsets 3
     * and 4 give 25.
     */
    private double getDistance(Double x, Double y){
        return x * x + y * y;
    }

    /**
     * Straight-line distance in meters from latLng, computed with AMapUtils; if latLng is null
     * every candidate scores 0 and only the name tie-break orders them.
     */
    private double getDistance(String latStr, String lonStr){
        LatLng latLng1 = latLng;
        LatLng latLng2 = new LatLng(Func.toDouble(latStr), Func.toDouble(lonStr));
        if(latLng1 != null){
            return AMapUtils.calculateLineDistance(latLng1, latLng2);
        }
        return 0;
    }
}
