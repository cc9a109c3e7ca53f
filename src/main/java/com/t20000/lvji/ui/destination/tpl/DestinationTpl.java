/*
 * Renders one continent section: its name, then a FlowLayout of region tiles, each a third of the
 * usable width with a rounded picture and a name. When the continent has more than nine tiles,
 * only the first nine show while collapsed. onLayoutAfter computes the tile and image sizes, and
 * render rebuilds the tiles from the bean. A click on the toggle flips the bean's show flag and
 * redraws the list, so the row is rendered again with the new length.
 */
package com.t20000.lvji.ui.destination.tpl;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.t20000.lvji.R;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.base.BaseTpl;
import com.t20000.lvji.bean.DestinationList;
import com.t20000.lvji.ui.destination.DestinationConstant;
import com.t20000.lvji.util.ImageDisplayUtil;
import com.t20000.lvji.util.TDevice;
import com.t20000.lvji.util.UIHelper;
import com.t20000.lvji.widget.FlowLayout;

public class DestinationTpl extends BaseTpl<DestinationList.DestinationWrapper> {
    @BindView(R.ViewIds.tv_title)
    TextView tvTitle;
    @BindView(R.ViewIds.flowLayout)
    FlowLayout flowLayout;
    @BindView(R.ViewIds.tv_toggle)
    TextView tvToggle;
    @BindView(R.ViewIds.rl_toggle)
    RelativeLayout rlToggle;

    /**
     * 目的item宽度
     */
    private int itemWidth;
    /**
     * 图片宽度
     */
    private int imageWidth;
    /**
     * The height comes from itemWidth at a 70:102 ratio, not from imageWidth.
     */
    private int imageHeight;

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();
        // For example, a 1080px screen at density 3 has 10dp = 30px. (1080 − 30) is truncated,
        // then integer-divided by 3, giving 350. imageWidth is then 350 − 60 = 290, and
        // imageHeight is 350 × 70 / 102 = 240 after integer division. These must be set before
        // render uses them.
        itemWidth = (int) (TDevice.getScreenWidth() - TDevice.dpToPixel(10)) / 3;
        imageWidth = itemWidth - ((int) TDevice.dpToPixel(20));
        imageHeight = itemWidth * 70 / 102;
    }

    @Override
    public void render() {
        tvTitle.setText(bean.getContinentName());

        if (bean.getItems() != null && bean.getItems().size() > 0) {
            // Nine tiles show while collapsed; with nine or fewer items the toggle is hidden and
            // every item is shown.
            int showLength = 9;
            if (bean.getItems().size() <= showLength) {
                rlToggle.setVisibility(View.GONE);
                showLength = bean.getItems().size();
            } else {
                rlToggle.setVisibility(View.VISIBLE);

                // The expanded state is kept on the bean, not in this template.
                if (bean.isShow()) {
                    showLength = bean.getItems().size();
                    tvToggle.setText("点击收起");
                    tvToggle.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(_activity, R.mipmap
                            .ic_destination_item_off), null);
                } else {
                    tvToggle.setText("查看全部");
                    tvToggle.setCompoundDrawablesWithIntrinsicBounds(null, null, ContextCompat.getDrawable(_activity, R.mipmap
                            .ic_destination_item_on), null);
                }
            }

            // The same row can be rendered again, so old tiles are cleared first; otherwise they
            // would pile up with the new ones.
            flowLayout.removeAllViews();

            for (int i = 0; i < showLength; i++) {
                final DestinationList.DestinationItem item = bean.getItems().get(i);
                View view = _activity.getLayoutInflater().inflate(R.layout.item_destination_city, null);
                TextView tvCityName = (TextView) view.findViewById(R.ViewIds.tv_city_name);
                ImageView ivCityPic = (ImageView) view.findViewById(R.ViewIds.iv_city_pic);
                ivCityPic.setLayoutParams(new LinearLayout.LayoutParams(imageWidth, imageHeight));
                tvCityName.setText(item.getRegionName());

                ImageDisplayUtil.displayCorner(_activity, ApiClient.getDestinationPicUrl(item.getRegionPic()), ivCityPic, (int)
                        TDevice.dpToPixel(4));

                view.setLayoutParams(new FlowLayout.LayoutParams(itemWidth, FlowLayout.LayoutParams.WRAP_CONTENT));
                view.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // A city, or a province flagged as a special city, opens the city screen;
                        // everything else opens the country screen. A null region type, or a null
                        // flag on a province, throws.
                        if (item.getRegionType().equals(DestinationConstant.TYPE_CITY)) {
                            UIHelper.showCityDestination(_activity, item);
                        } else if (item.getRegionType().equals(DestinationConstant.TYPE_PROVINCE) && item.getSpecialCityFlag().equals(DestinationConstant.FLAG_SPECIAL_CITY)) {
                            UIHelper.showCityDestination(_activity, item);
                        } else {
                            UIHelper.showCountryDestination(_activity, item);
                        }
                    }
                });
                flowLayout.addView(view);
            }
        }
    }

    @OnClick({R.ViewIds.rl_toggle})
    public void onClick(View view) {
        if (view.getId() == R.ViewIds.rl_toggle) {
            // Flipping the flag changes nothing on screen by itself; notifyDataSetChanged redraws
            // the list with the new length.
            bean.setShow(!bean.isShow());
            listViewAdapter.notifyDataSetChanged();
        }
    }

    @Override
    public int onLayoutId() {
        return R.layout.item_destination;
    }
}
