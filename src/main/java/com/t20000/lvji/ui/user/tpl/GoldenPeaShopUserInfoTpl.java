/*
 * Shows the user's avatar with rounded corners, nickname with a VIP icon beside it, and a
 * description line.
 */
package com.t20000.lvji.ui.user.tpl;

import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.t20000.lvji.R;
import com.t20000.lvji.base.BaseTpl;
import com.t20000.lvji.bean.wrapper.GoldenPeaShowUserInfoWrapper;
import com.t20000.lvji.util.ImageDisplayUtil;
import com.t20000.lvji.util.TDevice;

public class GoldenPeaShopUserInfoTpl extends BaseTpl<GoldenPeaShowUserInfoWrapper> {

    /**
     * Corner radius in pixels, set once in onLayoutBefore and reused on every render.
     */
    private int corner;

    @BindView(R.id.avatar) ImageView avatar;
    @BindView(R.id.nickName) TextView nickName;
    @BindView(R.id.desc) TextView desc;

    @Override
    public void onLayoutBefore() {
        super.onLayoutBefore();
        // Converted from 14 dp before the layout is built, so the radius scales with screen
        // density. The int cast drops any fractional pixel.
        corner = (int) TDevice.dpToPixel(14);
    }

    @Override
    public int onLayoutId() {
        return R.layout.item_golden_pea_shop_user_info;
    }

    @Override
    public void render() {
        ImageDisplayUtil.displayCorner(_activity, bean.getAvatar(), avatar, corner);
        nickName.setText(bean.getNickName());
        // The VIP icon resource goes on the left of the nickname, and zeros leave the other three
        // sides without drawables.
        nickName.setCompoundDrawablesWithIntrinsicBounds(bean.getVipIcon(), 0, 0, 0);
        desc.setText(bean.getDesc());
    }
}
