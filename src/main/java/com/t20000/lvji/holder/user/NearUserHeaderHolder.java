/*
 * Header for a nearby-users list that shows the user's account number and opens friend search or
 * the user's own QR code on tap. After layout it reads the cached "User.account" property and
 * shows it; only if that is empty does it request user info from the API, passing itself as the
 * callback. onApiStart, onApiSuccess and onApiError then drive the account text. A successful
 * response both shows the travel number and hands the user info to AuthHelper.saveUserInfo.
 */
package com.t20000.lvji.holder.user;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.t20000.lvji.AppContext;
import com.t20000.lvji.R;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.base.util.LogUtil;
import com.t20000.lvji.bean.Result;
import com.t20000.lvji.bean.UserInfo;
import com.t20000.lvji.holder.BaseListViewHeaderHolder;
import com.t20000.lvji.util.AuthHelper;
import com.t20000.lvji.util.UIHelper;

/**
 * 描述: 邻近的人列表头文件
 */

public class NearUserHeaderHolder extends BaseListViewHeaderHolder {

    @BindView(R.id.searchLayout)
    LinearLayout searchLayout;
    @BindView(R.id.myQrCode)
    ImageView myQrCode;
    @BindView(R.id.myAccount)
    TextView myAccount;

    public NearUserHeaderHolder(Context context) {
        super(context);
    }

    public NearUserHeaderHolder(Context context, ViewGroup parent) {
        super(context, parent);
    }

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();
        // An empty default means a missing property and a blank value both take the API path.
        String account = AppContext.getProperty("User.account", "");
        if (TextUtils.isEmpty(account)) {
            // Passing this makes the holder the callback, so the text is filled later by the
            // onApi* methods, not here.
            ApiClient.getApi().getUserInfo(this, AuthHelper.getInstance().getUserId());
        } else
            myAccount.setText(account);
    }

    @OnClick({R.id.searchLayout, R.id.myQrCode})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.searchLayout: //搜索行
                UIHelper.showSearchFriend(_activity);
                break;
            case R.id.myQrCode:
                UIHelper.showMyQrCode(_activity);
                break;
        }
    }

    @Override
    public void onApiStart(String apiName) {
        // A single space stands in while the request runs; both the success and the failure paths
        // overwrite it.
        myAccount.setText(" ");
    }

    @Override
    public void onApiSuccess(Result result, String apiName) {
        // Only "getUserInfo" responses are handled; results for any other api name are ignored.
        if (apiName.equals("getUserInfo")) {
            if (result.isOK()){
                // The cast relies on the getUserInfo response being a UserInfo.
                UserInfo userInfo = (UserInfo) result;
                myAccount.setText(userInfo.getContent().getTravelSn());
                AuthHelper.getInstance().saveUserInfo(userInfo);
            }else {
                // A non-OK result goes to the app-wide error handler, and the loading placeholder
                // is cleared.
                ac.handleErrorCode(_activity, result.status, result.msg);
                myAccount.setText("");
                LogUtil.d("获取驴迹号出错");
            }
        }
    }

    @Override
    protected void onApiError(String apiName) {
        super.onApiError(apiName);
        // On failure the placeholder set in onApiStart is replaced with empty text.
        myAccount.setText("");
        LogUtil.d("获取驴迹号出错");
    }

    @Override
    public int onLayoutId() {
        return R.layout.item_add_new_friend_header;
    }
}
