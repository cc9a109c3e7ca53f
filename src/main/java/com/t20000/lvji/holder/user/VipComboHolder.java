/*
 * Lists VIP combos from the API as half-screen tiles in a flow layout and lets the user pick at
 * most one; chooseComboIndex holds the pick, and isChoose and getChooseComboId expose it.
 * onLayoutAfter creates the config and starts the first fetch, render rebuilds the tiles from
 * comboList, and a network-change event fetches again if nothing has loaded. The choice survives
 * activity recreation: it is written to VipComboConfig on save, read back on restore, then applied
 * to any tiles already built. Each tap posts a ToggleVipComboEvent with the chosen price or "0".
 */
package com.t20000.lvji.holder.user;

import android.content.Context;
import android.graphics.Paint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.t20000.lvji.R;
import com.t20000.lvji.adapter.ApiCallbackAdapter;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.bean.Result;
import com.t20000.lvji.bean.VipComboList;
import com.t20000.lvji.config.base.ConfigFactory;
import com.t20000.lvji.config.common.VipComboConfig;
import com.t20000.lvji.event.NetChangeEvent;
import com.t20000.lvji.event.ToggleVipComboEvent;
import com.t20000.lvji.holder.BaseHolder;
import com.t20000.lvji.util.AuthHelper;
import com.t20000.lvji.util.BeanUtils;
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.util.StatServiceUtil;
import com.t20000.lvji.util.TDevice;
import com.t20000.lvji.widget.FlowLayout;

public class VipComboHolder extends BaseHolder {


    /**
     * Stores the chosen index across activity recreation; save and restore create it if they run
     * before onLayoutAfter.
     */
    private VipComboConfig config;
    private VipComboList comboList;
    /**
     * Index into the vips list of the selected tile, or notChoose (-1) when none is selected.
     */
    private int chooseComboIndex = notChoose;
    private static final int notChoose = -1;

    public VipComboHolder(Context context) {
        super(context);
    }

    public VipComboHolder(Context context, ViewGroup root) {
        super(context, root);
    }

    @BindView(R.id.comboLayout)
    FlowLayout comboLayout;
    @BindView(R.id.vipComboLine)
    ImageView vipComboLine;

    @Override
    public int onLayoutId() {
        return R.layout.view_vip_combo_holder;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        super.onViewAttachedToWindow(v);
        EventBusUtil.register(this);
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        super.onViewDetachedFromWindow(v);
        EventBusUtil.unregister(this);
    }

    /**
     * The index is written to the config, not to outState.
     */
    @Override
    protected void onActivitySaveInstanceState(Bundle outState) {
        super.onActivitySaveInstanceState(outState);

        if(config == null  ) {
            config = ConfigFactory.create(VipComboConfig.class);
        }
        config.saveChooseIndex(chooseComboIndex);
    }

    @Override
    protected void onActivityRestoreInstanceState(Bundle savedInstanceState) {
        super.onActivityRestoreInstanceState(savedInstanceState);

        if(config == null  ) {
            config = ConfigFactory.create(VipComboConfig.class);
        }

        // Reads the saved index and falls back to -1, which equals notChoose.
        chooseComboIndex = config.getChooseIndex(-1);

        // Applies the selection to tiles that already exist; if the list has not rendered yet,
        // render applies it later.
        ResumeChoose();
    }

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();
        config = ConfigFactory.create(VipComboConfig.class);
        getComboList();
    }

    private void getComboList() {
        ApiCallbackAdapter adapter = new ApiCallbackAdapter() {
            @Override
            public void onApiSuccess(Result baseBean, String rawData) {
                super.onApiSuccess(baseBean, rawData);
                if (baseBean.isOK()) {
                    comboList = ((VipComboList) baseBean);
                   render();
                } else {
                    ac.handleErrorCode(_activity, baseBean.status, baseBean.msg);
                }
            }
        };
        // A logged-in user with an empty id is sent as null, the same as a request made while
        // logged out.
        if(AuthHelper.getInstance().isLogin()){
            String userId = AuthHelper.getInstance().getUserId();
            if(BeanUtils.isEmpty(userId)) userId = null;
            ApiClient.getApi().getVipComboList(adapter,userId);
        }
        else{
            ApiClient.getApi().getVipComboList(adapter,null);
        }

    }

    public boolean isChoose() {
        return chooseComboIndex != notChoose;
    }

    /**
     * Returns the selected combo's id, or "-1" when none is chosen; it indexes into comboList, so
     * it expects the list to be loaded whenever a choice exists.
     */
    public String getChooseComboId() {
        return isChoose() ? comboList.getContent().getVips().get(chooseComboIndex).getId() : "-1"; ///传-1  无效的套餐id(不购买此套餐)
    }

    private void render() {

        // The whole holder is hidden when there is no list, no content or no combos.
        if (comboList == null || comboList.getContent() == null || comboList.getContent().getVips() == null || comboList.getContent().getVips().isEmpty()) {
            getRoot().setVisibility(View.GONE);
        } else {
            getRoot().setVisibility(View.VISIBLE);

            // With an odd count the divider line is set to half the screen width; with 3 combos,
            // for example, the last row holds a single tile.
            if (comboList.getContent().getVips().size() % 2 != 0) {
                vipComboLine.getLayoutParams().width = (int) (TDevice.getScreenWidth() / 2f);
                vipComboLine.requestLayout();
            }

            comboLayout.removeAllViews();
            for (int i = 0; i < comboList.getContent().getVips().size(); i++) {
                View comboView = LayoutInflater.from(_activity).inflate(R.layout.view_vip_combo, null);
                // Each tile takes half the screen width, so the flow layout places two per row.
                comboView.setLayoutParams(new FlowLayout.LayoutParams((int) TDevice.getScreenWidth() / 2, ViewGroup.LayoutParams.WRAP_CONTENT));
                TextView name = (TextView) comboView.findViewById(R.id.name);
                TextView price = (TextView) comboView.findViewById(R.id.price);
                TextView originPrice = (TextView) comboView.findViewById(R.id.originPrice);
                //添加中划线
                originPrice.setPaintFlags(originPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

                TextView desc = (TextView) comboView.findViewById(R.id.desc);
                final VipComboList.Vip vipCombo = comboList.getContent().getVips().get(i);
                name.setText(vipCombo.getTitle());
                price.setText("¥" + vipCombo.getPrice());
                originPrice.setText("¥" + vipCombo.getOriginalPrice());
                desc.setText(vipCombo.getIntro());

                // The tag holds the tile's position, so the click handler can compare it with
                // chooseComboIndex and store it there.
                comboView.setTag(i);
                // Tiles exclude each other: a click deselects every other tile, then toggles this
                // one.
                comboView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        //套餐之间相互排斥
                        for (int i = 0; i < comboLayout.getChildCount(); i++) {
                            View combo = comboLayout.getChildAt(i);
                            if (combo != v) {
                                combo.setSelected(false);
                            }
                        }

                        //只能点选一个
                        if (chooseComboIndex == (int) v.getTag()) {
                            // A tap on the tile already chosen clears the choice and sends price
                            // "0"; if index 2 is chosen, tapping tile 2 resets chooseComboIndex to
                            // -1.
                            v.setSelected(false);
                            chooseComboIndex = notChoose;

                            ToggleVipComboEvent.send("0");
                        } else {
                            // Otherwise this tile becomes the choice and its price is sent, and a
                            // statistics event records Vip_Year when the title contains 年, else
                            // Vip_Month.
                            v.setSelected(true);
                            chooseComboIndex = (int) v.getTag();
                            ToggleVipComboEvent.send(vipCombo.getPrice());
                            if (vipCombo.getTitle().contains("年")) {
                                StatServiceUtil.onEvent(_activity, "Vip_Year");
                            } else {
                                StatServiceUtil.onEvent(_activity, "Vip_Month");
                            }
                        }
                    }
                });
                comboLayout.addView(comboView);
            }

            // Applies any saved choice to the rebuilt tiles.
            ResumeChoose();
        }
    }

    /**
     * Only marks the tile at chooseComboIndex as selected and never deselects others; an index of
     * -1, or one past the last tile, selects nothing.
     */
    private void ResumeChoose() {
        for (int i = 0; i < comboLayout.getChildCount(); i++) {
            if (i == chooseComboIndex) {
                comboLayout.getChildAt(i).setSelected(true);
            }
        }
    }

    /**
     * Fetches again when the network comes back and no list has loaded; once comboList is set,
     * these events do nothing.
     */
    public void onEventMainThread(NetChangeEvent event) {
        //网络加载套餐
        if (event.isHasNet() && comboList == null) {
            getComboList();
        }
    }
}
