// Stand-in for the AMap 3D map SDK: a support fragment holding a stand-in map view.
package com.amap.api.maps;

import android.content.Context;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.amap.api.maps.model.BitmapDescriptorFactory;

public class TextureSupportMapFragment extends Fragment {
    private MapView mapView;

    private MapView mapView(Context context) {
        if (mapView == null) {
            mapView = new MapView(context);
        }
        return mapView;
    }

    // Icons may be made before the map is first asked for, as soon as the fragment is attached.
    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        BitmapDescriptorFactory.context = context.getApplicationContext();
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return mapView(inflater.getContext());
    }

    public AMap getMap() {
        return mapView(getActivity()).getMap();
    }
}
