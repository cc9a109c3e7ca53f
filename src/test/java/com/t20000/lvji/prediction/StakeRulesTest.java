package com.t20000.lvji.prediction;

import android.view.View;
import android.widget.SeekBar;

import com.t20000.lvji.R;
import com.t20000.lvji.circle.UserTest;
import com.t20000.lvji.ui.prediction.PredictionDetailActivity;
import com.t20000.lvji.util.UIHelper;

import org.junit.Test;

import static org.junit.Assert.assertEquals;

public class StakeRulesTest extends UserTest {

    /** The stake goes up to the smaller of my peas and the prediction's cap; the gain is stake × rate, rounded half up. */
    @Test
    public void stakeIsCappedByMyPeasAndTheCap() {
        login("13800000002", "abcdef");
        Host h = host(new com.t20000.lvji.ui.frag.CircleFragment());
        UIHelper.showPredictionDetail(h, "2", null, null);
        PredictionDetailActivity d = next(h);
        tick(1000);
        d.findViewById(R.id.pullWrapperView).findViewById(R.id.answerTwoLayout).performClick();
        tick(500);
        SeekBar stake = d.findViewById(R.id.bettingSeekBar);
        assertEquals(40, stake.getMax());
        stake.setProgress(5);
        shows(d, "猜中可得：11");

        server.store.byId("users", "2").put("beans", 500);
        d.findViewById(R.id.pullWrapperView).findViewById(R.id.answerOneLayout).performClick();
        tick(500);
        assertEquals(100, stake.getMax());
        assertEquals(View.VISIBLE, ((View) stake.getParent()).getVisibility());
    }
}
