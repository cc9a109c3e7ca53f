package com.t20000.lvji.map;

import com.amap.api.maps.model.LatLng;
import com.t20000.lvji.util.Func;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

/** The sub-scenic distance the map shows, through AMapUtils.calculateLineDistance as the app calls it. */
public class MapDistanceTest {

    @Test
    public void distancesShowInMetresBelowOneKilometreAndInKilometresAbove() {
        LatLng gate = new LatLng(23.1291, 113.2644);
        // 0.001 degree of latitude is 111 m; one degree of longitude on the equator 111.2 km
        assertEquals("111m", Func.createSubScenicDistance(gate, new LatLng(23.1301, 113.2644)));
        assertEquals("111.2km", Func.createSubScenicDistance(new LatLng(0, 100), new LatLng(0, 101)));
        // Guangzhou to Beijing, about 1889 km
        assertEquals("1888.6km", Func.createSubScenicDistance(gate, new LatLng(39.9042, 116.4074)));
        assertEquals("", Func.createSubScenicDistance(null, gate));
    }
}
