/*
 * Renders one finished-order row from a MyOrderList.MyOrder bean and routes its taps: avatar and
 * title open the scenic page, the row opens order details, and the re-buy button starts a web
 * payment for the same scenic id. render fills views that FinishedOrderTpl_ViewBinding assigns, so
 * binding must happen before render runs. The inherited API hooks show the wait dialog on start
 * and hide it on finish. On an OK result they toast and post an OrderDeleteEvent with this order's
 * id.
 */
package com.t20000.lvji.ui.user.tpl;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.fastjson.JSON;
import com.t20000.lvji.AppContext;
import com.t20000.lvji.R;
import com.t20000.lvji.adapter.SimpleApiCallback;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.base.BaseTpl;
import com.t20000.lvji.bean.MyOrderList;
import com.t20000.lvji.bean.NewWebPayParams;
import com.t20000.lvji.bean.PreOrderDetail;
import com.t20000.lvji.bean.Result;
import com.t20000.lvji.event.OrderDeleteEvent;
import com.t20000.lvji.util.AuthHelper;
import com.t20000.lvji.util.BeanUtils;
import com.t20000.lvji.util.ImageDisplayUtil;
import com.t20000.lvji.util.UIHelper;

public class FinishedOrderTpl extends BaseTpl<MyOrderList.MyOrder>{

	@BindView(R.id.avatar) ImageView avatar;
	@BindView(R.id.orderTitle) TextView orderTitle;
	@BindView(R.id.description) TextView description;
	@BindView(R.id.count) TextView count;
	@BindView(R.id.totalPrice) TextView totalPrice;
	@BindView(R.id.reBuy) TextView reBuy;
	@BindView(R.id.priceSymbol) TextView priceSymbol;


	@Override
	public int onLayoutId() {
		return R.layout.item_finished_order;
	}

	@Override
	public void render() {
		ImageDisplayUtil.displayCircleAvatar(_activity, ApiClient.getFileUrl(bean.getPicThumbName()), avatar);
		orderTitle.setText(bean.getTitle());
		description.setText(bean.getTitle() + "智能导游服务");
		count.setText("x" + bean.getCount());
		// A non-empty bean count switches the price to that unit with the currency symbol hidden,
		// e.g. count "20" shows "20" plus the unit label; otherwise the symbol shows before
		// getTotalPrice. Both branches set the symbol's visibility, so the result never depends on
		// what an earlier render left.
		if (BeanUtils.isNotEmpty(bean.getBeanCount())) {
			priceSymbol.setVisibility(View.GONE);
			totalPrice.setText(bean.getBeanCount() + "金豆");
		}else {
			priceSymbol.setVisibility(View.VISIBLE);
			totalPrice.setText(bean.getTotalPrice());
		}
	}

	@OnClick(value = {R.id.reBuy})
	public void onClick(View v){
		// With type at 1 the inner switch takes the re-buy branch; only 0 would fetch the
		// pre-order detail instead.
		int type = 1;
		switch (v.getId()){
			case R.id.reBuy:
				switch (type){
					case 0:
						getPreOrderDetail();
						break;
					case 1:
					case 2:
					case 3:
						reBuy();
						break;
				}
				break;
		}
	}

	/**
	 * Builds payment params from the bean's scenic id, the stored phone and nickname (empty
	 * strings when unset) and the logged-in user id. It serialises them to JSON with fastjson and
	 * opens the web pay screen under the "pay" tag.
	 */
	private void reBuy(){
		NewWebPayParams wpp = new NewWebPayParams();
		wpp.setScenicId(bean.getScenicId());
		wpp.setPhone(AppContext.getProperty("User.phone", ""));
		wpp.setUserId(AuthHelper.getInstance().getUserId());
		wpp.setUserName(AppContext.getProperty("User.nickname", ""));
		String json = JSON.toJSONString(wpp);
		UIHelper.showWebPay(_activity, "pay", json, wpp.getScenicId());
	}

	/**
	 * Requests pre-order detail for the bean's scenic id. The wait dialog opens on start and is
	 * hidden on both success and error, so neither path leaves it showing.
	 */
	private void getPreOrderDetail(){
		ApiClient.getApi().getPreOrderDetail(new SimpleApiCallback() {
			@Override
			public void onApiStart(String tag) {
				_activity.showWaitDialog();
			}

			@Override
			public void onApiSuccess(Result result, String tag) {
				_activity.hideWaitDialog();
				if (result.isOK()){
					// The cast relies on this API call returning a PreOrderDetail for an OK
					// result.
					PreOrderDetail preOrderDetail = (PreOrderDetail) result;
					UIHelper.showPrePayInfo(_activity, preOrderDetail, false);
					ac.postDelayed(new Runnable() {
						@Override
						public void run() {
						}
					}, 100);
				}else {
					ac.handleErrorCode(_activity, result.status, result.msg);
				}
			}

			@Override
			protected void onApiError(String tag) {
				_activity.hideWaitDialog();
			}
		}, bean.getScenicId());
	}

	@Override
	public void onApiStart(String tag) {
		super.onApiStart(tag);
		_activity.showWaitDialog();
	}

	/**
	 * The dialog is hidden before branching so both outcomes close it; any non-OK status goes to
	 * the shared error-code handler.
	 */
	@Override
	public void onApiSuccess(Result result, String tag) {
		super.onApiSuccess(result, tag);
		_activity.hideWaitDialog();
		if (result.isOK()) {
			AppContext.showToastWithIcon(R.string.tip_delete_order_success);
			OrderDeleteEvent.send(bean.getId());
		}else {
			ac.handleErrorCode(_activity, result.status, result.msg);
		}
	}

	/**
	 * The error path only closes the dialog and shows no message of its own.
	 */
	@Override
	protected void onApiError(String tag) {
		super.onApiError(tag);
		_activity.hideWaitDialog();
	}

	/**
	 * Tapping the row body passes the whole bean plus its scenic id to the order detail screen.
	 */
	@Override
	protected void onItemClick() {
		UIHelper.showOrderDetail(_activity, bean, bean.getScenicId());
	}

	/**
	 * Bound to both the title and the avatar, so either one opens the same scenic page.
	 */
	@OnClick({R.id.orderTitle, R.id.avatar})
	public void showScenic(View v){
		UIHelper.showScenic(_activity, bean.getScenicId());
	}
}
