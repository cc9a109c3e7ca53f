package com.t20000.lvji.ui.common;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import com.t20000.lvji.AppContext;
import com.t20000.lvji.AppException;
import com.t20000.lvji.R;
import com.t20000.lvji.base.BaseActivity;
import com.t20000.lvji.bean.CaptureHistory;
import com.t20000.lvji.bean.GroupChatQrCodeBean;
import com.t20000.lvji.bean.UserQrCodeBean;
import com.t20000.lvji.db.DaoOperate;
import com.t20000.lvji.plugin.qrcodescan.ScanActionType;
import com.t20000.lvji.plugin.qrcodescan.event.FinishScanEvent;
import com.t20000.lvji.plugin.qrcodescan.event.ResumeScanEvent;
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.util.Func;
import com.t20000.lvji.util.UIHelper;
import com.t20000.lvji.widget.TopBarView;
import com.t20000.lvji.wrapper.RequestUserInfoWrapper;
import com.t20000.lvji.wrapper.ScanResultWrapper;

// The code scanner's host: the camera decoder (a device) hands each decoded text to onScanResult, which routes it.
public class CaptureHandleActivity extends BaseActivity {

    private boolean scanning = true;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        EventBusUtil.register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtil.unregister(this);
    }

    @Override
    public int onLayoutId() {
        return R.layout.activity_capture_handle;
    }

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();
        ((TopBarView) findViewById(R.id.topBar)).setTitle("扫一扫", true).setRightText("历史记录", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onScanResult(ScanActionType.TYPE_SHOW_HISTORY, null);
            }
        });
    }

    /** A decoded text from the camera (TYPE_NORMAL_SCAN) or an album picture (TYPE_ALBUM_SCAN), or another action. */
    public void onScanResult(String actionType, String text) {
        if (ScanActionType.TYPE_SHOW_HISTORY.equals(actionType)) {
            startActivity(new Intent(this, CaptureHistoryActivity.class));
            return;
        }
        if (ScanActionType.TYPE_CLOSE_SCAN_PAGE.equals(actionType)) {
            finish();
            return;
        }
        if (!scanning) return;
        String code = text == null ? "" : text.trim();
        if (code.isEmpty()) {
            AppContext.showToast(R.string.tip_scan_error);
            return;
        }
        scanning = false;
        if (Func.isScenicAuthCode(code) || Func.isAreaAuthCode(code) || Func.isVipActivateCode(code) || Func.isCityActivateCode(code)) {
            UIHelper.showAuthActivate(this, code, true);
            return;
        }
        GroupChatQrCodeBean group = null;
        UserQrCodeBean user = null;
        if (code.startsWith("{")) {
            try {
                group = GroupChatQrCodeBean.parse(code);
                user = UserQrCodeBean.parse(code);
            } catch (AppException e) {
                group = null;
            }
        }
        boolean isUser = user != null && user.getLvJiUser() != null;
        if (isUser || group != null && group.getLvJiGroupChat() != null) {
            String expire = isUser ? user.getLvJiUser().getExpirationTime() : group.getLvJiGroupChat().getExpirationTime();
            int state = !TextUtils.isEmpty(expire) && Func.toLong(expire) < System.currentTimeMillis()
                    ? ScanResultWrapper.State.QRCODE_EXPIRED : isUser ? ScanResultWrapper.State.SUCCESS_USER : ScanResultWrapper.State.SUCCESS_GROUP;
            if (state == ScanResultWrapper.State.SUCCESS_USER) {
                UIHelper.showUserDetail(this, RequestUserInfoWrapper.getBuilder().setOtherUserId(user.getLvJiUser().getUserId()).build());
            } else {
                startActivity(new Intent(this, ScanResultActivity.class).putExtra(ScanResultActivity.BUNDLE_KEY_DATA_WRAPPER,
                        ScanResultWrapper.getBuilder().setQrCodeStr(code).setResultType(state).build()));
            }
            finish();
            return;
        }
        boolean link = code.matches("(?i)^https?://\\S+$");
        CaptureHistory history = new CaptureHistory();
        history.setType(link ? "1" : "0");
        history.setContent(code);
        history.setPreviewName("");
        DaoOperate.getInstance().addCaptureHistory(history);
        if (link) {
            UIHelper.showBrowser(this, "", code, null, false, true);
        } else {
            UIHelper.showBrowser(this, code, null, false, true);
        }
        finish();
    }

    public void onEventMainThread(FinishScanEvent event) {
        finish();
    }

    public void onEventMainThread(ResumeScanEvent event) {
        scanning = event.isResumeScan();
    }
}
