package com.t20000.lvji.ui.user;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.t20000.lvji.AppContext;
import com.t20000.lvji.R;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.base.BaseActivity;
import com.t20000.lvji.bean.UserQrCodeBean;
import com.t20000.lvji.holder.QrCodeHolder;
import com.t20000.lvji.module.scancode.service.IScanCodeService;
import com.t20000.lvji.util.AuthHelper;
import com.t20000.lvji.util.ImageDisplayUtil;
import com.t20000.lvji.util.TDevice;
import com.t20000.lvji.widget.TopBarView;

/** My QR code: the user's card and a code of UserQrCodeBean (valid 7 days, as group codes) drawn by the scan module. */
public class MyQrCodeActivity extends BaseActivity implements ServiceConnection {
    private static final int VALID_DAYS = 7;

    private QrCodeHolder qrCodeHolder;
    private String qrContent;
    private boolean bound;

    @Override
    public int onLayoutId() {
        return R.layout.activity_my_qr_code;
    }

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();
        qrContent = showCard();
        qrCodeHolder = new QrCodeHolder(_activity);
        ((ViewGroup) findViewById(R.id.qrLayout)).addView(qrCodeHolder.getRoot());
        bound = bindService(new Intent(IScanCodeService.class.getName()).setPackage(getPackageName()), this, BIND_AUTO_CREATE);
    }

    /** Fills the card above the code and returns the code's content. */
    protected String showCard() {
        ((TopBarView) findViewById(R.id.topBar)).setTitle("我的二维码", true);
        ImageDisplayUtil.displayCircleAvatar(_activity, ApiClient.getFileUrl(AppContext.getProperty("User.picName", "")), (ImageView) findViewById(R.id.avatar));
        ((TextView) findViewById(R.id.name)).setText(AppContext.getProperty("User.nickname", ""));
        ((TextView) findViewById(R.id.account)).setText("驴迹号：" + AppContext.getProperty("User.account", ""));
        UserQrCodeBean.Content user = new UserQrCodeBean.Content();
        user.setUserId(AuthHelper.getInstance().getUserId());
        user.setExpirationTime(String.valueOf(System.currentTimeMillis() + VALID_DAYS * 24L * 3600 * 1000));
        UserQrCodeBean bean = new UserQrCodeBean();
        bean.setLvJiUser(user);
        return bean.toString();
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        try {
            qrCodeHolder.setQrCode(IScanCodeService.Stub.asInterface(service).create2DCode(qrContent, (int) TDevice.dpToPixel(220), 1));
        } catch (RemoteException e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onServiceDisconnected(ComponentName name) {
    }

    @Override
    protected void onDestroy() {
        if (bound) {
            unbindService(this);
        }
        super.onDestroy();
    }
}
