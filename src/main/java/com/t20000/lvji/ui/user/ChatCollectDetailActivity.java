/*
 * Shows one saved chat item passed in the intent, rendered by collectType: 3 is emoji text, 4 is a
 * single image, 5 is a voice clip that plays on tap. The top bar offers delete behind a
 * confirmation, which calls deleteCollects with a list holding this item's id. On success it sends
 * a count-decrement event and a delete event, then closes. render() redraws the screen on resume,
 * after layout and after every play-state change. While audio plays, playRunnable cycles three
 * indicator images every 200 ms on ac until it is removed; onStop stops both audio and animation.
 */
package com.t20000.lvji.ui.user;

import android.text.SpannableString;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.t20000.lvji.AppContext;
import com.t20000.lvji.R;
import com.t20000.lvji.adapter.picker.ClickNineGridViewAdapter;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.base.BaseActivity;
import com.t20000.lvji.base.util.LogUtil;
import com.t20000.lvji.bean.Collect;
import com.t20000.lvji.bean.ImageInfo;
import com.t20000.lvji.bean.Result;
import com.t20000.lvji.emoji.SpanStringUtils;
import com.t20000.lvji.event.DeleteCollectEvent;
import com.t20000.lvji.event.user.UpdateMyCollectCountEvent;
import com.t20000.lvji.util.AudioPlayUtil;
import com.t20000.lvji.util.AuthHelper;
import com.t20000.lvji.util.Func;
import com.t20000.lvji.util.ImageDisplayUtil;
import com.t20000.lvji.util.TDevice;
import com.t20000.lvji.util.UIHelper;
import com.t20000.lvji.widget.BottomActionDialog;
import com.t20000.lvji.widget.ConfirmDialog;
import com.t20000.lvji.widget.ExpandableTextView;
import com.t20000.lvji.widget.TopBarView;
import com.t20000.lvji.widget.picker.NineGridView;
import com.t20000.lvji.wrapper.RequestUserInfoWrapper;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Date;
import java.util.List;
import java.util.Locale;

public class ChatCollectDetailActivity extends BaseActivity {
    @BindView(R.id.topBar)
    TopBarView topBar;
    @BindView(R.id.avatar)
    ImageView avatar;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.date)
    TextView date;
    @BindView(R.id.expandableText)
    ExpandableTextView expandableText;
    @BindView(R.id.nineGrid)
    NineGridView nineGrid;
    @BindView(R.id.indicator)
    ImageView indicator;
    @BindView(R.id.duration)
    TextView duration;
    @BindView(R.id.contentLayout)
    RelativeLayout contentLayout;
    @BindView(R.id.fromSource)
    TextView fromSource;

    /**
     * Read from the "collectType" extra, defaulting to -1; only 3, 4 and 5 add type-specific
     * content in render, and only 5 changes the top-bar action.
     */
    private int type;
    private Collect collect;
    /**
     * Created in onLayoutBefore, so it exists before render first posts or removes it.
     */
    private Runnable playRunnable;

    /**
     * Holds this item's id exactly once, because render adds it only when absent; this list is
     * what deleteCollects receives.
     */
    private ArrayList<String> collectIds = new ArrayList<>();


    @Override
    protected void onResume() {
        super.onResume();
        // render also runs at the end of onLayoutAfter, so on first display the screen is drawn
        // twice.
        render();
    }

    @Override
    protected void onStop() {
        super.onStop();
        // Leaving the screen halts playback and the indicator animation and resets isPlayVoice.
        stopPlay();
    }

    @Override
    public int onLayoutId() {
        return R.layout.activity_chat_collect_detail;
    }

    @Override
    public void onLayoutBefore() {
        super.onLayoutBefore();
        // render dereferences collect without a null check, so the "collect" extra must be
        // present.
        collect = (Collect) _intent.getSerializableExtra("collect");
        type = _intent.getIntExtra("collectType", -1);
        playRunnable = new Runnable() {
            @Override
            public void run() {
                // Steps the frame index 0, 1, 2, then back to 0, and reposts itself every 200 ms
                // until removeCallback stops it.
                indicator.setImageResource(voiceResIdArr[voiceResIdIndex]);
                voiceResIdIndex += 1;
                if (voiceResIdIndex > voiceResIdArr.length - 1) {
                    voiceResIdIndex = 0;
                }
                ac.postDelayed(this, 200);
            }
        };
    }

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();
        // 5: voice collect
        if (type == 5) {
            topBar.setTitle("详情", true)
                .setRightText("删除", new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        new ConfirmDialog(_activity)
                            .render("你确定要删除语音吗？", new View.OnClickListener() {
                                @Override
                                public void onClick(View v) {
                                    ApiClient.getApi().deleteCollects(ChatCollectDetailActivity.this, collectIds, null,
                                        AuthHelper.getInstance().getUserId());
                                }
                            })
                            .show();
                    }
                });
        } else {
            topBar.setTitle("详情", true)
                .setRightImageButton(R.mipmap.ic_titlebar_more, new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The menu has only the delete entry, so position 0 is the only one acted
                        // on.
                        String[] data = {"删除"};
                        boolean[] isWarnData = new boolean[]{false, true};

                        new BottomActionDialog(_activity)
                            .render(data, isWarnData, new BottomActionDialog.OnBottomActionClickListener() {
                                @Override
                                public void onBottomActionClick(View v, int pos) {
                                    if (pos == 0) {
                                        new ConfirmDialog(_activity)
                                            .render("你确定要删除收藏吗？", "确定", new View.OnClickListener() {
                                                @Override
                                                public void onClick(View v) {
                                                    ApiClient.getApi().deleteCollects(ChatCollectDetailActivity.this, collectIds, null,
                                                        AuthHelper.getInstance().getUserId());
                                                }
                                            }).show();
                                    }
                                }
                            })
                            .show();
                    }
                });
        }

        render();
    }

    @OnClick({R.id.avatar, R.id.contentLayout})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.avatar: {
                // Opens the author's profile only when the item carries a non-empty user id.
                if (collect != null && !TextUtils.isEmpty(collect.getUserId())) {
                    RequestUserInfoWrapper wrapper = RequestUserInfoWrapper.getBuilder()
                        .setOtherUserId(collect.getUserId())
                        .build();
                    UIHelper.showUserDetail(_activity, wrapper);
                }
                break;
            }
            case R.id.contentLayout:
                // Each tap toggles playback, and isPlayVoice records which state the clip is in.
                if (isPlayVoice) {
                    stopPlay();
                } else {
                    AudioPlayUtil.OnAudioPlayListener listener = new AudioPlayUtil.OnAudioPlayListener() {
                        @Override
                        public void onAudioPlayEnd(String filePath, String message) {
                            LogUtil.e("onAudioPlayEnd");
                            // When the clip ends, the flag is cleared and render swaps the
                            // animation back to the static indicator; the exception path only
                            // clears the flag.
                            isPlayVoice = false;
                            render();
                        }

                        @Override
                        public void onAudioException() {
                            LogUtil.e("onAudioException");
                            isPlayVoice = false;
                        }
                    };
                    String url = ApiClient.getFileUrl(collect.getAudio().getVoiceName());
                    LogUtil.d(url);
                    AudioPlayUtil.getInstance().start(url, "" + null, listener);
                    isPlayVoice = true;
                }
                // Redraws after either branch so the indicator animation starts or stops to match
                // the new state.
                render();
                break;
        }
    }

    private void render() {
        if (!collectIds.contains(collect.getId())) {
            collectIds.add(collect.getId());
        }
        ImageDisplayUtil.displayCircleAvatar(_activity, ApiClient.getFileUrl(collect.getHeadPicThumbName()), avatar);
        name.setText(collect.getNickname());
        date.setText(collect.getPostTime());
        // A non-empty group name shows the group as the source; otherwise the collect date, passed
        // through parseTime, is shown.
        if (!TextUtils.isEmpty(collect.getFrom().getGroupName())) {
            fromSource.setText("收藏于  群-" + collect.getFrom().getGroupName());
        } else {
            fromSource.setText("收藏于  " + parseTime(collect.getCollectDate()));
        }

        // 3: text, 4: picture, 5: voice
        if (type == 3) {
            // Emoji images are sized to 18sp converted to pixels.
            SpannableString spannable = SpanStringUtils.getEmotionContent(_activity, TDevice.spToPixel(18), collect.getText());
            expandableText.setText(spannable);
        } else if (type == 4) {
            List<ImageInfo> imageInfos = new ArrayList<>();
            ImageInfo imageInfo = new ImageInfo();
            imageInfo.setThumbnailUrl(ApiClient.getFileUrl(collect.getPic().getPicThumbName()));
            imageInfo.setBigImageUrl(ApiClient.getFileUrl(collect.getPic().getPicName()));
            imageInfos.add(imageInfo);

            int width = Func.toInt(collect.getPic().getWidth());
            int height = Func.toInt(collect.getPic().getHeight());
            // The aspect ratio is set only when both sizes are non-zero, which avoids dividing by
            // zero; for example 800 by 600 gives a ratio of about 1.333.
            if (width != 0 && height != 0) {
                float ratio = width * 1.0f / height;
                nineGrid.setSingleImageRatio(ratio);
            }
            // A single image is allowed up to the full screen width.
            nineGrid.setSingleImageSize((int) TDevice.getScreenWidth());
            nineGrid.setAdapter(new ClickNineGridViewAdapter(_activity, imageInfos));
        } else if (type == 5) {
            int duration = Func.toInt(collect.getAudio().getVoiceSeconds());
            float scale = duration * 1.0f / 60.0f;
            // The bubble is 80dp plus 100dp scaled by seconds over 60; a 30 s clip gives 80 + 50 =
            // 130dp, and clips longer than 60 s grow past 180dp.
            contentLayout.getLayoutParams().width = (int) (TDevice.dpToPixel(80) + scale * TDevice.dpToPixel(100));
            contentLayout.requestLayout();
            contentLayout.setVisibility(View.VISIBLE);
            this.duration.setText(collect.getAudio().getVoiceSeconds() + "”");
            if (isPlayVoice) {
                // The pending runnable is removed before posting, so repeated render calls never
                // run two animation chains at once.
                ac.removeCallback(playRunnable);
                ac.post(playRunnable);
            } else {
                indicator.setImageResource(R.mipmap.ic_voice_indicator_level_three);
                ac.removeCallback(playRunnable);
                isPlayVoice = false;
            }
        }
    }

    /**
     * Animation frames in display order; playRunnable indexes them with voiceResIdIndex.
     */
    private int[] voiceResIdArr = new int[]{
        R.mipmap.ic_voice_indicator_level_one,
        R.mipmap.ic_voice_indicator_level_two,
        R.mipmap.ic_voice_indicator_level_three
    };

    private int voiceResIdIndex = 0;

    /**
     * Parses "yyyy-MM-dd" and formats the result; a string that does not parse gives an empty
     * result.
     */
    private String parseTime(String timeStr) {
        String createTime = "";
        SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd", Locale.getDefault());
        Date date = null;
        try {
            date = sdf.parse(timeStr);
            createTime = formatTime(date.getTime());
        } catch (ParseException e) {
            e.printStackTrace();
        }

        return createTime;
    }

    /**
     * Returns "今天" when the date is today and the item's raw collectDate string in every other
     * case.
     */
    public String formatTime(long time) {
        Calendar calendar = Calendar.getInstance();
        Calendar currentDate = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        int year = calendar.get(Calendar.YEAR);
        int month = calendar.get(Calendar.MONTH) + 1;
        int week = calendar.get(Calendar.WEEK_OF_MONTH);
        int day = calendar.get(Calendar.DAY_OF_MONTH);
        int currentMonth = currentDate.get(Calendar.MONTH) + 1;
        int currentWeek = currentDate.get(Calendar.WEEK_OF_MONTH);
        int currentDay = currentDate.get(Calendar.DAY_OF_MONTH);
        if (year == currentDate.get(Calendar.YEAR) && month == currentMonth && day == currentDay) {
            return "今天";
        } else if (year == currentDate.get(Calendar.YEAR) && month == currentMonth && week == currentWeek) {
            return collect.getCollectDate();
        } else if (year == currentDate.get(Calendar.YEAR)) {
            return collect.getCollectDate();
        } else if (year < currentDate.get(Calendar.YEAR)) {
            return collect.getCollectDate();
        } else {
            return collect.getCollectDate();
        }
    }

    /**
     * Reached only by the delete request, since that is the only request this activity sends.
     */
    @Override
    public void onApiSuccess(Result result, String tag) {
        if (result.isOK()) {
            AppContext.showToastWithIcon(R.string.tip_delete_collect_success);
            // The -1 lowers the collected-item count, and the id in the delete event lets other
            // screens remove this item.
            UpdateMyCollectCountEvent.send(-1);
            DeleteCollectEvent.send(collect.getId());
            finish();
        } else {
            ac.handleErrorCode(_activity, result.status, result.msg);
        }
    }

    @Override
    public void onParseError(String tag) {
        super.onApiError(tag);
        LogUtil.d("onApiError tag: " + tag);
    }

    /**
     * Stops audio, cancels the pending animation frame and clears the flag; it does not redraw the
     * indicator itself.
     */
    private void stopPlay() {
        AudioPlayUtil.getInstance().stop();
        ac.removeCallback(playRunnable);
        isPlayVoice = false;
    }

    @Override
    public void onApiStart(String tag) {}

    /**
     * Shared by the click handler, the audio listener callbacks, render and stopPlay to track
     * whether the clip is playing.
     */
    private boolean isPlayVoice = false;
}
