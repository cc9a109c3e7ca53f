/*
 * Shows the signed-in user's collected items as a paged list, sorting each server item into one of
 * eight row templates by its source type and by which media fields it carries. The base list
 * callbacks supply the layout, the data source, the template classes and the load views. After the
 * first nonempty refresh, a header view is moved from below the top bar into the list. A manage
 * mode (adapter mode 1) shows an edit bar for deleting or reposting checked rows; deletion goes
 * through a confirm dialog and an API call whose callbacks on this activity remove the rows.
 */
package com.t20000.lvji.ui.user;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.t20000.lvji.AppContext;
import com.t20000.lvji.R;
import com.t20000.lvji.R.ViewIds;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.base.ApiCallback;
import com.t20000.lvji.base.BaseListActivity;
import com.t20000.lvji.base.BaseListDataSource;
import com.t20000.lvji.bean.Collect;
import com.t20000.lvji.bean.MyCollectList;
import com.t20000.lvji.bean.Result;
import com.t20000.lvji.event.DeleteCollectEvent;
import com.t20000.lvji.event.user.UpdateMyCollectCountEvent;
import com.t20000.lvji.holder.MyCollectHeader;
import com.t20000.lvji.loadview.MyCollectLoadViewFactory;
import com.t20000.lvji.ui.user.tpl.MyCollectChatImageTpl;
import com.t20000.lvji.ui.user.tpl.MyCollectChatTextTpl;
import com.t20000.lvji.ui.user.tpl.MyCollectChatVoiceTpl;
import com.t20000.lvji.ui.user.tpl.MyCollectCircleImageTpl;
import com.t20000.lvji.ui.user.tpl.MyCollectCircleSingleImageTpl;
import com.t20000.lvji.ui.user.tpl.MyCollectCircleSingleVideoTpl;
import com.t20000.lvji.ui.user.tpl.MyCollectCircleTextTpl;
import com.t20000.lvji.ui.user.tpl.MyCollectCircleVideoTpl;
import com.t20000.lvji.util.AudioPlayUtil;
import com.t20000.lvji.util.AuthHelper;
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.util.TDevice;
import com.t20000.lvji.util.UIHelper;
import com.t20000.lvji.widget.ConfirmDialog;
import com.t20000.lvji.widget.TopBarView;
import com.t20000.lvji.widget.pulltorefresh.helper.IDataAdapter;
import com.t20000.lvji.widget.pulltorefresh.helper.IDataSource;
import com.t20000.lvji.widget.pulltorefresh.helper.ILoadViewFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;

public class MyCollectActivity extends BaseListActivity<Object> implements ApiCallback {
    public static final String BUNDLE_COLLECT = "collect";
    public static final String BUNDLE_COLLECT_TYPE = "collectType";
    /**
     * Adapter tag key for the voice row now playing; onStop reads it to decide whether to stop
     * playback.
     */
    public static final String KEY_VOICE_PLAY_INDEX = "voicePlayIndex";

    /**
     * View type ids; each value is also the index at which onListViewTypeClassesReady adds its
     * template class, so the numbers must run 0 to 7 with no gaps.
     */
    public static final int TPL_CIRCLE_IMAGE = 0;
    public static final int TPL_CIRCLE_TEXT = 1;
    public static final int TPL_CIRCLE_VIDEO = 2;
    public static final int TPL_CIRCLE_SINGLE_IMAGE = 3;
    public static final int TPL_CIRCLE_SINGLE_VIDEO = 4;
    public static final int TPL_CHAT_TEXT = 5;
    public static final int TPL_CHAT_IMAGE = 6;
    public static final int TPL_CHAT_VOICE = 7;

    @BindView(ViewIds.topBar)
    TopBarView topBar;
    @BindView(ViewIds.contentLayout)
    FrameLayout contentLayout;
    @BindView(ViewIds.editBar)
    LinearLayout editBar;

    /**
     * Created in onListViewReady and first placed in the content root under the top bar;
     * onEndRefresh later moves it into the list as a header.
     */
    private MyCollectHeader header;

    @Override
    public int onLayoutId() {
        return R.layout.activity_my_collect;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registers for events so onEventMainThread receives DeleteCollectEvent; paired with the
        // unregister in onDestroy.
        EventBusUtil.register(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        // The tag is unboxed to int, so a value of 0 or more means a voice row is playing.
        // Resetting it and refreshing the list lets the rows redraw as idle before the audio
        // stops.
        if ((int) listViewAdapter.getTag(KEY_VOICE_PLAY_INDEX) >= 0){
            listViewAdapter.putTag(KEY_VOICE_PLAY_INDEX, -1);
            listViewAdapter.notifyDataSetChanged();
            AudioPlayUtil.getInstance().stop();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtil.unregister(this);
    }

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();
        topBar.setTitle("我的收藏", true);
        // Double tapping the top bar scrolls back to the first row.
        topBar.setOnDoubleClickListener(new TopBarView.OnDoubleClickListener() {
            @Override
            public void onDoubleClick() {
                listView.smoothScrollToPosition(0);
            }
        });
    }

    @Override
    public void onListViewReady() {
        super.onListViewReady();
        //记录正在播放的语音位置，-1表示未播放
        listViewAdapter.putTag(KEY_VOICE_PLAY_INDEX, -1);
        listView.setDivider(getResources().getDrawable(android.R.color.transparent));
        listView.setDividerHeight((int) TDevice.dpToPixel(6));
        // Runs when the adapter notifies; in manage mode it rewrites the title as checked count
        // over loaded count, e.g. 2 checked of 14 loaded gives 已选择2/14条.
        listViewAdapter.setNotifyRunnable(new Runnable() {
            @Override
            public void run() {
                if (listViewAdapter.getMode() == 1) {
                    topBar.setTitle("已选择" + listViewAdapter.getCheckedItemPositions().size()
                            + "/" + listViewData.size() + "条");
                }
            }
        });
        //添加头部位置
        header = new MyCollectHeader(_activity);
        // The content frame's first child is the inflated layout root. The header goes at the
        // index right after the top bar so it sits below it until onEndRefresh moves it into the
        // list.
        View content = findViewById(android.R.id.content);
        ViewGroup contentRoot = (ViewGroup) ((ViewGroup) content).getChildAt(0);
        int topBarIndex = contentRoot.indexOfChild(topBar);
        contentRoot.addView(header.getRoot(), topBarIndex + 1, new LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
    }

    @Override
    public IDataSource<Object> onListViewDataSourceReady() {
        return new BaseListDataSource<Object>(_activity) {
            @Override
            protected ArrayList<Object> load(int page) throws Exception {
                ArrayList<Object> objects = new ArrayList<>();
                MyCollectList list = ApiClient.getApi().getMyCollectList(null, page + "", "14", null, AuthHelper.getInstance().getUserId());
                if (list != null) {
                    if (list.isOK()) {
                        for (int i = 0; i < list.getContent().size(); i++) {
                            // Type "1" items use circle templates, and branch order decides:
                            // picture with no text gives single image, video with no text gives
                            // single video, picture with text gives image, any remaining video
                            // gives video, else text. Example: an item with a picture, text and a
                            // video becomes TPL_CIRCLE_IMAGE because the picture check runs first.
                            if (list.getContent().get(i).getFrom().getType().equals("1")) {
                                Collect collect = list.getContent().get(i);
                                if (collect.getPic() != null && !TextUtils.isEmpty(collect.getPic().getPicName()) & TextUtils.isEmpty(collect.getText())) {
                                    collect.setViewType(TPL_CIRCLE_SINGLE_IMAGE);
                                    objects.add(collect);
                                }else if (collect.getVideo() !=null && !TextUtils.isEmpty(collect.getVideo().getVideoName()) & TextUtils.isEmpty(collect.getText())) {
                                    collect.setViewType(TPL_CIRCLE_SINGLE_VIDEO);
                                    objects.add(collect);
                                }else if (collect.getPic() != null && !TextUtils.isEmpty(collect.getPic().getPicName()) & !TextUtils.isEmpty(collect.getText())) {
                                    collect.setViewType(TPL_CIRCLE_IMAGE);
                                    objects.add(collect);
                                }else if (collect.getVideo() !=null && !TextUtils.isEmpty(collect.getVideo().getVideoName())) {
                                    collect.setViewType(TPL_CIRCLE_VIDEO);
                                    objects.add(collect);
                                }else {
                                    collect.setViewType(TPL_CIRCLE_TEXT);
                                    objects.add(collect);
                                }
                            } else if (list.getContent().get(i).getFrom().getType().equals("2")) {
                                Collect collect = list.getContent().get(i);
                                if (collect.getAudio() !=null && !TextUtils.isEmpty(collect.getAudio().getVoiceName())) {
                                    collect.setViewType(TPL_CHAT_VOICE);
                                    objects.add(collect);
                                } else if (collect.getPic() !=null && !TextUtils.isEmpty(collect.getPic().getPicName())) {
                                    collect.setViewType(TPL_CHAT_IMAGE);
                                    objects.add(collect);
                                } else {
                                    collect.setViewType(TPL_CHAT_TEXT);
                                    objects.add(collect);
                                }
                            }
                        }
                        // page advances only on an OK response. hasMore uses the raw item count,
                        // so a full page of 14 asks for more and 13 ends paging, even if some
                        // items were left out.
                        this.page = page;
                        hasMore = list.getContent().size() == 14;
                    } else {
                        ac.handleErrorCode(_activity, list.status, list.msg);
                    }
                }
                return objects;
            }
        };
    }

    @Override
    public ArrayList<Class> onListViewTypeClassesReady() {
        // add(index, element) on a growing list needs these calls in ascending index order;
        // reordering them would throw IndexOutOfBoundsException or misplace classes.
        ArrayList<Class> itemClasses = new ArrayList<>();
        itemClasses.add(TPL_CIRCLE_IMAGE, MyCollectCircleImageTpl.class);
        itemClasses.add(TPL_CIRCLE_TEXT, MyCollectCircleTextTpl.class);
        itemClasses.add(TPL_CIRCLE_VIDEO, MyCollectCircleVideoTpl.class);
        itemClasses.add(TPL_CIRCLE_SINGLE_IMAGE, MyCollectCircleSingleImageTpl.class);
        itemClasses.add(TPL_CIRCLE_SINGLE_VIDEO, MyCollectCircleSingleVideoTpl.class);
        itemClasses.add(TPL_CHAT_TEXT, MyCollectChatTextTpl.class);
        itemClasses.add(TPL_CHAT_IMAGE, MyCollectChatImageTpl.class);
        itemClasses.add(TPL_CHAT_VOICE, MyCollectChatVoiceTpl.class);

        return itemClasses;
    }

    @Override
    public ILoadViewFactory onLoadViewFactoryReady() {
        return new MyCollectLoadViewFactory();
    }

    @Override
    public void onEndRefresh(IDataAdapter<ArrayList<Object>> adapter, ArrayList<Object> data) {
        // The manage action is offered whenever any rows are loaded.
        if (listViewData.size() > 0) {
            topBar.setRightText("管理", editAction);
        }
        // Moves the header once: while its parent is the content root it is detached, given
        // AbsListView layout params as a ListView header requires, and added to the list. Later
        // refreshes find a ListView parent or none, and skip.
        if (data != null && data.size() > 0) {
            ViewGroup parent = (ViewGroup) header.getRoot().getParent();
            if (parent != null && !(parent instanceof ListView)) {
                parent.removeView(header.getRoot());
                header.getRoot().setLayoutParams(new AbsListView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
                listView.addHeaderView(header.getRoot());
            }
        }
    }

    @OnClick({ViewIds.repost, ViewIds.reBuy})
    public void onClick(View view) {
        // Checked positions are indexes into listViewData; the variable is final so the dialog
        // listener can read it later.
        final ArrayList<Integer> checkedItemPositions = listViewAdapter.getCheckedItemPositions();
        switch (view.getId()) {
            case ViewIds.reBuy:
                if (checkedItemPositions.size() > 0) {
                    ConfirmDialog confirmDialog = new ConfirmDialog(_activity).render("你确定要删除收藏吗？", "确定", new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            ArrayList<String> ids = new ArrayList<String>();
                            for (int i = 0; i < checkedItemPositions.size(); i++) {
                                int position = checkedItemPositions.get(i);
                                Collect collect = (Collect) listViewData.get(position);
                                ids.add(collect.getId());
                            }
                            // Passes this activity as the callback, so onApiStart and onApiSuccess
                            // handle the wait dialog and row removal; nothing is removed here.
                            ApiClient.getApi().deleteCollects(MyCollectActivity.this, ids, null, AuthHelper.getInstance().getUserId());
                        }
                    });
                    confirmDialog.show();
                } else {
                    AppContext.showToast(R.string.tip_select_delete_collect);
                }
                break;
            case ViewIds.repost:
                if (!listViewAdapter.getCheckedItemPositions().isEmpty()) {
                    UIHelper.showChooseRepostUser(_activity);
                } else {
                    AppContext.showToast(R.string.tip_select_share_collect);
                }
                break;
        }

    }

    @Override
    public void onApiStart(String tag) {
        showWaitDialog();
    }

    @Override
    public void onApiSuccess(Result result, String tag) {
        hideWaitDialog();
        if (result.isOK()) {
            AppContext.showToastWithIcon(R.string.tip_delete_collect_success);
            ArrayList<Integer> checkedItemPositions = listViewAdapter.getCheckedItemPositions();
            // Sends the count change as a negative number, e.g. -3 after deleting three rows,
            // before the positions are cleared.
            UpdateMyCollectCountEvent.send(-checkedItemPositions.size());
            //移除所选
            Collections.sort(checkedItemPositions, new Comparator<Integer>() {
                @Override
                public int compare(Integer lhs, Integer rhs) {
                    return rhs - lhs;
                }
            });
            for (int i = 0; i < checkedItemPositions.size(); i++) {
                int position = checkedItemPositions.get(i);
                listViewData.remove(position);
            }
            // Clears the checked positions so the next selection starts from none.
            checkedItemPositions.clear();
            listViewAdapter.notifyDataSetChanged();

        } else {
            ac.handleErrorCode(_activity, result.status, result.msg);
        }
    }

    @Override
    public void onParseError(String tag) {
        hideWaitDialog();
    }

    @Override
    protected void onApiError(String tag) {
        hideWaitDialog();
    }

    /**
     * Handles delete events on the main thread and drops each loaded row whose id matches,
     * refreshing the adapter after each removal. The cast holds because load adds only Collect
     * objects.
     */
    public void onEventMainThread(DeleteCollectEvent event) {
        for (int i = 0; i < listViewData.size(); i++) {
            if (((Collect) listViewData.get(i)).getId().equals(event.getId())) {
                listViewData.remove(listViewData.get(i));
                listViewAdapter.notifyDataSetChanged();
            }
        }
    }

    @Override
    public void onBackPressed() {
        // In manage mode, back leaves manage mode through the cancel action instead of closing the
        // screen.
        if (listViewAdapter.getMode() == 1) {
            cancelAction.onClick(topBar.getRight_tv());
        } else {
            super.onBackPressed();
        }
    }

    /**
     * Returns to normal mode: restores the title and back button, points the right text at
     * editAction and hides the edit bar.
     */
    private View.OnClickListener cancelAction = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            topBar.setTitle("我的收藏").showBack().setRightText("管理", editAction);
            editBar.setVisibility(View.GONE);
            listViewAdapter.setMode(0);
            listViewAdapter.notifyDataSetChanged();
        }
    };

    /**
     * Enters manage mode only when rows are loaded: hides back, shows the edit bar and clears
     * earlier checks.
     */
    private View.OnClickListener editAction = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            if (listViewData.size() > 0) {
                topBar.setTitle("已选择0/" + 7 + "条").hideBack().setRightText("取消", cancelAction);
                listViewAdapter.setMode(1);
                editBar.setVisibility(View.VISIBLE);
                listViewAdapter.getCheckedItemPositions().clear();
                listViewAdapter.notifyDataSetChanged();
            }
        }
    };
}
