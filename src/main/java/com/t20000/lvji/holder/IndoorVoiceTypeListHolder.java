/*
 * Shows a bottom-anchored panel that lists every language and style pair of an indoor scenic spot
 * as one flat list, with the saved choice checked. Rows are built either by render, with ids
 * passed in, or by the list-render event, using the sticky map-config event. Both read the saved
 * language and style ids from MusicHelper. Toggle events drive show and hide, which share the open
 * flag and cancel each other's animator before starting their own. Event registration and running
 * animators are tied to window attach and detach.
 */
package com.t20000.lvji.holder;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.t20000.lvji.R;
import com.t20000.lvji.R.ViewIds;
import com.t20000.lvji.anim.interpolator.SpringInterpolator;
import com.t20000.lvji.base.BaseListAdapter;
import com.t20000.lvji.bean.IndoorDetail;
import com.t20000.lvji.bean.ObjectWrapper;
import com.t20000.lvji.event.indoor.IndoorMapConfigEvent;
import com.t20000.lvji.event.indoor.IndoorVoiceTypeListRenderListEvent;
import com.t20000.lvji.event.indoor.ToggleIndoorBottomListEvent;
import com.t20000.lvji.tpl.IndoorVoiceTypeTpl;
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.util.MusicHelper;
import com.t20000.lvji.util.TDevice;

import java.util.ArrayList;

public class IndoorVoiceTypeListHolder extends BaseHolder {

    @BindView(ViewIds.listView)
    ListView listView;
    @BindView(ViewIds.name)
    TextView name;
    @BindView(ViewIds.root)
    LinearLayout root;
    /**
     * Owns the row list; render and the render event clear and refill it in place rather than
     * replacing the adapter.
     */
    private BaseListAdapter listAdapter;
    /**
     * Target state, set as soon as show or hide is called rather than when its animation ends; it
     * decides whether the next call animates at all.
     */
    private boolean isVoiceTypeListOpen;
    /**
     * Both animators are created on first use and then reused, so their fixed start and end values
     * apply on every run.
     */
    private ObjectAnimator showVoiceTypeAnim;
    private ObjectAnimator hideVoiceTypeAnim;

    public IndoorVoiceTypeListHolder(Context context) {
        super(context);
    }

    public IndoorVoiceTypeListHolder(Context context, ViewGroup view) {
        super(context, view);
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        super.onViewAttachedToWindow(v);
        EventBusUtil.registerSticky(this);

        // Shifts the bound panel down by the root's layout height plus 65dp, the same 65dp used as
        // the bottom margin in onLayoutAfter.
        root.setTranslationY(getRoot().getLayoutParams().height + TDevice.dpToPixel(65));
    }


    @Override
    public void onViewDetachedFromWindow(View v) {
        super.onViewDetachedFromWindow(v);
        EventBusUtil.unregister(this);

        // Cancelling running animators here keeps them from driving alpha, translation and
        // visibility on a view that has left the window.
        if (showVoiceTypeAnim != null && showVoiceTypeAnim.isRunning()) {
            showVoiceTypeAnim.cancel();
        }

        if (hideVoiceTypeAnim != null && hideVoiceTypeAnim.isRunning()) {
            hideVoiceTypeAnim.cancel();
        }
    }

    @Override
    public int onLayoutId() {
        return R.layout.view_indoor_list;
    }

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();

        name.setText("语音类型");

        // Panel height is 65% of the screen, so a 1920px screen gives 1248px; the panel sits at
        // the bottom with 23dp side margins and 65dp above the bottom edge.
        int height = (int) (TDevice.getScreenHeight() * 0.65f);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
        params.gravity = Gravity.BOTTOM;
        params.leftMargin = (int) TDevice.dpToPixel(23);
        params.rightMargin = (int) TDevice.dpToPixel(23);
        params.bottomMargin = (int) TDevice.dpToPixel(65);
        root.setLayoutParams(params);

        // Starts empty with IndoorVoiceTypeTpl rows; rows arrive later through render or the
        // render event.
        listAdapter = new BaseListAdapter(listView, _activity, new ArrayList(), IndoorVoiceTypeTpl.class, null);
        listView.setAdapter(listAdapter);
    }

    /**
     * The close button only hides the panel; the rows and checked position are kept for the next
     * show.
     */
    @OnClick(ViewIds.closeList)
    public void onClick(View view) {
        hide();
    }


    /**
     * Flattens langs into one row per style and wraps each row with id and indoorId. Only the
     * first style of a language gets that language's icon name and suffix. For example, language A
     * with styles a1 and a2 plus language B with b1 gives three rows, with icons on rows 0 and 2.
     * The checked row is the last one whose language and style ids equal the saved ones; if none
     * match, row 0 is checked.
     */
    public void render(String name, ArrayList<IndoorDetail.Lang> langs, String id, String indoorId) {
        listAdapter.getListViewData().clear();

        ArrayList<ObjectWrapper> list = new ArrayList<>();

        String lanId = MusicHelper.getInstance().getIndoorScenicLanId(id, indoorId);
        String styleId = MusicHelper.getInstance().getIndoorScenicStyleId(id, indoorId);
        int position = 0;
        for (int i = 0; i < langs.size(); i++) {
            IndoorDetail.Lang lang = langs.get(i);
            ArrayList<IndoorDetail.LangStyle> styles = lang.getStyles();
            for (int j = 0; j < styles.size(); j++) {
                IndoorDetail.LangStyle style = styles.get(j);
                IndoorDetail.LangStyle langStyle = new IndoorDetail.LangStyle();

                if (j==0) {
                    langStyle.setIconName(lang.getIconName());
                    langStyle.setIconSuffix(lang.getIconSuffix());
                }

                langStyle.setLanId(lang.getLanId());
                langStyle.setId(style.getId());
                langStyle.setName(style.getName());
                list.add(new ObjectWrapper(langStyle, id, indoorId));

                if (langStyle.getLanId().equals(lanId) && langStyle.getId().equals(styleId)) {
                    position = list.size() - 1;
                }
            }
        }

        listAdapter.getListViewData().addAll(list);
        listAdapter.setCheckedItemPosition(position);
        listAdapter.notifyDataSetChanged();
    }

    /**
     * Cancels a running hide first. Because cancel also delivers onAnimationEnd, the hide listener
     * sets the panel GONE, and the show animator's start listener then makes it VISIBLE again.
     * Calling show while already open does not restart the animation.
     */
    private void show() {
        if (hideVoiceTypeAnim != null && hideVoiceTypeAnim.isRunning()) {
            hideVoiceTypeAnim.cancel();
        }

        if (!isVoiceTypeListOpen) {

            if (showVoiceTypeAnim == null) {
                // Slides up from 50dp below its resting place to 0 over 700ms with a spring
                // interpolator, while alpha follows the animated fraction from 0 to 1.
                showVoiceTypeAnim = ObjectAnimator.ofFloat(getRoot(), View.TRANSLATION_Y,
                        TDevice.dpToPixel(50), 0);
                showVoiceTypeAnim.setDuration(700);
                showVoiceTypeAnim.setInterpolator(new SpringInterpolator(0.65));
                showVoiceTypeAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        float fraction = animation.getAnimatedFraction();
                        getRoot().setAlpha(fraction);
                    }
                });

                showVoiceTypeAnim.addListener(new AnimatorListenerAdapter() {

                    @Override
                    public void onAnimationStart(Animator animation) {
                        getRoot().setVisibility(View.VISIBLE);
                    }
                });
            }

            if (!showVoiceTypeAnim.isRunning()) {
                showVoiceTypeAnim.start();
            }
        }
        isVoiceTypeListOpen = true;
    }

    /**
     * Mirrors show: it cancels a running show and animates only when the list was open, so
     * repeated hide calls do nothing visible.
     */
    private void hide() {

        if (showVoiceTypeAnim != null && showVoiceTypeAnim.isRunning()) {
            showVoiceTypeAnim.cancel();
        }

        if (isVoiceTypeListOpen) {

            if (hideVoiceTypeAnim == null) {
                hideVoiceTypeAnim = ObjectAnimator.ofFloat(getRoot(), View.TRANSLATION_Y,
                        0, TDevice.dpToPixel(50));
                hideVoiceTypeAnim.setDuration(700);
                hideVoiceTypeAnim.setInterpolator(new SpringInterpolator(0.65));
                hideVoiceTypeAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        float fraction = animation.getAnimatedFraction();
                        // Alpha fades as 1 minus the fraction; the view becomes GONE only when the
                        // animation ends or is cancelled.
                        getRoot().setAlpha(1 - fraction);
                    }
                });

                hideVoiceTypeAnim.addListener(new AnimatorListenerAdapter() {

                    @Override
                    public void onAnimationEnd(Animator animation) {
                        getRoot().setVisibility(View.GONE);
                    }
                });
            }

            if (!hideVoiceTypeAnim.isRunning()) {
                hideVoiceTypeAnim.start();
            }
        }

        isVoiceTypeListOpen = false;
    }

    public boolean isVoiceTypeListOpen() {
        return isVoiceTypeListOpen;
    }

    /**
     * Only events of type 2 can open this list; type 2 with isShow false, or any other type,
     * closes it.
     */
    public void onEventMainThread(ToggleIndoorBottomListEvent event) {
        if (event.getType() == 2) {
            if (event.isShow()) {
                show();
            } else {
                hide();
            }
        } else {
            hide();
        }
    }

    /**
     * Rebuilds the rows from the sticky IndoorMapConfigEvent using its scenic and indoor ids;
     * without that sticky event the list is left unchanged. Unlike render, no row is checked when
     * nothing matches, because the position starts at -1.
     */
    public void onEventMainThread(IndoorVoiceTypeListRenderListEvent event) {
        IndoorMapConfigEvent configEvent = EventBusUtil.getStickyEvent(IndoorMapConfigEvent.class);
        if (configEvent != null) {
            listAdapter.getListViewData().clear();

            ArrayList<ObjectWrapper> list = new ArrayList<>();

            String lanId = MusicHelper.getInstance().getIndoorScenicLanId(configEvent.getScenicId(), configEvent.getIndoorId());
            String styleId = MusicHelper.getInstance().getIndoorScenicStyleId(configEvent.getScenicId(), configEvent.getIndoorId());
            int position = -1;
            ArrayList<IndoorDetail.Lang> langs = configEvent.getDetail().getContent().getLans();
            for (int i = 0; i < langs.size(); i++) {
                IndoorDetail.Lang lang = langs.get(i);
                ArrayList<IndoorDetail.LangStyle> styles = lang.getStyles();
                for (int j = 0; j < styles.size(); j++) {
                    IndoorDetail.LangStyle style = styles.get(j);
                    IndoorDetail.LangStyle langStyle = new IndoorDetail.LangStyle();
                    if (j == 0) {
                        langStyle.setIconName(lang.getIconName());
                        langStyle.setIconSuffix(lang.getIconSuffix());
                    }

                    // When no language or style id is saved yet, the first style of the first
                    // language is stored as the selection for this scenic spot and indoor map.
                    if (TextUtils.isEmpty(lanId) && TextUtils.isEmpty(styleId) && i == 0 && j==0) {
                        MusicHelper.getInstance().setIndoorScenicLanId(configEvent.getScenicId(), configEvent.getIndoorId(), lang.getLanId());
                        MusicHelper.getInstance().setIndoorScenicStyleId(configEvent.getScenicId(), configEvent.getIndoorId(), style.getId());
                    }

                    langStyle.setLanId(lang.getLanId());
                    langStyle.setId(style.getId());
                    langStyle.setName(style.getName());
                    list.add(new ObjectWrapper(langStyle, configEvent.getScenicId(), configEvent.getIndoorId()));

                    if (langStyle.getLanId().equals(lanId) && langStyle.getId().equals(styleId)) {
                        position = list.size() - 1;
                    }

                }
            }

            listAdapter.getListViewData().addAll(list);
            listAdapter.setCheckedItemPosition(position);
            listAdapter.notifyDataSetChanged();
        }
    }
}
