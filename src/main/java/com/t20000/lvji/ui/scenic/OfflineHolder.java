/*
 * Drives the offline-pack panel of a map screen: it shows a base pack and an entire pack with
 * their sizes, lets the user pick one, and turns one shared progress bar into the download control
 * for the picked pack. Pack data arrives through ApiOfflineEvent, panel show and hide through
 * ToggleScenicMapOfflineEvent filtered by type, and pack state changes through the
 * OnStateChangeListener callback, and each of these paths ends in updateProgressBar. curData is
 * the shared state: clickPack sets it, and clickProgressBar and updateProgressBar read it. Events
 * reach the holder only between the register call on attach and the unregister call on detach.
 */
package com.t20000.lvji.ui.scenic;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.t20000.lvji.AppContext;
import com.t20000.lvji.R;
import com.t20000.lvji.anim.interpolator.ViscousFluidInterpolator;
import com.t20000.lvji.bean.OffLinePack;
import com.t20000.lvji.event.ToggleScenicMapOfflineEvent;
import com.t20000.lvji.event.common.ApiOfflineEvent;
import com.t20000.lvji.event.scenic.AreaMapConfigEvent;
import com.t20000.lvji.event.scenic.ScenicMapConfigEvent;
import com.t20000.lvji.holder.BaseHolder;
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.util.OfflineHelper;
import com.t20000.lvji.util.TDevice;

public class OfflineHolder extends BaseHolder implements OffLinePack.OnStateChangeListener {

    /**
     * Values for type; they choose which offline list show() requests and which toggle events this
     * holder reacts to.
     */
    public static final int TYPE_AREA = 0;
    public static final int TYPE_SCENIC = 1;

    /**
     * Backdrop whose alpha show() fades in and hide() fades out.
     */
    @BindView(R.id.dim)
    View dim;
    @BindView(R.id.contentLayout)
    View contentLayout;

    @BindView(R.id.basePackSize)
    TextView basePackSize;
    @BindView(R.id.basePack)
    LinearLayout basePack;
    @BindView(R.id.entirePackSize)
    TextView entirePackSize;
    @BindView(R.id.entirePack)
    LinearLayout entirePack;

    /**
     * progressBar is the clickable track, progressColor is the fill whose width follows the
     * progress, and progressOne and progressTwo carry the same label text in different colors.
     */
    @BindView(R.id.progressBar)
    View progressBar;
    @BindView(R.id.progressColor)
    View progressColor;
    @BindView(R.id.progressOne)
    TextView progressOne;
    @BindView(R.id.progressTwo)
    TextView progressTwo;

    /**
     * Packs from the last successful ApiOfflineEvent; either may be null when the event holds no
     * such pack. curData is the pack picked through clickPack and stays null until one is picked.
     */
    private OffLinePack baseData, entireData;
    private OffLinePack curData;
    /**
     * TYPE_AREA or TYPE_SCENIC; it stays TYPE_AREA (0) until setType is called.
     */
    private int type;

    /**
     * Set when show() finds no pack data and fetches it. It lets only that user-started fetch
     * show the panel or raise the "pack not exist" toast, once.
     */
    private boolean isManual;

    /**
     * Fill width in pixels at full progress.
     */
    private int PROGRESS_WIDTH;

    public OfflineHolder(Context context) {
        super(context);
    }

    public OfflineHolder(Context context, ViewGroup root) {
        super(context, root);
    }

    @Override
    public int onLayoutId() {
        return R.layout.view_offline;
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        super.onViewAttachedToWindow(v);

        // Paired with the unregister on detach, so events posted while the view is detached are
        // not delivered to this holder.
        EventBusUtil.register(this);
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        super.onViewDetachedFromWindow(v);

        EventBusUtil.unregister(this);
    }

    @Override
    public void onLayoutBefore() {
        super.onLayoutBefore();

        // For example, a 1080 px wide screen at density 3 gives 1080 - 390 = 690 px, so a progress
        // of 0.5 fills 345 px.
        PROGRESS_WIDTH = (int) (TDevice.getScreenWidth() - TDevice.dpToPixel(130));
    }

    /**
     * Handles a loaded pack list; any other state is ignored and the earlier data stays in place.
     */
    public void onEventMainThread(ApiOfflineEvent event) {
        if (event.state != ApiOfflineEvent.STATE_SUCCESS) return;

        baseData = event.getBase();
        if (baseData == null) {
            basePack.setVisibility(View.GONE);
        } else {
            baseData.setOnStateChangeListener(this);

            basePackSize.setText(baseData.getSize() + "M");
            // Selecting through clickPack also sets curData and redraws the bar. When both packs
            // exist the entire pack is selected second and wins, unless the base pack is
            // downloading.
            clickPack(basePack);
        }

        entireData = event.getEntire();
        if (entireData == null) {
            entirePack.setVisibility(View.GONE);
        } else {
            entireData.setOnStateChangeListener(this);

            entirePackSize.setText(entireData.getSize() + "M");
            clickPack(entirePack);
        }

        // With no packs the whole panel is hidden, and a fetch started by show() also gets a
        // one-time toast. isManual is cleared in both branches, so later refreshes stay silent.
        if (baseData == null && entireData == null) {
            getRoot().setVisibility(View.GONE);

            if (isManual) {
                isManual = false;
                AppContext.showToast(R.string.tip_offline_pack_not_exist);
            }
        } else if (isManual) {
            isManual = false;
            show();
        }

        // Selects a downloaded entire pack again here; clickPack refuses the base pack in that
        // state.
        if (entireData != null && entireData.isDownloaded()) {
            clickPack(entirePack);
        }

        // Shifts progressTwo by progressOne's left edge. getLeft is read only in the layout
        // callback, once layout has placed progressOne, and requestLayout forces that pass.
        progressOne.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                progressTwo.setTranslationX(progressOne.getLeft());
            }
        });
        progressOne.requestLayout();
    }

    @OnClick({R.id.dim, R.id.close})
    public void click(View v) {
        int id = v.getId();
        // Only the close button hides the panel. It posts a hide toggle carrying the event's
        // current type, which the toggle handler matches against this holder's type.
        if (id == R.id.close) {
            ToggleScenicMapOfflineEvent.getEvent().send(false, ToggleScenicMapOfflineEvent.getEvent().getType());
        }
    }

    /**
     * Also called from the event handler with the pack layouts themselves. A refused switch
     * returns before updateProgressBar, so curData and the bar keep showing the previous pack.
     */
    @OnClick({R.id.basePack, R.id.entirePack})
    public void clickPack(View v) {
        int id = v.getId();
        if (id == R.id.basePack) {
            if (entireData != null && entireData.isDownloading()) return;//下载 完整包 时不可查看 基础包
            // A downloaded entire pack also locks the base pack out.
            if (entireData != null && entireData.isDownloaded()) return;

            curData = baseData;
            basePack.setBackgroundResource(R.drawable.bg_dialog_offline_pack_selected);
            entirePack.setBackgroundResource(R.drawable.bg_dialog_offline_pack_normal);
        } else if (id == R.id.entirePack) {
            if (baseData != null && baseData.isDownloading()) return;//下载 基础包 时不可查看完整包

            curData = entireData;
            basePack.setBackgroundResource(R.drawable.bg_dialog_offline_pack_normal);
            entirePack.setBackgroundResource(R.drawable.bg_dialog_offline_pack_selected);
        }

        updateProgressBar();
    }

    @OnClick(R.id.progressBar)
    public void clickProgressBar() {
        // Each tap acts on curData's state: idle, paused and outdated packs start downloading, and
        // a downloading pack stops. Unzipping and downloaded packs are left alone. The bar is then
        // redrawn from whatever state the pack reports right after the call.
        if (curData != null) {
            switch (curData.getState()) {
                case OffLinePack.STATE_NORMAL:
                    curData.startDownload();
                    break;
                case OffLinePack.STATE_DOWNLOADING:
                    curData.stopDownload();
                    break;
                case OffLinePack.STATE_PAUSE:
                    curData.startDownload();
                    break;
                case OffLinePack.STATE_NEED_UPDATE:
                    curData.startDownload();
                    break;
            }
        }

        updateProgressBar();
    }

    /**
     * Maps curData's state to one of the show* styles; with no pack picked the bar is left
     * untouched.
     */
    private void updateProgressBar() {
        if (curData == null) return;

        switch (curData.getState()) {
            case OffLinePack.STATE_NORMAL:
                showReadyDownload();
                break;
            case OffLinePack.STATE_DOWNLOADING:
                showProgress(curData.getProgress());
                break;
            case OffLinePack.STATE_PAUSE:
                showPause(curData.getProgress());
                break;
            case OffLinePack.STATE_UNZIPING:
                showUnZiping();
                break;
            case OffLinePack.STATE_DOWNLOADED:
                showDownloaded();
                break;
            case OffLinePack.STATE_NEED_UPDATE:
                showNeedUpdate();
                break;
        }
    }

    public int getType() {
        return type;
    }

    public void setType(int type) {
        this.type = type;
    }

    private void show() {
        // With no data loaded yet, show() only requests the list. The panel appears later, when
        // the ApiOfflineEvent handler calls show() again with the loaded data.
        if (baseData == null && entireData == null) {
            isManual = true;

            switch (type) {
                case TYPE_AREA:
                    OfflineHelper.getInstance().getAreaOfflineList(AreaMapConfigEvent.getEvent().getAreaMapDetail());
                    break;
                case TYPE_SCENIC:
                    OfflineHelper.getInstance().getScenicOfflineList(ScenicMapConfigEvent.getEvent().getDetail());
                    break;
            }

            return;
        }

        // The root becomes visible and the content shrinks to 80% when the dim fade starts, so the
        // content grows back to full size while fading in over 400 ms.
        AnimatorListenerAdapter adapter = new AnimatorListenerAdapter() {
            @Override
            public void onAnimationStart(Animator animation) {
                getRoot().setVisibility(View.VISIBLE);

                contentLayout.setScaleX(0.8f);
                contentLayout.setScaleY(0.8f);
            }
        };

        // From KitKat the dim fades from its current alpha through animate(); below that an
        // ObjectAnimator fades it from an explicit 0 to 1.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            dim.animate()
                    .setDuration(400)
                    .setInterpolator(new ViscousFluidInterpolator())
                    .setListener(adapter)
                    .alpha(1f);
        } else {
            ObjectAnimator animator = ObjectAnimator.ofFloat(dim, View.ALPHA, 0f, 1f)
                    .setDuration(400);
            animator.setInterpolator(new ViscousFluidInterpolator());
            animator.addListener(adapter);
            animator.start();
        }

        contentLayout.animate()
                .setDuration(400)
                .setInterpolator(new ViscousFluidInterpolator())
                .scaleX(1f)
                .scaleY(1f)
                .alpha(1f);
    }

    private void hide() {
        // The root turns GONE only when the 300 ms dim fade ends, so the panel stays laid out
        // while it fades.
        AnimatorListenerAdapter adapter = new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                getRoot().setVisibility(View.GONE);
            }
        };

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            dim.animate()
                    .setDuration(300)
                    .setListener(adapter)
                    .alpha(0f);
        } else {
            ObjectAnimator animator = ObjectAnimator.ofFloat(dim, View.ALPHA, 1f, 0f)
                    .setDuration(300);
            animator.addListener(adapter);
            animator.start();
        }

        contentLayout.animate()
                .setDuration(300)
                .alpha(0f);
    }

    public void onEventMainThread(ToggleScenicMapOfflineEvent event) {
        // Each holder reacts only to toggles sent for its own type.
        if (type != event.getType()) return;

        if (event.isShow()) {
            show();
        } else {
            hide();
        }
    }

    /**
     * Idle look: bar and fill share one color, so any fill width left from an earlier state is not
     * visible.
     */
    private void showReadyDownload() {
        progressBar.setBackgroundColor(Color.parseColor("#FFDD02"));
        progressColor.setBackgroundColor(Color.parseColor("#FFDD02"));

        progressOne.setCompoundDrawables(null, null, null, null);
        progressOne.setCompoundDrawablePadding(0);
        progressOne.setTextColor(Color.parseColor("#72400B"));
        progressOne.setText("下载");

        progressTwo.setCompoundDrawables(null, null, null, null);
        progressTwo.setCompoundDrawablePadding(0);
        progressTwo.setTextColor(Color.parseColor("#72400B"));
        progressTwo.setText("下载");
    }

    /**
     * Same look as showReadyDownload, with the update label.
     */
    private void showNeedUpdate() {
        progressBar.setBackgroundColor(Color.parseColor("#FFDD02"));
        progressColor.setBackgroundColor(Color.parseColor("#FFDD02"));

        progressOne.setCompoundDrawables(null, null, null, null);
        progressOne.setCompoundDrawablePadding(0);
        progressOne.setTextColor(Color.parseColor("#72400B"));
        progressOne.setText("更新");

        progressTwo.setCompoundDrawables(null, null, null, null);
        progressTwo.setCompoundDrawablePadding(0);
        progressTwo.setTextColor(Color.parseColor("#72400B"));
        progressTwo.setText("更新");
    }

    /**
     * Example: progress 0.25 with PROGRESS_WIDTH 690 gives a fill of 172 px (172.5 truncated) and
     * a 25% label.
     */
    private void showProgress(float progress) {
        progressBar.setBackgroundColor(Color.parseColor("#DADADA"));
        progressColor.setBackgroundColor(Color.parseColor("#FFDD02"));
        int progressWidth = (int) (PROGRESS_WIDTH * progress);
        progressColor.getLayoutParams().width = progressWidth;
        progressColor.requestLayout();

        progressOne.setCompoundDrawables(null, null, null, null);
        progressOne.setCompoundDrawablePadding(0);
        progressOne.setTextColor(Color.parseColor("#FFFFFF"));
        progressOne.setText("正在下载" + (int) (progress * 100) + "%");

        progressTwo.setCompoundDrawables(null, null, null, null);
        progressTwo.setCompoundDrawablePadding(0);
        progressTwo.setTextColor(Color.parseColor("#72400B"));
        progressTwo.setText("正在下载" + (int) (progress * 100) + "%");
    }

    /**
     * The fill keeps the width already reached, and both labels get a pause icon with 10 dp
     * padding. The icons are loaded through the hosting activity's resources.
     */
    private void showPause(float progress) {
        progressBar.setBackgroundResource(R.drawable.bg_offline_option_progressbar_pause);
        progressColor.setBackgroundColor(Color.parseColor("#C2C2C2"));
        int progressWidth = (int) (PROGRESS_WIDTH * progress);
        progressColor.getLayoutParams().width = progressWidth;
        progressColor.requestLayout();

        Drawable drawable = _activity.getResources().getDrawable(R.mipmap.ic_offline_gray_pause);
        progressOne.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        progressOne.setCompoundDrawablePadding((int) TDevice.dpToPixel(10));
        progressOne.setTextColor(Color.parseColor("#C2C2C2"));
        progressOne.setText("已暂停");

        drawable = _activity.getResources().getDrawable(R.mipmap.ic_offline_white_pause);
        progressTwo.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
        progressTwo.setCompoundDrawablePadding((int) TDevice.dpToPixel(10));
        progressTwo.setTextColor(Color.parseColor("#FFFFFF"));
        progressTwo.setText("已暂停");
    }

    /**
     * Downloaded and unzipping states leave the fill width as it was but give bar and fill one
     * color.
     */
    private void showDownloaded() {
        progressBar.setBackgroundColor(Color.parseColor("#DADADA"));
        progressColor.setBackgroundColor(Color.parseColor("#DADADA"));

        progressOne.setCompoundDrawables(null, null, null, null);
        progressOne.setCompoundDrawablePadding(0);
        progressOne.setTextColor(Color.WHITE);
        progressOne.setText("已下载");

        progressTwo.setCompoundDrawables(null, null, null, null);
        progressTwo.setCompoundDrawablePadding(0);
        progressTwo.setTextColor(Color.WHITE);
        progressTwo.setText("已下载");
    }

    private void showUnZiping() {
        progressBar.setBackgroundColor(Color.parseColor("#DADADA"));
        progressColor.setBackgroundColor(Color.parseColor("#DADADA"));

        progressOne.setCompoundDrawables(null, null, null, null);
        progressOne.setCompoundDrawablePadding(0);
        progressOne.setTextColor(Color.WHITE);
        progressOne.setText("解压中");

        progressTwo.setCompoundDrawables(null, null, null, null);
        progressTwo.setCompoundDrawablePadding(0);
        progressTwo.setTextColor(Color.WHITE);
        progressTwo.setText("解压中");
    }

    /**
     * Called by either pack on a state change. Reaching DOWNLOADED posts a hide toggle for the
     * type last sent. The stored sticky ApiOfflineEvent, if one is held, is then sent again so its
     * handlers see the new pack states, and the bar is redrawn for curData.
     */
    @Override
    public void onStateChange(int state, String packType) {
        if (state == OffLinePack.STATE_DOWNLOADED) {//下载完毕隐藏离线对话框
            ToggleScenicMapOfflineEvent.getEvent()
                    .send(false, ToggleScenicMapOfflineEvent.getEvent().getType());
        }

        ApiOfflineEvent event = EventBusUtil.getStickyEvent(ApiOfflineEvent.class);
        if (event != null) {
            event.sendSticky();
        }

        updateProgressBar();
    }

}
