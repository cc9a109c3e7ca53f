/*
 * Shows the signed-in user's avatar full screen and offers, through a bottom action sheet, to
 * replace it from the image picker or save it to the device gallery. A replacement goes from
 * onActivityResult to compressPics, which compresses the image on a worker thread, then posts the
 * upload back through ac. The API callbacks (onApiStart, onApiSuccess, onApiError) drive the wait
 * dialog, and on success they cache the new picture name and suffix in app properties. Saving
 * starts a download whose DownloadCompleteEvent is matched against tempPath, so the event bus
 * registration made in onCreate must stay until onDestroy.
 */
package com.t20000.lvji.ui.user;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.Uri;
import android.os.Bundle;
import android.provider.MediaStore;
import android.support.v4.util.ArrayMap;
import android.text.TextUtils;
import android.view.View;

import butterknife.BindView;

import com.hyphenate.util.ImageUtils;
import com.t20000.lvji.AppContext;
import com.t20000.lvji.R;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.base.BaseActivity;
import com.t20000.lvji.base.util.LogUtil;
import com.t20000.lvji.base.util.ThreadManager;
import com.t20000.lvji.bean.Result;
import com.t20000.lvji.bean.UpdateUserInfo;
import com.t20000.lvji.event.DownloadCompleteEvent;
import com.t20000.lvji.ui.common.picker.ImageSelectorActivity;
import com.t20000.lvji.util.AsyncExecutor;
import com.t20000.lvji.util.AuthHelper;
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.util.FileUtils;
import com.t20000.lvji.util.ImageDisplayUtil;
import com.t20000.lvji.widget.BottomActionDialog;
import com.t20000.lvji.widget.TopBarView;

import id.zelory.compressor.Compressor;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;

import uk.co.senab.photoview.PhotoView;

public class UserAvatarActivity extends BaseActivity {
    public static final int REQUEST_CODE = 1006;
    /**
     * Destination of the latest save-to-gallery download, kept so onEventMainThread can tell its
     * own completion from other downloads.
     */
    private String tempPath;
    @BindView(R.ViewIds.topBar)
    TopBarView topBar;
    @BindView(R.ViewIds.avatar)
    PhotoView avatar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Without this registration onEventMainThread never receives DownloadCompleteEvent; the
        // unregister in onDestroy pairs with it.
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
        topBar.setTitle("个人头像",true).setRightImageButton(R.mipmap.ic_titlebar_more, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                showActionDialog();
            }
        });
        // The avatar name comes from the User.picName property, which onApiSuccess updates after
        // each upload.
        ImageDisplayUtil.display(_activity,ApiClient.getFileUrl(AppContext.getProperty("User.picName","")),avatar,R.mipmap.default_square_avatar,R.mipmap.default_square_avatar);
    }

    private void showActionDialog(){
        new BottomActionDialog(_activity).render(getResources().getStringArray(R.array.user_avatar_action), new BottomActionDialog.OnBottomActionClickListener() {
            @Override
            public void onBottomActionClick(View view, int which) {
                // The indices follow the order of the user_avatar_action string array, so
                // reordering that array changes which action runs.
                switch (which){
                    case 0:
                        // Both picker launches request a single image and differ only in the fifth
                        // flag; the picked path returns through onActivityResult.
                        ImageSelectorActivity.start(_activity,1,2,true,true,true,true);
                        break;
                    case 1:
                        ImageSelectorActivity.start(_activity,1,2,true,false,true,true);
                        break;
                    case 2:
                        saveAvatar();
                        break;
                }
            }
        }).show();
    }
    private void saveAvatar() {
        String picName = AppContext.getProperty("User.picName", "");
        // With no cached avatar name there is nothing to download, so the action does nothing.
        if (TextUtils.isEmpty(picName)) {
            return;
        }
        if (!FileUtils.checkSDExists()) {
            AppContext.showToast(R.string.tip_check_sdcard_has_exist);
            return;
        }
        // The timestamp keeps each saved file name distinct, and the User.picsuffix value,
        // defaulting to "jpg", is appended directly after it.
        tempPath = FileUtils.getImageDir(_activity) + File.separator + System.currentTimeMillis() + AppContext.getProperty("User.picsuffix", "jpg");
        // The download runs asynchronously and its completion arrives later as a
        // DownloadCompleteEvent.
        AppContext.getInstance().startDownload(picName, ApiClient.getDownloadUrl(picName), tempPath);
    }
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancelled pick returns another result code and is ignored.
        if(resultCode==RESULT_OK){
            // 66: result of the image picker
            if(requestCode==ImageSelectorActivity.REQUEST_IMAGE) {
                // Only the first selected path is used, since the picker was asked for one image.
                ArrayList<String> outputList = (ArrayList<String>) data.getSerializableExtra("outputList");
                if (outputList.size() > 0) {
                    String filePath=outputList.get(0);
                    BitmapFactory.Options options=ImageUtils.getBitmapOptions(filePath);
                    // Positive decoded dimensions confirm the file is a readable image before any
                    // compression work starts.
                    if(options.outWidth>0&&options.outHeight>0){
                        File file=new File(filePath);
                        compressPics(file);
                    }
                }
            }
        }
    }
    /**
     * The wait dialog opens at once, the compression runs via ThreadManager, and the dialog is
     * closed in a posted runnable on both the success path and the IOException path.
     */
    private void compressPics(final File file) {
        showWaitDialog();
        final long startCompress = System.currentTimeMillis();
        if (file != null) {
            ThreadManager.getInstance().executeShortTask(new Runnable() {
                @Override
                public void run() {
                    try {
                        long startTime = System.currentTimeMillis();
                        // The copy is scaled to fit 720 by 720, re-encoded as JPEG at quality 75
                        // into the app image directory, and kept in resultFile so onApiSuccess can
                        // delete it after upload.
                        resultFile = new Compressor(_activity)
                                .setMaxWidth(720)
                                .setMaxHeight(720)
                                .setQuality(75)
                                .setCompressFormat(Bitmap.CompressFormat.JPEG)
                                .setDestinationDirectoryPath(FileUtils.getImageDir(_activity))
                                .compressToFile(file);
                        LogUtil.d("time "+(System.currentTimeMillis()-startTime));
                        LogUtil.d("orgin file " + file.getAbsolutePath() + " " + (file.length() / 1024));
                        LogUtil.d("result file " + resultFile.getAbsolutePath() + " " + (resultFile.length() / 1024));
                        if(resultFile!=null){
                            ac.post(new Runnable() {
                                @Override
                                public void run() {
                                    hideWaitDialog();
                                    LogUtil.d("whole time "+(System.currentTimeMillis()-startCompress));
                                    // This activity is passed as the first argument and only the
                                    // file and user id are non-null; the upload's start, success
                                    // and error arrive in the onApi overrides below.
                                    ApiClient.getApi().updateUserInfo(UserAvatarActivity.this,null,null,null,resultFile,null,null,null,null,null,null,null,null,AuthHelper.getInstance().getUserId());
                                }
                            });
                        }
                    } catch (IOException e) {
                        e.printStackTrace();
                        // On a compression failure the dialog is closed and a toast shown, and no
                        // upload is attempted.
                        ac.post(new Runnable() {
                            @Override
                            public void run() {
                                hideWaitDialog();
                                AppContext.showToast("头像压缩失败");
                            }
                        });
                    }
                }
            });
        }
    }
    @Override
    public int onLayoutId() {
        return R.layout.activity_useravatar;
    }
    /**
     * Compressed copy from the latest pick, written by the worker thread in compressPics and read
     * by onApiSuccess for cleanup.
     */
    private File resultFile;
    @Override
    public void onApiStart(String tag) {
        super.onApiStart(tag);
        // Replaces the compression dialog text with an upload message for the duration of the
        // request.
        showWaitDialog("正在上传头像");
    }

    @Override
    public void onApiSuccess(Result data, String tag) {
        super.onApiSuccess(data, tag);
        hideWaitDialog();
        // Only an OK status changes anything; any other status is passed to handleErrorCode with
        // the server message.
        if(data.isOK()){
            if(resultFile!=null){
                // The temporary compressed file is deleted off the main thread, and the outcome is
                // only logged.
                AsyncExecutor.getInstance().execute(_activity, new AsyncExecutor.AsyncCallback<Void>() {
                    @Override
                    protected Void running() {
                        if(resultFile.delete()){
                            LogUtil.d("删除压缩的头像临时文件成功:::"+resultFile.getName());
                        }else{
                            LogUtil.d("删除压缩的头像临时文件失败:::"+resultFile.getName());
                        }
                        return null;
                    }

                    @Override
                    protected void runAfter(Void result) {

                    }
                });
            }
            AppContext.showToastWithIcon(R.string.tip_change_avatar_success);
            // The cast relies on the upload result being an UpdateUserInfo carrying the new
            // picture name and suffix.
            final UpdateUserInfo updateUserInfo= (UpdateUserInfo) data;
            // Caching both values makes later screens and saveAvatar use the new avatar name and
            // file suffix.
            AppContext.setProperty(new ArrayMap<String, Object>(){{
                put("User.picName",updateUserInfo.getContent().getPicName());
                put("User.picsuffix",updateUserInfo.getContent().getPicSuffix());
            }});
            ImageDisplayUtil.display(_activity,ApiClient.getFileUrl(updateUserInfo.getContent().getPicName()),avatar);
            // RESULT_OK tells the launching screen that the avatar changed.
            setResult(RESULT_OK);

        }else{
            ac.handleErrorCode(_activity,data.status,data.msg);
        }
    }

    @Override
    protected void onApiError(String tag) {
        super.onApiError(tag);
        // On a request error only the dialog is closed; no message is shown here.
        hideWaitDialog();
    }
    public void onEventMainThread(DownloadCompleteEvent event) {
        // Completions of other downloads, or any event before a save was started, fail this check
        // and are ignored.
        if (!TextUtils.isEmpty(tempPath) && event.getPath().equals(tempPath)) {
            FileUtils.scanPhotos(event.getPath(), _activity);
            AppContext.showToast(String.format(AppContext.string(R.string.tip_save_image_success), FileUtils.getImageDir(_activity)));
            // The success toast has already shown, so an exception while inserting into MediaStore
            // or sending the scan broadcast is caught with nothing further shown.
            try {
                MediaStore.Images.Media.insertImage(getContentResolver(),
                        event.getPath(), event.getName(), null);
                Intent intent = new Intent(
                        Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri
                        .parse("file://" + event.getPath()));
                sendBroadcast(intent);
            } catch (Exception e) {

            }
        }
    }
}
