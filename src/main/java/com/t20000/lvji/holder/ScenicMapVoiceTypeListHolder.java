/*
 * Shows a dimmed overlay with a card that lists every voice style of a scenic area, or of one
 * indoor spot in it, and marks the style stored in MusicHelper as checked. The holder handles
 * event-bus events only while its view is attached. A ToggleScenicLanguageHolderEvent fades the
 * overlay in or out, and a ScenicMapConfigEvent rebuilds the list. onLayoutAfter must run before
 * either event arrives, because both handlers use the bound views and the adapter it creates.
 * Clicking the close button or the dim background posts a hide toggle, which comes back through
 * the same handler.
 */
package com.t20000.lvji.holder;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.content.Context;
import android.support.v7.widget.CardView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ListView;

import butterknife.BindView;
import butterknife.OnClick;

import com.t20000.lvji.R;
import com.t20000.lvji.anim.interpolator.ViscousFluidInterpolator;
import com.t20000.lvji.base.BaseListAdapter;
import com.t20000.lvji.bean.IndoorDetail;
import com.t20000.lvji.bean.ObjectWrapper;
import com.t20000.lvji.bean.ScenicDetail;
import com.t20000.lvji.event.ToggleScenicLanguageHolderEvent;
import com.t20000.lvji.event.scenic.ScenicMapConfigEvent;
import com.t20000.lvji.ui.scenic.tpl.ScenicMapVoiceTypeTpl;
import com.t20000.lvji.util.ConfigHelper;
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.util.MusicHelper;
import com.t20000.lvji.util.TDevice;

import java.util.ArrayList;

/*
    景区声音选择holder
 */
public class ScenicMapVoiceTypeListHolder extends BaseHolder {

    /**
     * Created empty in onLayoutAfter; the config event handler clears and refills its data in
     * place instead of replacing it.
     */
    private BaseListAdapter listAdapter;

    public ScenicMapVoiceTypeListHolder(Context context) {
        super(context);
    }

    public ScenicMapVoiceTypeListHolder(Context context, ViewGroup viewGroup) {
        super(context, viewGroup);
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        super.onViewAttachedToWindow(v);
        // Registration lasts only while attached, so events posted while the view is detached are
        // not handled by this holder.
        EventBusUtil.registerSticky(this);
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        super.onViewDetachedFromWindow(v);
        EventBusUtil.unregister(this);
        // Stops any animation still running on the root view once it leaves the window.
        getRoot().animate().cancel();
    }

    @Override
    protected ViewGroup.LayoutParams onGetLayoutParams() {
        return new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
    }

    @Override
    public int onLayoutId() {
        return R.layout.view_scenic_map_voicetype_list;
    }

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();
        // The card size scales with the screen: on a 1080 by 1920 pixel screen the width is 1080 *
        // 298 / 414 = 777 and the height is 1920 * 360 / 736 = 939 after truncation.
        contentLayout.getLayoutParams().width = (int)(TDevice.getScreenWidth() * 298f / 414f);
        contentLayout.getLayoutParams().height = (int)(TDevice.getScreenHeight() * 360f / 736f);
        contentLayout.requestLayout();
        // Starts hidden; only the start callback in show() makes the root visible again.
        getRoot().setVisibility(View.GONE);
        // Rows render through ScenicMapVoiceTypeTpl and stay empty until the first config event
        // arrives.
        listAdapter = new BaseListAdapter(list, _activity, new ArrayList(), ScenicMapVoiceTypeTpl.class, null);
        list.setAdapter(listAdapter);
    }

    @OnClick({R.id.close, R.id.contentLayout, R.id.dim})
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.close:
                // Closing posts a hide event instead of calling hide() here; hide() then runs from
                // onEventMainThread while the holder is registered.
                ToggleScenicLanguageHolderEvent.send(false);
                break;
            case R.id.contentLayout:
                // The card has a click listener that does nothing, so a tap on the card is
                // consumed and does not count as a tap on the dim background.
                break;
            case R.id.dim:
                ToggleScenicLanguageHolderEvent.send(false);
                break;
        }
    }

    private void show() {
        // setListener stays on the dim animator until it is replaced, so show() and hide() each
        // install their own listener and neither callback fires during the other's animation. The
        // root becomes visible when the fade starts, and the card is shrunk to 0.8 at that moment
        // so it grows back to full size during the fade-in.
        dim.animate().setInterpolator(new ViscousFluidInterpolator()).setDuration(400l).alpha(1f).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                super.onAnimationStart(animation);
                getRoot().setVisibility(View.VISIBLE);
                contentLayout.setScaleX(0.8f);
                contentLayout.setScaleY(0.8f);
            }
        }).start();
        // Runs alongside the dim fade over the same 400 ms and restores the alpha that hide() set
        // to 0.
        contentLayout.animate().setInterpolator(new ViscousFluidInterpolator()).setDuration(400l).alpha(1f).scaleX(1f).scaleY(1f).start();
    }

    private void hide() {
        // The root is set to GONE only when the 300 ms fade ends, so the fade-out stays visible.
        dim.animate().setDuration(300l).alpha(0f).setListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                super.onAnimationEnd(animation);
                getRoot().setVisibility(View.GONE);
            }
        }).start();
        contentLayout.animate().setDuration(300l).alpha(0f).start();
    }

    public void onEventMainThread(ToggleScenicLanguageHolderEvent event) {
        if(event != null) {
            if(event.isShow()) {
                show();
            } else {
                hide();
            }
        }
    }

    public void onEventMainThread(ScenicMapConfigEvent event) {
        if(event != null) {
            // New rows are collected separately and the adapter's list is cleared first, so
            // afterwards the list holds only this event's styles.
            ArrayList data = new ArrayList();
            // A value of -1 leaves no row checked when no stored indoor style matches.
            int checkedItem = -1;
            listAdapter.getListViewData().clear();
            // The indoor branch is tested first; the scenic branch runs only when isIndoor() is
            // false.
            if (event.isIndoor()) {
                String indoorScenicLanId = MusicHelper.getInstance().getIndoorScenicLanId(event.getScenicId(), event.getIndoorId());
                String indoorScenicStyleId = MusicHelper.getInstance().getIndoorScenicStyleId(event.getScenicId(), event.getIndoorId());
                ArrayList<IndoorDetail.Lang> indoorLang = event.getIndoorDetail().getContent().getLans();
                // Languages and their styles are flattened into one list in order. With two
                // languages of 3 and 2 styles the rows are 0 to 4, and the second language's first
                // style is row 3.
                for (int i = 0; i < indoorLang.size(); i++) {
                    IndoorDetail.Lang lang = indoorLang.get(i);
                    ArrayList<IndoorDetail.LangStyle> indoorStyle = lang.getStyles();
                    for (int j = 0; j < indoorStyle.size(); j++) {
                        IndoorDetail.LangStyle style = indoorStyle.get(j);
                        // The language's icon name and suffix are copied onto its first style
                        // only; later styles of the same language keep the icon they already had.
                        if (j == 0){
                            style.setIconName(lang.getIconName());
                            style.setIconSuffix(lang.getIconSuffix());
                        }
                        // When nothing is stored yet for this indoor spot, the first style of the
                        // first language is saved as the choice. The ids compared below were read
                        // before the loop, so this write does not change which row is checked in
                        // this pass.
                        if(TextUtils.isEmpty(indoorScenicLanId) && TextUtils.isEmpty(indoorScenicStyleId) && i == 0 && j == 0) {
                            MusicHelper.getInstance().setIndoorScenicLanId(event.getScenicId(), event.getIndoorId(), lang.getLanId());
                            MusicHelper.getInstance().setIndoorScenicStyleId(event.getScenicId(), event.getIndoorId(), style.getId());
                        }
                        // Each style gets its language's id, which the match on the next line
                        // compares against the stored language id.
                        style.setLanId(lang.getLanId());
                        data.add(new ObjectWrapper(style, event.getScenicId(), event.getIndoorId()));
                        // A row is checked only when both its language id and its style id equal
                        // the stored pair; if several rows match, the last one wins.
                        if(style.getLanId().equals(indoorScenicLanId) && style.getId().equals(indoorScenicStyleId)) checkedItem = data.size() - 1;
                    }
                }
            } else if (event.isScenic()) {
                String scenicLanId = MusicHelper.getInstance().getScenicLanId(event.getScenicId());
                String scenicStyleId = MusicHelper.getInstance().getScenicStyleId(event.getScenicId());
                // Unlike the indoor branch, this defaults to row 0, so the first style is checked
                // when no stored pair matches.
                checkedItem = 0;
                ArrayList<ScenicDetail.Lang> scenicLang = event.getDetail().getContent().getLans();
                ScenicDetail.LangStyle style = new ScenicDetail.LangStyle();
                for (int i = 0; i < scenicLang.size(); i++) {
                    ScenicDetail.Lang lang = scenicLang.get(i);
                    ArrayList<ScenicDetail.LangStyle> scenicStyle = lang.getStyles();
                    for (int j = 0; j < scenicStyle.size(); j++) {
                        style = scenicStyle.get(j);
                        if (j == 0){
                            style.setIconName(lang.getIconName());
                            style.setIconSuffix(lang.getIconSuffix());
                        }
                        if (TextUtils.isEmpty(scenicLanId) && TextUtils.isEmpty(scenicStyleId) && i == 0 && j == 0) {
                            MusicHelper.getInstance().setScenicLanId(event.getScenicId(), lang.getLanId());
                            MusicHelper.getInstance().setScenicStyleId(event.getScenicId(), style.getId());
                        }
                        style.setLanId(lang.getLanId());
                        data.add(new ObjectWrapper(style, event.getScenicId(), event.getIndoorId()));
                        if (style.getLanId().equals(scenicLanId) && style.getId().equals(scenicStyleId))
                            checkedItem = data.size() - 1;
                    }
                }
                // Only the scenic branch turns the free-flow setting off; the indoor branch leaves
                // it as it is.
                ConfigHelper.getInstance().setFreeFlowOpen(false);
            }

            // The data goes in first, then the checked position, then the notify call, so the
            // redraw sees both.
            listAdapter.getListViewData().addAll(data);
            listAdapter.setCheckedItemPosition(checkedItem);
            listAdapter.notifyDataSetChanged();
        }
    }

    /**
     * These fields are filled by ScenicMapVoiceTypeListHolder_ViewBinding, and the click bindings
     * on dim, contentLayout and close lead to onClick.
     */
    @BindView(R.id.list)
    ListView list;
    @BindView(R.id.dim)
    ImageView dim;
    @BindView(R.id.contentLayout)
    CardView contentLayout;
    @BindView(R.id.close)
    ImageView close;

}
