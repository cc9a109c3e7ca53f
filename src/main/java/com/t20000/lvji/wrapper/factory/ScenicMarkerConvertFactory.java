/*
 * Maps an integer marker type to the BaseMarkerOperate subclass that handles it, building each one
 * around the given ScenicInfoDetailDataWrapper. All callers share one instance, created on first
 * use and reached through getInstance.
 */
package com.t20000.lvji.wrapper.factory;

import com.t20000.lvji.wrapper.marker.AreaInnerMarkerOperate;
import com.t20000.lvji.wrapper.marker.AreaMarkerOperate;
import com.t20000.lvji.wrapper.marker.IndoorMarkerOperate;
import com.t20000.lvji.wrapper.marker.ScenicIndoorMarkerOperate;
import com.t20000.lvji.wrapper.marker.ScenicMarkerOperate;
import com.t20000.lvji.wrapper.marker.base.BaseMarkerOperate;
import com.t20000.lvji.wrapper.scenic.ScenicInfoDetailDataWrapper;

public class ScenicMarkerConvertFactory {

    private ScenicMarkerConvertFactory() {

    }

    /**
     * Holder idiom: the JVM initializes Singleton on first access and runs that initialization
     * once, so every call returns the same object.
     */
    public static ScenicMarkerConvertFactory getInstance(){
        return Singleton.instance;
    }

    // Unknown types yield null
    public BaseMarkerOperate convert(int type, ScenicInfoDetailDataWrapper dataWrapper){
        // Types 0 to 4 map to the scenic, scenic indoor, indoor, area and area inner operates.
        // Each call builds a new object; for example, type 3 gives an AreaMarkerOperate wrapping
        // dataWrapper. Callers must check the result for null.
        BaseMarkerOperate operate = null;
        switch (type){
            case 0:
                operate = new ScenicMarkerOperate(dataWrapper);
                break;
            case 1:
                operate = new ScenicIndoorMarkerOperate(dataWrapper);
                break;
            case 2:
                operate = new IndoorMarkerOperate(dataWrapper);
                break;
            case 3:
                operate = new AreaMarkerOperate(dataWrapper);
                break;
            case 4:
                operate = new AreaInnerMarkerOperate(dataWrapper);
                break;
        }
        return operate;
    }

    private static class Singleton{
        private static final ScenicMarkerConvertFactory instance = new ScenicMarkerConvertFactory();
    }
}
