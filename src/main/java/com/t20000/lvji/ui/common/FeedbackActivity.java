/*
 * Runs a feedback form where the user types text and attaches up to nine pictures shown as square
 * tiles in a flow layout, with a trailing "add" tile that opens the image picker. Picked paths
 * live in imagePaths, and addImage plus refreshListener keep the tile views, their click handlers
 * and the add tile's visibility in step with that list. On submit, readable images are compressed
 * on background tasks into compressFiles, and the API call is made once all are ready. Text and
 * picked paths are saved to and restored from a FeedbackConfig, not the Bundle.
 */
package com.t20000.lvji.ui.common;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import butterknife.BindView;

import com.hyphenate.util.ImageUtils;
import com.t20000.lvji.AppContext;
import com.t20000.lvji.R;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.base.BaseActivity;
import com.t20000.lvji.base.util.LogUtil;
import com.t20000.lvji.bean.ImageInfo;
import com.t20000.lvji.bean.Result;
import com.t20000.lvji.config.base.ConfigFactory;
import com.t20000.lvji.config.common.FeedbackConfig;
import com.t20000.lvji.ui.common.picker.ImagePreviewActivity;
import com.t20000.lvji.ui.common.picker.ImageSelectorActivity;
import com.t20000.lvji.util.AsyncExecutor;
import com.t20000.lvji.util.AuthHelper;
import com.t20000.lvji.util.FileUtils;
import com.t20000.lvji.util.ImageDisplayUtil;
import com.t20000.lvji.util.TDevice;
import com.t20000.lvji.widget.FlowLayout;
import com.t20000.lvji.widget.TopBarView;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.IOException;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class FeedbackActivity extends BaseActivity {

    /**
     * Cap on attached pictures; it sets how many the picker may still return and hides the add
     * tile when reached.
     */
    private static final int MAX_IMAGE_COUNT = 9;
    @BindView(R.ViewIds.topBar)
    TopBarView topBar;
    @BindView(R.ViewIds.content)
    EditText content;
    @BindView(R.ViewIds.images)
    FlowLayout fl;

    private int GAP;
    private int WIDTH;
    private int HEIGHT;
    private View addImage;
    /**
     * Source of truth for the picked image paths; tile i (for i below childCount - 1) shows
     * imagePaths.get(i).
     */
    private ArrayList<String> imagePaths = new ArrayList<>();
    private FeedbackConfig config;
    /**
     * Filled by the compression tasks and read by the final upload; submit clears it before each
     * attempt.
     */
    private ArrayList<File> compressFiles = new ArrayList<>();

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        if (config == null) {
            config = ConfigFactory.create(FeedbackConfig.class);
        }
        String input = content == null ? "" : content.getText().toString();
        config.saveInput(input);
        ArrayList<String> choosePicList = imagePaths == null ? new ArrayList<String>() : imagePaths;
        config.saveChoosePicList(choosePicList);
    }

    @Override
    protected void onRestoreInstanceState(Bundle savedInstanceState) {
        super.onRestoreInstanceState(savedInstanceState);
        if (content == null) {
            content = (EditText) findView(R.ViewIds.content);
        }
        if (config == null) {
            config = ConfigFactory.create(FeedbackConfig.class);
        }
        String input = config.getInput();
        content.setText(input);
        // Puts the cursor at the end of the restored text.
        content.setSelection(input.length());

        ArrayList<String> choosePicList = config.getChoosePicList();
        if (choosePicList != null && choosePicList instanceof ArrayList) {
            if (imagePaths == null) {
                imagePaths = new ArrayList<>();
            }
            imagePaths.clear();
            imagePaths.addAll(choosePicList);
            addImage(imagePaths);
        }
    }

    @Override
    public int onLayoutId() {
        return R.layout.activity_feedback;
    }

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();
        config = ConfigFactory.create(FeedbackConfig.class);
        topBar.setTitle("意见反馈", true).setRightText("提交", new View.OnClickListener() {
            @Override public void onClick(View v) {
                submit();
            }
        }).toggleRightTextBg(true);

        GAP = (int) TDevice.dpToPixel(5);
        // Four tiles per row with three gaps inside 15dp side padding, e.g. a 1080px screen at
        // density 3: (1080 - 90 - 45) / 4 = 236px square tiles with 15px gaps.
        HEIGHT = WIDTH = (int) ((TDevice.getScreenWidth() - 2 * TDevice.dpToPixel(15) - 3 * GAP) / 4);
        addImage = View.inflate(_activity, R.layout.item_add_image, null);
        FlowLayout.LayoutParams params = new FlowLayout.LayoutParams(WIDTH, HEIGHT);
        params.rightMargin = GAP;
        params.bottomMargin = GAP;
        addImage.setLayoutParams(params);
        // The add tile reuses the image item layout, so its delete badge is hidden.
        addImage.findViewById(R.ViewIds.reBuy).setVisibility(View.GONE);
        addImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Requests only the slots still free, e.g. with 4 pictures already chosen the
                // picker is asked for at most 5.
                ImageSelectorActivity
                        .start(_activity, MAX_IMAGE_COUNT - imagePaths.size(),
                                ImageSelectorActivity.MODE_MULTIPLE, true, false, true, false);
            }
        });
        FlowLayout.LayoutParams layoutParams = new FlowLayout.LayoutParams(WIDTH, HEIGHT);
        // The add tile is always the last child, so image tiles are the first childCount - 1
        // children.
        fl.addView(addImage, layoutParams);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        if (resultCode == RESULT_OK) {
            if (requestCode == ImageSelectorActivity.REQUEST_IMAGE) {
                // Appends the picker's returned paths to the existing ones rather than replacing
                // them.
                imagePaths.addAll((ArrayList<String>) data.getSerializableExtra("outputList"));
                addImage(imagePaths);
            }
        }
    }

    /**
     * Adjusts the number of image tiles to list.size(), inserting new tiles just before the add
     * tile so it stays last; e.g. 2 tiles and 5 paths gives childCount 3, and tiles are added at
     * indexes 2, 3 and 4.
     */
    private void addImage(List<String> list) {
        if (fl.getChildCount() - 1 < list.size()) {
            for (int i = fl.getChildCount() - 1; i < list.size(); i++) {
                View view = View.inflate(_activity, R.layout.item_add_image, null);
                FlowLayout.LayoutParams params = new FlowLayout.LayoutParams(WIDTH, HEIGHT);
                params.rightMargin = GAP;
                params.bottomMargin = GAP;
                fl.addView(view, i, params);
            }
        } else if (fl.getChildCount() - 1 > list.size()) {
            for (int i = list.size(); i < fl.getChildCount() - 1; i++) {
                fl.removeViewAt(i);
            }
        }
        refreshListener();
    }

    //---刷新点击事件
    private void refreshListener() {
        for (int i = 0; i < fl.getChildCount() - 1; i++) {
            final View childAt = fl.getChildAt(i);
            ImageView image = (ImageView) childAt.findViewById(R.ViewIds.image);
            final int index = i;
            ImageView reBuy = (ImageView) childAt.findViewById(R.ViewIds.reBuy);
            reBuy.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removes the path and its tile at the same index, then rebinds so later tiles
                    // get their shifted indexes.
                    imagePaths.remove(index);
                    fl.removeViewAt(index);
                    refreshListener();
                }
            });

            // Hides the add tile once nine pictures are chosen and shows it again below that.
            if (imagePaths.size() == MAX_IMAGE_COUNT) {
                addImage.setVisibility(View.GONE);
            } else {
                addImage.setVisibility(View.VISIBLE);
            }

            final int position = i;
            childAt.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Builds one preview entry per picture with its on-screen position, so the
                    // preview screen can start from each tile's place.
                    List<ImageInfo> imageInfo = new ArrayList<ImageInfo>();
                    for (int j = 0; j < imagePaths.size(); j++) {
                        ImageInfo info = new ImageInfo();
                        info.setBigImageUrl(imagePaths.get(j));
                        info.setThumbnailUrl(imagePaths.get(j));
                        info.setImageViewWidth(WIDTH);
                        info.setImageViewHeight(HEIGHT);
                        View itemView = fl.getChildAt(j);
                        int locations[] = new int[2];
                        itemView.getLocationInWindow(locations);
                        info.imageViewX = locations[0];
                        // Window coordinates are shifted up by the status bar height.
                        info.imageViewY = locations[1] - TDevice.getStatusBarHeight();
                        imageInfo.add(info);
                    }

                    Intent aIntent = new Intent(_activity, ImagePreviewActivity.class);
                    Bundle aBundle = new Bundle();
                    aBundle.putSerializable("IMAGE_INFO", (Serializable) imageInfo);
                    aBundle.putInt("CURRENT_ITEM", position);
                    aIntent.putExtras(aBundle);
                    _activity.startActivity(aIntent);
                    // Disables the window animation so the preview screen's own transition is what
                    // is seen.
                    _activity.overridePendingTransition(0,0);
                }
            });
            // Loads the picture into the tile, cropped to the square.
            ImageDisplayUtil.displayCenterCrop(_activity, imagePaths.get(i), image);
        }
    }

    private void submit() {
        String text = content.getText().toString().trim();
        // Feedback text is required; pictures are optional.
        if (TextUtils.isEmpty(text)) {
            AppContext.showToast(R.string.tip_input_feed_back_text);
            return;
        }
        compressFiles.clear();
        ArrayList<File> files = new ArrayList<>();
        for (int i = 0; i < imagePaths.size(); i++) {
            String imgPath = imagePaths.get(i);
            BitmapFactory.Options bitmapOptions = ImageUtils.getBitmapOptions(imgPath);
            // Keeps only paths whose image bounds decode to a positive size, so files that cannot
            // be read as images are left out of the upload.
            if (bitmapOptions.outWidth > 0 && bitmapOptions.outHeight > 0) {
                files.add(new File(imgPath));
            }
        }
        if (files.size() > 0) {
            // 开始压缩图片
            compressPics(files,text);
        } else {
            // With no usable pictures the text is sent straight away with null for the files.
            ApiClient.getApi().addFeedback(this,text,null, AuthHelper.getInstance().getUserId());
        }
    }

    /**
     * Starts one background task per file, so results reach compressFiles in completion order, not
     * selection order. The submit button stays disabled and the wait dialog shown until all finish
     * or one fails.
     */
    private void compressPics(final ArrayList<File> files, final String content) {
        topBar.disableRightText();
        showWaitDialog("处理中...");
        final long startCompress = System.currentTimeMillis();
        if (files != null && files.size() > 0) {
            for (int i = 0; i < files.size(); i++) {
                final File file = files.get(i);
                final int index = i;
                AsyncExecutor.getInstance().execute(_activity, new AsyncExecutor.AsyncCallback<Void>() {
                    @Override
                    protected Void running() {
                        try {
                            long start = System.currentTimeMillis();
                            String dir = FileUtils.getImageDir(_activity);
                            // Scales each picture to fit within 720x720 and writes it as JPEG at
                            // quality 75 into the app's image directory.
                            Compressor compressor = new Compressor(_activity)
                                    .setMaxWidth(720)
                                    .setMaxHeight(720)
                                    .setQuality(75)
                                    .setCompressFormat(Bitmap.CompressFormat.JPEG)
                                    .setDestinationDirectoryPath(dir);
                            File resultFile = compressor.compressToFile(file);
                            // 每个文件结果都显示出来
                            LogUtil.d(index + " time " + (System.currentTimeMillis() - start));
                            LogUtil.d(index + "orgin file " + file.getAbsolutePath() + " " + (file.length() / 1024));
                            LogUtil.d(index + "result file " + resultFile.getAbsolutePath() + " " + (resultFile.length() / 1024));
                            // compressFiles is shared between background tasks, so access is
                            // synchronised on it.
                            synchronized (compressFiles) {
                                compressFiles.add(resultFile);
                                // Submission starts only once every file has a result; a file that
                                // throws IOException never adds one, so the count is not reached,
                                // nothing is sent and the failure is shown instead.
                                if (compressFiles.size() == files.size()) {
                                    // The upload and the dialog are run on the UI thread through
                                    // ac.post, since this code runs on a background task.
                                    ac.post(new Runnable() {
                                        @Override
                                        public void run() {
                                            hideWaitDialog();
                                            LogUtil.d("whole time " + (System.currentTimeMillis() - startCompress));
                                            ApiClient.getApi().addFeedback(FeedbackActivity.this,
                                                    content, compressFiles,AuthHelper.getInstance().getUserId());
                                        }
                                    });
                                }
                            }
                        } catch (IOException e) {
                            e.printStackTrace();
                            ac.post(new Runnable() {
                                @Override
                                public void run() {
                                    hideWaitDialog();
                                    // Turns the submit button back on so the user can retry after
                                    // a failed compression.
                                    topBar.enableRightText();
                                    AppContext.showToast(R.string.tip_submit_feed_back_failure);
                                }
                            });
                        }
                        return null;
                    }

                    @Override protected void runAfter(Void aVoid) {
                    }
                });
            }
        }
    }

    /**
     * Blocks repeat submits while a request is in progress.
     */
    @Override public void onApiStart(String method) {
        super.onApiStart(method);
        topBar.disableRightText();
        showWaitDialog();
    }

    @Override public void onApiSuccess(Result rs, String method) {
        super.onApiSuccess(rs, method);
        topBar.enableRightText();
        hideWaitDialog();
        // Closes the screen only when the server reports success; otherwise the user stays on the
        // form with their input.
        if (rs.isOK()) {
            AppContext.showToastWithIcon(R.string.tip_submit_feed_back_success);
            finish();
        } else {
            AppContext.showToast(R.string.tip_submit_feed_back_failure);
        }
    }

    /**
     * Restores the submit button and reports failure when the request itself fails.
     */
    @Override protected void onApiError(String method) {
        super.onApiError(method);
        topBar.enableRightText();
        hideWaitDialog();
        AppContext.showToast(R.string.tip_submit_feed_back_failure);
    }
}
