package com.t20000.lvji.ui.common;

import android.view.View;

import com.t20000.lvji.AppContext;
import com.t20000.lvji.R;
import com.t20000.lvji.base.BaseActivity;
import com.t20000.lvji.util.AsyncExecutor;
import com.t20000.lvji.util.CacheUtil;
import com.t20000.lvji.util.UIHelper;
import com.t20000.lvji.widget.ConfirmDialog;
import com.t20000.lvji.widget.TopBarView;

// General settings opened from SettingActivity: clear the browsing cache, change the language.
public class CommonSetActivity extends BaseActivity {

    @Override
    public int onLayoutId() {
        return R.layout.activity_common_set;
    }

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();
        ((TopBarView) findViewById(R.id.topBar)).setTitle("通用设置", true);
        findViewById(R.id.clearCache).setOnClickListener(this::onClick);
        findViewById(R.id.changeLanguage).setOnClickListener(this::onClick);
    }

    public void onClick(View v) {
        if (v.getId() == R.id.changeLanguage) {
            UIHelper.showChangeLang(_activity);
            return;
        }
        new ConfirmDialog(_activity).render("只清除浏览生成的缓存，不会删除离线包", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AsyncExecutor.getInstance().execute(new AsyncExecutor.AsyncCallback<Void>() {
                    @Override
                    protected void runBefore() {
                        super.runBefore();
                        AppContext.showToast(R.string.tip_cache_clearing);
                    }

                    @Override
                    protected Void running() {
                        CacheUtil.clearImageDiskCache();
                        CacheUtil.clearCacheDir();
                        AppContext.getInstance().getManagerFactory().getCacheManager().getAppCacheUtils().clear();
                        AppContext.showToastWithIcon(R.string.tip_clear_cache_success);
                        return null;
                    }

                    @Override
                    protected void runAfter(Void result) {
                    }
                });
            }
        }).show();
    }
}
