/*
 * Renders one scenic spot row of a group list from a GroupScenic bean and opens that spot's page
 * on tap. onLayoutBefore computes the thumbnail corner radius once. Each render call then fills
 * the thumbnail, name, cleaned intro, optional distance, A-level badge and listen count from the
 * current bean.
 */
package com.t20000.lvji.ui.group.tpl;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.t20000.lvji.R;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.base.BaseTpl;
import com.t20000.lvji.bean.GroupScenicList;
import com.t20000.lvji.util.Func;
import com.t20000.lvji.util.ImageDisplayUtil;
import com.t20000.lvji.util.TDevice;
import com.t20000.lvji.util.UIHelper;

import java.util.Locale;

public class GroupScenicTpl extends BaseTpl<GroupScenicList.GroupScenic> {
    @BindView(R.id.symbol)
    ImageView symbol;

    @BindView(R.id.level)
    TextView level;

    @BindView(R.id.name)
    TextView name;

    @BindView(R.id.describe)
    TextView describe;

    @BindView(R.id.distance)
    TextView distance;

    @BindView(R.id.viewCount)
    TextView viewCount;

    /**
     * Two dp converted to pixels, used as the thumbnail corner radius so render does no unit
     * conversion per row.
     */
    private float dp2;

    @Override
    public void onLayoutBefore() {
        super.onLayoutBefore();
        dp2 = TDevice.dpToPixel(2);
    }

    @Override
    public void render() {
        ImageDisplayUtil.displayCorner(_activity, ApiClient.getFileUrl(bean.getPicThumbName()), symbol, (int)dp2);
        name.setText(bean.getName());
        // Tabs and newlines are stripped so the intro reads as one run of text.
        describe.setText(bean.getIntro().trim().replace("\t","").replace("\n",""));

        // Without a distance the pin icon is removed as well, so no bare icon sits beside empty
        // text.
        if (TextUtils.isEmpty(bean.getDistanceDesc())) {
            distance.setText("");
            distance.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
        } else {
            distance.setText("距您 "+bean.getDistanceDesc());
            distance.setCompoundDrawablesWithIntrinsicBounds(R.mipmap.ic_group_scenic_loc, 0, 0, 0);
        }

        String grade = bean.getGrade();

        // Only grades "4" and "5" get a badge (4A, 5A). Any other grade, or an empty one, hides
        // the badge with INVISIBLE, which keeps its space in the layout.
        if (!TextUtils.isEmpty(grade)) {
            if ("4".equals(grade)) {
                level.setVisibility(View.VISIBLE);
                level.setText("4A");
            } else if ("5".equals(grade)) {
                level.setVisibility(View.VISIBLE);
                level.setText("5A");
            } else {
                level.setVisibility(View.INVISIBLE);
            }
        } else {
            level.setVisibility(View.INVISIBLE);
        }

        if (TextUtils.isEmpty(bean.getViewCount())) {
            viewCount.setVisibility(View.GONE);
        } else {
            viewCount.setVisibility(View.VISIBLE);
            int count = Func.toInt(bean.getViewCount());
            String countStr;

            // Counts above 10000 are shown in ten-thousands with one decimal, so 15000 gives 1.5.
            // Exactly 10000 stays as the plain number.
            if (count>10000) {
                countStr = String.format(Locale.getDefault(), "%.1f", count*1.0/10000) + "万人听讲解";
            }  else {
                countStr = count + "人听讲解";
            }

            this.viewCount.setText(countStr);
        }
    }

    @Override
    protected void onItemClick() {
        UIHelper.showScenic(_activity, bean.getId());
    }

    @Override
    public int onLayoutId() {
        return R.layout.item_group_scenic;
    }
}
