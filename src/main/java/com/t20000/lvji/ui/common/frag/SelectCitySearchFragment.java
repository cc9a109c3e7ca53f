/*
 * List fragment that registers no item view types and supplies no data source:
 * onListViewTypeClassesReady returns an empty list and onListViewDataSourceReady returns null.
 */
package com.t20000.lvji.ui.common.frag;

import com.t20000.lvji.base.BaseListFragment;
import com.t20000.lvji.widget.pulltorefresh.helper.IDataSource;

import java.util.ArrayList;

public class SelectCitySearchFragment extends BaseListFragment {
    
    @Override
    public ArrayList<Class> onListViewTypeClassesReady() {
        ArrayList<Class> classes = new ArrayList<>();
        return classes;
    }
    
    @Override
    public IDataSource onListViewDataSourceReady() {
        return null;
    }
}
