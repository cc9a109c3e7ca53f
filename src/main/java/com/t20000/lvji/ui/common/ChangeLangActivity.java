/*
 * Lets the user pick simplified Chinese, traditional Chinese or English, and on save applies that
 * locale to the app's resources. It then restarts MainActivity in a cleared task, so every screen
 * is rebuilt with the new language. Cancel closes the screen without changing anything.
 */
package com.t20000.lvji.ui.common;

import android.content.Intent;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import butterknife.BindView;

import com.t20000.lvji.R;
import com.t20000.lvji.base.BaseActivity;
import com.t20000.lvji.ui.main.MainActivity;
import com.t20000.lvji.util.UIHelper;
import com.t20000.lvji.widget.TopBarView;

import java.util.Locale;

public class ChangeLangActivity extends BaseActivity {

    @BindView(R.ViewIds.topBar)
    TopBarView topBar;
    @BindView(R.ViewIds.simplifiedChinese)
    RadioButton simplifiedChinese;
    @BindView(R.ViewIds.traditionalChinese)
    RadioButton traditionalChinese;
    @BindView(R.ViewIds.english)
    RadioButton english;
    @BindView(R.ViewIds.langRg)
    RadioGroup langRg;

    @Override
    public int onLayoutId() {
        return R.layout.activity_change_lang;
    }

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();

        topBar.setTitle("语言选择")
            .setLeftText("取消", UIHelper.finish(this))
            .setRightText("保存", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    Resources resources = getResources();
                    Configuration configuration = resources.getConfiguration();
                    DisplayMetrics dm = resources.getDisplayMetrics();

                    // If no button is checked the id is -1 and no case matches, so the locale
                    // stays as it was but the restart below still happens.
                    switch (langRg.getCheckedRadioButtonId()){
                        case R.ViewIds.simplifiedChinese:
                            configuration.locale = Locale.SIMPLIFIED_CHINESE;
                            break;
                        case R.ViewIds.traditionalChinese:
                            configuration.locale = Locale.TRADITIONAL_CHINESE;
                            break;
                        case R.ViewIds.english:
                            configuration.locale = Locale.ENGLISH;
                            break;
                    }
                    // The changed configuration is applied to this app's Resources with the
                    // current display metrics.
                    resources.updateConfiguration(configuration, dm);
                    Intent it = new Intent();
                    it.setClassName(getPackageName(), MainActivity.class.getName());
                    // NEW_TASK together with CLEAR_TASK discards the current task, this screen
                    // included, so MainActivity starts fresh under the new locale.
                    it.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    startActivity(it);

                }
            });
    }

    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.activity_close);
    }
}
