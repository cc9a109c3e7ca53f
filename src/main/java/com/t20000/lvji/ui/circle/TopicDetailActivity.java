/*
 * Shows one topic as a list: a header built first from intent values, a brief row built from the
 * topic detail, and pages of posts under that topic. Each page load fetches the topic detail and
 * one page of posts, then flattens them into typed rows whose type numbers index the template
 * class list. After a refresh, the detail re-renders the header and is inserted as the first row.
 * The top bar's camera button offers three ways to start a post on this topic, and EventBus events
 * reload the list after a post on this topic and set the status bar mode.
 */
package com.t20000.lvji.ui.circle;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.t20000.lvji.R;
import com.t20000.lvji.R.ViewIds;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.base.BaseListActivity;
import com.t20000.lvji.base.BaseListDataSource;
import com.t20000.lvji.bean.Circle;
import com.t20000.lvji.bean.CircleList;
import com.t20000.lvji.bean.ObjectWrapper;
import com.t20000.lvji.bean.TopicDetail;
import com.t20000.lvji.bean.TplBase;
import com.t20000.lvji.event.ChangeStatusColorEvent;
import com.t20000.lvji.event.PostTravelSuccessEvent;
import com.t20000.lvji.holder.TopicDetailHeaderHolder;
import com.t20000.lvji.tpl.CircleImageTpl;
import com.t20000.lvji.tpl.CircleVideoTpl;
import com.t20000.lvji.tpl.TopicDividerTpl;
import com.t20000.lvji.tpl.TopicLabelTpl;
import com.t20000.lvji.tpl.TopicSmallDividerTpl;
import com.t20000.lvji.ui.circle.tpl.TopicBriefTpl;
import com.t20000.lvji.util.AuthHelper;
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.util.TDevice;
import com.t20000.lvji.util.UIHelper;
import com.t20000.lvji.widget.BottomActionDialog;
import com.t20000.lvji.widget.TopBarView;
import com.t20000.lvji.widget.TopicDetailPullHandleView;
import com.t20000.lvji.widget.pulltorefresh.helper.IDataAdapter;
import com.t20000.lvji.widget.pulltorefresh.helper.IDataSource;

import java.util.ArrayList;

public class TopicDetailActivity extends BaseListActivity {

    /**
     * Extra keys for the header picture name and the participant count; they match the strings
     * read in onLayoutBefore.
     */
    public final static String BUNDLE_KEY_PICNAME = "picName";
    public static final String BUNDLE_KEY_JOIN_COUNT = "joinCount";// 参与人数
    /**
     * Row view types; each value must equal the index its template class takes in
     * onListViewTypeClassesReady.
     */
    public static final int TPL_BRIEF = 0;
    public static final int TPL_LABEL = 1;
    public static final int TPL_IMAGE = 2;
    public static final int TPL_VIDEO = 3;
    public static final int TPL_SMALL_DIVIDER = 4;
    public static final int TPL_DIVIDER = 5;

    @BindView(ViewIds.topBar)
    TopBarView topBar;
    @BindView(ViewIds.back)
    ImageView back;
    @BindView(ViewIds.pullWrapperView)
    TopicDetailPullHandleView pullHandleView;
    private String topicId;
    private String topicName;
    private String picName;
    private String joinCount;
    private TopicDetail detail;
    private TopicDetailHeaderHolder headerHolder;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here and unregistering in onDestroy bound the span in which the
        // onEventMainThread handlers receive events.
        EventBusUtil.register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtil.unregister(this);
    }

    @Override
    public void onLayoutBefore() {
        // All four values come from intent extras and may be absent; the header, and the title
        // when topicName is empty, are later filled from the fetched detail.
        topicId = intentStr("topicId");
        topicName = intentStr("topicName");
        picName = intentStr("picName");
        joinCount = intentStr("joinCount");
    }

    @Override
    public int onLayoutId() {
        return R.layout.activity_topic_detail;
    }

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();
        topBar.setTitle(topicName, true)
                .setLeftImageButton(R.mipmap.ic_titlebar_back, UIHelper.finish(_activity))
                .setRightImageButton(R.mipmap.ic_titlebar_camera, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The action dialog opens only while the top bar is at least partly
                        // visible, so taps on a fully transparent bar do nothing.
                        if (topBar.getAlpha() > 0) {
                            new BottomActionDialog(_activity).render(
                                    new String[] {"拍照", "相册", "小视频"}, new BottomActionDialog.OnBottomActionClickListener() {
                                        @Override
                                        public void onBottomActionClick(View view, int position) {
                                            // The chosen position is passed on as the string "0",
                                            // "1" or "2", together with the topic id; any other
                                            // position does nothing.
                                            switch (position) {
                                            case 0:                                          
                                                UIHelper.showCreatePostWithTopic(_activity,"0",topicId);
                                                break;
                                            case 1:
                                                UIHelper.showCreatePostWithTopic(_activity,"1",topicId);
                                                break;
                                            case 2:
                                                UIHelper.showCreatePostWithTopic(_activity,"2",topicId);
                                                break;
                                            default:
                                        }
                  }
              }).show();
            
          }
      }
    }).setOnDoubleClickListener(new TopBarView.OnDoubleClickListener() {
      @Override
      public void onDoubleClick() {
        // A double tap on the bar scrolls the list back to its first row.
        listView.smoothScrollToPosition(0);
      }
    });
  }

  @Override
  public void onListViewReady() {
    // Pull to refresh is off, so the first load comes from the refresh call at the end of this
    // method.
    pulltoRefreshListView.setPullRefreshEnabled(false);
    headerHolder = new TopicDetailHeaderHolder(_activity);
    // Renders the header from the intent values so it shows before any network data arrives;
    // onEndRefresh renders it again from the detail.
    headerHolder.render(topicName, joinCount, picName);
    listView.addHeaderView(headerHolder.getRoot());
    pullHandleView.bindViews(headerHolder, listViewHelper, topBar, back);
    listView.setDividerHeight(0);
    listViewHelper.refresh();
  }

  @Override
  public IDataSource onListViewDataSourceReady() {
    return new BaseListDataSource(_activity) {

      @Override
      protected ArrayList load(int page) throws Exception {
        ArrayList list = new ArrayList();
        // The topic detail is fetched on every page load and kept for onEndRefresh.
        detail = ApiClient.getApi().getTopicDetail(topicId);
        // For page 1 with three posts the rows are: divider, label, small divider, post, divider,
        // post, divider, post. Later pages leave out the label.
        list.add(new TplBase(TPL_DIVIDER));
        if (page == 1) {
          list.add(new TplBase(TPL_LABEL));
        }
        list.add(new TplBase(TPL_SMALL_DIVIDER));
        CircleList result = ApiClient.getApi().getCircleList(topicId,
            AuthHelper.getInstance().getUserId(), page + "", "14");
        if (result.isOK()) {
          for (int i = 0; i < result.getContent().size(); i++) {
            Circle item = result.getContent().get(i);
            // A post with a non-empty video name uses the video template; every other post,
            // including one with no video, uses the image template.
            if (item.getVideo() != null && !TextUtils.isEmpty(item.getVideo().getVideoName())) {
              item.setViewType(TPL_VIDEO);
            } else {
              item.setViewType(TPL_IMAGE);
            }
            if (i != 0) {
              list.add(new TplBase(TPL_DIVIDER));
            }
            list.add(item);
          }
          // The page number is stored only on an OK result; on failure the returned rows hold only
          // the dividers and, on page 1, the label.
          this.page = page;
          hasMore = result.getContent().size() == 14 ? true : false;
        } else {
          ac.handleErrorCode(_activity, result.status, result.msg);
        }
        return list;
      }
    };
  }

  @Override
  public ArrayList<Class> onListViewTypeClassesReady() {
    ArrayList<Class> list = new ArrayList<>();
    // ArrayList.add(index, element) inserts at that index, so the classes must be added in
    // ascending type order; an index beyond the current size throws.
    list.add(TPL_BRIEF, TopicBriefTpl.class);
    list.add(TPL_LABEL, TopicLabelTpl.class);
    list.add(TPL_IMAGE, CircleImageTpl.class);
    list.add(TPL_VIDEO, CircleVideoTpl.class);
    list.add(TPL_SMALL_DIVIDER, TopicSmallDividerTpl.class);
    list.add(TPL_DIVIDER, TopicDividerTpl.class);
    return list;
  }

  @Override
  public void onEndRefresh(IDataAdapter adapter, ArrayList list) {
    // With no detail fetched, the rows stay as loaded. Otherwise the header is re-rendered, the
    // title is filled only when the intent gave none, and the brief row is placed at position 0.
    if (detail != null) {
      headerHolder.render(detail.getContent().getTitle(), detail.getContent().getJoinCount(),
          detail.getContent().getPicName());
      if (TextUtils.isEmpty(topicName)) {
        topBar.setTitle(detail.getContent().getTitle());
      }
      listViewData.add(0, new ObjectWrapper(TPL_BRIEF, detail));
      listViewAdapter.notifyDataSetChanged();
    }
  }

  @OnClick(ViewIds.back)
  public void clickBack() {
    finish();
  }

  public void onEventMainThread(PostTravelSuccessEvent event) {
    // Events without a topic id are ignored, and only an event for this topic reloads the list.
    if (TextUtils.isEmpty(event.getTopicId()))
      return;
    if (topicId.equals(event.getTopicId())) {
      listViewHelper.refresh();
    }
  }

  public void onEventMainThread(ChangeStatusColorEvent event) {
    // Only an event naming this class chooses the mode, passing its isBlack value; events naming
    // any other class always pass true.
    if (event.getClassName().equals(getClass().getName())) {
      if (!event.isBlack()) {
        TDevice.setStatusBarMode(_activity, false);
      } else {
        TDevice.setStatusBarMode(_activity, true);
      }
    } else {
      TDevice.setStatusBarMode(_activity, true);
    }
  }
}
