package com.t20000.lvji.ui.scenic;

import butterknife.BindView;

import com.t20000.lvji.R;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.base.BaseListActivity;
import com.t20000.lvji.base.BaseListDataSource;
import com.t20000.lvji.bean.ScenicPicList;
import com.t20000.lvji.loadview.ScenicPhotosLoadViewFactory;
import com.t20000.lvji.tpl.ScenicPhotoOneTpl;
import com.t20000.lvji.tpl.ScenicPhotoTwoTpl;
import com.t20000.lvji.widget.TopBarView;
import com.t20000.lvji.widget.pulltorefresh.helper.IDataSource;
import com.t20000.lvji.widget.pulltorefresh.helper.ILoadViewFactory;

import java.util.ArrayList;

/**
 * Photos of a scenic spot (extra "scenicId"), three to a row; rows alternate between the tall-left
 * and the tall-right template, and a tap opens the viewer.
 */
public class ScenicPicListActivity extends BaseListActivity<ScenicPicList.ScenicPicForUI> {
    private static final int TPL_ONE = 0;
    private static final int TPL_TWO = 1;
    private static final int PER_ROW = 3;
    // An even number of rows per page keeps the alternation going across pages.
    private static final int PAGE_SIZE = 18;

    @BindView(R.id.topBar)
    TopBarView topBar;

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();
        topBar.setTitle("景区图片", true);
    }

    @Override
    public ILoadViewFactory onLoadViewFactoryReady() {
        return new ScenicPhotosLoadViewFactory();
    }

    @Override
    public IDataSource<ScenicPicList.ScenicPicForUI> onListViewDataSourceReady() {
        return new BaseListDataSource<ScenicPicList.ScenicPicForUI>(_activity) {
            @Override
            protected ArrayList<ScenicPicList.ScenicPicForUI> load(int page) throws Exception {
                ArrayList<ScenicPicList.ScenicPicForUI> rows = new ArrayList<>();
                ScenicPicList result = ApiClient.getApi().getScenicPicList(intentStr("scenicId"), "" + page, "" + PAGE_SIZE);
                if (!result.isOK()) {
                    ac.handleErrorCode(_activity, result.status, result.msg);
                    return rows;
                }
                ArrayList<ScenicPicList.Content> pics = result.getContent() == null
                        ? new ArrayList<ScenicPicList.Content>() : result.getContent();
                for (int i = 0; i < pics.size(); i += PER_ROW) {
                    ScenicPicList.ScenicPicForUI row = new ScenicPicList.ScenicPicForUI();
                    row.setContents(new ArrayList<>(pics.subList(i, Math.min(i + PER_ROW, pics.size()))));
                    row.setViewType(rows.size() % 2 == 0 ? TPL_ONE : TPL_TWO);
                    rows.add(row);
                }
                hasMore = pics.size() == PAGE_SIZE;
                this.page = page;
                return rows;
            }
        };
    }

    @Override
    public ArrayList<Class> onListViewTypeClassesReady() {
        ArrayList<Class> tpls = new ArrayList<>();
        tpls.add(TPL_ONE, ScenicPhotoOneTpl.class);
        tpls.add(TPL_TWO, ScenicPhotoTwoTpl.class);
        return tpls;
    }
}
