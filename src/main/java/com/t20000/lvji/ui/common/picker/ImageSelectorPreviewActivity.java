package com.t20000.lvji.ui.common.picker;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.t20000.lvji.R;
import com.t20000.lvji.base.BaseActivity;
import com.t20000.lvji.widget.TopBarView;
import com.t20000.lvji.widget.picker.PreviewViewPager;

import java.util.ArrayList;

/**
 * Pages through pictures of the selector full screen, where each can be picked or unpicked under
 * the selector's limit; returns the picks (and whether "done" was pressed) to the selector.
 */
public class ImageSelectorPreviewActivity extends BaseActivity {
    private static final String EXTRA_PREVIEW_LIST = "previewList";
    private static final String EXTRA_POSITION = "position";
    static final String OUTPUT_ISDONE = "isDone";

    @BindView(R.id.done_text)
    TextView doneText;
    @BindView(R.id.topBarView)
    TopBarView topBarView;
    @BindView(R.id.bar_layout)
    LinearLayout barLayout;
    @BindView(R.id.preview_pager)
    PreviewViewPager previewPager;
    @BindView(R.id.checkbox_select)
    CheckBox checkboxSelect;
    @BindView(R.id.select_bar_layout)
    RelativeLayout selectBarLayout;

    private ArrayList<String> images;
    private ArrayList<String> selected;
    private int maxSelectNum;
    private boolean barsShown = true;

    static void startPreview(Activity activity, ArrayList<String> images, ArrayList<String> selected, int maxSelectNum, int position) {
        Intent intent = new Intent(activity, ImageSelectorPreviewActivity.class)
                .putExtra(EXTRA_PREVIEW_LIST, images)
                .putExtra(ImageSelectorActivity.REQUEST_OUTPUT, selected)
                .putExtra(ImageSelectorActivity.EXTRA_MAX_SELECT_NUM, maxSelectNum)
                .putExtra(EXTRA_POSITION, position);
        activity.startActivityForResult(intent, ImageSelectorActivity.REQUEST_PREVIEW);
    }

    @Override
    public int onLayoutId() {
        return R.layout.activity_image_selector_preview;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onLayoutBefore() {
        super.onLayoutBefore();
        images = (ArrayList<String>) _intent.getSerializableExtra(EXTRA_PREVIEW_LIST);
        selected = new ArrayList<>((ArrayList<String>) _intent.getSerializableExtra(ImageSelectorActivity.REQUEST_OUTPUT));
        maxSelectNum = _intent.getIntExtra(ImageSelectorActivity.EXTRA_MAX_SELECT_NUM, 9);
    }

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();
        topBarView.setTitle("", true);
        previewPager.setAdapter(new FragmentStatePagerAdapter(fm) {
            @Override
            public Fragment getItem(int position) {
                return ImagePreviewFragment.getInstance(images.get(position));
            }

            @Override
            public int getCount() {
                return images.size();
            }
        });
        previewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                showPage(position);
            }
        });
        checkboxSelect.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String path = images.get(previewPager.getCurrentItem());
                if (!selected.remove(path)) {
                    if (!ImageSelectorActivity.canPickMore(selected.size(), maxSelectNum)) {
                        ImageSelectorActivity.showLimitTip(maxSelectNum);
                        checkboxSelect.setChecked(false);
                        return;
                    }
                    selected.add(path);
                }
                checkboxSelect.setChecked(selected.contains(path));
                updateDone();
            }
        });
        doneText.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (selected.isEmpty() && ImageSelectorActivity.canPickMore(0, maxSelectNum)) {
                    selected.add(images.get(previewPager.getCurrentItem()));
                }
                back(true);
            }
        });
        int position = _intent.getIntExtra(EXTRA_POSITION, 0);
        previewPager.setCurrentItem(position);
        showPage(position);
        updateDone();
    }

    private void showPage(int position) {
        topBarView.setTitle((position + 1) + "/" + images.size());
        checkboxSelect.setChecked(selected.contains(images.get(position)));
    }

    private void updateDone() {
        doneText.setText(selected.isEmpty() ? "完成" : "完成(" + selected.size() + "/" + maxSelectNum + ")");
    }

    /**
     * Shows or hides the top and bottom bars; called when the picture is tapped.
     */
    public void switchBarVisibility() {
        barsShown = !barsShown;
        barLayout.setVisibility(barsShown ? View.VISIBLE : View.GONE);
        selectBarLayout.setVisibility(barsShown ? View.VISIBLE : View.GONE);
    }

    private void back(boolean done) {
        setResult(RESULT_OK, new Intent().putExtra(ImageSelectorActivity.REQUEST_OUTPUT, selected).putExtra(OUTPUT_ISDONE, done));
        finish();
    }

    @Override
    public void onBackPressed() {
        back(false);
    }
}
