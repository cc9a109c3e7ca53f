// Stand-in for the AMap search SDK: POI search over the places of the backend stand-in's seed
// (standin/backend-seed.json, "pois"), no server. A place matches when the keyword (empty: any) is in its name or
// type, its type holds the query's type, the city (empty: any) is its city code, and, with a bound, it lies within
// the radius of the centre; distances are great-circle metres from the centre, nearest first when the bound asks.
// Pages count from 0.
package com.amap.api.services.poisearch;

import android.content.Context;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.amap.api.maps.AMapUtils;
import com.amap.api.maps.model.LatLng;
import com.amap.api.services.core.LatLonPoint;
import com.amap.api.services.core.PoiItem;

import java.io.IOException;
import java.io.InputStream;
import java.io.UncheckedIOException;
import java.util.ArrayList;
import java.util.Comparator;

public class PoiSearch {
    private static JSONArray places;

    private final Query query;
    private SearchBound bound;

    public PoiSearch(Context context, Query query) {
        this.query = query;
    }

    public void setBound(SearchBound bound) {
        this.bound = bound;
    }

    public PoiResult searchPOI() {
        ArrayList<PoiItem> found = new ArrayList<>();
        for (Object o : places()) {
            JSONObject p = (JSONObject) o;
            String keyword = query.keyword == null ? "" : query.keyword;
            String city = query.city == null ? "" : query.city;
            if (!p.getString("name").contains(keyword) && !p.getString("type").contains(keyword)) continue;
            if (query.type != null && !p.getString("type").contains(query.type)) continue;
            if (!city.isEmpty() && !city.equals(p.getString("cityCode"))) continue;
            PoiItem poi = new PoiItem(p.getString("id"), new LatLonPoint(p.getDoubleValue("lat"), p.getDoubleValue("lon")),
                    p.getString("name"), p.getString("address"));
            poi.setCityCode(p.getString("cityCode"));
            if (bound != null) {
                LatLonPoint c = bound.center;
                int d = Math.round(AMapUtils.calculateLineDistance(new LatLng(c.getLatitude(), c.getLongitude()),
                        new LatLng(p.getDoubleValue("lat"), p.getDoubleValue("lon"))));
                if (d > bound.radius) continue;
                poi.setDistance(d);
            }
            found.add(poi);
        }
        if (bound != null && bound.distanceSort) found.sort(Comparator.comparingInt(PoiItem::getDistance));
        int from = Math.min(found.size(), query.pageNum * query.pageSize);
        return new PoiResult(new ArrayList<>(found.subList(from, Math.min(found.size(), from + query.pageSize))));
    }

    private static synchronized JSONArray places() {
        if (places == null) {
            try (InputStream in = PoiSearch.class.getResourceAsStream("/standin/backend-seed.json")) {
                places = JSON.<JSONObject>parseObject(in, JSONObject.class).getJSONArray("pois");
            } catch (IOException e) {
                throw new UncheckedIOException(e);
            }
        }
        return places;
    }

    public static class Query {
        private final String keyword;
        private final String type;
        private final String city;
        private int pageSize = 20;
        private int pageNum;

        public Query(String keyword, String type, String city) {
            this.keyword = keyword;
            this.type = type;
            this.city = city;
        }

        public void setPageSize(int pageSize) {
            this.pageSize = pageSize;
        }

        public void setPageNum(int pageNum) {
            this.pageNum = pageNum;
        }
    }

    public static class SearchBound {
        private final LatLonPoint center;
        private final int radius;
        private final boolean distanceSort;

        public SearchBound(LatLonPoint center, int radius, boolean distanceSort) {
            this.center = center;
            this.radius = radius;
            this.distanceSort = distanceSort;
        }
    }
}
