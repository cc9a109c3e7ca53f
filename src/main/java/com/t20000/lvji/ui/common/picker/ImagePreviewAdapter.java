/*
 * Supplies the pages of a ViewPager that previews each ImageInfo. Each page shows the thumbnail
 * under a progress bar until the large image loads, and a tap closes the hosting
 * ImagePreviewActivity with its animation. A long press offers to save the large image: an http or
 * https URL goes to the app downloader and its file name is recorded in downloadPicMap, while a
 * path starting with "/" is posted as a CopyFileActionEvent. The adapter is registered on the
 * event bus only while the activity's decor view is attached, which is when it can react to
 * DownloadCompleteEvent and CopyFileActionEvent.
 */
package com.t20000.lvji.ui.common.picker;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.NonNull;
import android.support.v4.util.ArrayMap;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import com.t20000.lvji.AppContext;
import com.t20000.lvji.R;
import com.t20000.lvji.bean.ImageInfo;
import com.t20000.lvji.event.CopyFileActionEvent;
import com.t20000.lvji.event.DownloadCompleteEvent;
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.util.FileUtils;
import com.t20000.lvji.util.ImageDisplayUtil;
import com.t20000.lvji.widget.ConfirmDialog;

import java.io.File;
import java.util.List;

import uk.co.senab.photoview.PhotoView;
import uk.co.senab.photoview.PhotoViewAttacher;

public class ImagePreviewAdapter extends PagerAdapter implements PhotoViewAttacher.OnPhotoTapListener,View.OnAttachStateChangeListener{
    private List<ImageInfo> imageInfo;
    private Context context;
    /**
     * Holds the page the pager last made primary and is null before the first call to
     * setPrimaryItem, so getPrimaryImageView must not be called before then.
     */
    private View currentView;

    /**
     * The context must be an Activity, because of the cast below, and must be an
     * ImagePreviewActivity, because the tap handlers cast it to one.
     */
    public ImagePreviewAdapter(Context context,@NonNull List<ImageInfo> imageInfo) {
        this.imageInfo = imageInfo;
        this.context=context;
        ((Activity)context).getWindow().getDecorView().addOnAttachStateChangeListener(this);
    }

    @Override
    public int getCount() {
        return imageInfo.size();
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        // Each page is its own key, because instantiateItem returns the inflated view itself.
        return view == object;
    }

    @Override
    public void setPrimaryItem(ViewGroup container, int position, Object object) {
        super.setPrimaryItem(container, position, object);
        // The pager calls this whenever the current page changes, so the cached view always
        // follows the page on screen.
        currentView=(View)object;
    }

    public View getPrimaryItem() {
        return currentView;
    }

    public ImageView getPrimaryImageView(){
        return (ImageView)currentView.findViewById(R.ViewIds.pv);
    }



    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        View view= LayoutInflater.from(context).inflate(R.layout.item_photoview,container,false);
        final ProgressBar pb=(ProgressBar)view.findViewById(R.ViewIds.pb);
        final PhotoView imageView=(PhotoView)view.findViewById(R.ViewIds.pv);
        final ImageView thumbnail=(ImageView)view.findViewById(R.ViewIds.thumbnail);
        // Position indexes straight into the list, so the list must not shrink without the pager
        // being notified.
        final ImageInfo info=imageInfo.get(position);
        ((PhotoView)view.findViewById(R.ViewIds.pv)).setOnPhotoTapListener(this);
        pb.setVisibility(View.VISIBLE);
        ImageDisplayUtil.displayWithOutPlaceHolder(context,info.thumbnailUrl,thumbnail);
        thumbnail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                ((ImagePreviewActivity)context).finishActivityAnim();
            }
        });
        // On failure the progress bar is hidden and a default image is shown. On success the
        // thumbnail becomes INVISIBLE, which keeps its layout space while the large image covers
        // it.
        ImageDisplayUtil.display(context, info.bigImageUrl, imageView, new ImageDisplayUtil.DisplayCallback() {
            @Override
            public void onException() {
                pb.setVisibility(View.GONE);
                showExcessPic(info,imageView);
            }

            @Override
            public void onReady() {
                pb.setVisibility(View.GONE);
                thumbnail.setVisibility(View.INVISIBLE);
            }
        });
        imageView.setOnPhotoTapListener(this);
        imageView.setOnLongClickListener(new View.OnLongClickListener() {
            @Override
            public boolean onLongClick(View v) {
                new ConfirmDialog(context).render("保存图片到手机?", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // Nothing is saved without external storage; the user only gets a toast.
                        if(FileUtils.checkSDExists()){
                            // The name is the current time in milliseconds plus ".png". It is also
                            // the key that onEventMainThread later matches against the completed
                            // download's name.
                            String fileName=System.currentTimeMillis()+".png";
                            String destPath=FileUtils.getImageDir(context)+File.separator+fileName;
                            // A URL that neither has an http or https scheme nor starts with "/"
                            // is ignored with no message.
                            if(info.getBigImageUrl().startsWith("http:")||info.getBigImageUrl().startsWith("https:")){
                                // The map is created on the first download, so it stays null on
                                // pages where nothing was saved.
                                if(downloadPicMap==null){
                                    downloadPicMap=new ArrayMap<>();
                                }
                                downloadPicMap.put(fileName,destPath);
                                AppContext.getInstance().startDownload(fileName,info.getBigImageUrl(),destPath);
                            }else if(info.getBigImageUrl().startsWith("/")){
                                CopyFileActionEvent.send(info.getBigImageUrl(),destPath);
                            }
                        }else AppContext.showToast(R.string.tip_check_sdcard_has_exist);
                    }
                }).show();
                // Returning true consumes the long press, so no click or tap handling follows it.
                return true;
            }
        });
        // The page must be in the container before it is returned, because destroyItem later
        // removes the same object.
        container.addView(view);
        return view;
    }

    private void showExcessPic(ImageInfo imageInfo,PhotoView view) {
        view.setImageResource(R.drawable.ic_default_image);
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View)object);
    }

    @Override
    public void onPhotoTap(View view, float x, float y) {
        ((ImagePreviewActivity)context).finishActivityAnim();
    }

    /**
     * Maps a download's file name to its destination path and holds only downloads started from
     * this adapter.
     */
    private ArrayMap<String,String> downloadPicMap;

    public void onEventMainThread(DownloadCompleteEvent event){
        // Completed downloads started elsewhere in the app have names that are not in the map, so
        // they get no toast or media scan here.
        if(downloadPicMap!=null&&downloadPicMap.containsKey(event.getName())){
            FileUtils.scanPhotos(event.getPath(),context);
            AppContext.showToast(String.format(AppContext.string(R.string.tip_save_image_success),FileUtils.getImageDir(AppContext.getInstance())));
        }
    }


    /**
     * Runs on a background thread. It copies the file, then scans it so it appears among the
     * device's photos, then confirms with a toast.
     */
    public void onEventBackgroundThread(CopyFileActionEvent event){
        FileUtils.copyFileUsingFileChannels(event.getSourcePath(),event.getDestPath());
        FileUtils.scanPhotos(event.getDestPath(),AppContext.getInstance());
        AppContext.showToast(String.format(AppContext.string(R.string.tip_save_image_success),FileUtils.getImageDir(AppContext.getInstance())));
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        // A sticky registration also delivers the latest sticky event of each subscribed type
        // straight away.
        EventBusUtil.registerSticky(this);
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        // Unregistering when the window goes away stops events from reaching an adapter whose
        // activity is gone.
        EventBusUtil.unregister(this);
    }
}
