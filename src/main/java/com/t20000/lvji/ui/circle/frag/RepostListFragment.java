/*
 * Shows the reposts of one circle post as a paged list inside the post detail screen, loading 14
 * entries per page for the post named in the hosting activity's intent. A placeholder load-view
 * row stands in while the list is empty and is dropped once real rows arrive. While the pager
 * shows page 2, scrolling reports the header's clamped offset through PostDetailScrollEvent, and
 * offsets sent by other pages move this list to match. Event bus registration spans onCreate to
 * onDestroy; refresh, login and logout events reload the list, and a matching AddCircleRepostEvent
 * prepends a local row.
 */
package com.t20000.lvji.ui.circle.frag;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.ImageView;

import com.t20000.lvji.AppContext;
import com.t20000.lvji.R;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.base.BaseListDataSource;
import com.t20000.lvji.base.BaseListFragment;
import com.t20000.lvji.bean.BaseLoadViewData;
import com.t20000.lvji.bean.Circle;
import com.t20000.lvji.bean.CircleForwardList;
import com.t20000.lvji.event.AddCircleRepostEvent;
import com.t20000.lvji.event.HideAddCommentBarEvent;
import com.t20000.lvji.event.LoginEvent;
import com.t20000.lvji.event.LogoutEvent;
import com.t20000.lvji.event.PostDetailHeightEvent;
import com.t20000.lvji.event.PostDetailLoadStateEvent;
import com.t20000.lvji.event.PostDetailScrollEvent;
import com.t20000.lvji.event.RefreshPostDetailEvent;
import com.t20000.lvji.ui.circle.PostDetailActivity;
import com.t20000.lvji.ui.circle.tpl.RepostLoadViewTpl;
import com.t20000.lvji.ui.circle.tpl.RepostTpl;
import com.t20000.lvji.util.AuthHelper;
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.util.Func;
import com.t20000.lvji.util.TDevice;
import com.t20000.lvji.widget.pulltorefresh.helper.IDataAdapter;
import com.t20000.lvji.widget.pulltorefresh.helper.IDataSource;

import java.util.ArrayList;

public class RepostListFragment extends BaseListFragment<Object>   {

    public static final int TPL_REPOST = 0;
    public static final int TPL_LOADVIEW = 1;
    public static final String IS_HEAD_SHOW = "isHeadShow";

    private View header;
    private ImageView headImage;
    private BaseLoadViewData loadViewData;
    private Circle circle;
    private String circleId;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBusUtil.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtil.unregister(this);
    }

    @Override
    public void onLayoutBefore() {
        // Either extra may be absent; load prefers the whole Circle, falls back to the bare id,
        // and returns an empty page when neither is usable.
        circle= (Circle) _activity.getIntent().getSerializableExtra("circle");
        circleId=_activity.getIntent().getStringExtra("circleId");
    }

    @Override
    public void onListViewReady() {
        header=View.inflate(_activity, R.layout.view_post_detail_header,null);
        headImage = (ImageView)header.findViewById(R.ViewIds.headImage);
        listView.addHeaderView(header);

        // Whenever the adapter runs this, an empty list gets the placeholder back with type 1. A
        // list holding the placeholder plus at least one other row loses it, so a first page of 3
        // reposts ends as 3 rows, not 4.
        listViewAdapter.setNotifyRunnable(new Runnable() {
            @Override
            public void run() {
                if (listViewData.size() == 0) {
                    loadViewData.setType(1);
                    listViewData.add(loadViewData);
                    listViewAdapter.notifyDataSetChanged();
                } else if (listViewData.size() > 1 && listViewData.contains(loadViewData)) {
                    listViewData.remove(loadViewData);
                    listViewAdapter.notifyDataSetChanged();
                }
            }
        });

        // Pull-down refresh is off, so loads start through listViewHelper.refresh() here and in
        // the event handlers.
        pulltoRefreshListView.setPullRefreshEnabled(false);
        listViewHelper.addOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {
                // Any drag or fling hides the add-comment bar through an event.
                if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING || scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL){
                    HideAddCommentBarEvent.send();
                }
            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                                 int totalItemCount) {
                // 头部偏移量，超出折叠位置后固定
                int offset=header.getTop();
                // The lowest offset still leaves 38dp of the header on screen; a 600px header at
                // 2x density gives -600 + 76 = -524. The header counts as shown until it passes
                // that point or leaves the first position, and then the offset is held at that
                // limit.
                int minOffset= (int) (-header.getHeight()+TDevice.dpToPixel(38));
                listViewAdapter.putTag(IS_HEAD_SHOW,true);
                if(firstVisibleItem>0)
                {
                    listViewAdapter.putTag(IS_HEAD_SHOW,false);
                    offset=minOffset;
                }
                else if(offset<minOffset)
                {
                    listViewAdapter.putTag(IS_HEAD_SHOW,false);
                    offset=minOffset;
                }
                // The event goes out only while page 2 is current. Its type 2 marks this fragment
                // as sender, so this fragment's own handler ignores it. The cast requires the host
                // to be PostDetailActivity.
                if( ((PostDetailActivity)_activity).pager.getCurrentItem()==2)
                {
                    PostDetailScrollEvent.send(offset,2);
                }
            }

        });

        // The placeholder is added before the first load so the loading view appears at once. The
        // notify runnable compares rows against this same instance.
        loadViewData =new BaseLoadViewData(TPL_LOADVIEW,0);
        listViewData.add(loadViewData);
        listViewAdapter.notifyDataSetChanged();
        listViewHelper.refresh();
    }

    @Override
    public IDataSource<Object> onListViewDataSourceReady() {
        return new BaseListDataSource<Object>(_activity)
        {

            @Override
            protected ArrayList<Object> load(int page) throws Exception {
                ArrayList<Object> list=new ArrayList<>();
                CircleForwardList repostList;
                if(circle!=null)
                {
                    // Page and page size go to the API as strings, and the size 14 must match the
                    // hasMore test below.
                    repostList=ApiClient.getApi().getCircleForwardList(circle.getId(),page+"","14");
                }else if(!TextUtils.isEmpty(circleId)){
                    repostList=ApiClient.getApi().getCircleForwardList(circleId,page+"","14");
                }else{
                    return list;
                }
                // 处理数据
                if (repostList != null) {
                    // A non-OK status goes to the app's error handler and yields an empty page. A
                    // null response also yields an empty page, and in both cases page and hasMore
                    // keep their old values.
                    if (repostList.isOK()) {
                        for (int i=0;i<repostList.getContent().size();i++)
                        {
                            list.add(repostList.getContent().get(i));
                        }
                        this.page = page;
                        // Only a full page means more may follow: 14 rows sets hasMore, 9 rows
                        // clears it.
                        this.hasMore = repostList.getContent().size()== 14;
                    } else
                        ac.handleErrorCode(_activity,repostList.status,repostList.msg);
                }
                return list;
            }
        };
    }

    @Override
    public ArrayList<Class> onListViewTypeClassesReady() {
        ArrayList<Class> typeClasses = new ArrayList<>();
        // The index of each template must equal its view type constant, because an item's view
        // type picks its template by position in this list.
        typeClasses.add(TPL_REPOST, RepostTpl.class);
        typeClasses.add(TPL_LOADVIEW, RepostLoadViewTpl.class);
        return typeClasses;
    }

    @Override
    public void onStartRefresh(IDataAdapter<ArrayList<Object>> adapter) {
        super.onStartRefresh(adapter);
        // The shared load state marks the repost list as loading until onEndRefresh clears it.
        PostDetailLoadStateEvent.getInstance().setRepostLoading(true);
    }

    @Override
    public void onEndRefresh(IDataAdapter<ArrayList<Object>> adapter, ArrayList<Object> data) {
        super.onEndRefresh(adapter, data);
        PostDetailLoadStateEvent.getInstance().setRepostLoading(false);
        // Success is reported whenever data is non-null, even if it is empty.
        PostDetailLoadStateEvent.sendRepostLoad(data!=null?true:false);
    }

    public void onEventMainThread(RefreshPostDetailEvent event)
    {
        listViewHelper.refresh();
    }

    public void onEventMainThread(PostDetailHeightEvent event)
    {
        // An unchanged height is skipped to avoid a needless layout pass.
        if (headImage.getLayoutParams().height == event.getHeight()) return;
        headImage.getLayoutParams().height=event.getHeight();
        headImage.requestLayout();
    }

    public void onEventMainThread(PostDetailScrollEvent event)
    {
        // Offsets from the other pages place this list's first row at the same distance, which
        // keeps the headers aligned. Events typed 2 came from this fragment and are ignored.
        if(event.getType()!=2)
        {
            listView.setSelectionFromTop(0, event.getDistance());
        }
    }

    public void onEventMainThread(AddCircleRepostEvent event)
    {
        // The post id comes from the same source that load uses. The new row is built from the
        // stored user profile and the current time and inserted at the top without a network call.
        String currentId = circle != null ? circle.getId() : circleId;
        if(event.getId().equals(currentId))
        {
            CircleForwardList.CircleForward circleForward=new CircleForwardList.CircleForward();
            circleForward.setCreateTime(Func.getNow());
            circleForward.setHeadPicThumbName(AppContext.getProperty("User.picName",""));
            circleForward.setHeadPicThumbSuffix(AppContext.getProperty("User.picsuffix",""));
            circleForward.setViewType(TPL_REPOST);
            circleForward.setNickname(AppContext.getProperty("User.nickname",""));
            circleForward.setUserId(AuthHelper.getInstance().getUserId());
            listViewData.add(0,circleForward);
            listViewAdapter.notifyDataSetChanged();
        }
    }

    public void onEventMainThread(LoginEvent loginEvent)
    {
        listViewHelper.refresh();
    }

    public void onEventMainThread(LogoutEvent logoutEvent)
    {
        listViewHelper.refresh();
    }
}
