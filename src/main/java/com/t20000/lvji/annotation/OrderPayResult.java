package com.t20000.lvji.annotation;

import android.support.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Payment result reported for an order: "1" paid, "2" failed or cancelled.
 */
@StringDef({"1", "2"})
@Retention(RetentionPolicy.SOURCE)
public @interface OrderPayResult {
}
