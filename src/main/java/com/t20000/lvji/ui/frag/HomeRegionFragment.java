/*
 * Builds one row of region buttons per entry in a list passed in the fragment arguments, each
 * button a quarter of the screen wide, and opens the matching feature when a button is tapped. The
 * list is read in onLayoutBefore and turned into views in config after layout. setNewConfig
 * replaces the list contents in place and rebuilds the views. Taps open a browser when the entry
 * has a URL; otherwise they dispatch on the entry id, with translation gated on the record-audio
 * permission.
 */
package com.t20000.lvji.ui.frag;

import android.Manifest;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.t20000.lvji.AppContext;
import com.t20000.lvji.R;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.base.BaseFragment;
import com.t20000.lvji.bean.RegionButtons;
import com.t20000.lvji.event.UpdateHomeRegionPagerHeightEvent;
import com.t20000.lvji.manager.delegate.listener.PermissionCallback;
import com.t20000.lvji.util.ClickUtil;
import com.t20000.lvji.util.ImageDisplayUtil;
import com.t20000.lvji.util.TDevice;
import com.t20000.lvji.util.UIHelper;
import com.t20000.lvji.widget.FlowLayout;
import com.t20000.lvji.widget.dialog.RecordAudioRationaleDialog;
import com.t20000.lvji.wrapper.SharedDataWrapper;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class HomeRegionFragment extends BaseFragment implements View.OnClickListener {
    public static final String KEY_REGION_BUTTON_LIST = "regionButtonList";
    @BindView(R.ViewIds.flowLayout)
    FlowLayout flowLayout;
    /**
     * Holds the list read from the arguments; it stays null when the arguments have no value under
     * KEY_REGION_BUTTON_LIST.
     */
    private List<RegionButtons.Content> buttons;


    @Override
    public int onLayoutId() {
        return R.layout.frag_home_region_button;
    }

    @Override
    public void onLayoutBefore() {
        super.onLayoutBefore();

        Serializable serializable = _arguments.getSerializable(KEY_REGION_BUTTON_LIST);
        if (serializable != null)
            buttons = (List<RegionButtons.Content>) serializable;
    }

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();
        config();
    }

    /**
     * Mutates the existing list with clear and addAll, so a list must already be held; a null
     * argument leaves both the list and the views unchanged.
     */
    public void setNewConfig(ArrayList<RegionButtons.Content> buttons) {
        if (buttons == null) return;
        this.buttons.clear();
        this.buttons.addAll(buttons);
        // config appends views without removing old ones, so the old views are removed first.
        flowLayout.removeAllViews();
        config();
    }

    private void config() {
        if (buttons == null) return;
        for (int i = 0; i < buttons.size(); i++) {
            LinearLayout linearLayout = (LinearLayout) LayoutInflater.from(_activity).inflate(R.layout.view_region_button, null);
            // Only the first button is measured, with unspecified specs, to get its natural
            // height. That height is sent in UpdateHomeRegionPagerHeightEvent on every config
            // call, including rebuilds.
            if (i == 0) {
                linearLayout.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
                UpdateHomeRegionPagerHeightEvent.send(linearLayout.getMeasuredHeight());
            }
            RegionButtons.Content data = buttons.get(i);
            ImageView buttonIcon = (ImageView) linearLayout.findViewById(R.ViewIds.buttonIcon);
            TextView buttonName = (TextView) linearLayout.findViewById(R.ViewIds.buttonName);
            // Default entries use a bundled drawable; the others load a circular thumbnail from
            // the file URL, with a default image as fallback.
            if (data.isDefault()) {
                buttonIcon.setImageResource(data.getDefaultRes());
            } else {
                ImageDisplayUtil.displayCircleWithDefault(_activity, ApiClient.getFileUrl(data.getPicThumbName()), R.drawable.ic_default_region_button, buttonIcon);
            }
            buttonName.setText(buttons.get(i).getName());
            // Width is a quarter of the screen, e.g. 1080px gives 270px per button; height wraps
            // the content.
            linearLayout.setLayoutParams(new ViewGroup.LayoutParams((int) (TDevice.getScreenWidth() / 4f), ViewGroup.LayoutParams.WRAP_CONTENT));
            linearLayout.requestLayout();
            // The tag carries the entry, so the shared onClick can tell which button was pressed.
            linearLayout.setTag(data);
            linearLayout.setOnClickListener(this);
            flowLayout.addView(linearLayout);
        }
    }

    @Override
    public void onClick(View view) {
        RegionButtons.Content data = (RegionButtons.Content) view.getTag();

        String id = data.getId();
        // A non-empty URL takes priority over the id. An entry with no URL and an id other than 17
        // to 20 does nothing on tap.
        if (!TextUtils.isEmpty(data.getUrl())) {
            SharedDataWrapper wrapper = new SharedDataWrapper(R.mipmap._xxxhdpi, null, data.getName(), "", data.getUrl());
            UIHelper.showBrowser(_activity, data.getName(), data.getUrl(), wrapper, false, true);
        } else if (id.equals("17")) {//天气预报
            Intent intentWeather = new Intent();
            // Implicit VIEW intent with a module URI; startActivity throws
            // ActivityNotFoundException if no activity handles it.
            intentWeather.setAction("android.intent.action.VIEW");
            intentWeather.addCategory("android.intent.category.DEFAULT");
            intentWeather.addCategory(Intent.CATEGORY_BROWSABLE);
            intentWeather.setData(Uri.parse("module://com.t20000.lvji.module.weather"));
            startActivity(intentWeather);
        } else if (id.equals("18")) {//翻译
            checkRecordAudioPermission();
        } else if (id.equals("19")) {//货币兑换
            UIHelper.showCurrencyExchange(_activity);
        } else if (id.equals("20")) {//附近卫生间
            UIHelper.showNearToilet(_activity);
        }
    }

    /**
     * Opens translation at once if RECORD_AUDIO is already granted; otherwise it requests it and
     * opens translation only on grant.
     */
    private void checkRecordAudioPermission() {
        if (AppContext.getInstance().getManagerFactory().getPermissionManager().isAccept(_activity, Manifest.permission.RECORD_AUDIO)) {
            UIHelper.showTranslate(_activity);
        } else {
            AppContext.getInstance().getManagerFactory().getPermissionManager().requestRecordAudio(_activity, new PermissionCallback() {
                @Override
                public void onGranted() {
                    UIHelper.showTranslate(_activity);
                }

                @Override
                public void onDenied(List<String> deniedPermissions) {
                    // On denial a rationale dialog is shown whose two buttons both do nothing
                    // beyond the dialog's own handling.
                    new RecordAudioRationaleDialog(_activity)
                            .setLeftButtonClick(ClickUtil.getInstance().nothingClick())
                            .setRightButtonClick(ClickUtil.getInstance().nothingClick())
                            .show();
                }
            });
        }
    }
}
