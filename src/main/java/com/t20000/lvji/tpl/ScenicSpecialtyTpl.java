/*
 * Shows one specialty item as a center-cropped thumbnail, a title and an intro text, and opens an
 * in-app browser page for it when tapped.
 */
package com.t20000.lvji.tpl;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.t20000.lvji.R;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.base.BaseTpl;
import com.t20000.lvji.bean.ScenicSpecialtyList;
import com.t20000.lvji.util.ImageDisplayUtil;
import com.t20000.lvji.util.UIHelper;

public class ScenicSpecialtyTpl extends BaseTpl<ScenicSpecialtyList.ScenicSpecialty> {
    @BindView(R.id.content)
    TextView content;
    @BindView(R.id.symbol)
    ImageView symbol;
    @BindView(R.id.title)
    TextView title;

    @Override
    public int onLayoutId() {
        return R.layout.item_scenic_speciality;
    }

    @Override
    public void render() {
        ImageDisplayUtil.displayCenterCrop(_activity,  ApiClient.getFileUrl(bean.getPicThumbName()), symbol);
        title.setText(bean.getTitle());
        // getIntro must not be null, because trim is called on it.
        content.setText(bean.getIntro().trim());
    }

    @Override
    protected void onItemClick() {
        super.onItemClick();
        // The page address is a fixed URL prefix followed by the raw title, and the Chinese string
        // is the browser screen's title.
        UIHelper.showBrowser(_activity, "特产详情", "http://www.baike.com/gwiki/" + bean.getTitle(), null, true, false);
    }
}
