package com.t20000.lvji.prediction;

import android.graphics.Rect;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ImageView;
import android.widget.SeekBar;

import com.alibaba.fastjson.JSONObject;
import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;
import com.t20000.lvji.R;
import com.t20000.lvji.circle.UserTest;
import com.t20000.lvji.event.CurrentPredictionExpireEvent;
import com.t20000.lvji.holder.PredictionDetailCoverHeaderHolder;
import com.t20000.lvji.ui.frag.CircleFragment;
import com.t20000.lvji.ui.prediction.MyPredictionActivity;
import com.t20000.lvji.ui.prediction.PredictionDetailActivity;
import com.t20000.lvji.util.TDevice;
import com.t20000.lvji.util.UIHelper;
import com.t20000.lvji.widget.pulltorefresh.PullToRefreshListView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class PredictionTest extends UserTest {

    @Test
    public void currentAndPastPredictionsThenBet() {
        Host h = host(new CircleFragment());
        ((ViewPager) h.findViewById(R.id.pager)).setCurrentItem(1);
        tick(1000);
        shows(h, "五一白云山游客会超过5万吗？", "会 | 1.8x | 不会 | 2.1x", "清明广州会下雨吗？", "120 人参与了投注");
        tap(h.getWindow().getDecorView(), "会");
        shows(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "您需要登录才能进行哦，是否要登录？");
        ShadowDialog.getLatestDialog().dismiss();

        login("13800000001", "123456");
        tick(500);
        tap(h.getWindow().getDecorView(), "2期");
        PredictionDetailActivity d = next(h);
        tick(1000);
        shows(d, "2期预言", "五一白云山游客会超过5万吗？", "No bets yet");
        // the cover spans the screen's width, at the header's ratio
        View symbolBg = d.findViewById(R.id.symbolBg);
        assertEquals((int) TDevice.getScreenWidth(), symbolBg.getWidth());
        assertEquals((int) (TDevice.getScreenWidth() * PredictionDetailCoverHeaderHolder.proportionality), symbolBg.getHeight());
        d.findViewById(R.id.pullWrapperView).findViewById(R.id.answerOneLayout).performClick();
        tick(500);
        View betting = d.findViewById(R.id.bettingSeekBar);
        assertTrue(((View) betting.getParent()).findViewById(R.id.answerTwo).getWidth() > 0);
        ((SeekBar) betting).setProgress(30);
        shows(d, "猜中可得：54");
        assertEquals("Golden peas to stake | 30", texts((View) d.findViewById(R.id.goldenPeasCount).getParent()));
        ((View) betting.getParent()).findViewById(R.id.betting).performClick();
        tick(1000);
        JSONObject bet = server.store.first("bets", b -> "1".equals(b.getString("userId")));
        assertEquals("21", bet.getString("answerId"));
        assertEquals("30", bet.getString("betCount"));
        assertEquals(90, server.store.byId("users", "1").getIntValue("beans"));
        shows(d, "我向 会 | 投了30金豆", "1. | Alice | 投了30金豆");
        assertFalse(texts(d).contains("No bets yet"));
        assertTrue(d.findViewById(R.id.pullWrapperView).findViewById(R.id.bettedOne).isShown());
        assertFalse(d.findViewById(R.id.pullWrapperView).findViewById(R.id.bettedTwo).isShown());
        onCorner(d, R.id.bettedOne, R.id.answerOneLayout, R.id.answerOneName, R.id.answerOneRate);
        d.findViewById(R.id.pullWrapperView).findViewById(R.id.answerOneLayout).performClick();
        tick(500);
        ((SeekBar) betting).setProgress(20);
        ((View) betting.getParent()).findViewById(R.id.betting).performClick();
        tick(1000);
        // a stake the server refuses for too few peas says so in words, not by its key
        server.store.byId("users", "1").put("beans", 10);
        d.findViewById(R.id.pullWrapperView).findViewById(R.id.answerOneLayout).performClick();
        tick(500);
        ((View) betting.getParent()).findViewById(R.id.betting).performClick();
        tick(1000);
        assertEquals("Not enough golden peas", ShadowToast.getTextOfLatestToast());

        UIHelper.showMyPrediction(h);
        MyPredictionActivity mine = next(h);
        shows(mine, "我的预言", "即将揭晓", "五一白云山游客会超过5万吗？", "我投注了30金豆", "Awaiting result");
        // once the first stake's cover is in, the second stake still shows under it
        ImageView cover = (ImageView) mine.findViewById(R.id.resultPic);
        idleUntil(() -> cover.getDrawable() instanceof GlideBitmapDrawable);
        tick(500);
        assertTrue(texts(mine), texts(mine).contains("我投注了20金豆"));

        tapRow(h, "清明广州会下雨吗？");
        PredictionDetailActivity past = next(h);
        tick(1000);
        shows(past, "1期预言", "清明广州会下雨吗？");

        // the draw: 会 wins (30 x 1.8), then, drawn again, 不会 wins
        JSONObject p = server.store.byId("predictions", "2");
        p.put("status", "3");
        p.getJSONArray("answers").getJSONObject(0).put("isFinal", "1");
        tap(h.getWindow().getDecorView(), "2期");
        PredictionDetailActivity won = next(h);
        shows(won, "我 神机妙算 | 赢了54金豆");
        onCorner(won, R.id.crownOne, R.id.answerOneLayout, R.id.answerOneName, R.id.answerOneRate);
        UIHelper.showMyPrediction(h);
        shows(next(h), "我赢了54金豆");
        p.getJSONArray("answers").getJSONObject(0).put("isFinal", "2");
        p.getJSONArray("answers").getJSONObject(1).put("isFinal", "1");
        tap(h.getWindow().getDecorView(), "2期");
        PredictionDetailActivity lost = next(h);
        shows(lost, "我 一不走运 | 输了30金豆");
        onCorner(lost, R.id.crownTwo, R.id.answerTwoLayout, R.id.answerTwoName, R.id.answerTwoRate);
        UIHelper.showMyPrediction(h);
        shows(next(h), "我输了30金豆");
    }

    /** Stakes come ten to a page: the eleventh comes with the next one. */
    @Test
    public void theEleventhStakeComesWithTheNextPage() {
        for (int i = 0; i < 11; i++) {
            server.store.add("bets", new JSONObject().fluentPut("predictionId", "1").fluentPut("userId", String.valueOf(100 + i)).fluentPut("answerId", "11")
                    .fluentPut("answerName", "会").fluentPut("betCount", String.valueOf(50 - i)).fluentPut("betTime", "2024-04-01 10:00:00"));
        }
        Host h = host(new CircleFragment());
        UIHelper.showPredictionDetail(h, "1", "", null);
        PredictionDetailActivity d = next(h);
        shows(d, "1期预言", "投了50金豆");
        PullToRefreshListView pull = d.findViewById(R.id.pullToRefreshListView);
        int rows = pull.getRefreshableView().getCount();
        pull.getFooterLoadingLayout().performClick();
        idleUntil(() -> pull.getRefreshableView().getCount() == rows + 1);
    }

    /** The mark shows whole, inside its answer and clear of the answer's name and rate. */
    private static void onCorner(PredictionDetailActivity d, int mark, int answer, int name, int rate) {
        View header = d.findViewById(R.id.pullWrapperView);
        Rect m = new Rect(), a = new Rect(), n = new Rect(), r = new Rect();
        assertTrue(header.findViewById(mark).isShown() && header.findViewById(mark).getGlobalVisibleRect(m));
        assertEquals(header.findViewById(mark).getHeight(), m.height());
        header.findViewById(answer).getGlobalVisibleRect(a);
        header.findViewById(name).getGlobalVisibleRect(n);
        header.findViewById(rate).getGlobalVisibleRect(r);
        assertTrue(a.contains(m));
        assertFalse(Rect.intersects(m, n) || Rect.intersects(m, r));
    }

    private static void shows(View v, String text) {
        idleUntil(() -> texts(v).contains(text));
    }

    /** The current prediction's header goes while none is open and comes back with the next one. */
    @Test
    public void theCurrentPredictionComesBackAfterNoneWasOpen() {
        Host h = host(new CircleFragment());
        ((ViewPager) h.findViewById(R.id.pager)).setCurrentItem(1);
        tick(1000);
        shows(h, "120 人参与了投注");
        JSONObject p = server.store.byId("predictions", "2");
        for (String status : new String[]{"2", "1"}) {
            p.put("status", status);
            CurrentPredictionExpireEvent.send();
            tick(1000);
            idleUntil(() -> (h.findViewById(R.id.countDownHour) != null && h.findViewById(R.id.countDownHour).isShown()) == "1".equals(status));
        }
    }
}
