/*
 * Shows the coupons listed in the AddCouponDetail passed in the intent, next to the coupon code,
 * and lets the user accept them all in one request. onLayoutBefore reads the intent extras. The
 * list data source then turns each coupon of detail into a MyCouponTpl row, and onEndRefresh sizes
 * the list to fit those rows. Tapping accept sends the code, every coupon id and the user id to
 * receiveCoupon with this activity as callback. The accepting flag blocks repeat sends until
 * onApiSuccess or onApiError clears it, and a successful answer posts RefreshMyCouponListEvent and
 * closes the screen with a fade.
 */
package com.t20000.lvji.ui.user;

import android.os.Build;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.t20000.lvji.AppContext;
import com.t20000.lvji.R;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.base.BaseListActivity;
import com.t20000.lvji.base.BaseListDataSource;
import com.t20000.lvji.bean.AddCouponDetail;
import com.t20000.lvji.bean.ObjectWrapper;
import com.t20000.lvji.bean.Result;
import com.t20000.lvji.config.common.CouponConfig;
import com.t20000.lvji.event.RefreshMyCouponListEvent;
import com.t20000.lvji.tpl.MyCouponTpl;
import com.t20000.lvji.util.AuthHelper;
import com.t20000.lvji.util.TDevice;
import com.t20000.lvji.widget.pulltorefresh.PullToRefreshListView;
import com.t20000.lvji.widget.pulltorefresh.helper.IDataAdapter;
import com.t20000.lvji.widget.pulltorefresh.helper.IDataSource;
import com.t20000.lvji.wrapper.CouponDataWrapper;

import java.util.ArrayList;

public class CouponActiveSuccessActivity extends BaseListActivity {

    public static final String BUNDLE_KEY_COUPON_CODE = "couponCode";
    public static final String BUNDLE_KEY_COUPON_DETAIL = "couponDetail";
    public static final int TPL_COUPON = 0;

    @BindView(R.id.close)
    ImageView close;
    @BindView(R.id.code)
    TextView code;
    @BindView(R.id.accept)
    TextView accept;
    @BindView(R.id.pullToRefreshListView)
    PullToRefreshListView pullToRefreshListView;

    private String couponCode;
    private AddCouponDetail detail;
    /**
     * True from the first accept tap until the request answers, so a second receiveCoupon call
     * cannot start while one is in flight.
     */
    private boolean accepting = false;
    /**
     * Height of one coupon row in pixels; 0 until the first non-empty refresh measures it, then
     * cached for later refreshes.
     */
    private int itemHeight;

    @Override
    public void onLayoutBefore() {
        super.onLayoutBefore();
        couponCode = intentStr(BUNDLE_KEY_COUPON_CODE);
        // May be null when the intent carries no such extra; every use below checks for null
        // first.
        detail = (AddCouponDetail) _intent.getSerializableExtra(BUNDLE_KEY_COUPON_DETAIL);
    }

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();
        hideStatusBar();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // On Lollipop and later, pushes the close button down by the status-bar height; the
            // params object is changed in place.
            LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) close.getLayoutParams();
            params.setMargins(0, TDevice.getStatusBarHeight(), 0, 0);
        }
        code.setText(couponCode);
    }

    /**
     * Left empty, so whatever the base class does in this hook is skipped on this screen.
     */
    @Override
    protected void onSetStatusBarBlack() {
    }

    @Override
    public int onLayoutId() {
        return R.layout.activity_coupon_active;
    }

    @OnClick({R.id.close, R.id.accept})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close:
                finish();
                break;
            case R.id.accept:
                if (accepting) {
                    return;
                }
                accepting = true;
				// With no detail or no content, accepting stays true and nothing is sent, so later
				// taps on accept do nothing.
				if (detail != null && detail.getContent() != null) {

					ArrayList<String> couponIds = new ArrayList<String>();
					// As in load(), getContent() has been checked for null before calling
					// size().
					for(int i = 0; i<detail.getContent().size() ;i++){
						couponIds.add(detail.getContent().get(i).getId());
					}

                    // The activity is the callback, so the request comes back through onApiStart,
                    // onApiSuccess and onApiError below.
                    ApiClient.getApi().receiveCoupon(this,couponCode, couponIds,
							AuthHelper.getInstance().getUserId());
				}
				break;
        }
    }

    @Override
    public IDataSource onListViewDataSourceReady() {
        return new BaseListDataSource(_activity) {
            @Override
            protected ArrayList load(int pageIndex) throws Exception {
                ArrayList list = new ArrayList();
                if (detail != null && detail.getContent() != null &&
                        detail.getContent().size() > 0) {
                    for (int i = 0; i < detail.getContent().size(); i++) {
                        AddCouponDetail.Coupon couponDetail = detail.getContent().get(i);
						// Each row wraps one coupon with the show-detail state and a
						// semi-transparent gap colour, and is tagged TPL_COUPON so the adapter
						// renders it with MyCouponTpl.
						CouponDataWrapper couponData = CouponDataWrapper.getBuilder()
								.setCouponDetail(couponDetail)
								.setState(CouponConfig.create().getCouponShowDetailInfo())
								.setGapColor("#A0000000")
								.build();
						list.add(new ObjectWrapper(TPL_COUPON, couponData));
                    }
                }
                return list;
            }
        };
    }

    @Override
    public ArrayList<Class> onListViewTypeClassesReady() {
        ArrayList<Class> tpls = new ArrayList<>();
        // The type id is used as the list index, so TPL_COUPON must stay 0: adding at index 1 into
        // an empty list throws IndexOutOfBoundsException.
        tpls.add(TPL_COUPON, MyCouponTpl.class);
        return tpls;
    }

    @Override
    public void onListViewReady() {
        super.onListViewReady();
        // Pull refresh and the loading header and footer are off, since the rows come from the
        // intent and load never pages.
        pullToRefreshListView.setPullRefreshEnabled(false);
        pullToRefreshListView.getHeaderLoadingLayout().show(false);
        pullToRefreshListView.getFooterLoadingLayout().show(false);
        listView.setDivider(getResources().getDrawable(android.R.color.transparent));
        // The same 16dp gap that countItem adds per row, so the computed list height matches what
        // is drawn.
        listView.setDividerHeight((int) TDevice.dpToPixel(16));
    }

    @Override
    public void onEndRefresh(IDataAdapter adapter, ArrayList dataList) {
        super.onEndRefresh(adapter, dataList);
        if (listViewData.size() > 0) {
            float screenHeight = TDevice.getScreenHeight();
            // Inflates one row without a parent and measures it unconstrained to learn its natural
            // height.
            if (itemHeight == 0) {
                View itemView = _activity.getLayoutInflater().inflate(R.layout.item_my_coupon, null);
                itemView.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                        View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                itemHeight = itemView.getMeasuredHeight();
            }
            int listViewHeight;
            // Example with 300 px rows, 16dp = 48 px and a 1920 px screen: countItem(3, 300) =
            // 1044, below 1280 (two thirds of the screen), so more than three coupons show three
            // rows. With 400 px rows, countItem(3, 400) = 1344 reaches 1280 and the list is cut to
            // two rows, 896 px.
            if (countItem(3, itemHeight) >= screenHeight / 3 * 2) {
                listViewHeight = countItem(2, itemHeight);
            } else if (listViewData.size() > 3) {
                listViewHeight = countItem(3, itemHeight);
            } else {
                listViewHeight = countItem(listViewData.size(), itemHeight);
                // few items: block scrolling of the list
                listView.setOnTouchListener(new View.OnTouchListener() {
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        return true;
                    }
                });
            }
            LinearLayout.LayoutParams params =
                    (LinearLayout.LayoutParams) pullToRefreshListView.getLayoutParams();
            params.height = listViewHeight;
            // Weight 0 makes the LinearLayout use the fixed height instead of sharing out spare
            // space.
            params.weight = 0;
            pullToRefreshListView.setLayoutParams(params);
        }
    }

    /**
     * Pixel height of count rows plus one 16dp gap per row; a count of 0 gives 0.
     */
    public int countItem(int count, int itemHeight) {
        return count * itemHeight + (int) (count * TDevice.dpToPixel(16));
    }

    @Override
    public void onApiStart(String tag) {
        super.onApiStart(tag);
        _activity.showWaitDialog();
    }

    @Override
    public void onApiSuccess(Result result, String tag) {
        super.onApiSuccess(result, tag);
        _activity.hideWaitDialog();
        // Cleared on any answer, so a failed accept can be retried.
        accepting = false;
        if (result.isOK()) {
            AppContext.showToastWithIcon(R.string.tip_obtain_coupon_active_success);
            RefreshMyCouponListEvent.send();
            finish();
        } else {
            ac.handleErrorCode(_activity, result.status, result.msg);
        }
    }

    @Override
    protected void onApiError(String tag) {
        super.onApiError(tag);
        _activity.hideWaitDialog();
        // A network failure also lets the accept button work again.
        accepting = false;
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish() so the closing fade replaces the default exit animation; the
        // enter animation 0 means none.
        overridePendingTransition(0, R.anim.activity_alpha_close);
    }
}
