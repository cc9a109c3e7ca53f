/*
 * Shows the indoor scenic list as a bottom panel that slides and fades in and out, and fills it
 * from the sticky IndoorMapConfigEvent. On attach, the holder registers for sticky events and
 * moves the panel down out of view. onLayoutAfter sizes the panel, builds the adapter and installs
 * a filter over the full row list kept in res. A render event rebuilds res from the current area,
 * then filters it so that group headers, loose scenics and children of open groups are shown.
 * Toggle events and the close button call show and hide, which share the isSubScenicListOpen flag
 * and cancel each other's animation.
 */
package com.t20000.lvji.holder;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Filter;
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
import com.t20000.lvji.bean.IndoorScenic;
import com.t20000.lvji.bean.IndoorScenicGroup;
import com.t20000.lvji.bean.ObjectWrapper;
import com.t20000.lvji.event.MusicEvent;
import com.t20000.lvji.event.indoor.IndoorMapConfigEvent;
import com.t20000.lvji.event.indoor.IndoorSubScenicRenderListEvent;
import com.t20000.lvji.event.indoor.ToggleIndoorBottomListEvent;
import com.t20000.lvji.tpl.IndoorSubScenicGroupItemTpl;
import com.t20000.lvji.tpl.IndoorSubScenicTpl;
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.util.TDevice;
import com.t20000.lvji.wrapper.IndoorSubScenicWrapper;

import java.util.ArrayList;

public class IndoorScenicListHolder extends BaseHolder {

    @BindView(ViewIds.name)
    TextView name;
    @BindView(ViewIds.listView)
    ListView listView;
    @BindView(ViewIds.root)
    LinearLayout root;

    /**
     * Holds the state that was last requested. show and hide set it at once, not when their
     * animation ends, so a second call with the same state does not restart the animation.
     */
    private boolean isSubScenicListOpen;
    private BaseListAdapter listAdapter;
    /**
     * Full, unfiltered rows from the last render event. The filter reads this list, and the
     * adapter only gets the filtered subset. The field stays null until the first render event
     * that has a config.
     */
    private ArrayList<ObjectWrapper> res;

    private ObjectAnimator showSubScenicAnim;
    private ObjectAnimator hideSubScenicAnim;

    /**
     * These view types match the positions where the templates are added in onLayoutAfter: 0 for
     * IndoorSubScenicTpl, used by group headers and loose scenics, and 1 for
     * IndoorSubScenicGroupItemTpl, used by group children.
     */
    private static final int TPL_INDOOR_SCENIC = 0;
    private static final int TPL_SUB_SCENIC_GROUP_ITEM = 1;

    public IndoorScenicListHolder(Context _activity) {
        super(_activity);
    }

    public IndoorScenicListHolder(Context _activity, ViewGroup parent) {
        super(_activity, parent);
    }

    @Override
    public int onLayoutId() {
        return R.layout.view_indoor_list;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        super.onViewAttachedToWindow(v);

        // Registering as sticky means an event posted before attach is still delivered, so the
        // list can fill as soon as it appears.
        EventBusUtil.registerSticky(this);
        // Moves the panel below its resting place. The extra 65dp matches the bottom margin set in
        // onLayoutAfter.
        root.setTranslationY(getRoot().getLayoutParams().height + TDevice.dpToPixel(65));
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        super.onViewDetachedFromWindow(v);

        // Cancels any running animation so it stops updating the view after detach.
        EventBusUtil.unregister(this);
        if (null != showSubScenicAnim && showSubScenicAnim.isRunning()) {
            showSubScenicAnim.cancel();
        }
        if (null != hideSubScenicAnim && hideSubScenicAnim.isRunning()) {
            hideSubScenicAnim.cancel();
        }
    }

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();

        name.setText("景点列表");
        // The panel takes 65% of the screen height; on a 1920 px tall screen that is 1248 px. It
        // is anchored to the bottom with 23dp side margins and a 65dp bottom margin.
        int height = (int) (TDevice.getScreenHeight() * 0.65f);
        FrameLayout.LayoutParams layoutParams = new FrameLayout.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, height);
        layoutParams.gravity = Gravity.BOTTOM;
        layoutParams.leftMargin = (int) TDevice.dpToPixel(23);
        layoutParams.rightMargin = (int) TDevice.dpToPixel(23);
        layoutParams.bottomMargin = (int) TDevice.dpToPixel(65);
        root.setLayoutParams(layoutParams);

        ArrayList tpls = new ArrayList<>();
        tpls.add(IndoorSubScenicTpl.class);
        tpls.add(IndoorSubScenicGroupItemTpl.class);

        // The adapter starts with an empty list. Rows are added only when an
        // IndoorSubScenicRenderListEvent arrives.
        listAdapter = new BaseListAdapter(listView, _activity, new ArrayList(), tpls, null);
        listView.setAdapter(listAdapter);

        listAdapter.setFilter(new Filter() {
            @Override
            protected FilterResults performFiltering(CharSequence constraint) {
                FilterResults filterResults = new FilterResults();

                if (null != res) {
                    ArrayList<ObjectWrapper> filterArray = new ArrayList<>();
                    for (ObjectWrapper objectWrapper : res) {
                        IndoorSubScenicWrapper indoorSubScenicWrapper = (IndoorSubScenicWrapper) objectWrapper.getObject();
                        // Child rows carry their group's wrapper as object and their own wrapper
                        // as object2, so a null object2 marks the group header. A group's children
                        // pass only while that shared wrapper is open. Example: a closed group
                        // with two scenics plus one loose scenic gives 4 rows in res and 2 in the
                        // list; when the group is open, all 4 show.
                        if (indoorSubScenicWrapper.isSubScenicGroup()) {
                            if (indoorSubScenicWrapper.isOpen() && null != objectWrapper.getObject2()) {
                                filterArray.add(objectWrapper);
                            }
                            if (null == objectWrapper.getObject2()) {
                                // group headers are always shown
                                filterArray.add(objectWrapper);
                            }
                        } else {
                            filterArray.add(objectWrapper);
                        }
                    }
                    // If res is still null, values and count stay at their defaults.
                    filterResults.values = filterArray;
                    filterResults.count = filterArray.size();
                }
                return filterResults;
            }

            @Override
            protected void publishResults(CharSequence constraint, FilterResults results) {
                // Runs on the main thread after performFiltering. It replaces the adapter's data
                // with the filtered rows.
                listAdapter.setListViewData((ArrayList<ObjectWrapper>) results.values);
                listAdapter.notifyDataSetChanged();
            }
        });
    }

    @OnClick({ViewIds.closeList})
    public void onClick(View v) {
        if (v.getId() == ViewIds.closeList) {
            hide();
        }
    }

    private void show() {
        // Cancelling a running hide triggers its onAnimationEnd, which sets GONE. The start
        // listener below then sets VISIBLE again when the show animation begins, so this order
        // matters.
        if (null != hideSubScenicAnim && hideSubScenicAnim.isRunning()) {
            hideSubScenicAnim.cancel();
        }
        if (!isSubScenicListOpen) {
            if (null == showSubScenicAnim) {
                // Built on first use and then reused. It moves the panel from 50dp below to its
                // place in 700 ms with a spring interpolator, and sets the alpha to the animated
                // fraction.
                showSubScenicAnim = ObjectAnimator.ofFloat(getRoot(), View.TRANSLATION_Y, TDevice.dpToPixel(50), 0);
                showSubScenicAnim.setDuration(700);
                showSubScenicAnim.setInterpolator(new SpringInterpolator(0.65));
                showSubScenicAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        float fraction = animation.getAnimatedFraction();
                        getRoot().setAlpha(fraction);
                    }
                });
                showSubScenicAnim.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationStart(Animator animation) {
                        getRoot().setVisibility(View.VISIBLE);
                    }
                });
            }
            if (!showSubScenicAnim.isRunning()) {
                showSubScenicAnim.start();
            }
        }
        isSubScenicListOpen = true;
    }

    private void hide() {
        // Stopping a running show first lets hide begin from wherever the panel is now.
        if (null != showSubScenicAnim && showSubScenicAnim.isRunning()) {
            showSubScenicAnim.cancel();
        }
        if (isSubScenicListOpen) {
            if (null == hideSubScenicAnim) {
                // Mirrors show: moves the panel from its place to 50dp down over 700 ms while the
                // alpha falls from 1 to 0. It sets GONE at the end, so the hidden panel no longer
                // takes touches.
                hideSubScenicAnim = ObjectAnimator.ofFloat(getRoot(), View.TRANSLATION_Y, 0, TDevice.dpToPixel(50));
                hideSubScenicAnim.setDuration(700);
                hideSubScenicAnim.setInterpolator(new SpringInterpolator(0.65));
                hideSubScenicAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
                    @Override
                    public void onAnimationUpdate(ValueAnimator animation) {
                        float fraction = animation.getAnimatedFraction();
                        getRoot().setAlpha(1 - fraction);
                    }
                });
                hideSubScenicAnim.addListener(new AnimatorListenerAdapter() {
                    @Override
                    public void onAnimationEnd(Animator animation) {
                        getRoot().setVisibility(View.GONE);
                    }
                });
            }
            if (!hideSubScenicAnim.isRunning()) {
                hideSubScenicAnim.start();
            }
        }
        isSubScenicListOpen = false;
    }

    public boolean isSubScenicListOpen() {
        return isSubScenicListOpen;
    }

    public void onEventMainThread(IndoorSubScenicRenderListEvent event) {
        // Reads the latest sticky config rather than data in the event itself. If no config has
        // been posted, the list keeps its old rows.
        final IndoorMapConfigEvent config = EventBusUtil.getStickyEvent(IndoorMapConfigEvent.class);

        if (null != config) {
            listAdapter.getListViewData().clear();
            res = new ArrayList<>();
            // areaIndex must be a valid index into the areas list; get throws otherwise.
            ArrayList<IndoorScenicGroup> indoorSubScenicGroup = config.getDetail().getContent().getAreas().get(config.getAreaIndex()).getIndoorScenicGroup();
            if (null != indoorSubScenicGroup) {
                for (int i = 0; i < indoorSubScenicGroup.size(); i++) {
                    IndoorScenicGroup indoorSubScenicGroupItem = indoorSubScenicGroup.get(i);
                    if (null != indoorSubScenicGroupItem) {
                        ObjectWrapper objectWrapper = new ObjectWrapper();
                        objectWrapper.setViewType(TPL_INDOOR_SCENIC);
                        // Every group header starts closed, so the first filtering pass hides all
                        // group children.
                        IndoorSubScenicWrapper scenicWrapper = IndoorSubScenicWrapper.create()
                                .setSubScenicGroup(true)
                                .setOpen(false)
                                .setName(indoorSubScenicGroupItem.getName())
                                .setDetail(indoorSubScenicGroupItem);
                        objectWrapper.setObject(scenicWrapper);
                        res.add(objectWrapper);

                        ArrayList<IndoorScenic> subSubScenicList = indoorSubScenicGroupItem.getIndoorScenics();
                        for (IndoorScenic indoorSubSubScenic : subSubScenicList) {
                            ObjectWrapper subObjectWrapper = new ObjectWrapper();
                            subObjectWrapper.setViewType(TPL_SUB_SCENIC_GROUP_ITEM);

                            IndoorSubScenicWrapper subScenicWrapper = IndoorSubScenicWrapper.create()
                                    .setName(indoorSubSubScenic.getName())
                                    .setDetail(indoorSubSubScenic);
                            // The child points to the same group wrapper object, so one open flag
                            // controls the header and all of its children together.
                            subObjectWrapper.setObject(scenicWrapper);
                            subObjectWrapper.setObject2(subScenicWrapper);
                            res.add(subObjectWrapper);
                        }
                    }
                }
            }
            // Scenics that are not in any group are added after all groups. They are never
            // filtered out.
            ArrayList<IndoorScenic> indoorSubScenicList = config.getDetail().getContent().getAreas().get(config.getAreaIndex()).getIndoorScenics();
            if (null != indoorSubScenicList) {
                for (int i = 0; i < indoorSubScenicList.size(); i++) {
                    IndoorScenic indoorSubScenic = indoorSubScenicList.get(i);
                    ObjectWrapper objectWrapper = new ObjectWrapper();
                    objectWrapper.setViewType(TPL_INDOOR_SCENIC);
                    IndoorSubScenicWrapper scenicWrapper = IndoorSubScenicWrapper.create()
                            .setSubScenicGroup(false)
                            .setOpen(false)
                            .setName(indoorSubScenic.getName())
                            .setDetail(indoorSubScenic);
                    objectWrapper.setObject(scenicWrapper);
                    res.add(objectWrapper);
                }
            }
            // The adapter holds all rows until filter runs in the background and publishResults
            // swaps in the visible subset.
            listAdapter.getListViewData().addAll(res);
            listAdapter.getFilter().filter("");
            // Reuses the MusicEvent handler to redraw the rows after the rebuild.
            onEventMainThread(MusicEvent.getInstance());
        }
    }

    public void onEventMainThread(ToggleIndoorBottomListEvent event) {
        // Only type 1 can open the panel, and only when isShow is true. Every other type closes
        // it.
        if (event.getType() == 1) {
            if (event.isShow()) {
                show();
            } else {
                hide();
            }
        } else {
            hide();
        }
    }

    public void onEventMainThread(MusicEvent event) {
        // Redraws the rows without changing the data, so the templates can show the current state
        // again.
        listAdapter.notifyDataSetChanged();
    }
}
