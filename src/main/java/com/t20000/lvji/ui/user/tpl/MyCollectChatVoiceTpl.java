/*
 * Renders a collected voice-message row and controls its playback. The adapter tag
 * "voicePlayIndex" is shared by all voice rows and holds the position now playing, or -1 when none
 * is. Each render reads this tag to start or stop the row's three-frame indicator animation. A
 * bubble tap runs togglePlay, which updates the tag, starts or stops the AudioPlayUtil player, and
 * re-renders both the previously playing row and this one. Selection and detail opening follow the
 * same rules as the other collect rows.
 */
package com.t20000.lvji.ui.user.tpl;

import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.t20000.lvji.R;
import com.t20000.lvji.api.ApiClient;
import com.t20000.lvji.base.BaseTpl;
import com.t20000.lvji.base.util.LogUtil;
import com.t20000.lvji.bean.Collect;
import com.t20000.lvji.util.AudioPlayUtil;
import com.t20000.lvji.util.Func;
import com.t20000.lvji.util.ImageDisplayUtil;
import com.t20000.lvji.util.TDevice;
import com.t20000.lvji.util.UIHelper;
import com.t20000.lvji.wrapper.RequestUserInfoWrapper;

import java.util.ArrayList;

public class MyCollectChatVoiceTpl extends BaseTpl<Collect> {

    @BindView(R.id.avatar)
    ImageView avatar;
    @BindView(R.id.name)
    TextView name;
    @BindView(R.id.date)
    TextView date;
    @BindView(R.id.contentLayout)
    RelativeLayout contentLayout;
    @BindView(R.id.indicator)
    ImageView indicator;
    @BindView(R.id.duration)
    TextView duration;
    @BindView(R.id.fromSource)
    TextView fromSource;
    @BindView(R.id.checkbox)
    ImageView checkbox;

    private Runnable playRunnable;
    private int[] voiceResIdArr = {R.mipmap.ic_voice_indicator_level_one, R.mipmap.ic_voice_indicator_level_two, R.mipmap.ic_voice_indicator_level_three};
    /**
     * This is the next frame to show, kept between 0 and 2 by the wrap in playRunnable.
     */
    private int voiceResIdIndex = 0;

    /**
     * The runnable is built once here, so render can post and remove the same instance. It shows
     * frames one, two and three, wraps back to one, and reschedules itself every 200 ms until it
     * is removed.
     */
    @Override
    public void onLayoutBefore() {
        playRunnable = new Runnable() {
            @Override
            public void run() {
                indicator.setImageResource(voiceResIdArr[voiceResIdIndex]);
                voiceResIdIndex++;
                if (voiceResIdIndex > voiceResIdArr.length - 1) {
                    voiceResIdIndex = 0;
                }
                ac.postDelayed(this, 200);
            }
        };
    }

    @Override
    public void render() {
        ImageDisplayUtil.displayCircleAvatar(_activity,ApiClient.getFileUrl(bean.getHeadPicThumbName()),avatar);
        name.setText(bean.getNickname());
        date.setText(bean.getCollectDate());

        ViewGroup.LayoutParams params = contentLayout.getLayoutParams();
        // The bubble width grows with clip length: 80 dp plus 100 dp per 60 seconds. A 30 s clip
        // gets 130 dp and a 60 s clip gets 180 dp, and no upper limit is applied here.
        float width = TDevice.dpToPixel(80) + (Func.toInt(bean.getAudio().getVoiceSeconds()) * 1.0f / 60) * TDevice.dpToPixel(100);
        params.width = (int)width;
        contentLayout.requestLayout();

        // The duration shows the raw seconds value followed by a closing quote mark.
        duration.setText(bean.getAudio().getVoiceSeconds() + "”");
        if (bean.getFrom().getGroupName() != null && !TextUtils.isEmpty(bean.getFrom().getGroupName())) {
            fromSource.setText("群-" + bean.getFrom().getGroupName());
            fromSource.setVisibility(View.VISIBLE);
        } else {
            fromSource.setVisibility(View.GONE);
        }

        // Only the row whose position equals the shared tag animates. Removing the runnable before
        // posting it keeps repeated renders from stacking extra loops. Every other row stops the
        // loop and shows the third frame.
        int playIndex = (int) listViewAdapter.getTag("voicePlayIndex");
        if (playIndex == position) {
            ac.removeCallback(playRunnable);
            ac.post(playRunnable);
        } else {
            indicator.setImageResource(R.mipmap.ic_voice_indicator_level_three);
            ac.removeCallback(playRunnable);
        }

        ArrayList<Integer> checkedList = listViewAdapter.getCheckedItemPositions();
        if (checkedList.contains(position)) {
            checkbox.setImageResource(R.mipmap.ic_c_checkbox_checked);
        } else {
            checkbox.setImageResource(R.mipmap.ic_c_checkbox_normal);
        }

        if (listViewAdapter.getMode() == 1) {
            checkbox.setVisibility(View.VISIBLE);
        } else {
            checkbox.setVisibility(View.GONE);
        }
    }

    @Override
    protected void onItemClick() {
        super.onItemClick();
        // Same selection rule as the other collect rows. Mode 1 toggles this position by value and
        // redraws all rows, and mode 0 opens the detail with 5 as the third argument.
        if (listViewAdapter.getMode() == 1) {
            ArrayList<Integer> checkedList = listViewAdapter.getCheckedItemPositions();
            if (checkedList.contains(position)) {
                checkedList.remove((Object) position);
            } else {
                checkedList.add(position);
            }
            listViewAdapter.notifyDataSetChanged();
        }
        if (listViewAdapter.getMode() == 0) {
            UIHelper.showCollectDetail(_activity, bean, 5);
        }
    }

    @OnClick({R.id.avatar, R.id.contentLayout})
    public void click(View view) {
        switch (view.getId()) {
            case R.id.avatar:
                RequestUserInfoWrapper wrapper = RequestUserInfoWrapper.getBuilder()
                        .setOtherUserId(bean.getUserId())
                        .build();
                UIHelper.showUserDetail(_activity, wrapper);
                break;
            // A tap on the bubble starts or stops this row's clip.
            case R.id.contentLayout:
                togglePlay();
                break;
        }
    }

    public void togglePlay() {
        // index is the position that was playing before this tap. It is final so that the listener
        // below refreshes that same row when the audio ends or fails.
        final int index = (int) listViewAdapter.getTag("voicePlayIndex");
        if (index == position) {//点击的是正在播放的语音
            listViewAdapter.putTag("voicePlayIndex", -1);
            AudioPlayUtil.getInstance().stop();
        } else {
            // Example: with row 2 playing, tapping row 5 stores 5 and starts the clip tagged "5".
            // Then updatePlayState(2) redraws row 2 as idle and row 5 as animating.
            listViewAdapter.putTag("voicePlayIndex", position);
            AudioPlayUtil.OnAudioPlayListener listener = new AudioPlayUtil.OnAudioPlayListener() {
                @Override
                public void onAudioPlayEnd(String tag, String filePath) {
                    LogUtil.e("onAudioPlayEnd");
                    // The tag is cleared only if it still names this clip. That way, the end of a
                    // clip already replaced by a newer tap leaves the newer position in place.
                    if (tag.equals(+(int) listViewAdapter.getTag("voicePlayIndex") + "")) {
                        listViewAdapter.putTag("voicePlayIndex", -1);
                    }
                    updatePlayState(index);
                }

                @Override
                public void onAudioException() {
                    LogUtil.e("onAudioException");
                    // On an error the tag is cleared whichever row is playing.
                    listViewAdapter.putTag("voicePlayIndex", -1);
                    updatePlayState(index);
                }
            };
            String url = ApiClient.getFileUrl(bean.getAudio().getVoiceName());
            LogUtil.d(url);
            AudioPlayUtil.getInstance().start(url, position + "", listener);
        }
        // This runs on both branches, so the old and new rows redraw right after the tap.
        updatePlayState(index);
    }

    /**
     * The previous row is looked up only when it is on screen. Its child view sits at prePlayIndex
     * minus the first visible position, and the view's tag is read as its template. Only voice
     * templates are re-rendered. An index of -1 falls outside the visible range, so only this row
     * redraws.
     */
    private void updatePlayState(int prePlayIndex) {
        //需要更新两个TPL一个是停止播放的TPL，一个是开始播放的TPL
        if (prePlayIndex >= listView.getFirstVisiblePosition() && prePlayIndex <= listView.getLastVisiblePosition()) {
            View view = listView.getChildAt(prePlayIndex - listView.getFirstVisiblePosition());
            BaseTpl baseTpl = (BaseTpl) view.getTag();
            if (baseTpl instanceof MyCollectChatVoiceTpl) {
                baseTpl.render();
            }
        }
        // This row always redraws to pick up the new tag value.
        render();
    }

    @Override
    public int onLayoutId() {
        return R.layout.item_my_collect_chat_voice;
    }
}
