/*
 * Fills one scenic-spot row from a NearScenic bean: a rounded thumbnail, the name and address, an
 * A-grade badge, a formatted visitor count, an optional distance, the number of explanation points
 * and a colored label badge. Clicking the row opens an area map for types "1" and "2" and the
 * scenic detail screen for any other type, passing the bean's id.
 */
package com.t20000.lvji.ui.destination.tpl;

import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.t20000.lvji.R;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.base.BaseTpl;
import com.t20000.lvji.bean.NearScenicList;
import com.t20000.lvji.util.Func;
import com.t20000.lvji.util.ImageDisplayUtil;
import com.t20000.lvji.util.TDevice;
import com.t20000.lvji.util.UIHelper;

import java.util.Locale;

public class DestinationScenicTpl extends BaseTpl<NearScenicList.NearScenic> {

    @BindView(R.ViewIds.symbol)
    ImageView symbol;
    @BindView(R.ViewIds.level)
    TextView level;
    @BindView(R.ViewIds.name)
    TextView name;
    @BindView(R.ViewIds.describe)
    TextView describe;
    @BindView(R.ViewIds.viewCount)
    TextView viewCount;
    @BindView(R.ViewIds.distance)
    TextView distance;
    @BindView(R.ViewIds.subScenicCount)
    TextView subScenicCount;
    @BindView(R.ViewIds.tv_label)
    TextView tvLabel;


    @Override
    public void render() {
        // The corner radius is 4dp converted to pixels and truncated to an int.
        ImageDisplayUtil.displayCorner(_activity, ApiClient.getFileUrl(bean.getPicThumbName()), symbol, (int) TDevice.dpToPixel
                (4));

        name.setText(bean.getName());
        describe.setText(bean.getAddress());
        String grade = bean.getGrade();
        // Only grades "4" and "5" show a badge; null or any other grade hides it, so a reused row
        // keeps no badge from an earlier bean.
        if ("4".equals(grade)) {
            level.setVisibility(View.VISIBLE);
            level.setText("4A");
        } else if ("5".equals(grade)) {
            level.setVisibility(View.VISIBLE);
            level.setText("5A");
        } else {
            level.setVisibility(View.GONE);
        }

        int viewNum = Func.toInt(bean.getViewCount());
        String viewCountText = "";
        // Counts above 10000 are shown in units of ten thousand to one decimal: 12345 gives
        // 1.2345, formatted as "1.2万人". Exactly 10000 stays "10000人". The default locale may use a
        // comma as the decimal separator.
        if (viewNum > 10000) {
            viewCountText = String.format(Locale.getDefault(), "%.1f", (viewNum * 1.0d) / 10000d) + "万人";
        } else {
            viewCountText = viewNum + "人";
        }
        viewCount.setText(viewCountText);

        if (TextUtils.isEmpty(bean.getDistanceDesc())) {
            distance.setVisibility(View.GONE);
        } else {
            distance.setVisibility(View.VISIBLE);
            distance.setText(bean.getDistanceDesc());
        }

        subScenicCount.setText(bean.getSubScenicCount() + "个讲解点");

        // Only the first label is examined, and the keywords are checked in order, so a label
        // containing both 官方 and 室内 shows 官方. The badge background must be a GradientDrawable, or
        // the cast throws.
        if (bean.getLabels() != null && bean.getLabels().size() > 0) {
            tvLabel.setVisibility(View.VISIBLE);
            String label = bean.getLabels().get(0);
            GradientDrawable gd = (GradientDrawable) tvLabel.getBackground();
            if (label.contains("官方")) {
                tvLabel.setText("官方");
                gd.setColor(0xFF3597FA);
            } else if (label.contains("室内")) {
                tvLabel.setText("室内");
                gd.setColor(0xFFFF8E21);
            } else if (label.contains("全域")) {
                tvLabel.setText("全域");
                gd.setColor(0xFFFE7172);
            } else if (label.contains("多语言")) {
                tvLabel.setText("多语言");
                gd.setColor(0xFF5AD8A6);
            }
        } else {
            tvLabel.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onItemClick() {
        // getType must not be null, or equals throws.
        if (bean.getType().equals("1")) {
            UIHelper.showAreaMap(_activity, bean.getId());
        } else if (bean.getType().equals("2")) {
            UIHelper.showAreaMap(_activity, bean.getId());
        } else {
            UIHelper.showScenic(_activity, bean.getId());
        }
    }

    @Override
    public int onLayoutId() {
        return R.layout.item_near_scenic;
    }
}
