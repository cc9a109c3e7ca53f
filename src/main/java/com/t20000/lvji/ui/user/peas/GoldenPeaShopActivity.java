package com.t20000.lvji.ui.user.peas;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.ViewGroup;

import com.t20000.lvji.AppContext;
import com.t20000.lvji.R;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.base.BaseListActivity;
import com.t20000.lvji.base.BaseListDataSource;
import com.t20000.lvji.bean.GoldenPeaShopGoodList;
import com.t20000.lvji.bean.ObjectWrapper;
import com.t20000.lvji.bean.TplBase;
import com.t20000.lvji.bean.wrapper.GoldenPeaShopCouponWrapper;
import com.t20000.lvji.bean.wrapper.GoldenPeaShopWrapper;
import com.t20000.lvji.bean.wrapper.GoldenPeaShowUserInfoWrapper;
import com.t20000.lvji.config.user.VipConfig;
import com.t20000.lvji.event.ExChangeSuccessEvent;
import com.t20000.lvji.holder.ExChangeCouponHolder;
import com.t20000.lvji.holder.ExChangeVipHolder;
import com.t20000.lvji.holder.ExChangeVipSuccessHolder;
import com.t20000.lvji.ui.user.tpl.CouponExchangeTpl;
import com.t20000.lvji.ui.user.tpl.CouponTimeLimitExchangeTpl;
import com.t20000.lvji.ui.user.tpl.GoldenPeaShopDividerTpl;
import com.t20000.lvji.ui.user.tpl.GoldenPeaShopUserInfoTpl;
import com.t20000.lvji.ui.user.tpl.GoldenPeaShopVipBuyTpl;
import com.t20000.lvji.ui.user.tpl.GoldenPeaShopVipExchangeTpl;
import com.t20000.lvji.util.AuthHelper;
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.widget.TopBarView;
import com.t20000.lvji.widget.pulltorefresh.helper.IDataSource;

import java.util.ArrayList;

// The golden pea shop: my peas, VIP days to exchange or buy, coupons to exchange (paired, time-limited ones alone).
public class GoldenPeaShopActivity extends BaseListActivity<Object> {
    private static final int TPL_USER_INFO = 0;
    private static final int TPL_DIVIDER = 1;
    private static final int TPL_VIP_EXCHANGE = 2;
    private static final int TPL_VIP_BUY = 3;
    private static final int TPL_COUPON = 4;
    private static final int TPL_TIME_LIMIT_COUPON = 5;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBusUtil.register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtil.unregister(this);
    }

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();
        ((TopBarView) findView(R.id.topBar)).setTitle("金豆商城", true);
        ViewGroup root = findView(android.R.id.content);
        new ExChangeVipHolder(_activity, root);
        new ExChangeVipSuccessHolder(_activity, root);
        new ExChangeCouponHolder(_activity, root, getClass().getName());
    }

    @Override
    public void onListViewReady() {
        listView.setDividerHeight(0);
        super.onListViewReady();
    }

    @Override
    public IDataSource<Object> onListViewDataSourceReady() {
        return new BaseListDataSource<Object>(_activity) {
            @Override
            protected ArrayList<Object> load(int page) throws Exception {
                ArrayList<Object> list = new ArrayList<>();
                GoldenPeaShopGoodList res = ApiClient.getApi().getGoldenPeaShopGoodList(AuthHelper.getInstance().getUserId());
                if (res.isOK()) {
                    GoldenPeaShopGoodList.Content c = res.getContent();
                    GoldenPeaShowUserInfoWrapper user = new GoldenPeaShowUserInfoWrapper();
                    user.setViewType(TPL_USER_INFO);
                    user.setAvatar(ApiClient.getFileUrl(AppContext.getProperty("User.picName", "")));
                    user.setNickName(AppContext.getProperty("User.nickname", ""));
                    user.setVipIcon(VipConfig.create().isVip() ? R.mipmap.ic_vip_symbol : R.mipmap.ic_not_vip_symbol);
                    user.setDesc("我的金豆：" + c.getHaveBeans());
                    list.add(user);
                    list.add(new TplBase(TPL_DIVIDER));
                    for (GoldenPeaShopGoodList.VipExchange vip : c.getVipExchanges()) {
                        list.add(row(TPL_VIP_EXCHANGE, vip.getTitle(), vip.getBeanCount() + "金豆兑换" + vip.getDayCount() + "天VIP", c.getHaveBeans(), vip));
                    }
                    for (GoldenPeaShopGoodList.VipBuy vip : c.getVipBuys()) {
                        list.add(row(TPL_VIP_BUY, vip.getTitle(), vip.getIntro(), c.getHaveBeans(), vip));
                    }
                    list.add(new TplBase(TPL_DIVIDER));
                    GoldenPeaShopCouponWrapper pending = null;
                    for (GoldenPeaShopGoodList.CouponExchange coupon : c.getCouponExchanges()) {
                        GoldenPeaShopCouponWrapper w = new GoldenPeaShopCouponWrapper();
                        w.setObject(coupon);
                        w.setHaveBeans(c.getHaveBeans());
                        if (!TextUtils.isEmpty(coupon.getExchangeBeginDate())) {
                            list.add(new ObjectWrapper<>(TPL_TIME_LIMIT_COUPON, w));
                        } else if (pending == null) {
                            pending = w;
                        } else {
                            list.add(new ObjectWrapper<>(TPL_COUPON, pending, w));
                            pending = null;
                        }
                    }
                    if (pending != null) {
                        list.add(new ObjectWrapper<>(TPL_COUPON, pending, null));
                    }
                } else {
                    ac.handleErrorCode(_activity, res.status, res.msg);
                }
                this.page = page;
                hasMore = false;
                return list;
            }
        };
    }

    private static GoldenPeaShopWrapper row(int type, String title, String intro, String haveBeans, Object goods) {
        GoldenPeaShopWrapper w = new GoldenPeaShopWrapper();
        w.setViewType(type);
        w.setTitle(title);
        w.setIntro(intro);
        w.setHasPeaCount(haveBeans);
        w.setObject(goods);
        return w;
    }

    @Override
    public ArrayList<Class> onListViewTypeClassesReady() {
        ArrayList<Class> classes = new ArrayList<>();
        classes.add(TPL_USER_INFO, GoldenPeaShopUserInfoTpl.class);
        classes.add(TPL_DIVIDER, GoldenPeaShopDividerTpl.class);
        classes.add(TPL_VIP_EXCHANGE, GoldenPeaShopVipExchangeTpl.class);
        classes.add(TPL_VIP_BUY, GoldenPeaShopVipBuyTpl.class);
        classes.add(TPL_COUPON, CouponExchangeTpl.class);
        classes.add(TPL_TIME_LIMIT_COUPON, CouponTimeLimitExchangeTpl.class);
        return classes;
    }

    public void onEventMainThread(ExChangeSuccessEvent event) {
        listViewHelper.refresh();
    }
}
