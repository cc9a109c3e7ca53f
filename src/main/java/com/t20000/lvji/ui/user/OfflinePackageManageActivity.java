package com.t20000.lvji.ui.user;

import android.text.TextUtils;
import android.view.View;

import com.t20000.lvji.AppContext;
import com.t20000.lvji.R;
import com.t20000.lvji.base.BaseListActivity;
import com.t20000.lvji.base.BaseListDataSource;
import com.t20000.lvji.bean.OfflineManage;
import com.t20000.lvji.event.DeleteOfflinePkgEvent;
import com.t20000.lvji.loadview.OfflineManagerLoadViewFactory;
import com.t20000.lvji.tpl.OfflinePackManageTpl;
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.util.FileUtils;
import com.t20000.lvji.widget.TopBarView;
import com.t20000.lvji.widget.pulltorefresh.helper.IDataSource;
import com.t20000.lvji.widget.pulltorefresh.helper.ILoadViewFactory;

import java.io.File;
import java.util.ArrayList;
import java.util.LinkedHashMap;

/**
 * The downloaded offline packs (the "offlinePackList" setting, one row per scenic or area); edit mode checks rows,
 * deleting removes their unpacked directories and settings.
 */
public class OfflinePackageManageActivity extends BaseListActivity<OfflineManage> {
    private TopBarView topBar;

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();
        topBar = findView(R.id.topBar);
        topBar.setTitle("离线包管理");
        topBar.setRightText("编辑", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listViewAdapter.getMode() == 1 && listViewAdapter.getCheckedItemPositions().size() > 0) {
                    DeleteOfflinePkgEvent.send();
                    return;
                }
                setMode(listViewAdapter.getMode() == 1 ? 0 : 1);
            }
        });
        EventBusUtil.register(this);
    }

    private void setMode(int mode) {
        listViewAdapter.setMode(mode);
        listViewAdapter.getCheckedItemPositions().clear();
        topBar.setRightText(mode == 1 ? "删除" : "编辑");
        listViewAdapter.notifyDataSetChanged();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtil.unregister(this);
    }

    @Override
    public IDataSource<OfflineManage> onListViewDataSourceReady() {
        return new BaseListDataSource<OfflineManage>(_activity) {
            @Override
            protected ArrayList<OfflineManage> load(int page) {
                hasMore = false;
                LinkedHashMap<String, OfflineManage> packs = new LinkedHashMap<>();
                for (String[] r : records()) {
                    OfflineManage m = packs.get(r[0] + "_" + r[3]);
                    if (m == null) {
                        m = new OfflineManage();
                        m.setType(r[0]);
                        m.setId(r[3]);
                        m.setName(r[4]);
                        m.setPicName(r[5]);
                        m.setSize("0");
                        packs.put(r[0] + "_" + r[3], m);
                    }
                    m.setSize(String.valueOf(Double.valueOf(m.getSize()) + FileUtils.folderSize(new File(r[2])) / 1048576d));
                }
                return new ArrayList<>(packs.values());
            }
        };
    }

    /** The stored records: type, offline name, directory, id, name, picture. */
    private static ArrayList<String[]> records() {
        ArrayList<String[]> list = new ArrayList<>();
        for (String r : AppContext.getProperty("offlinePackList", "").split(",")) {
            String[] f = r.split("&", -1);
            if (f.length == 6) {
                list.add(f);
            }
        }
        return list;
    }

    @Override
    public ArrayList<Class> onListViewTypeClassesReady() {
        ArrayList<Class> tpls = new ArrayList<>();
        tpls.add(OfflinePackManageTpl.class);
        return tpls;
    }

    @Override
    public ILoadViewFactory onLoadViewFactoryReady() {
        return new OfflineManagerLoadViewFactory();
    }

    public void onEventMainThread(DeleteOfflinePkgEvent event) {
        ArrayList<String> keep = new ArrayList<>();
        ArrayList<OfflineManage> gone = new ArrayList<>();
        for (Integer i : listViewAdapter.getCheckedItemPositions()) {
            gone.add(listViewData.get(i));
        }
        for (String[] r : records()) {
            boolean delete = false;
            for (OfflineManage m : gone) {
                delete |= m.getType().equals(r[0]) && m.getId().equals(r[3]);
            }
            if (!delete) {
                keep.add(TextUtils.join("&", r));
                continue;
            }
            try {
                FileUtils.delete(new File(r[2]));
            } catch (Exception e) {
                e.printStackTrace();
            }
            boolean scenic = OfflineManage.TYPE_SCENIC.equals(r[0]);
            for (String key : scenic ? new String[]{"scenicMapDir", "scenicVoiceDir"} : new String[]{"areaBaseDir", "scenicEntireDir"}) {
                if (r[2].equals(AppContext.getProperty(key + r[3], ""))) {
                    AppContext.setProperty(key + r[3], "");
                }
            }
        }
        AppContext.setProperty("offlinePackList", TextUtils.join(",", keep));
        setMode(0);
        listViewHelper.refresh();
    }
}
