package com.t20000.lvji.widget.pulltorefresh;

import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

// Header (pull to refresh) or footer (load more) strip of a PullToRefreshListView: a spinner and a state text.
public class LoadingLayout extends FrameLayout {
    public static final int STATE_NONE = 0;
    public static final int STATE_NORMAL = 1;
    public static final int STATE_RELEASE_TO_REFRESH = 2;
    public static final int STATE_LOADING = 3;
    public static final int STATE_NO_MORE = 4;
    public static final int STATE_FAIL = 5;

    private static final String[] HEADER_TEXTS = {"", "下拉刷新", "松开刷新", "正在刷新...", "", ""};
    private static final String[] FOOTER_TEXTS = {"", "点击加载更多", "", "正在加载...", "没有更多了", "加载失败，点击重试"};

    private final boolean header;
    private final LinearLayout content;
    private final ProgressBar progress;
    private final TextView text;
    private int state = STATE_NONE;

    public LoadingLayout(Context context, boolean header) {
        super(context);
        this.header = header;
        int pad = (int) (12 * context.getResources().getDisplayMetrics().density);
        content = new LinearLayout(context);
        content.setGravity(Gravity.CENTER);
        content.setPadding(0, pad, 0, pad);
        progress = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        text = new TextView(context);
        text.setTextColor(0xFF999999);
        text.setPadding(pad / 2, 0, 0, 0);
        content.addView(progress);
        content.addView(text);
        addView(content, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT,
                header ? Gravity.BOTTOM : Gravity.TOP));
        setState(STATE_NONE);
    }

    public void show(boolean show) {
        content.setVisibility(show ? View.VISIBLE : View.GONE);
    }

    public void setState(int state) {
        this.state = state;
        progress.setVisibility(state == STATE_LOADING ? View.VISIBLE : View.GONE);
        text.setText((header ? HEADER_TEXTS : FOOTER_TEXTS)[state]);
    }

    public int getState() {
        return state;
    }

    public CharSequence getText() {
        return text.getText();
    }
}
