/*
 * Complaint form: the user picks a reason on another screen, types remarks and attaches up to nine
 * local images, which appear as square thumbnails in a FlowLayout. The chosen reason comes back
 * through a SelectReportReasonEvent, which sets complaintId and the reason label. Images come from
 * ImageSelectorActivity through onActivityResult, which appends their paths, inserts or removes
 * thumbnail views, and then rebinds the click handlers by index. Submit refuses to run until a
 * reason is chosen, asks for confirmation, and then sends the reason, image files, remark, scenic
 * id and name from the intent, and the user id. The API overrides toggle the submit button and
 * wait dialog, and they close the screen on success.
 */
package com.t20000.lvji.ui.common;

import android.content.Intent;
import android.os.Bundle;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.t20000.lvji.AppContext;
import com.t20000.lvji.R;
import com.t20000.lvji.R.ViewIds;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.base.BaseActivity;
import com.t20000.lvji.bean.ImageInfo;
import com.t20000.lvji.bean.Result;
import com.t20000.lvji.event.SelectReportReasonEvent;
import com.t20000.lvji.ui.common.picker.ImagePreviewActivity;
import com.t20000.lvji.ui.common.picker.ImageSelectorActivity;
import com.t20000.lvji.util.AuthHelper;
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.util.ImageDisplayUtil;
import com.t20000.lvji.util.TDevice;
import com.t20000.lvji.util.UIHelper;
import com.t20000.lvji.widget.ConfirmDialog;
import com.t20000.lvji.widget.FlowLayout;
import com.t20000.lvji.widget.TopBarView;

import java.io.File;
import java.util.ArrayList;

public class ReportActivity extends BaseActivity {

    @BindView(ViewIds.topBar)
    TopBarView topBar;
    @BindView(ViewIds.content)
    EditText content;//投诉内容

    /**
     * Cap on attached images. The selector is asked only for the remaining slots, and the add tile
     * hides when the list reaches this size.
     */
    private static final int MAX_IMAGE_COUNT = 9;

    public static final String BUNDLE_PRESELECT_REASONID = "preSelectReasonId";

    //显示打开的图片
    @BindView(ViewIds.images)
    FlowLayout fl;
    /**
     * Tile size and gap in pixels, computed once in onLayoutAfter. WIDTH and HEIGHT are equal, so
     * the tiles are square.
     */
    private int WIDTH, GAP, HEIGHT;

    /**
     * Local file paths of the attached images in display order. Index i matches FlowLayout child
     * i, and the thumbnail listeners rely on that.
     */
    private ArrayList<String> imagePaths = new ArrayList<>();//图片组

    /**
     * The add tile sits as the last child of fl, which is why the loops stop at getChildCount() -
     * 1.
     */
    private View addImage;//添加图片

    @BindView(ViewIds.reportReason)
    TextView reportReason;

    /**
     * The value "-1" means no reason has been chosen yet. submit blocks until onEventMainThread
     * replaces it.
     */
    private String complaintId = "-1";

    @OnClick({ViewIds.reportReasonLayout})
    public void onClick() {
        // Passes the current reason id to the picker. The user's choice comes back asynchronously
        // through onEventMainThread(SelectReportReasonEvent).
        UIHelper.showSelectRepReason(_activity, complaintId);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registration is needed to receive the reason-selection event, and onDestroy undoes it.
        EventBusUtil.register(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventBusUtil.unregister(this);
    }

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();
        // The back arrow asks for confirmation before discarding the form, the same as the
        // hardware back key in onKeyDown.
        topBar.setTitle("投诉").setBack("返回", R.mipmap.ic_titlebar_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ConfirmDialog dialog = new ConfirmDialog(_activity);
                dialog.render("你确定要取消投诉吗？", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        finish();
                    }
                }).show();
            }
        }).setRightText("提交", new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                submit();
            }
        }).toggleRightTextBg(true);

        GAP = (int) TDevice.dpToPixel(5);
        // Fits four tiles per row: screen width, minus 15 dp of padding on each side, minus three
        // gaps, divided by four. For example, at 1080 px and density 3 the padding is 90 px and
        // the gap 15 px, giving (1080 - 90 - 45) / 4 = 236 px.
        WIDTH = HEIGHT = (int) ((TDevice.getScreenWidth() - TDevice.dpToPixel(15) * 2 - GAP * 3) / 4f);

        addImage = View.inflate(_activity, R.layout.item_add_image, null);
        FlowLayout.LayoutParams lp = new FlowLayout.LayoutParams(WIDTH, HEIGHT);
        lp.rightMargin = GAP;
        lp.bottomMargin = GAP;
        addImage.setLayoutParams(lp);
        // The add tile reuses the thumbnail layout, so its delete button is hidden.
        addImage.findViewById(ViewIds.reBuy).setVisibility(View.GONE);
        addImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Asks only for the free slots. For example, with 3 images attached the selector
                // allows 6 more.
                ImageSelectorActivity.start(_activity, MAX_IMAGE_COUNT - imagePaths.size(), ImageSelectorActivity.MODE_MULTIPLE, true, false, true, false);
            }
        });

        FlowLayout.LayoutParams lp2 = new FlowLayout.LayoutParams(WIDTH, HEIGHT);
        // At layout time this tile is the only child; thumbnails are later inserted in front of
        // it.
        fl.addView(addImage, lp2);

    }


    @Override
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            ConfirmDialog dialog = new ConfirmDialog(_activity);
            dialog.render("你确定要取消投诉吗？", new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    finish();
                }
            }).show();
            // Consumes the back key, so the screen closes only through the dialog's confirm
            // button.
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == ImageSelectorActivity.REQUEST_IMAGE) {
                // outputList carries the newly chosen paths, and they are appended after the
                // existing ones.
                ArrayList<String> images = (ArrayList<String>) data.getSerializableExtra("outputList");
                imagePaths.addAll(images);
                // Child count minus the add tile is the number of thumbnails, and new views are
                // inserted at index i, ahead of the add tile. For example, with 2 thumbnails and 3
                // new paths, i runs 2, 3, 4 and adds three views.
                if (fl.getChildCount() - 1 < imagePaths.size()) {
                    for (int i = fl.getChildCount() - 1; i < imagePaths.size(); i++) {
                        View newImage = View.inflate(_activity, R.layout.item_add_image, null);
                        FlowLayout.LayoutParams lp = new FlowLayout.LayoutParams(WIDTH, HEIGHT);
                        lp.rightMargin = GAP;
                        lp.bottomMargin = GAP;
                        fl.addView(newImage, i, lp);
                    }
                } else if (fl.getChildCount() - 1 > imagePaths.size()) {
                    for (int i = imagePaths.size(); i < fl.getChildCount() - 1; i++) {
                        fl.removeViewAt(i);
                    }
                }
                // New views only receive their picture and listeners here.
                refreshListener();
            }
        }
    }


    /**
     * Binds delete, preview and thumbnail for each image view by its index into imagePaths; it
     * must run again after any change, or the stored indexes would point at the wrong image.
     */
    private void refreshListener() {
        for (int i = 0; i < fl.getChildCount() - 1; i++) {
            View imageView = fl.getChildAt(i);
            ImageView image = (ImageView) imageView.findViewById(ViewIds.image);
            final int index = i;
            ((ImageView) imageView.findViewById(ViewIds.reBuy)).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes the path and its view at the same index, then rebinds so that the
                    // indexes of later tiles shift down by one.
                    imagePaths.remove(index);
                    fl.removeViewAt(index);
                    TDevice.hideSoftKeyboard(content);
                    refreshListener();
                }
            });

            // Hides the add tile once nine images are attached and shows it again below that.
            if (imagePaths.size() == MAX_IMAGE_COUNT) {
                addImage.setVisibility(View.GONE);
            } else {
                addImage.setVisibility(View.VISIBLE);
            }

            imageView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Builds preview info for every attached image, not only the tapped one,
                    // including each tile's on-screen position. CURRENT_ITEM then opens the
                    // preview at the tapped index.
                    ArrayList<ImageInfo> mImagesInfo = new ArrayList<>();
                    for (int j = 0; j < imagePaths.size(); j++) {
                        ImageInfo info = new ImageInfo();
                        info.setBigImageUrl(imagePaths.get(j));
                        info.setThumbnailUrl(imagePaths.get(j));

                        info.setImageViewWidth(WIDTH);
                        info.setImageViewHeight(HEIGHT);

                        View imageView = fl.getChildAt(j);
                        int[] location = new int[2];
                        imageView.getLocationInWindow(location);
                        info.imageViewX = location[0];
                        // Y is made relative to the area below the status bar.
                        info.imageViewY = location[1] - TDevice.getStatusBarHeight();

                        mImagesInfo.add(info);
                    }

                    Intent intent = new Intent(_activity, ImagePreviewActivity.class);
                    Bundle data = new Bundle();
                    data.putSerializable("IMAGE_INFO", mImagesInfo);
                    data.putInt("CURRENT_ITEM", index);
                    intent.putExtras(data);
                    _activity.startActivity(intent);
                    // Zero animation ids suppress the default window transition into the preview.
                    _activity.overridePendingTransition(0, 0);
                }
            });

            // Loads the thumbnail centre-cropped to fill the square tile.
            ImageDisplayUtil.displayCenterCrop(_activity, imagePaths.get(i), image);
        }
    }


    private void submit() {
        // The trimmed remark may be empty; the complaint is still sent in that case.
        final String remarkText = content.getText().toString().trim();
        if (complaintId.equals("-1")) {
            AppContext.showToast(R.string.tip_select_complaint_reason);
            return;
        }

        ConfirmDialog dialog = new ConfirmDialog(_activity);
        dialog.render("是否提交投诉", "提交", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Scenic id and name are read from the extras this activity was started with.
                String scenicId = intentStr("scenicId");
                String scenicName = intentStr("scenicName");
                ArrayList<File> images = new ArrayList<File>();
                for (int i = 0; i < imagePaths.size(); i++) {
                    images.add(new File(imagePaths.get(i)));
                }
                // Each path becomes a File in the same order, and the files are sent with the
                // reason id, remark, scenic fields and current user id.
                ApiClient.getApi().addComplaint(ReportActivity.this, complaintId, images, remarkText, scenicId, scenicName, AuthHelper.getInstance()
                        .getUserId());
            }
        });
        dialog.show();
    }


    @Override
    public int onLayoutId() {
        return R.layout.activity_report;
    }

    @Override
    public void onApiStart(String apiName) {
        super.onApiStart(apiName);
        // Submit is disabled while a request is in flight, and both success and error re-enable
        // it.
        topBar.disableRightText();
        showWaitDialog();
    }

    @Override
    public void onApiSuccess(Result result, String apiName) {
        super.onApiSuccess(result, apiName);
        topBar.enableRightText();
        // Only the complaint call closes the screen on success; a failed status goes to the shared
        // error-code handler.
        if (apiName.equals("addComplaint")) {
            _activity.hideWaitDialog();
            if (result.isOK()) {
                AppContext.showToastWithIcon(R.string.tip_submit_complaint_success);
                _activity.finish();
            } else {
                ac.handleErrorCode(_activity, result.status, result.msg);
            }
        } else {
            hideWaitDialog();
            if (result.isOK()) {
                AppContext.showToastWithIcon(R.string.tip_submit_feed_back_failure);
                finish();
            } else {
                AppContext.showToast(R.string.tip_submit_feed_back_failure);
            }
        }
    }

    @Override
    protected void onApiError(String apiName) {
        super.onApiError(apiName);
        topBar.enableRightText();
        hideWaitDialog();
        // On a request error the form stays open with its contents, so the user can submit again.
        AppContext.showToast(R.string.tip_submit_feed_back_failure);
    }

    /**
     * Runs on the main thread when a reason is picked. It stores the id for submit and shows the
     * reason text.
     */
    public void onEventMainThread(SelectReportReasonEvent event) {
        this.complaintId = event.getComplaintId();
        reportReason.setText(event.getReportReason());
    }
}
