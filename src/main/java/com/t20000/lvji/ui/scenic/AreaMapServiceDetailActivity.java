/*
 * Shows one service entry of an area map: its name, picture, address, business-area name and
 * description. The address and the show-map button both open a map at the entry's coordinates. The
 * entry arrives as a serializable extra under BUNDLE_KEY_BIZ_DATA and the area name as a string
 * extra under BUNDLE_KEY_BIZ_NAME. onLayoutBefore reads both extras, and onLayoutAfter fills the
 * bound views from them.
 */
package com.t20000.lvji.ui.scenic;

import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.t20000.lvji.R;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.base.BaseActivity;
import com.t20000.lvji.bean.AreaMapDetail;
import com.t20000.lvji.util.Func;
import com.t20000.lvji.util.ImageDisplayUtil;
import com.t20000.lvji.widget.TopBarView;

public class AreaMapServiceDetailActivity extends BaseActivity {

  public static final String BUNDLE_KEY_BIZ_DATA = "BizData";

  public static final String BUNDLE_KEY_BIZ_NAME = "bizName";

  private AreaMapDetail.AreaService bizData;

  private String bizName;

  @BindView(R.id.topBar) TopBarView topBar;

  @BindView(R.id.servicePic) ImageView servicePic;

  @BindView(R.id.serviceTitle) TextView serviceTitle;

  @BindView(R.id.address) TextView address;

  @BindView(R.id.businessArea) TextView businessArea;

  @BindView(R.id.showMap) TextView showMap;

  @BindView(R.id.desc) TextView desc;

  @Override
  public int onLayoutId() {
    return R.layout.activity_area_map_service_detail;
  }

  @Override
  public void onLayoutBefore() {
    // The cast assumes that the extra, if present, is an AreaMapDetail.AreaService; a missing
    // extra gives null.
    bizData = (AreaMapDetail.AreaService) _intent.getSerializableExtra(BUNDLE_KEY_BIZ_DATA);
    bizName = _intent.getStringExtra(BUNDLE_KEY_BIZ_NAME);
    // If either extra is missing the activity closes; finish only asks the system to close it and
    // does not stop the current method, so later code must still cope with a null bizData.
    if (bizData == null || bizName == null) {
      finish();
    }
  }

  @Override
  public void onLayoutAfter() {

    if (bizData != null) {
      topBar.setTitle(bizData.getName(), true);

      // The merchant picture reference is passed through ApiClient.getFileUrl before loading, and
      // the image is shown center-cropped.
      ImageDisplayUtil.displayCenterCrop(_activity, ApiClient.getFileUrl(bizData.getMerchantPic()), servicePic);

      serviceTitle.setText(bizData.getName());

      // An empty or null address hides the row entirely rather than leaving a blank line, which
      // also leaves nothing to tap for the map.
      if (TextUtils.isEmpty(bizData.getAddress())) {
        address.setVisibility(View.GONE);
      } else {
        address.setText(bizData.getAddress());
        address.setVisibility(View.VISIBLE);
      }

      if (bizName != null) {
        businessArea.setText(bizName);
      }

      desc.setText(bizData.getDetailText());
    } else {
      // Fixed fallback title, used only when no entry was passed.
      topBar.setTitle("越秀区全域旅游智慧导览", true);
    }

    showMap.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        Func.goToMap(_activity, Func.toDouble(bizData.getLatitude()),
            Func.toDouble(bizData.getLongitude()),
            bizData.getName(), bizData.getAddress());
      }
    });

    // Tapping the address does the same as the show-map button.
    address.setOnClickListener(new View.OnClickListener() {
      @Override public void onClick(View v) {
        Func.goToMap(_activity, Func.toDouble(bizData.getLatitude()),
            Func.toDouble(bizData.getLongitude()),
            bizData.getName(), bizData.getAddress());
      }
    });
  }
}
