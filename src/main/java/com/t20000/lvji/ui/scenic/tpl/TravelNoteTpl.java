/*
 * Lists one scenic travel note: its thumbnail center-cropped, its title, the creator's round
 * avatar, the creator name and the start date, with picture names turned into server urls by
 * ApiClient.getFileUrl.
 */
package com.t20000.lvji.ui.scenic.tpl;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.t20000.lvji.R;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.base.BaseTpl;
import com.t20000.lvji.bean.TravelNoteList;
import com.t20000.lvji.util.ImageDisplayUtil;
import com.t20000.lvji.util.UIHelper;

public class TravelNoteTpl extends BaseTpl<TravelNoteList.ScenicTravelNote> {

    @BindView(R.id.symbol)
    ImageView symbol;
    @BindView(R.id.title)
    TextView title;
    @BindView(R.id.avatar)
    ImageView avatar;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.date)
    TextView date;

    @Override
    public void render() {
        ImageDisplayUtil.displayCenterCrop(_activity, ApiClient.getFileUrl(bean.getPicThumbName()), symbol);
        title.setText(bean.getTitle());
        ImageDisplayUtil.displayCircleAvatar(_activity, ApiClient.getFileUrl(bean.getCreatorPicName()), avatar);
        name.setText(bean.getCreatorName());
        date.setText(bean.getStartDate());
    }

    @Override
    protected void onItemClick() {
        super.onItemClick();
        // Tapping opens the note in the in-app browser, titled with the travel note detail label,
        // at the fixed site address joined with the note's relative url.
        UIHelper.showBrowser(_activity, "游记详情",
                "http://app.travelguide.example" + bean.getUrl(),
                null, true, false);
    }

    @Override
    public int onLayoutId() {
        return R.layout.item_travel_note;
    }
}
