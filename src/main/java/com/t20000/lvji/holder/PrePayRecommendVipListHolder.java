/*
 * Loads the recommended VIP plans from the API and renders each plan as a checkable row in the
 * root FlowLayout, with the first row preselected. Load results are broadcast as events: an error
 * event on API failure or an empty list, a success event otherwise, and a
 * SelectPrePayRecommendVipEvent carrying the day count and price of whichever row becomes
 * selected. chooseIndex is the single selected row shared by render, the row click listener,
 * getChooseVip and clearSelectVip. Picking a row also sends SelectPrePayAuthEvent(false) so the
 * auth-code section deselects itself. Loading starts after layout and can be repeated with load.
 */
package com.t20000.lvji.holder;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.t20000.lvji.R;
import com.t20000.lvji.adapter.ApiCallbackAdapter;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.bean.RecommendVipList;
import com.t20000.lvji.bean.Result;
import com.t20000.lvji.event.GetPrePayRecommendVipErrorEvent;
import com.t20000.lvji.event.GetPrePayRecommendVipSuccessEvent;
import com.t20000.lvji.event.SelectPrePayAuthEvent;
import com.t20000.lvji.event.SelectPrePayRecommendVipEvent;
import com.t20000.lvji.util.StatServiceUtil;
import com.t20000.lvji.widget.FlowLayout;

import java.util.ArrayList;

public class PrePayRecommendVipListHolder extends BaseHolder {

    private RecommendVipList recommendList;

    private FlowLayout flowLayout;

    /**
     * Index into both the recommendList content and the flowLayout children. -1 means no row is
     * selected, which holds before the first render and after clearSelectVip.
     */
    private int chooseIndex = -1;

    public PrePayRecommendVipListHolder(Context context, ViewGroup parent){
        super(context, parent);
    }

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();
        getRecommend();
    }

    private void getRecommend(){
        ApiClient.getApi().getRecommendVipList(new ApiCallbackAdapter(){
            @Override
            public void onApiSuccess(Result res, String api) {
                super.onApiSuccess(res, api);
                // Casts the result directly to RecommendVipList and replaces the previous list
                // before rendering.
                recommendList = (RecommendVipList) res;
                render();
            }

            @Override
            protected void onApiError(String error) {
                super.onApiError(error);
                GetPrePayRecommendVipErrorEvent.send();
            }
        });
    }

    private void render(){
        // Relies on the layout's root view being a FlowLayout.
        flowLayout = (FlowLayout) getRoot();
        // A null list, null content or zero items all count as failure: the error event is sent
        // and any existing rows are left as they are.
        if (recommendList == null || recommendList.getContent() == null || recommendList.getContent().size() <= 0){
            GetPrePayRecommendVipErrorEvent.send();
            return;
        }
        GetPrePayRecommendVipSuccessEvent.send();
        // Clears earlier rows so that a reload does not duplicate them.
        flowLayout.removeAllViews();
        ArrayList<RecommendVipList.Content> contentList = recommendList.getContent();
        for (int i = 0;i < contentList.size();i++){
            View itemView = _activity.getLayoutInflater().inflate(R.layout.view_pre_pay_info_recommend_vip, null);
            ImageView vipCheckbox = itemView.findViewById(R.id.vipCheckbox);
            TextView vipTitle = itemView.findViewById(R.id.vipTitle);
            TextView vipIntro = itemView.findViewById(R.id.vipIntro);
            TextView vipPrice = itemView.findViewById(R.id.vipPrice);
            RecommendVipList.Content content = contentList.get(i);
            // On every render the first row is checked and announced as the selection, overriding
            // any earlier choice.
            if (i == 0){
                chooseIndex = 0;
                vipCheckbox.setImageResource(R.mipmap.ic_c_checkbox_checked);
                SelectPrePayRecommendVipEvent.send("1", content.getDayCount(), content.getPrice());
            }else {
                vipCheckbox.setImageResource(R.mipmap.ic_c_checkbox_normal);
            }
            vipTitle.setText(content.getTitle());
            vipIntro.setText(content.getIntro());
            vipPrice.setText("¥" + content.getPrice());
            // An isRecommend value of 1 adds a recommend tag at the end of the title; any other
            // value clears the end drawable.
            if (content.getIsRecommend().equals("1")){
                vipTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, R.mipmap.ic_golden_pea_shop_recommend_tag, 0);
            }else {
                vipTitle.setCompoundDrawablesWithIntrinsicBounds(0, 0, 0, 0);
            }
            // The row's position is stored as its tag so the click listener can look up the row's
            // content and compare it with chooseIndex.
            itemView.setTag(i);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Tapping the row that is already selected does nothing and sends no events.
                    if (chooseIndex == (int)v.getTag()){
                        return;
                    }
                    int count = flowLayout.getChildCount();
                    chooseIndex =  (int)v.getTag();
                    // Updates every row's checkbox. For example, with 3 rows, tapping row 2 checks
                    // index 2 and unchecks indexes 0 and 1.
                    for (int j = 0;j < count;j++){
                        ImageView checkbox = flowLayout.getChildAt(j).findViewById(R.id.vipCheckbox);
                        if (j == chooseIndex){
                            checkbox.setImageResource(R.mipmap.ic_c_checkbox_checked);
                        }else {
                            checkbox.setImageResource(R.mipmap.ic_c_checkbox_normal);
                        }
                    }
                    RecommendVipList.Content content = recommendList.getContent().get(chooseIndex);
                    SelectPrePayAuthEvent.getEvent().send(false);
                    SelectPrePayRecommendVipEvent.send("1", content.getDayCount(), content.getPrice());
                    // Which statistics event is logged depends on whether the title contains 年:
                    // Vip_Year if it does, Vip_Month otherwise.
                    if (content.getTitle().contains("年")){
                        StatServiceUtil.onEvent(_activity, "Vip_Year");
                    }else {
                        StatServiceUtil.onEvent(_activity, "Vip_Month");
                    }
                }
            });
            flowLayout.addView(itemView);
        }
    }

    public void load(){
        getRecommend();
    }

    @Override
    public int onLayoutId() {
        return R.layout.view_pre_pay_info_recommend_vip_list;
    }

    /**
     * Requires a loaded list and a selected row. With chooseIndex at -1, as after clearSelectVip,
     * get(-1) throws.
     */
    public RecommendVipList.Content getChooseVip(){
        return recommendList.getContent().get(chooseIndex);
    }

    /**
     * Leaves no row checked and sends no selection event. flowLayout must already have been set by
     * render.
     */
    public void clearSelectVip(){
        chooseIndex = -1;
        int count = flowLayout.getChildCount();
        for (int i = 0;i < count;i++){
            ImageView checkbox = flowLayout.getChildAt(i).findViewById(R.id.vipCheckbox);
            checkbox.setImageResource(R.mipmap.ic_c_checkbox_normal);
        }
    }
}
