/*
 * Hosts the detail screen for one card. It adds one of four detail fragments, chosen by the card
 * type, and hands it the data wrapper from the intent. The type and wrapper are read in
 * onLayoutBefore, and the fragment is added in onLayoutAfter. Across state save and restore, the
 * type is written to and read back from an ActiveDetailConfig object rather than the Bundle.
 */
package com.t20000.lvji.ui.user;

import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;

import com.t20000.lvji.R;
import com.t20000.lvji.base.BaseActivity;
import com.t20000.lvji.base.BaseFragment;
import com.t20000.lvji.config.base.ConfigFactory;
import com.t20000.lvji.config.common.ActiveDetailConfig;
import com.t20000.lvji.config.user.MyActiveConfig;
import com.t20000.lvji.ui.user.frag.AreaActiveDetailFragment;
import com.t20000.lvji.ui.user.frag.CityActiveDetailFragment;
import com.t20000.lvji.ui.user.frag.ScenicActiveDetailFragment;
import com.t20000.lvji.ui.user.frag.VipActiveDetailFragment;
import com.t20000.lvji.util.BeanUtils;
import com.t20000.lvji.wrapper.ActiveDetailDataWrapper;

public class ActiveDetailActivity extends BaseActivity{

    /**
     * The fragment is added under this tag so that a fragment restored after recreation is found
     * and reused instead of being added a second time.
     */
    private static final String TAG = "detailFragment";

    public static final String BUNDLE_KEY_DETAIL_DATA_WRAPPER = "detailDataWrapper";
    public static final String BUNDLE_KEY_TYPE = "type";

    private ActiveDetailConfig config;
    private String type;
    private ActiveDetailDataWrapper wrapper;

    @Override
    public int onLayoutId() {
        return R.layout.activity_active_detail;
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        // The config may not exist yet if onLayoutAfter has not run, so it is created here on
        // demand before saving the type.
        if (config == null) {
            config = ConfigFactory.create(ActiveDetailConfig.class);
        }
        config.saveActiveDetailType(type);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (config == null) {
            config = ConfigFactory.create(ActiveDetailConfig.class);
        }
        // The type read back here replaces the one taken from the intent in onLayoutBefore.
        type = config.getActiveDetailType();
    }

    @Override
    public void onLayoutBefore() {
        super.onLayoutBefore();
        type = intentStr(BUNDLE_KEY_TYPE);
        wrapper = (ActiveDetailDataWrapper) _intent.getSerializableExtra(BUNDLE_KEY_DETAIL_DATA_WRAPPER);
    }

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();

        // A new config object replaces any config made during save or restore.
        config = ConfigFactory.create(ActiveDetailConfig.class);

        //获取详情Fragment实例
        Fragment fragment = fm.findFragmentByTag(TAG);
        //尚未添加且类型有效时按卡片类型添加详情Fragment
        if(fragment == null && BeanUtils.isNotEmpty(type)){

            FragmentTransaction t = fm.beginTransaction();

            // Every fragment gets the same arguments: the wrapper from the intent, which may be
            // null if the extra was absent.
            Bundle bundle = BaseFragment.createArgs();
            bundle.putSerializable(BUNDLE_KEY_DETAIL_DATA_WRAPPER, wrapper);

            // The type is checked in a fixed order: scenic, then city, then area. Any other type,
            // including an unrecognised one, falls through to the VIP fragment.
            if(MyActiveConfig.create().cardTypeIsScenic(type)) {
                // The fragment is placed in the activity's root content container.
                t.add(android.R.id.content, BaseFragment.newInstance(ScenicActiveDetailFragment.class, bundle), TAG);
            }else if(MyActiveConfig.create().cardTypeIsCity(type)){
                t.add(android.R.id.content, BaseFragment.newInstance(CityActiveDetailFragment.class, bundle), TAG);
            }else if(MyActiveConfig.create().cardTypeIsArea(type)){
                t.add(android.R.id.content, BaseFragment.newInstance(AreaActiveDetailFragment.class, bundle), TAG);
            }else{
                t.add(android.R.id.content, BaseFragment.newInstance(VipActiveDetailFragment.class, bundle), TAG);
            }
            // commit schedules the transaction rather than running it immediately.
            t.commit();
        }
    }

}
