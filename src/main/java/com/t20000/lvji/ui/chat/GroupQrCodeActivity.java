package com.t20000.lvji.ui.chat;

import android.widget.TextView;

import com.t20000.lvji.R;
import com.t20000.lvji.ui.user.MyQrCodeActivity;
import com.t20000.lvji.widget.TopBarView;

/** A group chat's QR code: the group's name and a code of "qrContent" (drawn by the scan module, as my QR code), valid "validDays" days. */
public class GroupQrCodeActivity extends MyQrCodeActivity {

    @Override
    public int onLayoutId() {
        return R.layout.activity_group_qr_code;
    }

    @Override
    protected String showCard() {
        ((TopBarView) findView(R.id.topBar)).setTitle("群二维码", true);
        ((TextView) findView(R.id.name)).setText(intentStr("name"));
        ((TextView) findView(R.id.tip)).setText("该二维码" + _intent.getIntExtra("validDays", 7) + "天内有效，扫一扫加入群聊");
        return intentStr("qrContent");
    }
}
