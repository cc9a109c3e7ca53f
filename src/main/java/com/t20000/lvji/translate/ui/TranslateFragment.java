/*
 * Shows translation history as a chat-style list in portrait, backed by DaoOperate. Status notices
 * are type 0 and use the TPL_OFFICIAL layout, and spoken lines are type 1 and use TPL_MY.
 * onLayoutAfter builds the adapter, loads the newest page of stored records, and loads older pages
 * in at the top when the user scrolls up. Event bus handlers are live from onCreate to onDestroy.
 * They add notices when the network or mode changes, add a placeholder row for each recognised
 * utterance, and fill that row in when its translation arrives. The adapter's data list is the
 * shared state: each handler edits it, then calls notifyDataSetChanged and moves the selection.
 */
package com.t20000.lvji.translate.ui;

import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.AbsListView;
import android.widget.LinearLayout;
import android.widget.ListView;

import butterknife.BindView;

import com.t20000.lvji.R;
import com.t20000.lvji.base.BaseFragment;
import com.t20000.lvji.base.BaseListAdapter;
import com.t20000.lvji.db.DaoOperate;
import com.t20000.lvji.db.TranslationInfo;
import com.t20000.lvji.event.NetChangeEvent;
import com.t20000.lvji.translate.TranslateConfig;
import com.t20000.lvji.translate.TranslateManager;
import com.t20000.lvji.translate.event.RecogResultEvent;
import com.t20000.lvji.translate.event.RefreshListEvent;
import com.t20000.lvji.translate.event.TranslateModeChangeEvent;
import com.t20000.lvji.translate.event.TranslateResultEvent;
import com.t20000.lvji.translate.tpl.TranslateMyTpl;
import com.t20000.lvji.translate.tpl.TranslateOfficialTpl;
import com.t20000.lvji.translate.utils.ScreenRotateUtil;
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.util.NetworkUtil;
import com.t20000.lvji.util.TTSHelper;
import com.t20000.lvji.widget.TopBarView;

import java.util.ArrayList;
import java.util.List;

public class TranslateFragment extends BaseFragment {
    @BindView(R.ViewIds.topBar)
    TopBarView topBar;
    @BindView(R.ViewIds.bottom_root)
    LinearLayout bottomRoot;

    @BindView(R.ViewIds.lv_translate)
    ListView lvTranslate;
    /**
     * Its data list holds TranslationInfo rows with the oldest first. Each row's viewType is used
     * as an index into the list from onListViewTypeClassesReady to pick its template.
     */
    private BaseListAdapter listAdapter;

    /**
     * These constants are also list indices in onListViewTypeClassesReady, so they must stay 0 and
     * 1 in the same order they are added there.
     */
    private static final int TPL_OFFICIAL = 0;//官方
    private static final int TPL_MY = 1;//自己

    /**
     * Number of pages loaded so far. It is 0 until the first loadData, and it is raised before
     * each query, so the first query asks for page 1.
     */
    private int page=0;

    @Override
    public int onLayoutId() {
        return R.layout.fragment_translate;
    }

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();

        topBar.setBgColor(_activity.getResources().getColor(R.color.white));
        topBar.setTitle("即时翻译", _activity.getResources().getColor(R.color.black_222222));
        topBar.setBack("返回", R.mipmap.ic_titlebar_black_back, _activity.getResources().getColor(R.color.black_222222), new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                _activity.finish();
            }
        });

        // The holder is built only for its effect on bottomRoot; no reference to it is kept.
        new TranslateBottomHolder(_activity,bottomRoot);
        lvTranslate.setDividerHeight(0);
        lvTranslate.setVerticalScrollBarEnabled(false);//不显示滚动条
        // An empty ColorDrawable as the selector means rows show no pressed highlight.
        lvTranslate.setSelector(new ColorDrawable());

        //type值在 onListViewTypeClassesReady() 方法返回的list中对应的下标
        listAdapter = new BaseListAdapter<>(lvTranslate, _activity, new ArrayList(),
                onListViewTypeClassesReady(), null);
        lvTranslate.setAdapter(listAdapter);
        // This runs before the scroll listener is attached, so page is already 1 and the page!=0
        // check below passes on later scrolls to the top.
        loadData();
        lvTranslate.setOnScrollListener(new AbsListView.OnScrollListener() {
            @Override
            public void onScrollStateChanged(AbsListView view, int scrollState) {

            }

            @Override
            public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
                if(firstVisibleItem == 0) {//当滚动到第一行
                    View firstVisibleItemView = lvTranslate.getChildAt(0);
                    // Loads the next older page one second after the first row's top edge sits
                    // exactly at the list top.
                    if(firstVisibleItemView != null && firstVisibleItemView.getTop() == 0 && page!=0) {
                        //第一行完全可见，并已经到顶
                        new Handler().postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                loadData();
                            }
                        },1000);
                    }
                } else if(firstVisibleItem + visibleItemCount == totalItemCount){
                    //当滚动到最后一行
                    View lastVisibleItemView = lvTranslate.getChildAt(lvTranslate.getChildCount() - 1);
                    // Reaching the bottom is detected, but nothing happens in that branch.
                    if(lastVisibleItemView != null && lastVisibleItemView.getBottom()
                            == lvTranslate.getHeight()) {
                        //最后一行完全可见，并已经到底部

                    }
                }
            }
        });

    }

    /**
     * 分页加载数据
     */
    private void loadData(){
        // For example, page goes from 0 to 1 and the query is getTranslationInfoList(1, 20),
        // asking for 20 records.
        page++;
        ArrayList<TranslationInfo> data = new ArrayList<>();
        List<TranslationInfo> list = DaoOperate.getInstance().getTranslationInfoList(page, 20);
        if(list != null && list.size() > 0) {
            for (TranslationInfo info:list
                 ) {
                // Rows of type 1 get the TPL_MY template. Any other row keeps the viewType it
                // already carries.
                if(info.getType().equals(1)){//自己
                    info.setViewType(TPL_MY);
                }
                //最先添加
                data.add(0, info);
            }
        }
        // On the first page only, a network notice (offline or normal) is appended after the
        // history. It is skipped when the newest stored record already has the same text, so
        // reopening the screen does not stack repeats. createOfficialInfo also saves the notice.
        if(page == 1){
            if(!NetworkUtil.hasNetwork(_activity)){
                if(isDiffFromLastMsg(getString(R.string.str_translate_connect_failed_zh))) {
                    data.add(createOfficialInfo(getString(R.string.str_translate_connect_failed_zh), getString(R.string.str_translate_connect_failed_en)));
                }
            }else{
                if(isDiffFromLastMsg(getString(R.string.str_translate_normal_zh))){
                    data.add(createOfficialInfo(getString(R.string.str_translate_normal_zh),getString(R.string.str_translate_normal_en)));
                }
            }

        }
        // The page is put above the current rows. setSelection(data.size()) then points at the row
        // that was on top before; for example, after 20 rows are prepended, index 20 is the old
        // first row.
        if(!data.isEmpty()){
            listAdapter.getListViewData().addAll(0,data);
            listAdapter.notifyDataSetChanged();
            lvTranslate.setSelection(data.size());
        }

    }

    /**
     * Returns true when nothing is stored, or when the newest stored record's original text
     * differs. The check is against the database, not the rows on screen.
     */
    public boolean isDiffFromLastMsg(String originalText){
        TranslationInfo info = DaoOperate.getInstance().getLastTranslationInfo();
        return info==null || !originalText.equals(info.getOriginalText());
    }

    /**
     * A row's viewType is its template's index in this list, so the order of the add calls sets
     * the mapping.
     */
    public ArrayList<Class> onListViewTypeClassesReady() {
        ArrayList<Class> classes = new ArrayList<>();

        //type值 = 下标
        classes.add(TPL_OFFICIAL, TranslateOfficialTpl.class);
        classes.add(TPL_MY, TranslateMyTpl.class);

        return classes;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Handlers can fire only between this registration and the unregister in onDestroy.
        EventBusUtil.register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtil.unregister(this);
    }

    /**
     * Builds a type 0 notice row and saves it, so the next isDiffFromLastMsg call compares against
     * it.
     */
    private TranslationInfo createOfficialInfo(String original, String text){
        TranslationInfo info = new TranslationInfo();
        info.setCreateTime(System.currentTimeMillis());
        info.setOriginalText(original);
        info.setTargetText(text);
        info.setType(0);
        info.setViewType(TPL_OFFICIAL);
        DaoOperate.getInstance().addTranslationInfo(info);
        return info;
    }

    /**
     * Only appends the row; the caller must call notifyDataSetChanged and scroll.
     */
    private  void addOfficialInfo(String original,String text){
        if(isDiffFromLastMsg(original)) {
            listAdapter.getListViewData().add(createOfficialInfo(original,text));
        }
    }

    /**
     * Builds the finished type 1 row with both texts and saves it.
     */
    private TranslationInfo createTranslationInfo(String original,String text){
        TranslationInfo info = new TranslationInfo();
        info.setCreateTime(System.currentTimeMillis());
        info.setOriginalText(original);
        info.setTargetText(text);
        info.setType(1);
        info.setViewType(TPL_MY);
        DaoOperate.getInstance().addTranslationInfo(info);
        return info;
    }

    /**
     * Builds a placeholder that is not saved and has no target text set. The TranslateResultEvent
     * handler finds it by an empty target text, and TextUtils.isEmpty also treats null as empty.
     */
    private TranslationInfo createAsrMessage(String asrMsg){
        TranslationInfo info = new TranslationInfo();
        info.setCreateTime(System.currentTimeMillis());
        info.setOriginalText(asrMsg);
        info.setType(1);//默认是自己
        info.setViewType(TPL_MY);
        return info;
    }

    public void onEventMainThread(RefreshListEvent event){
        // The row is removed by equals on TranslationInfo; if none matches, the list is unchanged.
        listAdapter.getListViewData().remove(event.getTranslationInfo());
        listAdapter.notifyDataSetChanged();
    }

    public void onEventMainThread(NetChangeEvent event){
        // When the network returns, a connected notice is added and recognition restarts. When it
        // is lost, a failure notice is added and recognition is cancelled.
        if(event.isHasNet()){
            addOfficialInfo(getString(R.string.str_translate_connected_zh),getString(R.string.str_translate_connected_en));
            TranslateManager.getInstance().startRecog();
        }else{
            addOfficialInfo(getString(R.string.str_translate_connect_failed_zh),getString(R.string.str_translate_connect_failed_en));
            TranslateManager.getInstance().cancel();
        }
        listAdapter.notifyDataSetChanged();
        // Moves to the last row so the new notice can be seen.
        lvTranslate.setSelection(listAdapter.getCount()-1);

    }

    public void onEventMainThread(TranslateModeChangeEvent event){
        // A mode not listed here adds no notice, but the list is still refreshed and scrolled.
        if(event.getCurrentMode() == TranslateConfig.MODE_ZH_TO_EN){
            addOfficialInfo(getString(R.string.str_translate_china_recog_zh),getString(R.string.str_translate_china_recog_en));
        }else if (event.getCurrentMode() == TranslateConfig.MODE_EN_TO_ZH){
            addOfficialInfo(getString(R.string.str_translate_english_recog_zh),getString(R.string.str_translate_english_recog_en));
        }else if (event.getCurrentMode() == TranslateConfig.MODE_AUTO){
            addOfficialInfo(getString(R.string.str_translate_auto_recog_zh),getString(R.string.str_translate_auto_recog_en));
        }
        listAdapter.notifyDataSetChanged();
        lvTranslate.setSelection(listAdapter.getCount()-1);
    }

    public void onEventMainThread(RecogResultEvent event){
        // Recognised text becomes a row only when the screen is not in real landscape.
        if(!(ScreenRotateUtil.getInstance().isReallyLandscape())){
            TranslationInfo info = createAsrMessage(event.getOriginalText());
            listAdapter.getListViewData().add(info);
            listAdapter.notifyDataSetChanged();
            lvTranslate.setSelection(listAdapter.getCount() - 1);
        }
    }

    /**
     * 处理方式：更新list中原文相同且尚未翻译的那一条的targetText
     * @param event
     */
    public void onEventMainThread(TranslateResultEvent event){
        // In real landscape the list is left alone and the translation is only spoken.
        if(ScreenRotateUtil.getInstance().isReallyLandscape()){
            TTSHelper.getInstance().playTranslation(event.getTargetText());
        }else{
            // With an empty list, nothing is saved or changed.
            if(null == listAdapter || listAdapter.getCount() <=0){
                return;
            }
            // The record is saved before the search, so it is stored whether or not a placeholder
            // matches.
            TranslationInfo info = createTranslationInfo(event.getOriginalText(), event.getTargetText());

            //更新
            for (int i = listAdapter.getCount() - 1; i >=0; i--) {//从后往前遍历
                TranslationInfo tmpInfo = (TranslationInfo) listAdapter.getListViewData().get(i);
                if (tmpInfo.getOriginalText().equals(event.getOriginalText()) && TextUtils.isEmpty(tmpInfo.getTargetText())) {//找到原文相同且未翻译的一条
                    // The translation is spoken, and the row marked first-load, only when the
                    // matched row is the last one.
                    if (i == listAdapter.getCount() - 1 ) {//当前是最后一条数据
                        info.setFirstLoad(true);//第一次加载
                        TTSHelper.getInstance().playTranslation(event.getTargetText());
                    }
                    // The placeholder is replaced at the same index, so the row keeps its place.
                    listAdapter.getListViewData().remove(i);
                    listAdapter.getListViewData().add(i, info);
                    break;
                }
            }
            listAdapter.notifyDataSetChanged();
            lvTranslate.setSelection(listAdapter.getCount() - 1);
        }

    }
}
