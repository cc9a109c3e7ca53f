/*
 * Shows the gallery screen for a scenic spot or scenic point and uploads new pictures to it. The
 * screen reads a type, an id and an optional picture URL from the intent, picks its title from the
 * type, and shows either that picture or an empty state. Upload starts from the top bar button or
 * the upload text, both of which open the same picker dialog. The picked paths come back through
 * onActivityResult, are compressed one background task per picture, and are sent in one request
 * once every task has finished. compressFiles and compressCount are shared by the tasks and decide
 * when the upload starts.
 */
package com.t20000.lvji.ui.scenic;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.hyphenate.util.ImageUtils;
import com.t20000.lvji.AppContext;
import com.t20000.lvji.R;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.base.BaseActivity;
import com.t20000.lvji.base.util.LogUtil;
import com.t20000.lvji.bean.Result;
import com.t20000.lvji.ui.common.picker.ImageSelectorActivity;
import com.t20000.lvji.util.AsyncExecutor;
import com.t20000.lvji.util.AuthHelper;
import com.t20000.lvji.util.FileUtils;
import com.t20000.lvji.util.ImageDisplayUtil;
import com.t20000.lvji.util.TDevice;
import com.t20000.lvji.widget.BottomActionDialog;
import com.t20000.lvji.widget.TopBarView;
import com.t20000.lvji.wrapper.CreatePostPicWrapper;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;

public class ScenicAtlasActivity extends BaseActivity {

    /**
     * These views are filled by ButterKnife. ivImg shows the picture passed in, and llEmpty holds
     * the empty-state text and the upload link.
     */
    @BindView(R.id.topBar)
    TopBarView topBar;
    @BindView(R.id.tv_upload_pic)
    TextView tvUploadPic;
    @BindView(R.id.tv_empty)
    TextView tvEmpty;
    @BindView(R.id.ll_empty)
    LinearLayout llEmpty;
    @BindView(R.id.iv_img)
    ImageView ivImg;


    /**
     * Selected paths of the latest selection. They are replaced on each new selection, so a new
     * submit compresses and uploads only the latest pick.
     */
    private ArrayList<String> imagePaths = new ArrayList<>();
    /**
     * Limit handed to the image selector in both single and multiple mode.
     */
    private static final int MAX_IMAGE_COUNT = 9;
    /**
     * Keys are the picked pictures in selection order, and each value stays null until that
     * picture compresses. Because LinkedHashMap keeps insertion order, values() later yields the
     * files in the order they were picked.
     */
    private LinkedHashMap<CreatePostPicWrapper, File> compressFiles = new LinkedHashMap<>();
    /**
     * Counts the compression tasks that have reached runAfter. The upload only starts once this
     * equals the map size.
     */
    private int compressCount;

    /**
     * TYPE, ID and PIC are intent extra keys. TYPE_SCENIC and TYPE_SCENIC_POINT are the type
     * values, and the type is also sent with the upload.
     */
    public static final String TYPE = "picType";

    public static final String TYPE_SCENIC = "1";
    public static final String TYPE_SCENIC_POINT = "2";

    public static final String ID = "id";
    public static final String PIC = "pic";

    private String type;
    private String id;
    private String pic;

    /**
     * Default title, replaced in onLayoutAfter only when the type is TYPE_SCENIC_POINT.
     */
    private String title = "景区图集";

    @Override
    public int onLayoutId() {
        return R.layout.activity_scenic_atlas;
    }

    @Override
    public void onLayoutBefore() {
        super.onLayoutBefore();
        // The extras are read here because onLayoutAfter uses type and pic to set the title and
        // the image.
        id = getIntent().getStringExtra(ID);
        type = getIntent().getStringExtra(TYPE);
        pic = getIntent().getStringExtra(PIC);
    }

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();


        // Only the scenic-point type rewrites the texts. Any other type, including a missing one,
        // keeps the layout texts and the default title.
        if (TYPE_SCENIC_POINT.equals(type)) {
            title = "景点图集";
            tvEmpty.setText("该" + title + "暂无图片");
            tvUploadPic.setText("上传" + title + "图片");
        }

        // The upload icon in the top bar opens the same dialog as the upload text.
        topBar.setTitle(title,true)
                .setRightImageButton(R.mipmap.ic_titlebar_upload_pic, new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        showActionDialog();
                    }
                });


        showImg();

    }

    /**
     * Does nothing when pic is null or empty, so the empty state stays. Otherwise the image gets
     * half the screen width less 20dp, for example (1080 - 60) / 2 = 510 px on a 1080 px wide
     * screen at 3x density. Its height wraps the content and is capped at the screen height.
     */
    private void showImg() {
        if(!TextUtils.isEmpty(pic)){
            llEmpty.setVisibility(View.GONE);
            ivImg.setVisibility(View.VISIBLE);
            int width = (int) (TDevice.getScreenWidth() - TDevice.dpToPixel(20)) / 2;
            ViewGroup.LayoutParams params = ivImg.getLayoutParams();
            params.width = width;
            params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            ivImg.setLayoutParams(params);
            ivImg.setMaxWidth(width);
            ivImg.setMaxHeight((int) TDevice.getScreenHeight());
            ImageDisplayUtil.display(_activity,pic,ivImg);
        }

    }

    /**
     * Handles clicks on the upload text, which is the only view bound to this method.
     */
    @OnClick({R.id.tv_upload_pic})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_upload_pic:
                showActionDialog();
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Assigns the @BindView fields and wires the upload text's click to onClick.
        ButterKnife.bind(this);
    }

    /**
     * Shows two choices from the scenic_upload_atlas array. Position 0 opens the selector in
     * single mode and position 1 in multiple mode, and any other position does nothing. Either way
     * the result comes back through onActivityResult.
     */
    private void showActionDialog() {
        new BottomActionDialog(_activity)
                .render(_activity.getResources().getStringArray(R.array.scenic_upload_atlas), new BottomActionDialog.OnBottomActionClickListener() {
                    @Override
                    public void onBottomActionClick(View actionView, int pos) {
                        switch (pos) {
                            case 0:
                                ImageSelectorActivity.start(_activity, MAX_IMAGE_COUNT, ImageSelectorActivity.MODE_SINGLE, true, true, true, false);
                                break;
                            case 1:
                                ImageSelectorActivity.start(_activity, MAX_IMAGE_COUNT, ImageSelectorActivity.MODE_MULTIPLE, true, false, true, false);
                                break;
                        }
                    }
                }).show();
    }


    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 66: result of the image selector
        if (resultCode == Activity.RESULT_OK && requestCode == ImageSelectorActivity.REQUEST_IMAGE) {
            // The new list replaces the previous selection instead of being added to it, so each
            // submit works only on this pick.
            final ArrayList<String> list = (ArrayList<String>) data.getSerializableExtra("outputList");

            imagePaths.clear();
            imagePaths.addAll(list);
            submit();
        }
    }

    private void submit() {
        // When the user is not logged in, nothing is compressed or sent, but the selection stays
        // in imagePaths.
        if (!AuthHelper.getInstance().checkIsLogin(_activity)) {
            return;
        }
        // The map is rebuilt from the selected paths and the counter is reset, so a new run
        // never mixes its count with an earlier one.
        compressFiles.clear();
        compressCount = 0;
        // Filled with one "w=..|h=.." entry for each picture that compresses with a readable size,
        // and sent next to the files.
        ArrayList<String> whs = new ArrayList<>();
        for (int i = 0; i < imagePaths.size(); i++) {
            String filePath = imagePaths.get(i);
            // Each path becomes a map key with a null value that marks it as not yet compressed.
            CreatePostPicWrapper picWrapper = new CreatePostPicWrapper(new File(filePath));
            compressFiles.put(picWrapper, null);
        }
        compressPics(whs);

    }

    /**
     * Disables the top bar's right text and shows a wait dialog, then starts one async task per
     * map entry. running() compresses the file and stores the result in the map. runAfter() counts
     * finished tasks, and only the last one checks for failures and calls the upload API.
     */
    private void compressPics(final ArrayList<String> whs) {
        topBar.disableRightText();
        showWaitDialog("处理中...");
        final long startMillis = System.currentTimeMillis();
        if (compressFiles != null && compressFiles.size() > 0) {
            Set<Map.Entry<CreatePostPicWrapper, File>> entries = compressFiles.entrySet();
            for (final Map.Entry<CreatePostPicWrapper, File> entry : entries) {
                final CreatePostPicWrapper wrapper = entry.getKey();
                AsyncExecutor.getInstance().execute(_activity, new AsyncExecutor.AsyncCallback<Void>() {
                    @Override
                    protected Void running() {
                        // If the activity is finishing, compression is skipped and this entry's
                        // value stays null.
                        if (_activity == null || _activity.isFinishing()) {
                            return null;
                        }
                        long compressMillis = System.currentTimeMillis();
                        File file = wrapper.getFile();
                        try {
                            //压缩图片
                            File compressedImageFile = new Compressor(_activity)
                                    .setMaxWidth(720)
                                    .setMaxHeight(720)
                                    .setQuality(75)
                                    .setCompressFormat(Bitmap.CompressFormat.JPEG)
                                    .setDestinationDirectoryPath(FileUtils.getImageDir(_activity))
                                    .compressToFile(file);
                            LogUtil.d(" time " + (System.currentTimeMillis() - compressMillis));
                            LogUtil.d("orgin file " + file.getAbsolutePath() + " " + file.length() / 1024);
                            LogUtil.d("result file " + compressedImageFile.getAbsolutePath() + " " + compressedImageFile.length() / 1024);
                            // A failed or empty compression leaves the map value null, and that
                            // null stops the upload of the batch.
                            if (compressedImageFile != null && compressedImageFile.length() != 0) {
                                // These options carry only the decoded width and height. The size
                                // is recorded and the map entry filled only when both are
                                // positive.
                                BitmapFactory.Options bitmapOptions = ImageUtils.getBitmapOptions(compressedImageFile.getAbsolutePath());
                                if (bitmapOptions.outWidth > 0 && bitmapOptions.outHeight > 0) {
                                    // For example, a 720 by 540 result adds "w=720|h=540".
                                    whs.add("w=" + bitmapOptions.outWidth + "|h=" + bitmapOptions.outHeight);
                                    compressFiles.put(wrapper, compressedImageFile);
                                }
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        return null;
                    }

                    @Override
                    protected void runAfter(Void result) {
                        if (_activity == null || _activity.isFinishing()) {
                            return;
                        }
                        hideWaitDialog();
                        // Each finished task counts once. With three pictures, the first two calls
                        // return here and the third goes on.
                        compressCount++;
                        if (compressCount != compressFiles.size()) return;
                        LogUtil.d("whole time " + (System.currentTimeMillis() - startMillis));
                        //压缩完成后再上传
                        if (compressFiles.size() == 0 || compressFiles.containsValue(null)) {
                            AppContext.showToast(R.string.tip_select_pic_not_exist);
                            topBar.enableRightText();
                            return;
                        }
                        // Sends the compressed files in selection order with their sizes, the
                        // type, the id and the logged-in user's id. The activity is passed so the
                        // onApi callbacks receive the result.
                        Collection<File> files = compressFiles.values();
                        ApiClient.getApi()
                                .createScenicAtlas(ScenicAtlasActivity.this, files, whs, type, id, AuthHelper.getInstance().getUserId());
                    }
                });
            }
        }
    }

    @Override
    public void onApiStart(String tag) {
        topBar.disableRightText();
        showWaitDialog("发表中");
    }

    @Override
    public void onApiSuccess(Result result, String tag) {
        topBar.enableRightText();
        hideWaitDialog();
        if (result.isOK()) {
            deleteCompressFile();
            AppContext.showToastWithIcon("感谢提交！图片会在审核后展现出来");
        } else {
            ac.handleErrorCode(_activity, result.status, result.msg);
        }
    }

    @Override
    protected void onApiError(String tag) {
        topBar.enableRightText();
        hideWaitDialog();
    }

    /**
     * Deletes every compressed file that was produced and skips null values. The map itself is not
     * cleared here; the next submit clears it.
     */
    private void deleteCompressFile() {
        if (null != compressFiles && compressFiles.size() != 0) {
            Set<Map.Entry<CreatePostPicWrapper, File>> entries = compressFiles.entrySet();
            for (Map.Entry<CreatePostPicWrapper, File> entry : entries) {
                File value = entry.getValue();
                if (null != value) {
                    value.delete();
                }
            }
        }
    }
}
