/*
 * Renders one nearby scenic spot from a NearScenicList.NearScenic bean. The row shows a thumbnail
 * with 4dp rounded corners, name, address, a grade badge, the visitor count, an optional distance,
 * the number of explanation points and a badge for the first label. A click routes by type: "1" or
 * "2" opens the area map for the bean's id, and any other type opens the scenic page.
 */
package com.t20000.lvji.tpl;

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

public class NearScenicTpl extends BaseTpl<NearScenicList.NearScenic> {
    @BindView(R.id.symbol) ImageView symbol;
    @BindView(R.id.level) TextView level;
    @BindView(R.id.name) TextView name;
    @BindView(R.id.describe) TextView describe;
    @BindView(R.id.viewCount) TextView viewCount;
    @BindView(R.id.distance) TextView distance;
    @BindView(R.id.subScenicCount) TextView subScenicCount;
    @BindView(R.id.tv_label) TextView tvLabel;


    @Override
    public void render() {
        // The 4dp corner radius is converted to pixels for the current screen density.
        ImageDisplayUtil.displayCorner(_activity, ApiClient.getFileUrl(bean.getPicThumbName()), symbol, (int) TDevice.dpToPixel(4));

        name.setText(bean.getName());
        describe.setText(bean.getAddress());

        // Grade "4" shows 4A and "5" shows 5A. Any other value, including null, hides the badge
        // with GONE.
        String levelStr = bean.getGrade();
        if ("4".equals(levelStr)) {
            level.setVisibility(View.VISIBLE);
            level.setText("4A");
        } else if ("5".equals(levelStr)) {
            level.setVisibility(View.VISIBLE);
            level.setText("5A");
        } else {
            level.setVisibility(View.GONE);
        }

        // Counts above 10000 are shown in units of ten thousand with one decimal, so 25600 gives
        // 2.6 followed by 万人. Exactly 10000 stays as 10000人. The decimal separator follows the
        // device locale.
        int count = Func.toInt(bean.getViewCount());
        String viewCountDesc;
        if (count > 10000) {
            viewCountDesc = String.format(Locale.getDefault(), "%.1f", 1.0 * count / 10000) + "万人";
        } else {
            viewCountDesc = count + "人";
        }
        viewCount.setText(viewCountDesc);

        if (TextUtils.isEmpty(bean.getDistanceDesc())) {
            distance.setVisibility(View.GONE);
        } else {
            distance.setVisibility(View.VISIBLE);
            distance.setText(bean.getDistanceDesc());
        }

        subScenicCount.setText(bean.getSubScenicCount() + "个讲解点");

        // Only the first label is used, and it is matched by substring in the order shown. A label
        // matching none of the four leaves the badge visible with its previous text and colour.
        if (bean.getLabels()!=null&&bean.getLabels().size()>0){
            tvLabel.setVisibility(View.VISIBLE);
            String label=bean.getLabels().get(0);
            // The cast means tv_label's background must be a GradientDrawable shape; the colours
            // below are fully opaque ARGB.
            GradientDrawable drawable = (GradientDrawable) tvLabel.getBackground();
            if (label.contains("官方")){
                tvLabel.setText("官方");
                drawable.setColor(0xFF3597FA);
            }else if (label.contains("室内")){
                tvLabel.setText("室内");
                drawable.setColor(0xFFFF8E21);
            }else if(label.contains("全域")){
                tvLabel.setText("全域");
                drawable.setColor(0xFFFE7172);
            }else if(label.contains("多语言")){
                tvLabel.setText("多语言");
                drawable.setColor(0xFF5AD8A6);
            }
        }else{
            tvLabel.setVisibility(View.GONE);
        }


    }

    @Override
    protected void onItemClick() {
        // getType must not be null here, because equals is called on it.
        if (bean.getType().equals("1")){
            UIHelper.showAreaMap(_activity, bean.getId());
        }else if (bean.getType().equals("2")){
            UIHelper.showAreaMap(_activity, bean.getId());
        }else {
            UIHelper.showScenic(_activity, bean.getId());
        }
    }

    @Override
    public int onLayoutId() {
        return R.layout.item_near_scenic;
    }

}
