/*
 * Builds a reusable top bar by inflating a fixed layout into this FrameLayout and caching its
 * title, subtitle, side texts, image buttons, progress bar and divider. Its chainable setters fill
 * a slot, attach a click handler and make the slot visible. init must run before any setter,
 * because every setter dereferences the cached child views. On API 21 and later the bar can grow
 * by the status bar height, with the inner title bar pinned to the bottom, either on attach when
 * needFullScreen holds or through setImmerseStatusBar. Backgrounds then go on this whole view,
 * while older APIs put them on the inner title bar.
 */
package com.t20000.lvji.widget;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.GestureDetector;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.t20000.lvji.base.R;

public class TopBarView extends FrameLayout {
    private TextView back_tv;//返回文字
    private ImageButton left_ib;//返回图片
    private ImageButton right_ib;
    private ImageButton right_second_ib;
    private TextView left_tv;
    private TextView right_tv;
    private TextView title_tv;
    private TextView subTitle_tv;
    private ProgressBar progressBar;
    private ImageView line_iv;
    private View titlebar;
    /**
     * Created in each constructor before init. Its double-tap callback forwards to
     * onDoubleClickListener only when one is set, and it sees events only after
     * setOnDoubleClickListener installs the touch listener.
     */
    private GestureDetector detector;

    View rootView;
    /**
     * Recorded by toggleRightTextBg, so that disableRightText and enableRightText swap the boxed
     * background only while the boxed style is active.
     */
    private boolean isShowRightRect;
    /**
     * Defaults to true. Only the attribute constructor can change it, through setCustomStyleable,
     * and onAttachedToWindow reads it.
     */
    private boolean needFullScreen = true;
    private OnDoubleClickListener onDoubleClickListener;

    /**
     * This constructor never reads attributes, so needFullScreen keeps its default of true.
     */
    public TopBarView(Context context) {
        super(context);
        detector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (onDoubleClickListener != null)
                    onDoubleClickListener.onDoubleClick();
                return true;
            }
        });
        init(context);
    }

    public TopBarView(Context context, AttributeSet attrs) {
        super(context, attrs);
        detector = new GestureDetector(getContext(), new GestureDetector.SimpleOnGestureListener() {
            @Override
            public boolean onDoubleTap(MotionEvent e) {
                if (onDoubleClickListener != null)
                    onDoubleClickListener.onDoubleClick();
                return true;
            }
        });
        init(context);
        // Runs after init, so the attribute value is in place before the view is attached and
        // onAttachedToWindow reads it.
        setCustomStyleable(context, attrs);

    }

    /**
     * Inflates the layout with this view as root, so the lookups below search the inflated
     * content; every setter relies on these fields being non-null.
     */
    @SuppressLint("CutPasteId")
    private void init(Context context) {
        LayoutInflater inflater = (LayoutInflater) context.getSystemService(
                Context.LAYOUT_INFLATER_SERVICE);
        rootView = inflater.inflate(R.layout.view_topbar, this);
        titlebar = findViewById(R.id.titlebar);
        title_tv = (TextView) findViewById(R.id.title_tv);
        subTitle_tv = (TextView) findViewById(R.id.subTitle_tv);
        left_tv = (TextView) findViewById(R.id.left_tv);
        right_tv = (TextView) findViewById(R.id.right_tv);
        left_ib = (ImageButton) findViewById(R.id.left_ib);
        right_ib = (ImageButton) findViewById(R.id.right_ib);
        right_second_ib = (ImageButton) findViewById(R.id.right_second_ib);
        progressBar = (ProgressBar) findViewById(R.id.progressBar);
        line_iv = (ImageView) findViewById(R.id.line);
        back_tv = (TextView) findViewById(R.id.back_tv);

        // Caps the title width at the screen width minus 180dp. For example, a screen 1080 px wide
        // at 480 dpi gives 1080 - 540 = 540 px.
        title_tv.setMaxWidth(
                (int) (getDisplayMetrics().widthPixels - dpToPixel(180))
        );

        // From API 21 the paper background goes on this whole view, so it also covers the extra
        // status bar height added by the full-screen sizing. Older APIs paint only the inner title
        // bar.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setBackgroundResource(R.mipmap.bg_topbar_paper);
        } else {
            titlebar.setBackgroundResource(R.mipmap.bg_topbar_paper);
        }
    }

    protected void setCustomStyleable(Context context, AttributeSet attrs) {
        // Reads needFullScreen from TopbarStyleable with true as the fallback. The TypedArray is
        // recycled right after, so no later reads may use it.
        TypedArray a = context.getTheme().obtainStyledAttributes(
                attrs, R.styleable.TopbarStyleable, 0, 0);
        needFullScreen = a.getBoolean(R.styleable.TopbarStyleable_needFullScreen, true);
        a.recycle();
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // Applies only when full-screen is wanted on API 21 or later. The inner bar is pinned to
        // the bottom and this view's height becomes the status bar height plus the title bar
        // height, so the bar content sits below the status bar area.
        if (needFullScreen && Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            FrameLayout.LayoutParams layoutParams = (LayoutParams) titlebar.getLayoutParams();
            layoutParams.gravity = Gravity.BOTTOM;
            getLayoutParams().height =
                    getStatusBarHeight() + getResources().getDimensionPixelSize(R.dimen.titlbar_height);
            requestLayout();
        }
    }

    /**
     * 设置标题
     */
    public TopBarView setTitle(String title) {
        title_tv.setText(title);
        return this;
    }

    /**
     * 设置标题
     */
    public TopBarView setTitle(int title) {
        title_tv.setText(title);
        return this;
    }

    /**
     * 设置标题
     */
    public TopBarView setTitle(String title, int color) {
        title_tv.setText(title);
        title_tv.setTextColor(color);
        return this;
    }


    /**
     * 设置标题
     */
    public TopBarView setTitle(int title, int color) {
        title_tv.setText(title);
        title_tv.setTextColor(color);
        return this;
    }

    /**
     * 设置左侧内容
     */
    public TopBarView setLeftText(String text, View.OnClickListener l) {
        // The slot setters share one pattern: set the content, replace the click handler, then
        // force the slot visible, so a slot hidden by recovery or a hide call reappears.
        left_tv.setText(text);
        left_tv.setOnClickListener(l);
        left_tv.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * 设置返回内容
     */
    public TopBarView setBackText(String text, View.OnClickListener l) {
        back_tv.setText(text);
        back_tv.setOnClickListener(l);
        back_tv.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * Shows the back text and the left icon together and gives both the same handler, so tapping
     * either one triggers it.
     */
    public TopBarView setBack(String text, int leftImg,
                              View.OnClickListener l) {
        back_tv.setText(text);
        back_tv.setOnClickListener(l);
        back_tv.setVisibility(View.VISIBLE);
        left_ib.setImageResource(leftImg);
        left_ib.setOnClickListener(l);
        left_ib.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * Same as the three-argument form, plus a text color for the back label.
     */
    public TopBarView setBack(String text, int leftImg, int textColor,
                              View.OnClickListener l) {
        back_tv.setText(text);
        back_tv.setTextColor(textColor);
        back_tv.setOnClickListener(l);
        back_tv.setVisibility(View.VISIBLE);
        left_ib.setImageResource(leftImg);
        left_ib.setOnClickListener(l);
        left_ib.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * 设置左侧内容
     */
    public TopBarView setLeftText(int text, View.OnClickListener l) {
        left_tv.setText(text);
        left_tv.setOnClickListener(l);
        left_tv.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * 设置右侧内容
     */
    public TopBarView setRightText(String text, View.OnClickListener l) {
        right_tv.setText(text);
        right_tv.setOnClickListener(l);
        right_tv.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * 设置右侧内容
     */
    public TopBarView setRightText(String text) {
        // Sets the text without touching the click handler, so any handler attached earlier stays
        // in place.
        right_tv.setText(text);
        right_tv.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * 设置右侧内容
     */
    public TopBarView setRightText(int text, View.OnClickListener l) {
        right_tv.setText(text);
        right_tv.setOnClickListener(l);
        right_tv.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * 设置右侧内容
     */
    public TopBarView setRightText(int text) {
        right_tv.setText(text);
        right_tv.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * 设置返回内容
     */
    public TopBarView setBackText(int text, View.OnClickListener l) {
        back_tv.setText(text);
        back_tv.setOnClickListener(l);
        back_tv.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * 设置左侧按钮
     */
    public TopBarView setLeftImageButton(int img, View.OnClickListener l) {
        left_ib.setImageResource(img);
        left_ib.setOnClickListener(l);
        left_ib.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * 设置左侧按钮
     */
    public TopBarView setLeftImageButton(int img) {
        // Like the text-only right setter, this keeps any earlier click handler on the left
        // button.
        left_ib.setImageResource(img);
        left_ib.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * 设置右侧按钮
     */
    public TopBarView setRightImageButton(int img, View.OnClickListener l) {
        right_ib.setImageResource(img);
        right_ib.setOnClickListener(l);
        right_ib.setVisibility(View.VISIBLE);
        return this;
    }


    /**
     * 设置右侧第二个按钮
     */
    public TopBarView setRightSecondImageButton(int img, View.OnClickListener l) {
        // Order rule: the second right button may only be set while the first right button is
        // visible. Otherwise a RuntimeException is thrown, so call setRightImageButton first and
        // do not call hideRight_ib in between.
        if (right_ib.getVisibility() != View.VISIBLE) {
            throw new RuntimeException("could not use method setRightSecondImageButton() before method setRightImageButton()");
        }
        right_second_ib.setImageResource(img);
        right_second_ib.setOnClickListener(l);
        right_second_ib.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * 设置右侧按钮
     */
    public TopBarView setRightImageButton(int img) {
        right_ib.setImageResource(img);
        right_ib.setVisibility(View.VISIBLE);
        return this;
    }

    /**
     * 切换ProgressBar
     */
    public TopBarView toggleProgressBar(boolean visible) {
        // GONE frees the bar's space, unlike hideProgressBar, which uses INVISIBLE and keeps the
        // space.
        if (visible) {
            progressBar.setVisibility(View.VISIBLE);
        } else {
            progressBar.setVisibility(View.GONE);
        }

        return this;
    }


    /**
     * Resets the bar for reuse by clearing the title drawables and click handler and hiding the
     * subtitle, both side texts, the left and first right image buttons and the back text. The
     * second right button, progress bar, divider, title text and backgrounds stay as they are.
     */
    public TopBarView recovery() {
        title_tv.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        title_tv.setOnClickListener(null);
        subTitle_tv.setVisibility(GONE);
        left_tv.setVisibility(GONE);
        right_tv.setVisibility(GONE);
        left_ib.setVisibility(GONE);
        right_ib.setVisibility(GONE);
        back_tv.setVisibility(GONE);
        return this;
    }

    public TopBarView setBgColor(int color) {
        // Uses the same API split as init: on API 21 and later the color covers the whole view,
        // including the status bar area; below that it goes on the inner bar. setBgResource
        // follows the same rule.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setBackgroundColor(color);
        } else {
            titlebar.setBackgroundColor(color);
        }
        return this;
    }

    public TopBarView setBgResource(int color) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            setBackgroundResource(color);
        } else {
            titlebar.setBackgroundResource(color);
        }
        return this;
    }

    public void showProgressBar() {
        progressBar.setVisibility(View.VISIBLE);
    }

    public void hideProgressBar() {
        progressBar.setVisibility(View.INVISIBLE);
    }

    public TextView getTitle_tv() {
        return title_tv;
    }

    public TextView getLeft_tv() {
        return left_tv;
    }

    public TextView getRight_tv() {
        return right_tv;
    }

    public ImageButton getLeft_ib() {
        return left_ib;
    }

    public TextView getBack_tv() {
        return back_tv;
    }

    public ImageButton getRight_ib() {
        return right_ib;
    }

    public ImageButton getRightSecond_v() {
        return right_second_ib;
    }

    public ProgressBar getProgressBar() {
        return progressBar;
    }

    public ImageView getLine_iv() {
        return line_iv;
    }

    public TopBarView hideRight_ib() {
        right_ib.setVisibility(GONE);
        return this;
    }

    public TopBarView hideRight_tv() {
        right_tv.setVisibility(GONE);
        return this;
    }

    public TopBarView showRight_ib() {
        right_ib.setVisibility(VISIBLE);
        return this;
    }

    public TopBarView showRightSecond_ib() {
        right_second_ib.setVisibility(VISIBLE);
        return this;
    }

    public TopBarView showRight_tv() {
        right_tv.setVisibility(VISIBLE);
        return this;
    }

    public TopBarView showLine() {
        line_iv.setVisibility(VISIBLE);
        return this;
    }

    public TopBarView hideLine() {
        line_iv.setVisibility(GONE);
        return this;
    }

    /**
     * Switches the right text between a boxed button style and a plain full-height style, and
     * records the choice for the enable and disable methods. The cast assumes the parent uses
     * margin layout params. For example, at 480 dpi the boxed style gives a 30 px right margin
     * with 30 px horizontal and 15 px vertical padding.
     */
    public TopBarView toggleRightTextBg(boolean showRect) {
        this.isShowRightRect = showRect;
        if (showRect) {
            right_tv.setBackgroundResource(R.drawable.bg_titlebar_right_text_normal);
            ViewGroup.MarginLayoutParams layoutParams = (MarginLayoutParams) right_tv.getLayoutParams();
            layoutParams.rightMargin = (int) dpToPixel(10);
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT;
            right_tv.setLayoutParams(layoutParams);
            right_tv.setPadding(
                    (int) dpToPixel(10),
                    (int) dpToPixel(5),
                    (int) dpToPixel(10),
                    (int) dpToPixel(5));
        } else {
            // Plain style: transparent background, no margin, full parent height and 15dp
            // horizontal padding, which is 45 px at 480 dpi.
            right_tv.setBackgroundResource(android.R.color.transparent);
            ViewGroup.MarginLayoutParams layoutParams = (MarginLayoutParams) right_tv.getLayoutParams();
            layoutParams.rightMargin = (int) dpToPixel(0);
            layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT;
            right_tv.setLayoutParams(layoutParams);
            right_tv.setPadding(
                    (int) dpToPixel(15),
                    0,
                    (int) dpToPixel(15),
                    0);
        }
        return this;
    }

    public DisplayMetrics getDisplayMetrics() {
        // Fetches fresh metrics from the default display on every call. init and dpToPixel both go
        // through here, so there is no cached value to keep in step.
        DisplayMetrics metrics = new DisplayMetrics();

        WindowManager wm = (WindowManager) getContext().
                getSystemService(Context.WINDOW_SERVICE);
        wm.getDefaultDisplay().getMetrics(metrics);
        return metrics;
    }

    private float dpToPixel(int dp) {
        // Scales by densityDpi divided by 160. For example, 10dp at 480 dpi is 10 * 3 = 30 px;
        // callers truncate the float with an int cast.
        return dp * (getDisplayMetrics().densityDpi / 160f);
    }

    public TopBarView disableRightText() {
        // Disables clicks. The disabled box background is applied only in boxed mode, so in plain
        // mode only the enabled state changes.
        right_tv.setEnabled(false);
        if (isShowRightRect) {
            right_tv.setBackgroundResource(R.drawable.bg_titlebar_right_text_disable);
        }
        return this;
    }

    public TopBarView enableRightText() {
        right_tv.setEnabled(true);
        if (isShowRightRect) {
            right_tv.setBackgroundResource(R.drawable.bg_titlebar_right_text_normal);
        }
        return this;
    }

    /**
     * With needBack, adds the default back label and icon, and a tap on either finishes the host
     * screen. The cast requires the view's context to be an Activity; otherwise a
     * ClassCastException occurs on tap.
     */
    public TopBarView setTitle(String title, boolean needBack) {
        setTitle(title);
        if (needBack)
            setBack(getResources().getString(R.string.titlebar_back), R.mipmap.ic_titlebar_back, new OnClickListener() {
                @Override
                public void onClick(View v) {
                    ((Activity) getContext()).finish();
                }
            });
        return this;
    }

    public TopBarView setTitle(String title, boolean needBack, String backText) {
        setTitle(title);
        // Adds the back label with the given text and the default icon; a tap casts the context to
        // Activity and finishes it.
        setBack(backText, R.mipmap.ic_titlebar_back, new OnClickListener() {
            @Override
            public void onClick(View v) {
                ((Activity) getContext()).finish();
            }
        });
        return this;
    }

    /**
     * Performs the same resizing as onAttachedToWindow whatever needFullScreen holds, and also
     * sets a background color. It reads this view's layout params, so call it after the view has
     * been added to a parent. Below API 21 it changes nothing.
     */
    public TopBarView setImmerseStatusBar(int bgColor) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            FrameLayout.LayoutParams layoutParams = (LayoutParams) titlebar.getLayoutParams();
            layoutParams.gravity = Gravity.BOTTOM;
            getLayoutParams().height =
                    getStatusBarHeight() + getResources().getDimensionPixelSize(R.dimen.titlbar_height);
            setBackgroundColor(bgColor);
            requestLayout();
        }
        return this;
    }

    /**
     * Hides the back icon and the back text as a pair; showBack restores both together.
     */
    public TopBarView hideBack() {
        left_ib.setVisibility(GONE);
        back_tv.setVisibility(GONE);
        return this;
    }

    public TopBarView showBack() {
        left_ib.setVisibility(VISIBLE);
        back_tv.setVisibility(VISIBLE);
        return this;
    }

    public TopBarView setSubTitle(String text) {
        subTitle_tv.setVisibility(VISIBLE);
        subTitle_tv.setText(text);
        return this;
    }


    /**
     * Feeds every touch event to the GestureDetector, so double taps reach the listener only after
     * this call. The detector's result becomes the touch listener's return value.
     */
    public TopBarView setOnDoubleClickListener(OnDoubleClickListener listener) {
        this.onDoubleClickListener = listener;

        setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return detector.onTouchEvent(event);
            }
        });
        // 空点击监听，使视图可点击以接收完整的触摸事件
        setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {

            }
        });

        return this;
    }

    /**
     * Looks up the internal status_bar_height dimension id by reflection on
     * com.android.internal.R$dimen, then resolves it to pixels. Any failure prints the stack trace
     * and returns the fallback of 38.
     */
    private int getStatusBarHeight() {
        int statusHeight = 38;
        try {
            Class<?> clazz = Class.forName("com.android.internal.R$dimen");
            Object object = clazz.newInstance();
            int height = Integer.parseInt(clazz.getField("status_bar_height")
                    .get(object).toString());
            statusHeight = getContext().getResources().getDimensionPixelSize(height);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return statusHeight;
    }

    /**
     * Callback fired on a double tap once it is registered through setOnDoubleClickListener.
     */
    public interface OnDoubleClickListener {
        void onDoubleClick();
    }
}
