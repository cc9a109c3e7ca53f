package com.t20000.lvji.filter;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.Locale;

/**
 * Turns typed letters into capitals (for codes).
 */
public class AutoUpperCaseFilter implements InputFilter {
    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String typed = source.subSequence(start, end).toString();
        String upper = typed.toUpperCase(Locale.ROOT);
        return upper.equals(typed) ? null : upper;
    }
}
