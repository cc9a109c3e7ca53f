/*
 * Renders one row confirming that an order was paid. It greets the user by the nickname read in
 * onLayoutAfter, shows their avatar and the message's creation time, and highlights the scenic
 * name through an HTML font tag. Tapping the row opens order details for the bean's order id;
 * unlike the unpaid variant, this row has no pay button.
 */
package com.t20000.lvji.ui.chat.tpl;

import android.text.Html;
import android.text.Spanned;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.t20000.lvji.AppContext;
import com.t20000.lvji.R;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.base.BaseTpl;
import com.t20000.lvji.bean.MyOrderMsgList;
import com.t20000.lvji.util.ImageDisplayUtil;
import com.t20000.lvji.util.UIHelper;

/**
 * 支付成功通知
 *
 */
public class OrderMsgPaySuccessTpl extends BaseTpl<MyOrderMsgList.MyOrderMsg> {
	@BindView(R.id.avatar)
	ImageView avatar;
	@BindView(R.id.date)
	TextView date;
	@BindView(R.id.content)
	TextView content;

	private String username;
	private String avatarUrl;


	@Override
	public void onLayoutAfter() {
		// Read once per template after layout; missing values fall back to the empty string.
		username = AppContext.getProperty("User.nickname", "");
		avatarUrl = ApiClient.getFileUrl(AppContext.getProperty("User.picName", ""));
	}

	@Override
	public void render() {
		ImageDisplayUtil.displayCircleAvatar(_activity, avatarUrl, avatar);
		date.setText(bean.getCreateTime());
		// The message says the order is paid and thanks the user; fromHtml converts the font tag
		// into a coloured span.
		Spanned spanned = Html.fromHtml("亲爱的 " + username + " ，您购买的 " +
				"<font color='#FFBB00'>" + bean.getScenicName() + "手机导游服务</font> " +
				"订单已完成支付，感谢您的支持！");
		content.setText(spanned);
	}

	@Override
	public int onLayoutId() {
		return R.layout.item_order_msg_pay_success;
	}

	@Override
	protected void onItemClick() {
		UIHelper.showOrderDetail(_activity, bean.getOrderId(), "");
	}

}
