/*
 * List row for one like on a circle post. It shows the avatar, the nickname and the like time
 * followed by a fixed suffix. Tapping the avatar or name opens that user's profile.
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
import com.t20000.lvji.bean.CircleLikeList;
import com.t20000.lvji.util.ImageDisplayUtil;
import com.t20000.lvji.util.TDevice;
import com.t20000.lvji.util.TimeUtil;
import com.t20000.lvji.util.UIHelper;
import com.t20000.lvji.wrapper.RequestUserInfoWrapper;

public class LikeTpl extends BaseTpl<CircleLikeList.CircleLike> {

    @BindView(R.id.avatar)
    ImageView avatar;

    @BindView(R.id.name)
    TextView name;

    @BindView(R.id.date)
    TextView date;

    @BindView(R.id.bottomSpace)
    View bottomSpace;

    @Override
    public void render() {
        ImageDisplayUtil.displayCircleAvatar(_activity, ApiClient.getFileUrl(bean.getHeadPicThumbName()), avatar);
        name.setText(bean.getNickname());
        // The suffix is appended directly to the formatted time with no separator.
        date.setText(TimeUtil.getInstance().getTime(bean.getCreateTime()) + "点了一个赞");

        boolean isHeadShow = (boolean) listViewAdapter.getTag("isHeadShow");
        // Only the last row gets a spacer, and only when the header is shown. Its height is screen
        // height minus status bar minus 237 dp, e.g. 1920 − 60 − 711 = 1149 px at density 3. Other
        // rows are reset to zero because rows are reused.
        if (isHeadShow && position == listViewData.size() - 1) {
            bottomSpace.getLayoutParams().height = (int) (TDevice.getScreenHeight() - TDevice.getStatusBarHeight() - TDevice.dpToPixel(237));
            bottomSpace.requestLayout();
        } else {
            bottomSpace.getLayoutParams().height = 0;
            bottomSpace.requestLayout();
        }
    }

    /**
     * Empty handler. Registering it makes the spacer clickable, so taps on it are consumed there.
     */
    @OnClick(R.id.bottomSpace)
    public void click() {

    }

    @OnClick({R.id.avatar, R.id.name})
    public void showUserDetail(View v) {
        RequestUserInfoWrapper wrapper = RequestUserInfoWrapper.getBuilder()
                .setOtherUserId(bean.getUserId())
                .build();
        UIHelper.showUserDetail(_activity, wrapper);
    }

    @Override
    public int onLayoutId() {
        return R.layout.item_circle_like;
    }
}
