/*
 * Lists all orders of the signed-in user, fourteen per page, and picks each row's template from
 * the order's status code. Loading maps status strings to view types, and each view type indexes
 * the class list from onListViewTypeClassesReady. Orders with status "1" also get a timestamp
 * parsed from createTime. The fragment is on the event bus from onCreate to onDestroy. While
 * registered, its handlers remove an order, update an order's status and template in place, or
 * jump to the top and start a pull refresh.
 */
package com.t20000.lvji.ui.user.frag;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.res.ResourcesCompat;

import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.base.BaseListDataSource;
import com.t20000.lvji.base.BaseListFragment;
import com.t20000.lvji.bean.MyOrderList;
import com.t20000.lvji.event.OrderDeleteEvent;
import com.t20000.lvji.event.OrderStateUpdateEvent;
import com.t20000.lvji.event.RefreshOrderListEvent;
import com.t20000.lvji.loadview.OrderLoadViewFactory;
import com.t20000.lvji.ui.user.tpl.CanceledOrderTpl;
import com.t20000.lvji.ui.user.tpl.FinishedOrderTpl;
import com.t20000.lvji.ui.user.tpl.NeedActiveOrderTpl;
import com.t20000.lvji.ui.user.tpl.NeedPayOrderTpl;
import com.t20000.lvji.ui.user.tpl.RefundedOrderTpl;
import com.t20000.lvji.ui.user.tpl.RefundingOrderTpl;
import com.t20000.lvji.util.AuthHelper;
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.util.TDevice;
import com.t20000.lvji.widget.pulltorefresh.helper.IDataSource;
import com.t20000.lvji.widget.pulltorefresh.helper.ILoadViewFactory;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.Locale;

public class AllOrderFragment extends BaseListFragment<MyOrderList.MyOrder> {

    /**
     * View types double as indexes into the class list built in onListViewTypeClassesReady, so 0
     * to 5 must stay contiguous and in this order.
     */
    private static final int TPL_NEED_PAY = 0;
    private static final int TPL_NEED_ACTIVE = 1;
    private static final int TPL_FINISHED_ORDER = 2;
    private static final int TPL_CANCELED_ORDER = 3;
    private static final int TPL_REFUNDING_ORDER = 4;
    private static final int TPL_REFUNDED_ORDER = 5;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Paired with unregister in onDestroy. The onEventMainThread handlers below receive events
        // only while the fragment is registered.
        EventBusUtil.register( this );
    }

    @Override
    public void onListViewReady() {
        super.onListViewReady();

        // Transparent 10dp dividers act as gaps between cards. The 12dp top padding with
        // clipToPadding off lets rows scroll up through the padding.
        listView.setDivider( ResourcesCompat.getDrawable( getResources(), android.R.color.transparent, null ) );
        listView.setDividerHeight( (int) TDevice.dpToPixel( 10 ) );
        listView.setPadding( 0, (int) TDevice.dpToPixel( 12 ), 0, 0 );
        listView.setClipToPadding( false );
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtil.unregister( this );
    }

    @Override
    public IDataSource onListViewDataSourceReady() {
        return new BaseListDataSource( _activity ) {
            @Override
            protected ArrayList load(int page) throws Exception {
                ArrayList<MyOrderList.MyOrder> orderList = new ArrayList<>();
                // null is passed as the second query argument. The page goes as a string, with
                // page size "14".
                MyOrderList orderModel = ApiClient.getApi().getMyOrderList( AuthHelper.getInstance().getUserId(), null, "" + page, "14" );

                if( orderModel.isOK() ) {
                    for( int i = 0; i < orderModel.getContent().size(); ++i ) {
                        MyOrderList.MyOrder order = orderModel.getContent().get(i);
                        // Status codes map to view types: "1" need pay, "2" need active, "4"
                        // finished, "3" or "7" canceled, "6" refunded and "5" refunding. Any other
                        // code leaves the order's view type as it arrived.
                        if( "1".equals( order.getStatus() ) ) {
                            order.setViewType(TPL_NEED_PAY);

                            // createTime must match yyyy-MM-dd HH:mm:ss in the default locale. On
                            // a ParseException the stack trace is printed and the timestamp is
                            // left unset.
                            SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                            try {
                                Date date = sdf.parse( order.getCreateTime() );
                                order.setTimestamp( date.getTime() );
                            } catch (ParseException e) {
                                e.printStackTrace();
                            }
                        } else if( "2".equals( order.getStatus() )) {
                            order.setViewType(TPL_NEED_ACTIVE);
                        } else if( "4".equals( order.getStatus() )) {
                            order.setViewType(TPL_FINISHED_ORDER);
                        } else if( "3".equals( order.getStatus() ) || "7".equals( order.getStatus() )) {
                            order.setViewType(TPL_CANCELED_ORDER);
                        } else if( "6".equals( order.getStatus() )) {
                            order.setViewType(TPL_REFUNDED_ORDER);
                        } else if ("5".equals( order.getStatus() )) {
                            order.setViewType(TPL_REFUNDING_ORDER);
                        }
                        orderList.add( order );
                    }
                    // page and hasMore change only on success. A failed load passes the error to
                    // handleErrorCode and returns an empty list.
                    this.page = page;
                    // Orders are not filtered, so this is true only when the response held exactly
                    // 14 orders.
                    hasMore = orderList.size() == 14;
                } else
                    ac.handleErrorCode( _activity, orderModel.status, orderModel.msg );

                return orderList;
            }
        };
    }

    @Override
    public ArrayList<Class> onListViewTypeClassesReady() {
        // add(index, cls) into an empty list works only when indexes are added in ascending order
        // starting at 0.
        ArrayList<Class> classes = new ArrayList<>();
        classes.add( TPL_NEED_PAY, NeedPayOrderTpl.class );
        classes.add(TPL_NEED_ACTIVE, NeedActiveOrderTpl.class);
        classes.add(TPL_FINISHED_ORDER, FinishedOrderTpl.class);
        classes.add(TPL_CANCELED_ORDER, CanceledOrderTpl.class);
        classes.add(TPL_REFUNDING_ORDER, RefundingOrderTpl.class);
        classes.add(TPL_REFUNDED_ORDER, RefundedOrderTpl.class);
        return classes;
    }

    @Override
    public ILoadViewFactory onLoadViewFactoryReady() {
        return new OrderLoadViewFactory();
    }

    public void onEventMainThread( OrderDeleteEvent event ) {
        // Removes only the first order whose id matches the event's id. The adapter is notified
        // even when nothing matched.
        for( int i = 0; i < listViewData.size(); ++i ) {
            if( listViewData.get(i).getId().equals( event.getOrderId() ) ) {
                listViewData.remove(i);
                break;
            }
        }
        listViewAdapter.notifyDataSetChanged();
    }

    /**
     * Sets the new status on the first matching order and reapplies the same status-to-view-type
     * mapping used in load, so the row redraws with the matching template.
     */
    public void onEventMainThread( OrderStateUpdateEvent event ) {
        for(int i=0;i<listViewData.size();++i) {
            MyOrderList.MyOrder order = listViewData.get(i);
            if(order.getId().equals( event.getOrderId() )) {
                order.setStatus( event.getStatus() );
                if( "1".equals( order.getStatus() ) ) {
                    order.setViewType(TPL_NEED_PAY);

                    SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss", Locale.getDefault());
                    try {
                        Date date = sdf.parse( order.getCreateTime() );
                        order.setTimestamp( date.getTime() );
                    } catch (ParseException e) {
                        e.printStackTrace();
                    }
                } else if( "2".equals( order.getStatus() )) {
                    order.setViewType(TPL_NEED_ACTIVE);
                } else if( "4".equals( order.getStatus() )) {
                    order.setViewType(TPL_FINISHED_ORDER);
                } else if( "3".equals( order.getStatus() ) || "7".equals( order.getStatus() )) {
                    order.setViewType(TPL_CANCELED_ORDER);
                } else if( "6".equals( order.getStatus() )) {
                    order.setViewType(TPL_REFUNDED_ORDER);
                } else if ("5".equals( order.getStatus() )) {
                    order.setViewType(TPL_REFUNDING_ORDER);
                }
                break;
            }
        }
        listViewAdapter.notifyDataSetChanged();
    }


    public void onEventMainThread( RefreshOrderListEvent event ) {
        // Resets the list to the top and then triggers the list helper's pull refresh.
        listView.setSelection(0);
        listViewHelper.doPullRefreshing();
    }

    @Override
    protected String getTitle() {
        return "全部订单";
    }
}
