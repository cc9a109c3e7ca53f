/*
 * Lets the user complete their profile. It loads the saved avatar, nickname, sex, birthday and
 * region from app properties, lets the user change them through pickers, and sends the changes
 * with updateUserInfo. Picker results come back in onActivityResult. The age picker writes the
 * birthday property, which the label then rereads, while the city picker returns ids and names
 * that are kept in fields. submit copies the name and sex into fields that onApiSuccess later
 * writes back to the properties, so a response must follow a submit from this same instance. Every
 * finish, whether by back or after success, posts FinishUserInfoEvent.
 */
package com.t20000.lvji.ui.user;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RadioGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.t20000.lvji.AppContext;
import com.t20000.lvji.R;
import com.t20000.lvji.adapter.TextWatcherAdapter;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.base.BaseActivity;
import com.t20000.lvji.bean.Result;
import com.t20000.lvji.bean.UpdateUserInfo;
import com.t20000.lvji.event.FinishUserInfoEvent;
import com.t20000.lvji.ui.common.picker.ImageSelectorActivity;
import com.t20000.lvji.util.AuthHelper;
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.util.ImageDisplayUtil;
import com.t20000.lvji.util.TDevice;
import com.t20000.lvji.util.UIHelper;
import com.t20000.lvji.widget.BottomActionDialog;
import com.t20000.lvji.widget.TopBarView;

import java.io.File;
import java.util.ArrayList;

public class FinishUserInfoActivity extends BaseActivity {

    @BindView(R.id.topBar)
    TopBarView topBar;
    @BindView(R.id.avatar)
    ImageView avatar;
    @BindView(R.id.name)
    EditText name;
    @BindView(R.id.clearName)
    ImageView clearName;
    @BindView(R.id.sexChoices)
    RadioGroup sexChoices;
    @BindView(R.id.chooseAge)
    LinearLayout chooseAge;
    @BindView(R.id.age)
    TextView age;
    @BindView(R.id.city)
    TextView city;
    @BindView(R.id.togglePwd)
    ImageView togglePwd;
    @BindView(R.id.pwd)
    EditText pwd;
    @BindView(R.id.clearPwd)
    ImageView clearPwd;

    @Override
    public int onLayoutId() {
        return R.layout.activity_finish_user_info;
    }

    /**
     * Tracks whether the password field currently shows plain text. The toggle swaps the
     * transformation first and then flips this flag.
     */
    private boolean isShowPwd = false;
    /**
     * Path of an image picked in this session. It is null until the selector returns one, and once
     * set it counts as the avatar even if none was saved before.
     */
    private String avatarPath;
    /**
     * Set only in submit and read in onApiSuccess, so the saved values match what was sent.
     */
    private String nameText;
    private String sexText;
    /**
     * These region fields are filled only by the city picker result. onLayoutAfter loads the saved
     * names into locals of the same name, so these fields stay null when the user keeps the saved
     * city.
     */
    private String cityId;
    private String cityName;
    private String provinceId;
    private String provinceName;

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();

        topBar.setTitle("个人信息", true);

        name.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // Like the focus listener below, this shows the clear icon only when the field is
                // focused and non-empty. Text set from code on an unfocused field leaves the icon
                // hidden.
                clearName.setVisibility(name.isFocused() && s.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });
        name.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                clearName.setVisibility(hasFocus && name.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });

        pwd.addTextChangedListener(new TextWatcherAdapter() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                clearPwd.setVisibility(pwd.isFocused() && s.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });
        pwd.setOnFocusChangeListener(new View.OnFocusChangeListener() {
            @Override
            public void onFocusChange(View v, boolean hasFocus) {
                clearPwd.setVisibility(hasFocus && pwd.length() > 0 ? View.VISIBLE : View.GONE);
            }
        });

        // An empty picName means there is no saved avatar, so the image from the layout stays.
        String picName = AppContext.getProperty("User.picName", "");
        if (!TextUtils.isEmpty(picName)) {
            ImageDisplayUtil.displayCircleAvatar(_activity, ApiClient.getFileUrl(picName), avatar);
        }
        name.setText(AppContext.getProperty("User.nickname", ""));
        // Moves the cursor after the loaded nickname so that typing appends to it.
        name.setSelection(name.length());

        // An unset sex defaults to "1" and selects male. Any other value selects female.
        String sex = AppContext.getProperty("User.sex", "1");
        if ("1".equals(sex)) {
            sexChoices.check(R.id.male);
        } else {
            sexChoices.check(R.id.female);
        }

        String provinceName = AppContext.getProperty("User.provinceName", "");
        String cityName = AppContext.getProperty("User.cityName", "");

        // The label shows a single name when province and city are equal, e.g. both "X" gives "X".
        // Otherwise it shows "province city". When no province is saved, the label stays empty.
        if (!TextUtils.isEmpty(provinceName)) {
            if (provinceName.equals(cityName)) {
                city.setText(provinceName);
            } else {
                city.setText(provinceName + " " + cityName);
            }
        }
        age.setText(AppContext.getProperty("User.birthday", ""));
    }

    @OnClick({R.id.avatar, R.id.chooseAge, R.id.chooseCity, R.id.clearName, R.id.submit, R.id.togglePwd, R.id.clearPwd, 2131296576})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.avatar:
                TDevice.hideSoftKeyboard(avatar);
                // Both options open the image selector with the same arguments except the fourth
                // flag, which differs between the two choices. The result comes back as
                // REQUEST_IMAGE in onActivityResult.
                new BottomActionDialog(_activity)
                        .render(new String[]{"拍照", "从手机相册选择"}, new BottomActionDialog.OnBottomActionClickListener() {
                            @Override
                            public void onBottomActionClick(View view, int position) {
                                if (position == 0) {
                                    ImageSelectorActivity.start(_activity, 1, 2, true, true, true, true);
                                } else if (position == 1) {
                                    ImageSelectorActivity.start(_activity, 1, 2, true, false, true, true);
                                }
                            }
                        }).show();
                break;
            case R.id.chooseAge:
                UIHelper.showChooseAge(_activity);
                break;
            case R.id.chooseCity:
                UIHelper.showChooseCityOne(_activity);
                break;
            case R.id.clearName:
                name.setText("");
                break;
            case R.id.clearPwd:
                pwd.setText("");
                break;
            case R.id.submit:
                submit();
                break;
            case R.id.togglePwd:
                // The icon and transformation are chosen from the old state before the flag flips.
                // The cursor is then put back at the end of the text.
                if (isShowPwd) {
                    togglePwd.setImageResource(R.mipmap.ic_password_eye_invisible);
                    pwd.setTransformationMethod(PasswordTransformationMethod.getInstance());
                } else {
                    togglePwd.setImageResource(R.mipmap.ic_password_eye_visible);
                    pwd.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
                }
                pwd.setSelection(pwd.length());
                isShowPwd = !isShowPwd;
                break;
        }
    }

    private void submit() {
        // An avatar is required, either one saved earlier or one picked now. The name, age and
        // city must also be non-empty. These are checked in that order, and only the first failure
        // is shown as a toast.
        if (TextUtils.isEmpty(AppContext.getProperty("User.picName", "")) && TextUtils.isEmpty(avatarPath)) {
            AppContext.showToast(R.string.tip_choose_avatar);
            return;
        } else if (name.length() == 0) {
            AppContext.showToast(R.string.tip_input_name);
            return;
        } else if (age.length() == 0) {
            AppContext.showToast(R.string.tip_choose_age);
            return;
        } else if (city.length() == 0) {
            AppContext.showToast(R.string.tip_choose_city);
            return;
        }

        // file stays null when no new image was picked, so only a newly picked image is uploaded.
        File file = null;
        if (!TextUtils.isEmpty(avatarPath)) {
            file = new File(avatarPath);
        }
        nameText = name.getText().toString().trim();
        sexText = "";
        // Sex is sent as "0" for female and "1" otherwise, the same codes that are read from
        // User.sex on load.
        if (sexChoices.getCheckedRadioButtonId() == R.id.female)
            sexText = "0";
        else
            sexText = "1";

        // The region arguments are null unless the city picker returned a result in this session.
        ApiClient.getApi().updateUserInfo(this, null, cityId, cityName, file, nameText, provinceId,
                provinceName, sexText, null, null, null, null, AuthHelper.getInstance().getUserId());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled pickers change nothing, because only RESULT_OK is handled.
        if (Activity.RESULT_OK == resultCode) {
            switch (requestCode) {
                case ChooseAgeActivity.REQUEST_CODE:
                    // The age picker reports through the User.birthday property rather than the
                    // intent, so the label rereads that property.
                    age.setText(AppContext.getProperty("User.birthday", ""));
                    break;
                case ChooseCityOneActivity.REQUEST_CODE:

                    cityId = data.getStringExtra("cityId");
                    cityName = data.getStringExtra("cityName");
                    provinceId = data.getStringExtra("provinceId");
                    provinceName = data.getStringExtra("provinceName");

                    // cityName from the intent must not be null here, or equals throws.
                    if (cityName.equals(provinceName)) {
                        city.setText(cityName);
                    } else {
                        city.setText(provinceName + " " + cityName);
                    }
                    break;
                case ImageSelectorActivity.REQUEST_IMAGE:
                    // Only the first path in the selector's list is used. An empty list leaves the
                    // avatar unchanged.
                    ArrayList<String> images = (ArrayList<String>) data.getSerializableExtra("outputList");
                    if (images.size() > 0) {
                        avatarPath = images.get(0);
                        Uri uri = Uri.fromFile(new File(avatarPath));
                        ImageDisplayUtil.displayCircleAvatar(_activity, uri, avatar);
                    }
                    break;
            }
        }
    }

    @Override
    public void onApiStart(String tag) {
        super.onApiStart(tag);
        showWaitDialog();
    }

    @Override
    public void onApiSuccess(Result res, String tag) {
        super.onApiSuccess(res, tag);
        hideWaitDialog();

        if (res.isOK()) {
            // The success result is cast to UpdateUserInfo, so this callback must belong to the
            // updateUserInfo request.
            UpdateUserInfo updateUserInfo = (UpdateUserInfo) res;
            final String picName = updateUserInfo.getContent().getPicName();
            final String picSuffix = updateUserInfo.getContent().getPicSuffix();

            // All properties are written in a single setProperty call. The avatar keys are written
            // only when the server returned a picture name, and the region keys only when a city
            // was picked, so the saved values survive otherwise.
            AppContext.setProperty(new ArrayMap<String, Object>() {
                {
                    if (!TextUtils.isEmpty(picName)) {
                        put("User.picName", picName);
                        put("User.picsuffix", picSuffix);
                    }
                    put("User.nickname", nameText);
                    put("User.sex", sexText);
                    if (!TextUtils.isEmpty(cityId)) {
                        put("User.cityId", cityId);
                        put("User.cityName", cityName);
                        put("User.provinceId", provinceId);
                        put("User.provinceName", provinceName);
                    }
                }
            });
            finish();
        } else {
            // On failure the screen stays open so the user can try again.
            ac.handleErrorCode(_activity, res.status, res.msg);
        }
    }

    @Override
    protected void onApiError(String tag) {
        super.onApiError(tag);
        hideWaitDialog();
    }

    @Override
    public void finish() {
        // The event is posted before the normal finish, on every exit path.
        EventBusUtil.post(new FinishUserInfoEvent());
        super.finish();
    }
}
