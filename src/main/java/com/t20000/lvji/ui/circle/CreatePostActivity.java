/*
 * Builds and submits a post made of text plus either up to nine images or one recorded video. The
 * launch type taken from the intent decides whether the image picker (single or multiple) or the
 * video recorder opens first. Their results come back through onActivityResult, which keeps the
 * image grid in step with imagePaths and keeps the add tile last. On send, each image is
 * compressed on its own async task into compressFiles, with its size stored at the matching index
 * of whs, and the upload starts when the final completion callback arrives. A video skips
 * compression. The API callbacks re-enable the send button, and on success the compressed copies
 * are deleted, events are broadcast and the screen closes.
 */
package com.t20000.lvji.ui.circle;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.ImageView;

import butterknife.BindView;

import com.hyphenate.util.ImageUtils;
import com.t20000.lvji.AppContext;
import com.t20000.lvji.R;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.base.BaseActivity;
import com.t20000.lvji.base.util.LogUtil;
import com.t20000.lvji.base.util.ThreadManager;
import com.t20000.lvji.bean.ImageInfo;
import com.t20000.lvji.bean.Result;
import com.t20000.lvji.event.PostTravelSuccessEvent;
import com.t20000.lvji.event.user.UpdateMyCircleCountEvent;
import com.t20000.lvji.ui.common.picker.ImagePreviewActivity;
import com.t20000.lvji.ui.common.picker.ImageSelectorActivity;
import com.t20000.lvji.util.AsyncExecutor;
import com.t20000.lvji.util.AuthHelper;
import com.t20000.lvji.util.FileUtils;
import com.t20000.lvji.util.ImageDisplayUtil;
import com.t20000.lvji.util.TDevice;
import com.t20000.lvji.util.UIHelper;
import com.t20000.lvji.widget.ConfirmDialog;
import com.t20000.lvji.widget.FlowLayout;
import com.t20000.lvji.widget.TopBarView;
import com.t20000.lvji.wrapper.CreatePostPicWrapper;
import com.yqritc.scalablevideoview.ScalableVideoView;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.LinkedHashMap;
import java.util.Map;

/**
 * 发布话题
 */
public class CreatePostActivity extends BaseActivity {

    @BindView(R.ViewIds.topBar) TopBarView topBar;
    @BindView(R.ViewIds.content) EditText content;
    @BindView(R.ViewIds.images) FlowLayout imagesFl;
    @BindView(R.ViewIds.videoArea) FrameLayout videoArea;
    @BindView(R.ViewIds.videoView) ScalableVideoView videoView;

    public static final String BUNDLE_KEY_TYPE = "type";
    /**
     * These are the expected values of BUNDLE_KEY_TYPE; any other value opens neither picker nor
     * recorder at start.
     */
    public static final String TYPE_CAMERA = "0";
    public static final String TYPE_ALBUM = "1";
    public static final String TYPE_VIDEO = "2";

    public static final String BUNDLE_KEY_TOPIC_ID = "topicId";

    /**
     * Holds the chosen image paths in display order; path i belongs to child i of imagesFl, whose
     * last child is the add tile.
     */
    private ArrayList<String> imagePaths = new ArrayList<>();

    private View addImage;
    /**
     * The picker is asked for nine minus the current count, so the total stays within nine, and
     * the add tile hides at exactly nine.
     */
    private static final int MAX_IMAGE_COUNT = 9;
    private int GAP;
    private int WIDTH;
    private int HEIGHT;

    // 压缩后的文件数组
    private LinkedHashMap<CreatePostPicWrapper, File> compressFiles = new LinkedHashMap<>();

    /**
     * Counts finished compression callbacks in the current send; the upload starts when it equals
     * compressFiles.size().
     */
    private int compressCount;

    /**
     * Set from the recorder result; a non-empty value makes submit upload the video instead of
     * images.
     */
    private String videoPath;
    private String videoThumbPath;
    // 传入的值
    private String type;
    // 话题Id
    private String topicId;

    @Override
    public int onLayoutId() {
        return R.layout.activity_create_post;
    }

    @Override
    public void onLayoutBefore() {

        this.type = intentStr(BUNDLE_KEY_TYPE);
        this.topicId = intentStr(BUNDLE_KEY_TOPIC_ID);

        // Four tiles fit per row: screen width minus 15dp padding on each side and three gaps,
        // divided by four. For example, with a 1080 px screen, 45 px padding and GAP 15, each tile
        // is (1080 - 90 - 45) / 4 = 236 px after truncation.
        GAP = (int) TDevice.dpToPixel(5);
        WIDTH = HEIGHT = (int) ((TDevice.getScreenWidth() - TDevice.dpToPixel(15) * 2 - GAP * 3) / 4);


        // The add tile reuses the image item layout with its delete button hidden, and it opens
        // the multi-select picker for the slots still free.
        addImage = View.inflate(_activity, R.layout.item_add_image, null);
        FlowLayout.LayoutParams params = new FlowLayout.LayoutParams(WIDTH, HEIGHT);
        params.rightMargin = GAP;
        params.bottomMargin = GAP;
        addImage.setLayoutParams(params);
        addImage.findViewById(R.ViewIds.reBuy).setVisibility(View.GONE);
        addImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ImageSelectorActivity.start(_activity, MAX_IMAGE_COUNT - imagePaths.size(), ImageSelectorActivity.MODE_MULTIPLE,
                        true, false, true, false);
            }
        });

    }

    @Override
    public void onLayoutAfter() {


        // Cancel asks for confirmation before finishing; send runs submit.
        topBar.setLeftText("取消", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                new ConfirmDialog(_activity).render("您确定要退出此次编辑？", new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        finish();
                    }
                }).show();
            }
        }).setRightText("发送", new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                submit();

            }
        }).toggleRightTextBg(true);


        // The add tile is added first so that picked images can be inserted ahead of it.
        FlowLayout.LayoutParams params = new FlowLayout.LayoutParams(WIDTH, HEIGHT);
        imagesFl.addView(addImage, params);


        // For example, type "1" opens the multi-select picker at once, and type "2" switches the
        // screen to video mode and opens the recorder instead.
        if (TYPE_CAMERA.equals(type)) {

            ImageSelectorActivity.start(_activity, MAX_IMAGE_COUNT - imagePaths.size(), ImageSelectorActivity.MODE_SINGLE,
                    true, true, true, false);

        } else if (TYPE_ALBUM.equals(type)) {

            ImageSelectorActivity.start(_activity, MAX_IMAGE_COUNT - imagePaths.size(), ImageSelectorActivity.MODE_MULTIPLE,
                    true, false, true, false);

        } else if (TYPE_VIDEO.equals(type)) {

            topBar.setTitle("小视频");
            imagesFl.setVisibility(View.GONE);
            videoArea.setVisibility(View.VISIBLE);

            // If the user leaves the recorder without a result, onActivityResult closes this
            // screen as well.
            UIHelper.showRecordVideo(_activity);
        }


        try {
            videoView.setDataSource(""); // will be set later
        } catch (IOException e) {
            e.printStackTrace();
        }

    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent result) {
        super.onActivityResult(requestCode, resultCode, result);

        // Of the non-OK results, only a cancelled recording closes the screen; a cancelled image
        // pick leaves the screen as it is.
        if (Activity.RESULT_OK == resultCode) {

            switch (requestCode) {

                case ImageSelectorActivity.REQUEST_IMAGE:

                    // Newly picked paths are appended, so a second pick adds after the images
                    // already shown.
                    imagePaths.addAll((ArrayList<String>) result.getSerializableExtra("outputList"));

                    // 组件没有添加
                    if (imagesFl.getChildCount() - 1 < imagePaths.size()) {
                        // Child count minus one is the number of image tiles, so one tile is
                        // inserted before the add tile for each new path; with 2 tiles and 5
                        // paths, tiles go in at 2, 3 and 4.
                        for (int i = imagesFl.getChildCount() - 1; i < imagePaths.size(); i++) {

                            View parent = View.inflate(_activity, R.layout.item_add_image, null);
                            FlowLayout.LayoutParams params = new FlowLayout.LayoutParams(WIDTH, HEIGHT);
                            params.rightMargin = GAP;
                            params.bottomMargin = GAP;

                            imagesFl.addView(parent, i, params);
                        }

                    } else if (imagesFl.getChildCount() - 1 > imagePaths.size()) {
                        for (int i = imagePaths.size(); i < imagesFl.getChildCount() - 1; i++) {
                            imagesFl.removeViewAt(i);
                        }
                    }

                    // The add tile disappears once nine images are chosen and comes back below
                    // that.
                    if (imagePaths.size() == MAX_IMAGE_COUNT) {
                        addImage.setVisibility(View.GONE);
                    } else {
                        addImage.setVisibility(View.VISIBLE);
                    }

                    // Listeners and images are rebound for every tile, because each listener
                    // captures its tile's index and inserts shift those indexes.
                    refreshListener();


                    break;

                case RecordVideoActivity.REQUEST_CODE:


                    // The recorder returns the video file path and a thumbnail path; submit
                    // uploads both.
                    videoPath = result.getStringExtra("path");
                    videoThumbPath = result.getStringExtra("thumbPath");




                    LogUtil.d("视频路径:" + videoPath);


                    try {
                        // The recorded video plays in a loop as a preview. A failure is only
                        // logged, and videoPath stays set, so the video is still uploaded.
                        videoView.setDataSource(videoPath);
                        videoView.setLooping(true);
                        videoView.prepare();
                        videoView.start();
                    } catch (IOException e) {
                        e.printStackTrace();
                        LogUtil.e("播放视频异常");
                    }


                    break;

            }

        } else {
            if (RecordVideoActivity.REQUEST_CODE == requestCode) {
                finish();
                overridePendingTransition(0, 0);
            }
        }


    }

    /**
     * For every image tile (all children except the last, which is the add tile) this installs a
     * delete listener and a preview listener and loads the image. It must run again after any add
     * or remove, since each listener captures its tile's index.
     */
    private void refreshListener() {

        for (int i = 0; i < imagesFl.getChildCount() - 1; i++) {

            View parent = imagesFl.getChildAt(i);

            ImageView imageView = (ImageView) parent.findViewById(R.ViewIds.image);
            ImageView reBuyView = (ImageView) parent.findViewById(R.ViewIds.reBuy);


            final int index = i;
            reBuyView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Removing the path and the tile at the same index keeps the two in line, and
                    // the refresh that follows captures the shifted indexes; deleting index 1 of 3
                    // turns the old index 2 into 1.
                    imagePaths.remove(index);
                    imagesFl.removeViewAt(index);


                    refreshListener();

                }
            });

            if (imagePaths.size() == MAX_IMAGE_COUNT) {
                addImage.setVisibility(View.GONE);
            } else {
                addImage.setVisibility(View.VISIBLE);
            }

            final int position = i;

            parent.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Builds preview data for every image, including its tile's window position
                    // shifted up by the status bar height, so the preview can start from each
                    // thumbnail's place; position picks the image to open.
                    ArrayList<ImageInfo> imageInfos = new ArrayList<ImageInfo>();
                    for (int i = 0; i < imagePaths.size(); i++) {
                        ImageInfo imageInfo = new ImageInfo();
                        imageInfo.setBigImageUrl(imagePaths.get(i));
                        imageInfo.setThumbnailUrl(imagePaths.get(i));

                        imageInfo.setImageViewWidth(WIDTH);
                        imageInfo.setImageViewHeight(HEIGHT);


                        View childView = imagesFl.getChildAt(i);

                        int[] location = new int[2];
                        childView.getLocationInWindow(location); //获取在当前窗口内的绝对坐标
                        imageInfo.imageViewX = location[0];
                        imageInfo.imageViewY = location[1] - TDevice.getStatusBarHeight();

                        imageInfos.add(imageInfo);
                    }

                    Intent intent = new Intent(_activity, ImagePreviewActivity.class);
                    Bundle bundle = new Bundle();
                    bundle.putSerializable("IMAGE_INFO", imageInfos);
                    bundle.putInt("CURRENT_ITEM", position);
                    intent.putExtras(bundle);
                    _activity.startActivity(intent);
                    _activity.overridePendingTransition(0, 0);
                }
            });

            ImageDisplayUtil.displayCenterCrop(_activity, imagePaths.get(i), imageView);
        }
    }


    /**
     * Every close, including the one after a successful post, uses the activity_close exit
     * animation.
     */
    @Override
    public void finish() {
        super.finish();
        overridePendingTransition(0, R.anim.activity_close);
    }

    /**
     * Does nothing unless checkIsLogin passes. It then rebuilds compressFiles and rejects a post
     * that has no images, no video, no thumbnail and empty text before compression starts.
     */
    private void submit() {

        if (AuthHelper.getInstance().checkIsLogin(_activity)) {

            // Clearing the map first lets a retried send start fresh instead of keeping stale
            // outputs from an earlier attempt.
            compressFiles.clear();
            ArrayList<String> whs = new ArrayList<>();
            for (int i = 0; i < imagePaths.size(); i++) {
                String path = imagePaths.get(i);
                File srcFile = new File(path);
                // Each source image is stored as a key with a null value, meaning not yet
                // compressed; a null value that remains later blocks the upload.
                compressFiles.put(new CreatePostPicWrapper(srcFile), null);
            }

            File videoFile = null;
            File videoThumbFile = null;
            if (!TextUtils.isEmpty(videoPath)) {
                videoFile = new File(videoPath);
            }
            if (!TextUtils.isEmpty(videoThumbPath)) {
                videoThumbFile = new File(videoThumbPath);
            }


            String contentStr = content.getText().toString().trim();

            // The text is trimmed and stripped of newlines, tabs and carriage returns, so "
            // hi\nthere " becomes "hithere".
            contentStr = contentStr.replaceAll("\n", "").replaceAll("\t","").replaceAll("\r","");

            if (compressFiles.size() == 0 && videoFile == null && videoThumbFile == null && TextUtils.isEmpty(contentStr)) {
                AppContext.showToast(R.string.tip_please_input_text);
                return;
            }



            compressPics(whs, videoFile, videoThumbFile, contentStr);

        }

    }


    /**
     * With a video, this uploads on a short-task thread without image files. With images, it
     * starts one async compression per image. With neither, it uploads the text alone straight
     * away.
     */
    private void compressPics(final ArrayList<String> whs, final File videoFile, final File videoPic, final String text) {
        // Disabling send blocks repeat submissions; an API callback or a failed check in the last
        // compression callback enables it again.
        topBar.disableRightText();

        showWaitDialog("处理中...");
        final long startCompress = System.currentTimeMillis();
        if (videoFile != null) {


            ThreadManager.getInstance().executeShortTask(new Runnable() {
                @Override
                public void run() {
                    ApiClient.getApi().createCircle(CreatePostActivity.this, null, whs,
                            videoFile, videoPic, text, topicId, AuthHelper.getInstance().getUserId()
                    );
                }
            });

        } else {
            // 开始逐个压缩
            compressCount = 0;
            if (compressFiles != null && compressFiles.size() > 0) {
                for (Map.Entry<CreatePostPicWrapper, File> entry : compressFiles.entrySet()) {

                    final CreatePostPicWrapper wrapper = entry.getKey();
                    // Each image reserves its whs slot before its task starts, so sizes line up
                    // with compressFiles order whatever order the tasks finish in; the third image
                    // gets slot 2.
                    final int whIndex = whs.size();
                    whs.add(null);

                    AsyncExecutor.getInstance().execute(_activity, new AsyncExecutor.AsyncCallback<Void>() {
                        @Override
                        protected Void running() {

                            // If the screen is closing, the work is skipped and the entry stays
                            // null; runAfter makes the same check and stops.
                            if (_activity == null || _activity.isFinishing()) {
                                return null;
                            }
                            long s = System.currentTimeMillis();
                            File file = wrapper.getFile();
                            try {
                                // Scales each image to at most 720 by 720, as JPEG at quality 75,
                                // written into the app's image directory.
                                File result = new Compressor(_activity)
                                        .setMaxWidth(720)
                                        .setMaxHeight(720)
                                        .setQuality(75)
                                        .setCompressFormat(Bitmap.CompressFormat.JPEG)
                                        .setDestinationDirectoryPath(FileUtils.getImageDir(_activity))
                                        .compressToFile(file);

                                LogUtil.d(" time " + (System.currentTimeMillis() - s));

                                LogUtil.d("orgin file " + file.getAbsolutePath() + " " + file.length() / 1024);
                                LogUtil.d("result file " + result.getAbsolutePath() + " " + result.length() / 1024);


                                // Only a non-empty output with positive decoded width and height
                                // fills the map value and the whs slot; otherwise both stay null.
                                if (result != null && result.length() != 0) {

                                    BitmapFactory.Options options;


                                    options = ImageUtils.getBitmapOptions(result.getAbsolutePath());

                                    // 尺寸无效的图片直接丢弃
                                    if (options.outWidth > 0 && options.outHeight > 0) {
                                        // The size is recorded as, for example, "w=720|h=540" for
                                        // a 720 by 540 result.
                                        whs.set(whIndex, "w=" + options.outWidth + "|h=" + options.outHeight);
                                        compressFiles.put(wrapper, result);
                                    }

                                }
                            } catch (Exception e) {
                                // An exception is only printed; the entry stays null, which later
                                // stops the upload with a toast.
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
                            compressCount++;

                            // Only the callback that brings the count up to the image count goes
                            // on; earlier callbacks just count.
                            if (compressCount == compressFiles.size()) {


                                long endCompress = System.currentTimeMillis();
                                LogUtil.d("whole time " + (endCompress - startCompress));

                                if (compressFiles.size() == 0 && TextUtils.isEmpty(text)) {
                                    AppContext.showToast(R.string.tip_select_pic_all_not_exist);
                                    topBar.enableRightText();
                                    return;
                                }
                                // Blocks the upload when any picture failed to compress.
                                if (compressFiles.containsValue(null)) {
                                    AppContext.showToast(R.string.tip_select_pic_not_exist);
                                    topBar.enableRightText();
                                    return;
                                }

                                // LinkedHashMap returns values in insertion order, which matches
                                // the slot order in whs.
                                Collection<File> files = compressFiles.values();

                                ApiClient.getApi().createCircle(CreatePostActivity.this, files, whs,
                                        null, null, text, topicId, AuthHelper.getInstance().getUserId()
                                );
                            }
                        }
                    });
                }
            } else {
                // No images and no video, so the post is sent as text only.
                ApiClient.getApi().createCircle(CreatePostActivity.this, null, whs,
                        null, null, text, topicId, AuthHelper.getInstance().getUserId());
            }

        }


    }


    /**
     * This runs when a request starts; it keeps send disabled and shows the posting dialog.
     */
    @Override
    public void onApiStart(String tag) {
        topBar.disableRightText();
        showWaitDialog("发表中");
    }

    /**
     * Send is re-enabled and the dialog hidden whatever the outcome. On success, the compressed
     * copies are deleted, one post is added to the circle count, the post event carries topicId,
     * and the screen closes. Otherwise the status and message go to the app's error handler.
     */
    @Override
    public void onApiSuccess(Result data, String tag) {

        topBar.enableRightText();

        hideWaitDialog();


        if (data.isOK()) {
            // 上传完，手动删除缓存文件
            deleteCompressFile();

            AppContext.showToast(R.string.tip_post_topic_success);

            UpdateMyCircleCountEvent.send(1);
            PostTravelSuccessEvent.send(topicId);

            finish();
        } else {
            ac.handleErrorCode(_activity, data.status, data.msg);
        }
    }

    /**
     * On a failed request, send becomes available again and the compressed copies are kept.
     */
    @Override
    protected void onApiError(String tag) {
        topBar.enableRightText();
        hideWaitDialog();
    }

    /**
     * Deletes only the compressed outputs that were produced; entries left null and the source
     * images are not touched.
     */
    private void deleteCompressFile() {
        if (compressFiles == null || compressFiles.size() == 0) {
            return;
        }

        for (Map.Entry<CreatePostPicWrapper, File> entry : compressFiles.entrySet()) {
            File file = entry.getValue();
            if (file != null) {
                file.delete();
            }
        }
    }
}
