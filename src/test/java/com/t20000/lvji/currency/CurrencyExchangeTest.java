package com.t20000.lvji.currency;

import android.app.Activity;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;

import com.t20000.lvji.AppTest;
import com.t20000.lvji.R;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Currency exchange with rates from the stand-in; the keyboard, picking a row, changing a currency. */
public class CurrencyExchangeTest extends AppTest {

    private static String row(Activity a, int id) {
        return texts(a.findViewById(id));
    }

    private static void keys(Activity a, int... ids) {
        for (int id : ids) {
            a.findViewById(id).performClick();
            idleFor(50);
        }
    }

    public static ListView listOf(View v) {
        if (v instanceof ListView) return (ListView) v;
        if (v instanceof android.view.ViewGroup) {
            for (int i = 0; i < ((android.view.ViewGroup) v).getChildCount(); i++) {
                ListView l = listOf(((android.view.ViewGroup) v).getChildAt(i));
                if (l != null) return l;
            }
        }
        return null;
    }

    static void clickRow(ListView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            if (texts(child).contains(text)) {
                int pos = list.getFirstVisiblePosition() + i;
                list.performItemClick(child, pos, list.getItemIdAtPosition(pos));
                return;
            }
        }
        throw new AssertionError(text + " not in " + texts(list));
    }

    @Test
    public void convertsTypedAmountsAndChangesACurrency() {
        Activity a;
        synchronized (server.store) { // the rates arrive once the screen is shown, as on a device
            a = Robolectric.buildActivity(CurrencyExchangeActivity.class).setup().get();
        }
        idleUntil(() -> a.findViewById(R.id.ll_content).getVisibility() == View.VISIBLE && row(a, R.id.civ_two).contains("14.08"));
        assertEquals("人民币 | CNY | 100", row(a, R.id.civ_one));
        assertEquals("欧元 | EUR | 12.9536", row(a, R.id.civ_three));

        keys(a, R.id.btn_5, R.id.btn_0);
        assertEquals("美元 | USD | 7.04", row(a, R.id.civ_two));
        keys(a, R.id.btn_add, R.id.btn_2);
        assertEquals("人民币 | CNY | 50+2 | 52", row(a, R.id.civ_one));

        a.findViewById(R.id.civ_two).findViewById(R.id.ll_money).performClick();
        idleFor(50);
        keys(a, R.id.btn_3);
        assertEquals("人民币 | CNY | 21.3", row(a, R.id.civ_one));

        a.findViewById(R.id.civ_three).findViewById(R.id.ll_currency).performClick();
        SelectCurrencyActivity select = next(a);
        idleUntil(() -> listOf(select.getWindow().getDecorView()) != null);
        ListView list = listOf(select.getWindow().getDecorView());
        idleUntil(() -> texts(list).startsWith("常用货币 | 人民币 | CNY | 已添加 | 美元 | USD | 已添加"));
        clickRow(list, "USD");
        idleFor(50);
        assertEquals("当前货币已存在", ShadowToast.getTextOfLatestToast());
        assertTrue(!select.isFinishing());
        EditText input = (EditText) select.findViewById(R.id.input);
        input.setText("xyz");
        idleUntil(() -> texts(list).equals("未找到含“xyz”的货币"));
        input.setText("jp");
        idleUntil(() -> texts(list).equals("日元 | JPY"));
        clickRow(list, "JPY");
        assertTrue(select.isFinishing());
        idleFor(100);
        assertEquals("日元 | JPY | 100", row(a, R.id.civ_three));
        assertEquals("CNY:::USD:::JPY", CurrencyInfoHelper.getInstance().findSettingCurrencyCodeStr());
    }

    @Test
    @Config(qualifiers = "w360dp-h640dp")   // a phone's screen, where the keypad fits under the three rows
    public void keyboardRulesDivisionByZeroLeadingZeroAndFourDecimals() {
        Activity a;
        synchronized (server.store) {
            a = Robolectric.buildActivity(CurrencyExchangeActivity.class).setup().get();
        }
        idleUntil(() -> row(a, R.id.civ_two).contains("14.08"));
        for (int id : new int[]{R.id.btn_1, R.id.btn_2, R.id.btn_3, R.id.btn_add, R.id.btn_4, R.id.btn_5, R.id.btn_6, R.id.btn_sub,
                R.id.btn_7, R.id.btn_8, R.id.btn_9, R.id.btn_mul, R.id.btn_dot, R.id.btn_0, R.id.btn_div, R.id.btn_del}) {
            assertTrue(a.findViewById(id).getHeight() > 0);
        }
        keys(a, R.id.btn_0, R.id.btn_0);
        fingerTap(a.findViewById(R.id.btn_7));   // tapped where it shows
        assertEquals("人民币 | CNY | 7", row(a, R.id.civ_one));
        keys(a, R.id.btn_dot, R.id.btn_1, R.id.btn_2, R.id.btn_3, R.id.btn_4, R.id.btn_5, R.id.btn_dot);
        assertEquals("人民币 | CNY | 7.1234", row(a, R.id.civ_one));
        keys(a, R.id.btn_div, R.id.btn_0);
        assertEquals("计算错误", ShadowToast.getTextOfLatestToast());
    }
}
