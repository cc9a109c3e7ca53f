/*
 * Renders one list row holding up to two city strategy PDFs side by side and drives their
 * downloads. Each half has a cover image, a download label, a round progress ring, a dark mask and
 * a finished tag. render() reads the first two entries of the bean's content, builds each local
 * PDF path, fills a zero percentage from DownloadProgressHelper's cached fraction, and picks a
 * visibility state from that percentage and isDownloading. A tap on a half opens the PDF once it
 * is fully downloaded; otherwise the tap stops or starts the download. Download events matched by
 * PDF name update the bean's per-slot percentages and call render() again, so those percentages
 * are the state that the callbacks and the drawing share.
 */
package com.t20000.lvji.tpl;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.t20000.lvji.R;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.base.BaseTpl;
import com.t20000.lvji.base.util.LogUtil;
import com.t20000.lvji.bean.CityStrategyList;
import com.t20000.lvji.event.DownloadCompleteEvent;
import com.t20000.lvji.event.DownloadErrorEvent;
import com.t20000.lvji.event.DownloadPausedEvent;
import com.t20000.lvji.event.DownloadProcessEvent;
import com.t20000.lvji.event.DownloadStartEvent;
import com.t20000.lvji.util.DownloadProgressHelper;
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.util.FileUtils;
import com.t20000.lvji.util.ImageDisplayUtil;
import com.t20000.lvji.util.UIHelper;
import com.t20000.lvji.widget.RoundProgressBar;

import java.io.File;

public class CityStrategyTpl extends BaseTpl<CityStrategyList.CityStrategyForUI> {
    @BindView(R.id.coverOne)
    ImageView coverOne;
    @BindView(R.id.downOne)
    TextView downOne;
    @BindView(R.id.darkMaskOne)
    ImageView darkMaskOne;
    @BindView(R.id.progressOne)
    RoundProgressBar progressOne;
    @BindView(R.id.competeTagOne)
    ImageView competeTagOne;

    @BindView(R.id.left)
    RelativeLayout left;

    @BindView(R.id.coverTwo)
    ImageView coverTwo;
    @BindView(R.id.downTwo)
    TextView downTwo;
    @BindView(R.id.darkMaskTwo)
    ImageView darkMaskTwo;
    @BindView(R.id.progressTwo)
    RoundProgressBar progressTwo;
    @BindView(R.id.competeTagTwo)
    ImageView competeTagTwo;

    @BindView(R.id.right)
    RelativeLayout right;

    /**
     * Entries shown in the left and right halves. render() sets them, or sets null when content
     * has too few items, and the click and event handlers skip a null slot.
     */
    private CityStrategyList.CityStrategy strategyOne;
    private CityStrategyList.CityStrategy strategyTwo;


    /**
     * Local PDF paths, built as the city strategy directory, a separator, then PDF name plus
     * suffix, e.g. dir/guide.pdf. They are emptied when the slot is unused.
     */
    private String pathOne;
    private String pathTwo;

    @Override
    public int onLayoutId() {
        return R.layout.item_city_strategy;
    }

    @Override
    public void onLayoutAfter() {
        // Registers for the download events below; the matching unregister happens in
        // onViewDetachedFromWindow, and a row attached again registers again.
        EventBusUtil.register(this);
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        EventBusUtil.register(this);
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        EventBusUtil.unregister(this);
    }

    /**
     * Called on bind and again from each matching download event, so every call recomputes all
     * visibilities from the stored percentages instead of relying on earlier view state.
     */
    @Override
    public void render() {

        // Content with more than two entries still shows only the first two.
        if(bean.getContent().size()>=1){
            left.setVisibility(View.VISIBLE);
            strategyOne = bean.getContent().get(0);
            pathOne = FileUtils.getCityStrategyDir(_activity)
                    + File.separator
                    + strategyOne.getPdfName()
                    + strategyOne.getPdfSuffix();
            // A stored 0 means nothing is known yet, so the helper's cached fraction (0.0 to 1.0)
            // is scaled to a whole percent. For example, 0.456 becomes (int)45.6 = 45.
            if(bean.getProgressOne()==0){
                float cache = DownloadProgressHelper.getInstance().getProgress(strategyOne.getPdfName());
                LogUtil.d("render pOne "+cache);
                bean.setProgressOne((int)(cache*100f));
            }
            ImageDisplayUtil.display(_activity, ApiClient.getFileUrl(strategyOne.getPicName()), coverOne);
            // Label is the prefix plus the size in megabytes, e.g. size 12 gives "(12M)".
            downOne.setText("下载(" + strategyOne.getSize() + "M)");
            // Three states: 0 shows mask and label without the ring; 100 shows only the finished
            // tag; anything else shows the ring only while isDownloading is true for the name.
            if(bean.getProgressOne()==0){
                progressOne.setVisibility(View.INVISIBLE);
                darkMaskOne.setVisibility(View.VISIBLE);
                downOne.setVisibility(View.VISIBLE);
                competeTagOne.setVisibility(View.INVISIBLE);
            }else if(bean.getProgressOne()==100){
                progressOne.setVisibility(View.INVISIBLE);
                darkMaskOne.setVisibility(View.INVISIBLE);
                downOne.setVisibility(View.INVISIBLE);
                competeTagOne.setVisibility(View.VISIBLE);
            }else{
                // A mid-range percentage while not downloading, such as after a pause or error
                // event, which leave the percentage unchanged, looks like not started but keeps
                // the percentage in the bean.
                if (ac.isDownloading(strategyOne.getPdfName())) {
                    progressOne.setVisibility(View.VISIBLE);
                    darkMaskOne.setVisibility(View.VISIBLE);
                    downOne.setVisibility(View.VISIBLE);
                    competeTagOne.setVisibility(View.INVISIBLE);
                    progressOne.setProgress(bean.getProgressOne()*1f);
                }else{
                    progressOne.setVisibility(View.INVISIBLE);
                    darkMaskOne.setVisibility(View.VISIBLE);
                    downOne.setVisibility(View.VISIBLE);
                    competeTagOne.setVisibility(View.INVISIBLE);
                }
            }


        }else{
            // A null slot makes the click and event handlers ignore the left half.
            strategyOne = null;
            pathOne="";
            left.setVisibility(View.INVISIBLE);
        }
        // The right half needs exactly two entries and repeats the left half's logic with the Two
        // fields.
        if(bean.getContent().size()==2){
            right.setVisibility(View.VISIBLE);
            strategyTwo = bean.getContent().get(1);
            pathTwo = FileUtils.getCityStrategyDir(_activity)
                    + File.separator
                    + strategyTwo.getPdfName()
                    + strategyTwo.getPdfSuffix();
            if(bean.getProgressTwo()==0){
                float cache = DownloadProgressHelper.getInstance().getProgress(strategyTwo.getPdfName());
                bean.setProgressTwo((int)(cache*100f));
            }

            ImageDisplayUtil.display(_activity, ApiClient.getFileUrl(strategyTwo.getPicName()),coverTwo);
            downTwo.setText("下载(" + strategyTwo.getSize() + "M)");
            if(bean.getProgressTwo()==0){
                progressTwo.setVisibility(View.INVISIBLE);
                darkMaskTwo.setVisibility(View.VISIBLE);
                downTwo.setVisibility(View.VISIBLE);
                competeTagTwo.setVisibility(View.INVISIBLE);
            }else if(bean.getProgressTwo()==100){
                progressTwo.setVisibility(View.INVISIBLE);
                darkMaskTwo.setVisibility(View.INVISIBLE);
                downTwo.setVisibility(View.INVISIBLE);
                competeTagTwo.setVisibility(View.VISIBLE);
            }else {
                if (ac.isDownloading(strategyTwo.getPdfName())) {
                    progressTwo.setVisibility(View.VISIBLE);
                    darkMaskTwo.setVisibility(View.VISIBLE);
                    downTwo.setVisibility(View.VISIBLE);
                    competeTagTwo.setVisibility(View.INVISIBLE);
                    progressTwo.setProgress(bean.getProgressTwo()*1f);
                }else{
                    progressTwo.setVisibility(View.INVISIBLE);
                    darkMaskTwo.setVisibility(View.VISIBLE);
                    downTwo.setVisibility(View.VISIBLE);
                    competeTagTwo.setVisibility(View.INVISIBLE);
                }
            }
        }else{
            strategyTwo =null;
            pathTwo="";
            right.setVisibility(View.INVISIBLE);
        }
    }



    @OnClick({R.id.left, R.id.right})
    public void downAction(View v) {
        switch (v.getId()) {
            case R.id.left:
                if(strategyOne!=null){
                    LogUtil.d("progressOne="+bean.getProgressOne());
                    // Opening needs both the file on disk and a stored percentage of at least 100;
                    // an existing file with a lower percentage goes to the toggle instead.
                    if(new File(pathOne).exists()&&bean.getProgressOne()>=100){
                        UIHelper.showPDFView(_activity,pathOne);
                    }else{
                        // The same tap stops a running download or starts one keyed by PDF name,
                        // with the URL derived from the name and the local path as destination.
                        if (ac.isDownloading(strategyOne.getPdfName())) {
                            LogUtil.d("stop");
                            ac.stopDownload(strategyOne.getPdfName());
                        } else {
                            LogUtil.d("start");
                            ac.startDownload(strategyOne.getPdfName(),
                                    ApiClient.getDownloadUrl(strategyOne.getPdfName()),
                                    pathOne);
                        }
                    }

                }
                break;
            case R.id.right:
                if(strategyTwo!=null){
                    if(new File(pathTwo).exists()&&bean.getProgressTwo()>=100){
                        UIHelper.showPDFView(_activity,pathTwo);
                    }else{
                        if (ac.isDownloading(strategyTwo.getPdfName())) {
                            LogUtil.d("stop");
                            ac.stopDownload(strategyTwo.getPdfName());
                        } else {
                            LogUtil.d("start");
                            ac.startDownload(strategyTwo.getPdfName(),
                                    ApiClient.getDownloadUrl(strategyTwo.getPdfName()),
                                    pathTwo);
                        }
                    }
                }
                break;
        }

    }



    /**
     * Start, error and pause events only redraw, because render() reads the downloading state
     * itself; the stored percentage is left as is.
     */
    public void onEventMainThread(DownloadStartEvent e) {
        // Each slot is checked separately, so an event matching both names redraws twice.
        if (strategyOne!=null&&e.getName().equals(strategyOne.getPdfName())) {
            render();
        }
        if (strategyTwo!=null&&e.getName().equals(strategyTwo.getPdfName())) {
            render();
        }
    }

    /**
     * Fractions truncate to whole percents, e.g. 0.999 gives 99, so the finished state comes from
     * an exact 1.0 or from the complete event.
     */
    public void onEventMainThread(DownloadProcessEvent e) {
        if (strategyOne!=null&&e.getName().equals(strategyOne.getPdfName())) {
            bean.setProgressOne((int)(e.getPercent()*100f));
            render();
        }
        if (strategyTwo!=null&&e.getName().equals(strategyTwo.getPdfName())) {
            bean.setProgressTwo((int)(e.getPercent()*100f));
            render();
        }
    }

    /**
     * Forcing 100 makes render() show the finished tag and lets downAction open the file once it
     * exists.
     */
    public void onEventMainThread(DownloadCompleteEvent e) {
        if (strategyOne!=null&&e.getName().equals(strategyOne.getPdfName())) {
            bean.setProgressOne(100);
            render();
        }
        if (strategyTwo!=null&&e.getName().equals(strategyTwo.getPdfName())) {
            bean.setProgressTwo(100);
            render();
        }
    }

    public void onEventMainThread(DownloadErrorEvent e) {
        if (strategyOne!=null&&e.getName().equals(strategyOne.getPdfName())) {
            render();
        }
        if (strategyTwo!=null&&e.getName().equals(strategyTwo.getPdfName())) {
            render();
        }
    }

    public void onEventMainThread(DownloadPausedEvent e) {
        if (strategyOne!=null&&e.getName().equals(strategyOne.getPdfName())) {
            render();
        }
        if (strategyTwo!=null&&e.getName().equals(strategyTwo.getPdfName())) {
            render();
        }
    }
}
