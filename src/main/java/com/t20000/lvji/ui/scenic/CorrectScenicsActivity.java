package com.t20000.lvji.ui.scenic;

import com.t20000.lvji.R;
import com.t20000.lvji.base.BaseListActivity;
import com.t20000.lvji.base.BaseListDataSource;
import com.t20000.lvji.tpl.CorrectScenicTpl;
import com.t20000.lvji.widget.TopBarView;
import com.t20000.lvji.widget.pulltorefresh.helper.IDataSource;

import java.util.ArrayList;

/** The spots to report a correction reason for ("reason", "reasonId"): the "scenics" of the intent, one page. */
public class CorrectScenicsActivity extends BaseListActivity {

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();
        ((TopBarView) findView(R.id.topBar)).setTitle(intentStr("reason"), true);
    }

    @Override
    public IDataSource onListViewDataSourceReady() {
        return new BaseListDataSource(_activity) {
            @Override
            protected ArrayList load(int page) {
                this.page = page;
                this.hasMore = false;
                ArrayList scenics = (ArrayList) _intent.getSerializableExtra("scenics");
                return scenics == null ? new ArrayList() : new ArrayList(scenics);
            }
        };
    }

    @Override
    public ArrayList<Class> onListViewTypeClassesReady() {
        ArrayList<Class> classes = new ArrayList<>();
        classes.add(CorrectScenicTpl.class);
        return classes;
    }
}
