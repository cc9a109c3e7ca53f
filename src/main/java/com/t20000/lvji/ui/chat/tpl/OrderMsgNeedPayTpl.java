/*
 * Renders one order message row telling the signed-in user that an order is unpaid and will
 * expire, and lets them pay or open the order. onLayoutAfter reads the user's nickname and picture
 * name from app properties. render then fills the row from the bound bean. A tap on the payNow
 * view builds a payment wrapper from the same bean and opens the pay-type selection screen.
 * onItemClick opens the order detail screen for the bean's order id.
 */
package com.t20000.lvji.ui.chat.tpl;

import android.text.Html;
import android.text.Spanned;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.t20000.lvji.AppContext;
import com.t20000.lvji.R;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.base.BaseTpl;
import com.t20000.lvji.bean.MyOrderMsgList;
import com.t20000.lvji.util.ImageDisplayUtil;
import com.t20000.lvji.util.UIHelper;
import com.t20000.lvji.wrapper.PayOrderDataWrapper;

/**
 * 待支付提醒
 *
 */
public class OrderMsgNeedPayTpl extends BaseTpl<MyOrderMsgList.MyOrderMsg> {
	@BindView(R.id.avatar)
	ImageView avatar;
	@BindView(R.id.date)
	TextView date;
	@BindView(R.id.content)
	TextView content;

	/**
	 * Set in onLayoutAfter so render does not re-read properties; a missing property falls back to
	 * the empty string, leaving only spaces around the greeting.
	 */
	private String username;
	private String avatarUrl;


	@Override
	public void onLayoutAfter() {
		username = AppContext.getProperty("User.nickname", "");
		// The stored picture name is passed to ApiClient.getFileUrl and kept for render's avatar
		// load.
		avatarUrl = ApiClient.getFileUrl(AppContext.getProperty("User.picName", ""));
	}

	@Override
	public void render() {
		ImageDisplayUtil.displayCircleAvatar(_activity, avatarUrl, avatar);
		date.setText(bean.getCreateTime());
		// Html.fromHtml turns the font tag into a coloured span around the scenic name and service
		// label; the expire time from the bean is placed in the sentence as given.
		Spanned spanned = Html.fromHtml("亲爱的 " + username + " ，您购买的 " +
				"<font color='#FFBB00'>" + bean.getScenicName() + "手机导游服务</font> " +
				"订单尚未支付，该订单将在 " + bean.getExpireTime() + " 分失效，请前往我的订单完成支付。");
		content.setText(spanned);
	}

	@OnClick(R.id.payNow)
	public void onClick() {
		// Every value comes from the bound bean, so the pay screen gets the same order the row
		// describes.
		PayOrderDataWrapper payOrderDataWrapper = PayOrderDataWrapper.getBuilder()
				.setTotalPrice(bean.getTotalPrice())
				.setGoodName(bean.getScenicName())
				.setOrderId(bean.getOrderId())
				.setScenicId(bean.getScenicId())
				.build();
		UIHelper.showSelectPayType(_activity, payOrderDataWrapper);
	}

	@Override
	public int onLayoutId() {
		return R.layout.item_order_msg_need_pay;
	}

	@Override
	protected void onItemClick() {
		// The order id is the only bean value passed; the second argument is always the empty
		// string.
		UIHelper.showOrderDetail(_activity, bean.getOrderId(), "");
	}

}
