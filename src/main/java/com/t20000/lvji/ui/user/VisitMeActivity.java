/*
 * Shows a paged list of visits to the signed-in user, fetched from the API fourteen at a time and
 * flattened into one mixed list of header, date and visit rows. The data source's load builds that
 * list for each page and tags every entry with a view type. Each view type is an index into the
 * template classes returned by onListViewTypeClassesReady. After each refresh the activity posts a
 * HasVisitMeEvent carrying 0.
 */
package com.t20000.lvji.ui.user;

import android.text.TextUtils;

import butterknife.BindView;

import com.t20000.lvji.R;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.base.BaseListActivity;
import com.t20000.lvji.base.BaseListDataSource;
import com.t20000.lvji.bean.MyVisitList;
import com.t20000.lvji.bean.ObjectWrapper;
import com.t20000.lvji.event.HasVisitMeEvent;
import com.t20000.lvji.ui.user.tpl.VisitMeDateTpl;
import com.t20000.lvji.ui.user.tpl.VisitMeHeaderTpl;
import com.t20000.lvji.ui.user.tpl.VisitMeTpl;
import com.t20000.lvji.util.AuthHelper;
import com.t20000.lvji.widget.TopBarView;
import com.t20000.lvji.widget.pulltorefresh.helper.IDataAdapter;
import com.t20000.lvji.widget.pulltorefresh.helper.IDataSource;

import java.util.ArrayList;

public class VisitMeActivity extends BaseListActivity {

    /**
     * Each view-type id doubles as the index of its template class in onListViewTypeClassesReady,
     * so the ids must stay 0, 1 and 2 in this order.
     */
    public static final int TPL_DATE = 0;
    public static final int TPL_HEADER = 1;
    public static final int TPL_VISIT_ME = 2;

    @BindView(R.id.topBar) TopBarView topBar;
    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();

        topBar.setTitle("谁看过我", true);


    }

    @Override
    public void onListViewReady() {
        super.onListViewReady();

        listView.setDividerHeight(0);
        listView.setSelector(android.R.color.transparent);

        // Double-tapping the top bar scrolls back to the first row.
        topBar.setOnDoubleClickListener(new TopBarView.OnDoubleClickListener() {
            @Override
            public void onDoubleClick() {
                listView.smoothScrollToPosition(0);
            }
        });

    }

    @Override
    public IDataSource onListViewDataSourceReady() {
        return new BaseListDataSource(_activity) {
            @Override
            protected ArrayList load(int page) throws Exception {
                ArrayList<Object> objList = new ArrayList<>();
                // The page number is sent as a string with a fixed page size of "14". The same 14
                // decides hasMore below.
                MyVisitList visitModel = ApiClient.getApi().getMyVisitList(AuthHelper.getInstance().getUserId(), "" + page, "14");
                if( visitModel.isOK() ) {
                    // tmpDate starts empty on every page. A page whose first visit shares a day
                    // with the previous page's last visit therefore still opens with its own date
                    // row.
                    String tmpDate = "";
                    // Only the first page carries the header row, which holds the total and
                    // today's counts.
                    if( 1 == page ) {
                        objList.add( new ObjectWrapper( TPL_HEADER, visitModel.getContent().getTotalCount(), visitModel.getContent().getTodayCount() ));
                    }
                    for( int i = 0; i < visitModel.getContent().getBrowses().size(); ++i ) {
                        MyVisitList.Visit visit = visitModel.getContent().getBrowses().get(i);
                        // Visits with no user id are skipped and add no date row.
                        if( TextUtils.isEmpty(visit.getUserId()) )  continue;
                        String time = visit.getBrowseTime();
                        visit.setViewType(TPL_VISIT_ME);

                        // The day is the part of browseTime before its first space. A value shaped
                        // as "day time" yields just the day part.
                        String date2Show = time.substring( 0, time.indexOf(" ") );
                        if( !tmpDate.equals( date2Show ) ) {
                            // A date row heads each day's visits, the first one included.
                            objList.add(new ObjectWrapper(TPL_DATE, date2Show));
                            tmpDate = date2Show;
                        }
                        objList.add( visit );
                    }
                    // The 14 is counted from the raw browses before skipped visits are removed. A
                    // full page means another may follow, and anything fewer ends paging.
                    hasMore = visitModel.getContent().getBrowses().size() == 14;
                    // page is stored only on success, so a failed load keeps the previous page
                    // number.
                    this.page = page;
                } else
                    ac.handleErrorCode( _activity, visitModel.status, visitModel.msg );

                return objList;
            }
        };
    }

    @Override
    public void onEndRefresh(IDataAdapter adapter, ArrayList results) {
        super.onEndRefresh(adapter, results);
        // Fires after the base refresh handling, on every refresh.
        HasVisitMeEvent.send( 0 );
    }

    @Override
    public ArrayList<Class> onListViewTypeClassesReady() {
        // add(index, cls) into an empty list works only when indexes are added in ascending order
        // from 0. Any other order throws IndexOutOfBoundsException.
        ArrayList<Class> cls = new ArrayList<>();
        cls.add( TPL_DATE, VisitMeDateTpl.class );
        cls.add( TPL_HEADER, VisitMeHeaderTpl.class );
        cls.add( TPL_VISIT_ME, VisitMeTpl.class );
        return cls;
    }
}
