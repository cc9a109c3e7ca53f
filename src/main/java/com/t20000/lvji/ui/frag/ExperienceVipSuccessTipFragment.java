/*
 * Shows the success tip after an experience VIP has been activated. The expiry time comes from a
 * sticky ToggleExperienceVipSuccessTipEvent. A button returns the user to the main screen with tab
 * 3 selected.
 */
package com.t20000.lvji.ui.frag;

import android.text.Html;
import android.text.Spanned;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.t20000.lvji.R;
import com.t20000.lvji.ad.event.ToggleAdEvent;
import com.t20000.lvji.base.BaseFragment;
import com.t20000.lvji.event.ChangeMainTabEvent;
import com.t20000.lvji.event.ToggleExperienceVipSuccessTipEvent;
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.util.UIHelper;

public class ExperienceVipSuccessTipFragment extends BaseFragment {

    @BindView(R.id.date)
    TextView date;
    @BindView(R.id.backToVipCenter)
    TextView backToVipCenter;

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();
        // Sticky registration matters because ExperienceVipTipFragment.active posts the success
        // event, which may happen before this fragment is laid out.
        EventBusUtil.registerSticky(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBusUtil.unregister(this);
    }

    @OnClick(R.id.backToVipCenter)
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.backToVipCenter:
                ToggleAdEvent.sendDone();
                // Tab 3 is requested first, and then the main screen is relaunched with its task
                // cleared.
                ChangeMainTabEvent.send(3);
                UIHelper.showMainWithClearTask(_activity);
                break;
        }
    }

    public void onEventMainThread(ToggleExperienceVipSuccessTipEvent event) {
        // The date text changes only when show is true and the result carries a non-empty effTime.
        // In any other case the date text keeps its current content.
        if (event != null && event.isShow() && event.getResult() != null && event.getResult().getContent() != null && !TextUtils.isEmpty(event.getResult().getContent().getEffTime())) {
            // Html.fromHtml gives colour only to the expiry time that follows the label.
            Spanned ms = Html.fromHtml("到期时间：" + "<font color='#F09141'>" + event.getResult().getContent().getEffTime() + "</font>");
            date.setText(ms);
        }
    }

    @Override
    public int onLayoutId() {
        return R.layout.frag_experience_vip_success_tip;
    }
}
