/*
 * Limits how many scenic map views keep their tiles loaded. At most two views stay in the current
 * list, and older ones are moved to a parked list with their tiles recycled. Unregistering a view
 * can bring the most recently parked view back and reload its tiles. Both lists are static and are
 * changed only through the synchronized methods of the one instance.
 */
package com.t20000.lvji.util;

import com.t20000.lvji.base.util.LogUtil;
import com.t20000.lvji.widget.mapview.ScenicMapView;

import java.util.LinkedList;

public class ScenicMapViewManager {

    private static final LinkedList<ScenicMapView> currentLoadedMapView = new LinkedList<>();
    private static final LinkedList<ScenicMapView> oldLoadedMapView = new LinkedList<>();

    private ScenicMapViewManager() {

    }

    private static class Holder {
        private static final ScenicMapViewManager instance = new ScenicMapViewManager();
    }


    public static ScenicMapViewManager getInstance() {
        return Holder.instance;
    }


    public synchronized void register(ScenicMapView mapView) {
        LogUtil.d("add() called with: " + "mapView = [" + mapView + "]");
        currentLoadedMapView.add(mapView);

        // Example: registering a third view makes the size 3, so the oldest view is parked and its
        // tiles are freed, which leaves two.
        if (currentLoadedMapView.size() > 2) {
            ScenicMapView headMapView = currentLoadedMapView.removeFirst();
            oldLoadedMapView.add(headMapView);
            headMapView.recycleAllTiles();
            LogUtil.d("回收" + headMapView.getContext().getClass().getSimpleName());
        }
    }

    public synchronized void unRegister(ScenicMapView mapView) {
        LogUtil.d("remove() called with: " + "mapView = [" + mapView + "]");
        currentLoadedMapView.remove(mapView);
        oldLoadedMapView.remove(mapView);

        // Refills only when exactly one current view remains; the revived view goes to the front
        // because it is older than the one still loaded.
        if (oldLoadedMapView.size() > 0 && currentLoadedMapView.size() == 1) {
            ScenicMapView tailView = oldLoadedMapView.removeLast();
            currentLoadedMapView.addFirst(tailView);
            tailView.loadAllTiles();
            LogUtil.d("加载" + tailView.getContext().getClass().getSimpleName());

        }

    }
}
