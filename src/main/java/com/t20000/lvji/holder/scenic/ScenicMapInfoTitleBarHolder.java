/*
 * Sets up the top bar on a spot's detail screen: the title from the scenic area in the sticky
 * ScenicMapConfigEvent, a back button that finishes the activity and a share button. load()
 * collects the share name, link and picture from the event's data type. The share listener reads
 * these fields when it is clicked, so a later load() changes what is shared.
 */
package com.t20000.lvji.holder.scenic;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.t20000.lvji.R;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.bean.IndoorScenic;
import com.t20000.lvji.bean.IndoorScenicGroup;
import com.t20000.lvji.bean.SubScenic;
import com.t20000.lvji.bean.SubScenicGroup;
import com.t20000.lvji.event.ScenicDetailDataEvent;
import com.t20000.lvji.event.scenic.ScenicMapConfigEvent;
import com.t20000.lvji.holder.BaseHolder;
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.util.TDevice;
import com.t20000.lvji.widget.TopBarView;

public class ScenicMapInfoTitleBarHolder extends BaseHolder {

    @BindView(R.id.topBar)
    TopBarView  topBar;

    private ScenicDetailDataEvent event;
    private String scenicName;
    private String shareLink;
    private String title;
    private String scenicPic;

    public ScenicMapInfoTitleBarHolder(Context activity) {
        super(activity);
    }

    public ScenicMapInfoTitleBarHolder(Context activity, ViewGroup root) {
        super(activity, root);
    }

    @Override
    public int onLayoutId() {
        return R.layout.view_scenic_map_info_title_bar_holder;
    }

    public void load(ScenicDetailDataEvent event){
        this.event = event;
        // Used without a null check, so the sticky config must already exist when load() runs.
        ScenicMapConfigEvent configEvent = EventBusUtil.getStickyEvent(ScenicMapConfigEvent.class);
        scenicName = configEvent.getDetail().getContent().getName();
        shareLink = configEvent.getDetail().getContent().getShareLink();
        title = configEvent.getDetail().getContent().getName();
        // Stays empty when the data is none of the four handled types; the share name then stays
        // the area's name.
        scenicPic = "";
        // A missing link becomes an empty string, so the share call never gets a null link.
        if(shareLink == null){
            shareLink = "";
        }
        // Fallback title used when the area has no name.
        if(title == null){
            title = "景点详情";
        }
        // The bar title keeps the area's name; only the share name and picture switch to the
        // selected spot. SubScenicGroup supplies its title and the other three types their name.
        if(event.getData() instanceof IndoorScenic){
            IndoorScenic indoorScenic = (IndoorScenic) event.getData();
            scenicPic = indoorScenic.getPicName();
            scenicName = indoorScenic.getName();
        }else if(event.getData() instanceof SubScenic){
            SubScenic subScenic = (SubScenic) event.getData();
            scenicPic = subScenic.getPicThumbName();
            scenicName = subScenic.getName();
        }else if(event.getData() instanceof SubScenicGroup){
            SubScenicGroup subScenicGroup = (SubScenicGroup) event.getData();
            scenicPic = subScenicGroup.getPicThumbName();
            scenicName = subScenicGroup.getTitle();
        }else if(event.getData() instanceof IndoorScenicGroup){
            IndoorScenicGroup group = (IndoorScenicGroup) event.getData();
            scenicPic = group.getPicThumbName();
            scenicName = group.getName();
        }
        topBar.setTitle(title, Color.parseColor("#000000"))
                .showLine()
                .setBack(_activity.getResources().getString(R.string.titlebar_back),
                        R.mipmap.ic_titlebar_black_back,
                        Color.parseColor("#000000"),
                        ac.getManagerFactory().getUtilManager().
                                getClickUtil().finishClick(_activity))
                .setRightImageButton(R.mipmap.ic_titlebar_black_share, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The stored picture name is turned into a full file URL only when share
                        // is tapped.
                        String imageUrl = ApiClient.getFileUrl(scenicPic);
                        TDevice.showSystemShareOption(_activity, scenicName,
                                shareLink, imageUrl);
                    }
                })
                .setBgResource(R.color.white);
    }
}
