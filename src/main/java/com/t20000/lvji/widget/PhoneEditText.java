/*
 * EditText that reformats its text as the user types, inserting a space after the third and the
 * seventh character, so "12345678901" becomes "123 4567 8901". A TextWatcher rebuilds the text on
 * each change; when the result differs, it sets the new text and places the cursor according to
 * where the edit happened.
 */
package com.t20000.lvji.widget;

import android.content.Context;
import android.support.v7.widget.AppCompatEditText;
import android.text.Editable;
import android.text.TextWatcher;
import android.util.AttributeSet;

public class PhoneEditText extends AppCompatEditText {

    public boolean isTel = true;

    /*增加的字符*/
    private String addString = " ";

    private boolean isRun = false;

    public PhoneEditText(Context context) {
        this(context, null);
    }

    public PhoneEditText(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        this.addTextChangedListener(new TextWatcher() {

            /*第一个参数为改变后的字符串，第二个为开始改变位置索引，第三个为被替换的原字符个数，第四个为新增字符的个数*/
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {

                /*如果字符串为空，则直接返回*/
                if (s == null || s.length() == 0) return;

                // Spaces are kept only at indexes 3 and 8 of the input. When the rebuilt text
                // reaches 4 or 9 chars and its last char is not a space, a space goes in before
                // that char, so appending up to "1234" turns it into "123 4".
                StringBuilder sb = new StringBuilder();

                for (int i = 0; i < s.length(); i++) {
                    /*第一个或第二个空格保留，如果不是空格就添加*/
                    if (i != 3 && i != 8 && s.charAt(i) == ' ') {
                        continue;
                    } else {
                        sb.append(s.charAt(i));
                        if ((sb.length() == 4 || sb.length() == 9)) {
                            if (sb.charAt(sb.length() - 1) == ' '){
                                continue;
                            } else {
                                sb.insert(sb.length() - 1, ' ');
                            }
                        }
                    }
                }

                /*判断格式化后的字符串和EditText的字符串是否还一样*/
                if (!sb.toString().equals(s.toString())) {
                    // The cursor goes one past the edit start. If a space now sits at the start,
                    // typing steps over it and deleting puts the cursor before it; otherwise,
                    // deleting one char moves the cursor back one. Typing 8 at the end of "123
                    // 4567" gives start 8, a space at index 8 of "123 4567 8", and index 10.
                    int index = start + 1;

                    if (start < sb.length() && sb.charAt(start) == ' ') {
                        if (before == 0) {
                            index++;
                        } else {
                            index--;
                        }
                    } else {
                        if (before == 1) {
                            index--;
                        }
                    }

                    // setText fires this watcher again; that pass finds the text already
                    // formatted, so the equality check ends the recursion.
                    setText(sb.toString());
                    // The index is kept within the new text length, for example after a dropped
                    // trailing space or a paste of several chars.
                    setSelection(Math.min(index, sb.length()));
                }
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {

            }

            @Override
            public void afterTextChanged(Editable s) {

            }
        });
    }
}
