package com.t20000.lvji.ui.common.tpl;

import android.graphics.Color;
import android.graphics.Typeface;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.t20000.lvji.R;
import com.t20000.lvji.R.ViewIds;
import com.t20000.lvji.base.BaseTpl;
import com.t20000.lvji.bean.OfficialNoticeList;
import com.t20000.lvji.util.OfficialNoticeUnReadRedDotUtil;
import com.t20000.lvji.util.OfficialNoticeUnReadUtil;
import com.t20000.lvji.util.UIHelper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class OfficialNoticeTpl extends BaseTpl<OfficialNoticeList.OfficialNotice> {
    /**
     * Turns the full publish timestamp into a month-day label. Both formatters are shared by all
     * rows.
     */
    private static SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
    private static SimpleDateFormat sdf2 = new SimpleDateFormat("MM月dd日", Locale.getDefault());

    public static int colorTitleRead = Color.parseColor("#606060");//已读
    public static int colorTitleUnRead = Color.parseColor("#202020");//未读
    @BindView(ViewIds.avatar)
    ImageView avatar;
    @BindView(ViewIds.hasNewMsg)
    ImageView hasNewMsg;
    @BindView(ViewIds.title)
    TextView title;
    @BindView(ViewIds.content)
    TextView content;
    @BindView(ViewIds.date)
    TextView date;

    @Override
    public int onLayoutId() {
        return R.layout.item_official_notice;
    }

    @Override
    public void render() {
        title.setText(bean.getTitle());
        content.setText(bean.getContent());
        try {
            // On a parse failure the date view keeps whatever text it already showed.
            Date publishDate = sdf.parse(bean.getPublishTime());
            String dateText = sdf2.format(publishDate);
            date.setText(dateText);
        } catch (ParseException e) {
            e.printStackTrace();
        }
        // The unread set drives the title's color and weight.
        if (OfficialNoticeUnReadUtil.getInstance().containsId(bean.getId())) {
            hasNewMsg.setVisibility(View.VISIBLE);
            title.setTextColor(colorTitleUnRead);
            title.setTypeface(title.getTypeface(), Typeface.BOLD);
        } else {
            hasNewMsg.setVisibility(View.INVISIBLE);
            title.setTextColor(colorTitleRead);
            title.setTypeface(title.getTypeface(), Typeface.NORMAL);
        }

        // The dot's final visibility is decided here by the red-dot set, overriding what the block
        // above set.
        if (OfficialNoticeUnReadRedDotUtil.getInstance().containsId(bean.getId())){
            hasNewMsg.setVisibility(View.VISIBLE);
        } else {
            hasNewMsg.setVisibility(View.INVISIBLE);
        }
    }

    @Override
    protected void onItemClick() {
        // Both unread marks are removed before render(), so the row redraws as read at once.
        UIHelper.showBrowser(_activity, "公告详情", "https://app.travelguide.example" + bean.getDetailUrl(), null,false, false);
        OfficialNoticeUnReadUtil.getInstance().removeUnRead(bean.getId());
        OfficialNoticeUnReadRedDotUtil.getInstance().removeUnRead(bean.getId());
        render();
    }
}
