/*
 * Screen for one destination region: it reads the DestinationItem passed under
 * DestinationConstant.ITEM and titles a white top bar with the region name. The back button
 * finishes the activity, and the container is filled with a DestinationScenicListFragment for the
 * item's region id and type.
 */
package com.t20000.lvji.ui.destination;

import android.graphics.Color;
import android.view.View;

import butterknife.BindView;

import com.t20000.lvji.R;
import com.t20000.lvji.base.BaseActivity;
import com.t20000.lvji.bean.DestinationList;
import com.t20000.lvji.ui.destination.frag.DestinationScenicListFragment;
import com.t20000.lvji.widget.TopBarView;

public class DestinationCityActivity extends BaseActivity{

    @BindView(R.id.topBar)
    TopBarView topBar;
    private DestinationList.DestinationItem item;

    @Override
    public int onLayoutId() {
        return R.layout.activity_destination_city;
    }

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();
        // The extra must be present, because the item is used straight away for the title and for
        // the fragment arguments.
        item = (DestinationList.DestinationItem) getIntent().getSerializableExtra(DestinationConstant.ITEM);
        topBar.setTitle(item.getRegionName(), 0xFF202020);
        topBar.setBgColor(Color.WHITE);
        topBar.showLine();
        topBar.setBack("",R.mipmap.ic_titlebar_black_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                _activity.finish();
            }
        });

        fm.beginTransaction().add(R.id.container, DestinationScenicListFragment.newInstance(item.getRegionId(),item.getRegionType())).commit();
    }
}
