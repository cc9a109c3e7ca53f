/*
 * Shows a destination list rendered by DestinationTpl, under a search box that opens the home
 * search screen, with a voice control bar added to voiceControlBarArea. Pull-to-refresh and
 * pull-to-load are both disabled, so the user cannot reload or page the list by pulling. load
 * converts the API content with DestinationList.wrapperData. On a failed status it passes status
 * and message to handleErrorCode and returns an empty list.
 */
package com.t20000.lvji.ui.frag;

import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.t20000.lvji.R;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.base.BaseListDataSource;
import com.t20000.lvji.base.BaseListFragment;
import com.t20000.lvji.bean.DestinationList;
import com.t20000.lvji.bean.TplBase;
import com.t20000.lvji.holder.VoiceControlBar;
import com.t20000.lvji.loadview.MyPastActiveLoadViewFactory;
import com.t20000.lvji.ui.destination.tpl.DestinationTpl;
import com.t20000.lvji.util.TDevice;
import com.t20000.lvji.util.UIHelper;
import com.t20000.lvji.widget.pulltorefresh.helper.IDataSource;
import com.t20000.lvji.widget.pulltorefresh.helper.ILoadViewFactory;

import java.util.ArrayList;

public class DestinationFragment extends BaseListFragment<TplBase> {
    @BindView(R.ViewIds.searchBox)
    TextView searchBox;
    @BindView(R.ViewIds.voiceControlBarArea)
    FrameLayout voiceControlBarArea;

    @Override
    public int onLayoutId() {
        return R.layout.frag_destination;
    }

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();

        // From Lollipop on, the search box top margin becomes status bar height plus 6 dp; for
        // example, a 75 px status bar and 6 dp at density 3 give 93 px.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            ViewGroup.MarginLayoutParams params = (ViewGroup.MarginLayoutParams) searchBox.getLayoutParams();
            params.topMargin = (int) (TDevice.getStatusBarHeight() + TDevice.dpToPixel(6));
        }

        pulltoRefreshListView.setPullRefreshEnabled(false);
        pulltoRefreshListView.setPullLoadEnabled(false);
        listView.setVerticalScrollBarEnabled(false);
        listView.setDividerHeight(0);

        VoiceControlBar barHolder = new VoiceControlBar(_activity);
        voiceControlBarArea.addView(barHolder.getRoot(),new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,(int) TDevice.dpToPixel(34)));
    }

    @Override
    public IDataSource<TplBase> onListViewDataSourceReady() {
        return new BaseListDataSource<TplBase>(_activity) {
            @Override
            protected ArrayList<TplBase> load(int page) throws Exception {
                ArrayList<TplBase> objects = new ArrayList<>();
                // page is ignored; each load asks for the whole list.
                DestinationList list = ApiClient.getApi().getDestinationList();
                if (list != null && list.isOK()) {
                    objects.addAll(DestinationList.wrapperData(list.getContent()));
                } else {
                    ac.handleErrorCode(_activity, list.status, list.msg);
                }
                return objects;
            }
        };
    }

    @Override
    public ILoadViewFactory onLoadViewFactoryReady() {
        return new MyPastActiveLoadViewFactory();
    }

    @Override
    public ArrayList<Class> onListViewTypeClassesReady() {
        ArrayList<Class> items = new ArrayList<>();
        items.add(DestinationTpl.class);
        return items;
    }


    /**
     * Only the search box is bound to this handler; other ids fall through the switch with no
     * effect.
     */
    @OnClick(R.ViewIds.searchBox)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.ViewIds.searchBox:
                UIHelper.showHomeSearch(_activity);
            break;
        }

    }
}
