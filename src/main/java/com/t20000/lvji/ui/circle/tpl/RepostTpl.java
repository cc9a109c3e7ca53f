/*
 * Renders one repost entry: the reposting user's circular avatar, nickname, and relative time
 * followed by a repost suffix. When the adapter says a header is shown, the last row's bottom
 * spacer gets the same tall height as the loading row's padding, and every other row gets zero.
 * Tapping the avatar or the name opens that user's detail page.
 */
package com.t20000.lvji.ui.circle.tpl;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.t20000.lvji.R;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.base.BaseTpl;
import com.t20000.lvji.bean.CircleForwardList;
import com.t20000.lvji.util.ImageDisplayUtil;
import com.t20000.lvji.util.TDevice;
import com.t20000.lvji.util.TimeUtil;
import com.t20000.lvji.util.UIHelper;
import com.t20000.lvji.wrapper.RequestUserInfoWrapper;

public class RepostTpl extends BaseTpl<CircleForwardList.CircleForward>{

    @BindView(R.id.avatar)
    ImageView avatar;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.date)
    TextView date;
    @BindView(R.id.bottomSpace)
    View bottomSpace;


    @Override
    public int onLayoutId() {
        return R.layout.item_circle_repost;
    }


    @Override
    public void render() {
        ImageDisplayUtil.displayCircleAvatar(_activity, ApiClient.getFileUrl(bean.getHeadPicThumbName()), avatar);
        name.setText(bean.getNickname());
        date.setText(TimeUtil.getInstance().getTime(bean.getCreateTime()) + "转发");
        // The adapter must hold a Boolean under this key before any row renders.
        boolean isHeadShow = (Boolean)listViewAdapter.getTag("isHeadShow");
        if(isHeadShow && position == listViewData.size()-1){  //最后一项
            // Example: with a header shown and a list of 5 items, only position 4 gets the tall
            // spacer.
            bottomSpace.getLayoutParams().height = (int)(TDevice.getScreenHeight()
                    - TDevice.getStatusBarHeight() - TDevice.dpToPixel(237.0F));
            bottomSpace.requestLayout();

        }else {
            // The height is reset explicitly because a reused row may still carry the tall height
            // from an earlier last-item render.
            bottomSpace.getLayoutParams().height = 0;
            bottomSpace.requestLayout();
        }
    }

    @OnClick({R.id.avatar, R.id.name})
    public void showUserDetail(View view) {
        // The request targets the reposting user's id, not the current user.
        RequestUserInfoWrapper wrapper = RequestUserInfoWrapper.getBuilder()
                .setOtherUserId(bean.getUserId())
                .build();
        UIHelper.showUserDetail(_activity,wrapper);
    }

    @OnClick(R.id.bottomSpace)
    public void click() {

    }
}
