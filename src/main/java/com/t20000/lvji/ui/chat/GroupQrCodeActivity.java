package com.t20000.lvji.ui.chat;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.IBinder;
import android.os.RemoteException;
import android.view.ViewGroup;
import android.widget.TextView;

import com.t20000.lvji.R;
import com.t20000.lvji.base.BaseActivity;
import com.t20000.lvji.holder.QrCodeHolder;
import com.t20000.lvji.module.scancode.service.IScanCodeService;
import com.t20000.lvji.util.TDevice;
import com.t20000.lvji.widget.TopBarView;

/** A group chat's QR code: the group's name and a code of "qrContent" (drawn by the scan module), valid "validDays" days. */
public class GroupQrCodeActivity extends BaseActivity implements ServiceConnection {

    private QrCodeHolder qrCodeHolder;
    private boolean bound;

    @Override
    public int onLayoutId() {
        return R.layout.activity_group_qr_code;
    }

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();
        ((TopBarView) findView(R.id.topBar)).setTitle("群二维码", true);
        ((TextView) findView(R.id.name)).setText(intentStr("name"));
        ((TextView) findView(R.id.tip)).setText("该二维码" + _intent.getIntExtra("validDays", 7) + "天内有效，扫一扫加入群聊");
        qrCodeHolder = new QrCodeHolder(_activity);
        ((ViewGroup) findView(R.id.qrLayout)).addView(qrCodeHolder.getRoot());
        bound = bindService(new Intent(IScanCodeService.class.getName()).setPackage(getPackageName()), this, BIND_AUTO_CREATE);
    }

    @Override
    public void onServiceConnected(ComponentName name, IBinder service) {
        try {
            qrCodeHolder.setQrCode(IScanCodeService.Stub.asInterface(service).create2DCode(intentStr("qrContent"), (int) TDevice.dpToPixel(220), 1));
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
