/*
 * Source-only int annotation holding the map type codes 0 to 4 that ScenicMapView's getType
 * returns and Region.load switches on.
 */
package com.t20000.lvji.widget.mapview.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.FIELD, ElementType.PARAMETER, ElementType.METHOD})
public @interface Type {

    int TYPE_SCENIC = 0;//景区地图
    int TYPE_SCENIC_INDOOR = 1;//建筑物内景地图
    int TYPE_INDOOR = 2;//酒店房间内饰地图
    int TYPE_AREA = 3;//区域地图
    int TYPE_AREA_INNER = 4;//区域子景点地图
}
