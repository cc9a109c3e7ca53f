/*
 * Implements the converter's keypad. Each key edits the expression buffer buf under the input
 * rules in addText, calculate evaluates it with MathUtil, and the outcome is posted as a
 * KeyBoardEvent tagged with currentCode. A CurrencySelectEvent, received while the view is
 * attached, switches currentCode and clears the buffer, so typing always applies to the selected
 * row. Division results keep 2 decimals, while typed numbers may hold up to 4.
 */
package com.t20000.lvji.currency.view;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;
import butterknife.OnLongClick;

import com.t20000.lvji.R;
import com.t20000.lvji.currency.event.CurrencySelectEvent;
import com.t20000.lvji.currency.event.KeyBoardEvent;
import com.t20000.lvji.currency.utils.MathUtil;
import com.t20000.lvji.holder.BaseHolder;
import com.t20000.lvji.util.EventBusUtil;
import com.t20000.lvji.util.TDevice;
import com.t20000.lvji.util.ToastUtil;

public class KeyBoardHolder extends BaseHolder {
    @BindView(R.id.btn_0)
    TextView btn0;
    @BindView(R.id.btn_1)
    TextView btn1;
    @BindView(R.id.btn_2)
    TextView btn2;
    @BindView(R.id.btn_3)
    TextView btn3;
    @BindView(R.id.btn_4)
    TextView btn4;
    @BindView(R.id.btn_5)
    TextView btn5;
    @BindView(R.id.btn_6)
    TextView btn6;
    @BindView(R.id.btn_7)
    TextView btn7;
    @BindView(R.id.btn_8)
    TextView btn8;
    @BindView(R.id.btn_9)
    TextView btn9;
    @BindView(R.id.btn_dot)
    TextView btnDot;
    @BindView(R.id.btn_add)
    TextView btnAdd;
    @BindView(R.id.btn_sub)
    TextView btnSub;
    @BindView(R.id.btn_mul)
    TextView btnMul;
    @BindView(R.id.btn_div)
    TextView btnDiv;

    private String result;
    private StringBuffer buf = new StringBuffer();
    private MathUtil ms = new MathUtil(2);
    private String currentCode = "";

    public KeyBoardHolder(Context mContext) {
        super(mContext);
    }

    public KeyBoardHolder(Context mContext, ViewGroup parent) {
        super(mContext, parent);
    }

    @Override
    public int onLayoutId() {
        return R.layout.view_keyboard;
    }

    @Override
    public void onLayoutAfter() {
        super.onLayoutAfter();
    }

    @Override
    protected ViewGroup.LayoutParams onGetLayoutParams() {
        // Height keeps a 310:375 ratio to screen width, and multiplying before dividing keeps
        // integer precision; for example, 1080 px wide gives 892 px.
        int height = ((int) TDevice.getScreenWidth()) * 310 / 375;
        return new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
    }

    @OnClick({R.id.btn_0, R.id.btn_1, R.id.btn_2, R.id.btn_3, R.id.btn_4,
            R.id.btn_5, R.id.btn_6, R.id.btn_7, R.id.btn_8, R.id.btn_9,
            R.id.btn_add, R.id.btn_sub, R.id.btn_mul, R.id.btn_div, R.id.btn_dot,
            R.id.btn_del})
    public void onItemClick(View view) {
        int id = view.getId();
        if (id == R.id.btn_del) {
            if (buf.length() != 0) {
                buf.deleteCharAt(buf.length() - 1);
            }
            // Deleting the last character leaves "0" rather than an empty buffer, so the display
            // never goes blank.
            if (buf.length() == 0) {
                buf.append("0");
            }
        } else {
            TextView tv = (TextView) view;
            String value = tv.getText().toString();
            // The first character of the key's label is the input character.
            addText(value.charAt(0));
        }
        calculate();
    }

    //长按删除键清空输入
    @OnLongClick({R.id.btn_del})
    public boolean onItemLongClick(View view) {
        // Returning true consumes the long press so the regular delete click does not also fire.
        buf = new StringBuffer("0");
        calculate();
        return true;
    }

    /**
     * 检测数学符号
     */
    private boolean checkMathSymbol(String str) {
        for (int i = 0; i < str.length(); i++) {
            char ch = str.charAt(i);
            if (ch == '+'
                    || ch == '-'
                    || ch == '×'
                    || ch == '÷') {
                return true;
            }
        }
        return false;
    }

    private int getLastSymbolPos() {
        int pos = -1;
        int len = buf.length();
        for (int i = len - 1; i >= 0; i--) {
            char ch = buf.charAt(i);
            if (checkMathSymbol(ch)) {
                pos = i;
                break;
            }
        }
        return pos;
    }

    /**
     * 是否超过限制位数（小数点后几位）
     */
    private boolean isOverLimit(String str, int num) {
        if (str.length() == 0) {
            return false;
        }
        // Counts digits after the last '.', scanning backwards; with num 4, "1.2345" gives 4, so
        // further decimals are refused.
        int count = 0;
        for (int i = str.length() - 1; i >= 0; i--) {
            char ch = str.charAt(i);
            if (ch == '.') {
                break;
            }
            if (ch >= 48 && ch <= 57) {
                count++;
            }
        }
        return count >= num;
    }

    private void addText(char ch) {
        // An operator on an empty buffer gets a leading 0, a trailing '.' is dropped ("5." plus
        // '+' gives "5+"), and a second operator in a row is ignored.
        if (checkMathSymbol(ch)) {
            if (buf.length() == 0) {
                buf.append("0");
            } else {
                char preCh = buf.charAt(buf.length() - 1);
                if (preCh == '.') {
                    buf.deleteCharAt(buf.length() - 1);
                } else if (checkMathSymbol(preCh)) {
                    return;
                }
            }
        } else {
            // curNumberStr is the number being typed: the text after the last operator, or the
            // whole buffer when there is no operator.
            String curNumberStr = "";
            int lastSymbolPos = getLastSymbolPos();
            if (lastSymbolPos > 0 && buf.length() >= lastSymbolPos + 1) {
                curNumberStr = buf.substring(lastSymbolPos + 1);
            } else if (lastSymbolPos == -1) {
                curNumberStr = buf.toString();
            }
            if (ch == '.') {
                // A '.' at the start or after an operator becomes "0.", and a second '.' in the
                // same number is ignored.
                if (buf.length() == 0) {
                    buf.append("0");
                } else if (checkMathSymbol(buf.charAt(buf.length() - 1))) {
                    buf.append("0");
                } else if (curNumberStr.contains(".")) {
                    return;
                }
            } else {
                if (!curNumberStr.contains(".")) {
                    // A lone leading 0 refuses another 0 and is replaced by any other digit, so
                    // "3+0" plus '7' gives "3+7".
                    if (curNumberStr.length() == 1 && curNumberStr.equals("0")) {
                        if (ch == '0') {
                            return;
                        } else {
                            buf.deleteCharAt(buf.length() - 1);
                        }
                    }
                } else {
                    if (isOverLimit(curNumberStr, 4)) {
                        return;
                    }
                }
            }
        }
        buf.append(ch);
    }

    private void calculate() {
        boolean hasOperationSymbol = checkMathSymbol(buf.toString());
        // Evaluates only when the buffer ends with a digit or ')'; for "5+" the previous result is
        // kept. The '=' is the terminator MathUtil needs and is removed again on both paths, so
        // buf stays the typed text; "10÷3" gives "3.33".
        if (buf.length() != 0 && hasOperationSymbol) {
            char last = buf.charAt(buf.length() - 1);
            if ((last >= 48 && last <= 57) || last == ')') {
                buf.append("=");
                try {
                    result = ms.getResult(buf.toString());
                    if (buf.length() != 0) {
                        buf.deleteCharAt(buf.length() - 1);
                    }
                } catch (Exception e) {
                    // A failed evaluation, such as division by zero, leaves result at its previous
                    // value.
                    ToastUtil.showToast("计算错误");
                    if (buf.length() != 0) {
                        buf.deleteCharAt(buf.length() - 1);
                    }
                }
            }
        } else {
            result = buf.toString();
        }
        // Marking the amount as changed stops CurrencyItemView.onCurrencySelect from resetting a
        // newly selected row to 100 and from broadcasting its exchange.
        CurrencySelectEvent.getEvent().setChanged(true);
        EventBusUtil.post(new KeyBoardEvent(currentCode, hasOperationSymbol, result, buf.toString()));
    }

    @Override
    public void onViewAttachedToWindow(View v) {
        super.onViewAttachedToWindow(v);
        EventBusUtil.register(this);
    }

    @Override
    public void onViewDetachedFromWindow(View v) {
        super.onViewDetachedFromWindow(v);
        EventBusUtil.unregister(this);
    }

    public void onEventMainThread(CurrencySelectEvent event) {
        // The buffer is cleared to empty rather than "0", so the first key pressed starts a new
        // number for the newly selected currency.
        currentCode = event.getCode();
        buf = new StringBuffer();
        result = "0";
    }

    private boolean checkMathSymbol(char ch) {
        if (ch == '+' || ch == '-' || ch == '×' || ch == '÷') {
            return true;
        }
        return false;
    }
}
