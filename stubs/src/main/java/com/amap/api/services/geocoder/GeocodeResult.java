// Stand-in for the AMap search SDK: a forward geocode's result, never made here (the app only reverse-geocodes).
package com.amap.api.services.geocoder;

public class GeocodeResult {
}
