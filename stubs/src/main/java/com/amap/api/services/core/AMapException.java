// Stand-in for the AMap search SDK: the result code a search reports on success.
package com.amap.api.services.core;

public class AMapException {
    public static final int CODE_AMAP_SUCCESS = 1000;
}
