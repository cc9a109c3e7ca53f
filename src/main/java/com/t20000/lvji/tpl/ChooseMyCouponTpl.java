/*
 * Renders one coupon in an order's coupon picker. The bean holds either a usable or an unusable
 * coupon, plus an optional colour string in object2 for the two gap views. Usable coupons get the
 * highlight text colours and can be chosen; unusable ones are greyed and ignore taps. The adapter
 * holds the choice as a single checked position: tapping the chosen row resets it to -1, tapping
 * another row selects that row, and either way a ChooseCouponEvent carries the position and coupon
 * before the activity closes.
 */
package com.t20000.lvji.tpl;

import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.t20000.lvji.R;
import com.t20000.lvji.base.BaseTpl;
import com.t20000.lvji.bean.ObjectWrapper;
import com.t20000.lvji.bean.OrderCouponList;
import com.t20000.lvji.event.ChooseCouponEvent;

public class ChooseMyCouponTpl extends BaseTpl<ObjectWrapper> {
    @BindView(R.ViewIds.priceSymbol)
    TextView priceSymbol;
    @BindView(R.ViewIds.price)
    TextView price;
    @BindView(R.ViewIds.title)
    TextView title;
    @BindView(R.ViewIds.date)
    TextView date;
    @BindView(R.ViewIds.desc)
    TextView desc;
    @BindView(R.ViewIds.condition)
    TextView condition;
    @BindView(R.ViewIds.contentLayout)
    LinearLayout contentLayout;
    @BindView(R.ViewIds.chooseSymbol)
    ImageView chooseSymbol;
    @BindView(R.ViewIds.gapOne)
    View gapOne;
    @BindView(R.ViewIds.gapTwo)
    View gapTwo;


    /**
     * Set by render from the bean; the unusable branch nulls it, so a recycled row that last
     * showed a usable coupon cannot be chosen.
     */
    private OrderCouponList.UsableCoupon enableCoupon;
    private OrderCouponList.UnusableCoupon disableCoupon;

    @Override
    protected void onItemClick() {
        super.onItemClick();
        // Unusable coupons cannot be chosen. enableCoupon is null for them.
        if (enableCoupon == null) {
            return;
        }

        // Tapping the already chosen row deselects it, and the event still carries the coupon,
        // with position -1.
        if (listViewAdapter.getCheckedItemPosition() == position) {
            chooseSymbol.setVisibility(View.GONE);
            listViewAdapter.setCheckedItemPosition(-1);

            ChooseCouponEvent.send(-1, enableCoupon);
        } else {
            chooseSymbol.setVisibility(View.VISIBLE);
            listViewAdapter.setCheckedItemPosition(position);

            ChooseCouponEvent.send(position, enableCoupon);
        }

        listViewAdapter.notifyDataSetChanged();
        // Closes the picker right after sending, so the event is the only result passed back.
        _activity.finish();
    }

    @Override
    public void render() {
        Object coupon = bean.getObject();
        String couponColor = (String) bean.getObject2();

        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, and the
        // casts require both gap backgrounds to be GradientDrawable.
        if (!TextUtils.isEmpty(couponColor)) {
            ((GradientDrawable)gapOne.getBackground()).setColor(Color.parseColor(couponColor));
            ((GradientDrawable)gapTwo.getBackground()).setColor(Color.parseColor(couponColor));
        }

        if (coupon instanceof OrderCouponList.UsableCoupon) {
            priceSymbol.setTextColor(Color.parseColor("#F09141"));
            price.setTextColor(Color.parseColor("#F09141"));
            condition.setTextColor(Color.parseColor("#4A4A4A"));
            enableCoupon = (OrderCouponList.UsableCoupon) coupon;
            price.setText(enableCoupon.getPrice());
            title.setText(enableCoupon.getTitle());

            // The minimum-spend line appears only when fullVal is non-empty; fullVal "100" gives
            // "满100元可用".
            if (!TextUtils.isEmpty(enableCoupon.getFullVal())) {
                condition.setVisibility(View.VISIBLE);
                condition.setText("满" + enableCoupon.getFullVal() + "元可用");
            } else {
                condition.setVisibility(View.GONE);
            }

            date.setText("有效期至" + enableCoupon.getEndDate());
            desc.setText(enableCoupon.getDescription());
        } else if (coupon instanceof OrderCouponList.UnusableCoupon) {
            priceSymbol.setTextColor(Color.parseColor("#9B9B9B"));
            price.setTextColor(Color.parseColor("#9B9B9B"));
            condition.setTextColor(Color.parseColor("#4A4A4A"));
            disableCoupon = (OrderCouponList.UnusableCoupon) coupon;
            enableCoupon = null;
            price.setText(disableCoupon.getPrice());
            title.setText(disableCoupon.getTitle());
            if (!TextUtils.isEmpty(disableCoupon.getFullVal())) {
                condition.setVisibility(View.VISIBLE);
                condition.setText("满" + disableCoupon.getFullVal() + "元可用");
            } else {
                condition.setVisibility(View.GONE);
            }
            date.setText("有效期至" + disableCoupon.getEndDate());
            desc.setText(disableCoupon.getDescription());
        }

        // The tick shows only for a usable coupon at the adapter's checked position, so an
        // unusable row never shows it, even at that position.
        if (listViewAdapter.getCheckedItemPosition() == position && enableCoupon != null) {
            chooseSymbol.setVisibility(View.VISIBLE);
        } else {
            chooseSymbol.setVisibility(View.GONE);
        }
    }

    @Override
    public int onLayoutId() {
        return R.layout.item_choose_my_coupon;
    }
}
