/*
 * Row in a list of voice language styles. It shows the style's name and icon, and marks which row
 * is checked in the list adapter. The first row is labelled as the default while it is not the
 * checked one.
 */
package com.t20000.lvji.tpl;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.t20000.lvji.R;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.base.BaseTpl;
import com.t20000.lvji.bean.ScenicDetail;
import com.t20000.lvji.util.ImageDisplayUtil;

public class VoiceTypeTpl extends BaseTpl<ScenicDetail.LangStyleFroUI> {

    @BindView(R.ViewIds.name)
    TextView name_tv;
    @BindView(R.ViewIds.langIcon)
    ImageView langIcon_iv;
    @BindView(R.ViewIds.isChecked)
    ImageView isChecked_iv;
    @BindView(R.ViewIds.isDefault)
    TextView isDefault_tv;

    @Override
    public void render() {
        name_tv.setText(bean.getName());
        langIcon_iv.setVisibility(TextUtils.isEmpty(bean.getIconName()) ? View.INVISIBLE : View.VISIBLE);
        ImageDisplayUtil.display(_activity, ApiClient.getFileUrl(bean.getIconName()), langIcon_iv);
        // Example: with row 2 checked, row 0 shows the default label and no check mark. Once row 0
        // is checked, its label hides and its check mark shows.
        isDefault_tv.setVisibility(position == 0 && listViewAdapter.getCheckedItemPosition() != position ? View.VISIBLE : View.INVISIBLE);
        isChecked_iv.setVisibility(listViewAdapter.getCheckedItemPosition() != position ? View.INVISIBLE : View.VISIBLE);
    }

    @Override
    public int onLayoutId() {
        return R.layout.item_voice_type;
    }

}
