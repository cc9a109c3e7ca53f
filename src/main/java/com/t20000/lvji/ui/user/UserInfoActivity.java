/*
 * Shows the signed-in user's profile screen. render fills the avatar, nickname, account, sex, age,
 * region, signature and phone views from AppContext properties stored under "User." keys.
 * onLayoutAfter renders those stored values at once and then requests fresh user info, with this
 * activity as the callback. onApiStart, onApiSuccess and onApiError drive the top-bar progress
 * indicator, and a successful reply is saved through AuthHelper before render runs again. Tapping
 * a row opens an editing screen through UIHelper, and onActivityResult refreshes only the matching
 * view when a result comes back with RESULT_OK. The region is the one edit this class sends to the
 * server itself, through updateUserInfo.
 */
package com.t20000.lvji.ui.user;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.t20000.lvji.AppContext;
import com.t20000.lvji.R;
import com.t20000.lvji.adapter.ApiCallbackAdapter;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.base.BaseActivity;
import com.t20000.lvji.bean.Result;
import com.t20000.lvji.bean.UserInfo;
import com.t20000.lvji.util.AuthHelper;
import com.t20000.lvji.util.ImageDisplayUtil;
import com.t20000.lvji.util.UIHelper;
import com.t20000.lvji.widget.TopBarView;

public class UserInfoActivity extends BaseActivity {
    @BindView(R.id.topBar)
    TopBarView topBar;

    @BindView(R.id.avatar)
    ImageView avatar;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.account)
    TextView account;
    @BindView(R.id.phone)
    TextView phone;
    /**
     * Visible only while no account is set, as a cue that the account row can be tapped to set
     * one.
     */
    @BindView(R.id.accountArrow)
    ImageView accountArrow;
    /**
     * Account row, kept as a field so its background can turn white once an account exists; it is
     * also one of the click sources for onClick.
     */
    @BindView(R.id.account_ll)
    View account_ll;
    /**
     * Phone row container. render hides it each time it runs, so the phone text set at the end of
     * render is filled but not shown.
     */
    @BindView(R.id.phone_ll)
    View phone_ll;

    @BindView(R.id.sex)
    TextView sex;
    @BindView(R.id.age)
    TextView age;
    @BindView(R.id.city)
    TextView city;
    @BindView(R.id.sign)
    TextView sign;

    @Override
    public int onLayoutId() {
        return R.layout.activity_userinfo;
    }

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();
        topBar.setTitle("个人信息", true);
        // Fills the screen from stored values before the network reply arrives; onApiSuccess
        // renders again after the reply is saved.
        render();
        // This activity is passed as the callback, so the reply arrives in onApiStart,
        // onApiSuccess and onApiError below.
        ApiClient.getApi().getUserInfo(this, AuthHelper.getInstance().getUserId());
    }

    /**
     * Every property falls back to an empty string, so missing values show as blank fields rather
     * than failing. render can run twice. The account row and phone visibility are reset on each
     * call. The avatar, sex and region views are written only when their source value is present,
     * so an earlier value stays on screen if the new one is empty. A sex code other than "0" or
     * "1", including an empty one, leaves the sex text unchanged.
     */
    private void render() {

        String picName = AppContext.getProperty("User.picName", "");

        String sexCode = AppContext.getProperty("User.sex", "");
        String province = AppContext.getProperty("User.provinceName", "");
        String cityName = AppContext.getProperty("User.cityName", "");

        if (!TextUtils.isEmpty(picName)) {
            ImageDisplayUtil.displayCircleAvatar(_activity, ApiClient.getFileUrl(picName), avatar);
        }
        name.setText(AppContext.getProperty("User.nickname", ""));
        String acc = AppContext.getProperty("User.account", "");
        account_ll.setVisibility(View.VISIBLE);
        phone_ll.setVisibility(View.GONE);
        // With no account, the "未设置" placeholder and the arrow are shown, and onClick opens the
        // account editor only in this state. Once an account is set, the arrow hides and the row
        // turns white.
        if (TextUtils.isEmpty(acc)) {
            account.setText("未设置");
            accountArrow.setVisibility(View.VISIBLE);
        } else {
            account.setText(acc);
            accountArrow.setVisibility(View.GONE);
            account_ll.setBackgroundResource(android.R.color.white);
        }

        //性别 0 女 1 男
        if ("0".equals(sexCode)) {
            sex.setText("女");
        } else if ("1".equals(sexCode)) {
            sex.setText("男");
        }
        age.setText(AppContext.getProperty("User.age", ""));

        // A region is shown only when a province is known. For example, province "A" with city "A"
        // shows "A", while province "A" with city "B" shows "A B". An empty province leaves the
        // city view unchanged even if a city name is stored.
        if (!TextUtils.isEmpty(province)) {
            if (province.equals(cityName)) {
                city.setText(province);
            } else {
                city.setText(province + " " + cityName);
            }
        }
        sign.setText(AppContext.getProperty("User.sign", ""));
        phone.setText(AppContext.getProperty("User.phone", ""));
    }


    /**
     * Each listed row id maps to one UIHelper screen opened from this activity. onActivityResult
     * handles results for those screens' REQUEST_CODE values.
     */
    @OnClick({R.id.account_ll, R.id.address_ll, R.id.age_ll, R.id.avatar_ll, R.id.name_ll
            , R.id.qrCode_ll, R.id.sex_ll, R.id.sign_ll
    })
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.avatar_ll: {
                UIHelper.showUserAvatar(_activity);
            }
            break;
            case R.id.name_ll: {
                UIHelper.showModifyName(_activity);
            }
            break;
            case R.id.account_ll: {
                // Reads the stored property rather than the label, so a row that already shows an
                // account ignores the tap.
                String acc = AppContext.getProperty("User.account", "");
                if (TextUtils.isEmpty(acc)) {
                    UIHelper.showModifyAccount(_activity);

                }
            }
            break;

            case R.id.sex_ll: {
                UIHelper.showChooseSex(_activity);
            }
            break;
            case R.id.age_ll: {
                UIHelper.showChooseAge(_activity);
            }
            break;
            case R.id.address_ll: {
                UIHelper.showChooseCityOne(_activity);
            }
            break;

            case R.id.qrCode_ll: {
                UIHelper.showMyQrCode(_activity);
            }
            break;
            case R.id.sign_ll: {
                UIHelper.showModifySign(_activity);
            }
            break;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results other than RESULT_OK change nothing. Most cases re-read the matching AppContext
        // property and update only their own view, without a full render.
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case ChooseSexActivity.REQUEST_CODE: {
                    AppContext.showToastWithIcon(R.string.tip_update_sex_success);
                    String sexCode = AppContext.getProperty("User.sex", "");
                    // Here any code other than "1" shows the female label, while render leaves the
                    // text unchanged for codes other than "0" and "1".
                    if ("1".equals(sexCode)) {
                        sex.setText("男");
                    } else {
                        sex.setText("女");
                    }
                }
                break;
                case ModifyNameActivity.REQUEST_CODE: {
                    AppContext.showToastWithIcon(R.string.tip_update_user_name_success);
                    name.setText(AppContext.getProperty("User.nickname", ""));
                }
                break;
                case ModifyAccountActivity.REQUEST_CODE: {
                    AppContext.showToastWithIcon(R.string.tip_setting_lvji_name_success);
                    String acc = AppContext.getProperty("User.account", "");
                    if (TextUtils.isEmpty(acc)) {
                        account.setText("未设置");
                        accountArrow.setVisibility(View.VISIBLE);
                    } else {
                        account.setText(acc);
                        accountArrow.setVisibility(View.GONE);
                        account_ll.setBackgroundResource(android.R.color.white);
                    }

                }
                break;
                case ChooseAgeActivity.REQUEST_CODE: {
                    AppContext.showToastWithIcon(R.string.tip_update_age_success);
                    age.setText(AppContext.getProperty("User.age", ""));
                }
                break;
                case ChooseCityOneActivity.REQUEST_CODE: {
                    // The city chooser returns its pick as intent extras, not properties. The
                    // label is set from them before the save request is sent, so it changes even
                    // if the save later fails.
                    String cityId = data.getStringExtra("cityId");
                    String cityName = data.getStringExtra("cityName");
                    String provinceId = data.getStringExtra("provinceId");
                    String provinceName = data.getStringExtra("provinceName");
                    if (cityName.equals(provinceName)) {
                        city.setText(cityName);
                    } else {
                        city.setText(provinceName + " " + cityName);
                    }
                    /*保存*/
                    ApiClient.getApi().updateUserInfo(new ApiCallbackAdapter() {

                        @Override
                        public void onApiStart(String tag) {
                            super.onApiStart(tag);
                            // The wait dialog opened here is closed in both onApiSuccess and
                            // onApiError, so a reply or a failure does not leave it on screen.
                            showWaitDialog("正在保存...");
                        }

                        @Override
                        public void onApiSuccess(Result data, String tag) {
                            super.onApiSuccess(data, tag);
                            hideWaitDialog();
                            // A non-OK result shows no success toast; its status and msg are
                            // passed on instead.
                            if (data.isOK()) {
                                AppContext.showToastWithIcon(R.string.tip_update_city_success);
                            } else {
                                ac.handleErrorCode(_activity, data.status, data.msg);
                            }
                        }

                        @Override
                        protected void onApiError(String tag) {
                            super.onApiError(tag);
                            hideWaitDialog();
                        }
                    }, null, cityId, cityName, null, null, provinceId, provinceName, null, null
                            , null, null, null, AuthHelper.getInstance().getUserId());

                }
                break;
                case ModifySignActivity.REQUEST_CODE: {
                    AppContext.showToastWithIcon(R.string.tip_update_sign_success);
                    sign.setText(AppContext.getProperty("User.sign", ""));
                }
                break;

                case UserAvatarActivity.REQUEST_CODE: {
                    ImageDisplayUtil.displayCircleAvatar(_activity, ApiClient.getFileUrl(AppContext.getProperty("User.picName", "")), avatar);
                }
                break;
            }
        }
    }


    /**
     * Callbacks for the getUserInfo request started in onLayoutAfter. The progress bar shown here
     * is hidden on both outcomes below.
     */
    @Override
    public void onApiStart(String tag) {
        super.onApiStart(tag);
        topBar.showProgressBar();

    }

    @Override
    public void onApiSuccess(Result data, String tag) {
        super.onApiSuccess(data, tag);
        topBar.hideProgressBar();
        if (data.isOK()) {
            // The cast requires the getUserInfo reply to be a UserInfo; any other Result subtype
            // throws ClassCastException here. Saving comes first so that render, which reads only
            // stored properties, runs after the save.
            UserInfo userInfo = (UserInfo) data;
            AuthHelper.getInstance().saveUserInfo(userInfo);
            render();
        } else {
            ac.handleErrorCode(_activity, data.status, data.msg);
        }

    }


    @Override
    protected void onApiError(String tag) {
        super.onApiError(tag);
        topBar.hideProgressBar();
        // On failure the values from the first render stay on screen; the progress bar is hidden
        // and hideDisableView is called.
        hideDisableView();
    }
}
