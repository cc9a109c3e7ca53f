package com.t20000.lvji.tpl;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.t20000.lvji.R;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.base.BaseTpl;
import com.t20000.lvji.bean.AreaList;
import com.t20000.lvji.bean.ObjectWrapper;
import com.t20000.lvji.util.ImageDisplayUtil;
import com.t20000.lvji.util.TDevice;
import com.t20000.lvji.util.UIHelper;

// A row of up to two guide areas (object and object2); a tap on one opens its area map.
public class AreaTpl extends BaseTpl<ObjectWrapper> {
    private final View[] cells = new View[2];
    private final ImageView[] pics = new ImageView[2];
    private final TextView[] names = new TextView[2];

    @Override
    public int onLayoutId() {
        return R.layout.item_area;
    }

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();
        int[][] ids = {{R.id.area1, R.id.pic1, R.id.name1}, {R.id.area2, R.id.pic2, R.id.name2}};
        for (int i = 0; i < 2; i++) {
            cells[i] = root.findViewById(ids[i][0]);
            pics[i] = (ImageView) root.findViewById(ids[i][1]);
            names[i] = (TextView) root.findViewById(ids[i][2]);
        }
    }

    @Override
    public void render() {
        Object[] areas = {bean.getObject(), bean.getObject2()};
        for (int i = 0; i < 2; i++) {
            final AreaList.Area area = (AreaList.Area) areas[i];
            if (area == null) {
                cells[i].setVisibility(View.INVISIBLE);
                cells[i].setOnClickListener(null);
                continue;
            }
            cells[i].setVisibility(View.VISIBLE);
            names[i].setText(area.getName());
            ImageDisplayUtil.displayCorner(_activity, ApiClient.getFileUrl(area.getPicName()), pics[i], (int) TDevice.dpToPixel(4));
            cells[i].setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    UIHelper.showAreaMap(_activity, area.getId());
                }
            });
        }
    }
}
